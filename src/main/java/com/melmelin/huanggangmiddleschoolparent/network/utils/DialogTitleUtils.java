/*
 * Shows Android alert dialogs: a two-button confirmation, a text-input prompt and message-only
 * notices, each reporting the user's choice through a small callback interface, plus a static
 * login notice built from a custom layout. The instance methods return early without showing
 * anything when the context or message is null. getInstance keeps one lazily created DialogUtils
 * in a static field rather than an instance of this class.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;

public class DialogTitleUtils {

    /**
     * Shared instance handed out by getInstance, created on first use.
     */
    private static DialogUtils dialogUtils;

    boolean result = false;

    /**
     * 获得单例对象
     */
    public static DialogUtils getInstance() {
        // 对象实例化时与否判断（不使用同步代码块）
        if (dialogUtils == null) {
            // 创建单例对象
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * 对话框来select需要什么操作(两个按钮)
     */
    public void whetherOrNotDialog(Context context, String message, DialogCallback dialogCallback) {
        whetherOrNotDialog(context, null, message, dialogCallback);

    }

    /**
     * Without a callback neither the message nor any button is set, so only the title, if given,
     * appears.
     */
    public void whetherOrNotDialog(final Context context, String title, String message, final DialogCallback dialogCallback) {
        if (message == null) {
            return;
        }
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (dialogCallback != null) {
            // The negative-slot button labelled 确定 reports true and the positive-slot button
            // labelled 取消 reports false; closing the dialog another way calls neither.
            builder.setMessage(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogCallback.choosed(true);
                }
            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogCallback.choosed(false);
                }
            });
        }

        builder.create().show();
    }

    public void inputInfo(final Context context, String message, final DialogCallbackWithInfo dialogCallbackWithInfo) {
        if (context == null) {
            return;
        }
        if (message == null) {
            return;
        }
        if (dialogCallbackWithInfo == null) {
            return;
        }
        // The typed text goes back through complete on 确定 and an empty string on 取消, so callers
        // cannot tell a cancel from an empty entry.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText editText = new EditText(context);
        builder.setTitle(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCallbackWithInfo.complete(editText.getText().toString());
            }
        }).setView(editText).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCallbackWithInfo.complete("");
            }
        }).create().show();
    }

    public void justShow(final Context context, String message) {
        if (context == null) {
            return;
        }
        if (message == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText editText = new EditText(context);
        // The message is shown as the title; the null listener means 确定 only dismisses.
        builder.setTitle(message).setNegativeButton("确定", null).create().show();
    }

    public static void logintitle(Context context,String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Uses the support-library AlertDialog, not the framework one used by the other methods.
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.logintitle, null);//加载logintitle布局
        //只有view加载了，后面获取的textview结果才会不为空。
        TextView tv_text= (TextView) view.findViewById(R.id.tv_logintitle);
        builder.setView(view);
        //创建一个AlertDialog
        final android.support.v7.app.AlertDialog dialog = builder.create();
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }



    public void justShow(Context context, String message, final DialogCallback dialogCallback) {
        if (context == null) {
            return;
        }
        if (message == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final EditText editText = new EditText(context);
        // Tapping 确定 reports true, so dialogCallback must be non-null by then.
        builder.setTitle(message).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCallback.choosed(true);
            }
        }).create().show();
    }

    public interface DialogCallbackWithInfo {
        void complete(String info);
    }

    /**
     * Receives true for the 确定 button and false for 取消.
     */
    public interface DialogCallback {
        void choosed(boolean result);
    }

    public interface DialogCallSelectedIndex {
        void selected(int index);
    }
}
