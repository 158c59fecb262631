/*
 * Holds the app's server addresses as static strings and builds the shared identity body for
 * requests. Most action URLs are the IP base plus a slash-prefixed path ending in .action. The
 * certificate and key URLs are url_base plus a bare segment. Every derived string is computed
 * once, in declaration order, when the class is first initialized. getBaseJsonObject reads the
 * stored role and names, the process name and the saved city code, and returns them as a new JSON
 * object.
 */
package com.rendavan.http;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.rendavan.MyApp;
import com.rendavan.toolss.UserInfo;
import com.rendavan.toolss.UtilVer;

/**
 * Every member is static, so the class is only reached through its name and keeps no per-instance
 * state.
 */
public class HttpVer {

    public static String ADVISORYURL = "http://advisory.example/api/jzznzx";

    /**
     * Base for every endpoint built as IP plus an action path. Those paths all start with a slash,
     * so this value must not end with one. Derived fields are concatenated during class
     * initialization, so assigning IP a new value afterwards leaves them pointing at the old base.
     */
    public static String IP = "https://app.service.example:9010/JZFWServer";
    public static String front_IP = "http://www.service.example:9080/JZFWServer";
    /**
     * Both agreement pages are complete addresses used as they are, not joined to any base.
     */
    public static String userProtocol = "http://credit.service.example/jzfw-law/userInstructions.html";
    public static String privateProtocol = "http://credit.service.example/jzfw-law/privInstructions.html";


    /**
     * The certificate and key endpoints below append a bare segment with no separator, so this
     * value must keep its trailing slash. It must also stay declared above them, because a
     * simple-name forward reference in a static initializer does not compile.
     */
    public static String url_base = "https://203.0.113.10:7000/ctidtest/qrcode/";

    //下载授权消息
    public static String url_downCopyApply = url_base + "downCopyApply";

    //认证数据传送接口
    public static String url_encryptEnvelope = url_base + "encryptEnvelope";

    //下载授权结果
    public static String url_downCopyRequest = url_base + "downCopyRequest";

    //创建电子证照消息
    public static String url_createCodeApply = url_base + "createCodeApply";

    //创建电子证照请求
    public static String url_createCodeRequest = url_base + "createCodeRequest";

    //校验电子证照消息
    public static String url_validateCodeApply = url_base + "validateCodeApply";

    //校验电子证照请求
    public static String url_validateCodeRequest = url_base + "validateCodeRequest";

    /**
     * Built from url_base like the certificate URLs, so changing that base moves them all
     * together.
     */
    public static String url_setkey = url_base + "setkey";

    public static String url_getkey = url_base + "getkey";

    //保存个人证照信息
    public static String url_savepinfo = url_base + "savepinfo";


    //测试
    public static String checkAppUpdate = "http://203.0.113.20/sunshine-test/app/updateApp";

    /**
     * From here the pattern is IP followed by the action path. This one resolves to the IP value
     * with /front_queryFestivalPicInfo.action appended.
     */
    public static String queryFestivalPicInfo = IP + "/front_queryFestivalPicInfo.action";//节日图片

    public static String getCareerInfo = IP + "/front_getProfessionalInfo.action";//获取工种信息

    public static String getNationInfo = IP + "/front_getNationInfo.action";//获取民族信息

    public static String getSignDayInfo = IP + "/front_mySignContinuous.action";//前三天的签到日期

    public static String getSignDetailInfo = IP + "/front_mySignInfo.action";//签到或积攒天数

    public static String getSignRecordInfo = IP + "/front_mySignRecord.action";//签到记录

    public static String deleteSign = IP + "/front_mySignDelete.action";//撤销签到

    public static String getUserIdentity = IP + "/front_getEmployerByPhone.action";//判断登录用户身份

    public static String getHomePageInfo = IP + "/front_getHomePageInfo.action";//获取家政屏广告信息

    public static String getSearchOrgs = IP + "/front_getSearchOrgs.action";//全文检索列表

    public static String getFrontOrgList = IP + "/front_getOrgList.action";//家政屏广告列表

    /**
     * Points at the NewAPP variant of the resume action, not a plain getResumeInfo path.
     */
    public static String getResumeInfo4NewApp = IP + "/front_getResumeInfo4NewAPP.action";//新增介绍视频的简历

    public static String recordCollection = IP + "/front_myCollectRecord.action";//收藏记录

    public static String getCollectionInfo = IP + "/front_myCollectInfo.action";//获取（我的）收藏列表

    public static String deleteCollection = IP + "/front_myCollectDelete.action";//取消收藏

    public static String getCollectionCount = IP + "/front_myCollectCount.action";//我的收藏个数

