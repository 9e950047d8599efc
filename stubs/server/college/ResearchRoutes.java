package college;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Stand-in calls of the 科研项目: the list, one project, and the workflow actions. Each project keeps
 * its "state" (an index into STATES), which gives its research_status, the status code the list
 * filters by, and the research_control codes offered next; an action allowed there moves it on.
 */
class ResearchRoutes {

    /** status text, status code (the list's research_type filter), control codes offered */
    static final String[][] STATES = {
            {"未申报", "3", "1,5"},              // 0
            {"待部门审批", "3", "2,5"},          // 1
            {"待学校审批", "3", "3"},            // 2
            {"待学术委员会审批", "3", "4"},       // 3
            {"待分配编号", "4", "6"},            // 4
            {"在研", "4", "7"},                  // 5
            {"中期报告已提交", "4", "8"},         // 6
            {"待结题审批", "4", "9"},            // 7
            {"结题审批通过", "4", "10,11"},       // 8
            {"已结项", "5", "11"},               // 9
            {"未通过", "1", "1"},                // 10
            {"已撤销", "2", ""}};                // 11

    static final String[] FIELDS = {"research_id", "research_name", "research_type", "research_category",
            "research_manager", "research_funds", "research_has_funds", "research_not_funds", "research_url"};
    static final String[] REVIEW = {"researchCommitteeComment", "researchExpertComment",
            "researchDepartmentComment", "researchIsVisible"};

    interface Step {
        JSONObject run(CollegeServer.Call call, JSONObject project) throws Exception;
    }

    static void register(final CollegeServer server) {
        server.route("/Research/getResearchList.do", call -> {
            JSONArray all = server.list("researches");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                String status = call.param("research_type");
                if (p.getString("research_name").contains(call.param("str"))
                        && (status.isEmpty() || status.equals(STATES[p.getInt("state")][1]))) {
                    found.put(show(p));
                }
            }
            return CollegeServer.ok("查询成功", call.page(found));
        });
        // one research project; an unknown id is refused, with no "data"
        server.route("/Research/showResearchInfo.do", call -> {
            JSONObject p = server.find("researches", "research_id", call.param("research_id"));
            return p == null ? CollegeServer.fail("项目不存在") : CollegeServer.ok("查询成功", show(p));
        });
        server.route("/Research/reviewApprove.do", call -> {
            JSONObject p = server.find("researches", "research_id", call.param("research_id"));
            JSONObject review = p == null ? null : p.optJSONObject("review");
            return review == null ? CollegeServer.fail("暂无评审记录") : CollegeServer.ok("查询成功", review);
        });

        action(server, "doReport", "1", (call, p) -> call.param("name").isEmpty() || call.param("reportDate").isEmpty()
                ? CollegeServer.fail("请填写申报人和申报日期")
                : move(p.put("reporter", call.param("name")).put("report_date", call.param("reportDate")), 1,
                        "申报成功，等待部门审批"));
        action(server, "doDepartmentApprove", "2", (call, p) -> decide(call, p, 2, "部门"));
        action(server, "doUniversityApprove", "3", (call, p) -> decide(call, p, 3, "学校"));
        action(server, "doCommitteeApprove", "4", (call, p) -> decide(call, p, 4, "学术委员会"));
        action(server, "doCancel", "5", (call, p) -> move(p, 11, "项目已撤销"));
        // level 1 and 2 are the two grades, kept as the project's category
        action(server, "doDistNoAndLevel", "6", (call, p) -> {
            String level = call.param("level");
            if (!level.equals("1") && !level.equals("2") || call.param("researchNum").trim().isEmpty()) {
                return CollegeServer.fail("请填写项目编号并选择等级");
            }
            p.put("research_num", call.param("researchNum")).put("research_category", level.equals("1") ? "重点项目" : "一般项目");
            return move(p, 5, "已分配编号" + call.param("researchNum"));
        });
        action(server, "doMiddleReport", "7", (call, p) -> move(p, 6, "中期报告已提交"));
        action(server, "doFinalReport", "8", (call, p) -> move(p, 7, "结题报告已提交"));
        action(server, "doFinalApprove", "9", (call, p) -> {
            JSONObject review = new JSONObject();
            for (String key : REVIEW) {
                review.put(key, call.param(key));
            }
            return move(p.put("review", review), 8, "结题审批完成");
        });
        action(server, "doOver", "10", (call, p) -> move(p, 9, "项目已结项"));
    }

    /** The action's call: only on a known project whose state offers the control code. */
    static void action(final CollegeServer server, String name, final String code, final Step step) {
        server.route("/Research/" + name + ".do", call -> {
            JSONObject p = server.find("researches", "research_id", call.param("research_id"));
            if (p == null) {
                return CollegeServer.fail("项目不存在");
            }
            if (!Arrays.asList(STATES[p.getInt("state")][2].split(",")).contains(code)) {
                return CollegeServer.fail("项目" + STATES[p.getInt("state")][0] + "，不能进行此操作");
            }
            return step.run(call, p);
        });
    }

    static JSONObject decide(CollegeServer.Call call, JSONObject p, int next, String who) throws Exception {
        return "1".equals(call.param("isAgree")) ? move(p, next, who + "审批通过") : move(p, 10, who + "审批未通过");
    }

    static JSONObject move(JSONObject p, int state, String message) throws Exception {
        p.put("state", state);
        return CollegeServer.ok(message, null);
    }

    /** The project as the app reads it. */
    static JSONObject show(JSONObject p) throws Exception {
        JSONObject out = new JSONObject();
        for (String field : FIELDS) {
            out.put(field, p.optString(field));
        }
        String[] state = STATES[p.getInt("state")];
        JSONArray controls = new JSONArray();
        for (String code : state[2].split(",")) {
            if (!code.isEmpty()) {
                controls.put(code);
            }
        }
        return out.put("research_status", state[0]).put("research_control", controls);
    }
}
