// Replacement of the app's backend (stand-in for servers that can't be had): content — news, life
// tips, government information, notices (each with its web page), the waiter's resume URL, the
// platform report page, questionnaires with answers kept and scored, and the update check.
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class InfoApi {
    private static final String P = "/JZFWServer/";
    private final State st;

    InfoApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put(P + "front_getNewsList.action", r -> Json.ok("message", Json.obj("noticeList", content("news", "newsid", true))));
        m.put(P + "front_getLifeSenseList.action", r -> Json.ok("message", Json.obj("lifeSenseList", content("lifeSense", "senseid", true))));
        m.put(P + "front_getNewsInfoList.action", r -> Json.ok("message", Json.obj("newsInfoList", content("newsInfo", "newsInfoid", false))));
        m.put(P + "front_getNoticeList.action", this::notices);
        m.put(P + "front_getWaiterResumeUrl.action", this::resumeUrl);
        m.put(P + "getResumeInfoForShare.action", this::sharedResume);
        m.put(P + "front_getPlatformDataReportUrl.action", r -> Json.ok("message", report()));
        m.put(P + "psychic_getPsychicInfoList.action", this::questionnaires);
        m.put(P + "psychic_getQuestionsBank.action", this::questions);
        m.put(P + "psychic_postPaper.action", this::postPaper);
        m.put("/sunshine-test/app/updateApp", r -> update());
    }

    /** A content list; each entry's page is made from its text. Numeric ids stay numbers. */
    private JsonArray content(String key, String idKey, boolean withImage) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.data.list(key)) {
            JsonObject row = Json.obj(idKey, c.get("id"), "title", Json.s(c, "title"), "pubdate", Json.s(c, "pubdate"),
                    "url", st.files.page(key + "/" + Json.s(c, "id"), Json.s(c, "title"),
                            "<p>" + Files.esc(Json.s(c, "pubdate")) + "</p><p>" + Files.esc(Json.s(c, "body")) + "</p>"));
            if (withImage) {
                row.addProperty("faceimg", c.has("img") && c.get("img").getAsBoolean()
                        ? st.files.image(key + "-" + Json.s(c, "id"), false) : "");
            }
            out.add(row);
        }
        return out;
    }

    /** Notices are for the workers on the register (an account whose registration was cancelled has none). */
    private JsonObject notices(Req r) {
        if (st.workerByPhone(r.s("loginname")) == null) return Json.fail("未查询到您的从业登记信息，请联系所在家政单位");
        return Json.ok("message", Json.obj("noticeList", content("notices", "recordid", false)));
    }

    private JsonObject resumeUrl(Req r) {
        JsonObject w = st.workerByPhone(r.s("loginname"));
        if (w == null || st.account(r.s("loginname"), "0") == null) return Json.fail("未查询到您的简历信息");
        return Json.ok("message", st.resumeUrl(w));
    }

    private Object sharedResume(Req r) {
        JsonObject w = st.worker(r.s("userid"));
        if (w == null) return null;
        st.resumeUrl(w);
        return st.files.get(Files.PREFIX + "page/resume/" + Json.s(w, "userid") + ".html");
    }

    /** The platform's figures as a page, made from the current data. */
    private String report() {
        int active = 0;
        for (JsonObject o : st.orgs) {
            if ("0".equals(Json.s(o, "status"))) active++;
        }
        String body = "<p>入驻机构：" + active + "家</p><p>登记服务人员：" + st.workers.size() + "人</p><p>注册用户：" + st.accounts.size()
                + "人</p><p>服务合同：" + st.contracts.size() + "份</p><p>雇主评价：" + st.evaluations.size() + "条</p>";
        return st.files.page("report", "平台数据报告", body);
    }

    private JsonObject questionnaire(String id) {
        return State.find(st.data.list("questionnaires"), "quesflagid", id);
    }

    private JsonObject questionnaires(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject q : st.data.list("questionnaires")) {
            out.add(Json.obj("quesflagid", Json.s(q, "quesflagid"), "questname", Json.s(q, "questname"),
                    "faceurl", st.files.image("ques-" + Json.s(q, "quesflagid"), false)));
        }
        return Json.ok("message", out);
    }

    private JsonObject questions(Req r) {
        JsonObject q = questionnaire(r.s("quesflagid"));
        if (q == null) return Json.fail("问卷不存在");
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : Json.a(q, "questions")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.remove("answer");
            x.addProperty("questionnub", ++n);
            out.add(x);
        }
        return Json.ok("message", out);
    }

    private JsonObject postPaper(Req r) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        JsonObject q = questionnaire(r.s("quesflagid"));
        if (q == null) return Json.fail("问卷不存在");
        Map<String, String> chosen = new HashMap<>();
        for (JsonElement e : r.arr("paper")) {
            chosen.put(Json.s(e.getAsJsonObject(), "questionid"), Json.s(e.getAsJsonObject(), "chooseOption"));
        }
        JsonArray questions = Json.a(q, "questions");
        int right = 0;
        for (JsonElement e : questions) {
            JsonObject x = e.getAsJsonObject();
            String c = chosen.getOrDefault(Json.s(x, "questionid"), "");
            if (!c.matches("option[A-D]") || Json.s(x, c).isEmpty()) return Json.fail("请回答全部题目");
            if (c.equals(Json.s(x, "answer"))) right++;
        }
        int score = Math.round(right * 100f / questions.size());
        st.papers.add(Json.obj("userid", r.s("userid"), "quesflagid", r.s("quesflagid"), "paper", r.arr("paper"),
                "score", score, "time", State.now()));
        return Json.ok("message", "提交成功，本次得分" + score + "分");
    }

    private JsonObject update() {
        JsonObject v = st.data.obj("version");
        byte[] apk = ("placeholder APK " + Json.s(v, "versionName")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String url = st.files.put("app/jz-" + Json.s(v, "versionName") + ".apk", apk, "application/vnd.android.package-archive");
        return Json.obj("status", "0", "data", Json.obj("versionCode", v.get("versionCode").getAsInt(),
                "updateStatus", v.get("updateStatus").getAsInt(), "versionName", Json.s(v, "versionName"),
                "modifyContent", Json.s(v, "modifyContent"), "downloadUrl", url));
    }
}
