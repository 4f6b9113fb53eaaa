/*
 * Robolectric tests of TimetableActivity, reached through a private helper that logs in and taps
 * rl_kecheng on the home screen. The parent test checks the first child's class, term, remark and
 * a grid whose every item is laid out, then switches child with the option picker. The teacher
 * test picks a class, adds a remark dated today through the dialog and checks that it shows and is
 * stored in TestServer. Each test starts from freshly seeded data.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.TimetableActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.HomeJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class timetable with its remarks, opened from either home; a teacher adds a remark. */
@RunWith(AppTestRunner.class)
public class TimetableJobsTest {

    @Before
    public void seed() {
        TestServer.fresh();
    }

    /**
     * Shared by both tests; returns the timetable screen that the home tap started.
     */
    private static TimetableActivity timetable(String phone, int type) {
        MainActivity main = Ui.login(phone, type);
        Ui.click(main, R.id.rl_kecheng);
        return Ui.next(main, TimetableActivity.class);
    }

    @Test
    public void parentSeesEachChildsTimetableAndRemarks() {
        TimetableActivity t = timetable("13900000001", Constant.PARENT_TYPE);
        // Waits on both the class label and a remark, since they may arrive in separate answers.
        Ui.await("the first child's timetable", () -> "高一(1)班".equals(Ui.text(t, R.id.tv_class_model)) && shows(t, "周四第七节改为自习"));
        assertEquals("王小明", Ui.text(t, R.id.tv_class_name));
        assertEquals("本学年第二学期", Ui.text(t, R.id.tv_date));
        RecyclerView grid = t.findViewById(R.id.rc_view);
        // The number of items in the grid's adapter.
        assertEquals(91, grid.getAdapter().getItemCount());
        // A child count equal to the item count means every item has a view of its own, so the
        // grid is not recycling and the page scrolls instead.
        assertEquals("the whole grid is laid out, the page scrolls", 91, grid.getChildCount());
        // shows, from HomeJobsTest, reports whether the text is on screen.
        assertTrue(shows(t, "班会"));
        // Parents get no button for adding a remark.
        assertEquals(View.INVISIBLE, t.findViewById(R.id.btn_change).getVisibility());

        Ui.click(t, R.id.tv_class_name);
        Ui.choose(t, "王小红");
        // The remark belongs to the first class, so it must vanish for the second child.
        Ui.await("the second child's timetable", () -> "高一(2)班".equals(Ui.text(t, R.id.tv_class_model)) && !shows(t, "周四第七节改为自习"));
        assertEquals("王小红", Ui.text(t, R.id.tv_class_name));
        assertEquals(91, ((RecyclerView) t.findViewById(R.id.rc_view)).getAdapter().getItemCount());
    }

    @Test
    public void teacherAddsARemarkAndItShows() {
        TimetableActivity t = timetable("13800000001", Constant.TEACHER_TYPE);
        Ui.await("the class timetable", () -> "高一(1)班".equals(Ui.text(t, R.id.tv_class_model)) && shows(t, "周四第七节改为自习"));
        Ui.click(t, R.id.tv_class_name);
        // Selecting the class is what enables adding a remark for it.
        Ui.choose(t, "高一(1)班");
        assertEquals("高一(1)班", Ui.text(t, R.id.tv_class_name));
        Ui.click(t, R.id.btn_change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's date defaults to today in ISO form.
        assertEquals(LocalDate.now().toString(), ((TextView) dialog.findViewById(R.id.tv_dialog_date)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_dialog_content)).setText("下周一体育课改到操场");
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        // The remark is shown only after the list reloads with the new entry.
        Ui.await("the new remark", () -> "添加成功".equals(Ui.toast()) && shows(t, "下周一体育课改到操场"));
        // A successful add closes the dialog.
        assertFalse(dialog.isShowing());
        // contains, not matches, so only this fragment of the dump has to appear; the time field
        // is today's ISO date.
        assertTrue(TestServer.get().dump("remarks").contains("\"classId\":\"C1\",\"termId\":\"TM1\",\"teacherId\":\"T1\",\"time\":\"" + LocalDate.now() + "\",\"remark\":\"下周一体育课改到操场\""));
    }
}
