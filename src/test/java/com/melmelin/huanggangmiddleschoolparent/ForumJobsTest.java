/*
 * Drives the forum tab through the app's own screens against the seeded test server, which is
 * seeded again before each test. The features covered are browsing columns, liking in a list and
 * on a post, commenting, deleting a comment, publishing with an image, registering a forum profile
 * and editing it. Tests reach a column through column(), which selects the forum tab and finds
 * that column's list fragment via columns(). They then take bound rows with row(), or tap into a
 * post screen with open(). Each action is checked on screen and also in the server's tables read
 * back through dump().
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ForumContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ForumRegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.MyForumActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PostForumActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ForumContentFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ForumFragment_p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum tab, the same for parents and teachers (seeded: T1 has a forum profile, P1 has none). */
@RunWith(AppTestRunner.class)
public class ForumJobsTest {
    /**
     * Login phones of the two seeded accounts; the assertions below tie TEACHER to user id T1 and
     * PARENT to P1 in the server tables.
     */
    static final String TEACHER = "13800000001", PARENT = "13900000001";

    /**
     * Runs before every test, and the counts and texts asserted below assume the data it seeds,
     * such as zero likes on column 1's first post.
     */
    @Before
    public void seed() {
        TestServer.fresh();
    }

    /**
     * Column 1's first row is post F2 with no likes. Liking it shows 1 and stores a like by T1,
     * and liking again shows 0 and removes it, so a second tap toggles rather than adding a like.
     */
    @Test
    public void browseColumnsAndLikeInList() {
        MainActivity main = Ui.login(TEACHER, Constant.TEACHER_TYPE);
        RecyclerView rv = column(main, 1);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("学习交流", tabs.getTabAt(1).getText().toString());
        View r = row(rv, 0);
        assertEquals("如何提高阅读能力", text(r, R.id.tv_title));
        // Only the first nine characters are compared: the four-character column name, then two
        // spaces, a bar and two spaces (4 + 5 = 9); whatever follows the separator is left
        // unchecked.
        assertEquals("学习交流  |  ", text(r, R.id.tv_date).substring(0, 9));
        assertEquals("0", text(r, R.id.tv_fabulous));
        assertFalse(liked(r));

        like(rv, 0, "1");
        assertTrue(liked(row(rv, 0)));
        assertTrue(likes().contains("{\"postsId\":\"F2\",\"userId\":\"T1\"}"));
        like(rv, 0, "0");
        assertFalse(liked(row(rv, 0)));
        // Checked by post id alone, so any remaining like on F2, by any user, fails the test.
        assertFalse(likes().contains("F2"));
    }

