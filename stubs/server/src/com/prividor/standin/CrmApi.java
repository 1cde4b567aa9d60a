// Part of the stand-in for the app's backend (which can't be had): the account host
// (HttpUrlManager.HOST_URL_CRM): tenants, logins by password or SMS code, registrations, profiles,
// avatars, registration review, student archive, feedback, protocol pages and the update check.
package com.prividor.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.prividor.standin.BackendStandIn.Call;
import static com.prividor.standin.BackendStandIn.Part;
import static com.prividor.standin.BackendStandIn.Raw;
import static com.prividor.standin.Json.*;
import static com.prividor.standin.Store.ADMINS;
import static com.prividor.standin.Store.MEMBERS;

final class CrmApi {
    private CrmApi() {
    }

    static void register(BackendStandIn r, Store s) {
        r.on("GET /app-api/system/tenant/get-id-by-name", c -> tenantId(s, c));
        r.on("GET /admin-api/system/tenant/get-id-by-name", c -> tenantId(s, c));
        r.on("POST /app-api/member/auth/send-sms-code", c -> sendSms(s, c, MEMBERS));
        r.on("POST /admin-api/system/auth/send-sms-code", c -> sendSms(s, c, ADMINS));
        r.on("POST /app-api/member/auth/username-login", c -> passwordLogin(s, c, MEMBERS));
        r.on("POST /admin-api/system/auth/loginV2", c -> passwordLogin(s, c, ADMINS));
        r.on("POST /app-api/member/auth/sms-login", c -> smsLogin(s, c, false));
        r.on("POST /app-api/member/auth/sms-login-register", c -> smsLogin(s, c, true));
        r.on("POST /app-api/member/auth/register", c -> register(s, c));
        r.on("POST /admin-api/system/auth/register", c -> register(s, c));
        r.on("POST /app-api/member/auth/reset-password", c -> resetPassword(s, c, MEMBERS));
        r.on("POST /admin-api/system/auth/reset-password", c -> resetPassword(s, c, ADMINS));
        r.on("GET /app-api/member/user/check-exist-by-mobile", c -> s.find(MEMBERS, "mobile", c.q("mobile")) != null);
        r.on("POST /app-api/system/protocol-document/selectOneByCode", c -> {
            JsonObject doc = s.find("protocols", "code", c.p("code"));
            check(doc != null, "协议不存在");
            return doc;
        });
        r.on("GET {tag}/system/software-version/getAndroidAppVersion", c -> appVersion(s, c));
        r.auth("POST /app-api/member/auth/update-password", c -> changePassword(c, "password"));
        r.auth("PUT /admin-api/system/user/profile/update-password", c -> changePassword(c, "newPassword"));
        r.auth("POST /app-api/member/auth/logout", c -> logout(s, c));
        r.auth("POST /admin-api/system/auth/logout", c -> logout(s, c));
        r.auth("DELETE /app-api/member/auth/cancel", c -> cancel(s, c.table, c.user));
        r.auth("DELETE /admin-api/system/auth/cancel", c -> cancel(s, c.table, c.user));
        r.auth("GET /app-api/member/user/get", c -> memberView(s, c.user));
        r.auth("GET /admin-api/system/user/profile/get", c -> staffView(s, c.user));
        r.auth("POST /app-api/member/user/update-member", c -> updateProfile(c));
        r.auth("PUT /admin-api/system/user/profile/update", c -> updateProfile(c));
        r.auth("POST /app-api/member/user/update-avatar", c -> avatar(s, c));
        r.auth("POST /admin-api/system/user/profile/update-avatar", c -> avatar(s, c));
        r.auth("POST /app-api/cmis/student/selectArchives", c -> s.where("students", "id", c.bindingId())
                .filter(x -> "student".equals(c.role())).map(x -> studentView(s, x)).collect(Collectors.toList()));
        r.auth("GET /admin-api/member/user/list", c -> classMembers(s, c).stream()
                .filter(u -> s(u, "reviewStatus").equals(c.q("reviewStatus"))).map(u -> memberView(s, u)).collect(Collectors.toList()));
        r.auth("GET /admin-api/member/user/page", c -> BackendStandIn.page(c, classMembers(s, c).stream().map(u -> memberView(s, u)).collect(Collectors.toList())));
        r.auth("POST /admin-api/member/user/review", c -> review(s, c));
        r.auth("DELETE /admin-api/member/user/delete", c -> {
            c.needStaff();
            return cancel(s, MEMBERS, s.need(MEMBERS, c.q("id"), "用户不存在"));
        });
        r.auth("POST {tag}/infra/file/uploadFileList", c -> c.parts().stream().filter(p -> p.name().equals("fileList")).map(p -> crmFile(s, p)).collect(Collectors.toList()));
        r.auth("POST {tag}/system/message-info/create", c -> {
            check(has(c.body(), "content"), "请输入内容");
            s.add("messages", merge(o("userId", c.userId(), "_table", c.table, "createTime", System.currentTimeMillis()), c.body(), "type", "content", "fileUrl", "fileCount"));
            return true;
        });
        r.prefix("/protocol/", code -> {
            JsonObject doc = s.find("protocols", "code", code.replace(".html", ""));
            return doc == null ? null : Raw.html(s(doc, "title"), s(doc, "content"));
        });
        r.prefix("/files/", name -> {
            Store.StoredFile f = s.files.get(name);
            return f == null ? null : new Raw(200, f.type(), f.data());
        });
    }

