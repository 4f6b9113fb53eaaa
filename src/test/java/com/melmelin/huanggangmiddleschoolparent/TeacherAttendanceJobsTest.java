/*
 * Drives the teacher side under Robolectric on a 360x800dp screen against a test server reset
 * before each test. It covers the class's daily attendance and its status filters, pushing
 * messages to the parents of abnormal clock-ins, the teacher's own clock-ins, leave requests with
 * pictures, leave records, monthly statistics, the attendance calendar and exception declarations.
 * The helpers at the end chain the navigation (login, then the day or statistics screen, then the
 * calendar) and answer the action sheets, the gallery, the camera and touches on calendar cells.
 * The calendar helpers locate a day's cell from the month page's size, assuming a Sunday-first
 * grid of six rows, and read a pixel of the drawn page to check a day's mark. Tests that stop the
 * server restore it in a finally block so their remaining steps and later tests find it running.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.haibin.calendarview.CalendarView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.*;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ClassManagementAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.LocalDate;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.first;
import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static com.melmelin.huanggangmiddleschoolparent.TeacherWorkJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The class's attendance, messages to parents, and the teacher's own attendance and leave. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TeacherAttendanceJobsTest {

    @Before
    public void seed() {
        // A fresh server per test matters here because several tests change clock records and
        // leaves.
        TestServer.fresh();
    }

    @Test
    public void showsTodaysClassAttendanceFilteredByStatus() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_day);
        // The started intent is built with an explicit controller and kept in screen so the test
        // can later drive the screen's pause, stop and destroy.
        ActivityController<StudentWorkAbnormalActivity> screen = Robolectric.buildActivity(StudentWorkAbnormalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        StudentWorkAbnormalActivity day = screen.get();
        View list = page(day, ClassMangementFragment.class);
        // The total of 3 covers every seeded student of the class, so the list has finished
        // loading.
        Ui.await("the class's clock-ins", () -> find(list, "王小明") != null && "3".equals(text(list, R.id.tv_total_number)));
        // One normal, two abnormal and none on leave among the three students.
        assertEquals("高一(1)班 1 2 0", text(list, R.id.tv_grade_class) + " " + text(list, R.id.tv_normal_number) + " "
                + text(list, R.id.tv_abnormal_number) + " " + text(list, R.id.tv_leave_number));
        assertEquals("正常", text(row(find(list, "王小明")), R.id.tv_work_state));
        assertEquals("迟到", text(row(find(list, "赵一凡")), R.id.tv_work_state));
        // A student with no clock-in shows a placeholder instead of a time.
        assertEquals("- -:- -", text(row(find(list, "陈思远")), R.id.tv_push_time));
        // A row recycled for a student without a remark shows no time.
        View recycled = HomeJobsTest.recycled(new ClassManagementAdapter(R.layout.item_class_mangement, HomeJobsTest.beans("[{studentName: '王小明', time: '2024-05-06 07:18:20', remark: '', status: '1'},"
                + " {studentName: '李四', status: '1'}]", ClassManagementEntity[].class)), day, 0, 1);
        // The second row has neither a time nor a remark, so the text left over from the first
        // binding must be cleared.
        assertEquals("", text(recycled, R.id.tv_push_time));

        // The abnormal filter hides the normal student and keeps both abnormal ones.
        tap(list, "异常");
        Ui.await("the abnormal ones", () -> find(list, "王小明") == null);
        assertNotNull(find(list, "赵一凡"));
        assertNotNull(find(list, "陈思远"));
        tap(list, "正常");
        Ui.await("the normal ones", () -> find(list, "王小明") != null && find(list, "赵一凡") == null);
        tap(list, "请假");
        // No seeded student is on leave, so the leave filter empties the list.
        Ui.await("nobody on leave", () -> find(list, "王小明") == null && find(list, "赵一凡") == null);

        // The fragment is taken before the screen is destroyed, because afterwards it can no
        // longer be looked up.
        ClassMangementFragment closed = fragment(day, ClassMangementFragment.class);
        screen.pause().stop().destroy();
        // After destroy the fragment must have left the EventBus; otherwise a later refresh event
        // would reach a dead page.
        assertFalse("the closed page still takes the bus's refreshes", EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void sendsAQuickReplyToTheParentsOfAChosenStudent() {
        StudentWorkAbnormalActivity day = abnormal();
        View list = page(day, AbnormalMessageFragment.class);
        // Selecting one row means the push covers only that student's clock-in.
        row(find(list, "赵一凡")).findViewById(R.id.iv_selector).performClick();
        tap(day, "推送消息");
        PushMessageActivity push = Ui.next(day, PushMessageActivity.class);
        // The quick replies load from the server. If the picker opens before all three arrive, it
        // is cancelled and reopened on the next poll, so the choice below sees the full list.
        Ui.await("the quick replies", () -> {
            Ui.click(push, R.id.rl_quick_reply);
            boolean shown = first(push, NumberPicker.class).getDisplayedValues().length == 3;
            if (!shown) tap(push, "取消");
            return shown;
        });
        Ui.choose(push, "您的孩子今天迟到了，请注意按时到校。");
        // The push screen closes only after a successful send, which makes finishing the signal to
        // wait on.
        Ui.await("the message sent", () -> push.isFinishing());
        assertEquals("发送成功", Ui.toast());
        // The handled clock record K3 gets status 3 and the pushed text, and a type-1 message is
        // stored for that student's parent P2.
        assertTrue(TestServer.get().dump("clocks").matches(".*\"id\":\"K3\",[^}]*\"status\":\"3\",[^}]*\"push\":\"您的孩子今天迟到了，请注意按时到校。\".*"));
        assertTrue(TestServer.get().dump("messages").contains("\"parentId\":\"P2\",\"type\":\"1\",\"content\":\"您的孩子今天迟到了，请注意按时到校。\""));
        // The handled record leaves the abnormal list, while the unselected one stays.
        Ui.await("the list without the handled one", () -> find(list, "赵一凡") == null && find(list, "陈思远") != null);

        row(find(list, "陈思远")).findViewById(R.id.iv_selector).performClick();
        tap(day, "推送消息");
        PushMessageActivity again = Ui.next(day, PushMessageActivity.class);
        Ui.type(again, R.id.edit_content, "请家长留意孩子到校情况");
        TestServer.get().stop(); // a send that fails says so, and the screen stays
        try {
            Ui.click(again, R.id.tv_right);
            // Any notice other than success counts as the failure being reported.
            Ui.await("the failure shown", () -> !"发送成功".equals(Ui.toast()));
            assertFalse(again.isFinishing());
        } finally {
            // Restarting the server even if the checks fail keeps later tests from meeting a
            // stopped server.
            TestServer.fresh();
        }
    }

    @Test
    public void checksTheChoiceAndTheTextThenSendsATypedMessageToAll() {
        StudentWorkAbnormalActivity day = abnormal();
        tap(day, "推送消息");
        // Pushing with no student selected is refused with a notice before any screen opens.
        assertEquals("请选择需要处理的学生", Ui.toast());
        Ui.click(day, R.id.tv_all_selector);
        tap(day, "推送消息");
        PushMessageActivity push = Ui.next(day, PushMessageActivity.class);
        // The intent extra named "date" carries the selected clock ids joined by commas, in list
        // order.
        assertEquals("K3,K5", push.getIntent().getStringExtra("date"));
        Ui.click(push, R.id.tv_right);
        // An empty text is refused locally, so the screen stays open.
        assertEquals("请输入回复内容", Ui.toast());
        Ui.type(push, R.id.edit_content, "请家长留意孩子到校情况");
        Ui.click(push, R.id.tv_right);
        Ui.await("the message sent", () -> push.isFinishing());
        // Each selected record must carry status 3 and the typed text.
        for (String k : new String[]{"K3", "K5"})
            assertTrue(TestServer.get().dump("clocks").matches(".*\"id\":\"" + k + "\",[^}]*\"status\":\"3\",[^}]*\"push\":\"请家长留意孩子到校情况\".*"));
        assertTrue(TestServer.get().dump("messages").contains("\"parentId\":\"P2\",\"type\":\"1\",\"content\":\"请家长留意孩子到校情况\""));
    }

    @Test
    public void showsTheTeachersOwnClockInsToday() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        View work = page(main, WorkFragment_t.class);
        // The morning row's label shows the whole list has loaded.
        Ui.await("today's clock-ins", () -> find(work, "上午上班时间: 07:30") != null);
        View am = row(find(work, "上午上班时间: 07:30")), pm = row(find(work, "下午下班时间: 17:30"));
        assertEquals("打卡时间: 07:21 正常 行政楼", text(am, R.id.tv_am_clock_time) + " " + text(am, R.id.tv_clock_type) + " " + text(am, R.id.tv_place));
        assertEquals("缺卡", text(pm, R.id.tv_clock_type));
        // The clocked-in row, recycled for the missed clock-in, shows no clock time.
        RecyclerView rows = (RecyclerView) am.getParent();
        // Binds the two real adapter positions into one holder to check that the missed clock-in
        // clears the clock time of the row bound before it.
        View recycled = HomeJobsTest.recycled(rows.getAdapter(), main, rows.getChildAdapterPosition(am), rows.getChildAdapterPosition(pm));
        assertEquals("", text(recycled, R.id.tv_am_clock_time));
    }

    @Test
    public void asksForALeaveWithAPicture() throws IOException {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_leave);
        LeaveActivity leave = Ui.next(main, LeaveActivity.class);
        Ui.click(leave, R.id.tv_commit);
        // Committing before any time is chosen is refused with a notice.
        assertEquals("请选择请假时间", Ui.toast());
        // Picks the leave kind that the server later stores as reason 0.
        Ui.click(leave, R.id.rl_compassionate_leave);
        // Dates in the next year keep the leave in the future, whatever today is.
        int y = LocalDate.now().getYear() + 1;
        Ui.click(leave, R.id.tv_start_time);
        // Sets the start to March 1 at 08:00 of that year, and the next call sets the end to March
        // 3 at 17:30.
        Ui.time(leave, 0, y, 3, 1, 8, 0);
        Ui.click(leave, R.id.tv_end_time);
        Ui.time(leave, 0, y, 3, 3, 17, 30);
        Ui.click(leave, R.id.tv_start_time); // a start changed after the end changes the duration
        Ui.time(leave, 0, y, 3, 2, 8, 0);
        // From 03-02 08:00 to 03-03 17:30 is 33.5 hours. The 1.4 shown is consistent with 33.5 /
        // 24 = 1.396 rounded to one place.
        assertEquals(y + "-03-02 08:00 1.4", Ui.text(leave, R.id.tv_start_time) + " " + Ui.text(leave, R.id.tv_duration));
        Ui.type(leave, R.id.edit_remarks, "参加教研活动");
        // Before any picture is added, the list holds only the add tile.
        Ui.await("the add tile", () -> ((ViewGroup) leave.findViewById(R.id.recyclerview)).getChildCount() == 1);
        ((ViewGroup) leave.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Chooses the album entry of the sheet the add tile opened, and answers the picker.
        pickFrom(leave, "从相册中选择");
        // The picked picture plus the add tile make two children.
        Ui.await("the picture", () -> ((ViewGroup) leave.findViewById(R.id.recyclerview)).getChildCount() == 2);
        ((ViewGroup) leave.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        shoot(leave); // a photo taken after picking one adds to it
        // The camera photo joins the picked picture instead of replacing it: two pictures plus the
        // add tile.
        Ui.await("the picture and the photo", () -> ((ViewGroup) leave.findViewById(R.id.recyclerview)).getChildCount() == 3);
        leave.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the button takes taps again; the first upload has not answered
        Ui.click(leave, R.id.tv_commit); // a second tap while the first uploads restarts them: one leave goes out
        Ui.await("the leave sent", () -> leave.isFinishing());
        assertEquals("发布成功", Ui.toast());
        // The stored leave has full second-precision times, the 1.4 duration, reason 0, the
        // remark, uploaded picture paths and the teacher's id.
        assertTrue(TestServer.get().dump("leaves").matches(".*\"startTime\":\"" + y + "-03-02 08:00:00\",\"endTime\":\"" + y
                + "-03-03 17:30:00\",\"totalTime\":\"1.4\",\"reason\":0,\"remarks\":\"参加教研活动\",[^}]*\"picture\":\"/upload/[^}]*\"teacherId\":\"T1\".*"));
        // (?s) lets the pattern cross line breaks. It captures the picture field of the leave
        // carrying this remark, a comma-separated list of upload paths.
        String[] sent = TestServer.get().dump("leaves").replaceAll("(?s).*\"remarks\":\"参加教研活动\",[^}]*\"picture\":\"([^\"]*)\".*", "$1").split(",");
        assertEquals(2, sent.length);
        // The camera answer is three bytes (see shoot), so the second path must belong to a stored
        // file of size 3.
        assertTrue("the camera's photo goes out second", TestServer.get().dump("files").matches(".*\"path\":\"" + sent[1] + "\",[^}]*\"size\":3,.*"));
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of occurrences: one occurrence gives two parts.
        assertEquals(1, TestServer.get().dump("leaves").split("参加教研活动", -1).length - 1);
    }

    @Test
    public void showsOwnLeaveRecordsAndARejectedOnesReply() throws IOException {
        // This teacher has no face photo yet, so login goes through the photo step.
        MainActivity main = loginWithPhoto("13800000002");
        Ui.click(main, R.id.rl_leave);
        LeaveActivity leave = Ui.next(main, LeaveActivity.class);
        Ui.click(leave, R.id.tv_right);
        LeaveRecordTeacherActivity records = Ui.next(leave, LeaveRecordTeacherActivity.class);
        // Yesterday at 07:30, formatted the way the record list shows it.
        String start = DateUtils.getDateStringFormatM(LocalDate.now().minusDays(1) + " 07:30:00");
        Ui.await("the records", () -> find(records, start) != null);
        row(find(records, start)).performClick();
        LeaveContentActivity rejected = Ui.next(records, LeaveContentActivity.class);
        // The rejected leave shows the teacher's name, the leave kind and the reviewer's reply
        // under its label.
        assertEquals("姓名 李老师 事假 回复 请补交培训通知", Ui.text(rejected, R.id.tv_child_name) + " " + Ui.text(rejected, R.id.tv_name) + " "
                + Ui.text(rejected, R.id.tv_leave_reason) + " " + Ui.text(rejected, R.id.tv_teacher_reply_hint) + " " + Ui.text(rejected, R.id.tv_teacher_reply));
    }

    @Test
    public void showsTheTeachersAttendanceStatistics() {
        WorkTotalActivity total = total();
        // On the first of a month, yesterday falls in the previous month, so yesterday's late
        // clock-in does not count toward this month.
        boolean first = LocalDate.now().getDayOfMonth() == 1;
        // substring(0, 7) of the ISO date gives the year and month, e.g. 2024-05.
        assertEquals("张老师 语文教师 " + LocalDate.now().toString().substring(0, 7), Ui.text(total, R.id.tv_name) + " "
                + Ui.text(total, R.id.tv_address) + " " + Ui.text(total, R.id.tv_date));
        // Two attendances and one late normally, or one and zero on the first of the month.
        assertEquals((first ? 1 : 2) + " 次", text(row(find(total, "出勤")), R.id.tv_time));
        assertEquals((first ? 0 : 1) + " 次", text(row(find(total, "迟到")), R.id.tv_time));
        assertEquals("1 次", text(row(find(total, "缺卡")), R.id.tv_time));
        assertEquals("0 次", text(row(find(total, "早退")), R.id.tv_time));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheCalendarMarksAndADaysClockIns() {
        Work_tActivity calendar = calendar();
        assertEquals("张老师", Ui.text(calendar, R.id.tv_name));
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        CalendarView days = calendar.findViewById(R.id.calendar_view);
        // The marks load after the month page is drawn, so the colour is polled until it appears.
        Ui.await("today's orange mark", () -> markColor(days, today) == 0xFFFAA647);
        tapDay(days, yesterday);
        // Tapping a day shows its date before its records arrive.
        assertEquals(yesterday.toString(), Ui.text(calendar, R.id.tv_date));
        Ui.await("yesterday's clock-ins", () -> find(calendar, "打卡时间 07:41 上班时间（07:30）") != null);
        // Yesterday's 07:41 clock-in is after 07:30, so it is marked late.
        assertEquals("迟到", text(row(find(calendar, "打卡时间 07:41 上班时间（07:30）")), R.id.tv_clock_type_am));
        assertNotNull(find(calendar, "打卡时间 17:35 下班时间（17:30）"));
        TestServer.get().stop(); // a day whose request fails shows none of the day before's records
        try {
            tapDay(days, today);
            assertEquals(today.toString(), Ui.text(calendar, R.id.tv_date));
            // The failed request for today must also clear the list, so yesterday's records are
            // gone.
            assertNull(find(calendar, "打卡时间 07:41 上班时间（07:30）"));
        } finally {
            TestServer.fresh();
        }
    }

    @Test
    public void declaresAnExceptionForAChosenClockIn() {
        Work_tActivity calendar = calendar();
        Ui.click(calendar, R.id.tv_abnormal_apply);
        AbnormalApplyActivity none = Ui.next(calendar, AbnormalApplyActivity.class);
        Ui.click(none, R.id.tv_commit);
        // Declaring with no clock record chosen is refused, and the screen stays open.
        Ui.await("the refusal", () -> "请选择要申报的打卡记录".equals(Ui.toast()));
        assertFalse(none.isFinishing());
        // Closes the refused screen so the calendar is on top again for the next step.
        none.finish();

        // Selecting today's morning record gives the declaration a record and a date.
        row(find(calendar, "打卡时间 07:21 上班时间（07:30）")).performClick();
        Ui.click(calendar, R.id.tv_abnormal_apply);
        AbnormalApplyActivity apply = Ui.next(calendar, AbnormalApplyActivity.class);
        // The declaration shows the chosen record's date, today.
        assertEquals(LocalDate.now().toString(), Ui.text(apply, R.id.tv_abnormal_time));
        Ui.type(apply, R.id.edit_remarks, "人脸识别失败，实际07:15到岗");
        Ui.click(apply, R.id.tv_commit);
        Ui.await("the declaration", () -> apply.isFinishing());
        assertEquals("申报成功", Ui.toast());
        // The text is stored as the exception of clock record TC1.
        assertTrue(TestServer.get().dump("tclocks").matches(".*\"id\":\"TC1\",[^}]*\"exception\":\"人脸识别失败，实际07:15到岗\".*"));
    }

    // ---- helpers

    private static StudentWorkAbnormalActivity abnormal() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_day);
        StudentWorkAbnormalActivity day = Ui.next(main, StudentWorkAbnormalActivity.class);
        ((ViewPager) day.findViewById(R.id.viewpager)).setCurrentItem(1);
        View list = page(day, AbnormalMessageFragment.class);
        Ui.await("the abnormal clock-ins", () -> find(list, "赵一凡") != null && find(list, "陈思远") != null);
        // The normal student must not be on the abnormal page.
        assertNull(find(list, "王小明"));
        return day;
    }

    private static WorkTotalActivity total() {
        MainActivity main = Ui.login(T1, Constant.TEACHER_TYPE);
        Ui.click(main, R.id.rl_total);
        WorkTotalActivity total = Ui.next(main, WorkTotalActivity.class);
        // The name arrives from the server, so it signals that the statistics have loaded.
        Ui.await("the statistics", () -> "张老师".equals(Ui.text(total, R.id.tv_name)));
        return total;
    }

    private static Work_tActivity calendar() {
        WorkTotalActivity total = total();
        tap(total, "考勤日历");
        Work_tActivity calendar = Ui.next(total, Work_tActivity.class);
        // Waits for today's morning record, so callers start from a loaded calendar.
        Ui.await("today's clock-ins", () -> find(calendar, "打卡时间 07:21 上班时间（07:30）") != null);
        return calendar;
    }

    /** Chooses the action-sheet entry that opens the picker, and answers the picker. */
    private static void pickFrom(Activity a, String entry) throws IOException {
        // Lets the pending tap open its action sheet before the latest dialog is searched.
        Ui.idle();
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        assertNotNull("no entry " + entry, v);
        pick(a, v);
    }

    /** Chooses 拍照 on the open action sheet and answers the camera with a picture where the app asked for it. */
    private static void shoot(Activity a) {
        // Granting the camera first means the entry opens the camera instead of asking for
        // permission.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Ui.idle();
        // The camera intent carries the output URI where the app expects the photo.
        Intent camera = shadowOf(a).getNextStartedActivity();
        // Serves three bytes at that URI, so reading the photo yields a 3-byte file.
        shadowOf(a.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Returns RESULT_OK to the app as the camera's answer.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Ui.idle();
    }

    /** The shown month page of the calendar, moved first to the day's month. */
    private static View month(CalendarView calendar, LocalDate day) {
        ViewPager months = first(calendar, ViewPager.class);
        // Counts months from January 1900, the item the pager is taken to start at. For May 2024:
        // (2024 - 1900) * 12 + 5 - 1 = 1492.
        int item = (day.getYear() - 1900) * 12 + day.getMonthValue() - 1;
        if (months.getCurrentItem() != item) { // a new month loads its marks and its first day: let those answers come first
            // Jumps without smooth scrolling, so the page is in place at once.
            months.setCurrentItem(item, false);
            long t = System.currentTimeMillis();
            // Waits a fixed second of wall time rather than a condition, since nothing visible
            // marks those answers as done.
            Ui.await("the month's first answers", () -> System.currentTimeMillis() - t > 1000);
        }
        // The shown page is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < months.getChildCount(); i++) if (months.getChildAt(i).getLeft() == months.getScrollX()) return months.getChildAt(i);
        throw new AssertionError("no month page");
    }

    /** {centre x, centre y, circle radius} of the day's cell. */
    private static float[] cell(View month, LocalDate day) {
        // Cell index = weekday of the 1st (Sunday 0 to Saturday 6) plus the day minus one. A month
        // starting on Wednesday puts day 10 at 3 + 9 = 12: column 5, row 1.
        int c = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // The page is split into 7 columns and 6 rows.
        float cw = month.getWidth() / 7f, ch = month.getHeight() / 6f;
        // The circle radius is 0.42 of the smaller cell side, so it stays inside non-square cells.
        return new float[]{(c % 7 + 0.5f) * cw, (c / 7 + 0.5f) * ch, Math.min(cw, ch) * 0.42f};
    }

    /** The colour drawn low in the day's mark. */
    private static int markColor(CalendarView calendar, LocalDate day) {
        View month = month(calendar, day);
        float[] c = cell(month, day);
        float dp = month.getResources().getDisplayMetrics().density;
        Bitmap b = Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(b));
        // Samples right of centre by 0.75 of the radius, at 0.75 of the radius above centre moved
        // down by 6.5dp, where the mark is drawn.
        return b.getPixel((int) (c[0] + c[2] * 0.75f), (int) (c[1] - c[2] * 0.75f + 6.5f * dp));
    }

    /** Touches the day's cell in the calendar. */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        View month = month(calendar, day);
        float[] c = cell(month, day);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        // A down and then an up at the same point 50 ms apart form a tap on the cell. The idle
        // afterwards lets the click handlers run.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0));
        Ui.idle();
    }

    /** Logs in a teacher who has no face photo yet: the photo step comes first, then the main screen. */
    static MainActivity loginWithPhoto(String phone) throws IOException {
        RegisterActivity register = Ui.launch(RegisterActivity.class);
        Ui.click(register, R.id.tv_teacher);
        // Enters the phone after choosing the teacher role, so the code request is for a teacher
        // account.
        Ui.type(register, R.id.edit_tellphone, phone);
        Ui.click(register, R.id.tv_send_verification_code);
        // Waits until the server has recorded a code for this phone and the success notice has
        // appeared.
        Ui.await("the SMS code", () -> TestServer.get().lastCode(phone) != null && "获取成功".equals(Ui.toast()));
        Ui.type(register, R.id.edit_verification_code, TestServer.get().lastCode(phone));
        Ui.click(register, R.id.tv_next);
        // The photo step is reached when its finish button exists and the teacher's name is
        // listed.
        Ui.await("the photo step", () -> register.findViewById(R.id.tv_finish) != null && find(register, "李老师") != null);
        row(find(register, "李老师")).performClick();
        pickFrom(register, "从相册中选择");
        Ui.click(register, R.id.tv_finish);
        // Finishing the photo step leads to a last step whose button opens the main screen.
        Ui.await("the last step", () -> register.findViewById(R.id.tv_home) != null);
        Ui.click(register, R.id.tv_home);
        return Ui.next(register, MainActivity.class);
    }
}
