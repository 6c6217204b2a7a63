// Stand-in for the backend's API (DMServiceAPI/V2) and its H5 pages: every answer is computed from StubData.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.StubData.arr;
import static stubserver.StubData.num;
import static stubserver.StubData.str;

class StubApi {

    private static final String PHONE = "^1[3-9][0-9]{9}$";
    private static final String OPEN = "open", NEW = "new", DONE = "done", TRANSFERRED = "transferred";
    private static final String ACCEPTED = "已接单", SETTLED = "已结算";
    /** Report (info) keys shown on the HandleDetail page, with their labels. */
    private static final String[] INFO_LABELS = {"canInstall", "可否安装(选项序号)", "installMethod", "安装方式",
            "glassType", "玻璃类型", "glassWidth", "玻璃宽", "glassHeight", "玻璃高", "boreDiameter", "开孔直径",
            "boreMaiginLeft", "开孔左边距", "boreMaiginTop", "开孔上边距", "community", "小区", "houseType", "户型",
            "houseArea", "面积", "adultNum", "成人数", "kidNum", "儿童数", "pipe", "管路(选项序号)",
            "windOutlet", "排风口(选项序号)", "draughtDistributingBox", "风箱(选项序号)", "noise", "噪音", "onlineControl", "在线控制"};

    private final StubData mData;
    private final String mImageHost;
    private final SecureRandom mRandom = new SecureRandom();
    /** Identify codes by phone: code, identifyNumber, expires (ms); "verified" until (ms) after a good check. */
    private final Map<String, JsonObject> mSms = new HashMap<>();
    private int mIdentifyNumber = 9000;

    StubApi(StubData data, String imageHost) {
        mData = data;
        mImageHost = imageHost;
    }

    /** One API call: name is the path's first segment without ".js.html"/".html"; p the key/value segments. */
    static class Call {
        String name;
        Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        String cookieUserId;
        String cookieSession;
        List<String> setCookies = new ArrayList<>();
    }

    String lastSmsCode(String phone) {
        synchronized (mData) {
            JsonObject s = mSms.get(phone);
            return s == null ? null : str(s, "code");
        }
    }

    JsonObject call(Call c) {
        synchronized (mData) {
            JsonObject r = new JsonObject();
            r.addProperty("statusCode", 200);
            switch (c.name) {
                case "login":
                    login(c, r);
                    return r;
                case "push_identify_code":
                    pushCode(c.p.get("telephone"), r);
                    return r;
                case "verify_identify_code":
                    verifyCode(c.p.get("telephone"), c.p.get("identifyCode"), c.p.get("identifyNumber"), r);
                    return r;
                case "change_password":
                    setPassword(c.p.get("telephone"), c.p.get("newPassword"), r);
                    return r;
                case "get_token":
                    token(r);
                    return r;
                default:
            }
            JsonObject u = mData.find("users", "userId", c.cookieUserId);
            if (u == null || flag(u, "frozen")) {
                return fail(r, 400);
            }
            // a login elsewhere has started a newer session (a request without the cookie goes by user_userId)
            if (c.cookieSession != null && !c.cookieSession.equals(str(u, "session"))) {
                return fail(r, 401);
            }
            userCall(c, u, r);
            return r;
        }
    }

