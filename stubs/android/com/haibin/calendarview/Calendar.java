// Stand-in for CalendarView's Calendar (com.haibin.calendarview), written from the app's callers.
package com.haibin.calendarview;

/** A day (month 1-based) with an optional mark: a colour and a short text. */
public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    String getScheme() {
        return scheme;
    }

    // This stand-in computes no lunar calendar, festivals or solar terms: none are known.
    public Calendar getLunarCalendar() {
        return null;
    }

    public String getGregorianFestival() {
        return null;
    }

    public String getTraditionFestival() {
        return null;
    }

    public String getSolarTerm() {
        return null;
    }

    public int getLeapMonth() {
        return 0;
    }

    static String key(int year, int month, int day) {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** yyyyMMdd, e.g. 20190305: the key of setSchemeDate maps. */
    @Override
    public String toString() {
        return key(year, month, day);
    }
}
