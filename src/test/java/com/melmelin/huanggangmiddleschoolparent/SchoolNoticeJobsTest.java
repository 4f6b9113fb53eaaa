/*
 * Drives the parent's school-notice screen under Robolectric against a freshly reset test server.
 * Each test logs a parent in, opens the screen through the home tab's first banner, and then
 * exercises one part of it: the campus bulletins, exam scores with a teacher's voice note and the
 * review button, fee notices, the phone directory, or the messages behind the title bar's right
 * button. Anything that depends on a server answer is wrapped in Ui.await. Server-side effects are
 * checked against TestServer table dumps.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.network.base.NewwebActivity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.SchoolNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.bingoogolapple.bgabanner.BGABanner;
import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.HomeJobsTest.find;
import static com.melmelin.huanggangmiddleschoolparent.HomeJobsTest.row;
import static com.melmelin.huanggangmiddleschoolparent.HomeJobsTest.shows;
import static com.melmelin.huanggangmiddleschoolparent.HomeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school notices (four tabs), opened from the parent home's top banner, and the messages behind its "more". */
@RunWith(AppTestRunner.class)
public class SchoolNoticeJobsTest {

    @Before
    public void seed() {
        // Resets the server before every test, so data one test changes (such as a score marked
        // read) cannot leak into the next.
        TestServer.fresh();
    }