    public static String getBrowserInfo = IP + "/front_myBrowseInfo.action";//我的浏览列表

    public static String recordBrowser = IP + "/front_myBrowseRecord.action";//浏览记录

    public static String getBrowserCount = IP + "/front_myBrowseCount.action";//浏览个数

    public static String deleteBrowser = IP + "/front_myBrowseDelete.action";//删除浏览记录

    public static String getCreditReport = IP + "/front_myCreditReport.action";//我的信用信息

    public static String getCollectionInfoByIds = IP + "/front_myCollectInfoByIds.action";//公司列表

    public static String getOrgListByIds = IP + "/front_getOrgListByIds.action";//获取机构列表

    public static String getRegisterServiceByIds = IP + "/front_getRegisterServiceByIds.action";//报名

    /**
     * The order list also uses a 4NewAPP action name, so its request path differs from the field
     * name.
     */
    public static String getOrderInfo = IP + "/front_getOrderInfo4NewAPP.action";//我的订单列表

    public static String getOfferReord = IP + "/front_myRecruitRecord.action";//我的要约记录

    public static String getOfferInfo = IP + "/front_myRecruitInfo.action";//要约列表

    public static String deleteOfferInfo = IP + "/front_myRecruitDelete.action";//删除要约列表

    public static String getOfferCount = IP + "/front_myRecruitCount.action";//要约数量

    public static String getPlatformDataReportUrl = IP + "/front_getPlatformDataReportUrl.action";//获取数据信息

    /**
     * Despite the field name, this resolves to the getConstractByCode action, not to a
     * log-specific path.
     */
    public static String getServiceLogcat = IP + "/front_getConstractByCode.action";//获取服务日志

    public static String getServiceLogDateArrByConstractCode = IP + "/front_getServiceLogDateArrByConstractCode.action";//获取服务日志

    public static String getServiceInfo = IP + "/front_getServiceInfo.action";//获取日志详情

    public static String submitEvaluateInfo = IP + "/front_submitEvaluateInfo.action";//合同评价

    public static String getAuthRecord = IP + "/front_getAuthRecord.action";//信息共享记录

    public static String getNewsList = IP + "/front_getNewsList.action";

    public static String getqrCode = IP + "/front_getqrCode.action";//二维码

    public static String getNoticeList = IP + "/front_getNoticeList.action";//消息通知

    public static String getPhoto = IP + "/front_getPhoto.action";//获取头像

    public static String login = IP + "/front_userOrWaiterLogin.action";//登录

    public static String loginByFace = IP + "/front_loginByFace.action";//人脸登录

    public static String setPass = IP + "/front_setPass.action";//设置密码

    /**
     * The two SMS actions use the sms_ prefix instead of front_, but still sit on the same IP
     * base.
     */
    public static String smsVerify = IP + "/sms_smsVerify.action";//验证验证码

    /**
     * Resolves to the WithoutVerify sender action, so the path is longer than the field name
     * suggests.
     */
    public static String smsCodeSender = IP + "/sms_smsCodeSenderWithoutVerify.action";//发送验证码

    public static String getFourItemsInfo = IP + "/front_getFourItemsInfo.action";//四项服务信息

    public static String registerByCopy = IP + "/front_registerByCopy.action";//注册

    public static String genseq = IP + "/front_genseq.action";//用户和服务员编码

    public static String getOrganList = IP + "/front_getOrganList.action";//获取机构列表

    public static String genVerification = IP + "/front_genVerification.action";//生成校验码

    public static String downloadCopyApplyV3 = IP + "/front_downloadCopyApplyV3.action";//申请下载授权码

    public static String downloadCopy = IP + "/front_downloadCopy.action";//下载个人信用信息

    public static String getOrgApplicationPic = IP + "/front_getOrgApplicationPic.action";

    public static String getServiceLogByConstractCode = IP + "/front_getServiceLogByConstractCode.action";

    public static String Register = IP + "/front_userAndWaiterRegister.action";


