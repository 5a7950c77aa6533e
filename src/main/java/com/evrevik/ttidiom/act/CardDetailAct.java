/*
 * Shows a collected idiom card. The card passed in the intent supplies a token, getData requests
 * the card details with it, and setView fills in the text, images and recording length and wires
 * up playback and sharing. Playback goes through the shared PlayOneManager, whose listener drives
 * the trumpet animation and blocks repeat taps while audio plays. onDestroy stops the music and
 * detaches that listener.
 */
package com.evrevik.ttidiom.act;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aliyun.player.AliPlayer;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.garrenex.ttidiom.payshare.ShareBean;
import com.garrenex.ttidiom.payshare.ShareDialog;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.CardInfo;
import com.evrevik.ttidiom.bean.StageBean;
import com.evrevik.ttidiom.databinding.ActCardDetailBinding;

//卡片详情
public class CardDetailAct extends BaseActivity<ActCardDetailBinding> {

    /**
     * Frame animation shown on ivTrumpet; it runs only while the recording plays.
     */
    AnimationDrawable animTrumpet;
    /**
     * Card passed in by the starting page; its token is the only value sent in the request.
     */
    StageBean.CardBean data;
    /**
     * Created on the first share tap and reused afterwards.
     */
    ShareDialog shareDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_card_detail;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("卡片详情");
        mBinding.lnTop.ivShare.setVisibility(View.VISIBLE);
        animTrumpet = (AnimationDrawable) getResources().getDrawable(R.drawable.animator_trumpet);
        mBinding.ivTrumpet.setImageDrawable(animTrumpet);
    }

    @Override
    protected void secondInitData() {

        data = (StageBean.CardBean) getIntent().getSerializableExtra("data");
        // Without a card extra no request is made, and the page keeps its layout defaults.
        if (data != null) {
            getData();
        }
    }

    private void getData() {
        //卡片详情 获取 Token
        map.put("token", data.token);
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).getCardInfo(map),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable ex) {
                        ToastUtils.getInstance().showToast(ex.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject result, String msg) {
                        // A null or empty result leaves the page unfilled. Otherwise the JSON is
                        // parsed into CardInfo and handed to setView.
                        if (result == null || result.toString().equals("")) {
                            return;
                        }
                        CardInfo mInfo=GsonUtils.init().fromJsonObject(result.toString(),CardInfo.class);
                        setView(mInfo);
                    }
                }
        );
    }

    private void setView(CardInfo mData) {
        // The nickname goes through getNick, so at most six characters plus an ellipsis come
        // before the rest of the message.
        String name = getNick(mData.user_info.user_nickname);
        mBinding.tvDesc.setText(name + "小勇士打败了怪物\n并用声音魔法成功解锁了成语卡！");
        mBinding.tvName.setText(mData.section_title + "");
        ImageUtil.imageLoadFillet(getContext(), mData.section_front_cover, TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_010),mBinding.ivContent, R.mipmap.bg_card_detail_temp);
        ImageUtil.imageLoadCircle(getContext(), mData.user_info.user_avatar_url, mBinding.ivAvatar, R.mipmap.ic_avatar);
        if (!TextUtils.isEmpty(mData.record_seconds)) {
            // record_seconds is treated as milliseconds: "12400" gives 12.4, which rounds to 12
            // and shows as 12″, while "12500" rounds to 13.
            long time = Math.round(Float.parseFloat(mData.record_seconds) / 1000);
            mBinding.tvTime.setText(time + "″");
        }
        // This click listener is attached only once card data has arrived, so taps before that do
        // nothing.
        mBinding.tvTime.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                Log.i(TAG, "点击播放");

                String musicPath = mData.record_url;
                // A missing recording link is only logged, so the tap gives no visible response.
                if (musicPath == null || musicPath.equals("")) {
                    Log.i(TAG, "音频链接有误！");
                    return;
                }
                PlayOneManager.init().playMusic(musicPath);
            }
        });

        PlayOneManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {
            @Override
            public void againPlay() {

            }

            @Override
            public void playProgress(long progress) {

            }

            @Override
            public void playComplete(AliPlayer mediaPlayer) {
                // Clicks are restored, and the animation returns to its first frame before
                // stopping so it rests on the idle image.
                mBinding.tvTime.setClickable(true);
                animTrumpet.selectDrawable(0);
                animTrumpet.stop();
            }

            @Override
            public void bufferAndProgress(AliPlayer playerKernel, long position) {

            }

            @Override
            public void playPrepareOk() {

            }

            @Override
            public void startPlayMusic() {
                animTrumpet.start();
                // Disabling tvTime blocks further taps until playComplete enables it again.
                mBinding.tvTime.setClickable(false);
            }
        });


        //分享
        mBinding.lnTop.ivShare.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The dialog is built once, but the share data is rebuilt from share_info on every
                // tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getContext());
                }
                ShareBean mShareBean = new ShareBean();
                mShareBean.icon_app = mData.share_info.icon_app;
                mShareBean.subtitle = mData.share_info.subtitle;
                mShareBean.title = mData.share_info.title;
                mShareBean.url = mData.share_info.url;
                mShareBean.share_type = 4;
                shareDialog.setShareData(mShareBean);
                // The dialog is shown only when it is not already visible, so repeat taps do not
                // show it again.
                if (!shareDialog.isShowing()) {
                    shareDialog.showAnimY(1);
                }
            }
        });

    }

    /**
     * Returns "" for null or empty input and the name unchanged up to six characters. Longer names
     * become the first six plus "...", so "abcdefgh" becomes "abcdef...".
     */
    private String getNick(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            return name;
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The animation is stopped only if it is running. The shared player is then stopped and
        // its listener cleared, so later callbacks do not touch this page's views.
        if (animTrumpet.isRunning()) {
            animTrumpet.stop();
        }

        PlayOneManager.init().stopMusic();
        PlayOneManager.init().setMediaPlayerPlayListener(null);
    }
}
