/*
 * Builds icon-and-label tab views for a tab bar and records each tab's TextView and ImageView in
 * mTabs by index, where callers can reach them to change their selected state. The page count is
 * the fixed count passed to the constructor.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TabModel;

import java.util.HashMap;
import java.util.Map;

public class MyTabPagerAdapter extends PagerAdapter {
    private int count = 0;
    private Context mContext;
    /**
     * Keyed by tab index. Calling getTabView again with the same index replaces the earlier entry.
     */
    public Map<Integer, TabModel> mTabs = new HashMap<>();

    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    public MyTabPagerAdapter(Context context, int count) {
        this.mContext = context;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * icon and name are resource ids. Index 0 is marked selected when it is created, so the first
     * tab starts highlighted and the others start unselected.
     */
    public View getTabView(int index, int icon, int name) {
        View tabView = LayoutInflater.from(this.mContext).inflate(R.layout.item_tab_view, null);
        ImageView logo = (ImageView) tabView.findViewById(R.id.iv_tab);
        TextView title = (TextView) tabView.findViewById(R.id.tv_tab);
        title.setText(name);
        logo.setImageResource(icon);
        this.mTabs.put(index, new TabModel(title, logo));
        if (index == 0) {
            title.setSelected(true);
            logo.setSelected(true);
        }
        return tabView;
    }
}
