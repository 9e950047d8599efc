/*
 * Robolectric tests of the reception task tab, the third tab of the main screen: today's bookings
 * by type (dining on opening, then the three types in the type menu), the booking detail, and the
 * confirmation list with its category, keyword and date filters. openTaskTab logs in, switches
 * tabs and waits for the booking list, storing the main screen in tab for the other helpers. The
 * rows helpers flatten rows into strings so whole lists are compared at once, and showType waits
 * for the list's adapter to be replaced, which marks the new type's data arriving.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.activity.TaskDetailActivity;
import com.sylarix.sydx.util.DateUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Iterator;

public class ReceptionTest extends AppTestBase {

    private TabMainActivity tab;

    /** Logs in and opens the task tab; today's dining rows arrive. */
    private ListView openTaskTab() {
        tab = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        tab.findViewById(R.id.tabmain_third).performClick();
        // The tab's fragment is added after the click, so the view may not exist yet; its rows
        // then load in the background, hence the second wait.
        waitFor(() -> tab.findViewById(R.id.zsh_bottom_classify_listview) != null);
        ListView list = tab.findViewById(R.id.zsh_bottom_classify_listview);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** The texts of these views in the row, joined by " ". */
    private static String rows(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Joins with a space only between texts, so the result has no leading space.
            out.append(out.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** The visible rows of the booking list, each as "num name type", joined by "|". */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes its three texts, for example "48 07:30 一食堂二楼" for a dining row, and
            // rows are joined with "|".
            out.append(i > 0 ? "|" : "").append(rows(list.getChildAt(i), R.id.tv_reception_num, R.id.tv_reception_name, R.id.tv_reception_type));
        }
        return out.toString();
    }

    /** The type menu's items after dining: 住宿, 用车, 教室. */
    private static final int[] TYPES = {R.id.tv_statistics_second_item, R.id.tv_statistics_third_item, R.id.tv_statistics_fifth_item};

    /** Picks a booking type from the type menu and waits for its list. */
    private void showType(final ListView list, int item) {
        // Compares adapter identity: the wait relies on each type installing a new adapter,
        // whereas a row count check could pass on the previous type's rows.
        final ListAdapter before = list.getAdapter();
        pick(tab, R.id.zsh_project_list_filter_ck, item);
        waitFor(() -> list.getAdapter() != before);
    }

    @Test
    public void taskTabShowsTodaysBookingsOfEachType() {
        ListView list = openTaskTab();
        // The date label is today in the yyyy年MM月dd日 pattern, so the expected value is computed,
        // not fixed.
        assertEquals(DateUtils.formatDate(new Date(), "yyyy年MM月dd日"), text(tab, R.id.zsh_project_list_time));
        String[][] types = {{"用餐 用餐人数 用餐时间 用餐地点", "48 07:30 一食堂二楼|36 12:00 二食堂包间|52 18:00 一食堂一楼"},
                {"住宿 房间号 入住人 房间类型", "3018 李明 标准间|5006 王芳 单人间|4012 陈刚 标准间"},
                {"用车 司机 车牌号 出车时间", "刘师傅 京A·3K215 07:45|王师傅 京B·7M902 13:00"},
                {"教室 教室 开始时间 结束时间", "301 08:30 11:30|报告厅 14:00 17:30"}};
        for (int i = 0; i < types.length; i++) {
            // Type 0 is the dining list shown on opening; types 1 to 3 come from TYPES, offset by
            // one.
            if (i > 0) {
                showType(list, TYPES[i - 1]);
            }
            // The first value is the type menu's label followed by the three column headings.
            assertEquals(types[i][0], text(tab, R.id.zsh_project_list_filter_ck) + " " + text(tab, R.id.first_tab_text_view) + " "
                    + text(tab, R.id.second_tab_text_view) + " " + text(tab, R.id.third_tab_text_view));
            assertEquals(types[i][1], rows(list));
        }
    }

    @Test
    public void bookingRowOpensItsDetailWithEachFieldInItsPlace() throws Exception {
        ListView list = openTaskTab();
        String[] lists = {"receptionDining", "receptionAccom", "receptionCar", "receptionClassroom"};
        for (int i = 0; i < lists.length; i++) {
            if (i > 0) {
                showType(list, TYPES[i - 1]);
            }
            // Row 0 of each type opens its detail screen.
            list.performItemClick(list.getChildAt(0), 0, 0);
            TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                    shadowOf(tab).getNextStartedActivity()).setup().get();
            assertEquals("接待详情", ((TextView) detail.findViewById(R.id.action_bar_title)).getText().toString());
            // the seed's first booking is today's first row; each field shows in the view named after it
            JSONObject booking = server.data.getJSONArray(lists[i]).getJSONObject(0);
            for (Iterator<String> keys = booking.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each seed key names its view id, except that classroom_ keys use room_ and
                // accom_num shows in accom_floor2.
                String view = key.replace("classroom_", "room_").replace("accom_num", "accom_floor2");
                // day and nights have no view of their own and are skipped.
                if (!key.equals("day") && !key.equals("nights")) {
                    int id = detail.getResources().getIdentifier(view, "id", detail.getPackageName());
                    // The key is the assertion message, so a failure names the field that differs.
                    assertEquals(key, booking.getString(key), ((TextView) detail.findViewById(id)).getText().toString());
                }
            }
        }
    }

    @Test
    public void detailWithoutBookingSaysSoAndCloses() {
        // Built with no intent, the detail has no booking: it shows the data error toast and
        // finishes itself.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class).setup().get();
        assertEquals("数据有误，请刷新当前查询条件！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void paneButtonsSwitchBetweenBookingsAndConfirmationList() {
        openTaskTab();
        TextView today = tab.findViewById(R.id.zsh_switch_base_info_btn), sheets = tab.findViewById(R.id.zsh_switch_breed_detail_btn);
        int blue = tab.getResources().getColor(R.color.blue_title_bar_bkg), white = tab.getResources().getColor(R.color.white);
        // a second tap on the shown pane changes nothing
        for (TextView button : new TextView[] {sheets, sheets, today, today}) {
            button.performClick();
            // today shows the bookings pane, sheets the confirmation pane; the tapped button turns
            // blue and the other white.
            boolean bookings = button == today;
            assertEquals(bookings ? View.VISIBLE : View.GONE, tab.findViewById(R.id.mentee_detail_left_layout).getVisibility());
            assertEquals(bookings ? View.GONE : View.VISIBLE, tab.findViewById(R.id.mentee_detail_right_layout).getVisibility());
            assertEquals(blue, button.getCurrentTextColor());
            assertEquals(white, (bookings ? sheets : today).getCurrentTextColor());
        }
    }

    /** Waits until the list holds count rows, scrolls to the row and gives its project name. */
    private static String sheet(ListView list, int count, int index) {
        waitFor(() -> list.getCount() == count);
        list.setSelection(index);
        // setSelection takes effect on the main looper, so it is idled before reading; the child
        // index is the position minus the first visible one, since only laid-out rows are
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        return rows(list.getChildAt(index - list.getFirstVisiblePosition()), R.id.item_main_confirm_list_project_tv);
    }

    @Test
    public void confirmationListFiltersPagesAndOpensTheSheet() {
        openTaskTab();
        // Switches to the confirmation pane.
        tab.findViewById(R.id.zsh_switch_breed_detail_btn).performClick();
        PullToRefreshListView sheets = tab.findViewById(R.id.project_list_result_list_view);
        ListView list = sheets.getRefreshableView();
        // first 学员: 12 classes, 10 a page
        assertEquals("2025年新任科级干部培训班", sheet(list, 10, 2));
        assertEquals("学员", text(tab, R.id.zsh_project_list_category_ck));
        list.setSelection(9);
        // From the last row of page one, the pull-up loads page two, giving 12 rows.
        pullUp(sheets);
        assertEquals("2025年财务管理实务培训班", sheet(list, 12, 11));
        // The first item of the category menu is 全部; picking it reloads from page one with another
        // set of sheets.
        pick(tab, R.id.zsh_project_list_category_ck, R.id.tv_first_item);
        assertEquals("全省职业教育工作会议", sheet(list, 10, 2));
        assertEquals("全部", text(tab, R.id.zsh_project_list_category_ck));

        ((TextView) tab.findViewById(R.id.project_list_search_et)).setText("会");
        // The keyword 会 leaves three sheets, again without pressing a search button.
        assertEquals("年度教学工作研讨会", sheet(list, 3, 2));
        // As in the project filters, the month argument counts from zero: 3 shows as April, so the
        // start label becomes 2025-04-01.
        pickDate(tab, R.id.zsh_project_list_startime_ck, 2025, 3, 1);
        assertEquals("省级党校工作座谈会", sheet(list, 2, 1));
        // 5 and 30 show as 2025-06-30; with both bounds set, one sheet is left.
        pickDate(tab, R.id.zsh_project_list_endtime_ck, 2025, 5, 30);
        sheet(list, 1, 0);
        assertEquals("2025-04-01 2025-06-30", text(tab, R.id.zsh_project_list_startime_ck) + " " + text(tab, R.id.zsh_project_list_endtime_ck));
        // The remaining row's project, start and end dates, contact with mobile, and head with
        // mobile.
        assertEquals("省级党校工作座谈会 2025-04-08 2025-04-10 高原 13910000015 陈静 13800000003", rows(list.getChildAt(0),
                R.id.item_main_confirm_list_project_tv, R.id.item_main_confirm_list_start_time_tv, R.id.item_main_confirm_list_end_time_tv,
                R.id.item_main_confirm_list_contact_tv, R.id.item_main_confirm_list_contact_mobile_tv,
                R.id.item_main_confirm_list_head_tv, R.id.item_main_confirm_list_head_mobile_tv));

        list.performItemClick(list.getChildAt(0), 0, 0);
        SimpleWebView page = Robolectric.buildActivity(SimpleWebView.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // The sheet opens in the app's web view at the server's confirmSheet page, with the
        // sheet's list_id 12 in the query.
        assertEquals(server.url() + "Reception/confirmSheet.do?list_id=12",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