    private void userCall(Call c, JsonObject u, JsonObject r) {
        JsonObject b = c.body;
        String uid = str(u, "userId");
        long now = now();
        switch (c.name) {
            case "changeUserIcon":
                if (str(b, "iconUrl").isEmpty() || !uid.equals(str(b, "userId"))) {
                    fail(r, 307);
                } else {
                    u.addProperty("icon", str(b, "iconUrl"));
                }
                break;
            case "my_workorder_list":
                taskList(u, r);
                break;
            case "memo_information": {
                JsonObject t = task(u, str(b, "taskId"), r, false);
                if (t != null) {
                    t.addProperty("memoInformation", str(b, "memoInformation"));
                    taskList(u, r);
                }
                break;
            }
            case "task_details": {
                JsonObject t = task(u, c.p.get("taskId"), r, false);
                if (t != null) {
                    taskDetail(t, r);
                }
                break;
            }
            case "get_active_list": {
                JsonObject o = mData.find("orders", "orderId", c.p.get("orderId"));
                if (o == null || task(u, str(o, "taskId"), r, false) == null) {
                    fail(r, 305);
                    break;
                }
                JsonArray data = new JsonArray();
                for (JsonObject d : activated(str(o, "orderId"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("sn", str(d, "sn"));
                    e.addProperty("traceableCode", str(d, "traceableCode"));
                    data.add(e);
                }
                r.add("data", data);
                break;
            }
            case "get_active_detail": {
                JsonObject d = mData.find("devices", "sn", c.p.get("sn"));
                if (d == null || num(d, "activeTime") == 0) {
                    fail(r, 305);
                    break;
                }
                JsonObject o = mData.find("orders", "orderId", str(d, "orderId"));
                r.addProperty("sn", str(d, "sn"));
                r.addProperty("traceableCode", str(d, "traceableCode"));
                r.addProperty("consumerTelephone", str(o, "consumerTelephone"));
                r.addProperty("connectTelephone", str(o, "connectPhone"));
                r.addProperty("connectName", str(o, "connectName"));
                r.addProperty("orderId", str(d, "orderId"));
                r.addProperty("activeTime", time("yyyy-MM-dd HH:mm", num(d, "activeTime")));
                r.addProperty("orderCreateTime", time("yyyy-MM-dd HH:mm", num(o, "orderCreateTime")));
                r.add("installPictures", arr(d, "installPictures").deepCopy());
                break;
            }
            case "transfer_task": {
                JsonObject t = task(u, str(b, "taskId"), r, true);
                if (t == null) {
                    break;
                }
                if (str(b, "dealDetails").trim().isEmpty()) {
                    fail(r, 202);
                } else if (SETTLED.equals(str(t, "taskStatus"))) {
                    fail(r, 308);
                } else {
                    t.addProperty("stage", TRANSFERRED);
                    t.addProperty("taskStatus", "已转单");
                    record(t, u, "转单：" + str(b, "dealDetails"));
                }
                break;
            }
            case "remote_complete_task": {
                JsonObject t = task(u, str(b, "taskId"), r, true);
                if (t == null) {
                    break;
                }
                String type = str(t, "taskType");
                if (!ACCEPTED.equals(str(t, "taskStatus")) || !(type.equals("勘察") || type.equals("维修") || type.endsWith("保养"))) {
                    fail(r, 307);
                } else {
                    t.addProperty("stage", DONE);
                    t.addProperty("taskStatus", "远程完工");
                    t.addProperty("taskCompleteTime", now);
                    record(t, u, "远程完工：" + str(b, "dealDetails"));
                }
                break;
            }
            case "new_task_list": {
                JsonArray list = new JsonArray();
                for (JsonObject t : tasks(uid, NEW)) {
                    JsonObject e = new JsonObject();
                    copy(t, e, "taskId", "taskType", "serviceProvince", "serviceCity", "serviceAddress", "taskDetails");
                    e.add("maintenanceProduct", deviceProducts(t));
                    e.add("orderData", orderData(t));
                    list.add(e);
                }
                r.add("taskList", list);
                break;
            }
            case "receive_all_new_task_list":
                for (JsonObject t : tasks(uid, NEW)) {
                    t.addProperty("stage", OPEN);
                    t.addProperty("taskStatus", ACCEPTED);
                    JsonObject o = mData.find("orders", "orderId", str(t, "orderId"));
                    if (o != null) {
                        o.addProperty("taskStatus", ACCEPTED);
                    }
                }
                break;
            case "complete_task":
                complete(u, b, r);
                break;
            case "handle_register": {
                JsonObject t = task(u, str(b, "taskId"), r, true);
                if (t != null) {
                    saveReport(t, b);
                    record(t, u, str(b, "dealDetails"));
                }
                break;
            }
            case "add_active_pic": {
                JsonObject d = mData.find("devices", "sn", str(b, "sn"));
                if (d == null || num(d, "activeTime") == 0) {
                    fail(r, 305);
                } else {
                    d.add("installPictures", arr(b, "installPictures").deepCopy());
                }
                break;
            }
            case "get_product_info": {
                JsonObject d = mData.find("devices", "sn", c.p.get("sn"));
                if (d == null) {
                    fail(r, 312);
                    break;
                }
                JsonObject data = new JsonObject();
                copy(d, data, "sn", "productId", "productModel");
                data.addProperty("productModelStr", str(mData.find("products", "productModel", str(d, "productModel")), "productModelStr"));
                r.add("data", data);
                break;
            }
            case "active_device":
                activate(u, c.p, b, r);
                break;
            case "report_location": {
                JsonObject loc = new JsonObject();
                loc.addProperty("workStatus", str(b, "workStatus"));
                try {
                    JsonObject l = new JsonParser().parse(str(b, "location")).getAsJsonObject();
                    loc.addProperty("latitude", str(l, "latitude"));
                    loc.addProperty("longitude", str(l, "longitude"));
                } catch (RuntimeException e) {
                    loc.addProperty("location", str(b, "location"));
                }
                loc.addProperty("time", now);
                u.add("location", loc);
                break;
            }
            case "get_current_user_realName":
                copy(u, r, "realName", "dealerName", "icon");
                break;
            case "change_old_password":
                if (!str(u, "password").equalsIgnoreCase(c.p.get("oldPassword"))) {
                    fail(r, 315);
                } else if (!md5(c.p.get("newPassword"))) {
                    fail(r, 307);
                } else {
                    u.addProperty("password", c.p.get("newPassword").toLowerCase(Locale.ROOT));
                }
                break;
            case "get_consumer_info": {
                JsonObject con = mData.find("consumers", "consumerTelephone", c.p.get("consumerTelephone"));
                if (con != null) {
                    for (Map.Entry<String, JsonElement> e : con.entrySet()) {
                        r.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
                break;
            }
            case "get_history_task_list": {
                List<JsonObject> done = tasks(uid, DONE);
                sort(done, "taskCompleteTime");
                JsonArray list = new JsonArray();
                for (JsonObject t : page(done, c.p, r)) {
                    JsonObject e = new JsonObject();
                    copy(t, e, "taskId", "taskType", "consumerName");
                    e.addProperty("taskCreateTime", num(t, "taskCreateTime"));
                    e.addProperty("taskCompleteTime", num(t, "taskCompleteTime"));
                    e.add("maintenanceProduct", deviceProducts(t));
                    e.add("orderData", orderData(t));
                    list.add(e);
                }
                r.add("taskList", list);
                break;
            }
            case "get_history_order_list": {
                List<JsonObject> orders = mData.where("orders", "userId", uid);
                sort(orders, "orderCreateTime");
                JsonArray data = new JsonArray();
                for (JsonObject o : page(orders, c.p, r)) {
                    data.add(orderView(o));
                }
                r.add("data", data);
                break;
            }
            case "install_audit": {
                List<JsonObject> logs = mData.where("activeLogs", "userId", uid);
                sort(logs, "activeTime");
                JsonArray data = new JsonArray();
                for (JsonObject l : page(logs, c.p, r)) {
                    JsonObject e = new JsonObject();
                    copy(l, e, "activeLogId", "sn", "traceableCode");
                    e.addProperty("activeTime", num(l, "activeTime"));
                    e.addProperty("auditStatus", str(l, "auditStatus"));
                    data.add(e);
                }
                r.add("data", data);
                break;
            }
            case "add_product": {
                JsonArray data = new JsonArray();
                for (JsonElement e : mData.list("products")) {
                    data.add(e.deepCopy());
                }
                r.add("data", data);
                break;
            }
            case "get_province_city":
                r.add("data", mData.list("regions").deepCopy());
                break;
            case "get_salesman_list": {
                JsonArray data = new JsonArray();
                for (JsonObject s : mData.where("salesmen", "dealerName", str(u, "dealerName"))) {
                    JsonObject e = new JsonObject();
                    copy(s, e, "salesmanId", "salesmanName");
                    data.add(e);
                }
                r.add("data", data);
                break;
            }
            case "create_order":
                createOrder(u, b, r);
                break;
            case "get_order_info": {
                JsonObject d = mData.find("devices", "sn", c.p.get("deviceSN"));
                JsonObject o = d == null ? null : mData.find("orders", "orderId", str(d, "orderId"));
                if (o == null) {
                    fail(r, 312);
                } else {
                    merge(r, orderView(o));
                }
                break;
            }
            case "get_relation_order": {
                JsonObject t = task(u, c.p.get("taskId"), r, false);
                if (t != null) {
                    r.add("orderData", orderData(t));
                }
                break;
            }
            case "get_maintain_detail": {
                JsonObject t = task(u, c.p.get("taskId"), r, false);
                if (t != null) {
                    JsonArray data = new JsonArray();
                    for (JsonElement e : devices(t)) {
                        e.getAsJsonObject().remove("productId");
                        data.add(e);
                    }
                    r.add("data", data);
                }
                break;
            }
            case "report_service_cost":
                serviceCost(u, b, r);
                break;
            case "add_consumer": {
                String phone = str(b, "consumerTelephone");
                if (!phone.matches(PHONE) || str(b, "consumerName").isEmpty()) {
                    fail(r, 202);
                    break;
                }
                JsonObject con = mData.find("consumers", "consumerTelephone", phone);
                if (con == null) {
                    con = new JsonObject();
                    mData.list("consumers").add(con);
                }
                merge(con, b);
                break;
            }
            case "get_register_info": {
                JsonObject t = task(u, str(b, "taskId"), r, false);
                if (t == null) {
                    break;
                }
                JsonObject data = t.has("register") ? t.getAsJsonObject("register").deepCopy() : new JsonObject();
                String type = str(t, "taskType");
                if (!type.contains("勘察") && !type.contains("验收")) {
                    // only survey and acceptance forms have an info block; the app restores the others' text without one
                    data.remove("info");
                } else if (data.has("info")) {
                    JsonObject info = data.getAsJsonObject("info");
                    info.addProperty("taskId", num(t, "taskId"));
                    info.addProperty("orderId", num(t, "orderId"));
                }
                r.add("data", data);
                break;
            }
            case "get_money_info":
                moneyInfo(c.p.get("deviceSN"), r);
                break;
            default:
                fail(r, 404);
                r.addProperty("msg", "unknown request " + c.name);
        }
    }

    // ---- session and password

    private void login(Call c, JsonObject r) {
        String phone = c.p.get("telephone");
        JsonObject u = mData.find("users", "telephone", phone);
        if (phone == null || !phone.matches(PHONE)) {
            fail(r, 201);
        } else if (u == null) {
            fail(r, 301);
        } else if (!str(u, "password").equalsIgnoreCase(c.p.get("password"))) {
            fail(r, 302);
        } else if (flag(u, "frozen")) {
            fail(r, 303);
        } else {
            u.add("device", c.body.deepCopy());
            u.addProperty("loginTime", now());
            u.addProperty("session", Long.toHexString(mRandom.nextLong()));
            c.setCookies.add("user_userId=" + str(u, "userId") + "; Path=/");
            c.setCookies.add("sessionId=" + str(u, "session") + "; Path=/");
            taskList(u, r);
        }
    }

    private JsonObject smsUser(String phone, JsonObject r) {
        JsonObject u = mData.find("users", "telephone", phone);
        if (phone == null || !phone.matches(PHONE)) {
            fail(r, 201);
        } else if (u == null) {
            fail(r, 310);
        } else if (flag(u, "frozen")) {
            fail(r, 303);
        } else {
            return u;
        }
        return null;
    }

    private void pushCode(String phone, JsonObject r) {
        if (smsUser(phone, r) == null) {
            return;
        }
        JsonObject s = new JsonObject();
        s.addProperty("code", String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000)));
        s.addProperty("identifyNumber", String.valueOf(++mIdentifyNumber));
        s.addProperty("expires", System.currentTimeMillis() + 5 * 60 * 1000);
        mSms.put(phone, s);
        // The code is only printed to this server's console, along with its identifyNumber, and no
        // message reaches the phone, so a tester reads it from the log or through lastSmsCode; a
        // real identify-code call would deliver it by SMS.
        System.out.println("stubserver SMS to " + phone + ": 验证码 " + str(s, "code") + " (identifyNumber " + mIdentifyNumber + ")");
        r.addProperty("identifyNumber", str(s, "identifyNumber"));
    }

    private void verifyCode(String phone, String code, String number, JsonObject r) {
        if (smsUser(phone, r) == null) {
            return;
        }
        JsonObject s = mSms.get(phone);
        if (s == null || s.has("verified") || num(s, "expires") < System.currentTimeMillis()) {
            fail(r, 311);
        } else if (!str(s, "code").equals(code) || (number != null && !str(s, "identifyNumber").equals(number))) {
            fail(r, 304);
        } else {
            s.addProperty("verified", System.currentTimeMillis() + 10 * 60 * 1000);
        }
    }

    private void setPassword(String phone, String md5, JsonObject r) {
        JsonObject u = smsUser(phone, r);
        if (u == null) {
            return;
        }
        JsonObject s = mSms.get(phone);
        if (s == null || num(s, "verified") < System.currentTimeMillis() || !md5(md5)) {
            fail(r, 307);
        } else {
            u.addProperty("password", md5.toLowerCase(Locale.ROOT));
            s.addProperty("verified", 0);
        }
    }

    private void token(JsonObject r) {
        // The key id, secret and security token are random hex under the usual
        // temporary-credential field names, so the answer only has the shape of an upload token
        // and grants no access to any real storage service.
        r.addProperty("AccessKeyId", "STS.stub" + hex(8));
        r.addProperty("AccessKeySecret", hex(20));
        r.addProperty("SecurityToken", hex(32));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        r.addProperty("Expiration", f.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
    }

    // ---- tasks

    /** The user's task by id; else 305 (or 309 when forWork and it was transferred). */
    private JsonObject task(JsonObject u, String taskId, JsonObject r, boolean forWork) {
        JsonObject t = mData.find("tasks", "taskId", taskId);
        if (t != null && str(t, "userId").equals(str(u, "userId"))) {
            if (OPEN.equals(str(t, "stage"))) {
                return t;
            }
            if (forWork && TRANSFERRED.equals(str(t, "stage"))) {
                fail(r, 309);
                return null;
            }
        }
        fail(r, 305);
        return null;
    }

    private List<JsonObject> tasks(String userId, String stage) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : mData.where("tasks", "userId", userId)) {
            if (stage.equals(str(t, "stage"))) {
                out.add(t);
            }
        }
        return out;
    }

    private void taskList(JsonObject u, JsonObject r) {
        String uid = str(u, "userId");
        long today = startOfToday();
        List<JsonObject> open = tasks(uid, OPEN);
        sort(open, "taskCreateTime");
        int completed = 0, activated = 0;
        for (JsonObject t : tasks(uid, DONE)) {
            completed += num(t, "taskCompleteTime") >= today ? 1 : 0;
        }
        for (JsonObject d : mData.where("devices", "activeUserId", uid)) {
            activated += num(d, "activeTime") >= today ? 1 : 0;
        }
        r.addProperty("pendingCount", open.size());
        r.addProperty("todayCompleteCount", completed);
        r.addProperty("todayActivateCount", activated);
        r.addProperty("freshTaskCount", tasks(uid, NEW).size());
        JsonArray list = new JsonArray();
        for (JsonObject t : open) {
            JsonObject e = new JsonObject();
            copy(t, e, "taskId", "taskType", "consumerName", "consumerTelephone", "serviceProvince", "serviceCity",
                    "serviceAddress", "memoInformation");
            e.addProperty("taskCreateTime", num(t, "taskCreateTime"));
            e.add("maintenanceProduct", deviceProducts(t));
            e.add("orderData", orderData(t));
            list.add(e);
        }
        r.add("taskList", list);
    }

    private void taskDetail(JsonObject t, JsonObject r) {
        JsonObject o = mData.find("orders", "orderId", str(t, "orderId"));
        copy(t, r, "taskId", "taskCode", "taskType", "taskStatus", "consumerName", "consumerTelephone", "serviceProvince",
                "serviceCity", "serviceAddress", "taskDetails", "orderId", "remark", "planServiceTime", "planServiceTimeEnd",
                "billerName", "billerTel", "ok", "installType", "glassWidth", "glassHeight", "glassType", "holeR", "holeX", "holeY");
        r.addProperty("taskCreateTime", num(t, "taskCreateTime"));
        r.addProperty("dealerName", str(o, "dealerName"));
        r.addProperty("orderCreateTime", num(o, "orderCreateTime"));
        r.addProperty("orderRemark", str(o, "orderRemark"));
        r.addProperty("activeCount", o == null ? 0 : activated(str(o, "orderId")).size());
        r.addProperty("totalCount", totalCount(o));
        r.add("handleRegister", arr(t, "handleRegister").deepCopy());
        r.add("maintenanceProduct", devices(t));
        r.add("orderData", orderData(t));
    }

    private void complete(JsonObject u, JsonObject b, JsonObject r) {
        JsonObject t = task(u, str(b, "taskId"), r, true);
        if (t == null) {
            return;
        }
        String type = str(t, "taskType");
        JsonObject info = b.has("info") && b.get("info").isJsonObject() ? b.getAsJsonObject("info") : new JsonObject();
        JsonObject o = mData.find("orders", "orderId", str(t, "orderId"));
        boolean install = type.equals("安装") || type.equals("带货安装") || type.equals("主机安装");
        if ((type.contains("验收") && str(info, "sign").isEmpty())
                || (type.equals("勘察") && str(info, "canInstall").isEmpty() && str(b, "ok").isEmpty())
                || ((type.endsWith("保养") || type.equals("维修")) && !SETTLED.equals(str(t, "taskStatus")))
                || (install && o != null && activated(str(o, "orderId")).size() < totalCount(o))) {
            fail(r, 307);
            return;
        }
        saveReport(t, b);
        t.addProperty("stage", DONE);
        t.addProperty("taskStatus", "已完成");
        t.addProperty("taskCompleteTime", now());
        if (o != null) {
            o.addProperty("taskStatus", "已完成");
        }
    }

    /** Keeps a complete/handle body for get_register_info; survey answers also go to the detail fields. */
    private void saveReport(JsonObject t, JsonObject b) {
        JsonObject reg = new JsonObject();
        reg.addProperty("taskId", str(t, "taskId"));
        reg.addProperty("dealDetails", str(b, "dealDetails"));
        reg.add("dealPictures", arr(b, "dealPictures").deepCopy());
        JsonObject info = b.has("info") && b.get("info").isJsonObject() ? b.getAsJsonObject("info").deepCopy() : null;
        reg.add("info", info);
        t.add("register", reg);
        String[][] map = {{"canInstall", "ok"}, {"installMethod", "installType"}, {"glassType", "glassType"},
                {"glassWidth", "glassWidth"}, {"glassHeight", "glassHeight"}, {"boreDiameter", "holeR"},
                {"boreMaiginLeft", "holeX"}, {"boreMaiginTop", "holeY"}};
        for (String[] m : map) {
            if (info != null && info.has(m[0])) {
                t.addProperty(m[1], str(info, m[0]));
            }
            if (b.has(m[1])) {
                t.addProperty(m[1], str(b, m[1]));
            }
        }
    }

    private void record(JsonObject t, JsonObject u, String details) {
        JsonObject h = new JsonObject();
        h.addProperty("dealTime", String.valueOf(now()));
        h.addProperty("dealDetails", details);
        h.addProperty("userName", str(u, "realName"));
        h.addProperty("dealerName", str(u, "dealerName"));
        if (!t.has("handleRegister")) {
            t.add("handleRegister", new JsonArray());
        }
        t.getAsJsonArray("handleRegister").add(h);
    }

    /** The task's devices as MaintenanceProductBean entries. */
    private JsonArray devices(JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement sn : arr(t, "maintenanceSN")) {
            JsonObject d = mData.find("devices", "sn", sn.getAsString());
            JsonObject p = mData.find("products", "productModel", str(d, "productModel"));
            JsonObject e = new JsonObject();
            e.addProperty("productId", str(d, "productId"));
            e.addProperty("productTypeModel", str(d, "productModel"));
            e.addProperty("productTypeName", str(p, "productTypeName"));
            copy(d, e, "sn", "nickname", "roomname", "traceableCode");
            out.add(e);
        }
        return out;
    }

