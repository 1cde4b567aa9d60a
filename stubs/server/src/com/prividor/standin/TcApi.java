// Part of the stand-in for the app's backend (which can't be had): the tc module (physical-test
// centre: its own paths, success code 1, pages {list, page}, inner result/queryObjects) with scores,
// bookings, photos, exemption applications and notices; the edu module's sport areas; and the H5
// entry pages of the edu and skiprope modules.
package com.prividor.standin;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.prividor.standin.BackendStandIn.Call;
import static com.prividor.standin.BackendStandIn.Raw;
import static com.prividor.standin.BackendStandIn.newestFirst;
import static com.prividor.standin.BackendStandIn.page;
import static com.prividor.standin.BackendStandIn.tcPage;
import static com.prividor.standin.BackendStandIn.tcQuery;
import static com.prividor.standin.Json.*;

final class TcApi {
    private TcApi() {
    }

    static void register(BackendStandIn r, Store s) {
        r.tc("POST /tCsUser/updatePwd", c -> {
            String[] sign = new String(Base64.getDecoder().decode(c.json().getAsString()), java.nio.charset.StandardCharsets.UTF_8).split(";", -1);
            check(sign.length == 4, "参数不正确");
            JsonObject roster = student(s, c, null, sign[1]);
            check(sign[0].equals(s(roster, "schoolId")), "学校不正确");
            check(sign[2].equals(s(c.user, c.user.has("_tcPassword") ? "_tcPassword" : "_password")), "旧密码不正确");
            check(!sign[3].isEmpty(), "请输入新密码");
            c.user.addProperty("_tcPassword", sign[3]);
            return List.of();
        });
        r.tc("GET /tCsUser/getStudentWithTotals2", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            JsonObject year = s.where("tcScores", "studentCode", s(roster, "studentCode")).filter(x -> s(x, "year").equals(c.q("year"))).findFirst().orElse(null);
            check(year != null, c.q("year") + "年暂无体测成绩");
            return annual(s, roster, year);
        });
        r.tc("GET /tCsUser/getStudentWithBycjs", c -> graduation(s, student(s, c, c.q("schoolCode"), c.q("studentCode"))));
        r.tc("GET /tCsUser/getReservableSubjects", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            return tcQuery(s.all("tcSessions").filter(x -> millis(s(x, "endTime")) > System.currentTimeMillis())
                    .sorted(Comparator.comparing(x -> s(x, "beginTime"))).map(x -> sessionView(s, x, roster)).collect(Collectors.toList()), "暂无可预约的科目");
        });
        r.tc("GET /tCsUser/reserve", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            JsonObject session = s.find("tcSessions", "number", c.q("subjectNumber"));
            check(session != null, "科目不存在");
            check(millis(s(session, "beginTime")) > System.currentTimeMillis(), "该科目已开始，不能预约");
            List<JsonObject> taken = s.where("tcBookings", "number", s(session, "number")).collect(Collectors.toList());
            check(taken.stream().noneMatch(b -> s(b, "studentCode").equals(s(roster, "studentCode"))), "您已预约该科目");
            check(taken.size() < i(session, "reservableCount"), "该科目已约满");
            s.add("tcBookings", o("number", i(session, "number"), "studentCode", s(roster, "studentCode"),
                    "serialNumber", taken.stream().mapToInt(b -> i(b, "serialNumber")).max().orElse(0) + 1, "createTime", now()));
            return null;
        });
        r.tc("GET /tCsUser/unReserve", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            JsonObject booking = s.where("tcBookings", "number", c.q("subjectNumber")).filter(b -> s(b, "studentCode").equals(s(roster, "studentCode"))).findFirst().orElse(null);
            check(booking != null, "未找到该预约");
            s.remove("tcBookings", booking);
            return null;
        });
        r.tc("GET /tCsUser/getReservations", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            return tcQuery(s.where("tcBookings", "studentCode", s(roster, "studentCode")).map(b -> {
                JsonObject x = s.find("tcSessions", "number", s(b, "number"));
                String slot = s(x, "beginTime").substring(11, 16) + "--" + s(x, "endTime").substring(11, 16);
                return o("id", s(b, "id"), "subjectName", s(x, "beginTime").substring(0, 10) + " " + slot, "position", s(x, "position"), "suggestTime", s(x, "beginTime").replaceFirst(":\\d\\d$", ""),
                        "beginTime", s(x, "beginTime"), "endTime", s(x, "endTime"), "subjectNumber", i(b, "number"), "serialNumber", i(b, "serialNumber"));
            }).sorted(Comparator.comparing(x -> s(x, "beginTime"))).collect(Collectors.toList()), "暂无预约");
        });
        r.tc("GET /tCsUser/chkPhoto", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            return tcQuery(s.where("tcPhotos", "studentCode", s(roster, "studentCode"))
                    .map(p -> o("id", s(p, "id"), "name", s(roster, "studentName"), "photo", s(p, "photo"))).collect(Collectors.toList()), "暂无照片");
        });
        r.tc("POST /tCsUser/addPhoto", c -> {
            JsonObject roster = student(s, c, c.p("schoolCode"), c.p("studentCode"));
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(c.p("photo"));
            } catch (IllegalArgumentException e) {
                jpeg = new byte[0];
            }
            check(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8, "照片须为JPEG图片");
            check(jpeg.length <= 500 * 1024, "照片不能超过500KB");
            s.where("tcPhotos", "studentCode", s(roster, "studentCode")).forEach(p -> s.remove("tcPhotos", p));
            s.add("tcPhotos", o("studentCode", s(roster, "studentCode"), "photo", c.p("photo"), "createTime", now()));
            return null;
        });

        // exemption and deferral applications
        r.tc("GET /tPhysicalException/getProject", c -> {
            check(c.q("schoolCode").equals(platform(s, c)), "学校编码不正确");
            return s.where("tcProjects", "schoolID", c.q("schoolCode")).collect(Collectors.toList());
        });
        r.tc("POST /tPhysicalException/add", c -> {
            JsonObject roster = student(s, c, c.p("platId"), c.p("studentId")), b = c.body();
            JsonObject project = s.find("tcProjects", "id", s(b, "projectId"));
            check(project != null && s(project, "schoolID").equals(c.p("platId")), "请选择年度计划");
            check(i(b, "applyType") == 0 || i(b, "applyType") == 1, "请选择申请类型");
            check(has(b, "applyReason"), "请输入申请原因");
            check(s.where("tcPlanApplies", "studentId", s(roster, "studentCode"))
                    .noneMatch(a -> s(a, "projectId").equals(s(b, "projectId")) && i(a, "auditState") == 0), "该计划已有待审核的申请");
            return s.add("tcPlanApplies", merge(o("id", Integer.parseInt(s.id()), "applyCode", "SQ" + s.id(), "applyTime", now(), "createTime", now(),
                    "auditState", 0, "userName", s(roster, "studentName"), "attachmentsNumber", "0", "plan", s(project, "name")),
                    b, "platId", "projectId", "physicalitemId", "applyType", "studentId", "applyReason", "creator"));
        });
        r.tc("POST /tPhysicalException/uploadAttachments", c -> {
            JsonObject apply = ownPlanApply(s, c, c.q("applyCode"));
            List<BackendStandIn.Part> files = c.parts().stream().filter(p -> p.name().equals("file") && p.data().length > 0).collect(Collectors.toList());
            check(!files.isEmpty(), "请选择附件");
            for (BackendStandIn.Part p : files) {
                s.add("tcAttachments", o("projectId", s(apply, "projectId"), "studentId", s(apply, "studentId"), "attachmentFileName", p.fileName(),
                        "attachmentFilePath", s.saveFile(p.fileName(), p.type(), p.data()), "creator", s(apply, "creator"), "createTime", now(),
                        "applyCode", s(apply, "applyCode"), "physicalitemId", i(apply, "physicalitemId")));
            }
            apply.addProperty("attachmentsNumber", String.valueOf(s.where("tcAttachments", "applyCode", s(apply, "applyCode")).count()));
            return null;
        });
        r.tc("GET /tPhysicalException/getAttachments", c -> s.where("tcAttachments", "applyCode", s(ownPlanApply(s, c, c.q("applyCode")), "applyCode")).collect(Collectors.toList()));
        r.tc("GET /tPhysicalException/getList", c -> {
            JsonObject roster = student(s, c, c.q("platId"), c.q("studentId"));
            return tcPage(c, s.where("tcPlanApplies", "studentId", s(roster, "studentCode")).sorted(newestFirst("id")).collect(Collectors.toList()));
        });
        r.tc("POST /tExemptApply/add2", c -> {
            JsonObject roster = student(s, c, c.p("schoolCode"), c.p("studentCode")), b = c.body();
            check(has(b, "physicalItems"), "请选择免测项目");
            check(has(b, "reasons"), "请输入申请原因");
            check(has(b, "applyCode") && s.find("tcExemptApplies", "applyCode", s(b, "applyCode")) == null, "申请编号重复");
            JsonObject apply = merge(o("id", Integer.parseInt(s.id()), "studentName", s(roster, "studentName"), "createTime", now(), "approveStatus", "0", "deleted", 0),
                    b, "applyCode", "studentCode", "physicalItems", "reasons", "currentGrade", "schoolYear", "creator", "schoolCode");
            for (String[] unit : new String[][]{{"school", "schools"}, {"college", "colleges"}, {"major", "majors"}, {"classes", "classes"}}) {
                JsonObject u = s.get(unit[1], s(roster, unit[0] + "Id"));
                check(s(b, unit[0] + "Id").equals(s(u, "id")), "学生的学校、院系、专业或班级不正确");
                merge(apply, o(unit[0] + "Id", i(u, "id"), unit[0] + "Name", s(u, unit[0] + "Name"), unit[0] + "Code", s(u, unit[0] + "Code")),
                        unit[0] + "Id", unit[0] + "Name", unit[0] + "Code");
            }
            s.add("tcExemptApplies", apply);
            return List.of();
        });
        r.tc("GET /tExemptApply/getList", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("studentCode"));
            return tcPage(c, s.where("tcExemptApplies", "studentCode", s(roster, "studentCode")).sorted(newestFirst("id")).collect(Collectors.toList()));
        });

        // notices: unread (type 1) = not yet replied to by this student, read (type 2) = replied
        r.tc("GET /tSysBroadcast/getListByReplyCode", c -> {
            JsonObject roster = student(s, c, c.q("schoolCode"), c.q("replyCode"));
            boolean read = c.q("type").equals("2");
            return tcPage(c, s.where("tcBroadcasts", "_schoolCode", c.q("schoolCode")).filter(x -> i(x, "deleted") == 0 && i(x, "broadcastStatus") == 1)
                    .filter(x -> read == s.where("tcReplies", "broadcastCode", s(x, "broadcastCode")).anyMatch(y -> s(y, "replyCode").equals(s(roster, "studentCode"))))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed()).collect(Collectors.toList()));
        });
        r.tc("GET /tSysBroadcast/getByBroadcastId", c -> {
            JsonObject roster = student(s, c, null, c.q("replyCode"));
            String code = s(s.need("tcBroadcasts", c.q("broadcastId"), "通知不存在"), "broadcastCode");
            return s.where("tcReplies", "broadcastCode", code).filter(y -> s(y, "replyCode").equals(s(roster, "studentCode")))
                    .sorted(newestFirst("id")).collect(Collectors.toList());
        });
        r.tc("POST /tSysBroadcast/addDetail", c -> {
            JsonObject roster = student(s, c, null, c.p("replyCode"));
            JsonObject notice = s.need("tcBroadcasts", c.p("broadcastId"), "通知不存在");
            s.add("tcReplies", o("id", Integer.parseInt(s.id()), "broadcastCode", s(notice, "broadcastCode"), "replyCode", s(roster, "studentCode"),
                    "replyMomo", c.p("replyMomo"), "replyName", c.p("replyName"), "replySex", BackendStandIn.intOr(c.p("replySex"), 0),
                    "creator", s(roster, "studentName"), "createTime", now()));
            return null;
        });

        // edu module: sport areas and my bookings of them
        r.auth("GET /teach/area/page", c -> page(c, s.all("sportAreas").filter(a -> CrmApi.schoolTenant(s, s(a, "schoolId")).equals(s(c.user, "_tenantId"))
                && s(a, "name").contains(c.q("name"))).collect(Collectors.toList())));
        r.auth("GET /teach/area-apply/my-apply", c -> page(c, s.where("areaApplies", "applyUser", c.userId())
                .filter(a -> c.q("approveStatus").isEmpty() || s(a, "approveStatus").equals(c.q("approveStatus")))
                .map(a -> merge((JsonObject) published(a), o("areaName", s(s.get("sportAreas", s(a, "areaId")), "name"),
                        "applyUserName", s(c.user, "nickname")), "areaName", "applyUserName"))
                .sorted(Comparator.comparing((JsonObject a) -> s(a, "applyDate")).reversed()).collect(Collectors.toList())));

        // H5 entry pages of the edu and skiprope modules (the app hands them the login through PriviDorAndroid)
        r.prefix("/h5/", module -> {
            JsonObject m = s.find("modules", "code", module.replaceAll("/.*", ""));
            return m == null ? null : Raw.html(s(m, "name"), "<p id=\"user\"></p><script>"
                    + "function androidCallJSMethodSetToken(login){var u=typeof login==='string'?JSON.parse(login):login;"
                    + "document.getElementById('user').textContent='userId '+u.userId+' · tenant '+u.tenantName;}"
                    + "if(window.PriviDorAndroid){PriviDorAndroid.getToken('');}</script>");
        });
    }

    /** The tenant's platform id, which the tc module calls schoolCode / platId. */
    private static String platform(Store s, Call c) {
        return s(s.tenant(s(c.user, "_tenantId")), "csPlatformId");
    }

    /** The caller's roster entry; the call must name the caller's platform (null: the call sends none) and student number. */
    private static JsonObject student(Store s, Call c, String schoolCode, String studentCode) {
        check(c.role().equals("student"), "仅学生可用");
        check(schoolCode == null || schoolCode.equals(platform(s, c)), "学校编码不正确");
        check(studentCode.equals(s(c.user, "userCode")), "学号不正确");
        return s.get("students", c.bindingId());
    }

    private static JsonObject ownPlanApply(Store s, Call c, String applyCode) {
        JsonObject apply = s.find("tcPlanApplies", "applyCode", applyCode);
        check(apply != null && s(apply, "studentId").equals(s(c.user, "userCode")), "申请不存在");
        return apply;
    }

    /** Appoint: a session with its places taken (reserved) and whether the caller holds one (checked). */
    private static JsonObject sessionView(Store s, JsonObject session, JsonObject roster) {
        List<JsonObject> taken = s.where("tcBookings", "number", s(session, "number")).collect(Collectors.toList());
        return merge((JsonObject) published(session), o("reserved", taken.size(),
                "checked", taken.stream().anyMatch(b -> s(b, "studentCode").equals(s(roster, "studentCode"))) ? 1 : 0), "reserved", "checked");
    }

    /** 优秀 ≥ 90, 良好 ≥ 80, 及格 ≥ 60, else 不及格. */
    private static String level(double score) {
        return score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "及格" : "不及格";
    }

    private static double annualTotal(JsonObject year) {
        List<JsonObject> items = objects(year.get("scores"));
        double mean = items.stream().mapToDouble(x -> d(x, "result")).average().orElse(0);
        return Math.round((mean + items.stream().mapToDouble(x -> d(x, "jiafen")).sum()) * 10) / 10.0;
    }

    /** AnnualScore: the year's items, their levels, the total (mean of item scores plus extra points) and its level. */
    private static JsonObject annual(Store s, JsonObject roster, JsonObject year) {
        double total = annualTotal(year);
        List<JsonObject> items = objects(year.get("scores")).stream()
                .map(x -> merge(o("rank", level(d(x, "result"))), x, "testID", "testName", "result", "formatScore", "jiafen")).collect(Collectors.toList());
        return o("id", s(roster, "id"), "name", s(roster, "studentName"), "gradeName", s(year, "gradeName"), "idNumber", s(roster, "idNumber"),
                "className", s(s.get("classes", s(roster, "classesId")), "classesName"), "facilityName", s(year, "facilityName"), "sex", i(roster, "sex"),
                "grade", i(year, "grade"), "total", String.valueOf(total), "strRank", level(total), "strTestState", s(year, "testState"),
                "jiafen", (int) items.stream().mapToDouble(x -> d(x, "jiafen")).sum(), "appraise", s(year, "appraise"),
                "sportSuggestion", s(year, "sportSuggestion"), "scores", items);
    }

    /** TCBycjScore: graduation score = half the last year's total plus half the mean of the earlier years. */
    private static JsonObject graduation(Store s, JsonObject roster) {
        List<JsonObject> years = s.where("tcScores", "studentCode", s(roster, "studentCode")).sorted(Comparator.comparing(x -> s(x, "year"))).collect(Collectors.toList());
        if (years.isEmpty()) return o("result", 1, "message", "暂无毕业成绩");
        double last = annualTotal(years.get(years.size() - 1));
        double earlier = years.subList(0, years.size() - 1).stream().mapToDouble(TcApi::annualTotal).average().orElse(last);
        int score = (int) Math.round(last * 0.5 + earlier * 0.5);
        List<JsonObject> list = years.stream().map(x -> o("gradeName", s(x, "gradeName"), "total", (int) Math.round(annualTotal(x)),
                "rank", level(annualTotal(x)), "testState", s(x, "testState"))).collect(Collectors.toList());
        return o("result", 0, "message", "成功", "queryObject", o("bycj", score, "bydj", level(score), "scores", list));
    }
}
