/*
 * Connects EmboldenActivity's fields and click handler to the views of its layout. The constructor
 * looks up each required id under the source view, casts it, and assigns it to the activity's
 * field. For the six clickable ids it installs a listener that forwards to onViewClicked. The
 * clickable views are kept here so that unbind can detach their listeners. unbind then clears the
 * activity's view fields and may run only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.HorizontalChart;

public class EmboldenActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the bindings as cleared.
     */
    private EmboldenActivity target;

    /**
     * Held only so unbind can remove click listeners; the previous and next views have no matching
     * field on the activity.
     */
    private View tvNameView;
    private View tvSelectDateView;
    private View rlPlayView;
    private View btnPostView;
    private View activityEmboldenTopView;
    private View activityEmboldenNextView;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView or the
     * required lookups fail.
     */
    public EmboldenActivity_ViewBinding(EmboldenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmboldenActivity_ViewBinding(final EmboldenActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step; the quoted text names the field in the error raised when
        // the id is missing or has the wrong type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvYy = Utils.findRequiredViewAsType(source, R.id.activity_embolden_yiyue, "field 'tvYy'", TextView.class);
        // Clickable views are first looked up as plain View so the same reference can be cast into
        // the field and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // DebouncingOnClickListener ignores a click that follows another before it has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
        target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        tvSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.horizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontal_chart, "field 'horizontalChart'", HorizontalChart.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
        target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
        rlPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
        target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
        btnPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        // Only a click handler is bound here; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.activity_embolden_top, "method 'onViewClicked'");
        activityEmboldenTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_embolden_next, "method 'onViewClicked'");
        activityEmboldenNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EmboldenActivity target = this.target;
        // The target is nulled right after this check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views.
        target.tvDate = null;
        target.tvYy = null;
        target.tvName = null;
        target.tvSelectDate = null;
        target.horizontalChart = null;
        target.imgHeader = null;
        target.tvNote = null;
        target.tvVoice = null;
        target.rlPlay = null;
        target.btnPost = null;
        target.rlView = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvSelectDateView.setOnClickListener(null);
        tvSelectDateView = null;
        rlPlayView.setOnClickListener(null);
        rlPlayView = null;
        btnPostView.setOnClickListener(null);
        btnPostView = null;
        activityEmboldenTopView.setOnClickListener(null);
        activityEmboldenTopView = null;
        activityEmboldenNextView.setOnClickListener(null);
        activityEmboldenNextView = null;
    }
}
