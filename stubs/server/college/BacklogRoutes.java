package college;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in calls of the 待办与公告审批: the session user's backlog (seed "backlogs", by user_id,
 * filtered by type), the notices waiting for the user's approval (seed "notices", by approver,
 * status "0") and their approval, which records the decision and takes the notice out of the
 * user's notices and backlog.
 */
class BacklogRoutes {

    static void register(final CollegeServer server) {
        server.route("/MsgPush/getBacklogList.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("请先登录");
            }
            String type = call.param("type");
            JSONArray items = new JSONArray();
            for (JSONObject item : mine(server.list("backlogs"), "user_id", user)) {
                if (type.isEmpty() || type.equals(item.optString("backlog_type"))) {
                    items.put(item);
                }
            }
            return CollegeServer.ok("获取成功", items);
        });
        server.route("/Notice/getNotice.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("请先登录");
            }
            JSONArray items = new JSONArray();
            for (JSONObject notice : mine(server.list("notices"), "approver", user)) {
                if ("0".equals(notice.optString("status"))) {
                    items.put(notice);
                }
            }
            return CollegeServer.ok("获取成功", items);
        });
        server.route("/Notice/doNoticePassOrNo.do", call -> {
            JSONObject user = call.user();
            if (user == null) {
                return CollegeServer.fail("请先登录");
            }
            JSONObject notice = server.find("notices", "notifyId", call.param("seqId"));
            if (notice == null || !notice.optString("approver").equals(user.optString("user_id"))
                    || !"0".equals(notice.optString("status"))) {
                return CollegeServer.fail("该公告不存在或已审核");
            }
            boolean pass = "1".equals(call.param("operation"));
            if (pass) {
                notice.put("status", "1").put("top", call.param("top")).put("mailRemind", call.param("mailRemind"));
            } else {
                notice.put("status", "2").put("reason", call.param("reason"));
            }
            JSONArray backlogs = server.list("backlogs");
            for (int i = backlogs.length() - 1; i >= 0; i--) {
                JSONObject item = backlogs.getJSONObject(i);
                if ("4".equals(item.optString("backlog_type")) && item.optString("backlog_id").equals(call.param("seqId"))) {
                    backlogs.remove(i);
                }
            }
            return CollegeServer.ok(pass ? "公告已审核通过" : "公告已驳回", null);
        });
    }

    /** The items of the list whose field holds the user's id. */
    private static java.util.List<JSONObject> mine(JSONArray list, String field, JSONObject user) throws JSONException {
        java.util.List<JSONObject> items = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(field).equals(user.optString("user_id"))) {
                items.add(list.getJSONObject(i));
            }
        }
        return items;
    }
}