    // ---- tenants and logins

    private static String tenantId(Store s, Call c) {
        String name = c.q("name");
        JsonObject tenant = s.find("tenants", "name", name);
        JsonObject school = s.find("schools", "schoolName", name);
        check(tenant != null || school != null, "租户不存在: " + name);
        return tenant != null ? s(tenant, "id") : s(school, "_tenantId");
    }

    /** The tenant named by the tenant-id header (logins and registrations). */
    private static String headerTenant(Store s, Call c) {
        check(s.tenant(c.header("tenant-id")) != null, "租户不存在");
        return c.header("tenant-id");
    }

    private static JsonObject account(Store s, String table, String tenant, String key, String value) {
        return s.where(table, "_tenantId", tenant).filter(u -> !value.isEmpty() && s(u, key).equals(value)).findFirst().orElse(null);
    }

    private static Object passwordLogin(Store s, Call c, String table) {
        String tenant = headerTenant(s, c), name = c.p("username").isEmpty() ? c.p("phone") : c.p("username");
        String key = MEMBERS.equals(table) ? "userCode" : "username";
        JsonObject user = s.where(table, "_tenantId", tenant).filter(u -> !name.isEmpty() && (name.equals(s(u, key)) || name.equals(s(u, "mobile"))))
                .findFirst().orElse(null);
        check(user != null && s(user, "_password").equals(c.p("userPwd")), "账号或密码不正确");
        return s.login(table, user);
    }

    private static Object sendSms(Store s, Call c, String table) {
        String mobile = c.p("mobile");
        check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        int scene = intOr(c.p("scene"));
        if (scene != 1) check(s.find(table, "mobile", mobile) != null, "该手机号未注册");
        s.sendSms(mobile, scene);
        return true;
    }

    private static Object smsLogin(Store s, Call c, boolean register) {
        String tenant = headerTenant(s, c), mobile = c.p("mobile").isEmpty() ? c.p("phone") : c.p("mobile");
        s.useSms(mobile, c.p("code"));
        JsonObject user = account(s, MEMBERS, tenant, "mobile", mobile);
        if (user == null && register) user = newTourist(s, c, tenant, mobile);
        check(user != null, "该手机号未注册");
        return s.login(MEMBERS, user);
    }

    private static JsonObject newTourist(Store s, Call c, String tenant, String mobile) {
        JsonObject b = c.body();
        check(has(b, "password"), "请输入密码");
        JsonObject user = s.add(MEMBERS, o("username", mobile, "userCode", mobile, "mobile", mobile, "nickname", has(b, "nickname") ? s(b, "nickname") : mobile,
                "sex", i(b, "sex"), "userType", 3, "reviewStatus", 2, "avatar", "", "weight", has(b, "weight") ? d(b, "weight") : null,
                "createTime", String.valueOf(System.currentTimeMillis()), "_tenantId", tenant, "_password", s(b, "password")));
        user.addProperty("bindingId", s(user, "id"));
        return user;
    }

