/*
 * Screen that inflates the activity_quick_reply layout, sets the action-bar title to the
 * quick-reply text and then calls init; it loads no data of its own.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;

//快捷回复页面
public class QuickReplyActivity extends BaseActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        setTvMainTitle("快捷回复");
        init();
    }

    private void init(){
    }


    private void bindAdapter() {

    }
}
