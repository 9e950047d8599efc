package college;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in calls of the login: the app's login and the OA login. */
class AccountRoutes {

    static void register(final CollegeServer server) {
        server.route("/User/Login.do", call -> {
            JSONObject user = server.find("users", "account", call.param("account"));
            if (user == null || !user.getString("password").equals(call.param("password"))) {
                return CollegeServer.fail("账号或密码错误");
            }
            call.startSession(user.getString("account"));
            return CollegeServer.ok("登录成功", profile(user));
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