    /** Registers a tourist (userType 3, SMS code), a student (1) or a staff member (2, admin side); 口令 = openId. */
    private static Object register(Store s, Call c) {
        String tenant = headerTenant(s, c);
        JsonObject b = c.body();
        int type = i(b, "userType");
        check(has(b, "password"), "请输入密码");
        if (type == 3) {
            s.useSms(s(b, "mobile"), s(b, "code"));
            check(account(s, MEMBERS, tenant, "mobile", s(b, "mobile")) == null, "该手机号已注册");
            newTourist(s, c, tenant, s(b, "mobile"));
            return true;
        }
        check(s(b, "openId").equals(s(s.tenant(tenant), "_registerCode")), "口令不正确");
        String code = s(b, "userCode");
        if (type == 2) {
            JsonObject teacher = s.all("teachers").filter(t -> s(t, "teacherCode").equals(code) && tenant.equals(schoolTenant(s, s(t, "schoolId")))).findFirst().orElse(null);
            check(teacher != null, "工号不存在");
            check(s.find(ADMINS, "bindingId", s(teacher, "id")) == null, "该工号已注册");
            check(account(s, ADMINS, tenant, "mobile", s(b, "mobile")) == null, "该手机号已注册");
            s.add(ADMINS, o("username", code, "nickname", s(teacher, "teacherName"), "mobile", s(b, "mobile"), "sex", i(teacher, "sex"), "userType", 2,
                    "bindingId", s(teacher, "id"), "reviewFlag", 0, "reviewStatus", 2, "createTime", String.valueOf(System.currentTimeMillis()),
                    "_tenantId", tenant, "_password", s(b, "password")));
            return true;
        }
        JsonObject student = s.all("students").filter(t -> s(t, "studentCode").equals(code) && tenant.equals(schoolTenant(s, s(t, "schoolId")))).findFirst().orElse(null);
        check(student != null, "学号不存在");
        check(s.find(MEMBERS, "bindingId", s(student, "id")) == null, "该学号已注册");
        s.add(MEMBERS, o("username", s(student, "studentName"), "userCode", code, "nickname", s(student, "studentName"), "mobile", s(b, "mobile"),
                "sex", i(student, "sex"), "userType", 1, "bindingId", s(student, "id"), "reviewStatus", 1, "avatar", "",
                "createTime", String.valueOf(System.currentTimeMillis()), "_tenantId", tenant, "_password", s(b, "password")));
        return true;
    }

    private static Object resetPassword(Store s, Call c, String table) {
        String mobile = c.p("mobile");
        check(has(c.body(), "password"), "请输入新密码");
        s.useSms(mobile, c.p("code"));
        JsonObject user = s.find(table, "mobile", mobile);
        check(user != null, "该手机号未注册");
        user.addProperty("_password", c.p("password"));
        return true;
    }

    private static Object changePassword(Call c, String newKey) {
        check(s(c.user, "_password").equals(c.p("oldPassword")), "旧密码不正确");
        check(!c.p(newKey).isEmpty(), "请输入新密码");
        c.user.addProperty("_password", c.p(newKey));
        return true;
    }

    private static Object logout(Store s, Call c) {
        String login = c.session.login;
        s.revoke(x -> x.login.equals(login));
        return true;
    }

    private static Object cancel(Store s, String table, JsonObject user) {
        s.remove(table, user);
        s.revoke(x -> x.table.equals(table) && x.userId.equals(s(user, "id")));
        return true;
    }

    // ---- profiles

    static String schoolTenant(Store s, String schoolId) {
        return s(s.get("schools", schoolId), "_tenantId");
    }

    /** Adds the names of the school, college, major and class whose ids the object holds. */
    static JsonObject withUnitNames(Store s, JsonObject v) {
        v.addProperty("schoolName", s(s.get("schools", s(v, "schoolId")), "schoolName"));
        v.addProperty("collegeName", s(s.get("colleges", s(v, "collegeId")), "collegeName"));
        v.addProperty("majorName", s(s.get("majors", s(v, "majorId")), "majorName"));
        v.addProperty("classesName", s(s.get("classes", s(v, "classesId")), "classesName"));
        return v;
    }

