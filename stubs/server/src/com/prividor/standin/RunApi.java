// Part of the stand-in for the app's backend (which can't be had): the run module (its apiBaseUrl,
// paths "{tagApi}/..." in both the /app-api and /admin-api forms): school units, homework and the
// students' tasks, exemptions and approvals, running areas and their QR codes, questions, run
// records and check-in photos, statistics and rankings, video tasks and their check-ins.
package com.prividor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.prividor.standin.BackendStandIn.Call;
import static com.prividor.standin.BackendStandIn.Part;
import static com.prividor.standin.BackendStandIn.newestFirst;
import static com.prividor.standin.BackendStandIn.page;
import static com.prividor.standin.Json.*;

final class RunApi {
    private static final String[] UNITS = {"schoolId", "collegeId", "majorId", "classesId"};

    private RunApi() {
    }

    static void register(BackendStandIn r, Store s) {
        r.auth("POST {tag}/cmis/school/query", c -> units(s, c, "schools"));
        r.auth("POST {tag}/cmis/college/query", c -> units(s, c, "colleges"));
        r.auth("POST {tag}/cmis/major/query", c -> units(s, c, "majors"));
        r.auth("POST {tag}/cmis/classes/query", c -> units(s, c, "classes"));
        r.auth("POST {tag}/cmis/student/page", c -> {
            JsonObject b = c.body();
            List<String> notIn = strings(b.get("notInIdList"));
            return page(c, roster(s, s(c.user, "_tenantId"), has(b, "schoolId") ? o("schoolId", s(b, "schoolId")) : new JsonObject())
                    .filter(x -> s(x, "studentName").contains(s(b, "studentName")) && s(x, "studentCode").contains(s(b, "studentCode")) && !notIn.contains(s(x, "id")))
                    .map(x -> CrmApi.studentView(s, x)).collect(Collectors.toList()));
        });

        // homework (teacher's plan) and tasks (one per student)
        r.auth("POST {tag}/run/homework/publishTask", c -> {
            c.needStaff();
            return publishHomework(s, c.body(), c.user, false) != null;
        });
        r.auth("POST {tag}/run/homework-task/createTaskTourist", c -> publishHomework(s, c.body(), c.user, true) != null);
        r.auth("POST {tag}/run/homework/selectPage", c -> {
            c.needStaff();
            JsonObject b = c.body();
            List<String> range = strings(b.get("taskLastfinishTime"));
            String from = range.size() > 0 ? range.get(0) : "", to = range.size() > 1 ? range.get(1) : "";
            return page(c, s.all("homeworks").filter(h -> !h.has("_tourist") && mine(s, c, h))
                    .filter(h -> !has(b, "runType") || i(h, "runType") == i(b, "runType"))
                    .filter(h -> (from.isEmpty() || s(h, "taskLastfinishTime").compareTo(from) >= 0) && (to.isEmpty() || s(h, "taskLastfinishTime").compareTo(to) <= 0))
                    .sorted(newestFirst("createTime")).map(h -> homeworkView(s, h)).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/run/homework-task/listV2", c -> studentTasks(s, c).collect(Collectors.toList()));
        r.auth("POST {tag}/run/homework-task/pageV2", c -> page(c, studentTasks(s, c).collect(Collectors.toList())));
        r.auth("POST {tag}/run/homework-task/pageV4", c -> page(c, studentTasks(s, c).collect(Collectors.toList())));
        r.auth("POST {tag}/run/homework-task/pageV3", c -> {
            c.needStaff();
            JsonObject hw = s.need("homeworks", c.p("homeworkId"), "任务不存在");
            List<JsonObject> list = s.where("tasks", "homeworkId", s(hw, "id")).map(t -> taskView(s, t))
                    .sorted(Comparator.comparingDouble((JsonObject t) -> d(t, "completeDistance")).reversed()).collect(Collectors.toList());
            for (int n = 0; n < list.size(); n++) list.get(n).addProperty("rank", n + 1);
            return page(c, list.stream().filter(t -> s(t, "studentName").contains(c.p("studentName"))).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/run/homework-task/studentScore", c -> {
            c.needStaff();
            int score = BackendStandIn.intOr(c.p("taskScore"), -1);
            check(score >= 0 && score <= 100, "成绩应在0到100之间");
            for (String id : strings(c.body().get("ids"))) {
                JsonObject task = s.need("tasks", id, "任务不存在");
                check(mine(s, c, s.get("homeworks", s(task, "homeworkId"))), "无权限操作");
                task.addProperty("taskScore", String.valueOf(score));
            }
            return true;
        });
        r.auth("PUT {tag}/run/homework/updateTimeLimit", c -> {
            JsonObject hw = ownHomework(s, c, c.p("id"));
            boolean on = BackendStandIn.intOr(c.p("timeLimit"), 2) == 1;
            check(!on || c.p("timeLimitStart").compareTo(c.p("timeLimitEnd")) < 0, "开始时间应早于结束时间");
            hw.addProperty("timeLimit", on ? 1 : 2);
            hw.addProperty("timeLimitStart", on ? c.p("timeLimitStart") : null);
            hw.addProperty("timeLimitEnd", on ? c.p("timeLimitEnd") : null);
            return true;
        });
        r.auth("DELETE {tag}/run/homework/delete", c -> {
            JsonObject hw = ownHomework(s, c, c.q("id"));
            s.where("tasks", "homeworkId", s(hw, "id")).forEach(t -> {
                s.where("applies", "taskId", s(t, "id")).forEach(a -> s.remove("applies", a));
                s.remove("tasks", t);
            });
            s.where("qrCodes", "homeworkId", s(hw, "id")).forEach(q -> s.remove("qrCodes", q));
            s.remove("homeworks", hw);
            return true;
        });

        // exemption applications and the teacher's approval
        r.auth("POST {tag}/run/upload-file/uploadFile", c -> savePart(s, c, o("fileType", c.q("fileType"), "studentId", c.bindingId())));
        r.auth("POST {tag}/run/homework-task-apply-for/applyFor", c -> {
            JsonObject b = c.body(), task = ownTask(s, c, s(b, "taskId"));
            int status = i(taskView(s, task), "taskStatus");
            check(status != 2 && status != 4 && status != 5, "当前任务状态不能申请免测");
            check(has(b, "reason"), "请输入申请原因");
            JsonObject hw = s.get("homeworks", s(task, "homeworkId"));
            s.add("applies", o("taskId", s(task, "id"), "studentId", c.bindingId(), "teacherId", s(hw, "teacherId"), "reason", s(b, "reason"),
                    "reasonUrl", s(b, "reasonUrl"), "applyForStatus", 0, "applyForType", has(b, "applyForType") ? i(b, "applyForType") : i(hw, "runType"),
                    "createTime", System.currentTimeMillis()));
            task.addProperty("_exempt", "pending");
            return true;
        });
        r.auth("POST {tag}/run/homework-task-apply-for/teacherApproval", c -> {
            c.needStaff();
            JsonObject apply = s.need("applies", c.p("id"), "申请不存在");
            check(c.role().equals("admin") || s(apply, "teacherId").equals(c.bindingId()), "无权限操作");
            check(i(apply, "applyForStatus") == 0, "该申请已审批");
            int status = BackendStandIn.intOr(c.p("applyForStatus"), 0);
            check(status == 1 || status == 2, "请选择审批结果");
            apply.addProperty("applyForStatus", status);
            apply.addProperty("approvalRemarks", c.p("approvalRemarks"));
            apply.addProperty("auditTime", now());
            JsonObject task = s.get("tasks", s(apply, "taskId"));
            if (task != null && status == 1) task.addProperty("_exempt", "approved");
            if (task != null && status == 2) task.remove("_exempt");
            return true;
        });
        r.auth("POST {tag}/run/homework-task-apply-for/page", c -> {
            JsonObject b = c.body();
            return page(c, s.all("applies").filter(a -> c.staff() || s(a, "studentId").equals(c.bindingId()))
                    .filter(a -> (!has(b, "taskId") || s(a, "taskId").equals(s(b, "taskId")))
                            && (!has(b, "teacherId") || s(a, "teacherId").equals(s(b, "teacherId")))
                            && (!has(b, "applyForStatus") || i(a, "applyForStatus") == i(b, "applyForStatus")))
                    .sorted(newestFirst("createTime")).map(a -> applyView(s, a)).collect(Collectors.toList()));
        });

        // running areas, QR codes of check-in points, questions
        r.auth("POST {tag}/run/running-area/create", c -> saveArea(s, c, new JsonObject()));
        r.auth("PUT {tag}/run/running-area/update", c -> saveArea(s, c, s.need("runningAreas", c.p("id"), "跑区不存在")));
        r.auth("POST {tag}/run/running-area/page", c -> page(c, s.all("runningAreas")
                .filter(a -> has(c.body(), "schoolId") ? s(a, "schoolId").equals(c.p("schoolId")) : CrmApi.schoolTenant(s, s(a, "schoolId")).equals(s(c.user, "_tenantId")))
                .sorted(newestFirst("id")).map(a -> CrmApi.withUnitNames(s, (JsonObject) published(a))).collect(Collectors.toList())));
        r.auth("GET {tag}/run/homework-area/getQRCode", c -> s.where("qrCodes", "homeworkAreaId", c.q("id"))
                .sorted(Comparator.comparingInt(q -> i(q, "seq"))).collect(Collectors.toList()));
        r.auth("GET {tag}/question/exam-paper/runTaskList", c -> strings(s.need("homeworks", c.q("id"), "任务不存在").get("_questionIds"))
                .stream().map(id -> s.get("questions", id)).collect(Collectors.toList()));

        // run records, check-in photos
        r.auth("POST {tag}/run/homework-info/uploadRecord", c -> uploadRecord(s, c));
        r.auth("POST {tag}/run/homework-info-file/uploadFile", c -> {
            check(c.q("studentId").equals(c.bindingId()), "学生信息不匹配");
            if (!c.q("taskId").isEmpty()) ownTask(s, c, c.q("taskId"));
            return savePart(s, c, o("studentId", c.bindingId(), "_taskId", c.q("taskId"), "trackTime", c.q("trackTime"),
                    "trackDotList", c.q("trackDotList"), "fileType", c.q("fileType")));
        });
        r.auth("POST {tag}/run/homework-info-track/updateList", c -> {
            for (JsonObject track : objects(c.json())) {
                JsonObject record = s.need("records", s(track, "taskInfoId"), "跑步记录不存在");
                check(s(record, "studentId").equals(c.bindingId()), "跑步记录不存在");
                if (!record.has("infoTrackList") || !record.get("infoTrackList").isJsonArray()) record.add("infoTrackList", new JsonArray());
                JsonObject same = objects(record.get("infoTrackList")).stream().filter(t -> s(t, "trackTime").equals(s(track, "trackTime"))).findFirst().orElse(null);
                if (same != null) same.addProperty("trackFaceFileName", s(track, "trackFaceFileName"));
                else record.getAsJsonArray("infoTrackList").add(merge(o("studentId", c.bindingId(), "trackId", s.id()), track,
                        "taskInfoId", "trackFaceFileName", "trackTime", "trackDotList", "trackDotIndex", "trackDotCoordinate"));
            }
            return true;
        });
        r.auth("POST {tag}/run/homework-info/page", c -> {
            String student = c.staff() ? c.p("studentId") : c.bindingId();
            return page(c, s.all("records").filter(x -> (student.isEmpty() || s(x, "studentId").equals(student))
                    && (c.p("taskId").isEmpty() || s(x, "taskId").equals(c.p("taskId")))).sorted(newestFirst("createTime")).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/run/homework-info/pageV2", c -> page(c, s.where("records", "studentId", c.bindingId())
                .filter(x -> (c.p("taskId").isEmpty() || s(x, "taskId").equals(c.p("taskId")))
                        && (c.p("createYearMonth").isEmpty() || format(l(x, "createTime"), "yyyy-MM").equals(c.p("createYearMonth"))))
                .sorted(newestFirst("createTime")).collect(Collectors.toList())));

        // statistics and rankings
        r.auth("POST {tag}/run/homework-info/queryMonthlyList", c -> {
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            s.where("records", "studentId", c.bindingId()).sorted(newestFirst("createTime"))
                    .forEach(x -> months.computeIfAbsent(format(l(x, "createTime"), "yyyy-MM"), k -> new ArrayList<>()).add(x));
            return months.entrySet().stream().map(e -> month(c.bindingId(), e.getValue(), e.getKey() + "-01 00:00:00")).collect(Collectors.toList());
        });
        r.auth("POST {tag}/run/homework-info/queryStatistics", c -> {
            List<JsonObject> runs = runs(s.where("records", "studentId", c.bindingId()), c.p("startTime"), c.p("endTime"));
            return month(c.bindingId(), runs, runs.stream().map(x -> s(x, "playStartTime")).filter(x -> !x.isEmpty()).min(String::compareTo).orElse(null));
        });
        r.auth("POST {tag}/run/homework-info/queryRanking", c -> {
            Calendar from = Calendar.getInstance();
            int type = BackendStandIn.intOr(c.p("queryType"), 0);
            if (type == 1) from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (type == 1 && from.after(Calendar.getInstance())) from.add(Calendar.DATE, -7);
            if (type == 2) from.set(Calendar.DAY_OF_MONTH, 1);
            if (type == 4) from.set(Calendar.DAY_OF_YEAR, 1);
            Set<String> tourists = s.all(Store.MEMBERS).filter(u -> i(u, "userType") == 3 && s(u, "_tenantId").equals(s(c.user, "_tenantId")))
                    .map(u -> s(u, "bindingId")).collect(Collectors.toSet());
            String since = type == 1 || type == 2 || type == 4 ? format(from.getTimeInMillis(), "yyyy-MM-dd") : "";
            return ranking(s, runs(s.all("records").filter(x -> tourists.contains(s(x, "studentId"))), since, "")).stream()
                    .map(x -> merge(o("total", i(x, "numberTotal")), x, "studentId", "studentName", "playTimeTotal", "playDistanceTotal", "rank"))
                    .collect(Collectors.toList());
        });
        r.auth("POST {tag}/run/homework-info/statisticsTeacherRankingPage", c -> {
            c.needStaff();
            String teacher = has(c.body(), "teacherId") ? c.p("teacherId") : c.bindingId();
            Set<String> tasks = s.all("tasks").filter(t -> {
                JsonObject hw = s.get("homeworks", s(t, "homeworkId"));
                return hw != null && !hw.has("_tourist") && (c.role().equals("admin") ? mine(s, c, hw) : s(hw, "teacherId").equals(teacher))
                        && i(hw, "runType") == i(c.body(), "runType") && i(hw, "gamesType") == i(c.body(), "gamesType");
            }).map(t -> s(t, "id")).collect(Collectors.toSet());
            List<JsonObject> list = ranking(s, runs(s.all("records").filter(x -> tasks.contains(s(x, "taskId"))), c.p("timeStart"), c.p("timeEnd")));
            list.forEach(x -> merge(x, c.body(), "runType", "gamesType"));
            return page(c, list);
        });
        r.auth("POST {tag}/run/homework-info/statisticsStudent", c -> {
            String student = c.staff() && has(c.body(), "studentId") ? c.p("studentId") : c.bindingId();
            return totals(s, student, runs(s.where("records", "studentId", student), c.p("timeStart"), c.p("timeEnd")));
        });
        r.auth("POST {tag}/run/homework-info/statisticsStudentRanking", c -> {
            String student = c.staff() && has(c.body(), "studentId") ? c.p("studentId") : c.bindingId();
            String school = s(s.get("students", student), "schoolId");
            Set<String> mates = s.where("students", "schoolId", school).map(x -> s(x, "id")).collect(Collectors.toSet());
            mates.add(student);
            List<JsonObject> list = ranking(s, runs(s.all("records").filter(x -> mates.contains(s(x, "studentId"))
                    && i(x, "runType") == i(c.body(), "runType") && i(x, "gamesType") == i(c.body(), "gamesType")), c.p("timeStart"), c.p("timeEnd")));
            JsonObject me = list.stream().filter(x -> s(x, "studentId").equals(student)).findFirst().orElse(null);
            if (me == null) me = merge(totals(s, student, List.of()), o("rank", list.size() + 1), "rank");
            return List.of(merge(me, c.body(), "runType", "gamesType"));
        });

        // video tasks
        r.auth("POST {tag}/video/video/page", c -> page(c, s.all("videos")
                .filter(v -> !has(c.body(), "videoStatus") || i(v, "videoStatus") == i(c.body(), "videoStatus")).collect(Collectors.toList())));
        r.auth("POST {tag}/video/video-publish/publishTask", c -> {
            c.needStaff();
            return publishVideo(s, c.body(), c.user) != null;
        });
        r.auth("POST {tag}/video/video-publish/page", c -> {
            c.needStaff();
            return page(c, s.all("videoPublishes").filter(p -> mine(s, c, p)).sorted(newestFirst("createTime")).map(p -> publishView(s, p)).collect(Collectors.toList()));
        });
        r.auth("DELETE {tag}/video/video-publish/delete", c -> {
            c.needStaff();
            JsonObject p = s.need("videoPublishes", c.q("id"), "视频任务不存在");
            check(mine(s, c, p), "无权限操作");
            s.where("videoItems", "videoPublishId", s(p, "id")).forEach(it -> {
                s.where("videoRecords", "videoPublishTaskItemId", s(it, "id")).forEach(x -> s.remove("videoRecords", x));
                s.remove("videoItems", it);
            });
            s.where("videoTasks", "videoPublishId", s(p, "id")).forEach(t -> s.remove("videoTasks", t));
            s.remove("videoPublishes", p);
            return true;
        });
        r.auth("POST {tag}/video/video-task/page", c -> {
            JsonObject b = c.body();
            Stream<JsonObject> tasks = has(b, "videoPublishId") && c.staff() ? s.where("videoTasks", "videoPublishId", s(b, "videoPublishId"))
                    : s.where("videoTasks", "studentId", c.bindingId());
            return page(c, tasks.map(t -> videoTaskView(s, t)).filter(t -> s(t, "studentName").contains(s(b, "studentName"))
                    && (!has(b, "taskStatus") || i(t, "taskStatus") == i(b, "taskStatus"))).sorted(newestFirst("createTime")).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/video/video-task-item/page", c -> {
            JsonObject task = s.need("videoTasks", c.p("videoPublishTaskId"), "视频任务不存在");
            check(c.staff() || s(task, "studentId").equals(c.bindingId()), "视频任务不存在");
            return page(c, s.where("videoItems", "videoPublishTaskId", s(task, "id")).map(it -> itemView(s, it)).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/video/video-task-record/page", c -> {
            ownItem(s, c, c.p("videoPublishTaskItemId"));
            return page(c, s.where("videoRecords", "videoPublishTaskItemId", c.p("videoPublishTaskItemId")).sorted(newestFirst("createTime")).collect(Collectors.toList()));
        });
        r.auth("POST {tag}/video/video-task-record/uploadRecord", c -> {
            JsonObject item = ownItem(s, c, c.p("videoPublishTaskItemId"));
            check(!c.staff(), "只有学生可以打卡");
            long seconds = Math.max(0, BackendStandIn.intOr(c.p("recordTime"), 0));
            s.add("videoRecords", o("videoPublishTaskItemId", s(item, "id"), "videoPublishTaskId", s(item, "videoPublishTaskId"),
                    "videoName", s(s.get("videos", s(item, "videoId")), "videoName"), "recordTime", seconds, "createTime", System.currentTimeMillis()));
            item.addProperty("recordCount", i(item, "recordCount") + 1);
            item.addProperty("recordTime", l(item, "recordTime") + seconds);
            s.get("videoTasks", s(item, "videoPublishTaskId")).addProperty("lastUploadTime", now());
            return true;
        });

        // what the seed publishes at start goes through the same steps as the teacher's publishing
        for (JsonObject hw : s.t("seedHomework")) publishHomework(s, hw, s.get(Store.ADMINS, s(hw, "_by")), false);
        for (JsonObject p : s.t("seedVideoPublish")) publishVideo(s, p, s.get(Store.ADMINS, s(p, "_by")));
    }

    // ---- school units and roster

    private static List<JsonObject> units(Store s, Call c, String table) {
        JsonObject b = c.body();
        return s.all(table).filter(u -> s(c.user, "_tenantId").equals(table.equals("schools") ? s(u, "_tenantId") : CrmApi.schoolTenant(s, s(u, "schoolId"))))
                .filter(u -> Stream.of(UNITS).allMatch(k -> !has(b, k) || !u.has(k) || s(u, k).equals(s(b, k))))
                .map(u -> (JsonObject) published(u)).collect(Collectors.toList());
    }

    /** Roster students of a tenant inside the units named in {@code form}. */
    private static Stream<JsonObject> roster(Store s, String tenant, JsonObject form) {
        return s.all("students").filter(x -> CrmApi.schoolTenant(s, s(x, "schoolId")).equals(tenant)
                && Stream.of(UNITS).allMatch(k -> !has(form, k) || s(x, k).equals(s(form, k))));
    }

    /** Students a plan goes to: the chosen ones (selectType "2") or the roster of the units it names. */
    private static List<String> targets(Store s, JsonObject by, JsonObject f) {
        check(has(f, "schoolId") && s(by, "_tenantId").equals(CrmApi.schoolTenant(s, s(f, "schoolId"))), "请选择学校");
        boolean chosen = "2".equals(s(f, "selectType"));
        List<String> ids = strings(f.get("studentIds"));
        List<String> students = roster(s, s(by, "_tenantId"), chosen ? o("schoolId", s(f, "schoolId")) : f).map(x -> s(x, "id"))
                .filter(id -> !chosen || ids.contains(id)).collect(Collectors.toList());
        check(!students.isEmpty(), "所选范围内没有学生");
        return students;
    }

    /** Name of a runner by binding id: the roster student's name, or the tourist's nickname. */
    static String runnerName(Store s, String bindingId) {
        JsonObject student = s.get("students", bindingId);
        return student != null ? s(student, "studentName") : s(s.find(Store.MEMBERS, "bindingId", bindingId), "nickname");
    }

    /** The caller's own plan or publication (teacher), or one of the caller's tenant (administrator). */
    private static boolean mine(Store s, Call c, JsonObject item) {
        if (item == null) return false;
        if (c.role().equals("admin")) return CrmApi.schoolTenant(s, s(item, "schoolId")).equals(s(c.user, "_tenantId"));
        return s(item, "teacherId").equals(c.bindingId());
    }

    // ---- homework and tasks

    static JsonObject publishHomework(Store s, JsonObject f, JsonObject by, boolean tourist) {
        check(has(f, "taskname"), "请输入任务名称");
        check(has(f, "taskLastfinishTime"), "请选择截止日期");
        JsonObject hw = f.deepCopy();
        for (String k : new String[]{"id", "studentIds", "_by"}) hw.remove(k);
        hw.addProperty("teacherId", s(by, "bindingId"));
        if (l(f, "createTime") <= 0) hw.addProperty("createTime", System.currentTimeMillis());
        if (i(hw, "gamesType") == 0) hw.addProperty("gamesType", 1);
        if (tourist) hw.addProperty("_tourist", true);
        else CrmApi.withUnitNames(s, hw);
        List<String> students = tourist ? List.of(s(by, "bindingId")) : targets(s, by, f);
        if (i(hw, "gamesType") == 2) {
            JsonObject area = s.need("runningAreas", s(f, "runningAreaId"), "请选择跑区");
            hw.addProperty("runningAreaName", s(area, "runningAreaName"));
            hw.addProperty("checkInPointList", s(area, "checkInPointList"));
        } else {
            check(i(hw, "taskDistance") > 0, "请输入任务距离");
        }
        s.add("homeworks", hw);
        if (i(hw, "gamesType") == 2) {
            String areaId = s.id();
            hw.addProperty("homeworkAreaId", areaId);
            String[] points = s(hw, "checkInPointList").split(";");
            JsonArray questions = new JsonArray();
            List<JsonObject> bank = s.t("questions");
            for (int n = 0; n < points.length; n++) {
                String[] latLng = points[n].split(",");
                s.add("qrCodes", o("homeworkAreaId", areaId, "homeworkId", s(hw, "id"), "runningAreaId", s(hw, "runningAreaId"),
                        "runningAreaName", s(hw, "runningAreaName"), "latitude", latLng[0], "longitude", latLng.length > 1 ? latLng[1] : "",
                        "index", n, "seq", n + 1, "total", points.length, "qrcodeText", "RUNQR:" + areaId + ":" + (n + 1)));
                if (!bank.isEmpty()) questions.add(s(bank.get(n % bank.size()), "id"));
            }
            hw.add("_questionIds", questions);
        }
        for (String student : students) {
            s.add("tasks", o("homeworkId", s(hw, "id"), "studentId", student, "recordCount", 0, "completeDistance", 0, "completeTime", 0));
        }
        return hw;
    }

    /** Task status: 4 免测, 5 申请免测中, 2 已完成, 3 延迟 (past the finish date), 1 进行中, 0 未开始. */
    private static int status(JsonObject task, JsonObject hw) {
        if (s(task, "_exempt").equals("approved")) return 4;
        if (s(task, "_exempt").equals("pending")) return 5;
        if (task.has("_done")) return 2;
        if (has(hw, "taskLastfinishTime") && today().compareTo(s(hw, "taskLastfinishTime")) > 0) return 3;
        return i(task, "recordCount") > 0 ? 1 : 0;
    }

    /** A student's task as PublishHomeworkTask: the plan's fields with the task's id, progress and status. */
    static JsonObject taskView(Store s, JsonObject task) {
        JsonObject hw = s.get("homeworks", s(task, "homeworkId"));
        JsonObject v = (JsonObject) published(hw);
        ((JsonObject) published(task)).entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("homeworkId", s(hw, "id"));
        v.addProperty("studentName", runnerName(s, s(task, "studentId")));
        v.addProperty("taskStatus", status(task, hw));
        return v;
    }

    private static JsonObject homeworkView(Store s, JsonObject hw) {
        JsonObject v = (JsonObject) published(hw);
        List<JsonObject> tasks = s.where("tasks", "homeworkId", s(hw, "id")).collect(Collectors.toList());
        v.addProperty("attendTotal", tasks.size());
        v.addProperty("completeTotal", tasks.stream().filter(t -> status(t, hw) == 2).count());
        v.addProperty("recordCount", tasks.stream().mapToInt(t -> i(t, "recordCount")).sum());
        return v;
    }

    /** The caller's tasks (a teacher may name a student): runType, recordCount and taskStatusIn filters. */
    private static Stream<JsonObject> studentTasks(Store s, Call c) {
        JsonObject b = c.body();
        String student = c.staff() && has(b, "studentId") ? s(b, "studentId") : c.bindingId();
        List<Integer> in = strings(b.get("taskStatusIn")).stream().map(Integer::valueOf).collect(Collectors.toList());
        return s.where("tasks", "studentId", student).filter(t -> s.get("homeworks", s(t, "homeworkId")) != null).map(t -> taskView(s, t))
                .filter(t -> (!has(b, "runType") || i(t, "runType") == i(b, "runType")) && (!has(b, "recordCount") || i(t, "recordCount") == i(b, "recordCount"))
                        && (in.isEmpty() || in.contains(i(t, "taskStatus"))))
                .sorted(newestFirst("createTime"));
    }

    private static JsonObject ownTask(Store s, Call c, String id) {
        JsonObject task = s.get("tasks", id);
        check(task != null && s(task, "studentId").equals(c.bindingId()), "任务不存在");
        return task;
    }

    private static JsonObject ownHomework(Store s, Call c, String id) {
        c.needStaff();
        JsonObject hw = s.need("homeworks", id, "任务不存在");
        check(mine(s, c, hw), "无权限操作");
        return hw;
    }

    private static JsonObject applyView(Store s, JsonObject apply) {
        JsonObject v = (JsonObject) published(apply);
        JsonObject task = s.get("tasks", s(apply, "taskId"));
        if (task != null) merge(v, taskView(s, task), "studentName", "taskname", "gamesType", "runningAreaName", "taskTime", "taskDistance", "checkInType", "checkInMethod");
        return v;
    }

    // ---- running areas and files

    private static Object saveArea(Store s, Call c, JsonObject area) {
        c.needStaff();
        JsonObject b = c.body();
        check(has(b, "runningAreaName"), "请输入跑区名称");
        check(s(b, "checkInPointList").split(";").length >= 2, "请至少添加两个打卡点");
        check(has(b, "schoolId") && CrmApi.schoolTenant(s, s(b, "schoolId")).equals(s(c.user, "_tenantId")), "请选择学校");
        merge(area, b, "runningAreaName", "checkInPointList", "schoolId", "collegeId", "majorId", "classesId");
        if (!has(area, "id")) s.add("runningAreas", merge(area, o("createTime", now()), "createTime"));
        return true;
    }

    /** Stores the multipart part "file" and answers UploadFileInfo. */
    private static JsonObject savePart(Store s, Call c, JsonObject info) {
        Part part = c.parts().stream().filter(p -> p.name().equals("file")).findFirst().orElse(null);
        check(part != null && part.data().length > 0, "请选择文件");
        String url = s.saveFile(part.fileName(), part.type(), part.data());
        merge(info, o("fileId", s.id(), "fileName", part.fileName(), "fileSize", String.valueOf(part.data().length), "fileUrl", url, "createTime", now()),
                "fileId", "fileName", "fileSize", "fileUrl", "createTime");
        return s.add("uploadFiles", info);
    }

    // ---- run records

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Minutes per kilometre (decimal), as the app's getMinuteSpeed reads it. */
    private static double pace(double metres, double seconds) {
        return metres > 0 ? round2(seconds / 60 / (metres / 1000)) : 0;
    }

    private static JsonObject uploadRecord(Store s, Call c) {
        JsonObject f = c.body();
        JsonObject known = s.get("records", s(f, "id"));
        if (known != null) return known;
        check(!has(f, "studentId") || s(f, "studentId").equals(c.bindingId()), "学生信息不匹配");
        JsonObject task = has(f, "taskId") ? ownTask(s, c, s(f, "taskId")) : null;
        JsonObject hw = task == null ? null : s.get("homeworks", s(task, "homeworkId"));
        JsonObject record = f.deepCopy();
        String id = has(f, "id") ? s(f, "id") : s.id();
        long created = millis(s(f, "createTime"));
        double metres = d(f, "playDistance"), seconds = d(f, "playTime"), steps = d(f, "stepNumberTotal");
        merge(record, o("id", id, "studentId", c.bindingId(), "createTime", created > 0 ? created : System.currentTimeMillis(),
                "runType", hw == null ? 0 : i(hw, "runType"), "checkInMethod", hw == null ? 0 : i(hw, "checkInMethod"),
                "taskname", hw == null ? "自由跑" : s(hw, "taskname"), "hourSpeedTotal", seconds > 0 ? round2(metres / 1000 / (seconds / 3600)) : 0,
                "configSpeedTotal", pace(metres, seconds), "stepRateTotal", seconds > 0 ? Math.round(steps / (seconds / 60)) : 0,
                "strideTotal", steps > 0 ? round2(metres / steps) : 0), "id", "studentId", "createTime", "runType", "checkInMethod",
                "taskname", "hourSpeedTotal", "configSpeedTotal", "stepRateTotal", "strideTotal");
        for (JsonObject k : objects(record.get("infoConfigSpeedList"))) {
            k.addProperty("configSpeed", pace(d(k, "playDistance"), d(k, "playTime")));
            k.addProperty("hourSpeed", d(k, "playTime") > 0 ? round2(d(k, "playDistance") / 1000 / (d(k, "playTime") / 3600)) : 0);
        }
        for (JsonObject k : objects(record.get("infoStepNumberList"))) {
            k.addProperty("stepRate", d(k, "playTime") > 0 ? Math.round(d(k, "stepNumber") / (d(k, "playTime") / 60)) : 0);
        }
        for (JsonObject k : objects(record.get("infoTrackList"))) merge(k, o("taskInfoId", id, "studentId", c.bindingId(), "trackId", s.id()), "taskInfoId", "studentId", "trackId");
        for (JsonObject k : objects(record.get("infoAnswerList"))) {
            merge(k, o("taskInfoId", id, "studentId", c.bindingId(), "answerStatus", answerStatus(s, k)), "taskInfoId", "studentId", "answerStatus");
        }
        s.add("records", record);
        if (task != null) progress(task, hw, record);
        return record;
    }

    /** 1 全对, 2 部分对, 3 全错, 4 没答题, 5 答案缺失 (no such question). */
    private static int answerStatus(Store s, JsonObject answer) {
        JsonObject question = s.get("questions", s(answer, "examQuestionBankId"));
        if (question == null) return 5;
        Set<String> chosen = new TreeSet<>(List.of(s(answer, "answerOption").split(",")));
        chosen.remove("");
        Set<String> right = new TreeSet<>(List.of(s(question, "_answer").split(",")));
        if (chosen.isEmpty()) return 4;
        if (chosen.equals(right)) return 1;
        return chosen.stream().anyMatch(right::contains) ? 2 : 3;
    }

    /** A record counts toward its task: progress, the check-in score and whether the task is done. */
    private static void progress(JsonObject task, JsonObject hw, JsonObject record) {
        task.addProperty("recordCount", i(task, "recordCount") + 1);
        task.addProperty("lastUploadTime", now());
        if (d(record, "playDistance") >= d(task, "completeDistance")) {
            task.addProperty("completeDistance", d(record, "playDistance"));
            task.addProperty("completeTime", i(record, "playTime"));
        }
        int points = has(hw, "checkInPointList") ? s(hw, "checkInPointList").split(";").length : 0;
        int signed = objects(record.get("infoTrackList")).size() + objects(record.get("infoAnswerList")).size();
        boolean done;
        if (i(hw, "gamesType") == 2) {
            task.addProperty("taskScore", Math.min(signed, points) + "/" + points);
            done = i(record, "playStatus") == 2 && signed >= points;
        } else {
            done = d(record, "playDistance") >= i(hw, "taskDistance") && (i(hw, "taskTime") <= 0 || i(record, "playTime") <= i(hw, "taskTime"));
        }
        done &= (d(hw, "minSpeed") <= 0 || d(record, "aveSpeed") >= d(hw, "minSpeed")) && (d(hw, "maxSpeed") <= 0 || d(record, "aveSpeed") <= d(hw, "maxSpeed"));
        done &= !has(hw, "taskLastfinishTime") || format(l(record, "createTime"), "yyyy-MM-dd").compareTo(s(hw, "taskLastfinishTime")) <= 0;
        if (done) task.addProperty("_done", true);
    }

    // ---- statistics

    /** Records whose day lies in [from, to] (yyyy-MM-dd; empty = open). */
    private static List<JsonObject> runs(Stream<JsonObject> records, String from, String to) {
        return records.filter(x -> {
            String day = format(l(x, "createTime"), "yyyy-MM-dd");
            return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
        }).collect(Collectors.toList());
    }

    /** RunStatistics of one runner over these records. */
    private static JsonObject totals(Store s, String student, List<JsonObject> runs) {
        double metres = runs.stream().mapToDouble(x -> d(x, "playDistance")).sum();
        long seconds = runs.stream().mapToLong(x -> l(x, "playTime")).sum();
        return o("studentId", student, "studentName", runnerName(s, student), "numberTotal", runs.size(), "playDistanceTotal", metres,
                "playTimeTotal", seconds, "averagePace", String.valueOf(pace(metres, seconds)),
                "averageMileage", String.valueOf(runs.isEmpty() ? 0 : round2(metres / runs.size())),
                "caloriesBurned", String.valueOf(round2(runs.stream().mapToDouble(x -> d(x, "caloriesBurnedTotal")).sum())));
    }

    /** Runners ranked by distance over these records. */
    private static List<JsonObject> ranking(Store s, List<JsonObject> runs) {
        Map<String, List<JsonObject>> byRunner = runs.stream().collect(Collectors.groupingBy(x -> s(x, "studentId"), LinkedHashMap::new, Collectors.toList()));
        List<JsonObject> list = byRunner.entrySet().stream().map(e -> totals(s, e.getKey(), e.getValue()))
                .sorted(Comparator.comparingDouble((JsonObject x) -> d(x, "playDistanceTotal")).reversed()).collect(Collectors.toList());
        for (int n = 0; n < list.size(); n++) list.get(n).addProperty("rank", n + 1);
        return list;
    }

    /** RunStatisticsMonth of these records. */
    private static JsonObject month(String student, List<JsonObject> runs, String start) {
        return o("studentId", student, "total", runs.size(), "playTimeTotal", runs.stream().mapToLong(x -> l(x, "playTime")).sum(),
                "playDistanceTotal", runs.stream().mapToDouble(x -> d(x, "playDistance")).sum(),
                "maxSpeed", runs.stream().mapToDouble(x -> d(x, "maxSpeed")).max().orElse(0), "minSpeed", runs.stream().mapToDouble(x -> d(x, "minSpeed")).min().orElse(0),
                "playStartTime", start, "playEndTime", runs.stream().map(x -> s(x, "playEndTime")).filter(x -> !x.isEmpty()).max(String::compareTo).orElse(null),
                "caloriesBurnedTotal", round2(runs.stream().mapToDouble(x -> d(x, "caloriesBurnedTotal")).sum()),
                "stepNumberTotal", runs.stream().mapToLong(x -> l(x, "stepNumberTotal")).sum());
    }

    // ---- video tasks

    static JsonObject publishVideo(Store s, JsonObject f, JsonObject by) {
        check(has(f, "videoPublishName"), "请输入任务名称");
        List<JsonObject> videos = objects(f.get("itemList")).stream()
                .map(v -> s.need("videos", has(v, "videoId") ? s(v, "videoId") : s(v, "id"), "视频不存在")).collect(Collectors.toList());
        check(!videos.isEmpty(), "请选择视频");
        List<String> students = targets(s, by, f);
        JsonObject p = CrmApi.withUnitNames(s, merge(o("teacherId", s(by, "bindingId"), "teacherName", s(by, "nickname"), "createTime", System.currentTimeMillis(),
                "recordCount", Math.max(1, i(f, "recordCount"))), f, "videoPublishName", "schoolId", "collegeId", "majorId", "classesId", "lastFinishTime", "recordTime"));
        s.add("videoPublishes", p);
        for (String student : students) {
            JsonObject task = s.add("videoTasks", o("videoPublishId", s(p, "id"), "studentId", student));
            for (JsonObject v : videos) {
                s.add("videoItems", o("videoPublishTaskId", s(task, "id"), "videoPublishId", s(p, "id"), "videoId", s(v, "id"), "recordCount", 0, "recordTime", 0));
            }
        }
        return p;
    }

    private static boolean itemDone(Store s, JsonObject item) {
        return i(item, "recordCount") >= Math.max(1, i(s.get("videoPublishes", s(item, "videoPublishId")), "recordCount"));
    }

    /** A student's video as VideoInfo: the video's fields with the item's id and check-ins (status 3 = 已打卡). */
    private static JsonObject itemView(Store s, JsonObject item) {
        JsonObject v = (JsonObject) published(s.get("videos", s(item, "videoId")));
        ((JsonObject) published(item)).entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("status", itemDone(s, item) ? 3 : 1);
        return v;
    }

    /** A student's video task as PublishVideoTask; taskStatus 1 未开始, 2 进行中, 3 已完成. */
    private static JsonObject videoTaskView(Store s, JsonObject task) {
        JsonObject v = (JsonObject) published(s.get("videoPublishes", s(task, "videoPublishId")));
        List<JsonObject> items = s.where("videoItems", "videoPublishTaskId", s(task, "id")).collect(Collectors.toList());
        long done = items.stream().filter(it -> itemDone(s, it)).count();
        int count = items.stream().mapToInt(it -> i(it, "recordCount")).sum();
        merge(v, task, "id", "videoPublishId", "studentId", "lastUploadTime");
        return merge(v, o("studentName", runnerName(s, s(task, "studentId")), "itemTotal", items.size(), "itemCompleteTotal", done, "recordCount", count,
                "recordTime", items.stream().mapToLong(it -> l(it, "recordTime")).sum(), "taskStatus", done == items.size() ? 3 : count > 0 ? 2 : 1),
                "studentName", "itemTotal", "itemCompleteTotal", "recordCount", "recordTime", "taskStatus");
    }

    private static JsonObject publishView(Store s, JsonObject p) {
        List<JsonObject> tasks = s.where("videoTasks", "videoPublishId", s(p, "id")).map(t -> videoTaskView(s, t)).collect(Collectors.toList());
        JsonObject v = (JsonObject) published(p);
        return merge(v, o("videoPublishId", s(p, "id"), "attendTotal", tasks.size(), "completeTotal", tasks.stream().filter(t -> i(t, "taskStatus") == 3).count(),
                "itemTotal", tasks.isEmpty() ? 0 : i(tasks.get(0), "itemTotal"), "recordTotal", tasks.stream().mapToInt(t -> i(t, "recordCount")).sum()),
                "videoPublishId", "attendTotal", "completeTotal", "itemTotal", "recordTotal");
    }

    private static JsonObject ownItem(Store s, Call c, String id) {
        JsonObject item = s.need("videoItems", id, "视频不存在");
        check(c.staff() || s(s.get("videoTasks", s(item, "videoPublishTaskId")), "studentId").equals(c.bindingId()), "视频不存在");
        return item;
    }
}
