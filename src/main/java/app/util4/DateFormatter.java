/*
 * Formats and compares timestamps for display through one lazily created instance, whose weekday
 * names are read from string resources through AppContext when it is constructed. Every formatting
 * method builds a fresh SimpleDateFormat in the default locale from a decoded pattern, so no
 * formatter object is shared between calls. formatRelative, formatRelativeDay, formatByDay and
 * formatRecent choose a pattern by comparing the timestamp with the current time: by year, month
 * and day of month, or by the first piece of a split day string. Several methods treat values with
 * fewer than 13 decimal digits as seconds and multiply them by 1000. isDebounced is static and
 * keeps its state in the shared lastCallTime.
 */
package app.util4;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.WEEK_OF_MONTH;
import static java.util.Calendar.YEAR;

import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.AppContext;
import app.R;
import option.FormatOption;

/**
 * 日期格式化工具类。
 */

public class DateFormatter {



    // 按 DAY_OF_WEEK - 1 取下标
    String[] weekdayNames = {
            AppContext.getInstance().getContext().getString(R.string.sunday),
            AppContext.getInstance().getContext().getString(R.string.monday),
            AppContext.getInstance().getContext().getString(R.string.tuesday),
            AppContext.getInstance().getContext().getString(R.string.wednesday),
            AppContext.getInstance().getContext().getString(R.string.thursday),
            AppContext.getInstance().getContext().getString(R.string.friday),
            AppContext.getInstance().getContext().getString(R.string.saturday)
    };

    private final long oneMinuteMillis = 60000L;
    private final long oneHourMillis = 3600000L;
    /**
     * dayMillis is read by isWithinDay and dayInMillis by getEpochDay; both equal 24 × 3,600,000
     * ms.
     */
    private final long dayMillis = 86400000L;
    /**
     * 2,678,400,000 ms is 31 × 86,400,000, and yearMillis is 12 such 31-day months, that is 372
     * days.
     */
    private final long oneMonthMillis = 2678400000L;
    private final long yearMillis = 32140800000L;
    private final int secondsPerDay = 86400;
    private final long dayInMillis = 86400000L;

    /**
     * Instances come only from DateFormatterHolder, so the resource lookups in the field
     * initializer run once.
     */
    private DateFormatter() {}

    /**
     * Adds the default zone's offset at that instant before dividing, so the result counts local
     * days: with a +8 h offset (28,800,000 ms), an instant 1 h before UTC midnight already falls
     * on the next local day.
     */
    private long getEpochDay(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / dayInMillis;
    }
    /**
     * Holds the time of the last call that isDebounced let through; 0 until the first such call.
     */
    private static long lastCallTime = 0;


