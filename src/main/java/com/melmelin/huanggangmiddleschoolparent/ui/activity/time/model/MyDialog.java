/*
 * Shows a dialog with a text field and a date label. The constructor inflates dialog_my, fills in
 * today's date and lets a DatePickerDialog change it. setYesOnclickListener hands the typed text
 * and the shown date to the caller.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 课程表备注弹窗：输入备注、选择日期（yyyy-MM-dd，默认今天），确定后回调onYesClick
 */
public class MyDialog extends Dialog {
    private EditText etContent;
    private TextView tvDate;
    private TextView btnYes;

    public interface onYesOnclickListener {
        void onYesClick(String content, String date);
    }

    public MyDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        etContent = findViewById(R.id.et_dialog_content);
        tvDate = findViewById(R.id.tv_dialog_date);
        btnYes = findViewById(R.id.tv_dialog_yes);
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        tvDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker opens on today, not on the date shown. Months arrive 0-based, so month 0
            // and day 5 are written as 01 and 05.
            new DatePickerDialog(getContext(), (view, year, month, day) ->
                    tvDate.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.tv_dialog_no).setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        etContent.setText(message);
    }

    public void setYesOnclickListener(String yesText, onYesOnclickListener listener) {
        if (!TextUtils.isEmpty(yesText)) {
            btnYes.setText(yesText);
        }
        // The text is passed untrimmed and the dialog is not dismissed here; the caller decides
        // what happens next.
        btnYes.setOnClickListener(v -> listener.onYesClick(etContent.getText().toString(), tvDate.getText().toString()));
    }
}
