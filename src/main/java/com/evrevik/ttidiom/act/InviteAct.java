/*
 * Shows an invite-friends page: on start it fetches share content from the server into shareBean
 * and reports a page-view event, and the invite button opens a share dialog built from that
 * content. The dialog is created on the first tap after the content has a title, then reused. A
 * separate link opens the invite list in a web view. The layout sizes two images from the screen
 * width, and after a one-second delay the invite button pulses until the activity is destroyed. A
 * "share_invite_point" string on the event bus triggers a click report, and that subscription is
 * dropped in onDestroy.
 */
package com.evrevik.ttidiom.act;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.garrenex.ttidiom.payshare.ShareBean;
import com.garrenex.ttidiom.payshare.ShareDialog;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActInviteBinding;

public class InviteAct extends BaseActivity<ActInviteBinding> {

    /**
     * Built on the first usable tap and kept, so later taps only show it again.
     */
    ShareDialog shareDialog;
    /**
     * Null until getData succeeds; while it is null or has no title, invite taps do nothing.
     */
    ShareBean shareBean;
    /**
     * Created inside the delayed runnable, so it is still null if the activity is destroyed within
     * the first second; onDestroy checks for that.
     */
    AnimatorSet animatorSet;

    @Override
    protected int getContentViewId() {
        return R.layout.act_invite;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.tvTitle.setText("邀请好友");
        mBinding.lnTop.ivBack.setOnClickListener(view -> InviteAct.this.finish());
        mBinding.btnInvite.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (shareDialog == null) {
                    // Share content may not be loaded yet; only build the dialog once it is
                    if (shareBean == null || TextUtils.isEmpty(shareBean.title)) return;
                    shareDialog = new ShareDialog(getContext());
                    // share_type is set on the bean before it is handed to the dialog, so the
                    // dialog sees type 3 from its first show.
                    shareBean.share_type = 3;
                    shareDialog.setShareData(shareBean);
                }
                // Prevents a second show on a dialog that is already on screen.
                if (!shareDialog.isShowing())
                    shareDialog.showAnimY(1);
            }
        });
        mBinding.tvRule.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://m.app.example/invitelist")
                        .putExtra("title", "邀请好友列表"));
            }
        });
        // Underlines the rule link text, and anti-aliasing keeps the drawn text smooth.
        mBinding.tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvRule.getPaint().setAntiAlias(true);


        int screenWidth = TDevice.getScreenWidth(getContext());

        RelativeLayout.LayoutParams paramsBg = (RelativeLayout.LayoutParams) mBinding.ivBg.getLayoutParams();
        paramsBg.width = screenWidth;
        // Height keeps the ratio of the two dimensions at full screen width, and multiplying
        // before dividing keeps integer precision: dimensions of 400 and 200 on a 1080-wide screen
        // would give 1080*400/200 = 2160.
        paramsBg.height = screenWidth * TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_409) / TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_188);
        mBinding.ivBg.setLayoutParams(paramsBg);

        RelativeLayout.LayoutParams paramsRule = (RelativeLayout.LayoutParams) mBinding.ivRule.getLayoutParams();
        // Width is the screen minus a side margin, while height scales from the full screen width
        // by the ratio of the other two dimensions.
        paramsRule.width = screenWidth - TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_044);
        paramsRule.height = screenWidth * TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_083) / TextViewUtils.init().getDpValue(getContext(), R.dimen.margin_066);
        mBinding.ivRule.setLayoutParams(paramsRule);

        mBinding.btnInvite.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        mBinding.btnInvite.setVisibility(View.VISIBLE);
        // The pulse starts one second later, after the fade-in; both axes go 1 → 1.1 → 1 over one
        // second and repeat indefinitely, Y eased and X linear.
        mBinding.btnInvite.postDelayed(() -> {
            animatorSet = new AnimatorSet();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.btnInvite, "scaleY", 1,1.1f,1).setDuration(1000);
            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.btnInvite, "scaleX",1,1.1f,1).setDuration(1000);
            scaleX.setInterpolator(new LinearInterpolator());
            scaleX.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet.play(scaleY).with(scaleX);
            animatorSet.start();
        }, 1000);

        // Only the exact string "share_invite_point" reports a click; other strings on the bus are
        // ignored.
        EventBus.getInstance().subscribe(this, String.class, o -> {
            if (o.equals("share_invite_point")) {
                doPoint(true);
            }
        });
    }

    @Override
    protected void secondInitData() {
        getData();
        // Reports the page view; a click report uses the same call with true.
        doPoint(false);
    }

    /**
     * Fills the inherited request map and posts a tracking event. PageComponentId is "1" for an
     * invite click and empty for the page view, and the other keys are fixed. A failure only shows
     * the error as a toast.
     */
    private void doPoint(boolean isClickInvite) {
        map.put("PageID", "30003");
        map.put("Source", "App_Idiom");
        map.put("PageComponentId", isClickInvite ? "1" : "");
        map.put("Platform", "android");
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).doPoint(map),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject result, String message) {
                        if (isClickInvite) Log.i(TAG, "邀请提交成功！！");
                        else Log.i(TAG, "邀请界面提交成功！！");
                    }
                });
    }

    private void getData() {
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).getInviteShare(),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject result, String message) {
                        // An empty result leaves shareBean unchanged, so the invite button stays
                        // inert until a later fetch succeeds.
                        if (result == null || result.toString().equals("")) return;
                        shareBean = GsonUtils.init().fromJsonObject(result.toString(), ShareBean.class);
                        Log.i(TAG, "获取分享内容");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops the bus from calling doPoint on a destroyed activity.
        EventBus.getInstance().unsubscribe(this);
        if (animatorSet != null) animatorSet.cancel();
    }
}