    private String formatDate(Date date,String format){
        // A new SimpleDateFormat per call, because one instance is not meant to be used from
        // several threads at once.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * The first call initializes the holder, which runs the constructor and its getString calls,
     * so AppContext must already hold a context by then.
     */
    public static DateFormatter getInstance() {
        return DateFormatterHolder.getInstance();
    }


    /**
     * 按指定格式格式化毫秒时间戳
     * @param timestamp 时间戳（毫秒）
     * @param format 格式
     * @return 格式化后的时间
     */
    private String formatMillis(long timestamp,String format) {
        Date date = new Date(timestamp);
        return formatDate(date,format);
    }



    /**
     * 判断距上次调用是否在1秒内
     * @return true 1秒内
     */
    public static boolean isDebounced(){
        // A call 0 to 1000 ms after the last accepted call is reported as debounced; with accepted
        // calls at T, a call at T+600 is rejected and one at T+1100 passes, because rejected calls
        // leave lastCallTime unchanged. A negative gap from a clock moved back is accepted and
        // resets the window.
        long currentTime = System.currentTimeMillis();
        //判断是否在1秒内
        if (currentTime-lastCallTime <= 1000 && currentTime-lastCallTime >=0){
            return true;
        }
        // Only accepted calls move the start of the window.
        lastCallTime = currentTime;
        return false;
    }




    public String formatRecentSameDay(long timestamp){
        // Used by formatRecent when the timestamp falls on the current day.
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public String formatSameDay(long timestamp){
        // Used by formatByDay for a same-day timestamp, which formatByDay has already converted to
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    // 格式化为适合时钟显示的时间
    public String formatClockTime(long timestamp) {
        // is24Hour reads the system setting on every call, so a change takes effect on the next
        // call without recreating the instance.
        SimpleDateFormat sdf;
        //判断一下 24小时显示还是12小时显示
        if(is24Hour()){
            sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        }else {
            sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        }
        Date date = new Date(timestamp);
        return sdf.format(date);
    }



    public String formatDisplay(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public long currentMillis(){
        return System.currentTimeMillis();
    }

    public long currentSeconds() {
        // Integer division truncates: 1,234,999 ms gives 1,234 s.
        return System.currentTimeMillis() / 1000;
    }



    /**
     * 将时间戳转换为相对时间
     * @param timestamp 时间戳（毫秒）
     * @return 相对时间描述
     */
    public String formatRelative(long timestamp) {
        // Both calendars use the default zone and locale; the branches below test YEAR, then
        // MONTH, then the day-of-month difference.
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);

        String thisYearFormat = "";
        String otherYearFormat = "";

        // FormatOption picks which pair of decoded patterns applies; thisYearFormat covers
        // same-year dates and otherYearFormat the rest.
        if (FormatOption.isEnabled()) {
            thisYearFormat = (StringDecoder._se_v1("")).intern();
            otherYearFormat = (StringDecoder._se_v1("")).intern();
        } else {
            thisYearFormat = (StringDecoder._se_v1("")).intern();
            otherYearFormat = (StringDecoder._se_v1("")).intern();
        }





        //判断是否为同一年
        if (now.get(YEAR) == date.get(YEAR)) {
            //判断是否为同一月
            if (now.get(MONTH) == date.get(MONTH)) {
                int currentDay = now.get(DAY_OF_MONTH);  // 当前日期
                int dataDay = date.get(DAY_OF_MONTH);    // 传入的日期
                // Only calendar days count, not elapsed hours: 23:59 on the 19th seen at 00:01 on
                // the 20th gives 1. A later date in the same month gives a negative value and
                // falls to default.
                int daysDifference = currentDay - dataDay;  // 日期差
                //判断日期
                switch (daysDifference) {
                    // 当天
                    case 0:
                        // The decoded template receives the AM/PM text first and the clock time
                        // second.
                        return String.format((StringDecoder._se_v1("")).intern(),
                                DateFormatter.getInstance().formatAmPm(timestamp), formatClockTime(timestamp));

                    // 昨天
                    case 1:
                        // Only the yesterday text is passed to the template; no time of day is
                        // added.
                        return String.format((StringDecoder._se_v1("")).intern(),
                                AppContext.getInstance().getContext().getString(R.string.yesterday));

                    // 2-6天前
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:

                        // WEEK_OF_MONTH follows the default locale's first day of week. Example:
                        // the 17th seen on the 20th in the same week with DAY_OF_WEEK 4 returns
                        // weekdayNames[3], the wednesday text, followed by the clock time.
                        int weekOfMonthData = date.get(WEEK_OF_MONTH);
                        int weekOfMonthNow = now.get(WEEK_OF_MONTH);

                        int dayOfWeekData = date.get(DAY_OF_WEEK);
                        if (weekOfMonthData == weekOfMonthNow) {
                            if (dayOfWeekData != 1)
                                return weekdayNames[dayOfWeekData - 1] + formatClockTime(timestamp);
                            else {
                                // A Sunday (DAY_OF_WEEK 1) in the same week gets the date pattern
                                // instead of a weekday name.
                                return formatMillis(timestamp,thisYearFormat);
                            }
                        }
                        // 不在同一周时继续执行default分支

                    default:
                        // Reached for differences above 6, for negative ones, and, by
                        // fall-through, for 2 to 6 days ago in an earlier week.
                        return formatMillis(timestamp,thisYearFormat);
                }

            } else {
                // Same year but another month always gets the date pattern, even when the date was
                // only a day earlier.
                return formatMillis(timestamp, thisYearFormat);

            }

        } else {
            //不是同一年
            return formatWithPattern(timestamp, otherYearFormat);
        }


    }

    // 格式化当前日期
    public String currentDate() {
        Date date = new Date();
        // formatByDay and formatRecent split this string and compare its first piece with that of
        // formatDay's output.
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        return sdf.format(date);
    }

    // 格式化当前时间
    public String formatNow() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        return sdf.format(date);
    }

    // 获取当前的日
    public int dayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Day of month is 1-based, unlike Calendar.MONTH.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 获取当前的月
    public int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 返回从0开始计数
    }

    // 获取当前的年
    public int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }



