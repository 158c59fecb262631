// Replacement of the app's backend (stand-in for servers that can't be had): contracts (employer's
// and waiter's views), service logs, and the employer's evaluation of a contract (one per contract,
// given through either evaluation screen, read back by all lists and averages).
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ContractApi {
    private static final String P = "/JZFWServer/";
    private static final String[] KEYS = {"attitude", "civility", "health", "punctuality", "serviceskill"};
    private final State st;

    ContractApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put(P + "front_getEmployerConstractList.action", this::employerContracts);
        m.put(P + "front_getRegisterContractInfoByLoginName.action", this::waiterContracts);
        m.put(P + "front_getRegisterRevisitByLoginName.action", this::waiterRevisits);
        m.put(P + "front_getEmployerConstractAndRevisitList.action", this::contractsAndEvaluations);
        m.put(P + "front_getServiceLogDateArrByConstractCode.action", this::logDates);
        m.put(P + "front_getServiceLogByConstractCode.action", this::log);
        m.put(P + "front_saveConstractRevisitInfo.action", this::saveRevisit);
        m.put(P + "front_getConstractRevisitInfo.action", this::revisit);
        m.put(P + "front_submitEvaluateInfo.action", this::submitEvaluate);
    }

    private List<JsonObject> ofEmployer(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.contracts) {
            if (!phone.isEmpty() && Json.s(c, "employer").equals(phone)) out.add(c);
        }
        return out;
    }

    private String waiterName(JsonObject c) {
        JsonObject w = st.worker(Json.s(c, "waiter"));
        return w == null ? "" : Json.s(w, "idname");
    }

    private static String period(JsonObject c) {
        return Json.s(c, "begindate") + "至" + Json.s(c, "enddate");
    }

    private JsonObject eval(JsonObject c) {
        return st.evaluations.get(Json.s(c, "constractid"));
    }

    private JsonObject myContractRow(JsonObject c) {
        return Json.obj("constractid", Json.s(c, "constractid"), "customerContractCode", Json.s(c, "customerContractCode"),
                "fullCustomerContractCode", Json.s(c, "fullCustomerContractCode"), "constractStatus", Json.s(c, "constractStatus"),
                "evaluateStatus", eval(c) == null ? "0" : "1", "serviceName", waiterName(c),
                "serviceItem", st.itemName(Json.s(c, "itemcode")), "serviceDate", period(c),
                "recordid", Json.s(c, "recordid"), "serviceid", Json.s(c, "serviceid"));
    }

    private JsonObject employerContracts(Req r) {
        if (r.s("loginname").isEmpty()) return Json.fail("请先登录");
        JsonArray out = new JsonArray();
        for (JsonObject c : ofEmployer(r.s("loginname"))) out.add(myContractRow(c));
        return Json.ok("constractJsonArray", out);
    }

    /** The waiter's contracts in both shapes its two callers read. */
    private JsonObject waiterContracts(Req r) {
        JsonObject w = st.workerByPhone(r.s("loginname"));
        if (w == null) return Json.fail("未查询到该服务人员");
        JsonArray rows = new JsonArray(), info = new JsonArray();
        for (JsonObject c : st.contractsOfWorker(Json.s(w, "userid"))) {
            rows.add(myContractRow(c));
            info.add(Json.obj("customerContractCode", Json.s(c, "customerContractCode"),
                    "serviceItemName", st.itemName(Json.s(c, "itemcode")), "customerName", Json.s(c, "customerName"),
                    "detailAddress", Json.s(c, "detailAddress"), "serviceDate", period(c), "serviceTime", Json.s(c, "serviceTime"),
                    "staffName", Json.s(w, "idname"), "createTime", Json.s(c, "createTime"),
                    "contractStatus", Json.s(c, "constractStatus")));
        }
        if (info.size() == 0) return Json.fail("暂无合同信息");
        return Json.ok("constractJsonArray", rows, "contractInfo", info);
    }

    private JsonObject waiterRevisits(Req r) {
        JsonObject w = st.workerByPhone(r.s("loginname"));
        if (w == null) return Json.fail("未查询到该服务人员");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.contractsOfWorker(Json.s(w, "userid"))) {
            JsonObject e = eval(c);
            if (e == null) continue;
            out.add(Json.obj("customerContractCode", Json.s(c, "customerContractCode"), "serviceScore", Json.s(e, "attitude"),
                    "etiquette", Json.s(e, "civility"), "health", Json.s(e, "health"), "keeping", Json.s(e, "punctuality"),
                    "skill", Json.s(e, "serviceskill")));
        }
        if (out.size() == 0) return Json.fail("暂无评价信息");
        return Json.ok("revisitInfo", out);
    }

    /** Two callers, two shapes: the base fields (appclass) mark the "my evaluations" list, the bare request the contract list. */
    private JsonObject contractsAndEvaluations(Req r) {
        if (r.s("loginname").isEmpty()) return Json.fail("请先登录");
        if (r.has("appclass")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : ofEmployer(r.s("loginname"))) {
                JsonObject e = eval(c);
                JsonObject org = st.org(Json.s(c, "orgid"));
                List<String> five = new ArrayList<>();
                for (String k : KEYS) five.add(e == null ? "" : Json.s(e, k));
                out.add(Json.obj("recordid", Integer.parseInt(Json.s(c, "recordid")), "sidname", waiterName(c),
                        "orgname", org == null ? "" : Json.s(org, "orgname"), "status", e == null ? "2" : "0",
                        "level", e == null ? "" : Json.s(e, "level"), "evaluate1", "", "evaluate2", "",
                        "evaluate3", e == null ? "" : Json.s(e, "remark"), "fiveLevel", five,
                        "customerContractCode", Json.s(c, "customerContractCode"), "serviceItem", st.itemName(Json.s(c, "itemcode")),
                        "serviceDate", period(c), "judgeDate", e == null ? "" : Json.s(e, "time"),
                        "serviceaddress", Json.s(c, "detailAddress"), "fraction", e == null ? "" : Json.s(e, "level"),
                        "judgestatus", e == null ? "未评价" : "已评价", "judgecontent", e == null ? "" : Json.s(e, "remark")));
            }
            return Json.ok("message", Json.obj("code", "0", "message", out));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : ofEmployer(r.s("loginname"))) {
            JsonObject e = eval(c);
            out.add(Json.obj("constractiid", Json.s(c, "constractid"), "constractcode", Json.s(c, "customerContractCode"),
                    "serviceitem", st.itemName(Json.s(c, "itemcode")), "begindate", Json.s(c, "begindate"),
                    "enddate", Json.s(c, "enddate"), "customername", Json.s(c, "customerName"),
                    "detailaddress", Json.s(c, "detailAddress"), "createtime", e == null ? Json.s(c, "createTime") : Json.s(e, "time"),
                    "remark", e == null ? "" : Json.s(e, "remark"), "serviceattitude", e == null ? "" : Json.s(e, "attitude"),
                    "civilizationetiquette", e == null ? "" : Json.s(e, "civility"),
                    "healthhabit", e == null ? "" : Json.s(e, "health"),
                    "punctualitytrustworthy", e == null ? "" : Json.s(e, "punctuality"),
                    "serviceskill", e == null ? "" : Json.s(e, "serviceskill")));
        }
        return Json.ok("constractlist", out);
    }

    private List<JsonObject> logs(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.data.list("serviceLogs")) {
            if (Json.s(l, "code").equals(Json.s(c, "fullCustomerContractCode"))) out.add(l);
        }
        return out;
    }

    private JsonObject logDates(Req r) {
        JsonObject c = st.contract(r.s("customerContractCode"));
        if (c == null) return Json.fail("未查询到该合同");
        List<String> dates = new ArrayList<>();
        for (JsonObject l : logs(c)) dates.add(Json.s(l, "serviceDate"));
        return Json.ok("serviceDateArr", dates);
    }

    private JsonObject log(Req r) {
        JsonObject c = st.contract(r.s("customerContractCode"));
        if (c == null) return Json.fail("未查询到该合同");
        for (JsonObject l : logs(c)) {
            if (Json.s(l, "serviceDate").equals(r.s("serviceDate"))) {
                return Json.ok("dataType", Json.s(l, "dataType"), "serviceLogJson", Json.o(l, "serviceLogJson"));
            }
        }
        return Json.fail("该日期暂无服务日志");
    }

    /** Stores the evaluation of a contract; null = stored, else the failure. */
    private JsonObject evaluate(JsonObject c, int[] marks, String level, String remark) {
        if (c == null) return Json.fail("未查询到该合同");
        if (eval(c) != null) return Json.fail("该合同已评价");
        for (int x : marks) {
            if (x < 1 || x > 5) return Json.fail("请对每一项作出评价");
        }
        if (remark.isEmpty()) return Json.fail("请填写评价内容");
        JsonObject e = Json.obj("level", level, "remark", remark, "time", State.now());
        for (int i = 0; i < 5; i++) e.addProperty(KEYS[i], String.valueOf(marks[i]));
        st.evaluations.put(Json.s(c, "constractid"), e);
        return null;
    }

    private static int mark(Req r, String k) {
        return r.i(k, 0);
    }

    private JsonObject saveRevisit(Req r) {
        JsonObject c = st.contract(r.s("constractId"), r.s("constractServiceLinkId"));
        if (c != null && !r.s("loginname").isEmpty() && !Json.s(c, "employer").equals(r.s("loginname"))) {
            return Json.fail("只能评价自己的合同");
        }
        int[] marks = {mark(r, "serviceAttitude"), mark(r, "civilizationAttitude"), mark(r, "healthHabit"),
                mark(r, "punctuality"), mark(r, "serviceSkill")};
        int level = Math.round((marks[0] + marks[1] + marks[2] + marks[3] + marks[4]) / 5f);
        JsonObject bad = evaluate(c, marks, String.valueOf(level), r.s("remark"));
        return bad != null ? bad : Json.ok("message", "评价成功");
    }

    private JsonObject revisit(Req r) {
        JsonObject c = st.contract(r.s("constractServiceLinkId"));
        if (c == null) return Json.fail("未查询到该合同");
        JsonArray out = new JsonArray();
        JsonObject e = eval(c);
        if (e != null) {
            out.add(Json.obj("serviceAttitude", e.get("attitude").getAsInt(), "civilizationEtiquette", e.get("civility").getAsInt(),
                    "healthHabit", e.get("health").getAsInt(), "punctuality", e.get("punctuality").getAsInt(),
                    "serviceSkill", e.get("serviceskill").getAsInt(), "remark", Json.s(e, "remark")));
        }
        return Json.ok("revisitArray", out);
    }

    private JsonObject submitEvaluate(Req r) {
        JsonObject c = null;
        for (JsonObject x : st.contracts) {
            if (Json.s(x, "recordid").equals(r.s("recordid"))) c = x;
        }
        int level = r.i("level", 0);
        if (level < 1 || level > 5) return Json.fail("请对服务作出总体评价");
        int[] marks = {mark(r, "attitude"), mark(r, "civility"), mark(r, "health"), mark(r, "punctuality"), mark(r, "serviceskill")};
        JsonObject bad = evaluate(c, marks, String.valueOf(level), r.s("evaluate3"));
        return bad != null ? bad : Json.ok("message", "评价成功");
    }
}
