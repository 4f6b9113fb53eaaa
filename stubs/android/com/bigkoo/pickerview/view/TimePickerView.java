// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Wheels for year (1900-2100), month, day, hour, minute and second; Confirm reports the Date. */
public class TimePickerView extends BasePickerView {
    /**
     * Uses a platform NumberPicker for each wheel, while the library draws its own WheelView
     * widgets. The day wheel's upper limit follows the chosen year and month, and Confirm builds
     * the Date from the wheel values.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          String cancelText, int cancelColor, String submitText, int submitColor) {
        super(context, cancelText, cancelColor, submitText, submitColor);
        this.listener = listener;
        int[] min = {1900, 1, 1, 0, 0, 0}, max = {2100, 12, 31, 23, 59, 59};
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            final String unit = UNITS[i];
            NumberPicker np = wheel[i] = addWheel();
            np.setMinValue(min[i]);
            np.setMaxValue(max[i]);
            np.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + unit;
                }
            });
            np.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            np.setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheel[0].setOnValueChangedListener(fixDays);
        wheel[1].setOnValueChangedListener(fixDays);
        updateDays();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheel[0].getValue(), wheel[1].getValue() - 1, 1);
        wheel[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picker is laid over the Activity, not shown in a dialog. */
    public Dialog getDialog() {
        return null;
    }

    public ViewGroup getDialogContainerLayout() {
        return panel;
    }

    @Override
    void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) {
            int value = wheel[i].getVisibility() == View.VISIBLE || i < 3 ? wheel[i].getValue() : 0;
            c.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        if (listener != null) listener.onTimeSelect(c.getTime(), v);
    }
}
