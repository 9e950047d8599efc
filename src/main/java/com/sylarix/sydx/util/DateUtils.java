/*
 * Date helpers built on Calendar and SimpleDateFormat, mostly for weeks that start on Monday,
 * where week 1 is the first full Monday-to-Sunday week of the year. getWeekList asks getWeekCount
 * how many weeks a year has, then fills each entry from getWeekStartText and getWeekEndText. Those
 * set YEAR and WEEK_OF_YEAR on a lenient Calendar and format the result as yyyy.MM.dd. Each method
 * that takes a year rejects values outside 1900 to 9999 with a NullPointerException.
 */
package com.sylarix.sydx.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 获取指定日期是第几周
     *
     * @return 返回1-52或53
     */
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        // With Monday as the first day and seven minimal days, days before the year's first Monday
        // count in the previous year's last week, e.g. the first Monday of 2019 is 7 January, so 1
        // January 2019 falls in week 53 of 2018.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTime(date);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获取指定年指定周周一的日期文本
     *
     * @param year 年
     * @param week 第几周
     * @throws NullPointerException 如果年小于1900或大于9999则抛出异常
     */
    public static String getWeekStartText(int year, int week) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // These fields are set after the current date was computed, so they win over its month and
        // day, and the result is the Monday of the requested week.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.set(Calendar.YEAR, year);
        // The Calendar is lenient, so week 53 of a 52-week year rolls into the next year;
        // getWeekCount relies on this.
        c.set(Calendar.WEEK_OF_YEAR, week);
        return formatDateDots(c.getTime());
    }

    /**
     * 把已知的日期Date按照指定格式转换为String字符串返回
     *
     * @param date    日期
     * @param pattern 时间日期模式
     * @return 格式化后的日期
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 把已知的时间字符串date按照pattern的格式转换为Date返回
     *
     * @param date    时间字符串
     * @param pattern 时间日期模式
     * @return Date
     */
    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date pDate = new Date();
        try {
            // If parsing fails, the stack trace is printed and the current date and time is
            // returned instead of null.
            pDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return pDate;
    }

    /**
     * 在date的基础上 加上number天，得到一个新的日期
     *
     * @param number 可以是负数（表示 减去的天数）
     * @return Date
     */
    public static Date addDays(Date date, int number) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding to DAY_OF_MONTH carries across month and year ends, e.g. 31 January plus 1 gives
        // 1 February.
        c.add(Calendar.DAY_OF_MONTH, number);
        return c.getTime();
    }

    /**
     * 获取指定年度中每一周的开始和结束日期
     *
     * @return 每一项为{开始日期, 结束日期}
     * @throws NullPointerException 如果年小于1900或大于9999则抛出异常
     */
    public static List getWeekList(int year) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        int weekCount = getWeekCount(year);
        // Each item is a two-element String array of start and end text, e.g. {2018.01.01,
        // 2018.01.07} for week 1 of 2018.
        List weekList = new ArrayList(weekCount);
        for (int i = 1; i <= weekCount; i++) {
            weekList.add(new String[]{getWeekStartText(year, i), getWeekEndText(year, i)});
        }
        return weekList;
    }

    /**
     * 获取指定年度中，一年有多少周（52周或53周）
     *
     * @throws NullPointerException 如果年小于1900或大于9999则抛出异常
     */
    public static int getWeekCount(int year) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        String lastWeek = getWeekStartText(year, 53); // 最后一周的开始日期
        // In 2018 the first Monday is 1 January, so week 53 starts on 31 December 2018 and the
        // year has 53 weeks; in 2019 week 53 would start on 6 January 2020, so 2019 has 52.
        return (lastWeek.substring(0, 4).equals(year + "")) ? 53 : 52;
    }

    /**
     * 获取指定日期是星期几
     *
     * @return 返回索引 0-6 对应 周日到周六
     */
    public static int getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday whatever the first-day setting is,
        // so subtracting 1 gives 0 to 6.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 获得指定年指定周的开始日期，从周一开始
     *
     * @throws NullPointerException 如果年小于1900或大于9999则抛出异常
     */
    public static Date getWeekStartDate(int year, int week) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, week);
        // Unlike the text variants, the returned Date keeps the current time of day.
        return c.getTime();
    }

    /**
     * 获取指定年指定周周日的日期文本
     *
     * @param year 年
     * @param week 第几周
     * @throws NullPointerException 如果年小于1900或大于9999则抛出异常
     */
    public static String getWeekEndText(int year, int week) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, Sunday is the last day of the requested week, six days
        // after its Monday.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, week);
        return formatDateDots(c.getTime());
    }

    /**
     * 格式化日期
     */
    public static String formatDateDots(Date date) {
        // A new formatter is built on every call, so callers never share a formatter instance.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(date);
    }
}
