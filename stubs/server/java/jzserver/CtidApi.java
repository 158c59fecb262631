// Replacement of the app's backend (stand-in for servers that can't be had): the identity-code
// service (/ctidtest/qrcode/*: download of the identity copy, creation and check of the identity
// QR code, pid keys) and the main server's QR token calls. Values the CTID SDK stand-in makes are
// Base64 of UTF-8 JSON of its inputs; this service reads them back the same way.
package jzserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;

final class CtidApi {
    private static final String C = "/ctidtest/qrcode/";
    private static final String P = "/JZFWServer/";
    private final State st;

    CtidApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put(C + "encryptEnvelope", this::encryptEnvelope);
        m.put(C + "downCopyApply", r -> apply(r, "download"));
        m.put(C + "downCopyRequest", this::downCopyRequest);
        m.put(C + "createCodeApply", r -> apply(r, "create"));
        m.put(C + "createCodeRequest", this::createCodeRequest);
        m.put(C + "validateCodeApply", r -> apply(r, "validate"));
        m.put(C + "validateCodeRequest", this::validateCodeRequest);
        m.put(C + "setkey", this::setkey);
        m.put(C + "getkey", r -> st.pidKeys.getOrDefault(r.s("pid"), ""));
        m.put(C + "savepinfo", this::savepinfo);
        m.put(P + "front_getqrCode.action", this::qrCode);
        m.put(P + "front_getServiceInfo.action", this::serviceInfo);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** An SDK value (Base64 of JSON) read back; {} when it is not one. */
    private static JsonObject sdk(String value) {
        try {
            return Json.parse(new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject failure(String code, String desc) {
        return Json.obj("success", false, "errorCode", code, "errorDesc", desc);
    }

    private JsonObject encryptEnvelope(Req r) {
        JsonObject q = r.jsonreq();
        String id = Json.s(q, "gMSFZHM"), name = Json.s(q, "xM");
        if (!id.matches("\\d{17}[\\dxX]|\\d{15}") || name.isEmpty()) return Json.obj("authApplyRetainData", "");
        String key = st.newId("ENV") + st.hex(16);
        st.ctEnvelopes.put(key, Json.obj("idnum", id, "idname", name, "validFrom", Json.s(q, "yXQQSRQ"),
                "validEnd", Json.s(q, "yXQJZRQ")));
        return Json.obj("authApplyRetainData", key);
    }

    /** The first step of each flow: a serial number and the random number the SDK values must carry. */
    private JsonObject apply(Req r, String kind) {
        JsonObject q = r.jsonreq();
        if (!"download".equals(kind) && !sdk(Json.s(q, "applyData")).has("type")) return failure("E01", "申请数据无效");
        String serial = st.newId("BSN") + st.hex(12), random = st.hex(16);
        st.ctSessions.put(serial, Json.obj("kind", kind, "randomNumber", random));
        String time = Json.s(q, "timeStamp");
        JsonObject out = Json.obj("success", true, "errorCode", "", "errorDesc", "", "randomNumber", random, "timeStamp", time);
        if ("download".equals(kind)) {
            out.addProperty("businessSerialNumber", serial);
            out.addProperty("appName", Json.s(q, "appName"));
            out.addProperty("customerNumber", Json.s(q, "customerNumber"));
        } else {
            out.addProperty("bizSerialNum", serial);
        }
        return out;
    }

    /** The session of a serial number if the SDK value carries its random number (the session is used up). */
    private JsonObject session(String serial, String kind, String sdkValue) {
        JsonObject s = st.ctSessions.get(serial);
        if (s == null || !kind.equals(Json.s(s, "kind"))) return null;
        if (!Json.s(s, "randomNumber").equals(Json.s(sdk(sdkValue), "randomNumber"))) return null;
        st.ctSessions.remove(serial);
        return s;
    }

    private JsonObject downCopyRequest(Req r) {
        JsonObject q = r.jsonreq();
        JsonObject env = st.ctEnvelopes.get(Json.s(q, "authApplyRetainData"));
        if (env == null) return failure("E02", "身份信息无效，请重新填写");
        if (!Json.s(sdk(Json.s(q, "authCode")), "randomNumber").equals(Json.s(sdk(Json.s(q, "idcardAuthData")), "randomNumber"))
                || session(Json.s(q, "businessSerialNumber"), "download", Json.s(q, "idcardAuthData")) == null) {
            return failure("E03", "下载授权校验失败，请重试");
        }
        String idnum = Json.s(env, "idnum"), end = Json.s(env, "validEnd");
        String ctidNum = AccountApi.sha256("ctid" + idnum).substring(0, 24).toUpperCase();
        String validDate = Json.s(env, "validFrom") + "-" + ("00000000".equals(end) ? "长期" : end);
        JsonObject ctid = Json.obj("ctidNum", ctidNum, "validDate", validDate, "idnum", idnum, "idname", Json.s(env, "idname"));
        st.pidInfo.put(pid(ctidNum), ctid);
        JsonObject retain = Json.obj("result", "0", "ctidInfo", b64(ctid.toString()), "ctidIndex", ctidNum.substring(0, 8),
                "ctidStatus", "1", "ctidName", Json.s(env, "idname"));
        return Json.obj("success", true, "errorDesc", "", "authResult", "00", "authResultRetainData", retain,
                "businessSerialNumber", Json.s(q, "businessSerialNumber"), "appName", Json.s(q, "appName"),
                "timeStamp", Json.s(q, "timeStamp"), "customNumber", Json.s(q, "customNumber"));
    }

    /** The person's pid at this service (from the identity-copy number). */
    private static String pid(String ctidNum) {
        return "PID" + AccountApi.sha256("pid" + ctidNum).substring(0, 29);
    }

    private JsonObject createCodeRequest(Req r) throws WriterException {
        JsonObject q = r.jsonreq();
        String check = Json.s(q, "checkData");
        if (session(Json.s(q, "bizSerialNum"), "create", check) == null) return failure("E04", "申请已失效，请重试");
        JsonObject ctid = sdk(Json.s(sdk(check), "ctidInfo"));
        if (!st.pidInfo.containsKey(pid(Json.s(ctid, "ctidNum")))) return failure("E05", "网证无效，请重新下载");
        String content = "JZCT" + st.hex(28);
        st.codeContents.put(content, ctid);
        JsonObject out = Json.obj("success", true, "errorCode", "", "errorDesc", "", "timeStamp", Json.s(q, "timeStamp"),
                "codeContent", content, "width", 0, "imgStream", "");
        if ("1".equals(Json.s(q, "isPic"))) {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // the app draws its logo over the middle
            BitMatrix mx = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints);
            int w = mx.getWidth(), line = (w + 7) / 8;
            byte[] bits = new byte[w * line];
            // data row i is module column x = i; bit j (most significant first) is row y = j
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < w; j++) {
                    if (mx.get(i, j)) bits[i * line + j / 8] |= (byte) (1 << (7 - j % 8));
                }
            }
            out.addProperty("width", w);
            out.addProperty("imgStream", Base64.getEncoder().encodeToString(bits));
        }
        return out;
    }

