/*
 * Robolectric tests drive the VIP purchase screen, the WeChat pay result activity and the main
 * screen's VIP-end dialog against the local backend inherited from AppTest, whose point counters
 * and PaidOrders hook they read and set. The purchase test runs in a fixed order: open the screen,
 * wait for the deadline and the page-view point, pick a plan and buy, then record the payment on
 * the server before handing a success response to WXPayEntryActivity, so the refresh that follows
 * reads the new deadline. The other tests cover a cancelled payment, logged-out actions and the
 * dialog's two buttons with and without a login.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.act.InviteAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.VipAct;
import com.evrevik.ttidiom.wxapi.WXPayEntryActivity;
import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.PaidOrders;

public class VipTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void plansDeadlineBuyAndAPaidResultRefreshTheDeadline() {
        login("13900000201");
        // Baseline for the page-view counter, which the backend keys as
        // page:PageID:PageComponentId, so this key has an empty component id; if it reads 3 here,
        // the wait below passes once it reaches 4.
        int views = server.pointCount("page:30002:");
        VipAct act = Robolectric.buildActivity(VipAct.class,
                new Intent().putExtra("nickname", "小勇士0201").putExtra("url", "")).setup().get();
        TextView deadline = act.findViewById(R.id.tv_deadline);
        // The fresh user has no vipUntil, so the backend's goods reply sets expire_at to 未开通会员,
        // the text awaited here.
        waitFor(() -> deadline.getText().toString().equals("未开通会员"));
        assertEquals("小勇士0201", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> server.pointCount("page:30002:") > views);
        // Runs the main looper's posted work so the adapter's rows are attached before
        // getChildCount is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView plans = act.findViewById(R.id.recycler_view);
        assertEquals(2, plans.getChildCount());
        assertEquals("68", text(plans.getChildAt(0), R.id.tv_price));
        assertEquals("22元/月", text(plans.getChildAt(0), R.id.tv_average));
        assertEquals("198", text(plans.getChildAt(1), R.id.tv_price));
        assertEquals("16元/月", text(plans.getChildAt(1), R.id.tv_average));

        plans.getChildAt(1).findViewById(R.id.ln_bg).performClick();
        click(act, R.id.ll_buy);
        waitFor(() -> "正在打开支付".equals(ShadowToast.getTextOfLatestToast()));
        // In Robolectric the pay call does not go through, so the test checks PayManager's log for
        // that and that the deadline text is unchanged.
        assertTrue(ShadowLog.getLogsForTag("PayManager").stream().anyMatch(l -> l.msg.contains("did not take")));
        assertEquals("未开通会员", deadline.getText().toString());

        // BackendServer itself never sets vipUntil or marks an order paid, so the test records the
        // payment through PaidOrders first; the refresh set off by the response below reads that
        // state.
        PaidOrders.markPaid(server, "13900000201", 366);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        wx.onResp(paid);
        // The entry activity closes itself once it has handled the response.
        assertTrue(wx.isFinishing());
        waitFor(() -> deadline.getText().toString().startsWith("会员有效期至"));
        assertEquals("续费成功！", ShadowToast.getTextOfLatestToast());
        // Reloading after the payment still leaves two plans in the adapter.
        assertEquals(2, plans.getAdapter().getItemCount());
    }

    @Test
    public void cancelledPayPostsNothingAndOrderingNeedsALogin() {
        VipAct act = Robolectric.buildActivity(VipAct.class).setup().get();
        waitFor(() -> ((TextView) act.findViewById(R.id.tv_deadline)).getText().toString().equals("未开通会员"));
        // Without a nickname extra the name view shows the literal text null.
        assertEquals("null", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code; no toast may follow it.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        click(act, R.id.ll_buy);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        click(act, R.id.tv_agreement);
        Intent pact = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), pact.getComponent().getClassName());

        // The click is repeated on each poll until the newest dialog shows the expected copied-ID
        // text, rather than clicking once and reading whatever dialog is open.
        waitFor(() -> {
            click(act, R.id.tv_right);
            return "VIP专属微信“ttidiom_service”已复制".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_wx_num));
        });
        Dialog wx = ShadowDialog.getLatestDialog();
        wx.findViewById(R.id.ll_ok).performClick();
        // Robolectric has no WeChat app installed, so confirming shows this toast; the dialog
        // still closes and the clipboard still holds a clip.
        assertEquals("设备未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(wx.isShowing());
        ClipboardManager board = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(board.hasPrimaryClip());
    }

    /**
     * Opens chapter 1 through the AppTest helper and returns the newest dialog, which these tests
     * treat as the VIP-end dialog.
     */
    private static Dialog vipEnd(MainAct main) {
        chapter(main, 1);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipEndDialogOpensInviteAndBuyOnlyWhenLoggedIn() {
        login("13900000202");
        MainAct main = mainScreen().get();
        // Waits for the chapter list to load before a chapter is opened.
        waitFor(() -> main.listData.size() > 1);
        vipEnd(main).findViewById(R.id.ln_buy).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(VipAct.class.getName(), buy.getComponent().getClassName());
        assertEquals("小勇士0202", buy.getStringExtra("nickname"));
        vipEnd(main).findViewById(R.id.ln_invite).performClick();
        assertEquals(InviteAct.class, startedBy(main));
        // getNextStartedActivity removes the invite intent from Robolectric's queue, so only later
        // starts remain for the wait on LoginFirstAct.
        shadowOf(main).getNextStartedActivity();

        // Clearing the stored user logs out, so the same buy button now shows 请先登录！, closes the
        // dialog and leads to the login screen.
        UserHelper.init().clearCurrentUserInfo();
        Dialog dialog = vipEnd(main);
        dialog.findViewById(R.id.ln_buy).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        waitFor(() -> startedBy(main) == LoginFirstAct.class);
    }
}
