package com.melmelin.huanggangmiddleschoolparent;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** A first start reaches the login screen; after a login the next start opens the main tabs of that account kind. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstStartLogsInThenNextStartOpensMainTabs() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tab_main)).getTabCount());
        main.finish();

        Constant.idType = Constant.TEACHER_TYPE;
        MainActivity again = Ui.launch(MainActivity.class);
        assertEquals(Constant.PARENT_TYPE, Constant.idType);
        TabLayout tabs = again.findViewById(R.id.tab_main);
        assertEquals("首页", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
    }
}
