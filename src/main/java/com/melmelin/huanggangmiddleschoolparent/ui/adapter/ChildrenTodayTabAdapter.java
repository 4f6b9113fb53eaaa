/*
 * Supplies custom tab views for a tab strip paired with a pager whose page count is fixed at
 * construction. getTabView inflates one tab, sets its name and stores its text and underline views
 * by position in mTabs. Only position 0 is marked selected when its view is built.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TabStuWorkAbnormalModel;

import java.util.HashMap;
import java.util.Map;

public class ChildrenTodayTabAdapter extends PagerAdapter {
    private Context mContext;
    private int count = 0;
    /**
     * Keyed by tab position. Calling getTabView again for the same position replaces the earlier
     * entry. The map is public so other code can reach each tab's views.
     */
    public Map<Integer, TabStuWorkAbnormalModel> mTabs = new HashMap<>();

    public ChildrenTodayTabAdapter(Context context, int count) {
        mContext = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    /**
     * 获取每个tab对应的view
     */
    public View getTabView(int position, String name) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item_stu_work_abnormal, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab);
        TextView line = (TextView) v.findViewById(R.id.line);
        tv.setText(name);
        mTabs.put(position, new TabStuWorkAbnormalModel(tv, line));
        if (position == 0) {
            tv.setSelected(true);
            v.setSelected(true);
        }
        return v;
    }
}
