/*
 * Robolectric tests of the teacher's comment tab. Each test starts from freshly seeded TestServer
 * data, logs in as teacher T1 and uses the shared helpers imported from TeacherWorkJobsTest.
 * CommentReadFragment is the class list with search and a send button, and
 * CommentNotReaderFragment lists the students commented today. The first test sends a voice and
 * text comment and follows it to the stored record, the row's count and playback from the
 * student's history. The second checks the seeded today list and a history entry that has no
 * voice.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.Dialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.voice.RecordAudioDialogFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.*;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.IOException;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static com.melmelin.huanggangmiddleschoolparent.TeacherWorkJobsTest.*;
import static org.junit.Assert.*;

/** The head teacher's voice comments (tab 评语). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeacherCommentJobsTest {

    @Before
    public void seed() {
        // Each test begins from the same seeded data, so the comments dump and the counts read
        // later reflect only this test's steps.
        TestServer.fresh();
    }

    @Test
    public void sendsAVoiceAndTextCommentToAChosenStudent() throws IOException {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        View students = page(main, CommentReadFragment.class);
        // Both names must be shown before searching, so 王小明 vanishing later proves the filter ran
        // and not that the list was still loading.
        Ui.await("the class", () -> find(students, "王小明") != null && find(students, "陈思远") != null);
        students.findViewById(R.id.btn_send).performClick();
        assertEquals("请先选择学生", Ui.toast());

        ((SearchView) students.findViewById(R.id.sv_view)).setQuery("陈", false);
        // find matches only shown TextViews, so a row hidden by the filter gives null.
        Ui.await("the search", () -> find(students, "王小明") == null && find(students, "陈思远") != null);
        // row climbs to the RecyclerView's direct child, so the tap lands on the whole row and not
        // just the name.
        row(find(students, "陈思远")).performClick();
        assertTrue(row(find(students, "陈思远")).findViewById(R.id.btn_check).isShown());
        students.findViewById(R.id.btn_send).performClick();
        // fragment also searches child fragment managers, so the dialog fragment is found wherever
        // it is hosted.
        Dialog dialog = fragment(main, RecordAudioDialogFragment.class).getDialog();
        dialog.findViewById(R.id.btn_post).performClick();
        assertEquals("请先录制语音", Ui.toast());
        // record taps the record button twice, runs RecordingService by hand and writes a small
        // file at the path it stored, so the post has audio to upload.
        record(main, dialog);
        ((TextView) dialog.findViewById(R.id.et_input)).setText("本周进步明显，继续加油");
        dialog.findViewById(R.id.btn_post).performClick();
        // 王小明 shown again means the list is no longer limited to the 陈 search after sending.
        Ui.await("the sent comment", () -> "评语发送成功".equals(Ui.toast()) && find(students, "王小明") != null);
        // String.matches needs the whole dump to match, hence .* at both ends; \d+ allows any
        // generated upload name.
        assertTrue(TestServer.get().dump("comments").matches(".*\"teacherId\":\"T1\",\"studentId\":\"S5\",\"studentName\":\"陈思远\","
                + "\"remark\":\"本周进步明显，继续加油\",\"speechUrl\":\"/upload/\\d+\\.m4a\".*"));
        // tv_num is this student's comment count after the send.
        assertEquals("1", text(row(find(students, "陈思远")), R.id.tv_num));
        View today = page(main, CommentNotReaderFragment.class);
        Ui.await("today's commented students", () -> find(today, "陈思远") != null);

        // the new comment's voice plays from the student's history
        row(find(today, "陈思远")).performClick();
        CommentHistotyActivity history = Ui.next(main, CommentHistotyActivity.class);
        Ui.await("the history", () -> find(history, "本周进步明显，继续加油") != null);
        View sent = row(find(history, "本周进步明显，继续加油"));
        assertEquals("点击播放录音", text(sent, R.id.tv_voice));
        // The expected URL is imgBaseUrl plus the speechUrl pulled out of the dump; (?s) lets .*
        // span line breaks.
        plays(sent.findViewById(R.id.rl_play), Constant.imgBaseUrl + TestServer.get().dump("comments").replaceAll("(?s).*\"speechUrl\":\"(/upload/[^\"]+)\".*", "$1"));
    }

    @Test
    public void showsTodaysCommentedStudentsAndAStudentsHistory() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        View today = page(main, CommentNotReaderFragment.class);
        // In the seeded data 赵一凡 was commented today and 王小明 was not.
        Ui.await("today's commented students", () -> find(today, "赵一凡") != null);
        assertNull(find(today, "王小明"));
        row(find(today, "赵一凡")).performClick();
        CommentHistotyActivity history = Ui.next(main, CommentHistotyActivity.class);
        Ui.await("the history", () -> find(history, "作业书写需更认真。") != null);
        // A comment stored without voice shows 暂无 in place of the play text.
        assertEquals("暂无", text(row(find(history, "作业书写需更认真。")), R.id.tv_voice));
    }
}
