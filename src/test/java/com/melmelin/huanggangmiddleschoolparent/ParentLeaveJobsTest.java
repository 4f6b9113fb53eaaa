/*
 * Robolectric tests that drive a parent's leave form, leave records and teacher-comment screens,
 * then check what reached the test server. Each test logs in as a parent with Ui.login, selects a
 * bottom tab of MainActivity and works the real views through the static helpers at the end.
 * Server effects are checked by reading the stored leaves back as JSON with leave(), matched by
 * their remarks text. The helpers take no shared state beyond the server, so PayJobsTest imports
 * them too.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.CommentDescActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.LeaveRecordActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.LeaveContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CommentFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveFragment_p;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveNotReadFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveReadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static com.melmelin.huanggangmiddleschoolparent.Ui.idle;
import static com.melmelin.huanggangmiddleschoolparent.Ui.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A parent's leave (form, photos, records with the teacher's reply) and the teachers' comments. */
@RunWith(AppTestRunner.class)
public class ParentLeaveJobsTest {

    @Before
    public void seed() {
        // Each test starts from the state fresh() sets up, so leave() lookups and list counts
        // below see only that data plus what the test itself submits.
        TestServer.fresh();
    }

    /** Child, kind, times (length follows), phone, remarks and a picked photo reach the server; the form clears. */
    @Test
    public void leaveWithPhotoReachesServer() throws Exception {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        // Tab position 2 holds LeaveFragment_p; the returned page's root view is searched for
        // every form field below.
        View form = tab(main, 2, LeaveFragment_p.class).getView();
        // The child list loads asynchronously, so the form is only used once the first child's
        // name is shown.
        Ui.await("the children", () -> "王小明".equals(text(form, R.id.tv_name)));
        // The phone field is prefilled with the login number, which is why the server later
        // records that same phone.
        assertEquals("13900000001", text(form, R.id.edit_tellphone));
        // Tapping the sick-leave row is what makes the stored reason 1; the form left untouched
        // stores 0, as the later test shows.
        tap(form.findViewById(R.id.rl_sick_leave));
        pickTime(main, form.findViewById(R.id.tv_start_time), 8);
        pickTime(main, form.findViewById(R.id.tv_end_time), 20);
        // From 08:00 to 20:00 on the same day the form fills in 0.5 as the length.
        assertEquals("0.5", text(form, R.id.edit_duration_day));
        ((TextView) form.findViewById(R.id.edit_remarks)).setText("复诊");

        // The photo list starts with one add tile; adapter count is photos plus one, so one pick
        // raises it from 1 to 2.
        RecyclerView photos = form.findViewById(R.id.recyclerview);
        tap(item(photos, 0));
        tap(byText(dialog(), "从相册中选择"));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The gallery choice must start the picker with CHOOSE_REQUEST, or the answer from
        // Ui.answerPicker would not be routed back to the form.
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        Ui.answerPicker(main, pick.intent);
        assertEquals(2, photos.getAdapter().getItemCount());

        tap(form.findViewById(R.id.tv_commit));
        // The await waits for both the stored leave and the success toast, since upload and
        // submission finish after the tap returns.
        Ui.await("the leave", () -> leave("复诊") != null && "成功".equals(Ui.toast()));
        JsonObject l = leave("复诊");
        assertEquals("S1", l.get("studentId").getAsString());
        assertEquals(1, l.get("reason").getAsInt());
        assertEquals("0.5", l.get("totalTime").getAsString());
        assertEquals("13900000001", l.get("phone").getAsString());
        assertTrue(l.get("startTime").getAsString().endsWith(" 08:00:00"));
        // A picture path under /upload/ shows the photo was uploaded first and its server path
        // sent with the leave.
        assertTrue(l.get("picture").getAsString().startsWith("/upload/"));
        assertEquals(0, l.get("isAudit").getAsInt());
        // After success the form is cleared: start time empty and the photo list back to only its
        // add tile.
        assertEquals("", text(form, R.id.tv_start_time));
        assertEquals(1, photos.getAdapter().getItemCount());

        // the next leave from the cleared form carries none of the first one's photos
        pickTime(main, form.findViewById(R.id.tv_start_time), 9);
        // The second leave reuses the cleared form, so its picture must be the empty string,
        // proving no photo carried over.
        pickTime(main, form.findViewById(R.id.tv_end_time), 21);
        ((TextView) form.findViewById(R.id.edit_remarks)).setText("再请一天");
        tap(form.findViewById(R.id.tv_commit));
        Ui.await("the second leave", () -> leave("再请一天") != null);
        assertEquals("", leave("再请一天").get("picture").getAsString());
    }

