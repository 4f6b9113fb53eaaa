/*
 * Shows a grid of paid plans loaded from the server, lets the parent pick one, and pays for it
 * through WeChat Pay or Alipay. init builds the header, footer and adapter, then calls addData.
 * The footer button calls createPay for the item at positions, which opens a bottom dialog where
 * the channel is chosen. The dialog's pay button asks the server for a trade and hands the
 * returned data to startWxPay or alipay. Alipay's result comes back from a worker thread through
 * mHandler, which shows a success or failure dialog on the main thread.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.app.MyApplication;
import com.melmelin.huanggangmiddleschoolparent.app.PayResult;
import com.melmelin.huanggangmiddleschoolparent.controller.model.EventModel;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.PayModel;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.AipayModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PayMoneyModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.SpaceItemDecoration;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.PayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PayActivity extends BaseActionBarActivity {


    /**
     * Filled in by PayActivity_ViewBinding from R.id.recyclerview.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    PayAdapter adapter;
    /**
     * The plans behind the adapter. addData replaces this reference with the server's list, and
     * positions indexes into it.
     */
    List<PayModel.ResultBean.ValidListBean> data = new ArrayList<>();
    List<Object> payModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        init();
        // Registered here and unregistered in onDestroy, so messageEventBus receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, and only matches events whose type
     * is "wxpay".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)// 在ui线程执行
    public void messageEventBus(EventModel myEvent) {
        if (myEvent.getType().equals("wxpay")) {
        }
    }

    /**
     * Builds a WeChat PayReq from the prepay fields the server returned and sends it on a new
     * thread. Each field is copied across unchanged, except the numeric timestamp, which is turned
     * into a string by concatenation.
     */
    private void startWxPay(final PayMoneyModel.ResultBean.WxMapResultBean wxMapResult) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, wxMapResult.getAppid());
                PayReq request = new PayReq();
                request.appId = wxMapResult.getAppid();
                request.partnerId = wxMapResult.getPartnerid();
                request.prepayId = wxMapResult.getPrepayid();
                request.packageValue = wxMapResult.getPackageX();
                request.nonceStr = wxMapResult.getNoncestr();
                request.timeStamp = wxMapResult.getTimestamp() + "";
                request.sign = wxMapResult.getSign();
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Marks messages that carry an Alipay result; mHandler ignores messages with any other what.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The payment dialog most recently built by createPay; the close icon dismisses it through
     * this field.
     */
    private android.support.v7.app.AlertDialog dialog;

    /**
     * Created as a field, on the main thread, so handleMessage runs there even though alipay posts
     * to it from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the dialog's button reports RESULT_OK to the calling screen
                        // and closes this one; a toast is shown at the same time.
                        new AlertDialog.Builder(PayActivity.this).setTitle("提示").setMessage("支付成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status only shows a notice whose button does nothing, so the
                        // screen stays open for another attempt.
                        new AlertDialog.Builder(PayActivity.this).setTitle("提示").setMessage("支付失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the Alipay SDK with the order string from the server. payV2 blocks until the payment
     * flow ends, so it runs on its own thread. Its result map is then wrapped in an SDK_PAY_FLAG
     * message and handled by mHandler on the main thread.
     */
    private void alipay(final String alipayPojo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(alipayPojo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Index into data of the selected plan. It starts at 0, matching addData, which marks the
     * first item selected.
     */
    private int positions = 0;

    /**
     * Sets up a two-column grid, with a header showing the account and a footer reused as the
     * submit button, then starts loading the plans.
     */
    private void init() {
        Intent intent = getIntent();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        View header = getLayoutInflater().inflate(R.layout.header_pay, null);
        // The footer comes from the logout layout. One of its views is hidden, and its button is
        // restyled below as the submit-order button.
        View footer_view = getLayoutInflater().inflate(R.layout.footer_loginout, null);
        footer_view.findViewById(R.id.txt_mzsm).setVisibility(View.GONE);

        TextView tv_phone = (TextView) header.findViewById(R.id.tv_phone);
        TextView tv_time = (TextView) header.findViewById(R.id.tv_time);
        TextView tv_name = (TextView) header.findViewById(R.id.tv_name);

        // The phone number is stored under a key that depends on Constant.idType; the text is
        // empty if none was saved.
        tv_phone.setText(PreferenceUtils.getPrefString(this,"phone_"+Constant.idType,""));
        // The remaining days and name arrive as extras from the screen that opens this one, such
        // as PayRecordActivity.
        tv_time.setText("剩余天数:"+intent.getStringExtra("tv_time"));
        tv_name.setText(intent.getStringExtra("tv_name"));

        TextView tv_loginout = (TextView) footer_view.findViewById(R.id.tv_loginout);
        tv_loginout.setBackgroundResource(R.drawable.shape_rect_round_20);

        tv_loginout.setText("提交订单");
        tv_loginout.setTextColor(getResources().getColor(R.color.white));
        tv_loginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the currently selected plan. Price, name and id all come from that same
                // item. Before the plans have loaded there is nothing to submit.
                if (data.size() > positions)
                    createPay(data.get(positions).getMoney(),data.get(positions).getName(),data.get(positions).getId());
            }
        });
        adapter = new PayAdapter(R.layout.item_pay, data);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 2, true, true, true, true));
        adapter.setHeaderView(header);
        adapter.setFooterView(footer_view);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one plan is selected at a time: the old flag is cleared, the new one is
                // set, and both rows are refreshed. Adapter rows are shifted by one because the
                // header takes row 0, so moving from plan 0 to plan 2 refreshes rows 1 and 3.
                if (positions != position) {
                    data.get(positions).setIsxz(false);
                    PayActivity.this.adapter.notifyItemChanged(positions+1);
                    positions = position;
                    data.get(positions).setIsxz(true);
                    PayActivity.this.adapter.notifyItemChanged(positions+1);

                }

            }
        });
        // Loading is asynchronous. Until it returns, data is empty and the submit button does
        // nothing.
        addData();
    }


    /**
     * Loads the plan list. Only a response whose e is "0" with a non-empty list replaces data.
     * Otherwise the list stays as it was; a failed request is shown as a toast.
     */
    private void addData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/valid/getType").setaClass(PayModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<PayModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PayModel response) {
                if (response.getE().equals("0")) {
                    if (response.getResult().getValidList().size() > 0) {
                        data = response.getResult().getValidList();
                        // Only the first plan is marked selected, so the highlight agrees with
                        // positions at its starting value of 0.
                        for(int i=0;i<data.size();i++){
                            if (i==0){
                                data.get(i).setIsxz(true);
                            }else{
                                data.get(i).setIsxz(false);
                            }
                        }
                        // Points the adapter at the newly received list, which data now refers to
                        // instead of the one the adapter was built with.
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(t.getMessage());
            }
        });
    }

    /**
     * True selects WeChat Pay and false selects Alipay. It starts as WeChat and, being a field,
     * keeps its value from one dialog to the next.
     */
    private boolean iswacat=true;
    /**
     * Builds and shows the payment dialog for one plan. money is sent back unchanged as number, in
     * the same unit the server supplied, together with the plan id as dataId.
     */
    public void  createPay(final int money,String productName, final String id){
        LayoutInflater inflater=LayoutInflater.from(this);
        android.support.v7.app.AlertDialog.Builder builer = new android.support.v7.app.AlertDialog.Builder(this) ;
        View view =inflater.inflate(R.layout.dialog_pay, null);

        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);

        LinearLayout lineart_wecat=(LinearLayout)view.findViewById(R.id.lineart_wecat);
        LinearLayout lineart_paycat=(LinearLayout)view.findViewById(R.id.lineart_paycat);
        final CheckBox WecatReadio=(CheckBox)view.findViewById(R.id.wecat_radio);
        final CheckBox AiPay=(CheckBox)view.findViewById(R.id.aipay_radio);

        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_msg_product = (TextView) view.findViewById(R.id.tv_msg_product);
        TextView tv_msg_order = (TextView) view.findViewById(R.id.tv_msg_order);

        // The price shown is read from data at positions, the same item the footer passed in. For
        // example, a money of 1990 shows as "￥ 19.9", because dividing a double keeps the
        // fraction.
        double d =data.get(positions).getMoney();

        tv_money.setText("￥ "+d/100);

        tv_msg_product.setText(productName);
        tv_msg_order.setText(id);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both channels send the same request and differ only in payChannel and the
                // response type. WX expects prepay fields for startWxPay, and ALIPAY expects an
                // order string for alipay. A response with e "0" but no payload does nothing, and
                // any other e shows the server's message.
                if (iswacat){

                    ApiBuilder wx= new ApiBuilder("app/pay/ApplyForTrading")
                            .Params("dataId",id)
                            .Params("orderType","APP_USE")
                            .Params("payDirections","")
                            .Params("payChannel","WX")
                            .Params("number",money+"")
                            .setaClass(PayMoneyModel.class);
                    RetrofitManager.getInstance().post(wx, new CallBack<PayMoneyModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, PayMoneyModel response) {
                            if(response.getE().equals("0")){
                                if (response.getResult().getWxMapResult()!=null)
                                  startWxPay(response.getResult().getWxMapResult());
                            }else{
                                showToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showToast(t.getMessage());
                        }
                    });
                }else {
                    ApiBuilder ai= new ApiBuilder("app/pay/ApplyForTrading")
                            .Params("dataId",id)
                            .Params("orderType","APP_USE")
                            .Params("payDirections","")
                            .Params("payChannel","ALIPAY")
                            .Params("number",money+"")
                            .setaClass(AipayModel.class);
                    RetrofitManager.getInstance().post(ai, new CallBack<AipayModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, AipayModel response) {
                            if(response.getE().equals("0")){
                                if (response.getResult().getPayInformation()!=null)
                                  alipay(response.getResult().getPayInformation());
                            }else{
                                showToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showToast(t.getMessage());
                        }
                    });
                }

            }
        });

        // Tapping a channel row selects it and unchecks the other box, keeping the two boxes
        // opposite. Tapping the row that is already selected changes nothing.
        lineart_wecat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!iswacat){
                    iswacat=true;
                    WecatReadio.setChecked(true);
                    AiPay.setChecked(false);
                }
            }
        });
        lineart_paycat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iswacat){
                    iswacat=false;
                    WecatReadio.setChecked(false);
                    AiPay.setChecked(true);
                }
            }
        });
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the dialog; the selected plan and channel stay as they were.
                dialog.dismiss();
            }
        });
        builer.setView(view);
        // A dialog that has just been created is not yet showing, so the else branch runs. The
        // dialog is shown, pinned to the bottom, stretched to the display width and given no
        // background drawable.
        dialog=builer.create();
        if(dialog.isShowing()) {
            dialog.dismiss();
        }else {
            dialog.show();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = display.getWidth(); //宽度设置为屏幕
            dialog.getWindow().setAttributes(p);
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

}
