// Replacement of the app's backend (stand-in for servers that can't be had): the in-memory state
// (what the app writes) next to the loaded data (what it only reads), and the look-ups the areas share.
package jzserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class State {
    final Data data;
    final String url;
    final Files files;
    final Random random = new Random();
    private int seq = 1000;

    // data the app only reads (workers grow when waiters register)
    final List<JsonObject> orgs;
    final List<JsonObject> items;
    final List<JsonObject> workers;
    final List<JsonObject> contracts;
    /** Phones an organisation entered with no ID or name yet: {loginname, orgid}. */
    final List<JsonObject> preRegistrations;

    // what the app writes
    /** phone|usertype → {phone, usertype, password (MD5 hex), face, createTime}. */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** phone|usertype → {idnum, idname, sex, nationid, professionalid, address, picture, authResult, validFrom, validEnd}. */
    final Map<String, JsonObject> identities = new HashMap<>();
    /** phone → {code, reqtype, usertype, expires, verified}. */
    final Map<String, JsonObject> sms = new HashMap<>();
    /** streamNumber → randomData (removed when used). */
    final Map<String, String> seqs = new HashMap<>();
    final List<JsonObject> collections = new ArrayList<>();
    final List<JsonObject> browses = new ArrayList<>();
    final List<JsonObject> recruits = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> appointments = new ArrayList<>();
    final List<JsonObject> papers = new ArrayList<>();
    /** waiter loginname → certificates uploaded {recordid, certificateName, certificateTime, certificatePic}. */
    final Map<String, List<JsonObject>> uploadedCerts = new HashMap<>();
    /** constractid → the employer's evaluation {attitude, civility, health, punctuality, serviceskill, level, remark, time}. */
    final Map<String, JsonObject> evaluations = new HashMap<>();
    /** Sign-in records {uuid, typeid, userid, signdate (yyyy-MM-dd HH:mm:ss), action}, oldest first. */
    final List<JsonObject> signs = new ArrayList<>();
    /** 64-character token → worker userid. */
    final Map<String, String> qrTokens = new HashMap<>();
    /** identity-code service: envelopes, sessions, pid → key, pid → person, code content → ctid data. */
    final Map<String, JsonObject> ctEnvelopes = new HashMap<>();
    final Map<String, JsonObject> ctSessions = new HashMap<>();
    final Map<String, String> pidKeys = new HashMap<>();
    final Map<String, JsonObject> pidInfo = new HashMap<>();
    final Map<String, JsonObject> codeContents = new HashMap<>();

    State(Data data, String url) {
        this.data = data;
        this.url = url;
        this.files = new Files(url);
        orgs = data.list("orgs");
        items = data.list("items");
        workers = data.list("workers");
        contracts = data.list("contracts");
        preRegistrations = data.list("preRegistrations");
        addresses.addAll(data.list("addresses"));
        for (JsonObject c : contracts) {
            if (c.has("evaluation")) evaluations.put(Json.s(c, "constractid"), Json.o(c, "evaluation"));
        }
        for (JsonObject a : data.list("accounts")) {
            String key = a.get("phone").getAsString() + "|" + a.get("usertype").getAsString();
            accounts.put(key, Json.obj("phone", Json.s(a, "phone"), "usertype", Json.s(a, "usertype"),
                    "password", Json.s(a, "password"), "face", "", "createTime", "2024-01-01 00:00:00"));
            if (a.has("idnum")) {
                identities.put(key, Json.obj("idnum", Json.s(a, "idnum"), "idname", Json.s(a, "idname"),
                        "sex", Json.s(a, "sex"), "nationid", "1", "professionalid", "", "address", "",
                        "picture", files.imageB64("id-" + Json.s(a, "phone"), true),
                        "authResult", "0", "validFrom", "", "validEnd", ""));
            }
        }
        for (JsonObject o : orgs) {
            files.image("org-" + Json.s(o, "orgid"), false);
        }
        for (JsonObject w : workers) {
            files.image("w-" + Json.s(w, "userid"), true);
            JsonObject a = account(Json.s(w, "loginname"), "0");
            if (a != null) a.addProperty("face", photoB64(w));
        }
        files.putText("region.json", Json.a(data.root, "regions").toString(), "application/json;charset=utf-8");
    }

    // ---- ids and times

    String newId(String prefix) {
        return prefix + (++seq);
    }

    String hex(int chars) {
        StringBuilder b = new StringBuilder();
        while (b.length() < chars) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- look-ups

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (Json.s(o, key).equals(value)) return o;
        }
        return null;
    }

    JsonObject org(String orgid) {
        return find(orgs, "orgid", orgid);
    }

    JsonObject item(String itemcode) {
        return find(items, "itemcode", itemcode);
    }

    JsonObject level(String itemcode, String levelcode) {
        JsonObject item = item(itemcode);
        if (item == null) return null;
        for (JsonElement e : Json.a(item, "levels")) {
            if (Json.s(e.getAsJsonObject(), "levelcode").equals(levelcode)) return e.getAsJsonObject();
        }
        return null;
    }

    String itemName(String itemcode) {
        JsonObject i = item(itemcode);
        return i == null ? "" : Json.s(i, "itemname");
    }

    String levelName(String itemcode, String levelcode) {
        JsonObject l = level(itemcode, levelcode);
        return l == null ? "" : Json.s(l, "levelname");
    }

    /** The id of an item at a level (the app sends it back as `grade`). */
    static String serviceItemCode(String itemcode, String levelcode) {
        return itemcode + levelcode;
    }

    /** {item, level} of a serviceItemCode, or null. */
    JsonObject[] byServiceItemCode(String code) {
        for (JsonObject i : items) {
            for (JsonElement e : Json.a(i, "levels")) {
                JsonObject l = e.getAsJsonObject();
                if (serviceItemCode(Json.s(i, "itemcode"), Json.s(l, "levelcode")).equals(code)) {
                    return new JsonObject[]{i, l};
                }
            }
        }
        return null;
    }

    /** Names of an org's items, joined. */
    String orgItemNames(JsonObject org) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : Json.a(org, "items")) names.add(itemName(e.getAsString()));
        return String.join("、", names);
    }

    JsonObject worker(String userid) {
        return find(workers, "userid", userid);
    }

    JsonObject workerByPhone(String phone) {
        return phone.isEmpty() ? null : find(workers, "loginname", phone);
    }

    List<JsonObject> workersOf(String orgid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : workers) {
            if (Json.s(w, "orgid").equals(orgid)) out.add(w);
        }
        return out;
    }

    JsonObject account(String phone, String usertype) {
        return accounts.get(phone + "|" + usertype);
    }

    /** The identity of a phone: the user's first, else the waiter's. */
    JsonObject identityOf(String phone) {
        JsonObject i = identities.get(phone + "|1");
        return i != null ? i : identities.get(phone + "|0");
    }

    String lastSmsCode(String phone) {
        JsonObject s = sms.get(phone);
        return s == null ? null : Json.s(s, "code");
    }

    JsonObject contract(String... ids) {
        for (String id : ids) {
            if (id == null || id.isEmpty()) continue;
            for (JsonObject c : contracts) {
                if (id.equals(Json.s(c, "constractid")) || id.equals(Json.s(c, "recordid"))
                        || id.equals(Json.s(c, "customerContractCode")) || id.equals(Json.s(c, "fullCustomerContractCode"))) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---- what is derived from workers

    int count(List<JsonObject> list, String key, String value) {
        int n = 0;
        for (JsonObject o : list) {
            if (Json.s(o, key).equals(value)) n++;
        }
        return n;
    }

    static int years(String date) {
        try {
            return Period.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    String age(JsonObject w) {
        return String.valueOf(years(Json.s(w, "birthday")));
    }

    String servicelife(JsonObject w) {
        return String.valueOf(Math.max(1, years(Json.s(w, "hiredate"))));
    }

    String gradeName(JsonObject w) {
        return levelName(Json.s(w, "itemcode"), Json.s(w, "levelcode"));
    }

    String photoUrl(JsonObject w) {
        return files.image("w-" + Json.s(w, "userid"), true);
    }

    String photoB64(JsonObject w) {
        return files.imageB64("w-" + Json.s(w, "userid"), true);
    }

    String orgImageB64(JsonObject org, String kind) {
        return files.imageB64("org-" + kind + Json.s(org, "orgid"), false);
    }

    /** The worker's resume page (rebuilt from the current data each time), its URL. */
    String resumeUrl(JsonObject w) {
        JsonObject org = org(Json.s(w, "orgid"));
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(photoUrl(w)).append("\" width=\"96\"/>");
        b.append("<p>服务单位：").append(Files.esc(org == null ? "" : Json.s(org, "orgname"))).append("</p>");
        b.append("<p>服务项目：").append(Files.esc(itemName(Json.s(w, "itemcode")))).append("（")
                .append(Files.esc(gradeName(w))).append("）</p>");
        b.append("<p>年龄：").append(age(w)).append("　从业：").append(servicelife(w)).append("年　信用分：")
                .append(Files.esc(Json.s(w, "creditscore"))).append("</p>");
        b.append("<p>技能：").append(Files.esc(Json.s(w, "skill"))).append("</p><h3>工作经历</h3><ul>");
        for (JsonElement e : Json.a(w, "experience")) b.append("<li>").append(Files.esc(e.getAsString())).append("</li>");
        b.append("</ul><h3>证书</h3><ul>");
        for (JsonElement e : Json.a(w, "certificates")) {
            b.append("<li>").append(Files.esc(Json.s(e.getAsJsonObject(), "certificateName"))).append("</li>");
        }
        b.append("</ul>");
        return files.page("resume/" + Json.s(w, "userid"), Json.s(w, "idname") + "的简历", b.toString());
    }

    JsonObject defaultAddress(String owner) {
        for (JsonObject a : addresses) {
            if (Json.s(a, "owner").equals(owner) && "Y".equals(Json.s(a, "defaultFlag"))) return a;
        }
        return null;
    }

    static String addressText(JsonObject a) {
        return Json.s(a, "provinceName") + Json.s(a, "cityName") + Json.s(a, "regionName") + Json.s(a, "address");
    }

    /** The viewer's collection uuid of (typeid, id), or "". */
    String collectUuid(String userid, String typeid, String id) {
        for (JsonObject c : collections) {
            if (Json.s(c, "userid").equals(userid) && Json.s(c, "typeid").equals(typeid) && Json.s(c, "collectid").equals(id)) {
                return Json.s(c, "uuid");
            }
        }
        return "";
    }

    /** Contracts served by a worker. */
    List<JsonObject> contractsOfWorker(String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contracts) {
            if (Json.s(c, "waiter").equals(userid)) out.add(c);
        }
        return out;
    }

    /** Average ratings of a worker's evaluated contracts: attitude, civility, health, punctuality, serviceskill. */
    double[] averages(String userid) {
        double[] sum = new double[5];
        int n = 0;
        for (JsonObject c : contractsOfWorker(userid)) {
            JsonObject e = evaluations.get(Json.s(c, "constractid"));
            if (e == null) continue;
            String[] keys = {"attitude", "civility", "health", "punctuality", "serviceskill"};
            for (int i = 0; i < 5; i++) sum[i] += e.get(keys[i]).getAsDouble();
            n++;
        }
        for (int i = 0; i < 5 && n > 0; i++) sum[i] = Math.round(sum[i] / n * 10) / 10.0;
        return sum;
    }

    /** Paging: items of 1-based page `pageNo` of size `size`. */
    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
