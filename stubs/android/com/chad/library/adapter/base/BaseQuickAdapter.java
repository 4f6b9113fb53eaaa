// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library), written from the app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333, EMPTY_VIEW = 0x555;
    private static final int DEFAULT = 0, LOADING = 1, FAIL = 2, END = 3;

    protected Context mContext;
    List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmpty, mFootAndEmpty;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable, mNextLoadEnable = true, mLoading;
    private int mLoadStatus = DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoading = false;
            mLoadStatus = DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    // ---- header / footer / empty view ----

    private LinearLayout container(View child) {
        LinearLayout l = new LinearLayout(child.getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = container(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = container(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) return addHeaderView(header);
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        notifyDataSetChanged();
        return 0;
    }

    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) return addFooterView(footer);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(footer, 0);
        notifyDataSetChanged();
        return 0;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                lp.width = own.width;
                lp.height = own.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmpty = isHeadAndEmpty;
        mFootAndEmpty = isFootAndEmpty;
        notifyDataSetChanged();
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        mLoadStatus = DEFAULT;
    }

    /** Turns load-more off, then back on 50 ms later unless the rows do not fill the list yet. */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView rv = mRecyclerView;
        if (rv == null) return;
        mLoadMoreEnable = false;
        notifyDataSetChanged();
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                boolean full = !(lm instanceof LinearLayoutManager)
                        || ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition() != 0;
                if (mData.isEmpty() || full) {
                    mLoadMoreEnable = true;
                    notifyDataSetChanged();
                }
            }
        }, 50);
    }

    public void loadMoreComplete() {
        setLoadState(true, DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadState(false, END);
    }

    public void loadMoreFail() {
        setLoadState(mNextLoadEnable, FAIL);
    }

    private void setLoadState(boolean next, int status) {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = next;
        mLoadStatus = status;
        notifyItemChanged(getItemCount() - 1);
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) return;
        if (mLoadStatus != DEFAULT || mLoading || !mNextLoadEnable) return;
        mLoadStatus = LOADING;
        mLoading = true;
        final RequestLoadMoreListener l = mLoadMoreListener;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                l.onLoadMoreRequested();
            }
        };
        if (mRecyclerView != null) mRecyclerView.post(r);
        else r.run();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1 + (mHeadAndEmpty ? getHeaderLayoutCount() : 0) + (mFootAndEmpty ? getFooterLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            int head = mHeadAndEmpty ? getHeaderLayoutCount() : 0;
            if (position < head) return HEADER_VIEW;
            return position == head ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int i = position - getHeaderLayoutCount();
        if (i < 0) return HEADER_VIEW;
        if (i < mData.size()) return getDefItemViewType(i);
        return i - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    int getDefItemViewType(int dataIndex) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = mHeaderLayout;
                break;
            case FOOTER_VIEW:
                view = mFooterLayout;
                break;
            case EMPTY_VIEW:
                view = mEmptyLayout;
                break;
            // The load-more row is a plain centred TextView with fixed grey text, built here. The
            // library instead inflates the layout of its LoadMoreView, which can be replaced
            // through setLoadMoreView, and switches between that view's loading, fail and end
            // child views.
            case LOADING_VIEW:
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(0xFF999999);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (40 * mContext.getResources().getDisplayMetrics().density)));
                view = tv;
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        final K holder = createHolder(view);
        holder.adapter = this;
        if (viewType == LOADING_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadStatus != FAIL) return;
                    mLoadStatus = DEFAULT;
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getLayoutPosition();
                    if (p == RecyclerView.NO_POSITION || mOnItemClickListener == null) return;
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, p - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = null;
        for (Class<?> z = getClass(); holderClass == null && z != null; z = z.getSuperclass()) {
            Type t = z.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) holderClass = (Class<?>) a;
            }
        }
        if (holderClass == null || holderClass == BaseViewHolder.class) return (K) new BaseViewHolder(view);
        try {
            Constructor<?> c;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                c.setAccessible(true);
                return (K) c.newInstance(this, view);
            }
            c = holderClass.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return (K) c.newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(mLoadStatus == FAIL ? "加载失败，请点我重试"
                        : mLoadStatus == END ? "没有更多数据" : "正在加载中...");
                break;
            default:
                bindItem(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) mContext = recyclerView.getContext();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header, footer, empty, load-more and section-header rows take the whole row
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
