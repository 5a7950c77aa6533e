/*
 * Shows a newly collected card. It needs an IdiomData extra "data" with a non-empty token, and
 * takes an optional SoundBean "sound" and an int "position". firstInitView checks the extras,
 * plays the collect sound, staggers a scale animation over three images 200 ms apart, and wires
 * the back and share buttons. secondInitData then posts a study record; its success broadcasts
 * refresh events and calls getData, whose result fills the card image, the name and share_info.
 * Sharing does nothing until that second response has set share_info, and the sound stops in
 * onDestroy.
 */
package com.evrevik.ttidiom.act;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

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
import com.garrenex.ttidiom.payshare.ShareBean;
import com.garrenex.ttidiom.payshare.ShareDialog;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.CardInfo;
import com.evrevik.ttidiom.bean.CollectedData;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.bean.SoundBean;
import com.evrevik.ttidiom.databinding.ActCompleteCollectBinding;

/***
 * 已成功收集卡片页面
 */
public class SuccessCollectAct extends BaseActivity<ActCompleteCollectBinding> {

    IdiomData data;
    ShareDialog shareDialog;
    public CardInfo.ShareInfo share_info;
    /**
     * List position of the card the user tapped; it is echoed back over EventBus once the record
     * is saved.
     */
    int clickPosition = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.act_complete_collect;
    }


    /***
     * 初始化数据,第一步执行
     */
    @Override
    protected void firstInitView() {
        SoundBean mSound = (SoundBean) getIntent().getSerializableExtra("sound");
        data = (IdiomData) getIntent().getSerializableExtra("data");
        clickPosition = getIntent().getIntExtra("position", 0);
        // Without a token no request can be built, so the page shows a toast and closes, and the
        // return skips the rest of the setup.
        if (data == null || data.token.equals("")) {
            ToastUtils.getInstance().showToast("传递参数不能为空！");
            finish();
            return;
        }
        if (mSound != null && !mSound.collect.equals("")) PlayOneManager.init().playMusic(mSound.collect);
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        mBinding.ivLeft.startAnimation(animation);
        Animation scale_small = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        Animation scale_small2 = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        // The left, center and right images start 0, 200 and 400 ms apart, each with its own
        // Animation instance.
        mBinding.ivLeft.postDelayed(() -> {
            mBinding.ivCenter.startAnimation(scale_small);
            mBinding.ivCenter.postDelayed(() -> mBinding.ivRight.startAnimation(scale_small2), 200);
        }, 200);
        mBinding.tvBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Asks the mission page to close as well, then closes this one.
                EventBus.getInstance().post("CloseMissionAct");
                finish();
            }
        });
        mBinding.tvShare.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getContext());
                }
                // share_info comes only from getData's response, so a tap before it arrives is
                // ignored.
                if (share_info == null) return;
                ShareBean shareBean = new ShareBean();
                shareBean.icon_app = share_info.icon_app;
                shareBean.subtitle = share_info.subtitle;
                shareBean.title = share_info.title;
                shareBean.url = share_info.url;
                shareBean.share_type = 5;
                shareDialog.setShareData(shareBean);
                if (!shareDialog.isShowing()) {
                    shareDialog.showAnimY(1);
                }
            }
        });
    }

    @Override
    protected void secondInitData() {
        // The same token check as firstInitView, so no record is posted without a token.
        if (data == null || TextUtils.isEmpty(data.token)) {
            return;
        }
        postRecord();
    }

    private void getData() {
        // The map is not cleared here, so this request also carries the entries postRecord put in
        // it, plus the token.
        map.put("token", data.token);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getCollectInfo(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.getInstance().showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject, String msg) {
                if (jsonObject == null || jsonObject.toString().equals("")) return;
                CollectedData cardInfo = GsonUtils.init().fromJsonObject(jsonObject.toString(), CollectedData.class);
                setInfo(cardInfo);
            }
        });
    }

    private void postRecord() {
        // Clears entries left in the inherited map before building the record request.
        map.clear();
        map.put("type", "99");
        map.put("token", data.token);
        map.put("url", "");
        map.put("seconds", "");
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).postStudyRecord(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.getInstance().showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject, String msg) {
                Log.i(TAG, "收集成功！！！！！！！！");
                // Tells listeners to refresh collect state and, as a separate event, passes the
                // tapped position. Only after that is the card info fetched.
                EventBus.getInstance().post("refresh_collect_state");
                EventBus.getInstance().post(clickPosition);
                getData();
            }
        });
    }

    private void setInfo(CollectedData cardInfo) {
        int radius = TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_010);
        // Returns without touching the views when getContext() yields null.
        if (getContext() == null) return;
        ImageUtil.imageLoadFillet(getContext(), cardInfo.section_front_cover, radius, 0, mBinding.ivContent, R.mipmap.bg_card_detail_temp);
        mBinding.tvName.setText(cardInfo.section_title);
        share_info = cardInfo.share_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayOneManager.init().stopMusic();
    }
}