    /**
     * Creates a new JsonObject on every call, so a caller can add its own fields to the result
     * without touching another caller's body.
     */
    public static JsonObject getBaseJsonObject() {
        JsonObject baseJsonObject = new JsonObject();
        // The stored main value chooses the login name: exactly "1" sends username, and any other
        // value sends waitername. equals is called on the stored value itself, so main must
        // already hold a non-null value before this runs.
        baseJsonObject.addProperty("loginname", UserInfo.getInstance().objectForKey(MyApp.getContext(), "main").equals("1") ? UserInfo.getInstance().objectForKey(MyApp.getContext(), "username") : UserInfo.getInstance().objectForKey(MyApp.getContext(), "waitername"));
        // appid is the running process name looked up through the application context, not a fixed
        // string.
        baseJsonObject.addProperty("appid", UtilVer.getAppProcessName(MyApp.getContext()));
        // The role is read again from storage rather than reused from the check above, and it is
        // written under two keys that differ only in case. Either spelling therefore carries the
        // same value.
        baseJsonObject.addProperty("usertype", UserInfo.getInstance().objectForKey(MyApp.getContext(), "main"));
        baseJsonObject.addProperty("userType", UserInfo.getInstance().objectForKey(MyApp.getContext(), "main"));
        // Falls back to an empty string when no city_code has been saved, so regioncode is present
        // in every body this method builds.
        baseJsonObject.addProperty("regioncode", SPUtils.getInstance().getString("city_code", ""));
        // appclass and apptype are fixed values and do not depend on the user or the device.
        baseJsonObject.addProperty("appclass", "JZFW");
        baseJsonObject.addProperty("apptype", "android");
        return baseJsonObject;
    }


    /**
     * The three entries that follow use the psychic_ action prefix on the same IP base as the
     * front_ actions.
     */
    public static String getPsychicInfoList = IP + "/psychic_getPsychicInfoList.action";

    public static String getQuestionsBank = IP + "/psychic_getQuestionsBank.action";

    public static String postPaper = IP + "/psychic_postPaper.action";

    //老人预约
    public static String getAppointmentServiceInfo = IP + "/front_getAppointmentServiceInfo.action";

    //获取文件路径
    public static String getRegionCodeDownLoadUrl = IP + "/front_getRegionCodeDownLoadUrl.action";

    //地址关联保存
    public static String appointmentAddressSave = IP + "/front_appointmentAddressSave.action";

    //地址关联列表
    public static String getAppointmentAddressList = IP + "/front_getAppointmentAddressList.action";

    //地址关联重置
    public static String appointmentAddressUpdate = IP + "/front_appointmentAddressUpdate.action";

    //地址关联删除
    public static String appointmentAddressDelete = IP + "/front_appointmentAddressDelete.action";

    //孩子年龄
    public static String getBabyAgeAndServiceDate = IP + "/front_getBabyAgeAndServiceDate.action";

    //保存预约信息
    public static String saveAppointmentInfo = IP + "/front_saveAppointmentInfo.action";

    //预约列表
    public static String getAppointmentList = IP + "/front_getAppointmentList.action";

    //取消预约
    public static String appointmentCanacel = IP + "/front_appointmentCanacel.action";

    //合同
    public static String getEmployerConstractList = IP + "/front_getEmployerConstractList.action";

    //服务评价
    public static String getServiceConstractList = IP + "/front_getServiceConstractList.action";

    //我的评价
    public static String getMyServiceConstractList = IP + "/front_getRegisterContractInfoByLoginName.action";

    //回访评价
    public static String getConstractRevisitInfo = IP + "/front_getConstractRevisitInfo.action";

    //回访评价保存
    public static String saveConstractRevisitInfo = IP + "/front_saveConstractRevisitInfo.action";

    //合同及回访列表
    public static String getEmployerConstractAndRevisitList = IP + "/front_getEmployerConstractAndRevisitList.action";


    /**
     * Follows the same rule as its neighbours: the IP value with
     * /front_getUserInfoByLoginname.action appended.
     */
    public static String getUserInfoByLoginname = IP + "/front_getUserInfoByLoginname.action";

    //服务员简历
    public static String getWaiterResumeUrl = IP + "/front_getWaiterResumeUrl.action";

    //保存证书
    public static String saveCertificateByLoginname = IP + "/front_saveCertificateByLoginname.action";


    //获取机构信息
    public static String getOrganInfoList = IP + "/front_getOrganInfoList.action";
    //获取机构信息
    public static String getOrganSummary = IP + "/front_getOrganSummary.action";

    //生活百科
    public static String getLifeSenseList = IP + "/front_getLifeSenseList.action";

    //政务咨询
    public static String getNewsInfoList = IP + "/front_getNewsInfoList.action";

    //我的服务
    public static String getRegisterServiceByOrgid = IP + "/front_getRegisterServiceByOrgid.action";

    //服务员合同
    public static String getRegisterContractInfoByLoginName = IP + "/front_getRegisterContractInfoByLoginName.action";

    //服务员回访
    public static String getRegisterRevisitByLoginName = IP + "/front_getRegisterRevisitByLoginName.action";

    /**
     * 服务月份等级
     */
    public static String getServiceGradeInfo = IP + "/front_getServiceGradeInfo.action";

}