    /** Three photos: the grid's first row is spaced as a first row; a photo the server refuses stops the leave with its message. */
    @Test
    public void leavePhotoGridAndARefusedPhoto() throws Exception {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        View form = tab(main, 2, LeaveFragment_p.class).getView();
        Ui.await("the children", () -> "王小明".equals(text(form, R.id.tv_name)));
        pickTime(main, form.findViewById(R.id.tv_start_time), 8);
        pickTime(main, form.findViewById(R.id.tv_end_time), 20);
        ((TextView) form.findViewById(R.id.edit_remarks)).setText("拔牙");
        RecyclerView photos = form.findViewById(R.id.recyclerview);
        // Each pass taps the current last tile (the add tile at index i) and answers the picker,
        // so three passes give three photos plus the add tile.
        for (int i = 0; i < 3; i++) {
            tap(item(photos, i));
            tap(byText(dialog(), "从相册中选择"));
            Ui.answerPicker(main, shadowOf(main).getNextStartedActivityForResult().intent);
        }
        assertEquals(4, photos.getAdapter().getItemCount());
        // Item 0 sits in the grid's first row and gets no bottom spacing, while item 3 starts a
        // later row and gets 5.
        assertEquals(0, photos.getLayoutManager().getBottomDecorationHeight(item(photos, 0)));
        assertEquals(5, photos.getLayoutManager().getBottomDecorationHeight(item(photos, 3)));

        // With the cache cleared the photo upload is answered with the login message, and the test
        // expects that toast and no stored leave.
        ACache.get(main).clear();
        tap(form.findViewById(R.id.tv_commit));
        Ui.await("the refusal", () -> "请先登录".equals(Ui.toast()));
        assertNull(leave("拔牙"));
    }

    /** The form's checks: another child from the chooser; no start time, no end time, no phone each stop with a toast. */
    @Test
    public void leaveChecksChildTimesAndPhone() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        View form = tab(main, 2, LeaveFragment_p.class).getView();
        Ui.await("the children", () -> "王小明".equals(text(form, R.id.tv_name)));
        // Tapping the name opens a chooser dialog; picking the second child changes the name, and
        // the leave later carries S2.
        tap(form.findViewById(R.id.tv_name));
        tap(byText(dialog(), "王小红"));
        assertEquals("王小红", text(form, R.id.tv_name));

        ((TextView) form.findViewById(R.id.edit_remarks)).setText("看望外婆");
        // Each commit below stops at the first missing field: no start time, then no end time,
        // then an empty phone, each with its own toast.
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请选择开始时间", Ui.toast());
        pickTime(main, form.findViewById(R.id.tv_start_time), 8);
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请选择结束时间", Ui.toast());
        pickTime(main, form.findViewById(R.id.tv_end_time), 12);
        pickTime(main, form.findViewById(R.id.tv_start_time), 0); // a start changed after the end changes the length
        // The length is recomputed from whichever time changed last: 00:00 to 12:00 again gives
        // 0.5.
        assertEquals("0.5", text(form, R.id.edit_duration_day));
        ((TextView) form.findViewById(R.id.edit_tellphone)).setText("");
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请输入手机号", Ui.toast());
        // None of the refused commits stored anything under these remarks.
        assertNull(leave("看望外婆"));

