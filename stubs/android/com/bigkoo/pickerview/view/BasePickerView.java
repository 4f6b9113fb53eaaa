// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A panel of wheels with Cancel and Confirm, laid over the bottom of the Activity's content view
 * (not a dialog). Tapping outside the panel, Cancel or Back dismisses it without a callback.
 */
public abstract class BasePickerView {
    final Context context;
    private final FrameLayout root;
    final LinearLayout panel, wheels;

    BasePickerView(Context context, String cancelText, int cancelColor, String submitText, int submitColor) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
        });
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(cancelText, cancelColor, dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = button(submitText, submitColor, dp);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit(v);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);
        wheels = new LinearLayout(context);
        panel.addView(wheels);
    }

    private TextView button(String text, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        int pad = (int) (14 * dp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    NumberPicker addWheel() {
        NumberPicker np = new NumberPicker(context);
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    abstract void onSubmit(View v);

    public void show() {
        if (root.getParent() != null) return;
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
    }

    void dismiss() {
        // Removes the overlay at once, whereas the library plays an exit animation before removing
        // it.
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }
}
