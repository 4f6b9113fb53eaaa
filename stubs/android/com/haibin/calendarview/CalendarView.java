// Stand-in for CalendarView (com.haibin.calendarview), written from the app's callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (weeks start on Sunday) paged sideways by month, 1900-2099. Today is selected at
 * first; a tap selects a day; paging to a month reports it and selects today or its first day.
 * Months are 1-based in every callback.
 */
public class CalendarView extends FrameLayout {
    /**
     * The pager here always spans 1900 to 2099. In the library the range comes from its min and
     * max year attributes or from setRange.
     */
    private static final int MIN_YEAR = 1900, MONTHS = 200 * 12;
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final Calendar today = day(java.util.Calendar.getInstance());
    private Calendar selected = today;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        // The attribute set only reaches FrameLayout. This stub reads none of the library's own
        // XML attributes, such as the colours, the month view class or the week start, which the
        // library applies when it is built.
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
            week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(week);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View month = new MonthView(getContext(), MIN_YEAR + position / 12, position % 12 + 1);
                container.addView(month);
                return month;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem((today.getYear() - MIN_YEAR) * 12 + today.getMonth() - 1, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12, month = position % 12 + 1;
                if (monthListener != null) monthListener.onMonthChange(year, month);
                boolean thisMonth = year == today.getYear() && month == today.getMonth();
                select(thisMonth ? today : day(year, month, 1), false);
            }
        });
        column.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (6 * 48 * dp)));
        addView(column);
    }

    private static Calendar day(java.util.Calendar c) {
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Replaces all marks; keys are Calendar.toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        redraw();
    }

    private void redraw() {
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).invalidate();
    }

    private void select(Calendar c, boolean isClick) {
        Calendar marked = schemes.get(c.toString());
        Calendar day = day(c.getYear(), c.getMonth(), c.getDay());
        if (marked != null) {
            day.setScheme(marked.getScheme());
            day.setSchemeColor(marked.getSchemeColor());
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, isClick);
            return;
        }
        selected = day;
        redraw();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private class MonthView extends View {
        private final int year, month, firstColumn, days;

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            firstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f, ch = getHeight() / 6f, r = Math.min(cw, ch) * 0.42f;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int d = 1; d <= days; d++) {
                int cell = firstColumn + d - 1;
                float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
                boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d;
                if (isSelected) {
                    paint.setColor(0xFF3F8EF7);
                    canvas.drawCircle(cx, cy, r, paint);
                }
                boolean isToday = today.getYear() == year && today.getMonth() == month && today.getDay() == d;
                paint.setColor(isSelected ? 0xFFFFFFFF : isToday ? 0xFF3F8EF7 : 0xFF333333);
                paint.setTextSize(15 * dp);
                canvas.drawText(String.valueOf(d), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
                Calendar mark = schemes.get(Calendar.key(year, month, d));
                if (mark != null) {
                    float mx = cx + r * 0.75f, my = cy - r * 0.75f, mr = 8 * dp;
                    paint.setColor(mark.getSchemeColor());
                    canvas.drawCircle(mx, my, mr, paint);
                    if (mark.getScheme() != null) {
                        paint.setColor(0xFFFFFFFF);
                        paint.setTextSize(10 * dp);
                        canvas.drawText(mark.getScheme(), mx, my - (paint.ascent() + paint.descent()) / 2, paint);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
            if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
            int column = (int) (event.getX() * 7 / getWidth()), row = (int) (event.getY() * 6 / getHeight());
            int d = row * 7 + column - firstColumn + 1;
            if (column >= 0 && column < 7 && d >= 1 && d <= days) select(day(year, month, d), true);
            return true;
        }
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange. The library reports a chosen day outside its
         * range through this callback.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
