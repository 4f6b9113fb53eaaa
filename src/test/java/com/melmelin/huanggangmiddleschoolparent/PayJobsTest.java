/*
 * Robolectric tests for a parent's account header, the pay screen and payment records, run against
 * the test server. Tests log in, open the 我的 tab through center() and move on from its header to
 * the pay or records screens; payScreen() waits until four plan rows exist before a test starts.
 * Orders reaching the server are read back with orders(), filtered by their payType channel, and
 * no payment here ever completes. Navigation, row lookup and picker helpers are imported from
 * ParentLeaveJobsTest.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PayActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PayRecordActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ParentCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import schoolserver.TestServer;

import static com.melmelin.huanggangmiddleschoolparent.Ui.text;
import static com.melmelin.huanggangmiddleschoolparent.Ui.byText;
import static com.melmelin.huanggangmiddleschoolparent.ParentLeaveJobsTest.dialog;
import static com.melmelin.huanggangmiddleschoolparent.ParentLeaveJobsTest.item;
import static com.melmelin.huanggangmiddleschoolparent.ParentLeaveJobsTest.pick;
import static com.melmelin.huanggangmiddleschoolparent.ParentLeaveJobsTest.tab;
import static com.melmelin.huanggangmiddleschoolparent.ParentLeaveJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A parent's account (children, remaining days), paying for the service (always unpaid here) and the payment records. */
@RunWith(AppTestRunner.class)
public class PayJobsTest {

    @Before
    public void seed() {
        // The order counts below rely on the state fresh() sets up, including one ALIPAY order
        // already present.
        TestServer.fresh();
    }

    /** The account shows phone, first child, remaining days, class; the picker switches the child (negative days show 0). */
    @Test
    public void accountShowsAndSwitchesChild() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        View header = center(main);
        // The header shows the first child's remaining days and class as soon as the account has
        // loaded.
        assertEquals("Hi , 13900000001", text(header, R.id.tv_phone));
        assertEquals("40", text(header, R.id.tv_time));
        assertEquals("高一(1)班", text(header, R.id.tv_class));

