package unnamed;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app shows them. The server sends datetimes as "yyyy-MM-dd HH:mm:ss".
 * "Now" is the server's clock as TimeProvider keeps it. In the (boolean, boolean) forms the first
 * flag keeps the date part and the second the time part.
 */
public final class TimeFormatter {
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat parser = DATE_TIME_FORMAT;

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /**
     * The first day of each month's second sign: Jan 20 starts 水瓶座, Feb 19 双鱼座, ...
     */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] DRAWABLE_NAMES = {"constellation_capricorn", "constellation_aquarius",
            "constellation_pisces", "constellation_aries", "constellation_taurus", "constellation_gemini",
            "constellation_cancer", "constellation_leo", "constellation_virgo", "constellation_libra",
            "constellation_scorpio", "constellation_sagittarius"};
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private TimeFormatter() {
    }

    // ---- the server's clock ----

    public static long now() {
        return TimeProvider.now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getTimestamp() {
        return now();
    }

    public static Date getTodayDate(Context context) {
        return new Date(now());
    }

    // ---- parsing ----

    private static String pattern(boolean date, boolean time) {
        if (date && time) {
            return "yyyy-MM-dd HH:mm:ss";
        }
        return time ? "HH:mm:ss" : "yyyy-MM-dd";
    }

    /**
     * Parses text written in the pattern the flags give; null when it doesn't parse.
     */
    public static Date parseDate(String text, boolean date, boolean time) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern(date, time), Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, boolean date, boolean time) {
        return parseDate(text, date, time);
    }

    public static Date parseDateTime(String text, boolean date, boolean time) {
        return parseDate(text, date, time);
    }

    public static Date parseTime(String text, boolean date, boolean time) {
        return parseDate(text, date, time);
    }

    /**
     * A server datetime in milliseconds, 0 when it doesn't parse.
     */
    public static long toMillis(String datetime) {
        Date date = parseDate(datetime, true, true);
        return date == null ? 0L : date.getTime();
    }

    public static String toMillisString(String datetime) {
        return String.valueOf(toMillis(datetime));
    }

    // ---- formatting ----

    public static String format(Date date, boolean withDate, boolean withTime) {
        return date == null ? "" : new SimpleDateFormat(pattern(withDate, withTime), Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, boolean withDate, boolean withTime) {
        return format(date, withDate, withTime);
    }

    public static String formatDate(Date date) {
        return format(date, true, false);
    }

    /**
     * A server datetime rewritten with the parts the flags keep.
     */
    public static String formatDate(String datetime, boolean withDate, boolean withTime) {
        return format(parseDate(datetime, true, true), withDate, withTime);
    }

    public static String formatDateTime(String datetime, boolean withDate, boolean withTime) {
        return formatDate(datetime, withDate, withTime);
    }

    /**
     * The date part of a server datetime, e.g. "2020-05-01 10:00:00" gives "2020-05-01".
     */
    public static String formatDate(String datetime) {
        return formatDate(datetime, true, false);
    }

    /**
     * "HH:mm", zero-padded so that such strings compare in time order.
     */
    public static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * A duration in milliseconds as "1天2小时3分钟4秒", leaving out leading zero units; withHours
     * and withSeconds keep the hour and second units.
     */
    public static String format(long durationMillis, boolean withHours, boolean withSeconds) {
        long seconds = Math.max(0L, durationMillis / 1000L);
        long days = seconds / 86400L;
        long hours = seconds % 86400L / 3600L;
        long minutes = seconds % 3600L / 60L;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (withHours && (hours > 0 || sb.length() > 0)) {
            sb.append(hours).append("小时");
        } else if (!withHours) {
            minutes += hours * 60L;
        }
        if (minutes > 0 || sb.length() > 0 || !withSeconds) {
            sb.append(minutes).append("分钟");
        }
        if (withSeconds) {
            sb.append(seconds % 60L).append("秒");
        }
        return sb.toString();
    }

    /**
     * A past time as people say it: "刚刚", "5分钟前", "3小时前", "昨天 HH:mm", then "MM-dd" within
     * the year and "yyyy-MM-dd" before it.
     */
    public static String format(Date date, Context context) {
        if (date == null) {
            return "";
        }
        long diff = now() - date.getTime();
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (isSameDay(date, new Date(now()))) {
            return diff / 3_600_000L + "小时前";
        }
        if (isSameDay(date, new Date(now() - 86_400_000L))) {
            return "昨天 " + formatTime(date);
        }
        return formatForDisplay(date);
    }

    /**
     * A chat-list time: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        Date today = new Date(now());
        if (isSameDay(date, today)) {
            return formatTime(date);
        }
        if (isSameDay(date, new Date(today.getTime() - 86_400_000L))) {
            return "昨天";
        }
        return isSameYear(date, today) ? new SimpleDateFormat("MM-dd", Locale.CHINA).format(date) : formatDate(date);
    }

    /**
     * A time between chat messages: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatChatTime(Date date) {
        if (date == null) {
            return "";
        }
        Date today = new Date(now());
        if (isSameDay(date, today)) {
            return formatTime(date);
        }
        if (isSameDay(date, new Date(today.getTime() - 86_400_000L))) {
            return "昨天 " + formatTime(date);
        }
        String pattern = isSameYear(date, today) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String formatForDisplay(Date date) {
        Date today = new Date(now());
        if (isSameDay(date, today)) {
            return formatTime(date);
        }
        return isSameYear(date, today) ? new SimpleDateFormat("MM-dd", Locale.CHINA).format(date) : formatDate(date);
    }

    /**
     * A "yyyy-MM-dd[ HH:mm:ss]" text shown as "HH:mm" today, "MM-dd" this year, else the date.
     */
    public static String formatForDisplay(String text) {
        Date date = parseDate(text, true, true);
        if (date == null) {
            date = parseDate(text, true, false);
        }
        return date == null ? (text == null ? "" : text) : formatForDisplay(date);
    }

    public static String toDisplayText(String text, Context context) {
        return formatForDisplay(text);
    }

    /**
     * The time left until a server datetime: "2天3小时" or "3小时20分钟", "0分钟" once past.
     */
    public static String formatCountdown(String endDatetime) {
        long left = Math.max(0L, toMillis(endDatetime) - now());
        long days = left / 86_400_000L;
        long hours = left % 86_400_000L / 3_600_000L;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        return hours > 0 ? hours + "小时" + left % 3_600_000L / 60_000L + "分钟" : left / 60_000L + "分钟";
    }

    /**
     * Seconds as {hours, minutes, seconds}; a negative count gives zeros.
     */
    public static int[] toTimeParts(int seconds) {
        int s = Math.max(0, seconds);
        return new int[]{s / 3600, s % 3600 / 60, s % 60};
    }

    public static int[] toTimes(int seconds) {
        return toTimeParts(seconds);
    }

    public static int[] secondsToTimes(int seconds) {
        return toTimeParts(seconds);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    // ---- constellations ----

    private static int constellationIndex(int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return -1;
        }
        return day >= SIGN_START_DAY[month - 1] ? month % 12 : month - 1;
    }

    private static int drawableOf(int index) {
        if (index < 0 || AppContextHolder.context == null) {
            return -1;
        }
        Context context = AppContextHolder.context;
        int res = context.getResources().getIdentifier(DRAWABLE_NAMES[index], "drawable", context.getPackageName());
        return res == 0 ? -1 : res;
    }

    /**
     * The drawable of the sign of a birthday's month and day, -1 when there is none.
     */
    public static int getConstellation(int month, int day) {
        return drawableOf(constellationIndex(month, day));
    }

    public static int getConstellationResByDate(int month, int day) {
        return getConstellation(month, day);
    }

    /**
     * The drawable of a sign given by its name, e.g. "摩羯座"; -1 for an unknown name.
     */
    public static int getConstellationResByName(String name) {
        for (int i = 0; i < CONSTELLATIONS.length; i++) {
            if (CONSTELLATIONS[i].equals(name)) {
                return drawableOf(i);
            }
        }
        return -1;
    }

    public static int getConstellationRes(String name) {
        return getConstellationResByName(name);
    }

    /**
     * A "yyyy-MM-dd" birthday as its lunar date, e.g. "2000-02-05" gives "农历正月初一"; the text
     * itself when it doesn't parse.
     */
    public static String getLunarBirthdayText(String birthday) {
        Date date = parseDate(birthday, true, false);
        if (date == null) {
            return birthday == null ? "" : birthday;
        }
        ChineseCalendar lunar = new ChineseCalendar(date);
        int month = lunar.get(ChineseCalendar.MONTH);
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayText;
        if (day == 10) {
            dayText = "初十";
        } else if (day == 20) {
            dayText = "二十";
        } else if (day == 30) {
            dayText = "三十";
        } else {
            dayText = LUNAR_DAY_TENS[day / 10] + DIGITS[day % 10];
        }
        return "农历" + (leap ? "闰" : "") + LUNAR_MONTHS[month] + "月" + dayText;
    }
}
