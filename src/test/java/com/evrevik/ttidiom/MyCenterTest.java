/*
 * Exercises the personal centre and the screens it leads to: nickname editing, the menu rows,
 * settings, invitation sharing and code exchange. Most tests sign in with their own phone number
 * first, while the guest invite test does not sign in. Each test builds the activity with
 * Robolectric and then checks the results in views, toasts, dialogs, started intents and stored
 * preferences.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrevik.ttidiom.act.ExchangeCourseAct;
import com.evrevik.ttidiom.act.InviteAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.MyCenterAct;
import com.evrevik.ttidiom.act.SettingAct;
import com.evrevik.ttidiom.act.StoryAct;
import com.evrevik.ttidiom.act.VipAct;
import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.db.AppDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MyCenterTest extends AppTest {

    @Test
    public void profileLoadsNicknameSavesAndMenuOpensScreens() {
        login("13900000101");
        MyCenterAct act = Robolectric.buildActivity(MyCenterAct.class).setup().get();
        TextView name = act.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals("小勇士0101"));

        act.findViewById(R.id.iv_edit).performClick();
        EditText et = act.findViewById(R.id.et_nick);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ln_et).getVisibility());
        et.setText("成语达人");
        // IME_ACTION_DONE submits the edit. On success the name label takes the new nickname and
        // the edit row is hidden.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成语达人", name.getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.ln_et).getVisibility());
        click(act, R.id.iv_edit);
        et.setText("");
        // The emptied field has focus, and an ACTION_DOWN at (1,1) is what submits it here. An
        // empty nickname is refused with a toast, and the saved name stays.
        shadowOf(act).setCurrentFocus(et);
        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成语达人", name.getText().toString());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.btn_feedback, R.id.btn_vip, R.id.btn_invite, R.id.btn_story, R.id.btn_setting, R.id.btn_exchange};
        Class<?>[] screens = {CommonWebViewActivity.class, VipAct.class, InviteAct.class, StoryAct.class, SettingAct.class, ExchangeCourseAct.class};
        for (int i = 0; i < rows.length; i++) {
            click(act, rows[i]);
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the VIP screen is checked for the nickname extra, which must be the name just
            // saved.
            if (screens[i] == VipAct.class) {
                assertEquals("成语达人", next.getStringExtra("nickname"));
            }
        }
    }

    @Test
    public void settingsSwitchCacheAboutPagesDeletionAndLogout() throws Exception {
        login("13900000102");
        // Three preferences are seeded so that logout can be shown to clear the card token while
        // it keeps the protocol consent and the dialog time.
        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        AppDbHelper.init().putLong("last_show_dialog_time", 123L);
        AppDbHelper.init().put("latest_card_token", "s0101");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 2 << 20 is 2,097,152 bytes, about 2 MB, so the cache size label must read above 0 MB
        // before clearing.
        Files.write(junk.toPath(), new byte[2 << 20]);
        // A MyCenterAct is built below the settings screen so the test can check that logout
        // finishes it as well.
        Activity below = Robolectric.buildActivity(MyCenterAct.class).setup().get();
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();

        CheckBox music = act.findViewById(R.id.cb_switch);
        // The music switch starts checked, and unchecking it stores is_play_background as false.
        assertTrue(music.isChecked());
        music.setChecked(false);
        assertFalse(AppDbHelper.init().getBoolean("is_play_background", true));

        TextView size = act.findViewById(R.id.tv_cache_size);
        assertTrue(size.getText().toString().endsWith(" MB") && !size.getText().toString().equals("0 MB"));
        // Clearing the cache resets the label to 0 MB and deletes the junk file written above.
        click(act, R.id.ln_cache);
        assertEquals("0 MB", size.getText().toString());
        assertFalse(junk.exists());

        click(act, R.id.ln_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("版本号：1.5.2", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.dismiss();

        // Each of the three help rows opens the common web screen with a URL under the same help
        // path.
        int[] rows = {R.id.ln_privacy, R.id.ln_child, R.id.ln_protocol};
        for (int row : rows) {
            click(act, row);
            Intent page = shadowOf(act).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").startsWith("https://m.idiom-app.example/help/"));
        }

        // Account deletion asks for confirmation first, and its right button opens a web screen
        // whose url extra is the chat link.
        click(act, R.id.tv_destroy);
        ShadowDialog.getLatestDialog().findViewById(R.id.appcommon_dialog_right).performClick();
        assertEquals("https://help.idiom-app.example/chatlink.html", shadowOf(act).getNextStartedActivity().getStringExtra("url"));

        // Logout also asks for confirmation. After it, the user is logged out, the card token is
        // emptied, the other two seeded values remain, and the login screen is started.
        click(act, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.appcommon_dialog_right).performClick();
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.init().isLogin());
        assertEquals("", AppDbHelper.init().getString("latest_card_token"));
        assertTrue(AppDbHelper.init().getBoolean("is_agree_protocol", false));
        assertEquals(123L, AppDbHelper.init().getLong("last_show_dialog_time"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginFirstAct.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the intent that logout started, so its extras apply; that
        // screen hides its back arrow.
        Activity entry = Robolectric.buildActivity(LoginFirstAct.class, next).setup().get();
        assertTrue(below.isFinishing() && act.isFinishing());
        assertEquals(View.GONE, entry.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void inviteSharesWithPointsAndOpensTheList() {
        login("13900000103");
        // The page-view and share point counts are read first, so the test checks that they grow
        // rather than checking totals that other tests may also raise.
        int views = server.pointCount("page:30003:"), shares = server.pointCount("page:30003:1");
        InviteAct act = Robolectric.buildActivity(InviteAct.class).setup().get();
        // Waits until the screen has logged under its own tag and its page view has reached the
        // server.
        waitFor(() -> !ShadowLog.getLogsForTag("InviteAct").isEmpty() && server.pointCount("page:30003:") > views);
        click(act, R.id.btn_invite);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Choosing WeChat in the share dialog records a share point and closes the dialog.
        share.findViewById(R.id.share_wechat).performClick();
        waitFor(() -> server.pointCount("page:30003:1") > shares);
        assertFalse(share.isShowing());
        click(act, R.id.tv_rule);
        assertEquals("https://m.app.example/invitelist", shadowOf(act).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void inviteWithoutLoginStaysInert() {
        InviteAct act = Robolectric.buildActivity(InviteAct.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog before the click is kept so that assertSame can show the invite button
        // opened no new one for a guest.
        Dialog before = ShadowDialog.getLatestDialog();
        click(act, R.id.btn_invite);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exchangeChecksTheCodeAndShowsTheRefusal() {
        login("13900000104");
        ExchangeCourseAct act = Robolectric.buildActivity(ExchangeCourseAct.class).setup().get();
        EditText code = act.findViewById(R.id.et_code);
        assertFalse(act.findViewById(R.id.btn_exchange).isEnabled());
        // Three spaces count as empty when the button is clicked and give the empty-code toast.
        code.setText("   ");
        click(act, R.id.btn_exchange);
        assertEquals("兑换码不能为空！", ShadowToast.getTextOfLatestToast());
        code.setText("VIP2024");
        click(act, R.id.btn_exchange);
        // The server refuses this code with a toast, and the field keeps the typed text.
        waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("VIP2024", code.getText().toString());
    }
}
