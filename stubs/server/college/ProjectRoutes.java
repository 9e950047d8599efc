package college;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in calls of the 培训项目、学员: the project search, the projects using a classroom on a day,
 * a project's mentees and courses, a mentee's record, and a project's confirmation page (确认名单).
 * Data: seed lists "projects", "mentees" (mentee_pic a path the server serves, or ""),
 * "menteeRecords" (mentee in a project: class and group) and "projectCourses" (course_start is
 * "yyyy-MM-dd HH:mm"); a classroom's projects also come from CourseRoutes' "timetable".
 */
class ProjectRoutes {

    /** Filter codes the app sends -> the texts the projects carry. */
    static final String[] TYPES = {"", "党性教育", "专业学位班", "考察教学", "短期专题教学", "研究性教学", "培训与交流"};
    static final String[] STATUSES = {"", "进行中", "已结束"};

    static void register(final CollegeServer server) {
        server.route("/Project/getProjects.do", call -> {
            String type = code(TYPES, call.param("project_type"));
            String status = code(STATUSES, call.param("project_status"));
            String start = call.param("project_start"), end = call.param("project_end");
            JSONArray found = new JSONArray();
            for (JSONObject project : items(server, "projects")) {
                if (project.optString("project_name").contains(call.param("str"))
                        && (type == null || type.equals(project.optString("project_type")))
                        && (status == null || status.equals(project.optString("running_status")))
                        && (start.isEmpty() || project.optString("project_end").compareTo(start) >= 0)
                        && (end.isEmpty() || project.optString("project_start").compareTo(end) <= 0)) {
                    found.put(project);
                }
            }
            return CollegeServer.ok("获取项目列表成功", call.page(found));
        });
        server.route("/Project/getCroomProjectList.do", call -> {
            List<String> ids = new ArrayList<String>();
            for (JSONObject course : items(server, "projectCourses")) {
                if (course.optString("course_classroom").equals(call.param("course_classroom"))
                        && course.optString("course_start").startsWith(call.param("current_date") + " ")) {
                    ids.add(course.optString("project_id"));
                }
            }
            // the courses the timetable shows: their "day" counts from today
            for (JSONObject course : items(server, "timetable")) {
                if (course.optString("course_classroom").equals(call.param("course_classroom"))
                        && LocalDate.now().plusDays(course.optLong("day")).toString().equals(call.param("current_date"))) {
                    ids.add(course.optString("project_id"));
                }
            }
            JSONArray found = new JSONArray();
            for (JSONObject project : items(server, "projects")) {
                if (ids.contains(project.optString("project_id"))) {
                    found.put(project);
                }
            }
            return CollegeServer.ok("获取教室项目成功", found);
        });
        server.route("/Course/getProjectCourseList.do", call -> {
            JSONObject project = server.find("projects", "project_id", call.param("project_id"));
            if (project == null) {
                return CollegeServer.fail("项目不存在");
            }
            List<JSONObject> courses = new ArrayList<JSONObject>();
            for (JSONObject course : items(server, "projectCourses")) {
                if (course.optString("project_id").equals(call.param("project_id"))) {
                    courses.add(new JSONObject(course.toString()).put("project_name", project.optString("project_name")));
                }
            }
            courses.sort((a, b) -> a.optString("course_start").compareTo(b.optString("course_start")));
            return CollegeServer.ok("获取项目课程成功", new JSONArray(courses));
        });
        server.route("/Mentee/getMenteeList.do", call -> {
            JSONArray found = new JSONArray();
            for (JSONObject mentee : mentees(server, call.param("project_id"))) {
                if (mentee.optString("mentee_name").contains(call.param("str"))
                        && (call.param("mentee_sex").isEmpty() || call.param("mentee_sex").equals(mentee.optString("mentee_sex")))) {
                    found.put(mentee);
                }
            }
            return CollegeServer.ok("获取学员列表成功", call.page(found));
        });
        server.route("/Mentee/getMenteePro.do", call -> {
            JSONArray found = new JSONArray();
            for (JSONObject record : items(server, "menteeRecords")) {
                JSONObject project = server.find("projects", "project_id", record.optString("project_id"));
                if (record.optString("mentee_id").equals(call.param("mentee_id")) && project != null) {
                    found.put(new JSONObject().put("project_name", project.optString("project_name"))
                            .put("project_star", project.optString("project_start"))
                            .put("project_end", project.optString("project_end"))
                            .put("mentee_class", record.optString("mentee_class")));
                }
            }
            return CollegeServer.ok("获取参训记录成功", found);
        });
        // the page a project's projectUrl_confirm_list names
        server.route("/Project/confirmList.do", call -> {
            JSONObject project = server.find("projects", "project_id", call.param("project_id"));
            if (project == null) {
                return "<html><body><p>项目不存在</p></body></html>";
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>确认名单</title></head><body><h3>")
                    .append(project.optString("project_name")).append(" 确认名单</h3><table border=\"1\">")
                    .append("<tr><th>姓名</th><th>性别</th><th>工作单位</th><th>职务</th><th>分组</th></tr>");
            for (JSONObject mentee : mentees(server, project.optString("project_id"))) {
                page.append("<tr>");
                for (String field : new String[] {"mentee_name", "mentee_sex", "mentee_workUnit", "mentee_duty", "mentee_group"}) {
                    page.append("<td>").append(mentee.optString(field)).append("</td>");
                }
                page.append("</tr>");
            }
            return page.append("</table></body></html>").toString();
        });
        JSONArray mentees = server.data.optJSONArray("mentees");
        for (int i = 0; i < mentees.length(); i++) {
            final String id = mentees.optJSONObject(i).optString("mentee_id");
            String pic = mentees.optJSONObject(i).optString("mentee_pic");
            if (!pic.isEmpty()) {
                server.route("/" + pic, call -> TeacherRoutes.photo(id));
            }
        }
    }

    /** The value a filter code stands for; null for "" (no filter). */
    static String code(String[] values, String code) {
        for (int i = 1; i < values.length; i++) {
            if (code.equals(String.valueOf(i))) {
                return values[i];
            }
        }
        return code.isEmpty() ? null : code;
    }

    static List<JSONObject> items(CollegeServer server, String name) throws JSONException {
        List<JSONObject> items = new ArrayList<JSONObject>();
        JSONArray list = server.list(name);
        for (int i = 0; i < list.length(); i++) {
            items.add(list.getJSONObject(i));
        }
        return items;
    }

    /** The mentees of a project, each with its study group there. */
    static List<JSONObject> mentees(CollegeServer server, String projectId) throws JSONException {
        List<JSONObject> mentees = new ArrayList<JSONObject>();
        for (JSONObject record : items(server, "menteeRecords")) {
            JSONObject mentee = server.find("mentees", "mentee_id", record.optString("mentee_id"));
            if (record.optString("project_id").equals(projectId) && mentee != null) {
                String pic = mentee.optString("mentee_pic");
                mentees.add(new JSONObject(mentee.toString()).put("mentee_group", record.optString("mentee_group"))
                        .put("mentee_pic", pic.isEmpty() ? "" : server.url() + pic));
            }
        }
        return mentees;
    }
}
