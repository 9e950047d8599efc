package college;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in calls of the 课程表: a day's courses by classroom. Data: seed list "timetable", one
 * course a row; its "day" is days from today (the seed follows the real date) and "apn" its part
 * of the day (AM, PM, NT). Rows of a slot are in time order.
 */
class CourseRoutes {

    static void register(final CollegeServer server) {
        server.route("/Course/getCourseList.do", call -> {
            long day;
            try {
                day = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(call.param("course_date")));
            } catch (DateTimeParseException e) {
                return CollegeServer.fail("日期格式不正确");
            }
            Map<String, JSONObject> rooms = new LinkedHashMap<String, JSONObject>();
            JSONArray timetable = server.list("timetable");
            for (int i = 0; i < timetable.length(); i++) {
                JSONObject course = new JSONObject(timetable.getJSONObject(i).toString());
                if (course.optLong("day") != day) {
                    continue;
                }
                String classroom = course.optString("course_classroom");
                JSONObject room = rooms.get(classroom);
                if (room == null) {
                    room = new JSONObject().put("course_classroom", classroom).put("course_AM", new JSONArray())
                            .put("course_PM", new JSONArray()).put("course_NT", new JSONArray());
                    rooms.put(classroom, room);
                }
                room.getJSONArray("course_" + course.remove("apn")).put(course);
                course.remove("day");
            }
            JSONArray found = new JSONArray();
            for (JSONObject room : rooms.values()) {
                // slots a room's row shows for the morning and the afternoon: 1 to 3
                int slots = Math.max(room.getJSONArray("course_AM").length(), room.getJSONArray("course_PM").length());
                found.put(room.put("course_style", String.valueOf(Math.min(3, Math.max(1, slots)))));
            }
            return CollegeServer.ok("获取课程表成功", found);
        });
    }
}
