/*
 * Base activity that places every content layout under a shared title bar. setContentView inflates
 * the bar and the page into a vertical LinearLayout and caches the three title TextViews. It then
 * wires the left one to finish, runs the initTitle hook and binds ButterKnife. The title helpers
 * below use fields that setContentView fills, so they must only be called after it.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * 带标题栏的Activity基类：setContentView把页面放在标题栏下面，并绑定ButterKnife
 */
public class BaseActionBarActivity extends AppCompatActivity {
    protected TextView tvLeft, tvRight, tvMainTitle;
    private View titleBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflating into root attaches the title bar as child 0, which titleBar reads below; the
        // page layout follows as child 1.
        getLayoutInflater().inflate(R.layout.layout_title_bar, root);
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
        titleBar = root.getChildAt(0);
        // These are looked up after super.setContentView, so their ids must exist in the title bar
        // layout.
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvMainTitle = findViewById(R.id.tv_main_title);
        //左边按钮返回
        tvLeft.setOnClickListener(v -> finish());
        // initTitle runs before ButterKnife.bind, so a subclass override cannot use bound fields
        // there.
        initTitle();
        ButterKnife.bind(this);
    }

    //默认显示返回图标
    protected void initTitle() {
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
    }

    public void setTextviewDrawable(int drawableRes, TextView view, DrawableEnum side) {
        android.graphics.drawable.Drawable d = getResources().getDrawable(drawableRes);
        // Exactly one side gets the drawable and the other three are cleared; e.g.
        // DrawableEnum.TOP gives (null, d, null, null).
        view.setCompoundDrawablesWithIntrinsicBounds(side == DrawableEnum.LEFT ? d : null, side == DrawableEnum.TOP ? d : null,
                side == DrawableEnum.RIGHT ? d : null, side == DrawableEnum.BOTTOM ? d : null);
    }

    public void setTvMainTitle(String title) {
        tvMainTitle.setText(title);
    }

    public void setTvMainTitle(int title) {
        tvMainTitle.setText(title);
    }

    public void setRightMsg(int msg) {
        tvRight.setText(msg);
    }

    //隐藏标题栏
    public void goneTitle(boolean gone) {
        // GONE also frees the bar's space, so the page layout fills the whole window.
        titleBar.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void showToast(String msg) {
        ToastUtil.toastShort(this, msg);
    }
}