    /** Logs the parent in and taps a top banner of the home tab. */
    private static SchoolNoticeActivity notices() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        BGABanner banner = main.findViewById(R.id.banner);
        // The banner's items arrive from the server after login. Clicking before both are there
        // would find no image view at index 0.
        Ui.await("the banners", () -> banner.getItemCount() == 2);
        find(main.getWindow().getDecorView(), "首页"); // lays the banner's pages out
        // The first banner image must start the notice screen; Ui.next hands back that newly
        // started activity.
        banner.getItemImageView(0).performClick();
        return Ui.next(main, SchoolNoticeActivity.class);
    }

    /** How many subject bars the score chart holds (its natural height is 8dp plus 32dp a bar). */
    private static int bars(Activity a) {
        View chart = a.findViewById(R.id.horizontal_chart);
        // An UNSPECIFIED spec lets the chart take its natural height, free of any layout
        // constraint, so the height reflects the bar count.
        chart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Converts pixels back to dp, removes the 8dp base and divides by 32. At density 2, three
        // bars measure 208px, giving 104dp, then 96, then 3. Rounding absorbs pixel rounding.
        return Math.round((chart.getMeasuredHeight() / a.getResources().getDisplayMetrics().density - 8) / 32);
    }

    @Test
    public void campusBulletinAndAnArticle() {
        SchoolNoticeActivity notice = notices();
        Ui.await("the bulletins", () -> shows(notice, "关于开展春季运动会的通知") && shows(notice, "家长会安排"));
        // The fee notice belongs to another tab, so the bulletin tab must not list it.
        assertFalse(shows(notice, "校服费"));
        row(notice, "家长会安排").performClick();
        Intent article = shadowOf(notice).getNextStartedActivity();
        assertEquals(NewwebActivity.class.getName(), article.getComponent().getClassName());
        // The article is opened through a web screen whose URL carries the tapped bulletin's id.
        assertEquals(Constant.baseUrl + "newsView?newsId=N2", article.getStringExtra("url"));
        // Building the web screen from the very intent that was started checks that the title
        // travels with it.
        NewwebActivity web = Robolectric.buildActivity(NewwebActivity.class, article).setup().get();
        assertEquals("家长会安排", Ui.text(web, R.id.tv_main_title));
    }

    @Test
    public void examScoresTheTeachersVoiceAndTheReview() {
        String voice = Constant.imgBaseUrl + "/voice/cm1.wav";
        // MediaInfo(1000, 500) gives the voice a 1000 ms duration and a 500 ms preparation delay.
        // The timing check below depends on that delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 500));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player the app creates so its shadow state can be inspected after the tap.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        SchoolNoticeActivity notice = notices();
        Ui.click(notice, R.id.rl_tab2);
        // The latest exam of the first child is expected to have three subjects.
        Ui.await("the scores of the first child's latest exam", () -> "第二次月考".equals(Ui.text(notice, R.id.tv_date)) && bars(notice) == 3);
        assertEquals("王小明", Ui.text(notice, R.id.tv_name));
        long tapped = SystemClock.uptimeMillis();
        Ui.click(notice, R.id.rl_play);
        // The click must return before the 500 ms preparation delay has passed, so preparation
        // cannot block the tap.
        assertTrue("the tap waits for the voice to load", SystemClock.uptimeMillis() - tapped < 500);
        // Gives preparation time to finish before the player is checked for STARTED on the
        // registered voice source.
        Ui.wait(1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        assertEquals(DataSource.toDataSource(voice), shadowOf(player[0]).getDataSource());

        Ui.click(notice, R.id.btn_shen);
        Ui.await("the review", () -> "审阅成功".equals(Ui.toast()));
        assertFalse(notice.findViewById(R.id.btn_shen).isEnabled());
        // The [^}]* part keeps the match inside the one JSON object whose id is E3-S1, so another
        // record's isRead cannot satisfy it.
        assertTrue(TestServer.get().dump("scores").matches(".*\"id\":\"E3-S1\"[^}]*\"isRead\":1.*"));
        Ui.click(notice, R.id.tv_select_date);
        Ui.choose(notice, "第一次月考");
        // An older exam has four subjects and has not been reviewed, so the review button must
        // become enabled again.
        Ui.await("another, unread exam", () -> "第一次月考".equals(Ui.text(notice, R.id.tv_date)) && bars(notice) == 4);
        assertTrue(notice.findViewById(R.id.btn_shen).isEnabled());

        // the second child has no voice on its latest exam
        Ui.click(notice, R.id.tv_name);
        Ui.choose(notice, "王小红");
        // The second child's latest exam has five subjects, which tells its scores apart from the
        // first child's.
        Ui.await("the second child's exam", () -> "王小红".equals(Ui.text(notice, R.id.tv_name)) && bars(notice) == 5);
        Ui.click(notice, R.id.rl_play);
        // With no voice on this exam the play button only shows a notice and creates no playback.
        assertEquals("暂无语音", Ui.toast());
    }

    @Test
    public void feeNotices() {
        SchoolNoticeActivity notice = notices();
        Ui.click(notice, R.id.rl_tab3);
        // Both the fee title and its amount must appear on the third tab.
        Ui.await("the fee notices", () -> shows(notice, "本学期教辅资料费") && shows(notice, "260.00"));
    }

    @Test
    public void phoneDirectoryCallsADepartmentOnlyWithThePermission() {
        SchoolNoticeActivity notice = notices();
        Ui.click(notice, R.id.rl_tab4);
        Ui.await("the directory", () -> shows(notice, "教务处") && shows(notice, "0713-8000002"));
        // Keeps the call button of one directory row so the same button can be tapped again after
        // the permission is granted.
        View call = row(notice, "教务处").findViewById(R.id.btn_call);

        call.performClick();
        // With CALL_PHONE not yet granted, the first tap must request it instead of dialling.
        Ui.await("the permission question", () -> shadowOf(notice).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(notice).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Answers the request with its own request code, so the screen handles the denial as if
        // the system dialog had returned it.
        notice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Ui.await("the refusal", () -> "请打开拨打电话权限".equals(Ui.toast()));

        // Granting at application level lets the second tap skip the request and dial straight
        // away.
        shadowOf(notice.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        // The dialled URI is the row's number under the tel: scheme.
        assertEquals("tel:0713-8000002", started(notice, Intent.ACTION_CALL).getDataString());
    }

    @Test
    public void messagesBehindMore() {
        SchoolNoticeActivity notice = notices();
        Ui.click(notice, R.id.tv_right);
        Ui.await("my messages", () -> shows(notice, "王小明已于07:18到校") && shows(notice, "欢迎使用家校通"));
        // A message addressed to someone else must not appear in this parent's list.
        assertFalse(shows(notice, "函数单元测试订正"));
        notice.onBackPressed();
        // Back must leave the messages page and return to the notices, which no longer show the
        // welcome message.
        Ui.await("the notices again", () -> !shows(notice, "欢迎使用家校通"));
    }
}
