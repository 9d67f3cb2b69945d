// Stand-in for the app's backend server (test tool): login, user, home, notices and the legacy account API.
package com.norvefen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norvefen.stubserver.State.arr;
import static com.norvefen.stubserver.State.bool;
import static com.norvefen.stubserver.State.num;
import static com.norvefen.stubserver.State.obj;
import static com.norvefen.stubserver.State.str;
import static com.norvefen.stubserver.StubServer.failure;
import static com.norvefen.stubserver.StubServer.ok;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        // ---- login (all callable before login)
        s.onOpen("POST", "login/getVerificationCode", c -> {
            String phone = c.s("telephone");
            if (c.st.find("users", "phone", phone) == null) {
                throw failure("该手机号未注册");
            }
            c.st.issueSms(phone);
            return ok(null, "验证码已发送");
        });
        s.onOpen("POST", "login/validateTime", c -> {
            String phone = c.s("telephone");
            String code = c.st.smsCodes.get(phone);
            if (code == null || !code.equals(c.s("verificationCode"))) {
                throw failure("验证码错误或已失效");
            }
            c.st.smsCodes.remove(phone);
            c.st.smsValidated.add(phone);
            return ok(null);
        });
        s.onOpen("POST", "login/forgetPasswordForPost", c -> {
            String phone = c.s("telephone");
            JsonObject u = c.st.find("users", "phone", phone);
            if (u == null || !c.st.smsValidated.contains(phone)) {
                throw failure("请先完成短信验证");
            }
            boolean unitMatches = false;
            for (JsonObject e : c.st.entriesOf(str(u, "currentUserPK"))) {
                unitMatches |= str(c.st.find("units", "b2bUnitPk", str(e, "b2bUnitPk")), "uid").equals(c.s("uidName"));
            }
            if (!unitMatches) {
                throw failure("客户编号与手机号不匹配");
            }
            setPassword(u, c.s("setPassword"), c.s("againPassword"));
            c.st.smsValidated.remove(phone);
            return ok(null, "密码重置成功");
        });
        s.onOpen("POST", "login/accountLogin", c -> {
            String login = c.s("userNumber");
            String password = c.s("password");
            JsonObject u;
            if (password.isEmpty()) {
                u = c.st.find("users", "phone", login);
                if (u == null || !c.st.smsValidated.remove(login)) {
                    throw failure("请先完成短信验证");
                }
            } else {
                u = c.st.userByLogin(login);
                if (u == null || !password.equals(str(u, "password"))) {
                    throw failure("账号或密码错误");
                }
            }
            if (bool(u, "mustChangePassword")) {
                throw new StubServer.Fail(440, "密码已过期，请修改密码");
            }
            State.Session ses = c.st.newSession(str(u, "currentUserPK"));
            JsonArray orgs = c.st.orgList(ses.userPk);
            return ok(obj("token", ses.token, "currentUserPK", ses.userPk, "role", str(u, "role"),
                    "changeDate", str(u, "changeDate"), "userNumber", str(u, "userNumber"), "phone", str(u, "phone"),
                    "name", str(u, "name"), "organizationList", orgs, "b2BUnitEntryDatas", orgs), "登录成功");
        });
        s.onOpen("POST", "login/checkUid", c -> {
            boolean found = c.st.find("units", "uid", c.s("uid")) != null;
            return StubServer.json(new com.google.gson.JsonPrimitive(found));
        });
        s.on("POST", "login/getAllOrganization", c -> allOrganizations(c.st, c.session().userPk));
        s.on("POST", "login/selectOrganization", c -> {
            JsonObject e = c.st.find("organizations", "entryPK", c.s("b2bUnitEntryPk"));
            if (e == null || !str(e, "currentUserPK").equals(c.session().userPk)) {
                throw failure("组织不存在");
            }
            if ("CLOSED".equals(str(e, "closeFlag"))) {
                throw failure("该组织已关闭，请选择其他组织");
            }
            c.session().entryPK = str(e, "entryPK");
            return ok(null, "切换成功");
        });

        // ---- user
        s.on("POST", "user/updatePassword", c -> {
            JsonObject u = c.user();
            if (!c.s("password").equals(str(u, "password"))) {
                throw failure("原密码错误");
            }
            setPassword(u, c.s("setPassword"), c.s("againPassword"));
            c.st.sessions.values().removeIf(x -> x.userPk.equals(str(u, "currentUserPK")));
            return ok(null, "密码修改成功，请重新登录");
        });
        s.on("GET", "user/needFillInTheEmail", c -> {
            JsonObject e = c.entry();
            return ok(bool(e, "needEmail") && email(c.st, e) == null);
        });
        s.on("GET", "user/getInfo", c -> myInfo(c));
        s.on("POST", "user/saveEmaliManInfo", c -> {
            JsonObject e = c.entry();
            JsonObject saved = email(c.st, e);
            if (!c.s("email").isEmpty()) {
                if (!c.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw failure("邮箱格式不正确");
                }
                if (saved == null) {
                    saved = obj("b2bUnitPk", str(e, "b2bUnitPk"), "organizeUid", str(e, "organizationId"));
                    c.st.add("emails", saved);
                }
                saved.addProperty("email", c.s("email"));
                if (!c.s("filePk").isEmpty()) {
                    State.Media m = c.st.media.get(c.s("filePk"));
                    saved.addProperty("filePk", c.s("filePk"));
                    saved.addProperty("fileName", m == null ? "" : m.fileName);
                    saved.addProperty("emailFile", c.st.mediaUrl(c.s("filePk")));
                }
                return ok(emailData(e, saved), "保存成功");
            }
            return ok(emailData(e, saved));
        });
        s.on("POST", "flee/uploadFlee", c -> {
            State.Media m = c.st.addMedia(c.filePart());
            return StubServer.json(obj("code", 200, "msg", "上传成功", "src", m.pk, "fileName", m.fileName, "url", c.st.mediaUrl(m.pk)));
        });
        s.on("POST", "account/queryAccountData", c -> accountBill(c));
        s.on("GET", "home/getCurrentUser", c -> {
            JsonObject p = c.entry().getAsJsonObject("province");
            return ok(obj("regionName", str(p, "regionName"), "regionPk", str(p, "regionPk")));
        });
        s.onOpen("GET", "home/checkAndroidAppVersion", c -> ok(c.st.db.get("version")));
        s.onOpen("GET", "account/bannerInfo", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : c.st.all("banners")) {
                JsonObject o = b.deepCopy();
                o.addProperty("url", str(b, "imgUrl"));
                o.addProperty("imageUrl", str(b, "imgUrl"));
                a.add(o);
            }
            return ok(a);
        });
        s.onOpen("POST", "release/getCloudReleaseData", c -> ok(c.st.db.get("release")));
        s.onOpen("POST", "release/cloudJudgeRelease", c -> {
            JsonObject r = c.st.db.getAsJsonObject("release");
            String t = str(r, "directCloudReleaseTime");
            if (!t.isEmpty() && State.now().compareTo(t) < 0) {
                throw failure("尚未到解除时间，请稍候");
            }
            r.addProperty("directCloudReleaseState", false);
            return ok(null);
        });

        // ---- notices and messages (account/*)
        s.on("POST", "account/getNewNotice", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : c.st.all("popups")) {
                if (!State.strings(n, "readBy").contains(c.session().userPk)) {
                    JsonObject o = n.deepCopy();
                    o.remove("readBy");
                    a.add(o);
                }
            }
            return ok(a);
        });
        s.on("POST", "account/notice-popup", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : messages(c, null)) {
                if (!bool(m, "read")) {
                    a.add(obj("code", m.get("pk"), "pk", m.get("pk"), "time", millis(str(m, "time")), "timestr", m.get("time"),
                            "type", m.get("type"), "title", m.get("title")));
                }
            }
            return ok(a);
        });
        s.on("POST", "account/readNotice", c -> {
            JsonObject n = c.st.find("popups", "pk", c.s("pk"));
            if (n != null) {
                if (!State.strings(n, "readBy").contains(c.session().userPk)) {
                    arr(n, "readBy").add(c.session().userPk);
                }
            } else {
                read(message(c, c.s("pk")));
            }
            return ok(null);
        });
        s.on("POST", "account/getAppNotices", c -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject m : messages(c, null)) {
                if (!latest.containsKey(str(m, "type"))) {
                    latest.put(str(m, "type"), m);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject m : latest.values()) {
                a.add(messageModel(m));
            }
            return ok(a);
        });
        s.on("POST", "account/queryNoReadNoticeList", c -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject m : messages(c, "NOTICE")) {
                if (!bool(m, "read")) {
                    unread.add(m);
                }
            }
            return ok(obj("noticeList", unread.isEmpty() ? null : notice(c, unread.get(0)), "unreadNumber", unread.size()));
        });
        s.on("POST", "account/getAppNoticeList", c -> messageList(c, c.s("type")));
        s.on("POST", "account/getNoticeList", c -> messageList(c, "NOTICE"));
        s.on("POST", "account/queryNoticeList", c -> {
            List<JsonObject> all = messages(c, "NOTICE");
            int unread = 0;
            JsonArray a = new JsonArray();
            for (JsonObject m : all) {
                unread += bool(m, "read") ? 0 : 1;
            }
            for (JsonObject m : StubServer.page(all, c.i("pageNumber", 0), c.i("pageSize", 20), 0)) {
                a.add(notice(c, m));
            }
            return ok(obj("noticeList", a, "unreadNumber", unread));
        });
        s.on("POST", "account/queryNotice", c -> {
            JsonObject m = message(c, c.s("informationPk"));
            read(m);
            return ok(notice(c, m));
        });
        s.on("POST", "account/getNoticeDetail", c -> {
            JsonObject m = message(c, c.s("pk"));
            read(m);
            JsonObject o = messageModel(m);
            String content = str(m, "content");
            o.addProperty("text", content.contains("@") ? content.substring(0, content.indexOf('@')) : content);
            return ok(o);
        });
        s.on("POST", "account/getNoticeNumber", c -> {
            int msg = 0;
            int notice = 0;
            for (JsonObject m : messages(c, null)) {
                if (!bool(m, "read")) {
                    if ("NOTICE".equals(str(m, "type"))) {
                        notice++;
                    } else {
                        msg++;
                    }
                }
            }
            return ok(obj("total", String.valueOf(msg + notice), "message", String.valueOf(msg), "notice", String.valueOf(notice)));
        });
        // H4: the announcement page; opening it reads the announcement
        s.on("GET", "H5/notice/noticeDetail.jsp", c -> {
            State.Session ses = c.st.sessions.get(c.s("token"));
            JsonObject m = c.st.find("messages", "pk", c.s("pk2").isEmpty() ? c.s("code") : c.s("pk2"));
            if (m == null || ses == null) {
                return StubServer.html("公告", "<p>公告不存在或登录已失效</p>");
            }
            read(m);
            String content = str(m, "content");
            return StubServer.html(str(m, "title"), "<p>" + str(m, "time") + "</p><p>"
                    + (content.contains("@") ? content.substring(0, content.indexOf('@')) : content) + "</p>");
        });

        // ---- legacy account API (envelope Ret)
        s.onOpen("POST", "acc/phoneloginv2", legacy(c -> {
            String phone = c.s("telephone");
            String code = c.st.smsCodes.get(phone);
            JsonObject u = c.st.find("users", "phone", phone);
            if (u == null || code == null || !code.equals(c.s("verifyCode"))) {
                throw failure("验证码错误或已失效");
            }
            c.st.smsCodes.remove(phone);
            return StubServer.ret(true, obj("b2BUnitEntryDatas", c.st.orgList(str(u, "currentUserPK"))), "登录成功");
        }));
        s.onOpen("POST", "acc/accountloginv2", legacy(c -> {
            JsonObject u = c.st.userByLogin(c.s("userNumber"));
            if (u == null || !c.s("password").equals(str(u, "password"))) {
                throw failure("账号或密码错误");
            }
            return StubServer.ret(true, obj("b2BUnitEntryDatas", c.st.orgList(str(u, "currentUserPK"))), "登录成功");
        }));
        s.onOpen("POST", "acc/gettoken", legacy(c -> {
            JsonObject e = c.st.find("organizations", "entryPK", c.s("entryPK"));
            if (c.st.user(c.s("currentUserPK")) == null || e == null || !str(e, "currentUserPK").equals(c.s("currentUserPK"))) {
                throw failure("用户或组织不存在");
            }
            State.Session ses = c.st.newSession(c.s("currentUserPK"));
            ses.entryPK = str(e, "entryPK");
            return StubServer.ret(true, tokenData(ses), "成功");
        }));
        s.onOpen("POST", "acc/refreshtoken", legacy(c -> {
            State.Session old = null;
            for (State.Session x : c.st.sessions.values()) {
                if (x.refreshToken.equals(c.s("refreshToken"))) {
                    old = x;
                }
            }
            if (old == null) {
                throw failure("refreshToken无效");
            }
            c.st.sessions.remove(old.token);
            State.Session ses = c.st.newSession(old.userPk);
            ses.entryPK = c.s("entryPK").isEmpty() ? old.entryPK : c.s("entryPK");
            return StubServer.ret(true, tokenData(ses), "成功");
        }));
        s.onOpen("GET", "acc/getallorganizationv2", legacy(c -> {
            JsonObject u = c.st.userByLogin(c.s("userNumber"));
            if (u == null) {
                throw failure("用户不存在");
            }
            return StubServer.ret(true, allOrganizationData(c.st, str(u, "currentUserPK")), "成功");
        }));
        s.onOpen("POST", "acc/getverificationcode", legacy(c -> {
            if (c.st.find("users", "phone", c.s("telephone")) == null) {
                throw failure("该手机号未注册");
            }
            c.st.issueSms(c.s("telephone"));
            return StubServer.ret(true, null, "验证码已发送");
        }));
        s.onOpen("POST", "acc/forgetpasswordforpost", legacy(c -> {
            String phone = c.s("telephone");
            String code = c.st.smsCodes.get(phone);
            JsonObject u = c.st.find("users", "phone", phone);
            if (u == null || code == null || !code.equals(c.s("verifyCode"))) {
                throw failure("验证码错误或已失效");
            }
            setPassword(u, c.s("setPassword"), c.s("againPassword"));
            c.st.smsCodes.remove(phone);
            return StubServer.ret(true, null, "密码重置成功");
        }));
    }

    /** Legacy handlers answer failures in the Ret envelope. */
    private static StubServer.Handler legacy(StubServer.Handler h) {
        return c -> {
            try {
                return h.handle(c);
            } catch (StubServer.Fail f) {
                return StubServer.ret(false, null, f.getMessage());
            }
        };
    }

    private static JsonObject tokenData(State.Session s) {
        return obj("accessToken", s.token, "refreshToken", s.refreshToken, "expires", s.expires, "scheme", "Bearer");
    }

    private static void setPassword(JsonObject u, String pw, String again) {
        if (pw.length() < 6 || !pw.equals(again)) {
            throw failure(pw.equals(again) ? "密码长度不能少于6位" : "两次输入的密码不一致");
        }
        u.addProperty("password", pw);
        u.addProperty("mustChangePassword", false);
        u.addProperty("changeDate", "");
    }

    static JsonObject allOrganizationData(State st, String userPk) {
        return obj("currentUserPK", userPk, "success", true, "status", "success", "msg", "", "b2BUnitEntryDatas", st.orgList(userPk));
    }

    private static Object allOrganizations(State st, String userPk) {
        return ok(allOrganizationData(st, userPk));
    }

    private static JsonObject email(State st, JsonObject e) {
        for (JsonObject m : st.where("emails", "b2bUnitPk", str(e, "b2bUnitPk"))) {
            if (str(m, "organizeUid").equals(str(e, "organizationId")) && !str(m, "email").isEmpty()) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject emailData(JsonObject e, JsonObject saved) {
        return obj("fileName", str(saved, "fileName"), "organizeUid", str(e, "organizationId"), "emailFile", str(saved, "emailFile"),
                "emailTemplate", "{base}/api/cloud/stub/file?name=" + StubServer.enc("对账联系人授权书模板.docx"),
                "b2bUnitPk", str(e, "b2bUnitPk"), "email", str(saved, "email"), "filePk", str(saved, "filePk"));
    }

    private static Object myInfo(StubServer.Call c) {
        JsonObject e = c.entry();
        JsonObject u = c.user();
        JsonObject unit = c.st.need("units", "b2bUnitPk", str(e, "b2bUnitPk"), "经销商不存在");
        JsonObject province = e.getAsJsonObject("province");
        JsonArray addresses = new JsonArray();
        for (String type : new String[]{"BILL", "REGISTER", "INVOICE", "SHIPPING"}) {
            addresses.add(obj("firstName", str(u, "name"), "cellphone", str(u, "phone"), "phone", str(u, "phone"),
                    "streetname", str(unit, "officeAddress"), "typeCode", type, "region", obj("name", str(province, "regionName")),
                    "city", obj("name", ""), "district", obj("name", "")));
        }
        JsonObject b2bUnit = obj("uid", str(unit, "uid"), "countryData", obj("name", "中国"), "invoice", str(e, "b2bUnitName"),
                "taxNum", str(unit, "taxNum"), "bank", str(unit, "bank"), "account", str(unit, "account"), "first", str(unit, "first"),
                "medicalValidity", str(unit, "medicalValidity"), "secondValidity", str(unit, "secondValidity"), "idCardValidity", str(unit, "idCardValidity"),
                "idCard", str(unit, "idCard"), "billLimit", str(unit, "billLimit"), "managerPhone", str(unit, "saleMobilePhone"),
                "legal", str(unit, "legal"), "managerName", str(unit, "managerName"), "addresses", addresses,
                "certificates", arr(unit, "certificates"));
        JsonObject customer = obj("name", str(e, "b2bUnitName"), "organizationName", str(e, "organizationName"),
                "managerName", str(unit, "managerName"), "salesManName", str(unit, "salesManName"),
                "saleMobilePhone", str(unit, "saleMobilePhone"), "b2bUnitEntryType", str(unit, "b2bUnitEntryType"), "paymentTerm", str(unit, "paymentTerm"),
                "mobilePhone", str(u, "phone"), "idCard", str(unit, "idCard"), "phone", str(u, "phone"),
                "officeAddress", str(unit, "officeAddress"), "managerTypes", arr(unit, "managerTypes"), "b2bUnit", b2bUnit);
        return ok(obj("b2bCustomer", customer, "b2bUnit", b2bUnit, "addresses", addresses, "certificates", arr(unit, "certificates")));
    }

    /**
     * AccountBillModel; credit used is the sum of the entry's live credit orders. The other accounts are the entry's
     * seed amounts ({total, used}), plus what live orders deducted (dfzj 兑费, xycjzj 协议差价, flzj 特惠); the sales
     * rewards are the entry's approved rebates by type (票折 is 特惠, 返现 cash, 销售折让 sale).
     */
    private static Object accountBill(StubServer.Call c) {
        JsonObject e = c.entry();
        double used = 0;
        double out = 0;
        Map<String, Double> deducted = new HashMap<>();
        for (JsonObject o : c.st.where("orders", "entryPK", str(e, "entryPK"))) {
            if (!"CANCELLED".equals(str(o, "status")) && !"AUTOCANCELLED".equals(str(o, "status"))) {
                double t = ShopRoutes.orderTotal(c.st, o);
                out += t;
                if ("CREDIT".equals(str(o, "paymentMode")) && !"PAID".equals(str(o, "paymentStatus"))) {
                    used += t;
                }
                for (String k : new String[]{"flzj", "dfzj", "xycjzj"}) {
                    deducted.merge(k, num(o, k), Double::sum);
                }
            }
        }
        Map<String, Double> rewards = new HashMap<>();
        for (JsonObject r : c.st.where("rebates", "entryPK", str(e, "entryPK"))) {
            if ("APPROVED".equals(str(r, "rebateStatusCode"))) {
                rewards.merge(str(r, "rebateType"), num(r, "money"), Double::sum);
            }
        }
        double total = num(e, "creditTotal");
        double ticket = rewards.getOrDefault("票折", 0.0);
        double cash = rewards.getOrDefault("返现", 0.0);
        double sale = rewards.getOrDefault("销售折让", 0.0);
        double ticketUsed = deducted.getOrDefault("flzj", 0.0);
        String m = State.money(0);
        return ok(obj("accountTitle", obj("outPrice", State.money(out), "backPrice", m, "ticketPrice", m,
                        "totalPrice", State.money(out), "debtPrice", State.money(used), "deliveryPrice", m),
                "currentCurrencyData", obj("isocode", "CNY", "name", "人民币", "active", true, "symbol", "¥"),
                "credit", obj("total", State.money(total), "available", State.money(total - used), "used", State.money(used)),
                "advanceCharge", account(e, "advanceCharge", 0), "exchangeFee", account(e, "exchangeFee", deducted.getOrDefault("dfzj", 0.0)),
                "agreement", account(e, "agreement", deducted.getOrDefault("xycjzj", 0.0)), "tempCredit", account(e, "tempCredit", 0),
                "preferential", obj("total", State.money(ticket), "available", State.money(ticket - ticketUsed), "used", State.money(ticketUsed),
                        "cash", State.money(cash), "sale", State.money(sale), "allTotal", State.money(ticket + cash + sale)),
                "preferentialOtc", null));
    }

    /** {total, available, used} of one of the entry's accounts: its seed {total, used}, plus what orders used of it. */
    private static JsonObject account(JsonObject e, String key, double ordersUsed) {
        JsonObject a = e.getAsJsonObject(key);
        double used = num(a, "used") + ordersUsed;
        return obj("total", State.money(num(a, "total")), "available", State.money(num(a, "total") - used), "used", State.money(used));
    }

    // ---- messages

    /** The entry's messages of a type (all when null), newest first. */
    static List<JsonObject> messages(StubServer.Call c, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : c.st.where("messages", "entryPK", c.entryPK())) {
            if (type == null || type.isEmpty() || type.equals(str(m, "type"))) {
                l.add(m);
            }
        }
        l.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).reversed());
        return l;
    }

    private static JsonObject message(StubServer.Call c, String pk) {
        JsonObject m = c.st.find("messages", "pk", pk);
        if (m == null || !str(m, "entryPK").equals(c.entryPK())) {
            throw failure("消息不存在");
        }
        return m;
    }

    private static void read(JsonObject m) {
        m.addProperty("read", true);
    }

    static JsonObject messageModel(JsonObject m) {
        return obj("pk", m.get("pk"), "title", m.get("title"), "time", m.get("time"), "type", m.get("type"),
                "content", m.get("content"), "read", bool(m, "read"), "isRead", bool(m, "read"));
    }

    /** Messages of a type, 0-based paging; the ones listed count as read. */
    private static Object messageList(StubServer.Call c, String type) {
        if (type.isEmpty()) {
            throw failure("消息类型不能为空");
        }
        List<JsonObject> l = messages(c, type);
        if (c.i("sort", 1) != 1) {
            java.util.Collections.reverse(l);
        }
        JsonArray a = new JsonArray();
        for (JsonObject m : StubServer.page(l, c.i("pageNumber", 0), c.i("pageSize", 20), 0)) {
            a.add(messageModel(m));
            if (!"NOTICE".equals(type)) {
                read(m);
            }
        }
        return ok(a);
    }

    private static JsonObject notice(StubServer.Call c, JsonObject m) {
        String content = str(m, "content");
        JsonObject e = c.entry();
        return obj("pk", m.get("pk"), "code", m.get("pk"), "name", m.get("title"),
                "summary", content.contains("@") ? content.substring(0, content.indexOf('@')) : content,
                "date", millis(str(m, "time")), "region", "", "b2bUnit", str(e, "b2bUnitName"),
                "nowB2bUnitPk", str(e, "b2bUnitPk"), "nowOrganizationPk", str(e, "organizationPk"),
                "isRead", bool(m, "read") ? "1" : "0");
    }

    static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
