/*
 * Exercises the parent and teacher home tabs and the screens their tiles open: today's and past
 * attendance, homework and its files, and the yearly summary. The seeded server is set up again
 * before each test. Screens are read by visible text: find() lays a view tree out and returns the
 * first visible TextView containing a string, shows() applies it to a window, and row() climbs
 * from that text to its list row. Adapters are also checked directly, with rows parsed from JSON
 * by beans() and bound several times in one holder by recycled(), so tests can see what a reused
 * row keeps.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BusStudentClockBean;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.WorkModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ChildrenTodayActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.HistoryRecordChildrenActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.WorkActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ZongjieActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.HistoryRecordChildrenAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.WorkAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import schoolserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parent's home tab and what its tiles open. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    @Before
    public void seed() {
        TestServer.fresh();
    }

    /** The TextView under root whose text contains s (rows of lists are laid out first), or null. */
    static TextView find(View root, String s) {
        // Exactly 1080 pixels wide and at most 4000 tall, then laid out at the measured height, so
        // lists have a size to create rows in before the views are walked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // The first match in Ui.views order wins; hidden views are skipped and matching is by
        // substring, so "07:18" also matches a longer time text.
        for (View v : Ui.views(root)) if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        return null;
    }

    /** The last intent started with this action (others started meanwhile, such as permission requests, are passed over). */
    static Intent started(Activity a, String action) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here are no
        // longer available to later checks.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (action.equals(i.getAction())) return i;
        throw new AssertionError("nothing started with " + action);
    }

    static boolean shows(Activity a, String s) {
        return find(a.getWindow().getDecorView(), s) != null;
    }

    /** The rows of a server answer as the app reads them. */
    static <T> List<T> beans(String json, Class<T[]> type) {
        // Gson's fromJson reads leniently, which lets the callers write unquoted keys and
        // single-quoted values.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    /** A row of the adapter, made in the screen and bound to each position in turn, as a recycled row is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View recycled(RecyclerView.Adapter adapter, Activity in, int... positions) {
        // The holder is created once with the view type of the first position, under the content
        // view, then bound to every position in order; at least one position is needed, and the
        // view shows what the last binding left behind.
        RecyclerView.ViewHolder row = adapter.createViewHolder(in.findViewById(android.R.id.content), adapter.getItemViewType(positions[0]));
        for (int p : positions) adapter.bindViewHolder(row, p);
        return row.itemView;
    }

    @Test
    public void parentBannersAndTheBottomOneCloses() {
        // Parent P1 has two top banners and one bottom banner. The delete button hides the bottom
        // banner, itself and v_bottom.
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        BGABanner top = main.findViewById(R.id.banner), bottom = main.findViewById(R.id.banner_bottom);
        Ui.await("the banners", () -> top.getItemCount() == 2 && bottom.getItemCount() == 1);
        Ui.click(main, R.id.btn_delete);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_bottom).getVisibility());
    }

    @Test
    public void teacherHomeBanners() {
        MainActivity teacher = Ui.login("13800000001", Constant.TEACHER_TYPE);
        BGABanner top = teacher.findViewById(R.id.banner), bottom = teacher.findViewById(R.id.banner_bottom);
        Ui.await("the teacher's banners", () -> top.getItemCount() == 2 && bottom.getItemCount() == 1);
        assertEquals("学生请假", Ui.text(teacher, R.id.tv_b_title));
        find(teacher.getWindow().getDecorView(), "首页"); // lays the banners' pages out
        bottom.getItemImageView(0).performClick(); // a tap on the bottom banner is taken without a crash
    }

    @Test
    public void childTodayAndCallingTheHeadTeacher() {
        // Today's attendance shows one tab per child, two for this parent, along with a clock-in
        // time and the head teacher's phone; the contact entry then starts a dial.
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_day);
        ChildrenTodayActivity today = Ui.next(main, ChildrenTodayActivity.class);
        TabLayout tabs = today.findViewById(R.id.tablayout);
        Ui.await("a tab per child", () -> tabs.getTabCount() == 2);
        Ui.await("the clock-in and the head teacher", () -> shows(today, "13800000001") && shows(today, "07:18"));
        ((View) find(today.getWindow().getDecorView(), "联系老师").getParent()).performClick();
        Intent dial = started(today, Intent.ACTION_DIAL);
        assertEquals("tel:13800000001", dial.getDataString());

        // A record row recycled for a record without camera photos keeps one spacing and shows no photos.
        List<BusStudentClockBean> records = beans("[{num: '1', status: '1', image: '/img/c.png', cameraPosition: '校门口'}, {num: '2', status: '1'}]", BusStudentClockBean[].class);
        // Bound to position 0 with a camera photo, then position 1 without one. One decoration
        // means the second binding added none, and no adapter means the old photos are gone.
        RecyclerView photos = recycled(new ChildrenTodayAdapter(today, records, null, null), today, 0, 1).findViewById(R.id.recyclerview);
        assertEquals(1, photos.getItemDecorationCount());
        assertNull(photos.getAdapter());
    }

    /** A child's day after the screen turns: the system makes the children's pages anew and they show the same day. */
    @Test
    public void childTodayAfterTheScreenTurns() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_day);
        // Built by a controller from the intent the main screen started, so recreate() can be
        // driven below.
        ActivityController<ChildrenTodayActivity> today = Robolectric.buildActivity(ChildrenTodayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Ui.await("the clock-in", () -> shows(today.get(), "07:18"));
        // recreate() replaces the activity, so today.get() is called inside each poll to read the
        // new instance.
        today.recreate();
        Ui.await("the clock-in and the head teacher again", () -> shows(today.get(), "07:18") && shows(today.get(), "13800000001"));
    }

    @Test
    public void pastAttendanceDaysOpenFromTheAttendanceScreen() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_day);
        ChildrenTodayActivity today = Ui.next(main, ChildrenTodayActivity.class);
        Ui.click(today, R.id.tv_right);
        HistoryRecordChildrenActivity history = Ui.next(today, HistoryRecordChildrenActivity.class);
        Ui.await("yesterday's clock-ins", () -> shows(history, "王小红"));
        List<HistoryRecordChildrenEntity> days = beans("[{date: '2024-05-06 07:18:20', name: '王小明', photos: ['/img/c.png']}, {date: '2024-05-07 07:20:00', name: '王小明', photos: []}]", HistoryRecordChildrenEntity[].class);
        // A day with one photo, then a day with none, bound in one holder: the image grid must end
        // with no children.
        View recycled = recycled(new HistoryRecordChildrenAdapter(R.layout.item_history_record_children, days), history, 0, 1);
        assertEquals(0, ((ViewGroup) recycled.findViewById(R.id.ng_view)).getChildCount());
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // The first history row opens that day in the attendance screen, whose title starts with
        // yesterday's date in yyyy-MM-dd form as LocalDate prints it.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChildrenTodayActivity day = Ui.next(history, ChildrenTodayActivity.class);
        assertTrue(Ui.text(day, R.id.tv_main_title).startsWith(LocalDate.now().minusDays(1).toString()));
        Ui.await("that day's clock-in", () -> shows(day, "07:50"));

        TestServer.get().stop(); // a pull-to-refresh that fails lets go of the list
        try {
            ForumJobsTest.pullDown(rows);
            // Right after the drag the list is still moved down by the pull; the await then needs
            // it back at 0 once the request fails.
            assertTrue(rows.getTranslationY() > 0);
            Ui.await("the refresh ended", () -> rows.getTranslationY() == 0);
        } finally {
            TestServer.fresh();
        }
    }

    @Test
    public void todaysHomeworkIsReviewed() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_zuoye);
        WorkActivity work = Ui.next(main, WorkActivity.class);
        Ui.await("today's homework", () -> shows(work, "背诵《出师表》") && shows(work, "数学练习册第12页"));
        assertFalse(shows(work, "函数单元测试订正"));
        View sign = row(work, "数学练习册第12页").findViewById(R.id.btn_sign);
        assertEquals("确定审阅", ((TextView) sign).getText().toString());
        sign.performClick();
        Ui.await("the review", () -> "审阅成功".equals(Ui.toast()));
        // The row is looked up again by text, since the list may have rebound it after the review.
        assertEquals(View.GONE, row(work, "数学练习册第12页").findViewById(R.id.btn_sign).getVisibility());
        assertTrue(TestServer.get().dump("reviews").contains("\"parentId\":\"P1\""));
    }

    @Test
    public void homeworkHistory() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_zuoye);
        WorkActivity work = Ui.next(main, WorkActivity.class);
        // The right button reads 作业历史 and opens another WorkActivity that also lists older
        // homework.
        assertEquals("作业历史", Ui.text(work, R.id.tv_right));
        Ui.click(work, R.id.tv_right);
        WorkActivity all = Ui.next(work, WorkActivity.class);
        Ui.await("older homework", () -> shows(all, "函数单元测试订正"));
    }

    /** How many exams of this kind the summary counts. */
    private static String exams(Activity a, String kind) {
        // The count cell of the summary row whose text contains kind.
        return ((TextView) row(a, kind).findViewById(R.id.item_soretype_num)).getText().toString();
    }

    @Test
    public void yearlySummary() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_bottom);
        ZongjieActivity sum = Ui.next(main, ZongjieActivity.class);
        // The title must be the current year from LocalDate.now() followed by 年度总结.
        Ui.await("the summary", () -> Ui.text(sum, R.id.tv_title).equals(LocalDate.now().getYear() + "年度总结"));
        assertEquals("王小明", Ui.text(sum, R.id.tv_name));
        assertEquals("优秀", Ui.text(sum, R.id.tv_post_zan));
        assertEquals("2", exams(sum, "月考"));

        Ui.click(sum, R.id.tv_name);
        // Tapping the name opens a chooser; picking the second child reloads the summary, and its
        // 月考 count drops from 2 to 1.
        Ui.choose(sum, "王小红");
        Ui.await("the second child's summary", () -> "王小红".equals(Ui.text(sum, R.id.tv_name)) && "1".equals(exams(sum, "月考")));
    }

    /** The list row showing this text. */
    static View row(Activity a, String text) {
        // Climbs parents from the matching text until one sits directly in a RecyclerView; text
        // that is not found, or not inside a list, ends in an exception rather than null.
        View row = find(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** An attachment of the homework row titled so. */
    private static View attachment(Activity a, String title, int index) {
        // ng_view holds one child per attachment in file order, so index 0 and 1 are the first and
        // second file.
        return ((ViewGroup) row(a, title).findViewById(R.id.ng_view)).getChildAt(index);
    }

    @Test
    public void anImagePreviewsAndADocumentDownloadsToShare() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(main, R.id.rl_zuoye);
        WorkActivity work = Ui.next(main, WorkActivity.class);
        Ui.await("today's homework", () -> shows(work, "背诵《出师表》"));
        // Remembered so the preview is recognised as a newer dialog that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        attachment(work, "背诵《出师表》", 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Beside a document, a tapped image still previews; a homework without files shows none.
        WorkAdapter mixed = new WorkAdapter(beans("[{title: '图文作业', createTime: '2024-05-06 15:20:00', fileId: '/img/b.png,/doc/h3.pdf'},"
                + " {title: '口头作业', createTime: '2024-05-06 15:30:00'}]", WorkModel.ResultBean[].class));
        // Taken again because the first preview is now the latest dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) recycled(mixed, work, 0).findViewById(R.id.ng_view)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        // A homework without fileId gets no attachment views at all.
        assertEquals(0, ((ViewGroup) recycled(mixed, work, 1).findViewById(R.id.ng_view)).getChildCount());

        Ui.click(work, R.id.tv_right);
        WorkActivity all = Ui.next(work, WorkActivity.class);
        Ui.await("older homework", () -> shows(all, "函数单元测试订正"));
        attachment(all, "函数单元测试订正", 0).performClick();
        // Checked without waiting: this toast appears on the tap itself, before the download ends.
        assertEquals("下载文件中，请稍后", Ui.toast());
        // The chooser wraps an ACTION_SEND intent whose stream Uri is read as a local file, named
        // from the homework title plus the attachment's extension.
        Ui.await("the share chooser", () -> shadowOf(all).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(all).peekNextStartedActivity().getAction()));
        Intent send = shadowOf(all).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("函数单元测试订正.pdf", file.getName());
        assertTrue(file.length() > 0);

        // The second attachment's download fails, and no .doc file for that title is left beside
        // the downloaded PDF.
        attachment(all, "函数单元测试订正", 1).performClick();
        Ui.await("the failed download", () -> Ui.toast().startsWith("文件下载失败，请重试"));
        assertFalse(new File(file.getParent(), "函数单元测试订正.doc").exists());
    }
}
