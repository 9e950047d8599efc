/*
 * Robolectric tests of the message list, the message detail and the background poll that notifies
 * new messages, all run against the test server held by the base class. openList reaches the list
 * the way a user does: it logs in, taps the message icon on the main screen, builds
 * MessageListActivity from the intent that tap started, and waits for the first page of ten rows.
 * dot tells whether a row's title carries the unread marker. Tests read and change server.data,
 * the server's seed, directly to check what the client reads and writes.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.MessageDetailActivity;
import com.sylarix.sydx.activity.MessageListActivity;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.bean.MessageBean;
import com.sylarix.sydx.services.PollingService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

    private static boolean dot(ListView list, int position) {
        // The unread dot is the title's right compound drawable, index 2 of left, top, right and
        // bottom; null means the row shows as read. position is a child index, so it counts only
        // rows currently laid out.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_message_title)).getCompoundDrawables()[2] != null;
    }

    /** The list as the user reaches it: the message icon of the main screen. */
    private static ActivityController<MessageListActivity> openList() {
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        main.findViewById(R.id.action_bar_message_entry).performClick();
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Ten is one full first page; returning earlier would let tests read an empty or partial
        // list while the load is still running.
        waitFor(() -> list(list.get(), R.id.message_list).getCount() == 10);
        return list;
    }

    @Test
    public void listPagesMessagesWithTypeAndUnreadDot() {
        ActivityController<MessageListActivity> controller = openList();
        MessageListActivity screen = controller.get();
        ListView list = list(screen, R.id.message_list);
        // Row 0 is the newest message of the seed; the type label keeps its trailing space, so the
        // expected string includes it.
        assertEquals("[通知公告] ", text(list.getChildAt(0), R.id.tv_message_type));
        assertEquals("关于2024年暑期放假安排的通知", text(list.getChildAt(0), R.id.tv_message_title));
        assertEquals("院办公室", text(list.getChildAt(0), R.id.tv_message_publisher));
        assertEquals("2024-06-28 09:15", text(list.getChildAt(0), R.id.tv_message_sendTime));
        assertEquals("[工作流] ", text(list.getChildAt(1), R.id.tv_message_type));
        // Row 0 is unread and row 1 read, so the pair checks that the dot follows each message's
        // status rather than being drawn on every row.
        assertTrue(dot(list, 0));
        assertFalse(dot(list, 1));

        nextPage(screen, R.id.message_list);
        // The second page adds two rows, giving 12, and index 11 is the last of them.
        waitFor(() -> list.getCount() == 12);
        assertEquals("关于组织教职工健康体检的通知", ((MessageBean) list.getAdapter().getItem(11)).msg_name);
        // Scrolled back to the top before the pull-down; the refresh replaces the list with page
        // one, back to ten rows.
        list.setSelection(0);
        pullDown((PullToRefreshListView) screen.findViewById(R.id.message_list));
        waitFor(() -> list.getCount() == 10);
        // coming back when the server can't be reached empties the list, and the list shows it
        server.stop();
        // Pause then resume is how the test reproduces coming back to the screen, which triggers
        // the reload that now fails.
        controller.pause().resume();
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
    }

    @Test
    public void rowOpensTheDetailWhichMarksTheMessageRead() throws Exception {
        ActivityController<MessageListActivity> controller = openList();
        ListView list = list(controller.get(), R.id.message_list);
        // Clicking row 0 starts the detail of the newest message, the unread one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("消息详情", text(detail.getWindow().getDecorView(), R.id.head_title));
        assertEquals("关于2024年暑期放假安排的通知", text(detail.getWindow().getDecorView(), R.id.tv_message_detail_title));
        assertEquals("暑期放假时间为7月15日至8月25日，放假期间请做好值班安排。",
                text(detail.getWindow().getDecorView(), R.id.tv_message_detail_content));
        // the newest message of the seed, unread
        JSONObject message = server.data.getJSONArray("messages").getJSONObject(12);
        // Opening the detail reports the message as read, which sets msg_status in the seed from 0
        // to 1; the wait is needed because that request runs in the background.
        waitFor(() -> "1".equals(message.optString("msg_status")));

        // back on the list, it reloads: the row has lost its dot
        controller.pause().resume();
        // The reload on resume reads the new status, so row 0 no longer has its dot.
        waitFor(() -> !dot(list, 0));
    }

    @Test
    public void pollNotifiesNewMessagesOnceAndTheNotificationOpensTheList() throws Exception {
        // Alarms, services and notifications are read from the application context, since the poll
        // runs as a service outside any activity.
        SYApplication app = SYApplication.getInstance();
        ActivityController<TabMainActivity> main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Firing the alarm only records a service start; Robolectric does not run the service, so
        // it is built from that intent and started by hand.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class, start).create();
        // The later polls use startIds 2 and 3 on this same service instance, so they run against
        // whatever the first poll left behind.
        service.startCommand(0, 1);
        waitFor(() -> shadowOf(notices).size() == 1);
        Notification notice = shadowOf(notices).getNotification(0);
        assertEquals("示例学院", shadowOf(notice).getContentTitle());
        // The first poll counts three new messages in the seed as it stands.
        assertEquals("您收到3条新的消息！请点击查看！", shadowOf(notice).getContentText());
        // The notification must cancel itself when tapped, and defaults is compared whole, so
        // anything besides the default sound, such as vibration, fails the test.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notice.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Notification.DEFAULT_SOUND, notice.defaults);
        // Sending the content intent records an activity start on the application; building it as
        // the list screen shows that the tap leads to MessageListActivity.
        notice.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, tap).setup().get();
        waitFor(() -> list(screen, R.id.message_list).getCount() == 10);

        // nothing new since the last poll: no notification (the tap cleared the first)
        notices.cancelAll();
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // The alarm still starts the service; the existing instance then takes the command.
        assertNotNull(shadowOf(app).getNextStartedService());
        service.startCommand(0, 2);
        // With nothing to wait for, the test waits a fixed second, so a late notification from the
        // background check would have time to appear before the count is read.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, shadowOf(notices).size());

        // one message arrives: only it is counted
        server.data.getJSONArray("messages").put(new JSONObject().put("msg_id", "20").put("user_id", "1001").put("msg_type", "1")
                .put("msg_name", "新消息").put("msg_status", "0"));
        // The added message has msg_status 0 and a new msg_id, so the next poll should count only
        // this one, not the three already notified.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        assertNotNull(shadowOf(app).getNextStartedService());
        service.startCommand(0, 3);
        waitFor(() -> shadowOf(notices).size() == 1);
        assertEquals("您收到1条新的消息！请点击查看！", shadowOf(shadowOf(notices).getNotification(0)).getContentText());

        // leaving the main screen stops the poll
        main.destroy();
        // Destroying the main screen cancels the alarm, leaving nothing scheduled.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void failedRefreshEmptiesTheListWithAToast() {
        MessageListActivity screen = openList().get();
        server.stop();
        // Here the failure comes from a pull-down refresh rather than coming back to the screen;
        // the list is emptied either way, and getChildCount checks that no row stays drawn.
        pullDown((PullToRefreshListView) screen.findViewById(R.id.message_list));
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(screen, R.id.message_list).getChildCount());
    }
}
