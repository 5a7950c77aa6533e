/*
 * Shows the membership purchase screen: a horizontal list of plans, the user's name, avatar and
 * expiry date, and buttons for buying, the service agreement and a support contact. Setup builds
 * the list and its selection listener, then loads the contact value, the plan list and a page
 * report. Buying is two chained requests: create an order from the selected plan, then fetch
 * payment data and hand it to PayManager. Every request goes through the shared `map` field, which
 * only `goOrder` clears. A "userRechargeSuccess" bus event refreshes only the membership type and
 * expiry.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.libsdk.utils.JsonUtils;
import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.common.view.decoration.RecyclerLinearDecoration;
import com.garrenex.ttidiom.payshare.manager.PayManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.adapter.BuyTypeAdapter;
import com.evrevik.ttidiom.bean.BuyData;
import com.evrevik.ttidiom.bean.BuyInfo;
import com.evrevik.ttidiom.bean.PayOrderBean;
import com.evrevik.ttidiom.databinding.ActVipBinding;
import com.evrevik.ttidiom.dialog.VipPromptDialog;
import com.evrevik.ttidiom.dialog.VipWxDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VipAct extends BaseActivity<ActVipBinding> {

    BuyTypeAdapter adapter;
    /**
     * Filled once from the first goods response. Each item's isSelected flag mirrors the adapter
     * selection, and the buy handler indexes into this list by the adapter's current position.
     */
    List<BuyData> dataList = new ArrayList<>();

    LoadingRemindDialog loadingRemindDialog;
    VipPromptDialog vipPromptDialog;

    /**
     * Membership type_id from the goods response. It is null until that response arrives; the
     * value "5" blocks buying.
     */
    String vip_type;

    @Override
    protected int getContentViewId() {
        return R.layout.act_vip;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setImageResource(R.mipmap.ic_white_back);
        mBinding.lnTop.tvTitle.setTextColor(Color.WHITE);
        mBinding.lnTop.tvTitle.setText("VIP会员");
        mBinding.lnTop.ivBack.setOnClickListener((view) -> {
            finish();
        });
        mBinding.llBuy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // Type "5" shows a prompt instead of ordering. The dialog is created on first use
                // and reused afterwards, and onDestroy dismisses it.
                if (vip_type!=null&&vip_type.equals("5")){
                    if (vipPromptDialog==null){
                        vipPromptDialog = new VipPromptDialog(getContext());
                    }
                    vipPromptDialog.show();
                    return;
                }
                int currentPosition = adapter.getCurrentPosition();
                // Before the plan list loads, dataList is empty, so any position of 0 or more
                // returns here instead of throwing.
                if (currentPosition >= dataList.size()) {
                    return;
                }
                goOrder(dataList.get(currentPosition).total_fee, dataList.get(currentPosition).type_id);
            }
        });

        mBinding.tvAgreement.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class).putExtra("url", "http://agreement.example/web/pro/1.0.0/ttjcy/memberPact/index.html").putExtra("title", "会员服务协议"));
            }
        });

        mBinding.tvRight.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // wxNumber stays null until the async fetch in getWxNumber succeeds, so a tap
                // before then passes null to the dialog.
                VipWxDialog vipWxDialog = new VipWxDialog(VipAct.this,wxNumber);
                vipWxDialog.show();
            }
        });

        String nickname = getIntent().getStringExtra("nickname");
        String avatarUrl = getIntent().getStringExtra("url");
        // Concatenating with "" turns a missing extra into the text "null" instead of passing null
        // to setText.
        mBinding.tvName.setText(nickname+"");
        ImageUtil.imageLoadCircle(getContext(),avatarUrl,mBinding.ivAvatar,R.mipmap.ic_avatar);

        // The adapter and loadingRemindDialog are created by these two calls; the click handlers
        // and network callbacks above and below dereference both.
        initVip();
        initListener();
    }

    private void initVip() {
        //创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为横向滚动
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        //设置布局管理器
        mBinding.recyclerView.setLayoutManager(layoutManager);
        int dpValue = TextViewUtils.init().getDpValue(this, R.dimen.margin_010);
        mBinding.recyclerView.addItemDecoration(new RecyclerLinearDecoration(dpValue, 0));
        mBinding.recyclerView.setNestedScrollingEnabled(true);
        adapter = new BuyTypeAdapter(this);
        mBinding.recyclerView.setAdapter(adapter);
        // Clears every flag and sets only the tapped index. For example, with 3 plans and index 1
        // the flags become false, true, false; the full notify redraws every item.
        adapter.setListener(index -> {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelected = false;
                if (index == i) {
                    dataList.get(i).isSelected = true;
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void secondInitData() {
        getWxNumber();
        getData(false);
        doPoint();
    }

    /**
     * 故事点击上报
     */
    private void doPoint() {
        // These keys go into the shared map and are not removed, so they remain in it when getData
        // sends its request.
        map.put("PageID", "30002");
        map.put("Source", "App_Idiom");
        map.put("Platform", "android");

        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class)
                .doPoint(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                Log.i(TAG, "故事数据提交成功！！");
            }
        });
    }

    private void getData(boolean isGetDeadLine) {
        // The same shared map is reused here, so it still carries the keys put there by doPoint.
        map.put("app_source", 9);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class)
                .getGoodsList(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                // Returns on a null or empty body, leaving the list and the deadline unchanged.
                if (data == null || data.toString().equals("")) {
                    return;
                }

                BuyInfo info = GsonUtils.init().fromJsonObject(data.toString(), BuyInfo.class);

                // A refresh passes true, so the plans are not appended a second time. The first
                // load marks plan 0 as selected; an empty price list would make get(0) throw.
                if (!isGetDeadLine) {
                    List<BuyData> price = info.price;
                    dataList.addAll(price);
                    dataList.get(0).isSelected = true;
                    adapter.setDataList(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Runs in both modes, so a refresh after recharge updates the membership type that
                // the buy handler checks.
                vip_type = info.vip_user.type_id;
                setDeadline(info.vip_user.expire_at,info.vip_user.is_expired);
            }
        });
    }

    String wxNumber;

    /**
     * 获取微信号码
     */
    private void getWxNumber() {
        // Reuses the OkHttpClient behind the Retrofit instance; the cast holds only if that call
        // factory is an OkHttpClient.
        OkHttpClient client = (OkHttpClient) BaseClient.getRetrofit().callFactory();

        String url = "https://cdn.example//cywg/cywx.json";

        Request request = new Request.Builder().url(url)
                .build();


        Call call = client.newCall(request);
        // enqueue returns at once. OkHttp runs the callbacks on a worker thread, and a failure
        // leaves wxNumber unchanged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        // Reads the "wxKf" value from the response JSON. The body can be read only
                        // once, and an IOException here leaves wxNumber unchanged.
                        wxNumber = JsonUtils.getValue("wxKf", json);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for both success and non-success codes, so the response is released
                // either way.
                response.close();
            }
        });
    }

    private void setDeadline(String deadLine,boolean isExpired) {
        mBinding.tvDeadline.setText(deadLine);
    }

    /**
     * @param vip_type  VIP类型
     */
    private void goOrder(String total_fee, String vip_type) {
        // Clearing first keeps the page report and app_source keys out of the order request.
        map.clear();
        map.put("type", 4);
        map.put("total_amount", total_fee);
        map.put("order_pay_type", 9);
        //渠道token，app为空
        map.put("channel_token", "");
        map.put("vip_type", vip_type);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class)
                .getPayOrderApi(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                loadingRemindDialog.showLoading("创建订单...");
                Log.i("fancy", "下单成功！");
                if (data == null || data.toString().equals("")) {
                    return;
                }

                PayOrderBean orderBean = GsonUtils.init().fromJsonObject(data.toString(), PayOrderBean.class);

                if (orderBean == null) {
                    return;
                }

                // This local map shadows the field. It carries the order number, fee and body from
                // the order response into the payment request.
                Map<String, Object> map = new HashMap<>();
                map.put("order_no", orderBean.getOrder_no());
                map.put("type", 1);
                map.put("app_type", 3);
                map.put("total_fee", orderBean.getTotal_fee());
                map.put("body", orderBean.getBody());

                goPay(map);
            }
        });
    }

    private void goPay(Map<String, Object> map) {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class)
                .paymentOrderApi(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast("正在打开支付");
                Log.i("fancy", "跳去打开支付！");
                try {
                    // optJSONObject returns null when "pay_data" is absent, and that null is
                    // passed on to PayManager unchanged.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONObject pay_data = jsonObject.optJSONObject("pay_data");
                    PayManager.init(getContext()).goToWeChatPay(getContext(), pay_data);
                } catch (JSONException e) {
                    Log.i("fancy", "----" + e.getMessage());
                    e.printStackTrace();
                }


            }
        });
    }

    private void initListener() {
        // The payment flow is expected to post "userRechargeSuccess" here. getData(true) then
        // refreshes only the type and deadline.
        EventBus.getInstance().subscribe(this, String.class, action -> {
            if ("userRechargeSuccess".equals(action)) {
                loadingRemindDialog.dismiss();
                Log.e("fancy", "购买成功");
                ToastUtils.getInstance().showToast("续费成功！");
                getData(true);
            }
        });
        // Built after the subscription. Both request chains and the recharge event dismiss this
        // same instance.
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vipPromptDialog!=null){
            vipPromptDialog.dismiss();
        }
        // Unsubscribing stops the bus from calling into this activity after it is destroyed.
        EventBus.getInstance().unsubscribe(this);
    }
}