    /**
     * 将时间戳转换为相对时间（秒级精度）
     * @param timestamp 时间戳（单位：秒）
     * @return 一分钟内返回R.string.just_now，一小时内返回分钟数描述，否则返回空字符串
     */
    public String formatTimeAgo(long timestamp) {
        // 获取当前时间（秒）
        long nowSec = DateFormatter.getInstance().currentSeconds();

        // 计算时间差（秒）
        long diffSec = nowSec - timestamp;

        // Input is in seconds. A difference of 60 s or less, negative included, returns just_now;
        // 150 s gives 2 minutes.
        if (diffSec > 60) {
            // 计算时间差（分钟）
            long diffMin = diffSec / 60;
            // 3,659 s gives 60 minutes and is still formatted; 3,660 s gives 61 and returns an
            // empty string.
            if (diffMin > 60) {
                return "";
            }

            // 根据时间差返回相对时间字符串
            return String.format(AppContext.getInstance().getContext().getString(R.string.x_minute_ago),""+diffMin);
        }
        return AppContext.getInstance().getContext().getString(R.string.just_now);
    }

    /**
     * 与当前日期比较，同一天时使用当天格式，否则使用按天的格式
     * @param timestamp 时间戳（秒或毫秒）
     * @return 格式化后的时间
     */
    public String formatByDay(long timestamp) {
        // 不足13位视为秒，转换为毫秒
        if (String.valueOf(timestamp).length() < 13) {
            // A 10-digit seconds value becomes a 13-digit millisecond value here, so the formatDay
            // call below does not multiply it a second time.
            timestamp *= 1000;
        }
        String currentDay = currentDate();
        String todayDay = formatDay(timestamp);
        // Both strings are split with the same decoded regex, and only the first piece of each
        // side is compared, case-insensitively.
        String regexPatten = (StringDecoder._se_v1("")).intern();

        String[] splitFromCurrentDay = currentDay.split(regexPatten);
        String dayOfCurrent = splitFromCurrentDay[0];
        String[] splitFromTimestamp = todayDay.split(regexPatten);
        String dayOfTimestamp = splitFromTimestamp[0];

        if (dayOfCurrent.equalsIgnoreCase(dayOfTimestamp)){
            //作为同一天
            return formatSameDay(timestamp);
        }else {
            //不是同一天的
            return formatDay(timestamp);
        }
    }


    public String formatRecent(long timestamp) {
        // Values below 100 return an empty string before any date work.
        if (timestamp < 100) {
            return "";
        }
        String currentDate = currentDate();
        // formatDay's seconds conversion affects only this comparison; the two formatters below
        // receive the timestamp as passed.
        String targetDate = formatDay(timestamp);

        // 按分隔符取第一段进行比较
        String[] currentParts = currentDate.split((StringDecoder._se_v1("")).intern());
        String[] targetParts = targetDate.split((StringDecoder._se_v1("")).intern());

        // A differing first piece means another day, which goes to formatOtherDay.
        if (!currentParts[0].equalsIgnoreCase(targetParts[0])) {
            // 非同一天
            return formatOtherDay(timestamp);
        } else {
            return formatRecentSameDay(timestamp); // 同一天
        }
    }


    /**
     * 返回上午下午
     * @param timestamp 时间戳（毫秒）
     * @return 上午或下午的文案
     */
    public String formatAmPm(long timestamp){
        String format = (StringDecoder._se_v1("")).intern();
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // Integer.parseInt throws NumberFormatException unless the formatted text is a plain
        // integer; hours 0 to 11 give the am text and 12 or more the pm text.
        int hour = Integer.parseInt(sdf.format(date));
        if(hour < 12){
            return AppContext.getInstance().getContext().getString(R.string.am);
        }else {
            return  AppContext.getInstance().getContext().getString(R.string.pm);
        }
    }

    // 格式化相对日期
    public String formatRelativeDay(long date) {
        String otherYearFormat = (StringDecoder._se_v1("")).intern();
        String otherMonthFormat = (StringDecoder._se_v1("")).intern();

        // Any exception inside is logged and turned into an empty string.
        try {
            Calendar tempDate = Calendar.getInstance();
            Calendar targetDate = Calendar.getInstance();
            targetDate.setTimeInMillis(date);

            if (tempDate.get(YEAR) != targetDate.get(YEAR)) {
                return formatMillis(date, otherYearFormat);
            }

            if (tempDate.get(MONTH) != targetDate.get(MONTH)) {
                return formatMillis(date, otherMonthFormat);
            }
            // Only same-year, same-month dates reach here, so this is a day-of-month difference.
            int dayOfMonth = tempDate.get(DAY_OF_MONTH) - targetDate.get(DAY_OF_MONTH);
            String recentDayFormat = (StringDecoder._se_v1("")).intern();

            // 0 gives the recent-day pattern, 1 prefixes the yesterday text, and every other
            // value, future days included, falls back to the month pattern.
            switch (dayOfMonth) {
                case 0:
                    return formatMillis(date, recentDayFormat);
                case 1:
                    return AppContext.getInstance().getContext().getString(R.string.yesterday) + formatMillis(date, recentDayFormat);
                default:
                    return formatMillis(date, otherMonthFormat);
            }
        } catch (Exception e) {
            // Logs under an empty tag; the message comes from the caught exception.
            Log.e("", e.getMessage());
            return "";
        }
    }