    private JsonObject validateCodeRequest(Req r) {
        JsonObject q = r.jsonreq();
        String data = Json.s(q, "idcardAuthData");
        if (session(Json.s(q, "bizSerialNum"), "validate", data) == null) return failure("E06", "校验申请已失效，请重试");
        JsonObject ctid = st.codeContents.get(Json.s(sdk(data), "qrContent"));
        if (ctid == null) return failure("E07", "二维码无效");
        if (Json.s(q, "photoData").isEmpty()) return failure("E08", "请拍摄照片");
        return Json.obj("success", true, "errorCode", "", "errorDesc", "", "authResult", "00",
                "authResultRetainData", pid(Json.s(ctid, "ctidNum")), "bizSerialNum", Json.s(q, "bizSerialNum"),
                "timeStamp", Json.s(q, "requestTime"));
    }

    private String setkey(Req r) {
        if (!st.pidInfo.containsKey(r.s("pid"))) return "pid无效";
        if (r.s("pkey").isEmpty()) return "pkey为空";
        st.pidKeys.put(r.s("pid"), r.s("pkey"));
        return "success";
    }

    private String savepinfo(Req r) {
        JsonObject ctid = st.pidInfo.get(r.s("pid"));
        if (ctid == null) return "pid无效";
        String idnum = Json.s(ctid, "idnum"), masked = r.s("idnum");
        if (idnum.length() < 17 || !masked.equals(idnum.substring(0, 8) + "******" + idnum.substring(14, 17) + "*")
                || !Json.s(ctid, "idname").equals(r.s("idname"))) {
            return "身份信息不一致";
        }
        ctid.addProperty("saved", true);
        return "success";
    }

    private JsonObject qrCode(Req r) {
        String phone = r.s("loginname");
        JsonObject w = st.workerByPhone(phone);
        if (w == null || st.account(phone, "0") == null) return Json.fail("请先以服务人员身份登录");
        String userid = Json.s(w, "userid");
        for (Map.Entry<String, String> e : st.qrTokens.entrySet()) {
            if (e.getValue().equals(userid)) return Json.ok("message", e.getKey());
        }
        String token = AccountApi.sha256(userid + st.hex(16));
        st.qrTokens.put(token, userid);
        return Json.ok("message", token);
    }

    private JsonObject serviceInfo(Req r) {
        String userid = st.qrTokens.get(r.s("token"));
        JsonObject w = userid == null ? null : st.worker(userid);
        if (w == null) return Json.fail("二维码无效或已过期");
        if (r.s("picture").isEmpty()) return Json.fail("请拍摄服务人员照片");
        JsonObject org = st.org(Json.s(w, "orgid"));
        StringBuilder certs = new StringBuilder();
        for (com.google.gson.JsonElement e : Json.a(w, "certificates")) {
            certs.append(certs.length() == 0 ? "" : "、").append(Json.s(e.getAsJsonObject(), "certificateName"));
        }
        String idnum = Json.s(w, "idnumber"); // the movers' card shows waiterid as the ID number: masked as the worker card shows idcard
        return Json.ok("message", Json.obj("code", "0", "errorMessage", "", "waiterName", Json.s(w, "idname"),
                "idcard", idnum, "phone", Json.s(w, "loginname"), "grade", st.gradeName(w),
                "hiredate", Json.s(w, "hiredate"), "nowAddress", Json.s(w, "address"), "resume", st.resumeUrl(w),
                "inspectDate", Json.s(w, "inspectDate"), "inspectStatus", Json.s(w, "inspectStatus"),
                "insurancePayDate", Json.s(w, "insurancePayDate"), "serviceItem", st.itemName(Json.s(w, "itemcode")),
                "serviceLevel", st.gradeName(w), "picture", st.photoB64(w),
                "qiyename", org == null ? "" : Json.s(org, "orgname"), "waiterid", idnum.length() == 18 ? idnum.substring(0, 2) + "****" + idnum.substring(14) : idnum,
                "industry", org == null ? "jz" : Json.s(org, "industry"), "certGrade", certs.toString()));
    }
}
