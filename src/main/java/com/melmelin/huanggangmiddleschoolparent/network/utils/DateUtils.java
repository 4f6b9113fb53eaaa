/*
 * Converts between date strings, Date objects and calendar fields, and turns past timestamps into
 * short Chinese relative labels for minutes, hours, days, months or years ago. Each method builds
 * its own SimpleDateFormat and Calendar from the default locale and time zone, so calls share no
 * state. The month-based label path runs calDiffMonth into getTimeStr, which falls back to
 * converTime for spans under a month; getTimeInterval labels by comparing calendar fields instead.
 * The day-difference helpers parse both strings, then delegate to converTimeDaysInt or
 * converTimeDaysFloat. Parse failures are printed and answered with a fallback value rather than
 * thrown.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats with a fresh SimpleDateFormat in the default locale; a null date or an invalid
     * pattern is not caught here.
     */
    public static String getDateString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 2018-07-05 15:18:12 转换为2018-07-05 15:18
     * @param str
     * @return
     */
    public static String getDateStringFormatM(String str) {

        // Returns an empty string on parse failure, unlike the three-pattern overload, which
        // returns its input.
        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = SDF.parse(str);
            SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateString = SDF2.format(parse);
            return  dateString;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按 currentPattern 解析 date，再按 targetPattern 格式化，解析失败时原样返回
     */
    public static String getDateString(String date, String currentPattern, String targetPattern) {

        // SimpleDateFormat holds mutable parsing state, so a fresh instance per call keeps
        // concurrent calls apart.
        SimpleDateFormat SDF = new SimpleDateFormat(currentPattern);
        try {
            Date parse = SDF.parse(date);
            SimpleDateFormat SDF2 = new SimpleDateFormat(targetPattern);
            String dateString = SDF2.format(parse);
            return  dateString;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String getWeek(String date, String pattern) {
        String week;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // An empty or null date means today: the current time is formatted with the pattern and
        // parsed back, so it takes the same path as a supplied string.
        String inputDate = TextUtils.isEmpty(date) ? sdf.format(new Date(System.currentTimeMillis())) : date;
        try {
            Date utilDate = sdf.parse(inputDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(utilDate);

            // Calendar.DAY_OF_WEEK counts Sunday as 1 and Saturday as 7; each value maps to 周 plus
            // the Chinese weekday numeral, with 日 for Sunday.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    week = "周" + "一";
                    break;
                case Calendar.TUESDAY:
                    week = "周" + "二";
                    break;
                case Calendar.WEDNESDAY:
                    week = "周" + "三";
                    break;
                case Calendar.THURSDAY:
                    week = "周" + "四";
                    break;
                case Calendar.FRIDAY:
                    week = "周" + "五";
                    break;
                case Calendar.SATURDAY:
                    week = "周" + "六";
                    break;
                case Calendar.SUNDAY:
                    week = "周" + "日";
                    break;
                default:
                    week = "周" + "六";
            }
            return week;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only a parse failure reaches here, giving the bare prefix 周.
        return "周";
    }

    /**
     * 得到日
     */
    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 得到月
     */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, so July comes back as 6 and is returned as 7.
        int month = cal.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 得到年
     */
    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        return year;
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The month argument is 1-based and is shifted to Calendar's 0-based month here.
        calendar.set(year, month - 1, 1);//把日期设置为当月第一天
        // roll changes only the day field and wraps within the month, so rolling day 1 back by one
        // lands on the last day without moving to the previous month; a leap-year February gives
        // 29.
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 计算 date 与当前时间的月份差
     */
    public static String calDiffMonth(String date, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            Date now = new Date(System.currentTimeMillis());//获取当前时间
            Date parsedDate = df.parse(date);
            // Formatting now and parsing it back truncates the current time to the pattern's
            // precision, so both dates are compared at the same granularity.
            Date nowTime = df.parse(df.format(now));//获取当前时间

            int year = getYear(parsedDate);
            int month = getMonth(parsedDate);
            int day = getDay(parsedDate);
            int yearNowTime = getYear(nowTime);
            int monthNowTime = getMonth(nowTime);
            int dayNowTime = getDay(nowTime);

            // Counts calendar months between the dates and subtracts one when this month has not
            // yet reached the start day. Example: start month 1 day 20, now month 3 day 10 gives 2
            // - 1 = 1 month.
            if (day <= dayNowTime) {
                String timeStr = getTimeStr((yearNowTime - year) * 12 + monthNowTime - month, date, pattern);
                return timeStr;
            } else {
                // On the last day of the current month the month counts as complete even if the
                // start day is larger, so a start on the 31st counts a full month on the 30th of a
                // 30-day month.
                if (dayNowTime == getDaysOfMonth(yearNowTime, monthNowTime)) {

                    String timeStr = getTimeStr((yearNowTime - year) * 12 + monthNowTime - month, date, pattern);
                    return timeStr;
                }
                String timeStr = getTimeStr((yearNowTime - year) * 12 + monthNowTime - month - 1, date, pattern);
                return timeStr;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string for a null date and for any formatting error, such as a bad pattern,
     * instead of throwing.
     */
    public static String formatDateByFormat(Date date, String format) {
        String result = "";
        if(date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                result = sdf.format(date);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将字符串转为日期
     * @param date
     * @param pattern
     * @return
     */
    public static Date formatStringByFormat(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date mDate = format.parse(date);
            return mDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Callers get null when the string does not match the pattern.
        return null;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 转为相对当前时间的描述
     * @param currentTime
     * @return
     */
    public static String getTimeInterval(String currentTime) {
        String str = null;

        // A string that fails to parse leaves curDate null, so both formatted strings below are
        // empty.
        Date curDate = formatStringByFormat(currentTime, "yyyy-MM-dd HH:mm:ss");
        String cur_Y_M_D = formatDateByFormat(curDate, "yyyy-MM-dd");
        String cur_M_D = formatDateByFormat(curDate, "M月dd日");


        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date());
        int nowYear = calendarNow.get(Calendar.YEAR);
        int nowMonth = calendarNow.get(Calendar.MONTH);
        int nowWeek = calendarNow.get(Calendar.WEEK_OF_MONTH);
        int nowDay = calendarNow.get(Calendar.DAY_OF_WEEK);
        int nowHour = calendarNow.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendarNow.get(Calendar.MINUTE);


        Calendar calendarCur = Calendar.getInstance();
        // With no parsed date the current time is used, which lands in the same-day branch and
        // normally yields 刚刚.
        if (curDate != null) {
            calendarCur.setTime(curDate);
        } else {
            calendarCur.setTime(new Date());
        }
        int curYear = calendarCur.get(Calendar.YEAR);
        int curMonth = calendarCur.get(Calendar.MONTH);
        int curWeek = calendarCur.get(Calendar.WEEK_OF_MONTH);
        int curDay = calendarCur.get(Calendar.DAY_OF_WEEK);
        int curHour = calendarCur.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendarCur.get(Calendar.MINUTE);


        // Compares calendar fields from coarsest to finest: another year shows the full date,
        // while another month or another week of the month shows month and day.
        if (curYear != nowYear) {
            str = cur_Y_M_D;
        } else if (curMonth != nowMonth) {
            str = cur_M_D;
        } else if (curWeek != nowWeek) {
            str = cur_M_D;
        } else if (curDay != nowDay) {

            // Reached only within the same week of the month, so a DAY_OF_WEEK one below today
            // reads as 昨天 and two below as 前天, each with the time; other days show month and day.
            if ((curDay + 1) == nowDay) {
                str = "昨天" + formatDateByFormat(curDate, "HH:mm");
            } else if ((curDay + 2) == nowDay) {
                str = "前天" + formatDateByFormat(curDate, "HH:mm");
            } else {
                str = cur_M_D;
            }
        } else {

            // The gap is in clock hours, not elapsed time: 10:50 against 11:05 gives 1小时前.
            int hourGap = nowHour - curHour;

            if (hourGap == 0) {
                int minuteGap = nowMinute - curMinute;
                // A later minute than now, as for a future time within the hour, also gives 刚刚.
                str = minuteGap < 1 ? "刚刚" : minuteGap + "分钟前";
            } else if (hourGap >= 1 && hourGap <= 12) {
                str = hourGap + "小时前";
            } else {
                // Gaps over 12 hours, and negative gaps from future times later today, show 今天
                // with the time.
                str = new SimpleDateFormat("今天 HH:mm").format(curDate);
            }
        }
        return str;
    }

    private static String getTimeStr(int between_months, String startTime, String pattern) {

        String timeDiffStr = "";
        // Zero or negative month counts fall back to the second-precise label from converTime.
        if (between_months <= 0) {

            timeDiffStr = converTime(startTime, pattern);


        } else {

            // Under twelve months shows the month count; otherwise whole years by integer
            // division, so 14 months reads as 1年前.
            if (between_months / 12 <= 0) {
                timeDiffStr = between_months + "月前";
            } else {
                timeDiffStr = between_months / 12 + "年前";
            }
        }

        return timeDiffStr;
    }

    public static String converTime(String startTime, String pattern) {
        String timeDiffStr = null;
        long resultSecond = 0;
        // An empty or null pattern falls back to full date-time with seconds.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            // 秒
            long sTime = df.parse(startTime).getTime() / 1000;
            long currenTimeStamp = System.currentTimeMillis() / 1000;
            // 相差的秒数
            resultSecond = currenTimeStamp - sTime;
            // Thresholds are strict, so exactly 86400 seconds gives 24小时前 and 90000 seconds gives
            // 1天前; 60 seconds or less, including negative gaps from future times, gives 刚刚.
            if (resultSecond > 24 * 60 * 60) {
                timeDiffStr = resultSecond / (24 * 60 * 60) + "天前";
            } else if (resultSecond > 60 * 60) {
                timeDiffStr = resultSecond / (60 * 60) + "小时前";
            } else if (resultSecond > 60) {
                timeDiffStr = resultSecond / 60 + "分钟前";
            } else {
                timeDiffStr = "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when startTime does not parse.
        return timeDiffStr;
    }


    /**
     * 计算两个日期差距的天数 date1  date2
     */
    public static int calDiffDay(String date1, String date2, String pattern) {

        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            // A parse failure on either string returns 0 from the catch below.
            Date startDate = df.parse(date1);
            Date endDate = df.parse(date2);

            int year1 = getYear(startDate);
            int month1 = getMonth(startDate);
            int day1 = getDay(startDate);
            int year2 = getYear(endDate);
            int month2 = getMonth(endDate);
            int day2 = getDay(endDate);

            //计算得到的是精确到天，但不是精确到时分秒
            int days = converTimeDaysInt(date1, date2, pattern);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static double calDiffFloatDay(String date1, String date2, String pattern) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            // A parse failure on either string returns 0.0 from the catch below.
            Date startDate = df.parse(date1);
            Date endDate = df.parse(date2);

            int year1 = getYear(startDate);
            int month1 = getMonth(startDate);
            int day1 = getDay(startDate);
            int year2 = getYear(endDate);
            int month2 = getMonth(endDate);
            int day2 = getDay(endDate);

            double days = converTimeDaysFloat(date1, date2, pattern);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * 计算两个时间相差的天数，不足一天按一天计
     */
    public static int converTimeDaysInt(String startTime, String endTime, String pattern) {
        int day = 0;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            // 秒
            long sTime = df.parse(startTime).getTime() / 1000;
            long eTime = df.parse(endTime).getTime() / 1000;
            // 相差的秒数
            long resultSecond = eTime - sTime;
            // More than one day rounds up to whole days: 90000 seconds is 1 day with 3600 left
            // over, giving 2.
            if (resultSecond > 24 * 60 * 60) {

                day = (int) resultSecond / (24 * 60 * 60);
                //取余
                long remainder = resultSecond % (24 * 60 * 60);
                if(remainder > 0){
                    day += 1;
                }

            } else if (resultSecond > 60 * 60) {
                // Any gap of one day or less, including zero and negative gaps, counts as 1; only
                // a parse failure leaves 0.
                day = 1;
            } else if (resultSecond > 60) {
                day = 1;
            } else {
                day = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 计算两个时间相差的天数，保留一位小数
     */
    public static double converTimeDaysFloat(String startTime, String endTime, String pattern) {
        double day = 0;
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            // 秒
            long sTime = df.parse(startTime).getTime() / 1000;
            long eTime = df.parse(endTime).getTime() / 1000;
            // 相差的秒数
            long resultSecond = eTime - sTime;
            // Dividing by 86400.0 keeps the fraction, so 129600 seconds is 1.5 days.
            day = resultSecond / (24.0 * 60.0 * 60.0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // US symbols force a dot as decimal separator, which Double.parseDouble needs; with a
        // comma-separator locale the parse would fail. The 0.0 pattern rounds half-even, so 1.25
        // becomes 1.2.
        DecimalFormat df2 = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        String result=df2.format(day);
        return Double.parseDouble(result);
    }
}
