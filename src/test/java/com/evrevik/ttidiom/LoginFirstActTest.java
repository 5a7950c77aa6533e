/*
 * Covers the entry screen that gates phone login, registration and WeChat login behind the
 * agreement checkbox, and the sign-in paths that start from it. Before the box is ticked each way
 * in only toasts. After it is ticked, LoginAct opens with a type extra, and the agreement's links
 * open WebAct. The WeChat test sends an unknown account to LoginAct with type 2 to bind a phone,
 * after which a second WeChat login goes straight to MainAct. The last test checks that MainAct's
 * not-logged-in entry leads to this screen and that an unknown one-key token is refused.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevik.ttidiom.act.LoginAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.WebAct;
import com.evrevik.ttidiom.utils.LoginManager;
import com.garrenex.ttidiom.appcommon.db.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginFirstActTest extends AppTest {

    @Test
    public void agreementGatesEveryWayInAndLinksOpenTheDocuments() {
        LoginFirstAct act = Robolectric.buildActivity(LoginFirstAct.class).setup().get();
        for (int id : new int[]{R.id.btn_login, R.id.btn_register, R.id.wx_login}) {
            // Toasts are cleared for each button so that the assertion sees that button's own
            // toast.
            ShadowToast.reset();
            click(act, id);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选同意后"));
            assertNull(shadowOf(act).getNextStartedActivity());
        }

        click(act, R.id.iv_check);
        click(act, R.id.btn_login);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // Login opens LoginAct with type 0 and registration with type 1; the WeChat binding below
        // uses type 2.
        assertEquals(0, next.getIntExtra("type", -1));
        click(act, R.id.btn_register);
        assertEquals(1, shadowOf(act).getNextStartedActivity().getIntExtra("type", -1));

        TextView agreement = act.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Three clickable spans are expected, and each title must appear in the agreement text
        // inside 《》.
        assertEquals(3, links.length);
        for (ClickableSpan link : links) {
            link.onClick(agreement);
            Intent web = shadowOf(act).getNextStartedActivity();
            assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
            assertTrue(text.toString().contains("《" + web.getStringExtra("title") + "》"));
            assertTrue(web.getStringExtra("url").startsWith("https://"));
        }
    }

    @Test
    public void wechatLoginAsksToBindAPhoneThenSignsIn() {
        // The fixed ANDROID_ID is what the expected unionid wx_wxj7test is built on in this test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "wxj7test");
        LoginFirstAct act = Robolectric.buildActivity(LoginFirstAct.class).setup().get();
        click(act, R.id.iv_check);
        click(act, R.id.wx_login);
        assertEquals("授权登录中...", ShadowToast.getTextOfLatestToast());
        // Authorization is asynchronous: the in-progress toast comes first, then the bind-phone
        // toast with the start of LoginAct.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("请先绑定手机号码！", ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(act).getNextStartedActivity();
        assertEquals(2, bind.getIntExtra("type", -1));
        assertEquals("wx_wxj7test", bind.getStringExtra("unionid"));

        LoginAct login = Robolectric.buildActivity(LoginAct.class, bind).setup().get();
        assertTrue(login.findViewById(R.id.binding_ll).isShown());
        String phone = "13900000071";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.codeFor(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.codeFor(phone));
        click(login, R.id.btn_go);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        // Logging out while keeping the WeChat account bound makes the next WeChat login go
        // straight to MainAct and finish the entry screen.
        UserHelper.init().clearCurrentUserInfo();
        click(act, R.id.wx_login);
        waitFor(() -> UserHelper.init().isLogin());
        assertEquals(MainAct.class, startedBy(act));
        assertTrue(act.isFinishing());

        act.authorizeCancel();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyLoginFallsBackToTheEntryPageAndUnknownTokensAreRefused() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        click(main, R.id.nologin_rl);
        assertEquals(LoginFirstAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ShadowToast.reset();
        // An unrecognised one-key token leaves the user logged out, shows a toast pointing to
        // phone login and starts no screen.
        LoginManager.init().requestSuccessLogin("unknown-token", main);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("一键登录暂不可用，请使用手机号登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.init().isLogin());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
