/*
 * Connects ForumRegisterActivity to its layout. It assigns the name, introduction and avatar views
 * to the activity's fields and adds debounced click listeners: the avatar calls onViewClicked,
 * iv_left calls left, iv_right calls right, and tv_confirm calls confirm. Each clicked view is
 * kept in its own field, so unbind can remove the listener before dropping the reference.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ForumRegisterActivity_ViewBinding implements Unbinder {
    private ForumRegisterActivity target;

    private View view2131296479;
    private View view2131296483;
    private View view2131296489;
    private View view2131296795;

    public ForumRegisterActivity_ViewBinding(ForumRegisterActivity target) {
        // With no source given, views are searched under the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ForumRegisterActivity_ViewBinding(final ForumRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editName'", EditText.class);
        target.editIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_introduction, "field 'editIntroduction'", EditText.class);
        // The avatar view is both ivHeader and the view whose click starts image picking.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // iv_left, iv_right and tv_confirm are found only for their clicks, so the activity has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'left'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'right'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view2131296795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        ForumRegisterActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.editIntroduction = null;
        target.ivHeader = null;

        // Each listener holds the activity, so removing it from its view drops that reference
        // before the view field is cleared.
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
        view2131296795.setOnClickListener(null);
        view2131296795 = null;
    }
}
