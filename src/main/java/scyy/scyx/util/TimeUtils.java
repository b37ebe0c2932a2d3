/*
 * Turns a date string into a Chinese weekday label, picking a year for month-day input.
 */
package scyy.scyx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 近一周图表的横轴文字: 把 "MM-dd"（如 "12-02"）或 "yyyy-MM-dd" 的日期转成星期几（如 "周一"）。
     * "MM-dd" 没有年份，取离今天最近的那一年（本周还没到的日子、跨年的一周都对）；无法解析时原样返回。
     */
    public static String getDayOfWeek(String date) {
        if (date == null) {
            return "";
        }
        String day = date.trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing rejects impossible days such as "02-30", which are then returned
        // unchanged.
        format.setLenient(false);
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        try {
            if (day.length() > 5) {
                calendar.setTime(format.parse(day));
            } else {
                calendar.setTime(format.parse(today.get(Calendar.YEAR) + "-" + day));
                // The 183L keeps the product in long; as an int, 183 days in milliseconds (about
                // 15.8 billion) would overflow.
                long halfYear = 183L * 24 * 3600 * 1000;
                long diff = calendar.getTimeInMillis() - today.getTimeInMillis();
                // Moves the date to the year that puts it nearest today: near the start of a year,
                // "12-30" first lands about 360 days ahead and is moved back one year.
                if (diff > halfYear) {
                    calendar.add(Calendar.YEAR, -1);
                } else if (diff < -halfYear) {
                    calendar.add(Calendar.YEAR, 1);
                }
            }
        } catch (ParseException e) {
            return date;
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEK_DAYS, which starts
        // at 周日.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
