/*
 * Exercises LoginAct in its three modes, selected by the type extra: 0 logs in, 1 registers and 2
 * binds a phone. enterPhoneAndCode requests a code and copies it from the server, and go presses
 * the main button and returns the started intent. The tests cover the resend countdown,
 * registering an unknown phone, refusing to register a known one, the relogin flag and the
 * validation toasts. The last test checks the VIP gift dialog that MainAct shows from the login
 * result's extras.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevik.ttidiom.act.LoginAct;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.db.AppDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static java.util.concurrent.TimeUnit.SECONDS;

public class LoginTest extends AppTest {

    private static LoginAct open(int type) {
        return Robolectric.buildActivity(LoginAct.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void type(LoginAct act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** Requests a code for the phone, waits for it and types it in. */
    private static void enterPhoneAndCode(LoginAct act, String phone) {
        type(act, R.id.et_phone, phone);
        act.findViewById(R.id.tv_code).performClick();
        // The code button is disabled once the request goes out, and that is the sign the code can
        // be read from the server.
        waitFor(() -> !act.findViewById(R.id.tv_code).isEnabled());
        type(act, R.id.et_code, server.codeFor(phone));
    }

    /** Presses the main button and waits until the screen starts MainAct. */
    private static Intent go(LoginAct act) {
        act.findViewById(R.id.btn_go).performClick();
        // The started intent is only peeked while waiting, and then taken, so the returned intent
        // is the one go produced.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void unknownPhoneRegistersWithItsCodeThenLogsIn() {
        String phone = "13900000051";
        LoginAct act = open(0);
        enterPhoneAndCode(act, phone);
        TextView tvCode = act.findViewById(R.id.tv_code);
        // The countdown starts at 60 and drops by one per second of main looper time: one second
        // in, it reads 59.
        assertEquals("60s后重发", tvCode.getText().toString());
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("59s后重发", tvCode.getText().toString());
        Intent main = go(act);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        // A fresh registration here brings no VIP gift, because isShowVip is false.
        assertFalse(main.getBooleanExtra("isShowVip", true));
        assertTrue(UserHelper.init().isLogin());
        // Opening the splash screen after this login must not drop it.
        Robolectric.buildActivity(SplashAct.class).setup();
        assertTrue(UserHelper.init().isLogin());
        String firstToken = UserHelper.init().getUniqueIndication();
        // After 61 s the countdown has run out, and the button is back to its default label and
        // enabled.
        ShadowLooper.idleMainLooper(61, SECONDS);
        shadowOf(act).clearNextStartedActivities();
        assertEquals("获取验证码", tvCode.getText().toString());
        assertTrue(tvCode.isEnabled());

        UserHelper.init().clearCurrentUserInfo();
        // The flag is set before logging in again, and the login must clear it.
        AppDbHelper.init().putBoolean("is_need_relogin", true);
        LoginAct again = open(0);
        enterPhoneAndCode(again, phone);
        go(again);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserHelper.init().isLogin());
        // Each login issues a new unique indication, so the second differs from the first.
        assertFalse(firstToken.equals(UserHelper.init().getUniqueIndication()));
        assertFalse(AppDbHelper.init().getBoolean("is_need_relogin", true));
    }

    @Test
    public void registeringAKnownPhoneSavesNothingButBindingLogsItIn() {
        String phone = "13900000061";
        LoginAct act = open(1);
        enterPhoneAndCode(act, phone);
        go(act);
        UserHelper.init().clearCurrentUserInfo();

        LoginAct again = open(1);
        enterPhoneAndCode(again, phone);
        // Registering an already registered phone only toasts; nothing is saved and no screen
        // starts.
        click(again, R.id.btn_go);
        waitFor(() -> "您已注册，请登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.init().isLogin());
        assertNull(shadowOf(again).getNextStartedActivity());

        // Binding mode accepts the same known phone and logs it in.
        LoginAct bind = open(2);
        enterPhoneAndCode(bind, phone);
        go(bind);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserHelper.init().isLogin());
    }

    @Test
    public void badPhoneEmptyFieldsAndWrongCodeAreRefused() {
        LoginAct act = open(0);
        click(act, R.id.btn_go);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());

        // A ten-digit number starting with 2 fails the format check: no code is requested and the
        // button stays enabled.
        type(act, R.id.et_phone, "2390000005");
        click(act, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(act.findViewById(R.id.tv_code).isEnabled());
        assertNull(server.codeFor("2390000005"));

        type(act, R.id.et_phone, "13900000052");
        click(act, R.id.btn_go);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        type(act, R.id.et_code, "0000");
        click(act, R.id.btn_go);
        // The wrong code check is asynchronous, so the test waits for the toast to change from the
        // empty-code one.
        waitFor(() -> !"请输入验证码！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.init().isLogin());
    }

    @Test
    public void mainShowsTheVipGiftFromTheLoginResult() {
        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        Intent intent = new Intent().putExtra("isShowVip", true).putExtra("vip_days", "7天");
        Robolectric.buildActivity(MainAct.class, intent).setup();
        Dialog gift = null;
        // The gift dialog is the shown dialog with a tv_desc view; if several match, the last one
        // wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_desc) != null) gift = d;
        }
        assertTrue(gift.isShowing());
        // The vip_days extra is placed inside the congratulation text.
        assertEquals("恭喜您获得\n7天体验会员\n开始学习吧~", ((TextView) gift.findViewById(R.id.tv_desc)).getText().toString());
        gift.findViewById(R.id.btn_ok).performClick();
        assertFalse(gift.isShowing());
    }
}
