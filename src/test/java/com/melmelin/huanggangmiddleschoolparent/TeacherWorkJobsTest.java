/*
 * Robolectric tests of the teacher's homework, leave approval, profile header, paged leave lists
 * and exam encouragements, plus static helpers that the other teacher tests import. Each test
 * resets TestServer, logs in with Ui.login, moves between screens with Ui.next, which opens the
 * activity last started, and checks both the shown text and the server's JSON dump. find, row and
 * tap locate shown text and its list row, while page and fragment reach pager tabs. record and
 * plays drive the voice recorder and ShadowMediaPlayer, and send posts straight to the server over
 * HTTP. switchTo logs out and in as another account, so a single test can check what the other
 * side then sees.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.voice.RecordAudioDialogFragment;
import com.melmelin.huanggangmiddleschoolparent.network.utils.voice.RecordingService;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.*;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.*;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.*;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.first;
import static com.melmelin.huanggangmiddleschoolparent.Ui.views;
import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Homework, students' leaves, scores and the profile; the helpers serve the other teacher tests too. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeacherWorkJobsTest {
    /**
     * Phone number of the seeded teacher account; the other teacher tests log in with it too.
     */
    static final String T1 = "13800000001";

    @Before
    public void seed() {
        TestServer.fresh();
    }

    @Test
    public void postsHomeworkWithAPictureThatParentsSee() throws IOException {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_zuoye);
        PostJobActivity post = Ui.next(main, PostJobActivity.class);
        // btn_1 turns visible only after the class list has loaded.
        Ui.await("the classes", () -> post.findViewById(R.id.btn_1).getVisibility() == View.VISIBLE);
        assertEquals("高一(1)班", Ui.text(post, R.id.btn_1));

        Ui.click(post, R.id.btn_post);
        // An empty title is rejected before the class is checked.
        assertEquals("请先输入内容", Ui.toast());
        Ui.type(post, R.id.et_title, "默写古诗");
        // The class starts selected, so this tap deselects it and the next post hits the no-class
        // check; the later tap selects it again.
        Ui.click(post, R.id.btn_1);
        Ui.click(post, R.id.btn_post);
        assertEquals("请先选择班级", Ui.toast());
        Ui.click(post, R.id.btn_1);

        // The first child of img_bg opens the picker; after it is answered an image view is added,
        // giving the two children checked next.
        pick(post, ((ViewGroup) post.findViewById(R.id.img_bg)).getChildAt(0));
        assertEquals(2, ((ViewGroup) post.findViewById(R.id.img_bg)).getChildCount());
        Ui.click(post, R.id.btn_post);
        Ui.await("the post", () -> "发布成功".equals(Ui.toast()));
        // A successful post finishes the post screen.
        assertTrue(post.isFinishing());
        // The stored homework holds class C1, the title and an uploaded file path of any
        // extension.
        assertTrue(TestServer.get().dump("homework").matches(".*\"classIds\":\"C1\",\"title\":\"默写古诗\".*\"fileId\":\"/upload/\\d+\\.\\w+\".*"));
        // On success the post screen started WorkActivity, whose history must list the new
        // homework.
        WorkActivity work = Ui.next(post, WorkActivity.class);
        Ui.await("the history", () -> find(work, "默写古诗") != null);

        // Logs out and in as parent 13900000001 to prove the homework reaches parents.
        MainActivity parent = switchTo(main, "13900000001", Constant.PARENT_TYPE);
        Ui.click(parent, R.id.rl_zuoye);
        WorkActivity today = Ui.next(parent, WorkActivity.class);
        Ui.await("the parent's homework", () -> find(today, "默写古诗") != null);
    }

    @Test
    public void showsWhoHasAndHasNotReadTheHomework() {
        MainActivity parent = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(parent, R.id.rl_zuoye);
        WorkActivity today = Ui.next(parent, WorkActivity.class);
        Ui.await("the parent's homework", () -> find(today, "背诵《出师表》") != null);
        // On the parent's side btn_sign marks the homework reviewed, which the teacher's read and
        // unread lists then reflect.
        row(find(today, "背诵《出师表》")).findViewById(R.id.btn_sign).performClick();
        Ui.await("the review", () -> "审阅成功".equals(Ui.toast()));
        today.finish();

        MainActivity main = switchTo(parent, T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_zuoye);
        PostJobActivity post = Ui.next(main, PostJobActivity.class);
        Ui.click(post, R.id.tv_right);
        WorkActivity work = Ui.next(post, WorkActivity.class);
        Ui.await("the history", () -> find(work, "背诵《出师表》") != null);
        // On the teacher's side the same btn_sign opens ApprovalActivity instead of signing.
        row(find(work, "背诵《出师表》")).findViewById(R.id.btn_sign).performClick();
        ApprovalActivity approval = Ui.next(work, ApprovalActivity.class);
        Ui.await("both lists", () -> find(approval, "王小明") != null && find(approval, "赵一凡") != null);
        // ApprovaledFragment is the read tab and ApprovalFragment the unread tab.
        View read = page(approval, ApprovaledFragment.class), unread = page(approval, ApprovalFragment.class);
        // Only 王小明's parent reviewed, so read counts 1 and unread holds the other 2 students.
        assertEquals("1", text(read, R.id.tv_num));
        assertTrue(find(read, "王小明") != null && find(read, "赵一凡") == null);
        assertEquals("2", text(unread, R.id.tv_num));
        assertTrue(find(unread, "赵一凡") != null && find(unread, "陈思远") != null);
    }

    @Test
    public void showsTheTeacherProfileAndClassCounts() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.await("the profile", () -> find(main, "Hi , " + T1) != null);
        // The greeting's parent view holds the other header fields read below.
        View header = (View) find(main, "Hi , " + T1).getParent();
        assertEquals("班主任 / 语文教师", text(header, R.id.tv_name));
        assertEquals("高一(1)班", text(header, R.id.tv_class));
        // The four counts are joined into one string, so a failure shows all of them at once:
        // class size, normal, abnormal, leave.
        assertEquals("3 1 2 0", text(header, R.id.tv_num) + " " + text(header, R.id.tv_normal) + " "
                + text(header, R.id.tv_abnormal) + " " + text(header, R.id.tv_leave));
        assertEquals(View.GONE, header.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void approvesAStudentsLeaveAndTheParentSeesTheReply() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_bottom);
        StudentLeaveActivity leaves = Ui.next(main, StudentLeaveActivity.class);
        // Both tab views are taken once; the awaits below re-scan them on each pass.
        View unread = page(leaves, NotReadFragment_t.class), read = page(leaves, ReadFragment_t.class);
        Ui.await("the unread leave", () -> find(unread, "王小明") != null);
        assertNull(find(read, "王小明"));
        row(find(unread, "王小明")).performClick();
        LeaveContentActivity content = Ui.next(leaves, LeaveContentActivity.class);
        assertEquals("发烧，去医院复查", Ui.text(content, R.id.tv_remarks));
        Ui.type(content, R.id.edit_teacher_reply, "同意，早日康复");
        Ui.click(content, R.id.tv_receive_notification);
        // Sending the reply finishes LeaveContentActivity.
        Ui.await("the approval", () -> content.isFinishing());
        assertEquals(content.getString(R.string.send_ok), Ui.toast());
        // [^}]* keeps the match inside L1's own JSON object, so another leave's fields cannot
        // satisfy it.
        assertTrue(TestServer.get().dump("leaves").matches(".*\"id\":\"L1\",[^}]*\"reply\":\"同意，早日康复\",\"isAudit\":1,\"type\":1.*"));
        // After approval both tabs reload, and the leave moves from unread to read.
        Ui.await("the lists reloaded", () -> find(unread, "王小明") == null && find(read, "王小明") != null);

        MainActivity parent = switchTo(main, "13900000001", Constant.PARENT_TYPE);
        Ui.click(parent, R.id.tv_leave_record);
        Activity record = Ui.next(parent, LeaveRecordActivity.class);
        // The expected row text is tomorrow at 08:00 run through the same DateUtils formatter, so
        // it matches whatever that format yields.
        String start = DateUtils.getDateStringFormatM(LocalDate.now().plusDays(1) + " 08:00:00");
        // page is called on each pass because the tab's fragment view may not exist yet.
        Ui.await("the answered leave", () -> find(page(record, LeaveReadFragment.class), start) != null);
        row(find(page(record, LeaveReadFragment.class), start)).performClick();
        LeaveContentActivity answer = Ui.next(record, LeaveContentActivity.class);
        assertEquals("同意，早日康复", Ui.text(answer, R.id.tv_teacher_reply));
    }

    @Test
    public void approvesAllLoadedLeavesAtOnce() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_bottom);
        StudentLeaveActivity leaves = Ui.next(main, StudentLeaveActivity.class);
        View unread = page(leaves, NotReadFragment_t.class);
        Ui.await("the unread leave", () -> find(unread, "王小明") != null);
        // tap climbs from the label to the nearest holder that has a click listener.
        tap(leaves, "全部审阅");
        Ui.await("the approval", () -> "审阅成功".equals(Ui.toast()) && find(unread, "王小明") == null);
        // The leading \[\{ pins L1 as the first object, and the lazy .*? reaches its first
        // isAudit.
        assertTrue(TestServer.get().dump("leaves").matches("\\[\\{\"id\":\"L1\".*?\"isAudit\":1,\"type\":1.*"));
        // With nothing left unread, the 全部审阅 action is no longer shown.
        assertNull(find(unread, "全部审阅"));
    }

    /**
     * Leave lists with more leaves than a page: the teacher's unread list loads on to its end; a page the server
     * refuses (the session is gone) shows as failed in the parent's unread list and the teacher's read list.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void leaveListsPageOnAndShowARefusedPage() throws IOException {
        // Logs in over HTTP as the parent (type=1) only to obtain the session cookie needed by the
        // addLeave calls.
        String sid = send("BusUser/userLoginByPassword", "phone=13900000001&password=e14fcd72fc01736928c70c08a0328de5&type=1", null);
        // Eleven more leaves for S1; with the seeded one that makes the 12 counted later, more
        // than one page of ten.
        for (int i = 0; i < 11; i++) send("patriarch/leave/addLeave", "studentNum=S1&duration=1&remarks=" + i, sid);
        MainActivity parent = Ui.login("13900000001", Constant.PARENT_TYPE);
        Ui.click(parent, R.id.tv_leave_record);
        // The parent's unread leave list must show a refused second page.
        refusedPage(Ui.next(parent, LeaveRecordActivity.class), LeaveNotReadFragment.class);

        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_bottom);
        StudentLeaveActivity leaves = Ui.next(main, StudentLeaveActivity.class);
        RecyclerView unread = first(page(leaves, NotReadFragment_t.class), RecyclerView.class);
        // Advances the looper clock one second so delayed steps of the list run before scrolling.
        Ui.wait(1);
        Ui.await("the list's end", () -> atEnd(unread, "没有更多数据"));
        // All 12 leaves are loaded once the list has paged to its end.
        assertEquals(12, ((BaseQuickAdapter<?, ?>) unread.getAdapter()).getData().size());
        tap(leaves, "全部审阅");
        Ui.await("the approval", () -> "审阅成功".equals(Ui.toast()));
        // Reopening the leaves screen makes the read tab load fresh, now holding all 12 approved
        // leaves.
        Ui.click(main, R.id.rl_bottom);
        refusedPage(Ui.next(main, StudentLeaveActivity.class), ReadFragment_t.class);
    }

    /** Waits for the list's first page of ten, drops the session and scrolls on: the next page shows as failed. */
    static void refusedPage(Activity a, Class<? extends Fragment> tab) {
        RecyclerView list = first(page(a, tab), RecyclerView.class);
        // Ten items means the first page has arrived.
        Ui.await("the first page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        Ui.wait(1);
        // Clearing ACache drops the stored session, so the next page request is refused by the
        // server.
        ACache.get(a).clear();
        // Each pass scrolls to the end again, asking for the next page until the failure footer
        // shows.
        Ui.await("the refused page", () -> atEnd(list, "加载失败，请点我重试"));
    }

    /** Scrolls the list to its end; whether the end shows this text. */
    static boolean atEnd(RecyclerView list, String text) {
        // Scrolling to the last position brings the end row on screen, where find, which matches
        // only shown text, can see it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return find(list, text) != null;
    }

    /** Posts a form straight to the stand-in's API; returns the session cookie it set, if any. */
    static String send(String api, String form, String cookie) throws IOException {
        // The server's base URL comes from the school.server system property; every call goes
        // under /web-service/app/.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("school.server") + "/web-service/app/" + api).openConnection();
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the whole response completes the request before its headers are read; the body
        // is discarded.
        c.getInputStream().readAllBytes();
        // Null when the response sets no cookie.
        return c.getHeaderField("Set-Cookie");
    }

    @Test
    public void recordsAVoiceEncouragementForAnExam() throws IOException {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        // Banner items get click listeners only once loaded; the first clickable one opens
        // EmboldenActivity.
        Ui.await("the banner", () -> views(main.findViewById(R.id.banner)).stream().anyMatch(View::hasOnClickListeners));
        views(main.findViewById(R.id.banner)).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        EmboldenActivity scores = Ui.next(main, EmboldenActivity.class);
        Ui.await("the first student's scores", () -> "王小明".equals(Ui.text(scores, R.id.tv_name)) && !Ui.text(scores, R.id.tv_date).isEmpty());
        Ui.click(scores, R.id.activity_embolden_top);
        // The up arrow on the first student only toasts.
        assertEquals("已经是第一个了", Ui.toast());
        Ui.click(scores, R.id.tv_select_date);
        Ui.choose(scores, "期中考试");
        // btn_post is shown only for an exam that has no encouragement yet.
        Ui.await("the exam without encouragement", () -> scores.findViewById(R.id.btn_post).isShown());
        assertEquals("期中考试", Ui.text(scores, R.id.tv_date));

        Ui.click(scores, R.id.btn_post);
        Dialog dialog = fragment(scores, RecordAudioDialogFragment.class).getDialog();
        dialog.findViewById(R.id.btn_post).performClick();
        // This dialog's empty-post toast is 请先录音, not the comment tab's 请先录制语音.
        assertEquals("请先录音", Ui.toast());
        record(scores, dialog);
        dialog.findViewById(R.id.btn_post).performClick();
        Ui.await("the sent encouragement", () -> scores.findViewById(R.id.rl_view).isShown());
        assertEquals("点击播放语音", Ui.text(scores, R.id.tv_voice));
        // Score E2-S1 stores the uploaded .m4a path as teacherEncourage.
        assertTrue(TestServer.get().dump("scores").matches(".*\"id\":\"E2-S1\",[^}]*\"teacherEncourage\":\"/upload/\\d+\\.m4a\".*"));
        plays(scores.findViewById(R.id.rl_play), Constant.imgBaseUrl + TestServer.get().dump("scores").replaceAll("(?s).*\"id\":\"E2-S1\",[^}]*\"teacherEncourage\":\"([^\"]+)\".*", "$1"));
    }

    // ---- helpers shared by the teacher tests

    /** The shown TextView with exactly this text, else null. */
    static TextView find(Object in, String text) {
        // views runs the looper first; the first match in breadth-first order wins.
        for (View v : views(in)) if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        return null;
    }

    /** The list row that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v must sit inside a RecyclerView; the loop stops at the list's direct child.
        return v;
    }

    /** Taps the shown text, or the nearest of its holders that takes taps (a list row, a footer). */
    static void tap(Object in, String text) {
        View v = find(in, text);
        assertNotNull("no text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Ui.idle();
    }

    /** The view of the fragment of this class (a pager page), at any depth. */
    static View page(Activity a, Class<? extends Fragment> cls) {
        return fragment(a, cls).getView();
    }

    static <F extends Fragment> F fragment(Activity a, Class<F> cls) {
        // Running the looper first commits pending fragment transactions, so new pages are found.
        Ui.idle();
        // A copy, because child fragments are appended while iterating, making the search breadth
        // first.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) return cls.cast(all.get(i));
            // Children of fragments that are not added are not searched.
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Records in the open RecordAudioDialogFragment: its button starts and stops RecordingService, run here as
     * the system would. Under Robolectric MediaRecorder writes no sound, so the file the service named is
     * filled with a short WAV where the microphone's recording would be.
     */
    static void record(Activity a, Dialog dialog) throws IOException {
        // Granting the permissions up front means no permission request interrupts the recording.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        Ui.idle();
        // The dialog's service start is only recorded by Robolectric, so it is read back and run
        // here.
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals(RecordingService.class.getName(), start.getComponent().getClassName());
        // Runs onCreate then onStartCommand with flags 0 and start id 1.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
        // Three seconds of looper time pass as the recording length.
        Ui.wait(3);
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        Ui.idle();
        // The second tap must have asked to stop RecordingService.
        assertEquals(RecordingService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // The path is read from the sp_name_audio preferences after the service is destroyed; an
        // empty default would make the open fail.
        try (FileOutputStream o = new FileOutputStream(a.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", ""))) {
            o.write(new byte[]{'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E'});
        }
    }

    /**
     * Taps play: the voice is prepared off the UI thread and starts once ready; a file that cannot be
     * read shows 语音播放失败 instead.
     */
    static void plays(View play, String url) {
        // The shadow player needs media info for a data source; this one lasts 2000 ms with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A one-slot array, because the lambda cannot assign a local variable.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        play.performClick();
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        // Preparation is asynchronous, so the player waits in PREPARING until the looper runs.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        Ui.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // From now on preparing this URL throws, so the second tap must end in the failure toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreadable"));
        play.performClick();
        Ui.idle();
        assertEquals("语音播放失败", Ui.toast());
    }

    /** Taps what opens the picker and answers it with a small file written in the app's cache dir. */
    static void pick(Activity a, View opener) throws IOException {
        opener.performClick();
        Ui.idle();
        // The opener must have started an activity, the picker, whose result is then sent back.
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertNotNull("no picker", asked);
        Ui.answerPicker(a, asked);
    }

    /** Logs out through the 我的 tab, then logs in from the launcher as another account. */
    static MainActivity switchTo(MainActivity main, String phone, int type) {
        // The log-out row appears only once the 我的 tab has loaded.
        Ui.await("the log-out row", () -> find(main, "退出登录") != null);
        tap(main, "退出登录");
        while (shadowOf(main).getNextStartedActivity() != null) ; // the login screen and the permission asks it opened
        // Returns a new MainActivity; the old one is left as it was.
        return Ui.login(phone, type);
    }
}
