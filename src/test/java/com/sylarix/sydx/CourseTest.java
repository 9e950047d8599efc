/*
 * Tests the timetable screen opened from the course tile, together with DateUtils' week
 * arithmetic. Every test logs in first in openMainScreen. timetable() opens the screen and waits
 * for the first reply, and rows() flattens each drawn row into one "|"-joined string for
 * comparison. Expected dates and week headers are computed from today with weeks starting on
 * Monday, where week 1 is the first week whose seven days all lie in the year. The server's reply
 * depends on how many days the chosen day lies from today.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.sylarix.sydx.activity.CourseDetailActivity;
import com.sylarix.sydx.activity.CourseListActivity;
import com.sylarix.sydx.activity.ProjectCroomListActivity;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.activity.TeacherDetailActivity;
import com.sylarix.sydx.bean.CourseBean;
import com.sylarix.sydx.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseTest extends AppTestBase {

    /**
     * Index 0 is Monday in both DAYS and DAY_NAMES. That matches DayOfWeek.getValue() - 1, which
     * the tests use to pick a button.
     */
    static final int[] DAYS = {R.id.week_monday, R.id.week_tuesday, R.id.week_wednesday, R.id.week_thursday,
            R.id.week_friday, R.id.week_saturday, R.id.week_sunday};
    static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** A row's views in reading order: classroom, morning slots, afternoon slots, evening. */
    static final int[] SLOTS = {R.id.tv_classroom, R.id.tv_course1, R.id.tv_course4, R.id.tv_course6,
            R.id.tv_course2, R.id.tv_course5, R.id.tv_course7, R.id.tv_course3};
    /**
     * The expected rows for today. Their field counts (4, 6 and 8) differ because rows() joins
     * only the SLOTS views each row's layout has. The non-empty courses add up to 3 + 4 + 4 = 11,
     * the number stored for today.
     */
    static final List<String> TODAY = Arrays.asList("第一教室|新时代党的建设理论与实践|公共政策分析|红色经典影片观摩|",
            "第二教室|公共管理学|宏观经济形势分析|政府绩效管理|案例研讨||",
            "第三教室|基层治理现代化|社区治理案例|分组研讨|专题调研汇报||||");

    private TabMainActivity main;
    /**
     * Read once per test, so every expected date in a test is derived from the same day.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
    }

    /** The timetable as the course tile opens it, once its first reply is shown. */
    private CourseListActivity timetable() {
        main.findViewById(R.id.course_layout).performClick();
        // The tile tap only records the intent. The screen is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        CourseListActivity screen = Robolectric.buildActivity(CourseListActivity.class, next).setup().get();
        // A non-null adapter marks the first reply as shown. The request is answered on another
        // thread.
        waitFor(() -> list(screen, R.id.course_list).getAdapter() != null);
        return screen;
    }

    /** Each row as the user reads it: the texts of the slots its layout has, joined by "|". */
    private static List<String> rows(CourseListActivity screen) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list(screen, R.id.course_list).getAdapter().getCount(); i++) {
            StringBuilder text = new StringBuilder();
            for (int id : SLOTS) {
                // The row is drawn afresh for each slot. Ids missing from that row's layout give
                // null and are skipped, so empty views still add a bare "|" while absent ones add
                // nothing.
                TextView slot = (TextView) row(list(screen, R.id.course_list), i).findViewById(id);
                if (slot != null) {
                    text.append(slot.getText()).append('|');
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** The header of the week with this Monday: "第N周  start  -  end". */
    private static String week(LocalDate monday) {
        DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // With Monday as first day and 7 minimal days, week 1 begins on the year's first Monday.
        // Days before it count as the previous year's last week, as the app's DateUtils does.
        return "第" + monday.get(WeekFields.of(DayOfWeek.MONDAY, 7).weekOfWeekBasedYear()) + "周  "
                + monday.format(dots) + "  -  " + monday.plusDays(6).format(dots);
    }

    /** The day buttons show the week of this Monday, the given day (0 = Monday) checked. */
    private static void assertDays(CourseListActivity screen, LocalDate monday, int checked) {
        for (int i = 0; i < 7; i++) {
            RadioButton day = (RadioButton) screen.findViewById(DAYS[i]);
            // A button's text is the day name, a line break, and that day's month and day in MM.dd
            // form. Only the checked index may be checked.
            assertEquals(DAY_NAMES[i] + "\n" + monday.plusDays(i).format(DateTimeFormatter.ofPattern("MM.dd")), day.getText().toString());
            assertEquals(i == checked, day.isChecked());
        }
    }

    @Test
    public void timetableShowsThisWeekAndTodaysCoursesByClassroomAndKeepsThem() throws Exception {
        CourseListActivity screen = timetable();
        assertEquals("课程表", text(screen, R.id.head_title));
        // with(MONDAY) stays within today's Monday-to-Sunday week. On a Sunday (value 7) it goes
        // six days back.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        assertEquals(week(monday), text(screen, R.id.week_tip));
        // On a Wednesday (value 3), for example, the button at index 2 is checked.
        assertDays(screen, monday, today.getDayOfWeek().getValue() - 1);
        assertEquals(TODAY, rows(screen));
        List<CourseBean> kept = DbUtils.create(screen).findAll(Selector.from(CourseBean.class).where("time", "=", today.toString()));
        assertEquals(11, kept.size());
    }

    @Test
    public void pickingADayOrAWeekShowsItsCourses() {
        CourseListActivity screen = timetable();
        // the next day of this week (Saturday when today is Sunday)
        int day = today.getDayOfWeek().getValue() == 7 ? 5 : today.getDayOfWeek().getValue();
        LocalDate picked = today.with(DayOfWeek.MONDAY).plusDays(day);
        screen.findViewById(DAYS[day]).performClick();
        // The server's reply for the day after today differs from the reply for the Saturday
        // before a Sunday. Which one is expected depends on whether the picked day lies after
        // today.
        waitFor(() -> rows(screen).equals(picked.isAfter(today)
                ? Arrays.asList("第一教室|青年干部成长之路|||") : Arrays.asList("第一教室|领导干部法治思维|||")));

        // the week before (the week after in week 1): same day, its courses
        ((CheckBox) screen.findViewById(R.id.week_tip)).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView weeks = (ListView) popup.getContentView().findViewById(R.id.dropdown_list);
        // Position 0 in the week list is week 1. Position current - 2 is therefore the week
        // before. In week 1 the position is 1, which is week 2, the week after.
        int current = today.get(WeekFields.of(DayOfWeek.MONDAY, 7).weekOfWeekBasedYear());
        int position = current > 1 ? current - 2 : current;
        // The shift is position + 1 - current weeks. For current 10, position 8 gives -1 week; for
        // current 1, position 1 gives +1 week.
        LocalDate monday = picked.with(DayOfWeek.MONDAY).plusWeeks(position + 1 - current);
        assertEquals(week(monday), text(weeks.getAdapter().getView(position, null, weeks), R.id.week_text));
        shadowOf(weeks).performItemClick(position);
        assertEquals(week(monday), text(screen, R.id.week_tip));
        assertFalse(popup.isShowing());
        assertDays(screen, monday, day);
        // The day picked first is +1 from today, or -1 on a Sunday. Moving a week gives -6 or -8
        // back, or +6 or +8 forward in week 1. The last case falls through to the default reply.
        long shift = monday.plusDays(day).toEpochDay() - today.toEpochDay();
        String expected = shift == -6 ? "第三教室||乡村振兴战略解读||" : shift == -8 ? "第二教室|||专题读书会|"
                : shift == 6 ? "第二教室|数字政府与治理现代化|||" : "第三教室||基层调研方法||";
        waitFor(() -> rows(screen).equals(Arrays.asList(expected)));
    }

    @Test
    public void offlineTheDaysCoursesComeFromTheLocalDatabase() {
        timetable();
        // With no active network the app takes the day's courses from its database. Stopping the
        // server also rules out any reply.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.stop();
        // A second opening, offline. The rows come from what the first opening stored, so they
        // equal TODAY.
        CourseListActivity screen = timetable();
        assertEquals(TODAY, rows(screen));
        // only the last reply is kept: another day has nothing
        int day = today.getDayOfWeek().getValue() == 7 ? 5 : today.getDayOfWeek().getValue();
        // Only the last reply is stored, so another day has no rows. The assertion then runs
        // without waiting.
        screen.findViewById(DAYS[day]).performClick();
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void aClassroomOpensItsProjectsThatDayAndACourseItsDetail() {
        CourseListActivity screen = timetable();
        View room = row(list(screen, R.id.course_list), 1);
        // Row 1's classroom opens the project list for that classroom on today's date, given as an
        // ISO yyyy-MM-dd string.
        room.findViewById(R.id.tv_classroom).performClick();
        Intent projects = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectCroomListActivity.class.getName(), projects.getComponent().getClassName());
        assertEquals("第二教室", projects.getStringExtra("classroom"));
        assertEquals(today.toString(), projects.getStringExtra("mStrDate"));
        ListView found = list(Robolectric.buildActivity(ProjectCroomListActivity.class, projects).setup().get(), R.id.plvListView_projectList);
        waitFor(() -> rows(found, R.id.tv_list_item_title).toString().equals("[公共管理硕士专业学位班（2025级）]"));

        // In row 1, tv_course4 holds the second course (see SLOTS). The whole CourseBean travels
        // as a serializable extra.
        room.findViewById(R.id.tv_course4).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("宏观经济形势分析", ((CourseBean) detail.getSerializableExtra("tag_bean_course")).course_name);
        // an empty slot opens nothing
        row(list(screen, R.id.course_list), 2).findViewById(R.id.tv_course7).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void courseDetailShowsTheCourseAndItsTeacherLink() {
        CourseListActivity screen = timetable();
        row(list(screen, R.id.course_list), 0).findViewById(R.id.tv_course1).performClick();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        String[] shown = new String[10];
        int[] ids = {R.id.head_title, R.id.project_name, R.id.course_name, R.id.course_room, R.id.teacher_name,
                R.id.pickup_teacher, R.id.course_time, R.id.teacher_info, R.id.course_info, R.id.course_remark};
        // The ten views are read in the order of ids, so the expected array lines up with them.
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(detail, ids[i]);
        }
        assertArrayEquals(new String[] {"课程详情", "2026年春季处级干部进修班", "新时代党的建设理论与实践", "第一教室", "王建国",
                "刘娜", "08:30--11:30", "党建教研部教授", "讲授新时代党的建设总要求", "请提前十分钟入场"}, shown);
        // The teacher link passes the course's teacher id as "t_id".
        detail.findViewById(R.id.teacher_link).performClick();
        Intent teacher = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("T001", teacher.getStringExtra("t_id"));

        // the evening course has no teacher: no link
        row(list(screen, R.id.course_list), 0).findViewById(R.id.tv_course3).performClick();
        // The evening course of row 0 has no teacher, so its detail screen hides the link.
        detail = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.teacher_link).getVisibility());
    }

    @Test
    public void weekNumbersStartAtTheFirstMondayAndWeekTextsRunMondayToSunday() {
        // days before the year's first Monday belong to the last week of the year before
        assertEquals(52, DateUtils.getWeekOfYear(DateUtils.parseDate("2027-01-03", "yyyy-MM-dd")));
        // The year's first Monday starts week 1.
        assertEquals(1, DateUtils.getWeekOfYear(DateUtils.parseDate("2027-01-04", "yyyy-MM-dd")));
        // The last days of a year can fall in week 53 when that year has 53 weeks.
        assertEquals(53, DateUtils.getWeekOfYear(DateUtils.parseDate("2024-12-31", "yyyy-MM-dd")));
        assertEquals(53, DateUtils.getWeekCount(2024));
        assertEquals(52, DateUtils.getWeekCount(2026));
        assertEquals("2026.01.05", DateUtils.getWeekStartText(2026, 1));
        // getWeekList holds one start/end pair per week. Index 51 is week 52, whose Sunday lies in
        // the next year.
        String[] last = (String[]) DateUtils.getWeekList(2026).get(51);
        assertArrayEquals(new String[] {"2026.12.28", "2027.01.03"}, last);
        assertEquals("2024.12.30", DateUtils.formatDateDots(DateUtils.getWeekStartDate(2024, 53)));
        // Days are numbered from 0 for Sunday here, unlike the Monday-first buttons.
        assertEquals(0, DateUtils.getDayOfWeek(DateUtils.parseDate("2026-12-13", "yyyy-MM-dd")));
    }
}
