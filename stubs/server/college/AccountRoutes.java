package college;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in calls of the account: login, password, profile, push token, and the OA login. */
class AccountRoutes {

    static final String[] PROFILE_FIELDS = {"user_name", "user_tel", "user_phone", "user_duty", "user_sex",
            "user_idCard", "user_email", "user_note"};

    static void register(final CollegeServer server) {
        server.route("/User/Login.do", call -> {
            JSONObject user = server.find("users", "account", call.param("account"));
            if (user == null || !user.getString("password").equals(call.param("password"))) {
                return CollegeServer.fail("账号或密码错误");
            }
            call.startSession(user.getString("account"));
            return CollegeServer.ok("登录成功", profile(user));
        });
        server.route("/User/pwdChange.do", call -> {
            JSONObject user = server.find("users", "user_id", call.param("user_id"));
            if (user == null) {
                return CollegeServer.fail("用户不存在");
            }
            if (!user.getString("password").equals(call.param("oldPassword"))) {
                return CollegeServer.fail("原密码错误");
            }
            user.put("password", call.param("newPassword"));
            return CollegeServer.ok("密码修改成功", null);
        });
        server.route("/User/infoChange.do", call -> {
            JSONObject user = server.find("users", "user_id", call.param("user_id"));
            if (user == null) {
                return CollegeServer.fail("用户不存在");
            }
            for (String field : PROFILE_FIELDS) {
                user.put(field, call.param(field));
            }
            return CollegeServer.ok("个人信息更改成功", null);
        });
        // the push token of a user (sent as project_id)
        server.route("/Notice/saveDeviceTokenInfo.do", call -> {
            server.data.getJSONObject("deviceTokens").put(call.param("project_id"), call.param("deviceToken"));
            return CollegeServer.ok("保存成功", null);
        });
        // OA (T9) login: answers status YES with its own session cookie
        server.route("/t9/t9/mobile/act/T9PdaLogin/login.act", call -> {
            JSONObject user = server.find("users", "account", call.param("USERNAME"));
            if (user == null || !user.getString("password").equals(call.param("PASSWORD"))) {
                return new JSONObject().put("status", "NO");
            }
            call.startSession(user.getString("account"));
            return new JSONObject().put("status", "YES");
        });
    }

    /** The user as the app reads it: every field but the credentials. */
    static JSONObject profile(JSONObject user) throws JSONException {
        JSONObject profile = new JSONObject(user.toString());
        profile.remove("account");
        profile.remove("password");
        return profile;
    }
}