        ((TextView) form.findViewById(R.id.edit_tellphone)).setText("13900000009");
        tap(form.findViewById(R.id.tv_commit));
        Ui.await("the leave", () -> leave("看望外婆") != null);
        assertEquals("S2", leave("看望外婆").get("studentId").getAsString());
        // Reason 0 here, against 1 in the first test, because the sick-leave row was never tapped.
        assertEquals(0, leave("看望外婆").get("reason").getAsInt());
        assertEquals("0.5", leave("看望外婆").get("totalTime").getAsString());
    }

    /** The leave tab opens the records; read and unread tabs list the child's leaves; a read one shows the teacher's reply. */
    @Test
    public void leaveRecordsShowTeachersReply() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        View form = tab(main, 2, LeaveFragment_p.class).getView();
        tap(form.findViewById(R.id.tv_leave_record));
        // Ui.next returns the LeaveRecordActivity just started from main, so the tab views and
        // fragments below belong to that screen.
        LeaveRecordActivity records = Ui.next(main, LeaveRecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.tablayout);
        assertEquals("已读", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("未读", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getText().toString());

        RecyclerView read = fragment(records, LeaveReadFragment.class).getView().findViewById(R.id.recyclerview);
        RecyclerView unread = fragment(records, LeaveNotReadFragment.class).getView().findViewById(R.id.recyclerview);
        // Both lists load from the server; the seeded data gives one read and one unread leave for
        // this parent.
        Ui.await("the records", () -> read.getAdapter().getItemCount() == 1 && unread.getAdapter().getItemCount() == 1);
        assertTrue(text(item(unread, 0), R.id.tv_start_time).endsWith("08:00"));
        // In a read record the type icon is visible.
        assertEquals(View.VISIBLE, item(read, 0).findViewById(R.id.iv_type).getVisibility());

        tap(item(read, 0));
        LeaveContentActivity content = Ui.next(records, LeaveContentActivity.class);
        assertEquals("王小红", Ui.text(content, R.id.tv_name));
        assertEquals("事假", Ui.text(content, R.id.tv_leave_reason));
        assertEquals("参加亲戚婚礼", Ui.text(content, R.id.tv_remarks));
        assertEquals("同意，注意安全", Ui.text(content, R.id.tv_teacher_reply));
        // Viewed by a parent, the teacher-only reply box and receive-notification control stay
        // hidden.
        assertEquals(View.GONE, content.findViewById(R.id.edit_teacher_reply).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.tv_receive_notification).getVisibility());
    }

    /** The comments tab lists the teachers' comments; one opens with its note and plays its voice. */
    @Test
    public void commentOpensWithVoice() throws Exception {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        // Tab position 3 holds CommentFragment, whose list is rc_view.
        RecyclerView list = tab(main, 3, CommentFragment.class).getView().findViewById(R.id.rc_view);
        // The await also waits for row 0 to be laid out, because item() returns null until its
        // view holder exists.
        Ui.await("the comments", () -> list.getAdapter().getItemCount() == 1 && item(list, 0) != null);
        assertEquals("王小明", text(item(list, 0), R.id.tv_name));

        tap(item(list, 0));
        CommentDescActivity desc = Ui.next(main, CommentDescActivity.class);
        assertEquals("课堂发言积极，继续保持。", Ui.text(desc, R.id.tv_note));
        assertTrue(Ui.text(desc, R.id.tv_time).endsWith(" 18:00:00"));
        String voice = Constant.imgBaseUrl + "/voice/cm1.wav";
        // The shadow player needs media info for this exact source; without it the voice could not
        // reach STARTED when tv_play is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Ui.click(desc, R.id.tv_play);
        // The activity's player is private, so reflection reads mMediaPlayer to get its shadow and
        // check source and state.
        Field f = CommentDescActivity.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) f.get(desc));
        assertEquals(DataSource.toDataSource(voice), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    // ---- helpers, also used by PayJobsTest

    static void tap(View v) {
        // A missing view fails here with a clear assertion instead of a NullPointerException
        // inside performClick.
        assertNotNull(v);
        v.performClick();
        // Idling after the click runs work the click posted, so the next assertion sees its
        // result.
        idle();
    }

    /** Selects a bottom tab of the main screen and returns its page. */
    static <T extends Fragment> T tab(MainActivity main, int position, Class<T> cls) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(position).select();
        // The pause gives the selected page time to attach before fragment() searches for it.
        Ui.wait(1);
        return fragment(main, cls);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of that class in the activity's support manager, and fails
        // the test if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row view of a list at an adapter position (header rows count), laid out as on screen. */
    static View item(RecyclerView list, int position) {
        // Idling first applies pending adapter changes and layout, so a freshly loaded row can be
        // found.
        idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // Null when the row is not laid out, which lets await conditions retry instead of failing.
        return h == null ? null : h.itemView;
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is searched; its decor view is returned so byText can find a
        // choice inside it.
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Opens the picker laid over the screen, sets the given wheels from the first (year, month, ...) and confirms. */
    static void pick(Activity a, View field, int first, int... values) {
        tap(field);
        // first names the wheel where values start; pickTime passes 3, so the values go to the
        // hour and then the minute wheel.
        Ui.time(a, first, values);
    }

    /** Today at hour:00 in the time picker. */
    static void pickTime(Activity a, View field, int hour) {
        // pickTime(a, field, 8) becomes pick(a, field, 3, 8, 0): wheel 3 set to 8, the next wheel
        // to 0, earlier wheels left as shown.
        pick(a, field, 3, hour, 0);
    }

    /** The server's leave with these remarks, or null. */
    static JsonObject leave(String remarks) {
        // The server's leaves dump is parsed as a JSON array and scanned in order; the first entry
        // whose remarks match exactly is returned.
        for (JsonElement e : JsonParser.parseString(TestServer.get().dump("leaves")).getAsJsonArray())
            if (remarks.equals(e.getAsJsonObject().get("remarks").getAsString())) return e.getAsJsonObject();
        // Reached when no stored leave has these remarks, which is how refused commits are
        // checked.
        return null;
    }
}