    /**
     * Column 0's first post is one the teacher already likes, with two images and one comment.
     * Unliking it on the post screen must update the header and also the list row beneath, without
     * a manual refresh.
     */
    @Test
    public void readPostWithCommentsAndLikeIt() {
        MainActivity main = Ui.login(TEACHER, Constant.TEACHER_TYPE);
        RecyclerView list = column(main, 0);
        ForumContentActivity post = open(main, list, 0);
        RecyclerView rv = post.findViewById(R.id.rc_view);
        // Position 0 of the post screen's list is the post itself; comments follow from position
        // 1.
        View header = row(rv, 0);
        assertEquals("运动会精彩瞬间", text(header, R.id.tv_title));
        assertEquals("同学们在运动会上表现出色！", text(header, R.id.tv_content));
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.ng_image)).getChildCount());
        // open() already required the item count to equal one header plus this number, here 1 + 1
        // = 2.
        assertEquals("1", text(header, R.id.tv_comment));
        assertEquals("欢迎家长们分享照片。", text(row(rv, 1), R.id.tv_content));
        assertTrue(liked(header));

        header.findViewById(R.id.rl_fabulous).performClick();
        // The header view captured before the tap is polled, so this passes only if the reload
        // updates that same view.
        Ui.await("the post reloaded", () -> "0".equals(text(header, R.id.tv_fabulous)));
        assertFalse(liked(header));
        assertFalse(likes().contains("F1"));
        // row(list, 0) is looked up again on each poll, so a row rebound or replaced by the list's
        // refresh is still read.
        Ui.await("the list follows", () -> "0".equals(text(row(list, 0), R.id.tv_fabulous)));
        assertFalse(liked(row(list, 0)));
    }

    /**
     * An empty input is refused by toast at once, without an await. A typed comment lands at
     * position 1 under the teacher's name with a delete button, clears the input and is stored
     * against F2 and T1.
     */
    @Test
    public void commentOnPost() {
        ForumContentActivity post = open(Ui.login(TEACHER, Constant.TEACHER_TYPE), 1, 0);
        RecyclerView rv = post.findViewById(R.id.rc_view);
        Ui.click(post, R.id.btn_send);
        assertEquals("请输入内容", Ui.toast());

        Ui.type(post, R.id.et_input, "读书笔记很有用");
        Ui.click(post, R.id.btn_send);
        // Waits for two items and also for row 1 to be bound, since the count can rise before a
        // view holder exists for it.
        Ui.await("the comment", () -> rv.getAdapter().getItemCount() == 2 && row(rv, 1) != null);
        assertEquals("读书笔记很有用", text(row(rv, 1), R.id.tv_content));
        assertEquals("张老师", text(row(rv, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_delete).getVisibility());
        assertEquals("", Ui.text(post, R.id.et_input));
        assertTrue(TestServer.get().dump("bbsComments").contains("\"postsId\":\"F2\",\"userId\":\"T1\",\"content\":\"读书笔记很有用\""));
    }

    /**
     * The seeded comment in row 1 of the first post is deleted; only the header remains and FC1 is
     * gone from the table.
     */
    @Test
    public void deleteOwnComment() {
        ForumContentActivity post = open(Ui.login(TEACHER, Constant.TEACHER_TYPE), 0, 0);
        RecyclerView rv = post.findViewById(R.id.rc_view);
        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        Ui.await("the comment removed", () -> rv.getAdapter().getItemCount() == 1);
        assertFalse(TestServer.get().dump("bbsComments").contains("FC1"));
    }

    /**
     * Submitting checks title, content and column in that order, one toast per missing field.
     * Column 1 (stored as B2) and one picture are then chosen, and the saved post must show at the
     * top of column 1.
     */
    @Test
    public void publishPostWithImages() throws IOException {
        MainActivity main = Ui.login(TEACHER, Constant.TEACHER_TYPE);
        RecyclerView rv = column(main, 1);
        Ui.click(main, R.id.btn_add);
        PostForumActivity post = Ui.next(main, PostForumActivity.class);
        ViewGroup tags = post.findViewById(R.id.tag_group), grid = post.findViewById(R.id.img_bg);
        // The column tags arrive asynchronously; two are expected, and tapping index 1 later is
        // what the stored columnId B2 confirms.
        Ui.await("the columns", () -> tags.getChildCount() == 2);
        Ui.click(post, R.id.tv_right);
        assertEquals("请先输入标题", Ui.toast());
        Ui.type(post, R.id.et_title, "读书分享");
        Ui.click(post, R.id.tv_right);
        assertEquals("请先输入内容", Ui.toast());
        Ui.type(post, R.id.et_content, "推荐一本好书");
        Ui.click(post, R.id.tv_right);
        assertEquals("请先选择栏目", Ui.toast());

        tags.getChildAt(1).performClick();
        // Child 0 of the image grid starts the picker; after one picture is returned the grid
        // holds two children.
        grid.getChildAt(0).performClick();
        pick(post);
        assertEquals(2, grid.getChildCount());
        Ui.click(post, R.id.tv_right);
        Ui.await("the post saved", () -> TestServer.get().dump("posts").contains("读书分享"));
        String saved = TestServer.get().dump("posts");
        // The image pattern allows no comma, so exactly one uploaded path under /upload/ must be
        // stored.
        assertTrue(saved.matches(".*\"columnId\":\"B2\",\"title\":\"读书分享\",\"content\":\"推荐一本好书\",\"images\":\"/upload/[^,\"]+\".*"));
        // The success notice is found by its text in the latest dialog; its confirm button must
        // finish the publishing screen.
        Ui.await("the notice", () -> Ui.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布成功，请等待审核") != null);
        Ui.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(post.isFinishing());

        // The list kept from before the publish is refreshed by a drag, and the new post must be
        // first with one thumbnail, making two items.
        pullDown(rv);
        Ui.await("the column reloaded", () -> rv.getAdapter().getItemCount() == 2 && row(rv, 0) != null);
        assertEquals("读书分享", text(row(rv, 0), R.id.tv_title));
        assertEquals(1, ((ViewGroup) row(rv, 0).findViewById(R.id.ng_image)).getChildCount());
    }

    /**
     * A parent without a forum profile is told to register when liking and is sent to
     * registration. The empty name is refused, then avatar, name and introduction are saved for
     * P1, and the same like then succeeds, raising the seeded count from 1 to 2.
     */
    @Test
    public void registerFromUnregisteredAnswer() throws IOException {
        MainActivity main = Ui.login(PARENT, Constant.PARENT_TYPE);
        RecyclerView rv = column(main, 0);
        row(rv, 0).findViewById(R.id.rl_fabulous).performClick();
        Ui.await("the unregistered answer", () -> "请先注册论坛".equals(Ui.toast()));
        ForumRegisterActivity reg = Ui.next(main, ForumRegisterActivity.class);
        Ui.click(reg, R.id.tv_confirm);
        assertEquals("用户名不能为空", Ui.toast());

        ImageView avatar = reg.findViewById(R.id.iv_header);
        Drawable before = avatar.getDrawable();
        Ui.click(reg, R.id.iv_header);
        pick(reg);
        Ui.wait(1);
        // Compared by identity with the drawable from before the pick, so any new drawable set on
        // the avatar counts as the upload finishing.
        Ui.await("the avatar uploaded", () -> avatar.getDrawable() != before);
        Ui.type(reg, R.id.edit_nickname, "王家长");
        Ui.type(reg, R.id.edit_introduction, "高一(1)班家长");
        Ui.click(reg, R.id.tv_confirm);
        Ui.await("registered", () -> "注册成功".equals(Ui.toast()));
        assertTrue(reg.isFinishing());
        // The escaped parentheses match the literal 高一(1)班 in the introduction; the photo must be
        // an /upload/ path.
        assertTrue(TestServer.get().dump("bbsUsers").matches(
                ".*\\{\"userId\":\"P1\",\"photo\":\"/upload/[^\"]+\",\"userName\":\"王家长\",\"introduce\":\"高一\\(1\\)班家长\"}.*"));

        // rv is still the main screen's column list, which stayed open beneath the registration
        // screen.
        row(rv, 0).findViewById(R.id.rl_fabulous).performClick();
        Ui.await("the like", () -> "操作成功".equals(Ui.toast()));
        assertEquals("2", text(row(rv, 0), R.id.tv_fabulous));
    }

    /**
     * The post screen's right button opens the user's own forum page: a profile header and the
     * teacher's two posts, three items in all. Editing there changes only the introduction.
     */
    @Test
    public void myForumFromPostAndEditProfile() {
        ForumContentActivity post = open(Ui.login(TEACHER, Constant.TEACHER_TYPE), 0, 0);
        Ui.click(post, R.id.tv_right);
        MyForumActivity mine = Ui.next(post, MyForumActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rc_view);
        Ui.await("my posts", () -> rv.getAdapter().getItemCount() == 3);
        View header = row(rv, 0);
        Ui.await("my profile", () -> "张老师".equals(text(header, R.id.tv_name)));
        assertEquals("语文组", text(header, R.id.tv_note));
        // The post count 2 agrees with the two post rows at positions 1 and 2.
        assertEquals("2", text(header, R.id.tv_post));
        assertEquals("1", text(header, R.id.tv_zan));
        assertEquals("1", text(header, R.id.tv_post_zan));
        assertEquals("运动会精彩瞬间", text(row(rv, 1), R.id.tv_title));
        assertEquals("如何提高阅读能力", text(row(rv, 2), R.id.tv_title));

        header.findViewById(R.id.btn_edit).performClick();
        ForumRegisterActivity reg = Ui.next(mine, ForumRegisterActivity.class);
        // Waiting for the nickname to be filled makes sure the existing profile has loaded before
        // anything is typed over it.
        Ui.await("the profile filled in", () -> "张老师".equals(Ui.text(reg, R.id.edit_nickname)));
        Ui.type(reg, R.id.edit_introduction, "语文组组长");
        Ui.click(reg, R.id.tv_confirm);
        Ui.await("updated", () -> "修改资料成功".equals(Ui.toast()));
        // Name and photo keep their seeded values; only the introduction is replaced.
        assertTrue(TestServer.get().dump("bbsUsers").contains("\"userName\":\"张老师\",\"introduce\":\"语文组组长\",\"photo\":\"/img/t.png\""));
    }

    /** The unregistered answer on the post screen (sent to registration) and on publishing (refused). */
    @Test
    public void unregisteredUserIsSentToRegistration() {
        MainActivity main = Ui.login(PARENT, Constant.PARENT_TYPE);
        RecyclerView rv = column(main, 0);
        row(rv, 0).performClick();
        ForumContentActivity post = Ui.next(main, ForumContentActivity.class);
        // The post screen finishes itself on the unregistered answer, and the registration screen
        // is the next one it started.
        Ui.await("the unregistered answer", () -> post.isFinishing());
        assertEquals("请先注册论坛", Ui.toast());
        Ui.next(post, ForumRegisterActivity.class);

        Ui.click(main, R.id.btn_add);
        PostForumActivity add = Ui.next(main, PostForumActivity.class);
        ViewGroup tags = add.findViewById(R.id.tag_group);
        Ui.await("the columns", () -> tags.getChildCount() == 2);
        Ui.type(add, R.id.et_title, "标题");
        Ui.type(add, R.id.et_content, "内容");
        tags.getChildAt(0).performClick();
        Ui.click(add, R.id.tv_right);
        Ui.await("the unregistered answer", () -> "请先注册论坛".equals(Ui.toast()));
        // The refused post must not reach the posts table.
        assertFalse(TestServer.get().dump("posts").contains("标题"));
        Ui.await("the register screen", () -> { // permission requests queued by the tabs may come first
            // Each poll takes one started intent off the queue, so intents that do not target
            // ForumRegisterActivity are consumed and dropped.
            Intent next = shadowOf(add).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && ForumRegisterActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ---- helpers

    /** Opens the forum tab and returns column i's post list once its rows are drawn. */
    static RecyclerView column(MainActivity main, int i) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Needs at least i + 1 column fragments and a view on column i; for i = 1 both seeded
        // columns must exist.
        Ui.await("the columns", () -> columns(main).size() > i && columns(main).get(i).getView() != null);
        RecyclerView rv = columns(main).get(i).getView().findViewById(R.id.rv_view);
        // Requires row 0 to have a tv_title view, so at least one post row has been bound before
        // the list is returned.
        Ui.await("the posts", () -> row(rv, 0) != null && row(rv, 0).findViewById(R.id.tv_title) != null);
        return rv;
    }

    static List<Fragment> columns(MainActivity main) {
        // get() throws NoSuchElementException if no ForumFragment_p is attached yet.
        Fragment forum = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ForumFragment_p).findFirst().get();
        // Column fragments are children of the forum fragment, kept in the child manager's order,
        // which the tests take as the column order.
        return forum.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ForumContentFragment).collect(Collectors.toList());
    }

    /**
     * Selects column col of the forum tab, then taps its row pos.
     */
    static ForumContentActivity open(MainActivity main, int col, int pos) {
        return open(main, column(main, col), pos);
    }

    /** Taps row pos of the list and returns the post screen once its header and comments arrived. */
    static ForumContentActivity open(MainActivity main, RecyclerView list, int pos) {
        row(list, pos).performClick();
        ForumContentActivity post = Ui.next(main, ForumContentActivity.class);
        RecyclerView rv = post.findViewById(R.id.rc_view);
        // Ready means row 0 has a non-empty title and the item count equals one header plus the
        // number in tv_comment, e.g. 1 comment gives 2 items.
        Ui.await("the post", () -> row(rv, 0) != null && !text(row(rv, 0), R.id.tv_title).isEmpty()
                && rv.getAdapter().getItemCount() == 1 + Integer.parseInt(text(row(rv, 0), R.id.tv_comment)));
        return post;
    }

    /**
     * Returns null instead of failing when pos is at or past the adapter's count, so callers can
     * poll it inside Ui.await.
     */
    static View row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // A position that exists but has no bound holder is scrolled into view, then looked up
        // once more after Ui.idle().
        if (h == null && pos < rv.getAdapter().getItemCount()) {
            rv.scrollToPosition(pos);
            Ui.idle();
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        return h == null ? null : h.itemView;
    }

    /** The like icon drawn: the filled heart for a post the user likes. */
    static boolean liked(View row) {
        // The resource id that the drawable left of the like count was created from, as recorded
        // by its shadow.
        int res = shadowOf(((TextView) row.findViewById(R.id.tv_fabulous)).getCompoundDrawables()[0]).getCreatedFromResId();
        // Any icon other than the two hearts fails here, so a true or false answer always means
        // one of them is shown.
        assertTrue(res == R.mipmap.img_fabulous_forum || res == R.mipmap.img_fabulous_forum_n);
        return res == R.mipmap.img_fabulous_forum;
    }

    static void like(RecyclerView rv, int pos, String count) {
        row(rv, pos).findViewById(R.id.rl_fabulous).performClick();
        // Both the success toast and the expected count text must hold on the same poll.
        Ui.await("the like", () -> "操作成功".equals(Ui.toast()) && count.equals(text(row(rv, pos), R.id.tv_fabulous)));
        // Clears recorded toasts so a later like() in the same test waits for a new success toast
        // instead of matching this one.
        ShadowToast.reset();
    }

    /**
     * The likes table as text; callers check it with substring matches.
     */
    static String likes() {
        return TestServer.get().dump("likes");
    }

    /** Answers the picture picker that {@code a} started with a small PNG from the app's cache. */
    static void pick(Activity a) throws IOException {
        // Peeked so the request stays queued for the get on the next line.
        Ui.await("the picker", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The request must be ACTION_GET_CONTENT with the picture library's CHOOSE_REQUEST code
        // before it is answered.
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        Ui.answerPicker(a, started.intent);
    }


    /** Pulls the list's refresh layout down past its header, as a finger would. */
    static void pullDown(RecyclerView rv) {
        // The RecyclerView's direct parent is taken as the refresh layout, and the touches are
        // sent to it rather than to the list.
        View layout = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // Four events 50 ms apart at x 100: down at y 10, moves to 60 and 400, and up at 400, a
        // 390-pixel drag.
        float[] ys = {10, 60, 400, 400};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Every event keeps t as its down time, and event i is stamped t + i * 50.
        for (int i = 0; i < ys.length; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, acts[i], 100, ys[i], 0));
    }
}