    /** The task's devices counted by model, as ProductBean entries. */
    private JsonArray deviceProducts(JsonObject t) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement sn : arr(t, "maintenanceSN")) {
            String model = str(mData.find("devices", "sn", sn.getAsString()), "productModel");
            counts.put(model, counts.containsKey(model) ? counts.get(model) + 1 : 1);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("productModel", e.getKey());
            p.addProperty("productModelStr", str(mData.find("products", "productModel", e.getKey()), "productModelStr"));
            p.addProperty("productCount", e.getValue());
            out.add(p);
        }
        return out;
    }

    private JsonArray orderData(JsonObject t) {
        return arr(mData.find("orders", "orderId", str(t, "orderId")), "orderData").deepCopy();
    }

    private static int totalCount(JsonObject o) {
        int n = 0;
        for (JsonElement p : arr(o, "orderData")) {
            n += (int) num(p.getAsJsonObject(), "productCount");
        }
        return n;
    }

    // ---- devices and orders

    private List<JsonObject> activated(String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : mData.where("devices", "orderId", orderId)) {
            if (num(d, "activeTime") > 0) {
                out.add(d);
            }
        }
        sort(out, "activeTime");
        Collections.reverse(out);
        return out;
    }

    private void activate(JsonObject u, Map<String, String> p, JsonObject b, JsonObject r) {
        JsonObject o = mData.find("orders", "orderId", p.get("orderId"));
        JsonObject t = o == null ? null : mData.find("tasks", "taskId", str(o, "taskId"));
        JsonObject d = mData.find("devices", "sn", p.get("deviceSN"));
        boolean inOrder = false;
        for (JsonElement e : arr(o, "orderData")) {
            inOrder |= str(e.getAsJsonObject(), "productModel").equals(str(d, "productModel"));
        }
        String msg = null;
        if (t == null || !str(t, "userId").equals(str(u, "userId")) || !OPEN.equals(str(t, "stage"))) {
            msg = "订单不存在或工单不属于您";
        } else if (d == null) {
            msg = "设备SN不存在：" + p.get("deviceSN");
        } else if (num(d, "activeTime") > 0) {
            msg = "该设备已经激活";
        } else if (!inOrder) {
            msg = "设备型号" + str(d, "productModel") + "不在此订单中";
        } else if (!str(d, "productId").equals(p.get("productId"))) {
            msg = "产品编号与设备不符";
        } else if (p.get("appTelephone") == null || !p.get("appTelephone").matches("[0-9]{11}")) {
            msg = "绑定手机号不正确";
        } else if (activated(str(o, "orderId")).size() >= totalCount(o)) {
            msg = "此订单的设备已全部激活";
        }
        if (msg != null) {
            fail(r, 666);
            r.addProperty("msg", msg);
            return;
        }
        long now = now();
        String code = p.get("traceableCode") == null ? "" : p.get("traceableCode");
        d.addProperty("orderId", str(o, "orderId"));
        d.addProperty("traceableCode", code);
        d.addProperty("appTelephone", p.get("appTelephone"));
        d.addProperty("activeTime", now);
        d.addProperty("warrantyEnd", now + 365L * 24 * 3600);
        d.addProperty("activeUserId", str(u, "userId"));
        d.add("installPictures", arr(b, "installPictures").deepCopy());
        JsonObject log = new JsonObject();
        log.addProperty("activeLogId", mData.nextId("activeLogs", "activeLogId"));
        log.addProperty("sn", str(d, "sn"));
        log.addProperty("traceableCode", code);
        log.addProperty("activeTime", now);
        log.addProperty("auditStatus", "待审核");
        log.addProperty("userId", str(u, "userId"));
        log.addProperty("orderId", str(o, "orderId"));
        JsonArray audits = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("time", now);
        a.addProperty("person", str(u, "realName"));
        a.addProperty("content", "提交激活");
        audits.add(a);
        log.add("auditRecords", audits);
        mData.list("activeLogs").add(log);
        r.addProperty("activeLogId", str(log, "activeLogId"));
    }

    private void moneyInfo(String sn, JsonObject r) {
        JsonObject d = mData.find("devices", "sn", sn);
        if (d == null) {
            fail(r, 312);
            return;
        }
        long active = num(d, "activeTime"), end = num(d, "warrantyEnd");
        boolean warranty = active > 0 && end > now();
        List<JsonObject> tickets = freeTickets(sn);
        JsonArray types = new JsonArray();
        for (JsonElement e : mData.list("serviceTypes")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(st, o, "name", "cost", "payer");
            if (warranty && st.has("warrantyFree")) {
                o.addProperty("cost", "0.00");
                o.addProperty("payer", "公司");
            }
            JsonArray ts = new JsonArray();
            if (st.has("useTicket")) {
                for (JsonObject w : tickets) {
                    JsonObject tk = new JsonObject();
                    tk.addProperty("name", str(w, "name"));
                    tk.addProperty("cost", "0.00");
                    tk.addProperty("payer", "公司");
                    ts.add(tk);
                }
                if (ts.size() > 0) {
                    o.addProperty("cost", "");
                }
            }
            o.add("tickets", ts);
            types.add(o);
        }
        r.add("types", types);
        r.addProperty("guarantee", active == 0 ? "未激活" : warranty ? "保修期内（至" + time("yyyy-MM-dd", end) + "）"
                : "已过保修期（" + time("yyyy-MM-dd", end) + "到期）");
        r.addProperty("activeTime", active * 1000);
        r.addProperty("nickName", str(d, "nickname"));
    }

    private List<JsonObject> freeTickets(String sn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : mData.where("washTickets", "sn", sn)) {
            if (!flag(w, "used")) {
                out.add(w);
            }
        }
        return out;
    }

    private void serviceCost(JsonObject u, JsonObject b, JsonObject r) {
        JsonObject t = task(u, str(b, "taskId"), r, true);
        if (t == null) {
            return;
        }
        String type = str(t, "taskType");
        JsonArray records = arr(b, "costRecord");
        boolean ok = ACCEPTED.equals(str(t, "taskStatus")) && (type.endsWith("保养") || type.equals("维修"))
                && records.size() > 0 && str(b, "cost").matches("[0-9]+(\\.[0-9]{1,2})?");
        Map<String, Integer> need = new HashMap<>();
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject d = mData.find("devices", "sn", str(rec, "deviceSN"));
            ok &= d != null && num(d, "activeTime") > 0 && arr(rec, "serviceItems").size() > 0;
            if ("washTicket".equals(str(rec, "deductionTicket"))) {
                String sn = str(rec, "deviceSN");
                need.put(sn, need.containsKey(sn) ? need.get(sn) + 1 : 1);
            }
        }
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            ok &= freeTickets(e.getKey()).size() >= e.getValue();
        }
        if (!ok) {
            fail(r, 307);
            return;
        }
        int used = 0;
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            for (JsonObject w : freeTickets(e.getKey()).subList(0, e.getValue())) {
                w.addProperty("used", true);
                w.addProperty("taskId", str(t, "taskId"));
                used++;
            }
        }
        JsonObject cost = new JsonObject();
        cost.addProperty("cost", str(b, "cost"));
        cost.addProperty("time", now());
        cost.addProperty("maintenancePerson", str(u, "realName"));
        cost.addProperty("washTicket", used);
        cost.add("costRecord", records.deepCopy());
        t.add("serviceCost", cost);
        t.addProperty("taskStatus", SETTLED);
        r.addProperty("maintenancePerson", str(u, "realName"));
        r.addProperty("washTicket", used);
        r.addProperty("cost", str(b, "cost"));
    }

    private void createOrder(JsonObject u, JsonObject b, JsonObject r) {
        for (String k : new String[]{"consumerName", "consumerTelephone", "deliveryMethod", "serviceProvince", "serviceCity",
                "serviceAddress", "orderCost", "connectName", "connectPhone"}) {
            if (str(b, k).trim().isEmpty()) {
                fail(r, 202);
                return;
            }
        }
        JsonArray items = arr(b, "orderData");
        String msg = items.size() == 0 ? "请选择产品" : null;
        JsonArray data = new JsonArray();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = mData.find("products", "productModel", str(in, "productModel"));
            if (p == null || num(in, "productCount") < 1) {
                msg = "产品不存在或数量不正确：" + str(in, "productModel");
                break;
            }
            JsonObject item = new JsonObject();
            copy(p, item, "productId", "productModel", "productModelStr");
            item.addProperty("productCount", num(in, "productCount"));
            data.add(item);
        }
        String salesman = str(b, "salesmanId").isEmpty() ? str(u, "userId") : str(b, "salesmanId");
        if (msg == null && mData.find("salesmen", "salesmanId", salesman) == null && mData.find("users", "userId", salesman) == null) {
            msg = "业务员不存在";
        }
        if (msg == null && !str(b, "orderCost").matches("[0-9]+(\\.[0-9]{1,2})?")) {
            msg = "订单金额不正确";
        }
        if (msg != null) {
            fail(r, 307);
            r.addProperty("msg", msg);
            return;
        }
        long now = now();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", mData.nextId("orders", "orderId"));
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("salesmanId", salesman);
        o.addProperty("taskId", mData.nextId("tasks", "taskId"));
        o.addProperty("dealerName", str(u, "dealerName"));
        o.addProperty("orderCreateTime", now);
        copy(b, o, "consumerName", "consumerTelephone", "deliveryMethod", "orderCost", "orderRemark", "planInstallTime",
                "planInstallTimeEnd", "connectName", "connectPhone");
        o.addProperty("deliveryProvince", str(b, "serviceProvince"));
        o.addProperty("deliveryCity", str(b, "serviceCity"));
        o.addProperty("deliveryCounty", str(b, "serviceCounty"));
        o.addProperty("deliveryAddress", str(b, "serviceAddress"));
        o.addProperty("taskStatus", "待接单");
        o.add("orderData", data);
        mData.list("orders").add(o);
        // The order becomes a new installation task for this technician (new_task_list).
        JsonObject t = new JsonObject();
        t.addProperty("taskId", str(o, "taskId"));
        t.addProperty("taskCode", "AZ" + time("yyyyMMdd", now) + str(o, "taskId"));
        t.addProperty("userId", str(u, "userId"));
        t.addProperty("stage", NEW);
        t.addProperty("taskType", "安装");
        t.addProperty("taskStatus", "待接单");
        t.addProperty("taskCreateTime", now);
        copy(b, t, "consumerName", "consumerTelephone", "serviceProvince", "serviceCity");
        t.addProperty("serviceAddress", str(b, "serviceCounty") + str(b, "serviceAddress"));
        t.addProperty("taskDetails", "新订单安装：" + str(b, "deliveryMethod"));
        t.addProperty("orderId", str(o, "orderId"));
        t.addProperty("planServiceTime", seconds(str(b, "planInstallTime")));
        t.addProperty("planServiceTimeEnd", seconds(str(b, "planInstallTimeEnd")));
        t.addProperty("billerName", str(u, "realName"));
        t.addProperty("billerTel", str(u, "telephone"));
        t.add("maintenanceSN", new JsonArray());
        t.add("handleRegister", new JsonArray());
        mData.list("tasks").add(t);
        merge(r, orderView(o));
    }

    /** An order as OrderDataBackBean (and history order row) keys. */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        copy(o, v, "orderId", "consumerName", "consumerTelephone", "deliveryProvince", "deliveryCity", "deliveryCounty",
                "deliveryAddress", "planInstallTime", "planInstallTimeEnd", "taskId", "deliveryMethod", "orderCost", "userId",
                "orderRemark");
        JsonObject t = mData.find("tasks", "taskId", str(o, "taskId"));
        v.addProperty("taskStatus", t != null ? str(t, "taskStatus") : str(o, "taskStatus"));
        v.addProperty("orderCreateTime", num(o, "orderCreateTime"));
        v.add("orderData", arr(o, "orderData").deepCopy());
        return v;
    }

    // ---- H5 pages (no session: the WebView has no cookies)

    String page(String name, Map<String, String> p) {
        synchronized (mData) {
            StringBuilder h = new StringBuilder();
            JsonObject t = mData.find("tasks", "taskId", p.get("taskId"));
            JsonObject o = mData.find("orders", "orderId", p.get("orderId"));
            JsonObject l = mData.find("activeLogs", "activeLogId", p.get("activeLogId"));
            switch (name) {
                case "HistoryTaskDetail":
                    if (t == null) {
                        return html("工单详情", "<p>工单不存在</p>");
                    }
                    rows(h, "工单编号", str(t, "taskCode"), "工单类型", str(t, "taskType"), "工单状态", str(t, "taskStatus"),
                            "客户", str(t, "consumerName") + " " + str(t, "consumerTelephone"),
                            "地址", str(t, "serviceProvince") + str(t, "serviceCity") + str(t, "serviceAddress"),
                            "创建时间", time("yyyy-MM-dd HH:mm", num(t, "taskCreateTime")),
                            "完成时间", num(t, "taskCompleteTime") == 0 ? "" : time("yyyy-MM-dd HH:mm", num(t, "taskCompleteTime")),
                            "工单描述", str(t, "taskDetails"));
                    if (t.has("serviceCost")) {
                        button(h, "SettleAccount", "结算详情");
                    }
                    if (arr(t, "maintenanceSN").size() > 0) {
                        button(h, "MaintainDetail", "维保产品详情");
                    }
                    button(h, "HandleDetail", "工单处理过程");
                    return html("工单详情", h.toString());
                case "SettleAccount": {
                    JsonObject c = t == null ? null : t.getAsJsonObject("serviceCost");
                    if (c == null) {
                        return html("结算详情", "<p>暂无结算记录</p>");
                    }
                    rows(h, "维保人员", str(c, "maintenancePerson"), "结算时间", time("yyyy-MM-dd HH:mm", num(c, "time")),
                            "实收金额", str(c, "cost") + " 元", "清洗抵扣券", "x " + str(c, "washTicket"));
                    for (JsonElement e : arr(c, "costRecord")) {
                        JsonObject rec = e.getAsJsonObject();
                        rows(h, "机身SN", str(rec, "deviceSN"), "服务项目", join(arr(rec, "serviceItems")),
                                "抵扣", "washTicket".equals(str(rec, "deductionTicket")) ? "清洗抵扣券" : "无");
                    }
                    return html("结算详情", h.toString());
                }
                case "MaintainDetail":
                    if (t == null) {
                        return html("维保详情", "<p>工单不存在</p>");
                    }
                    for (JsonElement e : devices(t)) {
                        JsonObject d = e.getAsJsonObject();
                        rows(h, "产品", str(d, "productTypeName") + " " + str(d, "productTypeModel"), "机身SN", str(d, "sn"),
                                "设备名称", str(d, "nickname"), "房间", str(d, "roomname"), "追溯码", str(d, "traceableCode"));
                    }
                    return html("维保详情", h.length() == 0 ? "<p>无维保产品</p>" : h.toString());
                case "HandleDetail": {
                    if (t == null) {
                        return html("工单处理过程", "<p>工单不存在</p>");
                    }
                    handleRecords(h, t);
                    JsonObject reg = t.getAsJsonObject("register");
                    if (reg != null) {
                        h.append("<h3>回单</h3>");
                        rows(h, "处理说明", str(reg, "dealDetails"));
                        pictures(h, arr(reg, "dealPictures"));
                        JsonObject info = reg.has("info") && reg.get("info").isJsonObject() ? reg.getAsJsonObject("info") : null;
                        if (info != null) {
                            pictures(h, arr(info, "dealPanoramicPictures"));
                            List<String> kv = new ArrayList<>();
                            for (int i = 0; i < INFO_LABELS.length; i += 2) {
                                if (info.has(INFO_LABELS[i])) {
                                    kv.add(INFO_LABELS[i + 1]);
                                    kv.add(str(info, INFO_LABELS[i]));
                                }
                            }
                            for (JsonElement e : arr(info, "recommendProducts")) {
                                kv.add("推荐产品");
                                kv.add(str(e.getAsJsonObject(), "productModelStr") + " x " + str(e.getAsJsonObject(), "productCount"));
                            }
                            for (JsonElement e : arr(info, "windOutletData")) {
                                kv.add("风口检测");
                                kv.add("PM2.5 " + str(e.getAsJsonObject(), "pm25") + "，风速 " + str(e.getAsJsonObject(), "windSpeed"));
                            }
                            rows(h, kv.toArray(new String[0]));
                            if (!str(info, "sign").isEmpty()) {
                                JsonArray sign = new JsonArray();
                                sign.add(str(info, "sign"));
                                pictures(h, sign);
                            }
                        }
                    }
                    return html("工单处理过程", h.toString());
                }
                case "HistoryOrderDetail":
                    if (o == null) {
                        return html("订单详情", "<p>订单不存在</p>");
                    }
                    rows(h, "订单号", str(o, "orderId"), "客户", str(o, "consumerName") + " " + str(o, "consumerTelephone"),
                            "地址", str(o, "deliveryProvince") + str(o, "deliveryCity") + str(o, "deliveryCounty") + str(o, "deliveryAddress"),
                            "配送方式", str(o, "deliveryMethod"), "订单金额", str(o, "orderCost") + " 元",
                            "下单时间", time("yyyy-MM-dd HH:mm", num(o, "orderCreateTime")), "备注", str(o, "orderRemark"));
                    for (JsonElement e : arr(o, "orderData")) {
                        rows(h, "产品", str(e.getAsJsonObject(), "productModelStr") + " x " + str(e.getAsJsonObject(), "productCount"));
                    }
                    button(h, "OrderHandleDetail", "订单处理过程");
                    button(h, "TaskHandleDetail", "工单处理过程");
                    return html("订单详情", h.toString());
                case "OrderHandleDetail":
                    if (o == null) {
                        return html("订单处理过程", "<p>订单不存在</p>");
                    }
                    rows(h, time("yyyy-MM-dd HH:mm", num(o, "orderCreateTime")), "订单创建");
                    for (JsonObject d : activated(str(o, "orderId"))) {
                        rows(h, time("yyyy-MM-dd HH:mm", num(d, "activeTime")), "设备激活 " + str(d, "sn") + " 追溯码 " + str(d, "traceableCode"));
                    }
                    return html("订单处理过程", h.toString());
                case "TaskHandleDetail": {
                    JsonObject ot = o == null ? null : mData.find("tasks", "taskId", str(o, "taskId"));
                    if (ot == null) {
                        return html("工单处理过程", "<p>此订单无工单</p>");
                    }
                    rows(h, "工单编号", str(ot, "taskCode"), "工单状态", str(ot, "taskStatus"));
                    handleRecords(h, ot);
                    return html("工单处理过程", h.toString());
                }
                case "InstallAuditDetail": {
                    if (l == null) {
                        return html("安装审核详情", "<p>记录不存在</p>");
                    }
                    JsonObject d = mData.find("devices", "sn", str(l, "sn"));
                    rows(h, "机身SN", str(l, "sn"), "产品型号", str(d, "productModel"), "追溯码", str(l, "traceableCode"),
                            "激活时间", time("yyyy-MM-dd HH:mm", num(l, "activeTime")), "审核状态", str(l, "auditStatus"),
                            "订单号", str(l, "orderId"));
                    pictures(h, arr(d, "installPictures"));
                    button(h, "InstallHandleDetail", "审核处理过程");
                    return html("安装审核详情", h.toString());
                }
                case "InstallHandleDetail":
                    if (l == null) {
                        return html("审核处理过程", "<p>记录不存在</p>");
                    }
                    for (JsonElement e : arr(l, "auditRecords")) {
                        JsonObject a = e.getAsJsonObject();
                        rows(h, time("yyyy-MM-dd HH:mm", num(a, "time")), str(a, "person") + "：" + str(a, "content"));
                    }
                    return html("审核处理过程", h.toString());
                default:
                    return null;
            }
        }
    }

    private void handleRecords(StringBuilder h, JsonObject t) {
        for (JsonElement e : arr(t, "handleRegister")) {
            JsonObject rec = e.getAsJsonObject();
            rows(h, time("yyyy-MM-dd HH:mm", num(rec, "dealTime")),
                    str(rec, "userName") + "（" + str(rec, "dealerName") + "）：" + str(rec, "dealDetails"));
        }
        if (arr(t, "handleRegister").size() == 0) {
            h.append("<p>暂无处理记录</p>");
        }
    }

    private void pictures(StringBuilder h, JsonArray keys) {
        for (JsonElement k : keys) {
            h.append("<img style=\"width:30%\" src=\"").append(esc(mImageHost + k.getAsString())).append("\">");
        }
    }

    private static void rows(StringBuilder h, String... kv) {
        h.append("<table>");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            h.append("<tr><th>").append(esc(kv[i])).append("</th><td>").append(esc(kv[i + 1])).append("</td></tr>");
        }
        h.append("</table>");
    }

    private static void button(StringBuilder h, String type, String text) {
        h.append("<p><button onclick=\"go('").append(type).append("')\">").append(esc(text)).append("</button></p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>th{text-align:left;color:#666;padding-right:1em}</style>"
                + "<script>function go(t){if(window.DMServiceApp_Android){DMServiceApp_Android.postMessage(JSON.stringify({type:t}));}}</script>"
                + "</head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ---- small helpers

    private static JsonObject fail(JsonObject r, int code) {
        r.addProperty("statusCode", code);
        return r;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, str(from, k));
        }
    }

    private static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Newest first by a seconds field. */
    private static void sort(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, key), num(a, key));
            }
        });
    }

    /** page/size (1-based) out of list; a bad page or size gives 307 and nothing. */
    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> p, JsonObject r) {
        try {
            int page = Integer.parseInt(p.get("page")), size = Integer.parseInt(p.get("size"));
            if (page >= 1 && size >= 1) {
                long from = (long) (page - 1) * size;
                return from >= list.size() ? new ArrayList<JsonObject>()
                        : list.subList((int) from, (int) Math.min(list.size(), from + size));
            }
        } catch (NumberFormatException ignored) {
        }
        fail(r, 307);
        return new ArrayList<>();
    }

    private static String join(JsonArray a) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : a) {
            s.append(s.length() == 0 ? "" : "、").append(e.getAsString());
        }
        return s.toString();
    }

    private static boolean flag(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static boolean md5(String s) {
        return s != null && s.matches("[0-9a-fA-F]{32}");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String time(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** "yyyy-MM-dd HH:mm" as epoch seconds text, "" when absent or unreadable. */
    private static String seconds(String dateTime) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
