/*
 * Builds a bottom-aligned, full-width panel on a transparent window whose two buttons share the
 * bean given to setShareData, to WeChat chat or moments, through the Umeng ShareAction.
 * setShareData has to run before a button is tapped, since share reads the bean at that moment.
 * When the SDK calls back, pointEvent maps the bean's share_type to an EventBus event name; types
 * 2 to 5 post their event, and every other type posts nothing. showAnimY opens the dialog and then
 * slides the panel in.
 */
package com.garrenex.ttidiom.payshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evrevik.ttidiom.R;
import com.garrenex.ttidiom.common.support.EventBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom panel that shares a ShareBean's link to WeChat friends or moments. After a share it posts the
 * event of the bean's share_type on the EventBus, so the page can award its points.
 */
public class ShareDialog extends Dialog {
    private final Activity activity;
    private ShareBean shareBean;

    public ShareDialog(Context context) {
        super(context);
        // The context must be an Activity: the cast fails otherwise, and ShareAction and UMImage
        // are given this Activity.
        activity = (Activity) context;
        // requestWindowFeature has to come before setContentView, which installs the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payshare_share_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.share_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.share_moments).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /** Shows the panel sliding in along Y from direction panel-heights away (1 = from below). */
    public void showAnimY(int direction) {
        show();
        View panel = findViewById(R.id.share_panel);
        // post waits until layout, when getHeight is known; with direction 1 and a 300 px panel,
        // the panel starts 300 px lower and moves to 0 in 250 ms.
        panel.post(() -> {
            panel.setTranslationY(direction * panel.getHeight());
            panel.animate().translationY(0).setDuration(250).start();
        });
    }

    private void share(SHARE_MEDIA platform) {
        // The bean is captured here so that the callback posts the event of the bean that was
        // actually shared, even if setShareData replaces it before the SDK answers.
        ShareBean bean = shareBean;
        UMWeb web = new UMWeb(bean.url);
        web.setTitle(bean.title);
        web.setDescription(bean.subtitle);
        web.setThumb(new UMImage(activity, bean.icon_app));
        new ShareAction(activity).setPlatform(platform).withMedia(web)
                .setCallback(p -> {
                    String event = pointEvent(bean.share_type);
                    if (event != null) {
                        EventBus.getInstance().post(event);
                    }
                })
                .share();
        // The dialog closes as soon as the share starts; the callback still reaches the EventBus
        // through the captured bean.
        dismiss();
    }

    private static String pointEvent(int shareType) {
        switch (shareType) {
            case 2:
                return "share_point";
            case 3:
                return "share_invite_point";
            case 4:
                return "share_card_point";
            case 5:
                return "share_collect_card_point";
            default:
                return null;
        }
    }
}
