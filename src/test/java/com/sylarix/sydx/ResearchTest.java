/*
 * Robolectric tests for the research screens: the list activity with its paging, search and status
 * filter, and the detail activity whose control grid moves a project through its approval states.
 * openList and openDetail build an activity and return only once its first data shows. tap finds a
 * grid button by its label and returns the popup it opens, and click presses a popup button and
 * waits for the status text to change. The rows, names and statuses asserted here follow the
 * records in the inherited server's data. Some tests edit that data mid-test to change what the
 * next request returns.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.ResearchDetailActivity;
import com.sylarix.sydx.activity.ResearchListActivity;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

// a phone's height, so the detail's buttons fit below its eight lines
@Config(qualifiers = "w360dp-h720dp")
public class ResearchTest extends AppTestBase {

    /**
     * Builds and sets up the list activity from the given intent (null for a plain launch). It
     * returns only once ten name rows show, the first page in these tests, so callers never start
     * from an empty list.
     */
    private static ActivityController<ResearchListActivity> openList(Intent intent) {
        ActivityController<ResearchListActivity> c = Robolectric.buildActivity(ResearchListActivity.class, intent).setup();
        waitFor(() -> rows(list(c.get(), R.id.main_list), R.id.tv_research_name).size() == 10);
        return c;
    }

    /**
     * Returns once the status text is filled in, which marks the detail reply as shown. An id the
     * server doesn't know would never meet this wait, so that case is built directly in its test.
     */
    private static ResearchDetailActivity openDetail(String id) {
        // as a research row of the backlog opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResearchDetailActivity.class)
                .putExtra("fromBacklog", true).putExtra("tag_id_backlog", id);
        ResearchDetailActivity detail = Robolectric.buildActivity(ResearchDetailActivity.class, intent).setup().get();
        waitFor(() -> !text(detail, R.id.detail_status).isEmpty());
        return detail;
    }

    /**
     * Joins the grid's button labels in grid order into a bracketed string such as "[申报, 撤销]", the
     * form the assertions compare against. A grid with no buttons gives "[]".
     */
    private static String buttons(ResearchDetailActivity detail) {
        GridView grid = detail.findViewById(R.id.detail_control_grid);
        // Draining the main looper first lets the adapter lay out the grid's current children, so
        // a reload just finished is not read as the previous set of buttons.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(text(grid.getChildAt(i), R.id.research_control_bt));
        }
        return texts.toString();
    }

    /** Taps the control button with this label and returns the popup it opens. */
    private static View tap(ResearchDetailActivity detail, String label) {
        GridView grid = detail.findViewById(R.id.detail_control_grid);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View button = grid.getChildAt(i).findViewById(R.id.research_control_bt);
            if (label.equals(((TextView) button).getText().toString())) {
                button.performClick();
                // The popup is taken as the application's most recent popup window, so the click
                // must open one before this returns.
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            }
        }
        // A label missing from the grid fails the test with the labels it did find.
        throw new AssertionError(label + " not in " + buttons(detail));
    }

    /** Clicks the popup's button and waits for the screen to show the new status. */
    private static void click(ResearchDetailActivity detail, View popup, int button, String status) {
        popup.findViewById(button).performClick();
        // Waiting for the exact status text, not just any change, makes each step check the state
        // the server moved the project to.
        waitFor(() -> status.equals(text(detail, R.id.detail_status)));
    }

    @Test
    public void homeTileOpensTheListWhichPagesByPulling() throws Exception {
        // Logs in and builds the tab home so its research tile can be clicked. The list is then
        // started from the intent the tile produced.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        main.findViewById(R.id.research_layout).performClick();
        ResearchListActivity screen = openList(shadowOf(main).getNextStartedActivity()).get();
        assertEquals("科研管理", text(screen, R.id.header_title));
        View row = row(list(screen, R.id.main_list), 0);
        assertEquals("基于大数据的干部培训需求分析研究|在研|张伟|纵向课题", text(row, R.id.tv_research_name) + "|"
                + text(row, R.id.tv_research_status) + "|" + text(row, R.id.tv_research_manager) + "|" + text(row, R.id.tv_research_type));

        // The second page adds four rows, 10 to 14, so page 2 was shorter than a full page of ten.
        nextPage(screen, R.id.main_list);
        waitFor(() -> rows(list(screen, R.id.main_list), R.id.tv_research_name).size() == 14);
        assertEquals("数字政府建设与干部能力研究", rows(list(screen, R.id.main_list), R.id.tv_research_name).get(13));
        // page 2 was short: a further pull up asks for nothing, though the server now has one more
        JSONArray all = server.data.getJSONArray("researches");
        // Copying record 0 under a new id gives the server a fifteenth record without changing the
        // rows already shown.
        all.put(new JSONObject(all.getJSONObject(0).toString()).put("research_id", "R2024015"));
        nextPage(screen, R.id.main_list);
        // There is no change to wait for here, so the test sleeps and drains the looper so that
        // any reply would already be on screen. The count staying at 14 shows the extra record was
        // not fetched.
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, rows(list(screen, R.id.main_list), R.id.tv_research_name).size());

        PullToRefreshListView view = screen.findViewById(R.id.main_list);
        // Scrolling to the first row puts the list at its top for the pull-down gesture. The
        // refresh then drops the list back to the first page of ten.
        view.getRefreshableView().setSelection(0);
        pullDown(view);
        waitFor(() -> rows(list(screen, R.id.main_list), R.id.tv_research_name).size() == 10);
    }

    @Test
    public void searchFiltersByNameAndTheClearIconBringsBackTheList() {
        ResearchListActivity screen = openList(null).get();
        EditText search = screen.findViewById(R.id.etSearch);
        search.requestFocus();
        // Three records have 培训 in their name, and each shown name must contain it.
        search.setText("培训");
        waitFor(() -> rows(list(screen, R.id.main_list), R.id.tv_research_name).size() == 3);
        for (String name : rows(list(screen, R.id.main_list), R.id.tv_research_name)) {
            assertTrue(name, name.contains("培训"));
        }
        // the finger lifts on the clear icon at the right end of the box
        float x = search.getWidth() - search.getPaddingRight() - search.getCompoundDrawables()[2].getIntrinsicWidth() / 2f;
        // Only the up event is sent, with down time and event time zero, at half the box's height.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, search.getHeight() / 2f, 0);
        search.onTouchEvent(up);
        assertEquals("", search.getText().toString());
        // Clearing the text brings back the unfiltered first page of ten rows.
        waitFor(() -> rows(list(screen, R.id.main_list), R.id.tv_research_name).size() == 10);
    }

    @Test
    public void statusChoiceShowsOnlyThatStatus() {
        ResearchListActivity screen = openList(null).get();
        CheckBox filter = screen.findViewById(R.id.header_filter);
        // The popup's second entry groups every status still under application. The rows must hold
        // exactly these four statuses, compared as sets so order and repeats don't matter.
        pick(screen, R.id.header_filter, R.id.pop_research_second);
        TreeSet<String> shown = new TreeSet<String>(Arrays.asList("未申报", "待部门审批", "待学校审批", "待学术委员会审批"));
        waitFor(() -> shown.equals(new TreeSet<String>(rows(list(screen, R.id.main_list), R.id.tv_research_status))));
        // After the choice, the header checkbox shows the chosen group's label and is unchecked
        // again.
        assertEquals("申报中", filter.getText().toString());
        assertFalse(filter.isChecked());
    }

    @Test
    public void detailOpensFromTheListOrByIdWithOneButtonPerControl() {
        ResearchListActivity screen = openList(null).get();
        // Row 1 is the second record. Robolectric only records the started intent, so the detail
        // activity is built by hand from it.
        click(list(screen, R.id.main_list), 1);
        ResearchDetailActivity detail = Robolectric.buildActivity(ResearchDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("科研详情", text(detail, R.id.header_title));
        // The last three values read 3.0, 0 and 3.0 万元, the third being the first minus the
        // second.
        assertEquals("干部教育教学案例库建设研究|教改项目|未申报|刘娜|待定|3.0万元|0万元|3.0万元",
                text(detail, R.id.detail_name) + "|" + text(detail, R.id.detail_type) + "|" + text(detail, R.id.detail_status)
                + "|" + text(detail, R.id.detail_manager) + "|" + text(detail, R.id.detail_category)
                + "|" + text(detail, R.id.detail_funds) + "|" + text(detail, R.id.detail_has_funs)
                + "|" + text(detail, R.id.detail_not_funs));
        // A project still 未申报 offers exactly two controls.
        assertEquals("[申报, 撤销]", buttons(detail));

        detail = openDetail("R2024009");
        assertEquals("干部网络学院课程质量评估", text(detail, R.id.detail_name));
        assertEquals("[结项, 评审记录]", buttons(detail));

        // an id the server doesn't know: the loading ends and the screen stays empty
        ResearchDetailActivity unknown = Robolectric.buildActivity(ResearchDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResearchDetailActivity.class).putExtra("fromBacklog", true).putExtra("tag_id_backlog", "R0000000")).setup().get();
        // Right after setup, the latest dialog is the loading one. With no status text to wait
        // for, its closing marks the end of the failed request.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("", text(unknown, R.id.detail_name));
    }

    @Test
    public void eachActionIsSentAndTheScreenReloads() {
        // Logs in as a second user, whose name the 申报 popup then fills in along with today's date.
        login("liuna", "654321");
        ResearchDetailActivity detail = openDetail("R2024002");
        View popup = tap(detail, "申报");
        assertEquals("刘娜", text(popup, R.id.pop_simple_input1));
        assertEquals(DateUtils.formatDateDots(new Date()), text(popup, R.id.pop_simple_input2));
        ((EditText) popup.findViewById(R.id.pop_simple_input1)).setText("");
        // Confirming with the first field emptied is refused with a toast and nothing is sent. The
        // status stays 未申报, so the same button is tapped again.
        popup.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("请完整输入信息", ShadowToast.getTextOfLatestToast());
        click(detail, tap(detail, "申报"), R.id.dialog_confirm, "待部门审批");
        assertEquals("申报成功，等待部门审批", ShadowToast.getTextOfLatestToast());

        popup = tap(detail, "部门审批");
        // The approval popup has a hint box and two buttons, and its cancel button is labelled
        // 不同意. So cancelling it refuses the project, as the R2024004 case below shows.
        assertEquals("是否同意该项目？|同意|不同意", ((EditText) popup.findViewById(R.id.pop_hint_content)).getHint()
                + "|" + text(popup, R.id.dialog_confirm) + "|" + text(popup, R.id.dialog_cancle));
        click(detail, popup, R.id.dialog_confirm, "待学校审批");
        click(detail, tap(detail, "学校审批"), R.id.dialog_confirm, "待学术委员会审批");
        click(detail, tap(detail, "学术委员会审批"), R.id.dialog_confirm, "待分配编号");
        // a choice given up by cancel is not sent: the popup opens again on 重点项目
        popup = tap(detail, "编号与等级");
        // research_refuse_radio is the 一般项目 choice, as the next test shows.
        popup.findViewById(R.id.research_refuse_radio).performClick();
        popup.findViewById(R.id.dialog_cancle).performClick();
        popup = tap(detail, "编号与等级");
        ((EditText) popup.findViewById(R.id.pop_remark_input)).setText("KY2024-002");
        click(detail, popup, R.id.dialog_confirm, "在研");
        // The confirmed numbering saves the level the reopened popup started on.
        assertEquals("重点项目", text(detail, R.id.detail_category));
        click(detail, tap(detail, "中期报告"), R.id.dialog_confirm, "中期报告已提交");
        click(detail, tap(detail, "结题报告"), R.id.dialog_confirm, "待结题审批");
        popup = tap(detail, "结题审批");
        // The private choice is made and then cancelled, so the confirm below sends a record that
        // can be read back with its three texts.
        popup.findViewById(R.id.pri_radio).performClick();
        popup.findViewById(R.id.dialog_cancle).performClick();
        popup = tap(detail, "结题审批");
        ((EditText) popup.findViewById(R.id.pop_edit_input1)).setText("同意结题");
        ((EditText) popup.findViewById(R.id.pop_edit_input2)).setText("成果可推广");
        ((EditText) popup.findViewById(R.id.pop_edit_input3)).setText("材料齐全");
        click(detail, popup, R.id.dialog_confirm, "结题审批通过");
        // After final approval, only closing and the review record remain.
        assertEquals("[结项, 评审记录]", buttons(detail));
        View record = tap(detail, "评审记录");
        // The record popup fills its fields from a separate request, so the test waits for the
        // last field before reading all three.
        waitFor(() -> !text(record, R.id.pop_edit_input3).isEmpty());
        assertEquals("同意结题|成果可推广|材料齐全", text(record, R.id.pop_edit_input1) + "|"
                + text(record, R.id.pop_edit_input2) + "|" + text(record, R.id.pop_edit_input3));
        // Confirm here only closes the record popup, and no status change follows.
        record.findViewById(R.id.dialog_confirm).performClick();
        click(detail, tap(detail, "结项"), R.id.dialog_confirm, "已结项");
        // Once closed, the project offers only its review record.
        assertEquals("项目已结项|[评审记录]", ShadowToast.getTextOfLatestToast() + "|" + buttons(detail));

        detail = openDetail("R2024004");
        // At school approval, the cancel button refuses: the status becomes 未通过 and 申报 is offered
        // again.
        click(detail, tap(detail, "学校审批"), R.id.dialog_cancle, "未通过");
        assertEquals("[申报]", buttons(detail));
        detail = openDetail("R2024003");
        // A withdrawn project has no controls left.
        click(detail, tap(detail, "撤销"), R.id.dialog_confirm, "已撤销");
        assertEquals("[]", buttons(detail));
    }

    @Test
    public void privateFinalApprovalAndNormalLevelAreSentAsChosen() throws Exception {
        ResearchDetailActivity numbered = openDetail("R2024006");
        View remark = tap(numbered, "编号与等级");
        ((EditText) remark.findViewById(R.id.pop_remark_input)).setText("KY2024-006");
        // Choosing the refuse radio before confirming sends the 一般项目 level instead of the popup's
        // default.
        remark.findViewById(R.id.research_refuse_radio).performClick();
        click(numbered, remark, R.id.dialog_confirm, "在研");
        assertEquals("一般项目", text(numbered, R.id.detail_category));

        ResearchDetailActivity detail = openDetail("R2024008");
        View popup = tap(detail, "结题审批");
        ((EditText) popup.findViewById(R.id.pop_edit_input1)).setText("同意结题");
        // pri_radio makes the final approval private, so the review record opened afterwards shows
        // no text. With nothing to wait for, the test sleeps and drains the looper before reading
        // it.
        popup.findViewById(R.id.pri_radio).performClick();
        click(detail, popup, R.id.dialog_confirm, "结题审批通过");
        View record = tap(detail, "评审记录");
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(record, R.id.pop_edit_input1));

        // a project whose review was never recorded: the server's refusal is shown
        server.data.getJSONArray("researches").getJSONObject(8).remove("review");
        tap(openDetail("R2024009"), "评审记录");
        waitFor(() -> "暂无评审记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void comingBackAfterPagingShowsTheFirstPageOnce() {
        ActivityController<ResearchListActivity> c = openList(null);
        nextPage(c.get(), R.id.main_list);
        waitFor(() -> rows(list(c.get(), R.id.main_list), R.id.tv_research_name).size() == 14);
        // Pausing and resuming reloads from the first page. The list replaces its 14 rows with 10
        // rather than adding 10 more, which would give 24.
        c.pause().resume();
        waitFor(() -> rows(list(c.get(), R.id.main_list), R.id.tv_research_name).size() == 10);
    }
}
