// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/** One wheel of options; Confirm reports the chosen index as options1 (options2 and options3 are 0). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private int option1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, "取消", 0xFF057DFF, "确定", 0xFF057DFF);
        this.listener = listener;
        wheel = addWheel();
        setPicker(null);
    }

    public void setPicker(List<T> options1Items) {
        int n = options1Items == null ? 0 : options1Items.size();
        String[] labels = new String[Math.max(1, n)];
        labels[0] = "";
        for (int i = 0; i < n; i++) labels[i] = text(options1Items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(option1, labels.length - 1));
    }

    /** Wheel text: the item's getPickerViewText() when it has one, otherwise toString(). */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            // Found by reflection, so any item with a public `getPickerViewText()` counts. The
            // library uses it only for items implementing its `IPickerViewData`.
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
        wheel.setValue(Math.min(option1, wheel.getMaxValue()));
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // option2 and option3 are ignored, whereas the library selects them on its second and
        // third wheels.
        setSelectOptions(option1);
    }

    @Override
    void onSubmit(View v) {
        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
