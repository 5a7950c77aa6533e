/*
 * Shows the game's story text and scrolls it up the screen until a bottom view comes into view,
 * then lets the player start. firstInitView places the text near the bottom through its top margin
 * and sends the first message. The handler then loops: each step shrinks the margin held in
 * viewTopHeight and sends itself another message. The go button clears the stored story flag,
 * opens MainAct and closes this page.
 */
package com.evrevik.ttidiom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garrenex.ttidiom.appcommon.utils.TextViewUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.garrenex.ttidiom.common.tool.utils.ViewUtils;
import com.evrevik.ttidiom.databinding.ActGuidePageBinding;

/**
 * 故事介绍页
 */
public class GuidePageAct extends BaseActivity<ActGuidePageBinding> {

    /**
     * Current top margin of tvText in pixels. It starts at the screen height minus 54dp, only
     * decreases after that, and may go negative as the text climbs.
     */
    int viewTopHeight = 0;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // 每 20ms 上移文本 2px，直到底部可见
                mBinding.tvText.postDelayed(() ->
                {
                    // When the bottom view is visible, the loop ends here without resending. With
                    // a 2000px screen and 54dp at density 3 (162px), the margin starts at 1838,
                    // and each 100px of travel takes 50 steps, roughly one second.
                    boolean isVisibleNow = ViewUtils.isVisibleLocal(mBinding.tvBottom);
                    if (isVisibleNow) {
                        Log.i(TAG, "底部可见");
                    } else {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mBinding.tvText.getLayoutParams();
                        viewTopHeight -= 2;
                        llParams.setMargins(0, viewTopHeight, 0, 0);
                        mBinding.tvText.setLayoutParams(llParams);
                        Log.i(TAG, "高度变化 = " + viewTopHeight);
                        // mHandler is null once the page is destroyed, which ends the loop.
                        if (mHandler != null) mHandler.sendEmptyMessage(0);
                    }
                }, 20);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_guide_page;
    }

    @Override
    protected void firstInitView() {
        viewTopHeight = TDevice.getScreenHeight(this) - TextViewUtils.dp2px(getContext(), 54);

        mBinding.tvText.setText("麓山脚下的成语王国，一直以来遭受黑暗国的侵扰。成语国王邀请“婷婷姐姐”将天地正气，才气融合凝练，历时十年打造了成语宝盒，部署成语大阵，设法将黑暗国永远隔离在外。\n" +
                "\n" +
                "不料在部署前夕，走漏了消息，黑暗国派遣刺客将宝盒偷走，并带走了里面的成语卡片。由于卡片坚硬无比，无法被销毁，因此黑暗国将卡片藏匿在各个村镇，山谷，妄图永远阻止成语大阵的计划。\n" +
                "\n" +
                "我们需要一名好学刻苦的战士，带上人民的祝福，去找回这些卡片，并打败把守卡片的怪物，帮助完成成语大阵，守卫王国的安宁。\n" +
                "\n" +
                "你准备好了吗？");
        mBinding.btnGo.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Written as false before leaving, which marks the story as already shown for
                // whatever reads this flag.
                AppDbHelper.init().putBoolean("ISSHOWSTORY", false);
                startActivity(new Intent(getContext(),MainAct.class));
                finish();
            }
        });
        // Starts the scroll loop; its first step runs 20ms later, after the text set above.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void secondInitData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
