/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent each hand the launching intent
 * to the SDK, which calls back onReq or onResp. A pay response, whatever its result, posts an
 * EventModel to the default EventBus and closes the page. Requests and any other responses are
 * ignored and leave the page open.
 */
package com.melmelin.huanggangmiddleschoolparent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melmelin.huanggangmiddleschoolparent.controller.model.EventModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：微信把支付结果交给本页，本页发出 EventModel("wxpay") 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built per activity instance with the app id from Constant. onNewIntent relies on this
        // having already run.
        api = WXAPIFactory.createWXAPI(this, Constant.wx_app_id);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the running instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventModel("wxpay"));
            finish();
        }
    }
}
