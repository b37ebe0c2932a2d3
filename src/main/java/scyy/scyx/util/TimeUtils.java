package scyy.scyx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 近一周图表的横轴文字: 把 "MM-dd"（如 "12-02"）或 "yyyy-MM-dd" 的日期转成星期几（如 "周一"）。
     * "MM-dd" 没有年份，取不晚于今天的最近一个该日期；无法解析时原样返回。
     */
    public static String getDayOfWeek(String date) {
        if (date == null) {
            return "";
        }
        String day = date.trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        try {
            if (day.length() > 5) {
                calendar.setTime(format.parse(day));
            } else {
                int year = today.get(Calendar.YEAR);
                calendar.setTime(format.parse(year + "-" + day));
                if (calendar.after(today)) {
                    calendar.setTime(format.parse((year - 1) + "-" + day));
                }
            }
        } catch (ParseException e) {
            return date;
        }
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