    /**
     * 将日期字符串转换为星期几的整数表示
     * @param date 日期字符串
     * @return 星期几的整数表示(1~7 表示 周一-周日)，解析失败时按周日处理
     */
    public int toWeekdayIndex(String date){
        // Calendar的星期（周日为1）减1后作为下标，映射为周一为1、周日为7
        int[] weekdays = new int[] { 7, 1, 2, 3, 4, 5, 6 };
        // 使用SimpleDateFormat解析日期字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        // i starts at 0, so a parse failure maps to weekdays[0], which is 7.
        int i = 0;
        // Example: a Thursday parses to DAY_OF_WEEK 5, so i is 4 and weekdays[4] is 4.
        try {
            // 将字符串转换为Date对象
            Date parsed = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            // 设置Calendar的时间为解析得到的Date对象
            calendar.setTime(parsed);
            // 获取星期几的索引值
            i = calendar.get(DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
            // 捕获并记录解析异常
            e.printStackTrace();
        }
        // 返回映射后的星期几整数值
        return weekdays[i];
    }


    public String formatWithPattern(long timestamp, String pattern) {
        // The caller's pattern goes straight to SimpleDateFormat, whose constructor throws
        // IllegalArgumentException for an invalid pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }


    /**
     * 通过系统设置，判断是否是24小时格式。
     */
    public boolean is24Hour(){
        // formatClockTime relies on this to pick between its two patterns.
        return android.text.format.DateFormat.is24HourFormat(AppContext.getInstance().getContext());
    }

    /**
     * 两个时间戳按同一格式格式化后是否相同
     * @param timestamp1 时间戳（秒或毫秒）
     * @param timestamp2 时间戳（秒或毫秒）
     * @return 格式化结果相同返回true
     */
    public boolean isSameFormatted(long timestamp1,long timestamp2){
        //不足13位的时间戳视为秒，转换为毫秒
        int midTime = 13;
        // Each value is converted on its own, so the same instant given once in seconds and once
        // in milliseconds compares equal.
        if (String.valueOf(timestamp1).length() < midTime ){
            timestamp1 *= 1000;   // 从秒转为毫秒
        }
        if (String.valueOf(timestamp2).length() < midTime ){
            timestamp2 *= 1000;
        }

        // The decoded pattern sets the granularity: two timestamps match when every field the
        // pattern prints is the same.
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date1 = new Date(timestamp1);
        Date date2 = new Date(timestamp2);
        String dateString1 = sdf.format(date1);
        String dateString2 = sdf.format(date2);
        return dateString1.equals(dateString2);
    }

    /**
     * Both checks must pass: the gap must be strictly under 86,400,000 ms, and the local epoch
     * days must match. Two instants 2,000 ms apart across local midnight return false, and ones 25
     * h apart return false without computing days.
     */
    public boolean isWithinDay(long time1, long time2) {
        // 计算时间差
        long difference = time1 - time2;

        // 判断时间差是否在24小时内
        if (difference < dayMillis && difference > -dayMillis) {
            // 比较两个时间是否在同一天
            return getEpochDay(time1) == getEpochDay(time2);
        }

        return false;
    }




    /**
     * 格式化时间戳，用于按天比较
     */
    public String formatDay(long timestampLong) {
        // 不足13位视为秒，转换为毫秒
        if (String.valueOf(timestampLong).length() < 13) {
            // formatByDay calls this with an already converted value, which has 13 digits and is
            // left unchanged.
            timestampLong *= 1000;
        }
        // formatByDay and formatRecent compare only the first piece of this output after their
        // regex split.
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestampLong);
        return sdf.format(date);
    }

    public String formatPlain(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public String formatSimple(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    /**
     * formatRecent uses this pattern for timestamps that are not on the current day.
     */
    public String formatOtherDay(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat((StringDecoder._se_v1("")).intern(), Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }


    //静态内部类实现DateFormatter的单例


    private abstract static class DateFormatterHolder {
        /**
         * The JVM initializes this class on the first getInstance call, which creates the instance
         * once, even when several threads call at the same time.
         */
        private static final DateFormatter INSTANCE = new DateFormatter();

        static DateFormatter getInstance() {
            return INSTANCE;
        }
    }

}
