// Replacement of the app's backend (stand-in for servers that can't be had): what a user keeps —
// collections, browsing records, job applications, addresses (one default), appointments
// (create/change/cancel), daily sign-in, a waiter's uploaded certificates; plus the booking
// dictionaries and the region file.
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class UserDataApi {
    private static final String P = "/JZFWServer/";
    private final State st;

    UserDataApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        m.put(P + "front_myCollectCount.action", r -> count(r, st.collections, "collectCount"));
        m.put(P + "front_myCollectInfo.action", r -> list(r, st.collections, "collectInfo"));
        m.put(P + "front_myCollectRecord.action", this::collect);
        m.put(P + "front_myCollectDelete.action", r -> delete(r, st.collections));
        m.put(P + "front_myBrowseRecord.action", this::browse);
        m.put(P + "front_myBrowseCount.action", r -> count(r, st.browses, "browseCount"));
        m.put(P + "front_myBrowseInfo.action", r -> list(r, st.browses, "browseInfo"));
        m.put(P + "front_myBrowseDelete.action", r -> delete(r, st.browses));
        m.put(P + "front_myRecruitRecord.action", this::recruit);
        m.put(P + "front_myRecruitCount.action", r -> count(r, st.recruits, "recruitCount"));
        m.put(P + "front_myRecruitInfo.action", r -> list(r, st.recruits, "browseInfo"));
        m.put(P + "front_myRecruitDelete.action", r -> delete(r, st.recruits));
        m.put(P + "front_getAppointmentAddressList.action", this::addressList);
        m.put(P + "front_appointmentAddressSave.action", this::addressSave);
        m.put(P + "front_appointmentAddressUpdate.action", this::addressUpdate);
        m.put(P + "front_appointmentAddressDelete.action", this::addressDelete);
        m.put(P + "front_getBabyAgeAndServiceDate.action", r -> Json.ok("babyAgeArray", Json.arr(st.data.list("babyAges")),
                "serviceDateArray", Json.arr(st.data.list("serviceDates")), "sexArray", Json.arr(st.data.list("sexes"))));
        m.put(P + "front_getRegionCodeDownLoadUrl.action", this::regionUrl);
        m.put(P + "front_saveAppointmentInfo.action", this::appointmentSave);
        m.put(P + "front_getAppointmentList.action", this::appointmentList);
        m.put(P + "front_appointmentCanacel.action", this::appointmentCancel);
        m.put(P + "front_mySignInfo.action", this::signInfo);
        m.put(P + "front_mySignRecord.action", this::signRecord);
        m.put(P + "front_mySignContinuous.action", this::signContinuous);
        m.put(P + "front_mySignDelete.action", this::signDelete);
        m.put(P + "front_getUserInfoByLoginname.action", this::certificates);
        m.put(P + "front_saveCertificateByLoginname.action", this::certificateSave);
    }

    // ---- collections, browsing records, job applications: rows {uuid, userid, ...}, newest first

    private static List<JsonObject> of(List<JsonObject> rows, String userid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (Json.s(o, "userid").equals(userid)) out.add(o);
        }
        return out;
    }

    private JsonObject count(Req r, List<JsonObject> rows, String key) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        return Json.ok("message", Json.obj(key, of(rows, r.s("userid")).size()));
    }

    private JsonObject list(Req r, List<JsonObject> rows, String key) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        List<JsonObject> page = State.page(of(rows, r.s("userid")), r.i("pageNo", 1), Math.max(1, r.i("pageSize", 10)));
        return Json.ok("message", Json.obj(key, Json.arr(page)));
    }

    private JsonObject delete(Req r, List<JsonObject> rows) {
        String uuid = r.s("uuid");
        for (JsonObject o : rows) {
            if (!uuid.isEmpty() && Json.s(o, "uuid").equals(uuid) && Json.s(o, "userid").equals(r.s("userid"))) {
                rows.remove(o);
                return Json.ok("message", "删除成功");
            }
        }
        return Json.fail("未找到该记录");
    }

    /** The name of a collected/browsed target ("01" worker, "10" org), or null when there is none. */
    private String target(String typeid, String id) {
        JsonObject t = "01".equals(typeid) ? st.worker(id) : "10".equals(typeid) ? st.org(id) : null;
        return t == null ? null : Json.s(t, "01".equals(typeid) ? "idname" : "orgname");
    }

    private JsonObject collect(Req r) {
        String userid = r.s("userid"), typeid = r.s("typeid"), id = r.s("collectid");
        if (userid.isEmpty()) return Json.fail("请先登录");
        String name = target(typeid, id);
        if (name == null) return Json.fail("收藏对象不存在");
        String uuid = st.collectUuid(userid, typeid, id);
        if (uuid.isEmpty()) {
            uuid = st.newId("COL");
            st.collections.add(0, Json.obj("uuid", uuid, "userid", userid, "typeid", typeid, "collectid", id,
                    "collectname", r.s("collectname").isEmpty() ? name : r.s("collectname"), "collecturl", r.s("collecturl"),
                    "description", r.s("description"), "collecttime", State.now()));
        }
        return Json.ok("message", Json.obj("uuid", uuid));
    }

    private JsonObject browse(Req r) {
        String userid = r.s("userid"), typeid = r.s("typeid"), id = r.s("browseid");
        if (userid.isEmpty()) return Json.fail("请先登录");
        String name = target(typeid, id);
        if (name == null) return Json.fail("浏览对象不存在");
        st.browses.removeIf(o -> Json.s(o, "userid").equals(userid) && Json.s(o, "typeid").equals(typeid)
                && Json.s(o, "browseid").equals(id));
        st.browses.add(0, Json.obj("uuid", st.newId("BRO"), "userid", userid, "typeid", typeid, "browseid", id,
                "browsename", r.s("browsename").isEmpty() ? name : r.s("browsename"), "browseurl", "",
                "browsetime", State.now()));
        return Json.ok();
    }

    private JsonObject recruit(Req r) {
        String userid = r.s("userid");
        if (userid.isEmpty()) return Json.obj("code", "1", "message", Json.obj("msg", "请先登录"));
        if (r.s("name").isEmpty() || r.s("idnum").length() != 18) {
            return Json.obj("code", "1", "message", Json.obj("msg", "请填写正确的姓名和身份证号"));
        }
        if (State.find(st.orgs, "orgname", r.s("company")) == null) {
            return Json.obj("code", "1", "message", Json.obj("msg", "请选择应聘的家政单位"));
        }
        List<String> names = new ArrayList<>();
        for (String code : r.s("serviceitem").split(",")) {
            if (!st.itemName(code.trim()).isEmpty()) names.add(st.itemName(code.trim()));
        }
        if (names.isEmpty()) return Json.obj("code", "1", "message", Json.obj("msg", "请选择应聘的服务项目"));
        st.recruits.add(0, Json.obj("uuid", st.newId("REC"), "userid", userid, "name", r.s("name"), "idnum", r.s("idnum"),
                "company", r.s("company"), "itemdesc", String.join(",", names), "serviceitem", r.s("serviceitem"),
                "address", r.s("address"), "createTime", State.now()));
        return Json.obj("code", "0", "message", Json.obj("msg", "应聘信息已提交"));
    }

    // ---- addresses of B.loginname

    /** [province, city, district] region objects for the codes, or null. */
    private JsonObject[] region(String p, String c, String d) {
        for (JsonElement pe : Json.a(st.data.root, "regions")) {
            JsonObject po = pe.getAsJsonObject();
            if (!Json.s(po, "regionCode").equals(p)) continue;
            for (JsonElement ce : Json.a(po, "children")) {
                JsonObject co = ce.getAsJsonObject();
                if (!Json.s(co, "regionCode").equals(c)) continue;
                for (JsonElement de : Json.a(co, "children")) {
                    if (Json.s(de.getAsJsonObject(), "regionCode").equals(d)) return new JsonObject[]{po, co, de.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private List<JsonObject> addressesOf(String owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.addresses) {
            if (Json.s(a, "owner").equals(owner)) out.add(a);
        }
        return out;
    }

    private static JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("owner");
        return v;
    }

    private JsonObject addressList(Req r) {
        String owner = r.s("loginname");
        if (owner.isEmpty()) return Json.fail("请先登录");
        JsonArray out = new JsonArray();
        if ("Y".equals(r.s("defaultAddress"))) {
            JsonObject d = st.defaultAddress(owner);
            if (d != null) out.add(addressView(d));
        } else {
            for (JsonObject a : addressesOf(owner)) out.add(addressView(a));
        }
        return Json.ok("regionArray", out);
    }

    /** Sets the fields the request carries; null = fine, else the failure. */
    private JsonObject fill(JsonObject a, Req r) {
        String p = r.has("provinceCode") ? r.s("provinceCode") : Json.s(a, "provinceCode");
        String c = r.has("cityCode") ? r.s("cityCode") : Json.s(a, "cityCode");
        String d = r.has("regionCode") ? r.s("regionCode") : Json.s(a, "regionCode");
        JsonObject[] reg = region(p, c, d);
        if (reg == null) return Json.fail("请选择所在地区");
        String detail = r.has("detailAddress") ? r.s("detailAddress") : Json.s(a, "address");
        if (detail.isEmpty()) return Json.fail("请填写详细地址");
        a.addProperty("provinceCode", p);
        a.addProperty("provinceName", Json.s(reg[0], "regionName"));
        a.addProperty("cityCode", c);
        a.addProperty("cityName", Json.s(reg[1], "regionName"));
        a.addProperty("regionCode", d);
        a.addProperty("regionName", Json.s(reg[2], "regionName"));
        a.addProperty("address", detail);
        for (String k : new String[]{"contactName", "contactPhone", "originType"}) {
            if (r.has(k)) a.addProperty(k, r.s(k));
        }
        return null;
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject o : addressesOf(Json.s(a, "owner"))) o.addProperty("defaultFlag", o == a ? "Y" : "N");
    }

    private JsonObject addressSave(Req r) {
        String owner = r.s("loginname");
        if (owner.isEmpty()) return Json.fail("请先登录");
        JsonObject a = Json.obj("recordId", st.newId(""), "owner", owner, "contactName", "", "contactPhone", "",
                "defaultFlag", "N", "originType", "0");
        JsonObject bad = fill(a, r);
        if (bad != null) return bad;
        boolean first = addressesOf(owner).isEmpty();
        st.addresses.add(a);
        if (first || "Y".equals(r.s("defaultFlag"))) makeDefault(a);
        return Json.ok("message", "地址保存成功");
    }

    private JsonObject address(Req r) {
        for (JsonObject a : addressesOf(r.s("loginname"))) {
            if (Json.s(a, "recordId").equals(r.s("addressId"))) return a;
        }
        return null;
    }

    private JsonObject addressUpdate(Req r) {
        JsonObject a = address(r);
        if (a == null) return Json.fail("地址不存在");
        JsonObject copy = a.deepCopy();
        JsonObject bad = fill(copy, r);
        if (bad != null) return bad;
        for (String k : copy.keySet()) a.add(k, copy.get(k));
        if ("Y".equals(r.s("defaultFlag"))) makeDefault(a);
        if ("N".equals(r.s("defaultFlag"))) a.addProperty("defaultFlag", "N");
        return Json.ok("message", "地址修改成功");
    }

    private JsonObject addressDelete(Req r) {
        JsonObject a = address(r);
        if (a == null) return Json.fail("地址不存在");
        st.addresses.remove(a);
        return Json.ok("message", "地址删除成功");
    }

    private JsonObject regionUrl(Req r) {
        String version = st.data.s("regionVersion");
        if (version.equals(r.s("version"))) return Json.ok("download", "N", "downloadUrl", "", "version", version);
        return Json.ok("download", "Y", "downloadUrl", st.url + Files.PREFIX + "region.json", "version", version);
    }

    // ---- appointments of the user's phone: {appointId, owner, addressId, orgid, grade, ...}

    private String dictDesc(String list, String key) {
        JsonObject o = State.find(st.data.list(list), "key", key);
        return o == null ? "" : Json.s(o, "desc");
    }

    private JsonObject appointmentSave(Req r) {
        String owner = r.s("loginname");
        if (owner.isEmpty()) return Json.fail("请先登录");
        JsonObject addr = null;
        for (JsonObject a : addressesOf(owner)) {
            if (Json.s(a, "recordId").equals(r.s("addressid"))) addr = a;
        }
        if (addr == null) return Json.fail("请选择服务地址");
        if (st.org(r.s("orgid")) == null) return Json.fail("请选择服务机构");
        JsonObject[] il = st.byServiceItemCode(r.s("grade"));
        if (il == null) return Json.fail("请选择服务项目和等级");
        if (r.s("servicestarttime").isEmpty() && r.s("preproduction").isEmpty()) return Json.fail("请选择服务时间");
        JsonObject ap;
        if (r.has("appointid") && !r.s("appointid").isEmpty()) {
            ap = appointment(owner, r.s("appointid"));
            if (ap == null) return Json.fail("预约不存在");
            if (!"1".equals(Json.s(ap, "appointstatus"))) return Json.fail("该预约已不能修改");
        } else {
            ap = Json.obj("appointId", Integer.parseInt(st.newId("")), "owner", owner, "appointstatus", "1",
                    "createTime", State.now());
            st.appointments.add(0, ap);
        }
        for (String k : new String[]{"orgid", "neonate", "sex", "age", "servicestarttime", "serviceendtime", "grade",
                "preproduction", "serviceterm", "servicephone"}) {
            // a change keeps the booked worker unless servicephone names a worker (the app sends the contact's phone)
            if (!"servicephone".equals(k) || !ap.has(k) || st.workerByPhone(r.s(k)) != null) ap.addProperty(k, r.s(k));
        }
        ap.addProperty("addressId", Integer.parseInt(Json.s(addr, "recordId")));
        return Json.ok("message", "预约成功");
    }

    private JsonObject appointment(String owner, String id) {
        for (JsonObject a : st.appointments) {
            if (Json.s(a, "owner").equals(owner) && Json.s(a, "appointId").equals(id)) return a;
        }
        return null;
    }

    private JsonObject appointmentList(Req r) {
        String owner = r.s("loginname");
        if (owner.isEmpty()) return Json.fail("请先登录");
        JsonArray out = new JsonArray();
        for (JsonObject ap : st.appointments) {
            if (!Json.s(ap, "owner").equals(owner)) continue;
            JsonObject[] il = st.byServiceItemCode(Json.s(ap, "grade"));
            JsonObject item = il == null ? new JsonObject() : il[0], level = il == null ? new JsonObject() : il[1];
            JsonObject org = st.org(Json.s(ap, "orgid"));
            JsonObject addr = null;
            for (JsonObject a : st.addresses) {
                if (Json.s(a, "recordId").equals(Json.s(ap, "addressId"))) addr = a;
            }
            JsonObject waiter = st.workerByPhone(Json.s(ap, "servicephone"));
            boolean baby = "ys".equals(Json.s(item, "itemclasscode"));
            out.add(Json.obj("appointId", ap.get("appointId").getAsInt(), "addressId", ap.get("addressId").getAsInt(),
                    "neonate", "1".equals(Json.s(ap, "neonate")) ? 1 : 0, "serviceType", baby ? "1" : "0",
                    "appointstatus", Json.s(ap, "appointstatus"), "itemcode", Json.s(item, "itemcode"),
                    "itemdesc", Json.s(item, "itemname"), "itemclasscode", Json.s(item, "itemclasscode"),
                    "serviceitemcode", Json.s(ap, "grade"), "grade", Json.s(level, "levelname"),
                    "levelcode", Json.s(level, "levelcode"), "leveldesc", Json.s(level, "levelname"),
                    "orgid", Json.s(ap, "orgid"), "orgname", org == null ? "" : Json.s(org, "orgname"),
                    "sex", dictDesc("sexes", Json.s(ap, "sex")), "sexcode", Json.s(ap, "sex"),
                    "age", dictDesc("babyAges", Json.s(ap, "age")), "agecode", Json.s(ap, "age"),
                    "servicestarttime", Json.s(ap, "servicestarttime"), "serviceendtime", Json.s(ap, "serviceendtime"),
                    "preProduction", Json.s(ap, "preproduction"), "serviceterm", dictDesc("serviceDates", Json.s(ap, "serviceterm")),
                    "servicetermcode", Json.s(ap, "serviceterm"), "contactName", addr == null ? "" : Json.s(addr, "contactName"),
                    "contactPhone", addr == null ? "" : Json.s(addr, "contactPhone"),
                    "defaultAddrsss", addr == null ? "" : State.addressText(addr), "userName", waiter == null ? "" : Json.s(waiter, "idname"),
                    "createTime", Json.s(ap, "createTime")));
        }
        return Json.ok("appointmentArray", out);
    }

    private JsonObject appointmentCancel(Req r) {
        JsonObject ap = appointment(r.s("loginname"), r.s("appointid"));
        if (ap == null) return Json.fail("预约不存在");
        if (!"1".equals(Json.s(ap, "appointstatus"))) return Json.fail("该预约已不能取消");
        ap.addProperty("appointstatus", "2");
        return Json.ok("message", "预约已取消");
    }

    // ---- sign-in: one record a day

    /** The user's signed days (yyyy-MM-dd) → their records. */
    private TreeMap<String, JsonObject> signs(String userid) {
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject o : of(st.signs, userid)) days.put(Json.s(o, "signdate").substring(0, 10), o);
        return days;
    }

    private JsonObject signInfo(Req r) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        JsonObject days = new JsonObject();
        for (String d : signs(r.s("userid")).keySet()) {
            if (d.startsWith(r.s("month") + "-")) days.addProperty("_" + d.substring(8), d);
        }
        return Json.ok("message", Json.obj("signInfo", days));
    }

    private JsonObject signRecord(Req r) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        if (signs(r.s("userid")).containsKey(State.today())) return Json.obj("code", "2", "message", "今天已签到");
        st.signs.add(Json.obj("uuid", st.newId("S"), "typeid", r.s("typeid"), "userid", r.s("userid"),
                "signdate", State.now(), "action", r.s("action")));
        return Json.ok("message", "签到成功");
    }

    /** The run of signed days up to today (or yesterday), and the records of the last three days. */
    private JsonObject signContinuous(Req r) {
        if (r.s("userid").isEmpty()) return Json.fail("请先登录");
        TreeMap<String, JsonObject> days = signs(r.s("userid"));
        LocalDate d = LocalDate.now();
        if (!days.containsKey(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.containsKey(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        String from = LocalDate.now().minusDays(2).toString();
        return Json.ok("message", Json.obj("continuousSignCount", String.valueOf(n),
                "signInfo", Json.arr(days.tailMap(from).values())));
    }

    private JsonObject signDelete(Req r) {
        for (JsonObject o : of(st.signs, r.s("userid"))) {
            if (Json.s(o, "uuid").equals(r.s("uuid"))) {
                st.signs.remove(o);
                return Json.ok("message", "已撤销签到");
            }
        }
        return Json.fail("签到记录不存在");
    }

    // ---- a waiter's certificates (B.loginname): those on file, then those uploaded

    private JsonObject certificates(Req r) {
        JsonObject w = st.workerByPhone(r.s("loginname"));
        if (w == null) return Json.fail("未查询到服务人员信息");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.a(w, "certificates")) {
            JsonObject c = e.getAsJsonObject();
            out.add(Json.obj("recordid", Json.s(c, "recordid"), "certificateName", Json.s(c, "certificateName"),
                    "certificateTime", Json.s(c, "certificateTime"),
                    "certificatePic", st.files.imageB64("cert-" + Json.s(c, "recordid"), false)));
        }
        for (JsonObject c : st.uploadedCerts.getOrDefault(Json.s(w, "loginname"), new ArrayList<>())) out.add(c);
        return Json.ok("certlist", out);
    }

    private JsonObject certificateSave(Req r) {
        JsonObject w = st.workerByPhone(r.s("loginname"));
        if (w == null) return Json.fail("未查询到服务人员信息");
        if (r.s("certificateName").trim().isEmpty()) return Json.fail("请填写证书名称");
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(r.s("certificatePic"));
        } catch (IllegalArgumentException e) {
            pic = new byte[0];
        }
        if (pic.length == 0) return Json.fail("请上传证书照片");
        String id = st.newId("C");
        st.files.put("img/cert-" + id + ".jpg", pic, "image/jpeg");
        st.uploadedCerts.computeIfAbsent(Json.s(w, "loginname"), k -> new ArrayList<>()).add(Json.obj("recordid", id,
                "certificateName", r.s("certificateName").trim(), "certificateTime", State.today(),
                "certificatePic", Base64.getEncoder().encodeToString(pic)));
        return Json.ok("message", "上传成功");
    }
}
