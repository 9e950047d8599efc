package college;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in calls of the messages (the new-message poll, the list, mark read) and the OA workflow
 * index page.
 */
class MessageRoutes {

    static void register(final CollegeServer server) {
        // the count of the user's unread messages that came since the user's last poll; none: no data
        server.route("/MsgPush/getMessage.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("请先登录");
            }
            JSONObject polls = server.data.getJSONObject("messagePolls");
            int last = polls.optInt(user.getString("user_id")), newest = last, count = 0;
            for (JSONObject msg : messages(server, user)) {
                int id = msg.getInt("msg_id");
                if (id > last && "0".equals(msg.optString("msg_status"))) {
                    count++;
                }
                newest = Math.max(newest, id);
            }
            polls.put(user.getString("user_id"), newest);
            return count == 0 ? CollegeServer.ok("没有新消息", null) : CollegeServer.ok("有新消息", String.valueOf(count));
        });
        server.route("/MsgPush/getMessageList.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("请先登录");
            }
            return CollegeServer.ok("获取成功", call.page(new JSONArray(messages(server, user))));
        });
        server.route("/MsgPush/pushMsgReaded.do", call -> {
            JSONObject user = call.user();
            JSONObject msg = server.find("messages", "msg_id", call.param("msg_id"));
            if (user == null || msg == null || !msg.optString("user_id").equals(user.getString("user_id"))) {
                return CollegeServer.fail("消息不存在");
            }
            msg.put("msg_status", "1");
            return CollegeServer.ok("已读", null);
        });
        // OA workflow index: greets the user of the OA session
        server.route("/t9/t9/mobile/workflow/act/T9PdaWorkflowIndexAct/index.act", call -> {
            JSONObject user = call.user();
            return "<html><head><meta charset=\"utf-8\"><title>工作流</title></head><body><h3>工作流</h3><p>"
                    + (user == null ? "未登录OA，请重新登录" : "当前用户：" + user.getString("user_name"))
                    + "</p></body></html>";
        });
    }

    /** The user's messages, newest first. */
    static List<JSONObject> messages(CollegeServer server, JSONObject user) throws JSONException {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        JSONArray all = server.list("messages");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("user_id").equals(user.getString("user_id"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        mine.sort((a, b) -> b.optInt("msg_id") - a.optInt("msg_id"));
        return mine;
    }
}
