package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends AppTestBase {

    private TaskListActivity screen;
    private PullToRefreshListView tasks;

    /** Logs in and opens the task list as the backlog's task row does (no extras). */
    private ListView openTaskList() {
        // These credentials must match a user in the server's data.
        login("zhangwei", "123456");
        screen = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        tasks = screen.findViewById(R.id.comment_list);
        // Rows are children of the inner ListView, not of the pull-to-refresh wrapper.
        return tasks.getRefreshableView();
    }

    private static final String[] TASKS = {"审核秋季中青年干部培训班课程表 核对授课教师与教室安排", "落实乡村振兴研修班住宿安排 与后勤确认房间数量",
            "提交新任科级干部培训班结业材料 汇总学员结业考核成绩", "联系讲师确认授课时间 确认两位外请专家的行程"};

    /** The four tasks as rows shows them, with 完成 where buttons has "+". */
    private static String shown(String buttons) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < TASKS.length; i++) {
            // buttons needs one character per task, at least four; any character other than '+'
            // means no button.
            out.append(i > 0 ? "|" : "").append(TASKS[i]).append(buttons.charAt(i) == '+' ? " 完成" : "");
        }
        return out.toString();
    }

    /** Each visible row as "name content" and 完成 where its finish button shows, joined by "|". */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Only rows laid out on screen are read, not the adapter's whole count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.tv_homepage_title)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.tv_task_detail)).getText())
                    .append(row.findViewById(R.id.btn_finished).getVisibility() == View.VISIBLE ? " 完成" : "");
        }
        return out.toString();
    }

    private static void expectRows(ListView list, String rows) {
        // Loads run asynchronously, so the rows are polled until they match.
        waitFor(() -> rows.equals(rows(list)));
    }

    @Test
    public void tasksAreSearchedFinishedAndStayFinishedOnReload() throws Exception {
        ListView list = openTaskList();
        assertEquals("任务列表", ((TextView) screen.findViewById(R.id.action_bar_title)).getText().toString());
        // The first task is already finished in the server data; the other three are open.
        expectRows(list, shown("-+++"));
        // an open task in the row a finished one had keeps its button
        ((TextView) screen.findViewById(R.id.search_input)).setText("住宿");
        expectRows(list, TASKS[1] + " 完成");
        ((TextView) screen.findViewById(R.id.search_input)).setText("");
        expectRows(list, shown("-+++"));

        // Child 2 is the third task.
        list.getChildAt(2).findViewById(R.id.btn_finished).performClick();
        waitFor(() -> "任务已完成".equals(ShadowToast.getTextOfLatestToast()));
        // Checked straight after the toast: by then the row must already have lost its button.
        assertEquals(shown("-+-+"), rows(list));
        // pull down shows a task finished elsewhere meanwhile; the one finished here stays finished
        server.data.optJSONArray("projectTasks").optJSONObject(1).put("task_status", "1");
        pullDown(tasks);
        // Task 1 was finished on the server and task 2 here, so only the last task keeps its
        // button.
        expectRows(list, shown("---+"));
    }

    @Test
    public void refusedFinishAndFailedReloadSayWhy() throws Exception {
        ListView list = openTaskList();
        expectRows(list, shown("-+++"));
        // The server now holds task 1 as finished, so finishing it from the still-open row is
        // refused.
        server.data.optJSONArray("projectTasks").optJSONObject(1).put("task_status", "1");
        list.getChildAt(1).findViewById(R.id.btn_finished).performClick();
        waitFor(() -> "该任务已完成".equals(ShadowToast.getTextOfLatestToast()));
        // A refused finish leaves every row as it was.
        assertEquals(shown("-+++"), rows(list));

        // a search that can't reach the server says why and leaves the list empty
        server.stop();
        ((TextView) screen.findViewById(R.id.search_input)).setText("住宿");
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Zero items means the adapter was emptied, not merely left showing old rows.
        assertEquals(0, list.getCount());
    }
}
