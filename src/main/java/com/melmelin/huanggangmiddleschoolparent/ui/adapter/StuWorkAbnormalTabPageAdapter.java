/*
 * Builds text-only tab views, each with a title and a separate line view, and records both in
 * mTabs by index where callers can reach them to change selection. The page count is the fixed
 * count given to the constructor.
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

public class StuWorkAbnormalTabPageAdapter extends PagerAdapter {
    private int count = 0;
    private Context mContext;
    public Map<Integer, TabStuWorkAbnormalModel> mTabs = new HashMap<>();

    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    public StuWorkAbnormalTabPageAdapter(Context context, int count) {
        this.mContext = context;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * name is a string resource id. For index 0, both the title and the root tab view are marked
     * selected. A repeated index overwrites its earlier mTabs entry.
     */
    public View getTabView(int index, int name) {
        View tabView = LayoutInflater.from(this.mContext).inflate(R.layout.tab_item_stu_work_abnormal, null);
        TextView title = (TextView) tabView.findViewById(R.id.tv_tab);
        TextView line = (TextView) tabView.findViewById(R.id.line);
        title.setText(name);
        this.mTabs.put(index, new TabStuWorkAbnormalModel(title, line));
        if (index == 0) {
            title.setSelected(true);
            tabView.setSelected(true);
        }
        return tabView;
    }
}
