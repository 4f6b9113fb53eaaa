/*
 * Binds the HomeFragment_t layout's views to the fragment's fields and sends clicks from five of
 * them to the fragment's single onViewClicked method. The constructor looks up each view by id in
 * source and casts it to the field's type. For each clickable view it also keeps the raw View in a
 * private field, so unbind can detach the listener later. unbind clears every field and listener
 * and may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.melmelin.huanggangmiddleschoolparent.R;

public class HomeFragment_t_ViewBinding implements Unbinder {
    private HomeFragment_t target;

    public HomeFragment_t_ViewBinding(HomeFragment_t target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        // One lookup serves both the field and the click handler, so the same View is cast into
        // the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.rl_day, "field 'rlDay' and method 'onViewClicked'");
        target.rlDay = Utils.castView(view, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
        rlDayClickView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five handlers call the same onViewClicked, so that method must tell the
                // views apart by the View it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zuoye, "field 'rlZuoye' and method 'onViewClicked'");
        target.rlZuoye = Utils.castView(view, R.id.rl_zuoye, "field 'rlZuoye'", RelativeLayout.class);
        rlZuoyeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_kecheng, "field 'rlKecheng' and method 'onViewClicked'");
        target.rlKecheng = Utils.castView(view, R.id.rl_kecheng, "field 'rlKecheng'", RelativeLayout.class);
        rlKechengClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
        target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        rlBottomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vBottom is kept as a plain View with no cast, so any view type with this id is accepted.
        target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
        target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'bannerBottom'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        btnDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
        target.tvBNote = Utils.findRequiredViewAsType(source, R.id.tv_b_note, "field 'tvBNote'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable while this.target is cleared below.
        HomeFragment_t target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.rlDay = null;
        target.rlZuoye = null;
        target.rlKecheng = null;
        target.tvBTitle = null;
        target.rlBottom = null;
        target.vBottom = null;
        target.bannerBottom = null;
        target.btnDelete = null;
        target.imgBottom = null;
        target.tvBNote = null;

        // Listeners are removed through the saved click views rather than the fragment's fields,
        // because those fields were nulled above.
        rlDayClickView.setOnClickListener(null);
        rlDayClickView = null;
        rlZuoyeClickView.setOnClickListener(null);
        rlZuoyeClickView = null;
        rlKechengClickView.setOnClickListener(null);
        rlKechengClickView = null;
        rlBottomClickView.setOnClickListener(null);
        rlBottomClickView = null;
        btnDeleteClickView.setOnClickListener(null);
        btnDeleteClickView = null;
    }

    /**
     * Held only so unbind can remove the click listener; null after unbind, like the four fields
     * below.
     */
    private View rlDayClickView;

    private View rlZuoyeClickView;

    private View rlKechengClickView;

    private View rlBottomClickView;

    private View btnDeleteClickView;
}
