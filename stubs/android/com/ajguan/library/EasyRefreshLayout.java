// Stand-in for EasyRefreshLayout (com.ajguan.library), written from the app's callers.
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one scrolling child (a RecyclerView in the app's layouts). Pulling down at the top past the
 * header height refreshes; pulling up at the end past the footer height loads more.
 */
public class EasyRefreshLayout extends ViewGroup {
    private static final int IDLE = 0, DRAG_DOWN = 1, DRAG_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header, footer;
    private final int barHeight, touchSlop;
    private View content;
    private EasyEvent event;
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private int state = IDLE;
    private float downY, offset;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
        addView(header);
        addView(footer);
    }

    private TextView bar(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    public void addEasyEvent(EasyEvent event) {
        if (event == null) throw new IllegalArgumentException("event is null");
        this.event = event;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void refreshComplete() {
        if (state == REFRESHING || state == IDLE) {
            state = IDLE;
            animateTo(0);
        }
    }

    public void loadMoreComplete() {
        if (loadModel == LoadModel.NONE) return;
        if (state == LOADING || state == IDLE) {
            state = IDLE;
            animateTo(0);
        }
    }

    public void loadMoreComplete(final Event event, long delayedTime) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                event.complete();
                loadMoreComplete();
            }
        }, delayedTime);
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != header && c != footer) content = c;
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int h = c == header || c == footer ? barHeight : getMeasuredHeight();
            c.measure(w, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int top = c == header ? -barHeight : c == footer ? h : 0;
            c.layout(0, top, w, top + c.getMeasuredHeight());
        }
        setOffset(offset);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        if (state == DRAG_DOWN) header.setText(value >= barHeight ? "释放立即刷新" : "下拉刷新");
        else if (state == DRAG_UP) footer.setText(-value >= barHeight ? "释放加载更多" : "上拉加载更多");
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        if (offset == target) return;
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Starts a drag when the content cannot scroll further in the pulled direction. */
    private boolean startDrag(float dy) {
        View c = content();
        if (state != IDLE || c == null || event == null) return false;
        if (dy > touchSlop && !c.canScrollVertically(-1)) {
            state = DRAG_DOWN;
        } else if (dy < -touchSlop && loadModel != LoadModel.NONE && !c.canScrollVertically(1)) {
            state = DRAG_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (animator != null) animator.cancel();
        return true;
    }

    private boolean dragging() {
        return state == DRAG_DOWN || state == DRAG_UP;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging()) startDrag(ev.getY() - downY);
                break;
        }
        return dragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging() && !startDrag(ev.getY() - downY)) return true;
                float d = (ev.getY() - downY) / 2;
                setOffset(state == DRAG_DOWN ? Math.max(0, d) : Math.min(0, d));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging()) release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (state == DRAG_DOWN && offset >= barHeight) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(barHeight);
            event.onRefreshing();
        } else if (state == DRAG_UP && -offset >= barHeight) {
            state = LOADING;
            footer.setText("正在加载...");
            animateTo(-barHeight);
            event.onLoadMore();
        } else {
            state = IDLE;
            animateTo(0);
        }
    }

    public interface OnRefreshListener {
        void onRefreshing();
    }

    public interface LoadMoreEvent {
        void onLoadMore();
    }

    public interface EasyEvent extends OnRefreshListener, LoadMoreEvent {
    }

    public interface Event {
        void complete();
    }
}