    /** A roster student as StudentInfo. */
    static JsonObject studentView(Store s, JsonObject student) {
        return withUnitNames(s, (JsonObject) published(student));
    }

    /** school, college, major and classes objects of a roster entry (student or teacher). */
    private static JsonObject withUnits(Store s, JsonObject v, JsonObject roster) {
        for (String[] unit : new String[][]{{"school", "schools"}, {"college", "colleges"}, {"major", "majors"}, {"classes", "classes"}}) {
            JsonObject u = s.get(unit[1], s(roster, unit[0] + "Id"));
            if (u != null) v.add(unit[0], published(u));
        }
        return v;
    }

    /** The member as the app's User bean (students and tourists). */
    static JsonObject memberView(Store s, JsonObject user) {
        JsonObject v = (JsonObject) published(user);
        JsonObject roster = i(user, "userType") == 1 ? s.get("students", s(user, "bindingId")) : null;
        JsonObject student = roster != null ? studentView(s, roster) : new JsonObject();
        merge(student, user, "email", "idNumber");
        if (user.has("address")) student.add("homeAddress", user.get("address"));
        v.add("student", student);
        return roster != null ? withUnits(s, v, roster) : v;
    }

    /** The staff member as the app's Teacher bean (userType 2 teacher, 1 administrator). */
    static JsonObject staffView(Store s, JsonObject user) {
        JsonObject v = (JsonObject) published(user);
        JsonObject roster = s.get("teachers", s(user, "bindingId"));
        if (roster == null) return v;
        JsonObject teacher = (JsonObject) published(roster);
        merge(teacher, user, "idNumber");
        if (user.has("address")) teacher.add("homeAddress", user.get("address"));
        v.add("teacher", teacher);
        return withUnits(s, v, roster);
    }

    private static Object updateProfile(Call c) {
        merge(c.user, c.body(), "nickname", "sex", "avatar", "address", "email", "idNumber", "height", "weight", "reviewFlag");
        return true;
    }

    private static Object avatar(Store s, Call c) {
        Part part = c.parts().stream().filter(p -> p.name().equals("avatarFile")).findFirst().orElse(null);
        check(part != null && part.data().length > 0, "请选择头像");
        String url = s.saveFile(part.fileName(), part.type(), part.data());
        c.user.addProperty("avatar", url);
        return url;
    }

    // ---- registration review (staff)

    private static List<JsonObject> classMembers(Store s, Call c) {
        c.needStaff();
        List<JsonObject> list = new ArrayList<>();
        s.all(MEMBERS).filter(u -> i(u, "userType") == 1 && s(s.get("students", s(u, "bindingId")), "classesId").equals(c.q("classesId"))).forEach(list::add);
        list.sort(BackendStandIn.newestFirst("createTime"));
        return list;
    }

    private static Object review(Store s, Call c) {
        c.needStaff();
        JsonObject user = s.need(MEMBERS, c.p("id"), "用户不存在");
        int status = intOr(c.p("reviewStatus"));
        check(status == 2 || status == 3, "审核状态不正确");
        user.addProperty("reviewStatus", status);
        user.addProperty("reviewRemark", c.p("reviewRemark"));
        return true;
    }

    // ---- files, update check

    private static JsonObject crmFile(Store s, Part p) {
        String url = s.saveFile(p.fileName(), p.type(), p.data());
        return o("id", s.id(), "createTime", now(), "configId", "local", "name", p.fileName(), "size", String.valueOf(p.data().length),
                "type", url.substring(url.lastIndexOf('.') + 1), "url", url, "path", url.substring(url.lastIndexOf('/') + 1));
    }

    /** The newest version published for this school (or for every school), the later one of equal codes: bare AppVersionInfo JSON. */
    private static Raw appVersion(Store s, Call c) {
        return s.all("appVersions").filter(v -> !has(v, "schoolId") || s(v, "schoolId").equals(c.q("id")))
                .reduce((a, b) -> i(b, "versionCode") >= i(a, "versionCode") ? b : a)
                .map(Raw::json).orElse(new Raw(200, "application/json;charset=UTF-8", new byte[0]));
    }

    private static int intOr(String v) {
        return BackendStandIn.intOr(v, 0);
    }
}
