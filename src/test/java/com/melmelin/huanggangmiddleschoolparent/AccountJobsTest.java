/*
 * Exercises the account actions reached from the center list of MainActivity under Robolectric,
 * with TestServer data reset around every test. Each test begins with Ui.login for a parent or a
 * teacher role, picks rows of the list by position, and asserts on toasts, started activities,
 * dialogs and server records. Row positions differ between the two roles, so an index used for one
 * does not carry over to the other.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.ChangeAvatarActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.ResetPasswordActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ChildrenTodayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Base64;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.idle;
import static com.melmelin.huanggangmiddleschoolparent.LoginJobsTest.center;
import static com.melmelin.huanggangmiddleschoolparent.LoginJobsTest.pickPhoto;
import static com.melmelin.huanggangmiddleschoolparent.LoginJobsTest.row;
import static com.melmelin.huanggangmiddleschoolparent.LoginJobsTest.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the 我的 tab: change the photos, reset the password, check for an update, log out. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs both before and after each test, so server data changed by one test, even a failing
     * one, does not reach the next.
     */
    @Before
    @After
    public void seed() {
        TestServer.fresh();
    }

    /** The parent's 上传照片 row opens the photo screen with both children; each needs a photo; both are replaced. The teacher's row too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changePhotosFromCenter() throws Exception {
        // For the parent, row 1 is the payment-records entry, row 3 the version entry, row 4 the
        // photo entry, and the last row holds the logout button.
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        RecyclerView list = center(main);
        TextView title = row(list, 1).findViewById(R.id.tv_title), describe = row(list, 1).findViewById(R.id.tv_describe);
        assertEquals("支付记录", title.getText().toString());
        // Checks that the title is not clipped: its measured text width must fit in the view's
        // width less padding. It is measured under the native graphics mode this test enables.
        assertTrue("the title shows whole", title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight() >= title.getPaint().measureText("支付记录"));
        assertEquals(1, describe.getLineCount());
        assertEquals("上传照片", ((TextView) row(list, 4).findViewById(R.id.tv_title)).getText().toString());
        row(list, 4).performClick();
        ChangeAvatarActivity change = Ui.next(main, ChangeAvatarActivity.class);
        RecyclerView rows = change.findViewById(R.id.recyclerview);
        assertEquals("王小明", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("王小红", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        // Finishing before any photo is chosen must be refused with the add-photo toast.
        Ui.click(change, R.id.tv_finish);
        assertEquals("请添加照片", Ui.toast());
        pickPhoto(change, row(rows, 0));
        pickPhoto(change, row(rows, 1));
        Ui.click(change, R.id.tv_finish);
        // After the success toast, the screen must be closing and both student records must hold a
        // photo path under /upload/.
        Ui.await("the update", () -> "更新照片成功".equals(Ui.toast()));
        assertTrue(change.isFinishing());
        assertTrue(server("students", "S1").get("photo").getAsString().startsWith("/upload/"));
        assertTrue(server("students", "S2").get("photo").getAsString().startsWith("/upload/"));

        // The parent logs out through the last row. The activities recorded on main are cleared so
        // that this logout's start is not confused with later ones.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_loginout).performClick();
        shadowOf(main).clearNextStartedActivities();
        main = Ui.login("13800000001", Constant.TEACHER_TYPE);
        list = center(main);
        // For the teacher, the disclaimer link sits in the last row, and its page must be baseUrl
        // plus disclaimer under the privacy-policy title.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.txt_mzsm).performClick();
        assertEquals(Constant.baseUrl + "disclaimer", LoginJobsTest.page(main, "隐私政策"));
        // The teacher's photo entry is row 3, one above the parent's, and it lists a single
        // person.
        row(list, 3).performClick();
        change = Ui.next(main, ChangeAvatarActivity.class);
        rows = change.findViewById(R.id.recyclerview);
        assertEquals("张老师", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        pickPhoto(change, row(rows, 0));
        Ui.click(change, R.id.tv_finish);
        Ui.await("the update", () -> "更新照片成功".equals(Ui.toast()));
        // The teacher's photo is stored on the user record, not on a student record.
        assertTrue(server("users", "T1").get("photo").getAsString().startsWith("/upload/"));
    }

    /** Mismatch and short entries are refused; a new password ends the session, and the next password login takes only it. */
    @Test
    public void resetPasswordThenLoginWithIt() {
        MainActivity main = Ui.login("13800000001", Constant.TEACHER_TYPE);
        row(center(main), 1).performClick();
        ResetPasswordActivity reset = Ui.next(main, ResetPasswordActivity.class);
        // Mismatched entries that differ only in the last digit must be refused.
        enter(reset, "654321", "654322");
        assertEquals("两次输入密码不一致,请重新输入", Ui.toast());
        // Five characters are refused and six are accepted on the next attempt, so six is the
        // shortest password this screen takes.
        enter(reset, "65432", "65432");
        assertEquals("密码长度必须要大于6位", Ui.toast());
        enter(reset, "654321", "654321");
        Ui.await("the change", () -> "密码修改成功，请重新登录".equals(Ui.toast()));
        // Success must start the login screen and finish both the center screen and the reset
        // screen.
        assertEquals(RegisterActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing() && reset.isFinishing());

        RegisterActivity register = Ui.launch(RegisterActivity.class);
        // The phone number must survive the password change and be prefilled on the login screen.
        assertEquals("13800000001", Ui.text(register, R.id.edit_tellphone));
        LoginJobsTest.password(register, "123456", "654321");
    }

    /** The same version says it is the latest; a newer one asks for the install permission, then is offered, fetched and handed to the installer. */
    @Test
    public void updateCheck() throws Exception {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        RecyclerView list = center(main);
        // Row 3 shows the installed version. While the server publishes that same version,
        // clicking it must give the latest-version toast.
        assertEquals("当前版本：v1.0.0", ((TextView) row(list, 3).findViewById(R.id.tv_describe)).getText().toString());
        row(list, 3).performClick();
        Ui.await("the answer", () -> "已是最新版本".equals(Ui.toast()));

        // Publishes version code 2 with name 1.0.1, which the next check must treat as newer.
        TestServer.get().publish(2, "1.0.1");
        row(list, 3).performClick();
        // Without install permission the app asks for it first. Accepting must open the
        // unknown-sources settings page scoped to this package.
        Ui.await("the permission prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // With the permission granted, the same click now shows the offer dialog with the new
        // version's name and notes.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        row(list, 3).performClick();
        Ui.await("the offer", () -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v1.0.1", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        shadowOf(main).clearNextStartedActivities();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The installer is started from the application context, so it is read from the
        // application's shadow rather than from main's.
        Ui.await("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is read back through the content URI in the intent and must equal a fixed
        // byte sequence.
        byte[] apk = main.getContentResolver().openInputStream(install.getData()).readAllBytes();
        assertArrayEquals(Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA=="), apk);
    }

    /** Log out goes to the login screen, the next start too, and the server answers a screen left open with "-1", which leads to login. */
    @Test
    public void logoutEndsSession() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        RecyclerView list = center(main);
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_loginout).performClick();
        Ui.next(main, RegisterActivity.class);
        assertTrue(main.isFinishing());
        // The saved phone reads back as an empty string, not the default x, so logout writes an
        // empty value rather than removing the key.
        assertEquals("", PreferenceUtils.getPrefString(main, "phone", "x"));
        assertEquals(null, ACache.get(InitRetrofit.getmContext()).getAsString(Constant.SET_COOKIE));

        Ui.launch(RegisterActivity.class);
        shadowOf(main).clearNextStartedActivities();
        // The screen is built directly with no login, so its first load runs with no cookie
        // cached. It must then start the login screen.
        ChildrenTodayActivity open = Robolectric.buildActivity(ChildrenTodayActivity.class).setup().get();
        Ui.await("the login screen", () -> shadowOf(open).peekNextStartedActivity() != null);
        Ui.next(open, RegisterActivity.class);
    }

    /**
     * Used for every attempt in the reset test. Both fields get fresh values each time, the
     * password first and then the confirmation.
     */
    private static void enter(ResetPasswordActivity reset, String password, String again) {
        Ui.type(reset, R.id.reshet_password, password);
        Ui.type(reset, R.id.reshet_okpassword, again);
        Ui.click(reset, R.id.resetpassword_txt);
    }
}
