/*
 * Drives the backlog (待办) tab of the main screen against the local server. Each test first logs in
 * and opens the tab through openBacklog, which also sets the shared `main` field that pullList and
 * openNotice read, then waits for the eight seeded items. The tests then check the row texts and
 * the local copy, the type filter popup, which screen a tapped row opens, approving and rejecting
 * a notice, and the toasts for a failed request. Several tests change `server.data` in place so
 * that the next reply differs.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.sylarix.sydx.activity.NotifyActivity;
import com.sylarix.sydx.activity.ResearchDetailActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.activity.TaskListActivity;
import com.sylarix.sydx.bean.BacklogBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BacklogTest extends AppTestBase {

    /**
     * Set only by openBacklog. pullList and openNotice dereference it, so a test has to call
     * openBacklog before either of them.
     */
    private TabMainActivity main;

    /** Logs in as 张伟, opens the 待办 tab and waits for his 8 items. */
    private ListView openBacklog() {
        // The intent that login returns is the one the login screen started, so the tab screen
        // starts as it would after a real login.
        main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        // Switching to the second tab starts the backlog request. The list stays empty until the
        // reply is shown.
        main.findViewById(R.id.tabmain_second).performClick();
        ListView list = pullList().getRefreshableView();
        // The reply arrives on another thread. waitFor keeps idling the main looper until the
        // adapter holds all eight seeded items.
        waitFor(() -> list.getAdapter().getCount() == 8);
        return list;
    }

    private PullToRefreshListView pullList() {
        return (PullToRefreshListView) main.findViewById(R.id.list_backlog_content);
    }

    /** The texts of a row: title, publisher, type. */
    private static String texts(ListView list, int position) {
        // The adapter draws a fresh row each time. Ending every field with "|" lets the filter
        // test match a type with endsWith("|" + label + "|") without also matching a title that
        // happens to end in that word.
        View row = row(list, position);
        return text(row, R.id.backlog_item_title_tv) + "|" + text(row, R.id.backlog_item_pub_name_tv) + "|"
                + text(row, R.id.backlog_item_type_tv) + "|";
    }

    /** The view with this id in the popup window on screen, or null. */
    private static View popup(int id) {
        // Popup windows are separate root views outside the activity's tree, so every root the
        // window manager knows is searched.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        View found = null;
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            // The last visible match wins, and views that are not shown are ignored. A dismissed
            // popup that is still attached therefore gives null, which the tests use to assert
            // that it has closed.
            found = view != null && view.isShown() ? view : found;
        }
        return found;
    }

    /** Taps the notice row (until the notice list has come) and builds the screen it opens. */
    private NotifyActivity openNotice(ListView list, int position) {
        // The tap is repeated inside the check because a tap may start nothing until the notice
        // list has arrived. The loop stops once a started activity is recorded. peek leaves the
        // intent in place, and the next line consumes it.
        waitFor(() -> {
            click(list, position);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(NotifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void backlogTabListsTheUsersItemsKeepsThemAndReloadsOnPull() throws Exception {
        ListView list = openBacklog();
        assertEquals("请假申请：李明 事假3天|李明|OA办公|", texts(list, 0));
        assertEquals("关于2024年秋季培训班开班安排的通知|王强|公告审批|", texts(list, 4));
        // The loaded items are also stored in the local database, in reply order, so index 6 is
        // the seventh item.
        List<BacklogBean> kept = DbUtils.create(main).findAll(BacklogBean.class);
        assertEquals(8, kept.size());
        assertEquals("完成新任干部培训班课程表编排", kept.get(6).backlog_content);

        server.data.getJSONArray("backlogs").put(new JSONObject().put("user_id", "1001").put("backlog_id", "T509")
                .put("backlog_type", "5").put("backlog_content", "提交培训总结").put("backlog_publisher", "张伟"));
        // Dragging past the refresh threshold reloads the list. Both the adapter and the database
        // should then hold 9 items.
        pullDown(pullList());
        waitFor(() -> list.getAdapter().getCount() == 9);
        assertEquals("提交培训总结|张伟|个人任务|", texts(list, 8));
        assertEquals(9, DbUtils.create(main).findAll(BacklogBean.class).size());
    }

    @Test
    public void filterShowsOnlyTheChosenTypeAndItsLabel() {
        ListView list = openBacklog();
        CheckBox box = (CheckBox) main.findViewById(R.id.cb_backlog_filter);
        // choices and labels are index-aligned. The last entry, 全部, removes the filter.
        int[] choices = {R.id.tv_mainlist_filter_comment, R.id.tv_mainlist_filter_group, R.id.tv_mainlist_filter_exam,
                R.id.tv_mainlist_filter_task, R.id.tv_mainlist_filter_all};
        String[] labels = {"OA办公", "科研审批", "公告审批", "个人任务", "全部"};
        for (int i = 0; i < choices.length; i++) {
            // Each round reopens the popup and checks that all five labels are present before
            // tapping the i-th one.
            box.performClick();
            for (int j = 0; j < choices.length; j++) {
                assertEquals(labels[j], ((TextView) popup(choices[j])).getText().toString());
            }
            popup(choices[i]).performClick();
            // After the tap the popup is gone. An alpha of 1 shows that the window's dimming was
            // undone, and the box now shows the chosen label.
            assertNull(popup(choices[i]));
            assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
            assertEquals(labels[i], box.getText().toString());
            final String label = labels[i];
            waitFor(() -> {
                int count = list.getAdapter().getCount();
                // For 全部 the loop condition skips the per-row check. For any other label every row
                // must end in that type, for example "|科研审批|".
                for (int row = 0; row < count && !"全部".equals(label); row++) {
                    if (!texts(list, row).endsWith("|" + label + "|")) {
                        return false;
                    }
                }
                // The seeded data gives two items of each of the four types. A filtered list
                // therefore settles at 2 rows, and 全部 settles at all 8.
                return count == ("全部".equals(label) ? 8 : 2);
            });
        }
    }

    @Test
    public void tappingARowOpensTheScreenOfItsType() {
        ListView list = openBacklog();
        // Row 0 is an OA item. It opens the web view without a "url" extra.
        click(list, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleWebView.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("url"));

        // Row 2 is a research item. It opens the research detail screen flagged as coming from the
        // backlog and carrying that item's id.
        click(list, 2);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromBacklog", false));
        assertEquals("R2024003", next.getStringExtra("tag_id_backlog"));

        // Row 5 is a notice. Its screen needs the notice list, so openNotice retries the tap until
        // the screen starts.
        NotifyActivity notice = openNotice(list, 5);
        assertEquals("关于国庆节放假安排的通知", text(notice, R.id.tv_notify_name));

        click(list, 6);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
    }

    @Test
    public void approvingOrRejectingANoticeRecordsItAndTakesItOffTheBacklog() throws Exception {
        ListView list = openBacklog();
        NotifyActivity screen = openNotice(list, 4);
        assertEquals("关于2024年秋季培训班开班安排的通知", text(screen, R.id.tv_notify_name));
        assertEquals("王强", text(screen, R.id.tv_notify_publisher));
        assertEquals("培训部、教务处", text(screen, R.id.tv_notify_department));
        assertEquals("2024-08-20 09:30", text(screen, R.id.tv_notify_createTime));
        assertEquals("2024-08-25 00:00", text(screen, R.id.tv_notify_effectTime));

        // Confirm opens the approval popup. Checking its box is part of what gets recorded: the
        // stored notice then has status "1", top "on" and an empty mailRemind.
        screen.findViewById(R.id.tv_notify_confirm).performClick();
        ((CheckBox) popup(R.id.cb_leaveManager_check)).setChecked(true);
        popup(R.id.tv_mmsInterChoose_confirm).performClick();
        // On success the notice screen finishes itself, shows the approval toast, and closes the
        // popup.
        waitFor(screen::isFinishing);
        assertEquals("公告已审核通过", ShadowToast.getTextOfLatestToast());
        assertNull(popup(R.id.tv_mmsInterChoose_confirm));
        JSONObject notice = server.data.getJSONArray("notices").getJSONObject(0);
        assertEquals("1|on|", notice.getString("status") + "|" + notice.getString("top") + "|" + notice.getString("mailRemind"));

        screen = openNotice(list, 5);
        // The input button opens the rejection popup. Its text is sent as the reason, and the
        // notice is stored with status "2".
        screen.findViewById(R.id.tv_notify_input).performClick();
        ((EditText) popup(R.id.et_notifyInput_input)).setText("放假日期有误，请核对");
        popup(R.id.tv_mmsInterChoose_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("公告已驳回", ShadowToast.getTextOfLatestToast());
        notice = server.data.getJSONArray("notices").getJSONObject(1);
        assertEquals("2|放假日期有误，请核对", notice.getString("status") + "|" + notice.getString("reason"));

        pullDown(pullList());
        // Both handled notices leave the backlog, so 8 becomes 6. The task that was at row 6 moves
        // up to row 4.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("完成新任干部培训班课程表编排|张伟|个人任务|", texts(list, 4));
    }

    @Test
    public void failedApprovalShowsTheErrorAndKeepsTheScreen() throws Exception {
        NotifyActivity screen = openNotice(openBacklog(), 4);
        // another approver has handled the notice meanwhile
        server.data.getJSONArray("notices").getJSONObject(0).put("status", "1");
        // The notice was already marked "1" on the server. The server refuses the approval, and
        // its message is shown as a toast.
        screen.findViewById(R.id.tv_notify_confirm).performClick();
        popup(R.id.tv_mmsInterChoose_confirm).performClick();
        waitFor(() -> "该公告不存在或已审核".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the notice screen stays open, so the user can try again.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedReloadShowsTheNetworkError() {
        openBacklog();
        // The list loaded before the server stopped. Only the reload fails, and it shows the
        // network error toast.
        server.stop();
        pullDown(pullList());
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
