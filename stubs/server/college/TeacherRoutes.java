package college;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in calls of the 讲师: the list (searched by name, filtered by the three codes, paged), one
 * teacher, the introduction, the courses, the scores per project course (the average of its
 * evaluations), the evaluations (paged), and the photo files, drawn here as small PNGs.
 */
class TeacherRoutes {

    static final String[] FIELDS = {"teacher_id", "teacher_name", "teacher_sex", "teacher_tel", "teacher_national",
            "teacher_bith", "teacher_cerType", "teacher_cerNum", "teacher_title", "teacher_prof", "teacher_area",
            "teacher_type", "teacher_fax", "teacher_oficTel", "teacher_mail", "teacher_zipCode", "teacher_workUnit",
            "teacher_workPlace", "teacher_class", "teacher_pay"};
    static final String[] DEC_FIELDS = {"teacher_dec", "teacher_judge", "teacher_source", "teacher_studyExp",
            "teacher_workExp", "teacher_note"};

    static void register(final CollegeServer server) {
        // the app sends the type code (1 讲师, 2 助课) as teacher_area, the level (1 初级, 2 资深) as
        // teacher_type and the status (0 启用, 1 停用) as teacher_sex; "" is no filter
        server.route("/Teacher/getTeacherList.do", call -> {
            JSONArray teachers = server.list("teachers");
            JSONArray found = new JSONArray();
            for (int i = 0; i < teachers.length(); i++) {
                JSONObject t = teachers.getJSONObject(i);
                if (t.getString("teacher_name").contains(call.param("str")) && is(t, "kind", call.param("teacher_area"))
                        && is(t, "level", call.param("teacher_type")) && is(t, "status", call.param("teacher_sex"))) {
                    found.put(teacher(server, t));
                }
            }
            return CollegeServer.ok("查询成功", call.page(found));
        });
        server.route("/Teacher/getTeacherInfo.do", call -> {
            JSONObject t = server.find("teachers", "teacher_id", call.param("teacher_id"));
            return t == null ? CollegeServer.fail("讲师不存在") : CollegeServer.ok("查询成功", teacher(server, t));
        });
        server.route("/Teacher/getTeacherDec.do", call -> {
            JSONObject t = server.find("teachers", "teacher_id", call.param("teacher_id"));
            if (t == null) {
                return CollegeServer.fail("讲师不存在");
            }
            JSONObject dec = new JSONObject();
            for (String field : DEC_FIELDS) {
                dec.put(field, t.optString(field));
            }
            return CollegeServer.ok("查询成功", dec);
        });
        server.route("/Teacher/getTeacherCourse.do", call -> {
            JSONObject t = server.find("teachers", "teacher_id", call.param("teacher_id"));
            if (t == null) {
                return CollegeServer.fail("讲师不存在");
            }
            JSONArray courses = t.optJSONArray("courses");
            return CollegeServer.ok("查询成功", courses == null ? new JSONArray() : courses);
        });
        server.route("/Teacher/getTeacherScore.do", call -> {
            JSONArray courses = server.list("teacherCourses");
            JSONArray scores = new JSONArray();
            for (int i = 0; i < courses.length(); i++) {
                JSONObject course = courses.getJSONObject(i);
                if (course.getString("teacher_id").equals(call.param("teacher_id"))) {
                    JSONObject score = new JSONObject(course.toString());
                    score.remove("teacher_id");
                    scores.put(score.put("course_score", average(evaluations(server, course.getString("projectCourse_id")))));
                }
            }
            return CollegeServer.ok("查询成功", scores);
        });
        server.route("/Teacher/getScoreDetail.do", call -> {
            JSONArray found = new JSONArray();
            for (JSONObject e : evaluations(server, call.param("projectCourse_id"))) {
                JSONObject detail = new JSONObject(e.toString());
                detail.remove("projectCourse_id");
                found.put(detail);
            }
            return CollegeServer.ok("查询成功", call.page(found));
        });
        JSONArray teachers = server.data.optJSONArray("teachers");
        for (int i = 0; i < teachers.length(); i++) {
            final String id = teachers.optJSONObject(i).optString("teacher_id");
            String pic = teachers.optJSONObject(i).optString("teacher_pic");
            if (!pic.isEmpty()) {
                server.route("/" + pic, call -> photo(id));
            }
        }
    }

    static boolean is(JSONObject teacher, String field, String code) {
        return code.isEmpty() || code.equals(teacher.optString(field));
    }

    /** The teacher as the app reads it: every field a string, the photo a full url. */
    static JSONObject teacher(CollegeServer server, JSONObject t) throws JSONException {
        JSONObject out = new JSONObject();
        for (String field : FIELDS) {
            out.put(field, t.optString(field));
        }
        String pic = t.optString("teacher_pic");
        return out.put("teacher_pic", pic.isEmpty() ? "" : server.url() + pic);
    }

    static List<JSONObject> evaluations(CollegeServer server, String projectCourseId) throws JSONException {
        JSONArray all = server.list("teacherEvaluations");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("projectCourse_id").equals(projectCourseId)) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    static String average(List<JSONObject> evaluations) throws JSONException {
        if (evaluations.isEmpty()) {
            return "";
        }
        double sum = 0;
        for (JSONObject e : evaluations) {
            sum += Double.parseDouble(e.getString("student_satisf"));
        }
        return String.valueOf(Math.round(sum * 10 / evaluations.size()) / 10.0);
    }

    /** A 40x40 PNG in a colour of the teacher's own. */
    static byte[] photo(String teacherId) throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (teacherId.hashCode() * 0x9E3779B1 & 0xBFBFBF);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