        // Wheel 0 set to 1 selects the second child in the chooser.
        pick(main, header.findViewById(R.id.tv_name), 0, 1);
        assertEquals("王小红", text(header, R.id.tv_name));
        // This child's remaining days are negative on the server and the header shows them as 0.
        assertEquals("0", text(header, R.id.tv_time));
        assertEquals("高一(2)班", text(header, R.id.tv_class));
    }

    /** The plans come from the server; the chosen plan's order is recorded and handed to WeChat, which answers nothing: unpaid. */
    @Test
    public void weChatOrderIsRecordedUnpaid() {
        PayActivity pay = payScreen();
        RecyclerView plans = pay.findViewById(R.id.recyclerview);
        // Row 0 of the plan list is the child's header; plan rows follow, so the third plan row is
        // position 2.
        assertEquals("王小明", text(item(plans, 0), R.id.tv_name));
        assertEquals("剩余天数:40", text(item(plans, 0), R.id.tv_time));
        assertEquals("一学期", text(item(plans, 2), R.id.item_pay_time));
        assertEquals("￥:90.0", text(item(plans, 2), R.id.item_pay_money));

        // Tapping plan row 2 selects it before submitting, which is why the order carries V2 and
        // its price.
        tap(item(plans, 2));
        tap(byText(item(plans, 3), "提交订单"));
        View sheet = dialog();
        assertEquals("￥ 90.0", text(sheet, R.id.tv_money));
        assertEquals("一学期", text(sheet, R.id.tv_msg_product));
        // WX is the channel checked by default when the payment sheet opens.
        assertTrue(((CheckBox) sheet.findViewById(R.id.wecat_radio)).isChecked());
        tap(sheet.findViewById(R.id.tv_pay));
        Ui.await("the order", () -> orders("WX").size() == 1);
        JsonObject o = orders("WX").get(0);
        assertEquals("V2", o.get("dataId").getAsString());
        // The plan shown as 90.0 is stored as 9000, a hundred times the shown amount.
        assertEquals("9000", o.get("payMoney").getAsString());
        // Status 0 is the unpaid state; the order is recorded before the payment channel is asked.
        assertEquals("0", o.get("status").getAsString());
        // After a pause the screen must still be open and show no success toast, since the WX
        // channel never answered.
        Ui.wait(2);
        assertFalse(pay.isFinishing());
        assertNotEquals("支付成功", Ui.toast());
    }

    /** The payment's unpaid answer: Alipay's SDK answers without 9000, the screen says the payment failed and the order stays unpaid. */
    @Test
    public void alipayAnswersUnpaid() {
        PayActivity pay = payScreen();
        RecyclerView plans = pay.findViewById(R.id.recyclerview);
        // No plan row is tapped, so the submitted order carries V1, as checked below.
        tap(byText(item(plans, 3), "提交订单"));
        View sheet = dialog();
        // Tapping the ALIPAY row switches the sheet's checked box to ALIPAY.
        tap(sheet.findViewById(R.id.lineart_paycat));
        assertTrue(((CheckBox) sheet.findViewById(R.id.aipay_radio)).isChecked());
        tap(sheet.findViewById(R.id.tv_pay));
        Ui.await("Alipay's answer", () -> "支付失败".equals(Ui.toast()));
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败", shadowOf(answer).getMessage().toString());
        // Two ALIPAY orders: the one already on the server at index 0 and the new one at index 1.
        assertEquals(2, orders("ALIPAY").size());
        JsonObject o = orders("ALIPAY").get(1);
        assertEquals("V1", o.get("dataId").getAsString());
        assertEquals("0", o.get("status").getAsString());
        assertFalse(pay.isFinishing());
    }

    /** Paying when the plans could not load: 提交订单 has nothing to submit; the closed screen leaves the EventBus. */
    @Test
    public void submitWithoutPlansThenClose() {
        // With the server stopped the plans never load, so the list holds no plan rows.
        TestServer.get().stop();
        try {
            ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class).setup();
            RecyclerView plans = screen.get().findViewById(R.id.recyclerview);
            // With no plans the submit button sits at position 1 instead of 3; tapping it must not
            // crash or create an order.
            tap(byText(item(plans, 1), "提交订单"));
            assertTrue(EventBus.getDefault().isRegistered(screen.get()));
            // The screen is walked through pause, stop and destroy so its EventBus registration is
            // checked after a real close.
            screen.pause().stop().destroy();
            assertFalse("the closed screen is still on the EventBus", EventBus.getDefault().isRegistered(screen.get()));
        } finally {
            // The server is restored even when an assertion fails, so later tests in the run do
            // not start without it.
            TestServer.fresh();
        }
    }

    /** The records list the parent's orders (amount, goods, channel); a row opens the pay screen. */
    @Test
    public void payRecordsListOrders() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        // The header is row 0 of the centre menu list; its parent is that list, and row 1 opens
        // the payment records.
        RecyclerView menu = (RecyclerView) center(main).getParent();
        tap(item(menu, 1));
        PayRecordActivity records = Ui.next(main, PayRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // One record is expected: the seeded ALIPAY order of 10.0 for the one-month plan.
        Ui.await("the records", () -> list.getAdapter().getItemCount() == 1 && item(list, 0) != null);
        View row = item(list, 0);
        assertEquals("￥10.0", text(row, R.id.tv_charge));
        assertEquals("一个月", text(row, R.id.tv_money));
        assertEquals("支付宝", text(row, R.id.tv_model));
        assertTrue(text(row, R.id.tv_timedata).endsWith(" 09:30"));

        tap(row);
        // The row starts PayActivity with the child's name as the tv_name extra; the intent is
        // inspected rather than the screen opened.
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王小明", next.getStringExtra("tv_name"));
    }

    /** The 我的 tab's header, once the account has loaded. */
    private static View center(MainActivity main) {
        // Tab position 4 holds ParentCenterFragment; its header is row 0 of its list.
        RecyclerView list = tab(main, 4, ParentCenterFragment.class).getView().findViewById(R.id.recyclerview);
        // The wait ends only once the header shows the first child's name, so callers read loaded
        // values.
        Ui.await("the account", () -> item(list, 0) != null && "王小明".equals(text(item(list, 0), R.id.tv_name)));
        return item(list, 0);
    }

    /** The pay screen opened from 续费, with the plans loaded. */
    private static PayActivity payScreen() {
        MainActivity main = Ui.login("13900000001", Constant.PARENT_TYPE);
        tap(center(main).findViewById(R.id.tv_renew));
        PayActivity pay = Ui.next(main, PayActivity.class);
        RecyclerView plans = pay.findViewById(R.id.recyclerview);
        // Four rows with row 3 laid out means the plans have arrived and the submit button can be
        // tapped.
        Ui.await("the plans", () -> plans.getAdapter().getItemCount() == 4 && item(plans, 3) != null);
        return pay;
    }

    private static List<JsonObject> orders(String channel) {
        List<JsonObject> l = new ArrayList<>();
        // Orders come back in the server's dump order, so index 1 in the ALIPAY list is the one
        // created after the existing order.
        for (JsonElement e : JsonParser.parseString(TestServer.get().dump("orders")).getAsJsonArray())
            if (channel.equals(e.getAsJsonObject().get("payType").getAsString())) l.add(e.getAsJsonObject());
        return l;
    }
}
