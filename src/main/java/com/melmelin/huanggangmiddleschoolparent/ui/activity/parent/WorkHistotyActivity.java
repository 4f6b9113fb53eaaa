/*
 * Screen with the "作业历史" (work history) title that only sets its layout and header text, and loads
 * no data.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.os.Bundle;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;

public class WorkHistotyActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_histoty);
        setTvMainTitle("作业历史");



    }

}
