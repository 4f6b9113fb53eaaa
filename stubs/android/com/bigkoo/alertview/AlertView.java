// Stand-in for Android-AlertView (com.bigkoo.alertview), written from the app's callers.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A bottom action sheet or a centred alert; any button dismisses it and reports its position. */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final float dp;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        dp = context.getResources().getDisplayMetrics().density;
        // The alert here is a Dialog. The library's `AlertView` instead adds its view to the
        // Activity's content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean sheet = style == Style.ActionSheet;

        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        int destructiveCount = items.size();
        if (others != null) items.addAll(Arrays.asList(others));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = px(sheet ? 10 : 0);
        root.setPadding(pad, 0, pad, pad);
        LinearLayout group = column(context);
        root.addView(group);
        if (!TextUtils.isEmpty(title)) group.addView(text(context, title, 0xFF333333, 17, true, null));
        if (!TextUtils.isEmpty(msg)) group.addView(text(context, msg, 0xFF666666, 15, false, null));

        LinearLayout buttons = group;
        if (!sheet) {
            buttons = new LinearLayout(context);
            group.addView(buttons);
        }
        if (!sheet && cancel != null) buttons.addView(button(context, cancel, -1, listener, true, false), weight());
        for (int i = 0; i < items.size(); i++) {
            TextView b = button(context, items.get(i), i, listener, false, i < destructiveCount);
            if (sheet) buttons.addView(b);
            else buttons.addView(b, weight());
        }
        if (sheet && cancel != null) {
            LinearLayout cancelGroup = column(context);
            ((LinearLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).bottomMargin = px(10);
            cancelGroup.addView(button(context, cancel, -1, listener, true, false));
            root.addView(cancelGroup);
        }
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setGravity(sheet ? Gravity.BOTTOM : Gravity.CENTER);
            w.setLayout(sheet ? ViewGroup.LayoutParams.MATCH_PARENT : px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public AlertView show() {
        dialog.show();
        return this;
    }

    private int px(float v) {
        return (int) (v * dp + 0.5f);
    }

    private LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private LinearLayout column(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(px(8));
        l.setBackground(bg);
        l.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    private TextView text(Context context, String s, int color, int sp, boolean bold, View.OnClickListener click) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(px(12), px(14), px(12), px(14));
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        if (click != null) tv.setOnClickListener(click);
        return tv;
    }

    private TextView button(Context context, String s, final int position, final OnItemClickListener listener,
                            boolean isCancel, boolean isDestructive) {
        return text(context, s, isDestructive ? 0xFFFF3B30 : 0xFF007AFF, 17, isCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        });
    }
}
