/*
 * Robolectric tests that drive the teacher screens the way a user reaches them: the paged list
 * with its search and filters, the detail screen with its tabs, and the per-course evaluations.
 * openList walks from TabMainActivity through EducationActivity by clicking tiles, and builds each
 * next activity from the intent the previous one started. It keeps the list's controller in
 * listScreen so a test can later pause and resume that same activity. The detail tests instead
 * build TeacherDetailActivity from a row click, a "t_id" extra or a serialized bean. Every
 * assertion leans on the server's seed data: ten teachers on page 1, twelve in all, and fixed
 * names, photos and scores.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.EducationActivity;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.activity.TeacherDetailActivity;
import com.sylarix.sydx.activity.TeacherListActivity;
import com.sylarix.sydx.activity.TeacherScoreDetailActivity;
import com.sylarix.sydx.bean.TeacherBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class TeacherTest extends AppTestBase {

    /**
     * Tab text colours as ARGB with full alpha: the selected tab shows LIGHT and the tab it
     * replaced shows DARK.
     */
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int DARK = 0xFF333333;

    /**
     * Set by openList on each call and read back in the first test, which pauses and resumes this
     * controller.
     */
    private ActivityController<TeacherListActivity> listScreen;

    /** Home tile 学习, then 讲师列表, as the user goes; returns the list once page 1 is in. */
    private TeacherListActivity openList() {
        // login's result is used as the intent of the main screen, and each later screen is built
        // from what its predecessor actually started, so a broken click or a wrong target fails
        // here.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        main.findViewById(R.id.education_layout).performClick();
        Activity education = Robolectric.buildActivity(EducationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        education.findViewById(R.id.teacher_layout).performClick();
        listScreen = Robolectric.buildActivity(TeacherListActivity.class, shadowOf(education).getNextStartedActivity()).setup();
        TeacherListActivity screen = listScreen.get();
        // Page 1 holds ten teachers, so a count of 10 is the sign that the first load has reached
        // the list.
        waitFor(() -> list(screen, R.id.teacher_list_listView).getCount() == 10);
        return screen;
    }

    /** The width of the photo a visible row shows. */
    private static int photoWidth(ListView list, int child) {
        Drawable photo = ((ImageView) list.getChildAt(child).findViewById(R.id.teacher_item_iv)).getDrawable();
        // No drawable, or one that is not a BitmapDrawable, counts as width 0, so the checks
        // against 40 and 64 stay false rather than throwing a ClassCastException.
        return photo instanceof BitmapDrawable ? ((BitmapDrawable) photo).getBitmap().getWidth() : 0;
    }

    /**
     * Builds and sets up the detail screen from any intent, whether one the app started or one
     * made by the test.
     */
    private static TeacherDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
    }

    private static TeacherDetailActivity detailById(String id) {
        // Only the id is passed, so the name the tests wait for has to come from a load for that
        // id.
        return detail(new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("t_id", id));
    }

    @Test
    public void listPagesTeachersWithPhotosAndKeepsTheLastLoadForOffline() throws Exception {
        TeacherListActivity screen = openList();
        assertEquals("讲师列表", text(screen, R.id.head_textView));
        ListView list = list(screen, R.id.teacher_list_listView);
        View row = list.getChildAt(0);
        assertEquals("王建国 男 13901010001 校外讲师 北京市 中国人民大学公共管理学院    教授 公共管理",
                String.join(" ", text(row, R.id.item_name_tv), text(row, R.id.item_sex_tv), text(row, R.id.item_tel_tv),
                        text(row, R.id.org_item_number_value), text(row, R.id.org_item_region_value),
                        text(row, R.id.org_item_work_value), text(row, R.id.org_item_prof_value)));
        // the photo file comes from the server (40 px, the placeholder is 64)
        waitFor(() -> photoWidth(list, 0) == 40);

        // Renaming the first teacher on the server before pulling down proves that the refresh
        // fetches page 1 again instead of keeping the old rows.
        server.data.getJSONArray("teachers").getJSONObject(0).put("teacher_name", "王建国教授");
        pullDown((PullToRefreshListView) screen.findViewById(R.id.teacher_list_listView));
        waitFor(() -> rows(list, R.id.item_name_tv).toString().startsWith("[王建国教授, 李红梅"));
        // Page 2 adds the last two of twelve teachers at the end, so the count goes from 10 to 12.
        nextPage(screen, R.id.teacher_list_listView);
        waitFor(() -> list.getCount() == 12);
        assertTrue(rows(list, R.id.item_name_tv).toString().endsWith("黄静, 林海]"));
        // 林海 has no photo on file: his row, made from one scrolled off, shows the placeholder
        list.setSelection(11);
        // 64 is the placeholder's width; a recycled row that kept the previous teacher's 40 px
        // photo would fail this check.
        waitFor(() -> photoWidth(list, list.getChildCount() - 1) == 64);

        // offline: the two pages of the last load, once each
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the resume at the end, and
        // null makes the new activity see no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TeacherListActivity offline = Robolectric.buildActivity(TeacherListActivity.class, screen.getIntent()).setup().get();
        assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
        // Comparing the row texts of the two lists, not just their counts, also checks order and
        // that nothing is doubled.
        assertEquals(rows(list, R.id.item_name_tv), rows(list(offline, R.id.teacher_list_listView), R.id.item_name_tv));

        // back from a teacher's detail the list starts again at page 1, not with page 2 twice
        shadowOf(cm).setActiveNetworkInfo(network);
        // Pausing and resuming the stored controller mimics coming back; the count dropping to 10
        // shows that the reload replaced the twelve rows instead of appending to them.
        listScreen.pause().resume();
        waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void searchAndEachFilterReloadPageOneWithIt() {
        TeacherListActivity screen = openList();
        ListView list = list(screen, R.id.teacher_list_listView);
        // Page 2 is loaded first, so the search result has to replace twelve rows, which shows
        // that a search restarts at page 1.
        nextPage(screen, R.id.teacher_list_listView);
        waitFor(() -> list.getCount() == 12);
        EditText search = (EditText) screen.findViewById(R.id.search_edit);
        // Typing alone triggers the reload, with no button pressed; two of the twelve names
        // contain 王.
        search.setText("王");
        waitFor(() -> rows(list, R.id.item_name_tv).toString().equals("[王建国, 王芳]"));
        // Clearing the text brings back the unfiltered page 1: ten rows, not twelve.
        search.setText("");
        waitFor(() -> list.getCount() == 10);

        // Each pick opens a filter's popup through its checkbox and taps one option; the filters
        // combine, narrowing the result from three rows to two, then to one.
        pick(screen, R.id.teacher_list_type_filter_checkBox, R.id.popup_type_zk_textView);
        waitFor(() -> rows(list, R.id.item_name_tv).toString().equals("[孙磊, 郑晓燕, 黄静]"));
        pick(screen, R.id.teacher_list_level_filter_checkBox, R.id.popup_level_junior_textView);
        waitFor(() -> rows(list, R.id.item_name_tv).toString().equals("[孙磊, 郑晓燕]"));
        pick(screen, R.id.teacher_list_status_filter_checkBox, R.id.popup_status_disable_textView);
        waitFor(() -> rows(list, R.id.item_name_tv).toString().equals("[郑晓燕]"));
        // After a choice the popup is closed and the window dimming is undone, so alpha is back at
        // 1.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1f, screen.getWindow().getAttributes().alpha, 0f);
        // Each checkbox now shows the label of its chosen option.
        assertEquals("助课 初级 停用", String.join(" ", text(screen, R.id.teacher_list_type_filter_checkBox),
                text(screen, R.id.teacher_list_level_filter_checkBox), text(screen, R.id.teacher_list_status_filter_checkBox)));
    }

    @Test
    public void detailFromARowShowsTheTeacherAndLoadsEachTab() {
        TeacherListActivity screen = openList();
        ListView list = list(screen, R.id.teacher_list_listView);
        // The first row is 王建国, so the detail has to show that row's teacher.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TeacherDetailActivity detail = detail(shadowOf(screen).getNextStartedActivity());
        assertEquals("讲师详情", text(detail, R.id.action_bar_title));
        waitFor(() -> "王建国".equals(text(detail, R.id.teacher_detail_name)));
        // Pay and birth date come with the name, so they are checked once the name is in.
        assertEquals("1500元/课时 1968-03-12", text(detail, R.id.teacher_detail_pay) + " " + text(detail, R.id.teacher_detail_birth));
        // The basic tab is the one selected when the screen opens.
        assertEquals(LIGHT, ((TextView) detail.findViewById(R.id.basic_tab)).getCurrentTextColor());
        // the introduction is the next page, loaded beside the first
        waitFor(() -> "优秀".equals(text(detail, R.id.teacher_detail_Judge)));

        // A tab click moves the selection: the clicked tab turns LIGHT and the one before it turns
        // DARK.
        detail.findViewById(R.id.course_tab).performClick();
        waitFor(() -> rows(list(detail, R.id.teacher_course_listView), R.id.course_name_tv).toString().equals("[领导力与公共决策, 政府治理现代化]"));
        assertEquals(LIGHT, ((TextView) detail.findViewById(R.id.course_tab)).getCurrentTextColor());
        assertEquals(DARK, ((TextView) detail.findViewById(R.id.basic_tab)).getCurrentTextColor());

        // Swiping the pager left reaches the score tab, which shows that the tab colours follow
        // the pager as well as clicks; scores keep one decimal, as in 91.0.
        swipeLeft(detail.findViewById(R.id.viewpager));
        waitFor(() -> rows(list(detail, R.id.teacher_score_listView), R.id.can_course_score_tv).toString().equals("[91.3, 91.0]"));
        assertEquals(LIGHT, ((TextView) detail.findViewById(R.id.score_tab)).getCurrentTextColor());
        assertEquals(DARK, ((TextView) detail.findViewById(R.id.course_tab)).getCurrentTextColor());
    }

    @Test
    public void detailByIdFromACourseLink() {
        // Given only an id, both the name and the introduction text have to be filled from what
        // the screen loads for T003.
        TeacherDetailActivity detail = detailById("T003");
        waitFor(() -> "陈志强".equals(text(detail, R.id.teacher_detail_name)));
        waitFor(() -> "理论功底扎实".equals(text(detail, R.id.teacher_detail_Dec)));
    }

    @Test
    public void detailShowsTheTeacherItWasGivenWhenNoneIsCached() {
        // The bean carries only an id and a name and goes in serialized under "tag_bean_teacher";
        // the name has to appear from it.
        TeacherBean teacher = new TeacherBean();
        teacher.teacher_id = "T002";
        teacher.teacher_name = "李红梅";
        Bundle extras = new Bundle();
        extras.putSerializable("tag_bean_teacher", teacher);
        TeacherDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtras(extras));
        waitFor(() -> "李红梅".equals(text(detail, R.id.teacher_detail_name)));
    }

    /**
     * Runs at xhdpi, density 2, so a text size in sp comes out doubled in pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void scoreRowOpensTheStudentsEvaluationsPaged() {
        TeacherDetailActivity detail = detailById("T001");
        waitFor(() -> "王建国".equals(text(detail, R.id.teacher_detail_name)));
        detail.findViewById(R.id.score_tab).performClick();
        ListView scores = list(detail, R.id.teacher_score_listView);
        // Both rows have to be laid out as children, not just counted, because the click below
        // takes child 0.
        waitFor(() -> scores.getCount() == 2 && scores.getChildCount() == 2);
        scores.performItemClick(scores.getChildAt(0), 0, 0);
        TeacherScoreDetailActivity screen = Robolectric.buildActivity(TeacherScoreDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The evaluation screen's title is the course of the clicked score row.
        assertEquals("领导力与公共决策", text(screen, R.id.head_textView));
        // 16sp on an xhdpi screen
        assertEquals(32f, ((TextView) screen.findViewById(R.id.head_textView)).getTextSize(), 0f);
        ListView list = list(screen, R.id.teacher_score_list);
        waitFor(() -> list.getCount() == 10);
        // Row 0 is built straight from the adapter, so its text can be read whether or not it is
        // laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("案例贴近工作实际 张明 95 2024-04-12", String.join(" ", text(row, R.id.evaluation_content_tv),
                text(row, R.id.student_name_tv), text(row, R.id.student_satisfy_tv), text(row, R.id.create_date_tv)));
        // Evaluations page like the teacher list: ten rows, then twelve after the next page.
        nextPage(screen, R.id.teacher_score_list);
        waitFor(() -> list.getCount() == 12);
        assertTrue(rows(list, R.id.student_name_tv).toString().endsWith("孙悦, 马超]"));
        // a refresh that fails empties the list and shows 暂无数据 in its place
        server.stop();
        // With the server stopped the refresh call fails; the list is first brought back to row 0,
        // its top, before the pull-down.
        list.setSelection(0);
        pullDown((PullToRefreshListView) screen.findViewById(R.id.teacher_score_list));
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.getEmptyView().isShown());
    }
}
