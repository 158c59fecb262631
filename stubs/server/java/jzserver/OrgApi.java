// Replacement of the app's backend (stand-in for servers that can't be had): organisations and
// their workers — home page, org lists and search, org summary, workers by org, worker resume,
// grades, lookups by ids, credit report, the booking catalogue.
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class OrgApi {
    private static final String P = "/JZFWServer/";
    private static final int WORKER_PAGE = 10;
    private final State st;

    OrgApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put(P + "front_getHomePageInfo.action", this::homePage);
        m.put(P + "front_getOrgList.action", this::orgList);
        m.put(P + "front_getSearchOrgs.action", this::searchOrgs);
        m.put(P + "front_getOrganSummary.action", this::organSummary);
        m.put(P + "front_getOrgApplicationPic.action", this::applicationPic);
        m.put(P + "front_getRegisterServiceByOrgid.action", this::workersByOrg);
        m.put(P + "front_getServiceGradeInfo.action", r -> Json.ok("gradeInfo", Json.arr(st.data.list("grades"))));
        m.put(P + "front_getOrganInfoList.action", this::organInfoList);
        m.put(P + "front_getResumeInfo4NewAPP.action", this::resume);
        m.put(P + "front_getAppointmentServiceInfo.action", this::appointmentServiceInfo);
        m.put(P + "front_getOrgListByIds.action", this::orgsByIds);
        m.put(P + "front_getRegisterServiceByIds.action", this::workersByIds);
        m.put(P + "front_myCreditReport.action", this::creditReport);
        m.put(P + "front_getOrderInfo4NewAPP.action", this::orderInfo);
        m.put(P + "front_getCityList.action", this::cityList);
    }

    private String cityName(String code) {
        JsonObject c = State.find(st.data.list("cities"), "cityCode", code);
        return c == null ? "" : Json.s(c, "cityName");
    }

    private int total(JsonObject org) {
        return st.workersOf(Json.s(org, "orgid")).size();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(Json.s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An org as the org lists show it; viewer "" = no collection info. */
    private JsonObject orgBean(JsonObject o, String viewer) {
        String uuid = viewer.isEmpty() ? "" : st.collectUuid(viewer, "10", Json.s(o, "orgid"));
        return Json.obj("uuid", uuid, "orgid", Json.s(o, "orgid"), "orgname", Json.s(o, "orgname"),
                "lng", num(o, "lng"), "lat", num(o, "lat"), "storeappearance", st.orgImageB64(o, ""),
                "serviceitem", st.orgItemNames(o), "creditscore", Json.s(o, "creditscore"), "address", Json.s(o, "address"),
                "hotline", Json.s(o, "hotline"), "total", String.valueOf(total(o)), "industry", Json.s(o, "industry"),
                "isCollect", !uuid.isEmpty());
    }

    private static String viewer(Req r) {
        return r.s("userid").isEmpty() ? r.s("loginname") : r.s("userid");
    }

    /** Active orgs of an area (all areas when ""), industry ("" = all), name part ("" = all). */
    private List<JsonObject> orgs(String area, String industry, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orgs) {
            if (!"0".equals(Json.s(o, "status"))) continue;
            if (!area.isEmpty() && !area.equals(Json.s(o, "areacode"))) continue;
            if (!industry.isEmpty() && !industry.equals(Json.s(o, "industry"))) continue;
            if (!name.isEmpty() && !Json.s(o, "orgname").contains(name)) continue;
            out.add(o);
        }
        return out;
    }

    /** The served cities; cityUrl is this server's service root. */
    private JsonObject cityList(Req r) {
        JsonArray citys = new JsonArray();
        for (JsonObject c : st.data.list("cities")) {
            citys.add(Json.obj("cityCode", Json.s(c, "cityCode"), "cityName", Json.s(c, "cityName"), "cityUrl", st.url + P));
        }
        return Json.ok("citys", citys);
    }

    /** The city's counts, stores and service items; initservice = its workers' ids, best credit first. No city = the first one. */
    private JsonObject homePage(Req r) {
        String area = r.s("regioncode").isEmpty() ? Json.s(st.data.list("cities").get(0), "cityCode") : r.s("regioncode");
        List<JsonObject> orgs = orgs(area, "", "");
        List<JsonObject> workers = new ArrayList<>();
        JsonArray initorg = new JsonArray();
        for (JsonObject o : orgs) {
            workers.addAll(st.workersOf(Json.s(o, "orgid")));
            JsonObject b = orgBean(o, "");
            b.addProperty("lng", Json.s(o, "lng"));
            b.addProperty("lat", Json.s(o, "lat"));
            initorg.add(b);
        }
        workers.sort(Comparator.comparingDouble(w -> -num(w, "creditscore")));
        List<String> ids = new ArrayList<>();
        for (JsonObject w : workers) ids.add(Json.s(w, "userid"));
        JsonArray items = new JsonArray();
        for (JsonObject i : st.items) {
            items.add(Json.obj("itemCode", Json.s(i, "itemcode"), "itemDesc", Json.s(i, "itemname"),
                    "icon", st.files.image("item-" + Json.s(i, "itemcode"), true)));
        }
        return Json.ok("cityname", cityName(area), "orgnums", String.valueOf(orgs.size()),
                "regservicenums", String.valueOf(workers.size()), "initservice", ids, "initorg", initorg,
                "serviceitem", items, "hyfl", Json.arr(st.data.list("hyfl")));
    }

    private JsonObject orgList(Req r) {
        String area = r.s("areacode");
        List<JsonObject> list = orgs(area, r.s("industry"), r.s("orgname"));
        int classify = r.i("classify", 1);
        Comparator<JsonObject> byCredit = Comparator.comparingDouble(o -> -num(o, "creditscore"));
        if (classify == 2) {
            list.sort(Comparator.<JsonObject>comparingInt(o -> -total(o)).thenComparing(byCredit));
        } else if (classify == 3 && !r.s("longitude").isEmpty() && !r.s("latitude").isEmpty()) {
            double lng = parse(r.s("longitude"));
            double lat = parse(r.s("latitude"));
            list.sort(Comparator.comparingDouble(o -> Math.hypot(num(o, "lng") - lng, num(o, "lat") - lat)));
        } else {
            list.sort(byCredit);
        }
        int pageno = r.i("pageno", 1), size = Math.max(1, r.i("pagesize", 5));
        JsonArray out = new JsonArray();
        for (JsonObject o : State.page(list, pageno, size)) out.add(orgBean(o, viewer(r)));
        return Json.ok("curPage", pageno * size >= list.size() ? "last" : String.valueOf(pageno),
                "cityname", cityName(area), "orglist", out);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject searchOrgs(Req r) {
        String area = r.s("areacode");
        JsonObject out = Json.ok("cityName", cityName(area));
        JsonArray hyfl = new JsonArray();
        for (JsonObject h : st.data.list("hyfl")) {
            String value = Json.s(h, "value");
            List<JsonObject> list = orgs(area, value, r.s("orgname"));
            list.sort(Comparator.comparingDouble(o -> -num(o, "creditscore")));
            JsonArray page = new JsonArray();
            for (JsonObject o : State.page(list, 1, 5)) page.add(orgBean(o, viewer(r)));
            hyfl.add(Json.obj("value", value, "content", Json.s(h, "content"), "curPage", list.size() <= 5 ? "last" : "1"));
            out.add(value, page);
        }
        out.add("hyfl", hyfl);
        return out;
    }

    private JsonObject levels(JsonObject item, boolean withCode) {
        JsonArray levels = new JsonArray();
        for (JsonElement e : Json.a(item, "levels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject x = Json.obj("levelcode", Json.s(l, "levelcode"), "levelname", Json.s(l, "levelname"));
            if (withCode) x.addProperty("serviceItemCode", State.serviceItemCode(Json.s(item, "itemcode"), Json.s(l, "levelcode")));
            levels.add(x);
        }
        JsonObject i = Json.obj("itemcode", Json.s(item, "itemcode"), "itemname", Json.s(item, "itemname"));
        i.add("levelarray", levels);
        return i;
    }

    private JsonObject organSummary(Req r) {
        JsonObject o = st.org(r.s("orgid"));
        if (o == null) return Json.fail("未查询到该机构");
        String orgid = Json.s(o, "orgid");
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.a(o, "items")) {
            JsonObject item = st.item(e.getAsString());
            if (item != null) items.add(levels(item, false));
        }
        JsonObject msg = Json.obj("orgid", orgid, "orgname", Json.s(o, "orgname"),
                "uuid", st.collectUuid(r.s("loginname"), "10", orgid), "businessName", Json.s(o, "businessName"),
                "businessTel", Json.s(o, "businessTel"), "license", st.files.image("org-license" + orgid, false),
                "city", Json.s(o, "cityname"), "address", Json.s(o, "address"), "hotline", Json.s(o, "hotline"),
                "buisnessPic", st.orgImageB64(o, "business"), "storeAppearance", st.orgImageB64(o, ""),
                "trainPic", st.orgImageB64(o, "train"), "regservicenums", String.valueOf(total(o)),
                "serviceItem", st.orgItemNames(o));
        return Json.ok("message", msg, "itemlist", items);
    }

    private JsonObject applicationPic(Req r) {
        JsonObject o = st.org(r.s("orgid"));
        if (o == null) return Json.fail("未查询到该机构");
        return Json.ok("orgApplicationPicUrl", st.files.image("org-apply" + Json.s(o, "orgid"), false));
    }

    private JsonObject workersByOrg(Req r) {
        if (st.org(r.s("orgid")) == null) return Json.fail("未查询到该机构");
        String name = r.s("serviceName"), type = r.s("serviceType"), itemcode = r.s("itemcode");
        List<String> grades = new ArrayList<>();
        for (JsonElement e : r.arr("serviceGrade")) grades.add(e.getAsString());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : st.workersOf(r.s("orgid"))) {
            JsonObject item = st.item(Json.s(w, "itemcode"));
            if (!name.isEmpty() && !Json.s(w, "idname").contains(name)) continue;
            if (!itemcode.isEmpty() && !itemcode.equals(Json.s(w, "itemcode"))) continue;
            if (type.length() == 1 && !"1".equals(type) && (item == null || !type.equals(Json.s(item, "serviceType")))) continue;
            if (!grades.isEmpty() && !grades.contains(Json.s(w, "levelcode"))) continue;
            list.add(w);
        }
        if (list.isEmpty()) return Json.fail("暂无符合条件的服务人员");
        int pageNo = r.i("pageNo", 1);
        String viewer = r.s("loginname");
        JsonArray out = new JsonArray();
        for (JsonObject w : State.page(list, pageNo, WORKER_PAGE)) {
            String uuid = st.collectUuid(viewer, "01", Json.s(w, "userid"));
            out.add(Json.obj("uuid", uuid, "userid", Json.s(w, "userid"), "loginname", Json.s(w, "loginname"),
                    "idname", Json.s(w, "idname"), "gradeCode", Json.s(w, "levelcode"), "grade", st.gradeName(w),
                    "level", Json.s(w, "levelcode"), "servicelife", st.servicelife(w), "address", Json.s(w, "address"),
                    "age", st.age(w), "creditscore", Json.s(w, "creditscore"), "item", st.itemName(Json.s(w, "itemcode")),
                    "photo", st.photoUrl(w), "resumeUrl", st.resumeUrl(w), "isCollect", !uuid.isEmpty()));
        }
        return Json.ok("curPage", pageNo * WORKER_PAGE >= list.size() ? "last" : String.valueOf(pageNo),
                "serviceInfo", out);
    }

    private JsonObject organInfoList(Req r) {
        String area = r.s("regioncode"), name = r.s("orgname");
        JsonArray out = new JsonArray();
        for (JsonObject o : st.orgs) {
            if (!area.isEmpty() && !area.equals(Json.s(o, "areacode"))) continue;
            if (!name.isEmpty() && !Json.s(o, "orgname").contains(name)) continue;
            out.add(Json.obj("orgid", Json.s(o, "orgid"), "orgname", Json.s(o, "orgname"),
                    "status", Json.s(o, "status"), "regdate", Json.s(o, "regdate")));
        }
        return Json.ok("message", out);
    }

    private JsonObject resume(Req r) {
        JsonObject w = st.worker(r.s("userid"));
        if (w == null) return Json.fail("未查询到该服务人员");
        JsonObject org = st.org(Json.s(w, "orgid"));
        double[] avg = st.averages(Json.s(w, "userid"));
        JsonObject regobj = Json.obj("uuid", st.collectUuid(r.s("loginname"), "01", Json.s(w, "userid")),
                "loginname", Json.s(w, "loginname"), "name", Json.s(w, "idname"), "photo", st.photoB64(w),
                "sex", Json.s(w, "sex"), "birthday", Json.s(w, "birthday"), "hiredate", Json.s(w, "hiredate"),
                "nation", Json.s(w, "nation"), "educatedegree", Json.s(w, "educatedegree"),
                "politicalstatus", Json.s(w, "politicalstatus"), "marrystatus", Json.s(w, "marrystatus"),
                "address", Json.s(w, "address"), "residence", Json.s(w, "residence"),
                "cityname", org == null ? "" : Json.s(org, "cityname"), "orgaddress", org == null ? "" : Json.s(org, "address"),
                "hotline", org == null ? "" : Json.s(org, "hotline"), "creditscore", Json.s(w, "creditscore"),
                "item", st.itemName(Json.s(w, "itemcode")), "itemcode", Json.s(w, "itemcode"), "levelname", st.gradeName(w),
                "skill", Json.s(w, "skill"), "recollection", Json.s(w, "recollection"), "idnumber", Json.s(w, "idnumber"));
        JsonArray exp = new JsonArray();
        for (JsonElement e : Json.a(w, "experience")) exp.add(Json.obj("experience", e.getAsString()));
        JsonArray certs = new JsonArray();
        for (JsonElement e : Json.a(w, "certificates")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("userid", Json.s(w, "userid"));
            c.addProperty("certificatePic", st.files.imageB64("cert-" + Json.s(c, "recordid"), false));
            certs.add(c);
        }
        return Json.ok("evaluate", Json.obj("attitude", avg[0], "civility", avg[1], "health", avg[2],
                "punctuality", avg[3], "serviceskill", avg[4]), "regobj", regobj, "experiencelist", exp, "certlist", certs);
    }

    /** A worker to book, with the viewer's (B.loginname) default address. */
    private JsonObject appointmentServiceInfo(Req r) {
        JsonObject w = st.workerByPhone(r.s("servicePhone"));
        if (w == null) return Json.fail("未查询到该服务人员");
        JsonObject a = st.defaultAddress(r.s("loginname"));
        List<String> items = new ArrayList<>();
        items.add(st.itemName(Json.s(w, "itemcode")) + "（" + st.gradeName(w) + "）");
        List<String> certs = new ArrayList<>();
        for (JsonElement e : Json.a(w, "certificates")) certs.add(Json.s(e.getAsJsonObject(), "certificateName"));
        List<String> exp = new ArrayList<>();
        for (JsonElement e : Json.a(w, "experience")) exp.add(e.getAsString());
        return Json.ok("message", Json.obj("code", "0", "waiterName", Json.s(w, "idname"), "idcard", Json.s(w, "idnumber"),
                "nowAddress", Json.s(w, "address"), "inspectStatus", Json.s(w, "inspectStatus"),
                "inspectDate", Json.s(w, "inspectDate"), "gradeCode", Json.s(w, "levelcode"),
                "waiterid", Integer.parseInt(Json.s(w, "userid").replaceAll("\\D", "")), "recollection", Json.s(w, "recollection"),
                "insurancePayDate", Json.s(w, "insurancePayDate"), "hiredate", Json.s(w, "hiredate"),
                "employerAddress", Json.obj("addressId", a == null ? "" : Json.s(a, "recordId"),
                        "contactPhone", a == null ? "" : Json.s(a, "contactPhone"),
                        "contactName", a == null ? "" : Json.s(a, "contactName"),
                        "defaultAddress", a == null ? "" : State.addressText(a)),
                "experience", exp, "serviceItem", items, "certificate", certs));
    }

    private JsonObject orgsByIds(Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.s("orgids").split(",")) {
            JsonObject o = st.org(id.trim());
            if (o == null) continue;
            JsonObject b = orgBean(o, "");
            b.remove("uuid");
            b.remove("isCollect");
            b.remove("total");
            out.add(b);
        }
        return Json.ok("message", Json.obj("orgInfo", out));
    }

    private JsonObject workersByIds(Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.s("userids").split(",")) {
            JsonObject w = st.worker(id.trim());
            if (w == null) continue;
            JsonObject org = st.org(Json.s(w, "orgid"));
            String item = Json.s(w, "itemcode"), level = Json.s(w, "levelcode");
            out.add(Json.obj("userid", Json.s(w, "userid"), "idname", Json.s(w, "idname"), "photo", st.photoB64(w),
                    "grade", st.gradeName(w), "birthday", Json.s(w, "birthday"), "nowAddress", Json.s(w, "address"),
                    "hiredate", Json.s(w, "hiredate"), "loginname", Json.s(w, "loginname"), "storeId", Json.s(w, "orgid"),
                    "creditscore", Json.s(w, "creditscore"), "itemDesc", st.itemName(item), "itemCode", item,
                    "levelCode", level, "levelDesc", st.gradeName(w), "serviceItemCode", State.serviceItemCode(item, level),
                    "orgid", Json.s(w, "orgid"), "orgname", org == null ? "" : Json.s(org, "orgname"),
                    "uuid", "", "isCollect", false));
        }
        return Json.ok("message", Json.obj("userInfo", out));
    }

    private static JsonObject row(String subject, String result, String estimate, String mark) {
        return Json.obj("subject", subject, "result", result, "estimate", estimate, "estimate1", mark);
    }

    private JsonObject creditReport(Req r) {
        JsonObject w = st.workerByPhone(r.s("userid"));
        if (w == null) return Json.fail("未查询到该服务人员的信用信息");
        // the worker authorises the credit query when registering in the app
        if (st.account(Json.s(w, "loginname"), "0") == null) return Json.fail("该服务人员尚未授权查询信用信息");
        boolean inspected = "1".equals(Json.s(w, "inspectStatus"));
        boolean insured = !Json.s(w, "insurancePayDate").isEmpty();
        int certs = Json.a(w, "certificates").size();
        JsonArray resume = new JsonArray();
        resume.add(row("身份核验", "已核验", "正常", "{right}"));
        resume.add(row("健康体检", inspected ? "合格（" + Json.s(w, "inspectDate") + "）" : "未体检", inspected ? "正常" : "关注",
                inspected ? "{right}" : "{warnning}"));
        resume.add(row("从业保险", insured ? "已缴至" + Json.s(w, "insurancePayDate") : "未缴纳", insured ? "正常" : "关注",
                insured ? "{right}" : "{warnning}"));
        resume.add(row("从业年限", st.servicelife(w) + "年", "正常", "{right}"));
        resume.add(row("职业证书", certs + "项", certs > 0 ? "正常" : "无", certs > 0 ? "{right}" : "{none}"));
        JsonArray lawsuit = new JsonArray();
        lawsuit.add(row("民事诉讼", "无", "正常", "{right}"));
        lawsuit.add(row("刑事犯罪记录", "无", "正常", "{right}"));
        int evaluated = 0;
        for (JsonObject c : st.contractsOfWorker(Json.s(w, "userid"))) {
            if (st.evaluations.containsKey(Json.s(c, "constractid"))) evaluated++;
        }
        double[] avg = st.averages(Json.s(w, "userid"));
        double mean = (avg[0] + avg[1] + avg[2] + avg[3] + avg[4]) / 5;
        JsonArray society = new JsonArray();
        society.add(row("服务合同", st.contractsOfWorker(Json.s(w, "userid")).size() + "份", "正常", "{right}"));
        society.add(row("雇主评价", evaluated + "次", evaluated == 0 ? "暂无" : String.format("%.1f分", mean),
                evaluated == 0 ? "{none}" : mean >= 3 ? "{right}" : "{error}"));
        JsonObject body = Json.obj(
                "resume", Json.obj("description", "从业履历", "content", resume),
                "lawsuit", Json.obj("description", "涉诉信息", "content", lawsuit),
                "society", Json.obj("description", evaluated == 0 ? "暂无雇主评价" : "雇主评价" + evaluated + "次，平均"
                        + String.format("%.1f", mean) + "分", "content", society));
        JsonArray minus = new JsonArray();
        minus.add(Json.obj("subject", "违规记录", "result", "无", "estimate", "0"));
        return Json.ok("message", Json.obj("creditReport", Json.obj("score", Json.s(w, "creditscore"),
                "substract", Json.obj("description", "扣分项", "content", minus), "body", body)));
    }

    private JsonObject orderInfo(Req r) {
        List<JsonObject> orgs = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        JsonObject w = st.worker(r.s("userid"));
        if (w != null) {
            orgs.add(st.org(Json.s(w, "orgid")));
            codes.add(Json.s(w, "itemcode"));
        } else {
            orgs = orgs(r.s("areacode"), "", "");
            for (JsonObject o : orgs) {
                for (JsonElement e : Json.a(o, "items")) {
                    if (!codes.contains(e.getAsString())) codes.add(e.getAsString());
                }
            }
        }
        JsonArray orglist = new JsonArray();
        for (JsonObject o : orgs) {
            orglist.add(Json.obj("orgid", Json.s(o, "orgid"), "orgname", Json.s(o, "orgname"), "creditscore", Json.s(o, "creditscore")));
        }
        JsonArray itemlist = new JsonArray();
        for (JsonObject i : st.items) {
            if (!codes.contains(Json.s(i, "itemcode"))) continue;
            JsonObject x = levels(i, true);
            // a worker is booked at the worker's own level
            JsonArray ls = Json.a(x, "levelarray");
            for (int k = ls.size() - 1; k >= 0 && w != null; k--) {
                if (!Json.s(ls.get(k).getAsJsonObject(), "levelcode").equals(Json.s(w, "levelcode"))) ls.remove(k);
            }
            x.addProperty("itemclasscode", Json.s(i, "itemclasscode"));
            itemlist.add(x);
        }
        return Json.ok("orglist", orglist, "itemlist", itemlist);
    }
}
