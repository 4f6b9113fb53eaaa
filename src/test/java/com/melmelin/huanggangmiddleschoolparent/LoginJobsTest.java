package com.melmelin.huanggangmiddleschoolparent;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.WebviewActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.PrivacyDialog;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ParentCenterFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.TeacherCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.idle;
import static java.nio.charset.StandardCharsets.UTF_8;
import static com.melmelin.huanggangmiddleschoolparent.Ui.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy notice, SMS code, code and password login, the first photos of a parent's children and of a teacher. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    @Before
    @After
    public void seed() {
        TestServer.fresh();
    }

    /** Exit closes the login screen and asks again next start; accept is kept; the links open the stand-in's pages. */
    @Test
    public void privacyNoticeAndLinks() throws Exception {
        RegisterActivity first = Ui.launch(RegisterActivity.class);
        Dialog notice = notice();
        notice.findViewById(R.id.btn_exit).performClick();
        assertFalse(notice.isShowing());
        assertTrue(first.isFinishing());

        RegisterActivity register = Ui.launch(RegisterActivity.class);
        notice = notice();
        TextView tips = notice.findViewById(R.id.tv_privacy_tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        String url = page(register, "示例学校用户协议");
        assertEquals(Constant.baseUrl + "userAgreement", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), UTF_8).contains("用户协议"));
        notice.findViewById(R.id.btn_enter).performClick();
        assertFalse(notice.isShowing());
        Ui.click(register, R.id.txt_mzsm);
        assertEquals(Constant.baseUrl + "disclaimer", page(register, "隐私政策"));

        Ui.launch(RegisterActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An empty phone and a phone the school does not know stop with a toast; a known one gets a code and the button counts down. */
    @Test
    public void smsCodeChecksAndCountdown() {
        RegisterActivity register = Ui.launch(RegisterActivity.class);
        Ui.type(register, R.id.edit_tellphone, "");
        Ui.click(register, R.id.tv_send_verification_code);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(register, R.id.edit_tellphone, "13700000000");
        Ui.click(register, R.id.tv_send_verification_code);
        Ui.await("the refusal", () -> "该手机号未注册".equals(Ui.toast()));

        Ui.type(register, R.id.edit_tellphone, "13900000001");
        Ui.click(register, R.id.tv_send_verification_code);
        Ui.await("the code", () -> "获取成功".equals(Ui.toast()));
        assertNotNull(TestServer.get().lastCode("13900000001"));
        TextView send = register.findViewById(R.id.tv_send_verification_code);
        assertEquals(" （60秒） ", send.getText().toString());
        assertFalse(send.isClickable());
        Ui.wait(61);
        assertEquals(" 重新获取 ", send.getText().toString());
        assertTrue(send.isClickable());
    }

    /** An empty and a wrong code are refused; the right one opens the teacher's tabs. */
    @Test
    public void codeLoginAsTeacher() {
        RegisterActivity register = codeSent("13800000001", Constant.TEACHER_TYPE);
        Ui.click(register, R.id.tv_next);
        assertEquals("请输入验证码", Ui.toast());
        Ui.type(register, R.id.edit_verification_code, "0000000");
        Ui.click(register, R.id.tv_next);
        Ui.await("the refusal", () -> "验证码错误".equals(Ui.toast()));

        MainActivity main = signIn(register, TestServer.get().lastCode("13800000001"));
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(5, tabs.getTabCount());
        assertEquals("考勤", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
    }

    /** The password mode shows its hint; an empty and a wrong password are refused; the right one logs in. */
    @Test
    public void passwordLogin() {
        RegisterActivity register = Ui.launch(RegisterActivity.class);
        Ui.type(register, R.id.edit_tellphone, "13900000001");
        Ui.click(register, R.id.txt_qie);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, register.findViewById(R.id.Relatvieall_password).getVisibility());
        Ui.click(register, R.id.tv_next);
        assertEquals("请输入密码", Ui.toast());
        MainActivity main = password(register, "654321", "123456");
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tab_main)).getTabCount());
    }

    /**
     * An unbound parent must give each child a photo; both are uploaded and bound, then the main screen opens.
     * An upload the server refuses (here: the session is gone) stops with its message; the next tap goes on.
     */
    @Test
    public void parentBindsChildrensPhotos() throws Exception {
        RegisterActivity register = firstLogin("13900000002", Constant.PARENT_TYPE);
        RecyclerView rows = register.findViewById(R.id.recyclerview);
        assertEquals("赵一凡", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("赵二凡", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());
        Ui.click(register, R.id.tv_finish);
        assertEquals("请添加照片", Ui.toast());
        pickPhoto(register, row(rows, 0));
        pickPhoto(register, row(rows, 1));
        assertEquals("重新选择", ((TextView) row(rows, 1).findViewById(R.id.tv_photo)).getText().toString());

        ACache cache = ACache.get(register);
        String session = cache.getAsString(Constant.SET_COOKIE);
        cache.clear();
        Ui.click(register, R.id.tv_finish);
        Ui.await("the refusal", () -> "请先登录".equals(Ui.toast()));
        cache.put(Constant.SET_COOKIE, session, 86400);
        Ui.click(register, R.id.tv_finish);
        Ui.await("the third step", () -> register.findViewById(R.id.tv_home) != null);
        assertTrue(server("students", "S3").get("photo").getAsString().startsWith("/upload/"));
        assertTrue(server("students", "S4").get("photo").getAsString().startsWith("/upload/"));
        assertEquals("1", server("users", "P2").get("status").getAsString());
        Ui.click(register, R.id.tv_home);
        Ui.next(register, MainActivity.class);
    }

    /** An unbound teacher gives one own photo; it is uploaded and bound. */
    @Test
    public void teacherBindsOwnPhoto() throws Exception {
        RegisterActivity register = firstLogin("13800000002", Constant.TEACHER_TYPE);
        RecyclerView rows = register.findViewById(R.id.recyclerview);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李老师", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        Ui.click(register, R.id.tv_finish);
        assertEquals("请添加照片", Ui.toast());
        pickPhoto(register, row(rows, 0));
        Ui.click(register, R.id.tv_finish);
        Ui.await("the third step", () -> register.findViewById(R.id.tv_home) != null);
        assertTrue(server("users", "T2").get("photo").getAsString().startsWith("/upload/"));
        assertEquals("1", server("users", "T2").get("status").getAsString());
    }

    // ---- helpers, also used by AccountJobsTest

    static Dialog notice() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        return d;
    }

    /** The web page screen the activity opened: checks its title, returns the address it loads. */
    static String page(Activity from, String title) {
        WebviewActivity page = Ui.next(from, WebviewActivity.class);
        assertEquals(title, Ui.text(page, R.id.tv_main_title));
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The login screen with an SMS code asked for this phone and account kind. */
    static RegisterActivity codeSent(String phone, int type) {
        RegisterActivity register = Ui.launch(RegisterActivity.class);
        Ui.click(register, type == Constant.PARENT_TYPE ? R.id.tv_parent : R.id.tv_teacher);
        Ui.type(register, R.id.edit_tellphone, phone);
        Ui.click(register, R.id.tv_send_verification_code);
        Ui.await("the SMS code", () -> TestServer.get().lastCode(phone) != null && "获取成功".equals(Ui.toast()));
        return register;
    }

    static MainActivity signIn(RegisterActivity register, String code) {
        Ui.type(register, R.id.edit_verification_code, code);
        shadowOf(register).clearNextStartedActivities();
        Ui.click(register, R.id.tv_next);
        Ui.await("the main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        return Ui.next(register, MainActivity.class);
    }

    /** Password login on the login screen (phone typed or pre-filled): the wrong password is refused, the right one opens the main screen. */
    static MainActivity password(RegisterActivity register, String wrong, String right) {
        if (register.findViewById(R.id.Relatvieall_password).getVisibility() != View.VISIBLE) Ui.click(register, R.id.txt_qie);
        Ui.type(register, R.id.tv_verification_passwordedtxt, wrong);
        Ui.click(register, R.id.tv_next);
        Ui.await("the refusal", () -> "密码错误".equals(Ui.toast()));
        Ui.type(register, R.id.tv_verification_passwordedtxt, right);
        shadowOf(register).clearNextStartedActivities();
        Ui.click(register, R.id.tv_next);
        Ui.await("the main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        return Ui.next(register, MainActivity.class);
    }

    static RegisterActivity firstLogin(String phone, int type) {
        RegisterActivity register = codeSent(phone, type);
        Ui.type(register, R.id.edit_verification_code, TestServer.get().lastCode(phone));
        Ui.click(register, R.id.tv_next);
        Ui.await("the photo step", () -> register.findViewById(R.id.tv_finish) != null);
        return register;
    }

    /** Taps a photo row, chooses the gallery and returns a picture from it. */
    static void pickPhoto(Activity a, View row) throws Exception {
        row.performClick();
        idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        byText(sheet, "从相册中选择").performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Ui.answerPicker(a, pick.intent);
    }

    /** The list's row at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.wait(1);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Selects the main screen's last tab (我的) and returns its list of rows. */
    static RecyclerView center(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Ui.wait(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ParentCenterFragment || f instanceof TeacherCenterFragment) return f.getView().findViewById(R.id.recyclerview);
        throw new AssertionError("no center tab");
    }


    /** A row of a server table by id. */
    static JsonObject server(String table, String id) {
        for (JsonElement e : JsonParser.parseString(TestServer.get().dump(table)).getAsJsonArray())
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no " + id + " in " + table);
    }
}
