/*
 * Robolectric tests of the training project screens: the paged, filterable project list, the
 * project detail with its basic, mentee and course tabs, the mentee detail, and the list of one
 * classroom's projects on a given day. Screens are reached by clicking and then building the
 * activity that the click started with next, which also asserts its class. projects maps each
 * visible row's title back to the project_id in the server's seed, so list contents are compared
 * as a short id string such as "P001 P002". Offline cases null the active network through the
 * ConnectivityManager shadow to check what earlier data the screens still show.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.CourseDetailActivity;
import com.sylarix.sydx.activity.EducationActivity;
import com.sylarix.sydx.activity.MenteeDetailActivity;
import com.sylarix.sydx.activity.ProjectCroomListActivity;
import com.sylarix.sydx.activity.ProjectDetailActivity;
import com.sylarix.sydx.activity.ProjectListActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TabMainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProjectTest extends AppTestBase {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned screen has already begun its
        // first load.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the screen the last click on this one started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call reports only the
        // latest click's start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early and clearly if the click opened the wrong screen, before the activity is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The ids of the projects the rows show, by their names. */
    String projects(Activity screen) {
        StringBuilder ids = new StringBuilder();
        JSONArray seed = server.data.optJSONArray("projects");
        // For each row title, every seed project with exactly that name is added, so a name shared
        // by two projects adds both ids and a title not in the seed adds nothing.
        for (String name : rows(list(screen, R.id.plvListView_projectList), R.id.tv_list_item_title)) {
            for (int i = 0; i < seed.length(); i++) {
                if (seed.optJSONObject(i).optString("project_name").equals(name)) {
                    // The separator goes in only once an id is present, so the string has no
                    // leading space.
                    ids.append(ids.length() == 0 ? "" : " ").append(seed.optJSONObject(i).optString("project_id"));
                }
            }
        }
        return ids.toString();
    }

    ProjectListActivity openList() {
        return openListController().get();
    }

    ActivityController<ProjectListActivity> openListController() {
        final ActivityController<ProjectListActivity> controller = Robolectric.buildActivity(ProjectListActivity.class).setup();
        // Waits for a full first page of ten rows before handing the screen to a test.
        waitFor(() -> list(controller.get(), R.id.plvListView_projectList).getCount() == 10);
        return controller;
    }

    /** The detail of the project in this row of the list. */
    ProjectDetailActivity openDetail(int position) {
        ProjectListActivity screen = openList();
        click(list(screen, R.id.plvListView_projectList), position);
        // Together with click, turns a row index into that project's detail screen.
        return next(screen, ProjectDetailActivity.class);
    }

    @Test
    public void projectListFromTheEducationScreenPagesAndOpensTheDetail() {
        TabMainActivity main = open(TabMainActivity.class, login("zhangwei", "123456"));
        main.findViewById(R.id.education_layout).performClick();
        EducationActivity education = next(main, EducationActivity.class);
        education.findViewById(R.id.project_layout).performClick();
        final ProjectListActivity screen = next(education, ProjectListActivity.class);
        assertEquals("培训项目", text(screen, R.id.tv_title_label));
        // Page one shows ten projects, P001 to P010 in that order.
        waitFor(() -> projects(screen).equals("P001 P002 P003 P004 P005 P006 P007 P008 P009 P010"));
        View first = row(list(screen, R.id.plvListView_projectList), 0);
        // Date range, status, manager and phone of the first row, joined by spaces into one
        // string.
        assertEquals("2026-03-02-2026-04-30 进行中 张伟 13800000001", ((TextView) first.findViewById(R.id.tv_list_item_date)).getText()
                + " " + ((TextView) first.findViewById(R.id.tv_status)).getText() + " " + ((TextView) first.findViewById(R.id.tv_list_item_manager)).getText()
                + " " + ((TextView) first.findViewById(R.id.tv_project_manager_tel)).getText());

        nextPage(screen, R.id.plvListView_projectList);
        // The second page appends P011 and P012 after the first ten.
        waitFor(() -> projects(screen).endsWith("P010 P011 P012"));
        list(screen, R.id.plvListView_projectList).setSelection(0);
        // From the top, the pull-down reloads page one, so the list ends again at P010 and the two
        // paged rows are gone.
        pullDown((PullToRefreshListView) screen.findViewById(R.id.plvListView_projectList));
        waitFor(() -> projects(screen).endsWith("P009 P010"));

        // After the reload row 1 is P002, whose detail shows its name.
        click(list(screen, R.id.plvListView_projectList), 1);
        ProjectDetailActivity detail = next(screen, ProjectDetailActivity.class);
        assertEquals("2026年青年干部培训班", text(detail, R.id.project_detail_basic_name_tv));
    }

    @Test
    public void searchStatusTypeAndDatesEachReloadTheListFiltered() {
        final ProjectListActivity screen = openList();
        ((EditText) screen.findViewById(R.id.cet_projectSearchBox_keyword)).setText("干部");
        // Typing the keyword alone reloads the list, without any search button; five projects
        // match it.
        waitFor(() -> projects(screen).equals("P001 P002 P007 P008 P011"));
        // Each filter narrows the result of those before it: the status keeps three of the five,
        // then the type keeps two of those three.
        pick(screen, R.id.cb_projectSearchFilter_status, R.id.tabl_projectStatus_fourth);
        waitFor(() -> projects(screen).equals("P007 P008 P011"));
        pick(screen, R.id.cb_projectSearchFilter_type, R.id.tabl_projectType_dxms);
        waitFor(() -> projects(screen).equals("P008 P011"));
        // The filter buttons take the chosen options as their labels.
        assertEquals("已结束 党性教育", text(screen, R.id.cb_projectSearchFilter_status) + " " + text(screen, R.id.cb_projectSearchFilter_type));

        screen.findViewById(R.id.cb_projectSearchFilter_area).performClick();
        // The area filter opens the date panel; it must be visible before dates can be picked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pstartDateLayout).getVisibility());
        // The start label ends up showing 2025-07-01: the month argument counts from zero, as
        // Calendar months do, so 6 is July.
        pickDate(screen, R.id.tv_projectSearchFilter_startDate, 2025, 6, 1);
        waitFor(() -> projects(screen).equals("P008"));
        // 7 gives August; with both bounds set, P008 no longer matches and the list is empty.
        pickDate(screen, R.id.tv_projectSearchFilter_endDate, 2025, 7, 31);
        waitFor(() -> projects(screen).isEmpty());
        assertEquals("2025-07-01 2025-08-31", text(screen, R.id.tv_projectSearchFilter_startDate) + " " + text(screen, R.id.tv_projectSearchFilter_endDate));
    }

    @Test
    public void comingBackReloadsPageOneOrOfflineShowsTheProjectsOfTheLastLoad() {
        ActivityController<ProjectListActivity> controller = openListController();
        final ProjectListActivity screen = controller.get();
        nextPage(screen, R.id.plvListView_projectList);
        waitFor(() -> list(screen, R.id.plvListView_projectList).getCount() == 12);
        // Resuming after two pages reloads only page one, dropping back to ten rows.
        controller.pause().resume();
        waitFor(() -> projects(screen).equals("P001 P002 P003 P004 P005 P006 P007 P008 P009 P010"));

        nextPage(screen, R.id.plvListView_projectList);
        waitFor(() -> list(screen, R.id.plvListView_projectList).getCount() == 12);
        // With no active network, resume shows the connectivity toast instead of reloading, and
        // the list keeps all twelve projects of the last load, the second page included.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals("P001 P002 P003 P004 P005 P006 P007 P008 P009 P010 P011 P012", projects(screen));
    }

    @Test
    public void failedLoadShowsTheNetworkError() {
        server.stop();
        Robolectric.buildActivity(ProjectListActivity.class).setup();
        // The device still has a network here, so the failed load shows the connection error
        // toast, not the offline one.
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void projectDetailShowsItsBasicMenteeAndCourseTabs() {
        final ProjectDetailActivity detail = openDetail(0);
        assertEquals("项目详情", text(detail, R.id.tv_title_label));
        // Category, classroom, date range with its dash pair between the dates, and the head count
        // of P001.
        assertEquals("党性教育 第一教室 2026-03-02——2026-04-30 48", text(detail, R.id.project_detail_basic_category_name_tv) + " "
                + text(detail, R.id.project_detail_basic_classroom_tv) + " " + text(detail, R.id.project_detail_basic_time_period_tv)
                + " " + text(detail, R.id.project_detail_basic_fact_people_num_tv));
        detail.findViewById(R.id.project_list_one_bt).performClick();
        SimpleWebView page = next(detail, SimpleWebView.class);
        // The confirmation list opens in the app's web view at the server's confirmList page, with
        // the project's id P001 in the query.
        assertEquals(server.url() + "Project/confirmList.do?project_id=P001", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_projectDetail_pager);
        detail.findViewById(R.id.tv_projectDetail_menteeTab).performClick();
        // Pager items are 0 basic, 1 mentees and 2 courses; tapping the mentee tab label moves the
        // pager to 1.
        assertEquals(1, pager.getCurrentItem());
        // Mentees arrive in the background after the tab is shown, hence the wait on their names.
        waitFor(() -> rows(list(detail, R.id.project_mentee_listView), R.id.item_1_name_tv).toString().equals("[王建国, 李秀英, 赵志强, 周明]"));
        ListView mentees = list(detail, R.id.project_mentee_listView);
        // Organisation and duty share one view with four spaces between them.
        assertEquals("市发展和改革委员会    副主任", ((TextView) row(mentees, 0).findViewById(R.id.org_item_work_duty_value)).getText().toString());
        // 王建国's photo comes from the server; 李秀英 has none, so the image loader shows the empty one
        waitFor(() -> ((BitmapDrawable) ((ImageView) mentees.getChildAt(0).findViewById(R.id.org_item_iv)).getDrawable()).getBitmap().getWidth() == 40);
        // getCreatedFromResId gives the resource the drawable was loaded from.
        assertEquals(R.drawable.empty_photo, shadowOf(((ImageView) mentees.getChildAt(1).findViewById(R.id.org_item_iv)).getDrawable()).getCreatedFromResId());

        swipeLeft(pager);
        // A swipe moves to the course tab just as a tap does.
        assertEquals(2, pager.getCurrentItem());
        // The label of the tab being shown turns white.
        assertEquals(detail.getResources().getColor(R.color.white), ((TextView) detail.findViewById(R.id.tv_projectDetail_courseTab)).getCurrentTextColor());
        // Course start times in the order the list shows them.
        waitFor(() -> rows(list(detail, R.id.project_course_listView), R.id.tv_course_start).toString()
                .equals("[2026-03-02 08:30, 2026-03-02 14:00, 2026-03-03 08:30, 2026-03-04 14:00]"));
        click(list(detail, R.id.project_course_listView), 2);
        CourseDetailActivity course = next(detail, CourseDetailActivity.class);
        // Row 2 opens its course detail, which shows the course's name and room.
        assertEquals("领导干部法治思维 第三教室", text(course, R.id.course_name) + " " + text(course, R.id.course_room));
    }

    @Test
    public void offlineTheDetailShowsItsCachedMenteesAndCoursesOnceOnEachReturn() {
        ProjectListActivity screen = openList();
        click(list(screen, R.id.plvListView_projectList), 0);
        ActivityController<ProjectDetailActivity> controller = Robolectric.buildActivity(ProjectDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        ProjectDetailActivity detail = controller.get();
        // Showing the course tab makes its page load; the wait covers both lists, four rows each,
        // while still online.
        detail.findViewById(R.id.tv_projectDetail_courseTab).performClick();
        waitFor(() -> list(detail, R.id.project_mentee_listView).getCount() == 4 && list(detail, R.id.project_course_listView).getCount() == 4);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.pause().resume();
        // Resumed twice offline: each return must show the earlier mentees and courses once, not
        // add them again, so the lists keep exactly four rows.
        controller.pause().resume();
        assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals("[王建国, 李秀英, 赵志强, 周明]", rows(list(detail, R.id.project_mentee_listView), R.id.item_1_name_tv).toString());
        assertEquals(4, list(detail, R.id.project_course_listView).getCount());
    }

    @Test
    public void menteeDetailShowsTheMenteeAndTheProjectsTakenPart() {
        final ProjectDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.tv_projectDetail_menteeTab).performClick();
        waitFor(() -> list(detail, R.id.project_mentee_listView).getCount() == 4);
        // Row 0 of the mentees opens their detail, checked by name, work unit and identity card
        // number.
        click(list(detail, R.id.project_mentee_listView), 0);
        final MenteeDetailActivity mentee = next(detail, MenteeDetailActivity.class);
        assertEquals("学员详情", text(mentee, R.id.head_title));
        assertEquals("王建国 市发展和改革委员会 320102197504120011", text(mentee, R.id.people_mentee_manage_work_detail_mentee_name_tv) + " "
                + text(mentee, R.id.people_mentee_manage_work_detail_mentee_work_unit_tv) + " "
                + text(mentee, R.id.people_mentee_manage_work_detail_mentee_identity_card_tv));

        mentee.findViewById(R.id.tv_menteeDetail_proTab).performClick();
        // The project-record tab is pager item 1.
        assertEquals(1, ((ViewPager) mentee.findViewById(R.id.vp_menteeDetail_pager)).getCurrentItem());
        // The mentee's two projects, the 2026 class shown before the 2025 one.
        waitFor(() -> rows(list(mentee, R.id.zsh_mentee_record_list_result_list_view), R.id.tv_list_item_title).toString()
                .equals("[2026年春季处级干部进修班, 2025年秋季处级干部进修班]"));
        View record = row(list(mentee, R.id.zsh_mentee_record_list_result_list_view), 1);
        // Row 1's date range and class.
        assertEquals("2025-09-08-2025-11-28 二班", ((TextView) record.findViewById(R.id.tv_list_item_date)).getText() + " "
                + ((TextView) record.findViewById(R.id.tv_service_class)).getText());
    }

    @Test
    public void classroomListShowsThatDaysProjectsAndOpensOneNotCached() {
        // The intent carries the classroom name and the day in the extras classroom and mStrDate;
        // the title shows the classroom.
        final ProjectCroomListActivity room = open(ProjectCroomListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProjectCroomListActivity.class).putExtra("classroom", "第一教室").putExtra("mStrDate", "2026-03-02"));
        assertEquals("第一教室", text(room, R.id.tv_title_label));
        // Only P001 and P002 use this classroom on that day.
        waitFor(() -> projects(room).equals("P001 P002"));
        click(list(room, R.id.plvListView_projectList), 1);
        ProjectDetailActivity detail = next(room, ProjectDetailActivity.class);
        // Row 1 opens P002, whose detail shows both its name and its status.
        assertEquals("2026年青年干部培训班 进行中", text(detail, R.id.project_detail_basic_name_tv) + " " + text(detail, R.id.project_detail_basic_status_tv));
    }
}
