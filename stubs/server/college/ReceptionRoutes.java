package college;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Stand-in calls of the 接待任务与个人任务: today's dining, accommodation, car and classroom
 * bookings, the reception list with its confirmation pages, and the user's project tasks.
 * A booking's "day" in the seed counts from the day the server runs (0 is today), so there are
 * always bookings for today; a stay covers "nights" nights from its day.
 */
class ReceptionRoutes {

    static void register(final CollegeServer server) {
        today(server, "getDiningToday", "receptionDining");
        today(server, "getAccomToday", "receptionAccom");
        today(server, "getCarToday", "receptionCar");
        today(server, "getClassroomToday", "receptionClassroom");
        server.route("/Reception/getReception.do", call -> {
            String type = call.param("type");
            String str = call.param("str").trim();
            LocalDate from = date(call.param("time_come"), DateTimeFormatter.ISO_LOCAL_DATE);
            LocalDate to = date(call.param("time_leave"), DateTimeFormatter.ISO_LOCAL_DATE);
            JSONArray rows = new JSONArray();
            JSONArray all = server.list("receptionList");
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if ((type.equals("1") || type.equals(row.getString("list_type")))
                        && (row.getString("list_name") + row.getString("list_contact") + row.getString("list_principal")).contains(str)
                        && (from == null || !LocalDate.parse(row.getString("list_start")).isBefore(from))
                        && (to == null || !LocalDate.parse(row.getString("list_end")).isAfter(to))) {
                    rows.put(row);
                }
            }
            return CollegeServer.ok("获取成功", call.page(rows));
        });
        // the confirmation sheet a reception's list_url names
        server.route("/Reception/confirmSheet.do", call -> {
            JSONObject row = server.find("receptionList", "list_id", call.param("list_id"));
            if (row == null) {
                return "<html><body><p>未找到该接待确认单</p></body></html>";
            }
            return "<html><head><meta charset=\"utf-8\"><title>接待确认单</title></head><body><h3>"
                    + row.getString("list_name") + " 接待确认单</h3><p>时间：" + row.getString("list_start") + " 至 "
                    + row.getString("list_end") + "</p><p>联系人：" + row.getString("list_contact") + " "
                    + row.getString("list_contactmobile") + "</p><p>负责人：" + row.getString("list_principal") + " "
                    + row.getString("list_principalmobile") + "</p></body></html>";
        });
        server.route("/Project/getTaskList.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("登录已失效，请重新登录");
            }
            String str = call.param("str").trim();
            JSONArray rows = new JSONArray();
            JSONArray all = server.list("projectTasks");
            for (int i = 0; i < all.length(); i++) {
                JSONObject task = all.getJSONObject(i);
                if (task.getString("user_id").equals(user.getString("user_id"))
                        && (task.getString("task_name") + task.getString("task_content")).contains(str)) {
                    rows.put(task);
                }
            }
            return CollegeServer.ok("获取成功", rows);
        });
        server.route("/Project/finishTask.do", call -> {
            JSONObject user = call.user();
            JSONObject task = server.find("projectTasks", "task_id", call.param("task_id"));
            if (user == null || task == null || !task.getString("user_id").equals(user.getString("user_id"))) {
                return CollegeServer.fail("任务不存在");
            }
            if ("1".equals(task.getString("task_status"))) {
                return CollegeServer.fail("该任务已完成");
            }
            task.put("task_status", "1");
            return CollegeServer.ok("任务已完成", null);
        });
    }

    /** Reception/<call>.do: the bookings of the list on date_today (yyyy.MM.dd). */
    private static void today(final CollegeServer server, String call, final String list) {
        server.route("/Reception/" + call + ".do", c -> {
            LocalDate date = date(c.param("date_today"), DateTimeFormatter.ofPattern("yyyy.MM.dd"));
            if (date == null) {
                return CollegeServer.fail("日期格式不正确");
            }
            long day = date.toEpochDay() - LocalDate.now().toEpochDay();
            JSONArray rows = new JSONArray();
            JSONArray all = server.list(list);
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if (day >= row.getInt("day") && day < row.getInt("day") + row.optInt("nights", 1)) {
                    rows.put(row);
                }
            }
            return CollegeServer.ok("获取成功", rows);
        });
    }

    /** The date, or null when the text is not one (no bound). */
    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text.trim(), format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
