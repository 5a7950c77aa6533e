/*
 * Covers the splash screen and the main screen: the first-start reset, the agreement dialog that
 * gates SDKs, permissions and data, chapter locks by login and VIP, the daily announcement,
 * background music and expired logins. loaded waits until listData holds more than one item, and
 * next takes the started activity off the queue so that later checks see only new starts.
 * mainScreen, chapter, login and PaidOrders.markPaid set up the state each case needs.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.MyCardAct;
import com.evrevik.ttidiom.act.ReportAct;
import com.evrevik.ttidiom.act.StageAct;
import com.evrevik.ttidiom.act.StoryAct;
import com.evrevik.ttidiom.act.WebAct;
import com.evrevik.ttidiom.bean.IndexBean;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.bumptech.glide.request.Request;
import com.garrenex.ttidiom.play.music.PlayMainPageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.PaidOrders;

public class MainActTest extends AppTest {
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private static void loaded(MainAct main) {
        // More than one entry means the chapter data has arrived; a count of one or less still
        // counts as not loaded.
        waitFor(() -> main.listData.size() > 1);
    }

    private static Class<?> next(Activity a) {
        // Reads the class of the next started activity, then removes that intent so the next call
        // sees the following start.
        Class<?> c = startedBy(a);
        shadowOf(a).getNextStartedActivity();
        return c;
    }

    @Test
    public void firstStartResetsLoginAndTheAgreementGatesSdksPermissionsAndData() {
        UserHelper.init().setToken("c1", "u1");
        UserHelper.init().changeLoginState(true);
        AppDbHelper.init().putLong("last_show_dialog_time", 123);
        // Pausing and resuming the splash screen still allows exactly one start of MainAct.
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup().pause().resume();
        SplashAct splash = controller.get();
        // The first start logs the user out and empties the client token, but keeps
        // last_show_dialog_time.
        assertFalse(UserHelper.init().isLogin());
        assertEquals("", UserHelper.init().getClientToken());
        assertEquals(123, AppDbHelper.init().getLong("last_show_dialog_time"));
        assertFalse(AppDbHelper.init().getBoolean("is_need_relogin", true));
        // After 3 s on the main looper the splash screen starts MainAct and finishes itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller.pause();
        // Another 3 s after the pause brings no second start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(startedBy(splash));

        MainAct refused = Robolectric.buildActivity(MainAct.class, next).setup().get();
        // Cancelling the agreement finishes MainAct and leaves the protocol unagreed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(AppDbHelper.init().getBoolean("is_agree_protocol", false));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_sure).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(AppDbHelper.init().getBoolean("is_agree_protocol", false));
        // Agreeing stores a positive denyTime and lets the SDKs log under VVV once the data loads.
        assertTrue(AppDbHelper.init().getLong("denyTime") > 0);
        loaded(main);
        // The loaded list holds 13 entries and the counter starts at 0 of 365.
        assertEquals(13, main.listData.size());
        assertEquals("0/365", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());
        assertFalse(ShadowLog.getLogsForTag("VVV").isEmpty());
    }

    @Test
    public void chaptersOpenByLoginAndVipAndTheEntriesOpenTheirScreens() {
        MainAct guest = mainScreen().get();
        loaded(guest);
        // A guest may open chapter 1, which carries chapter token c01, but chapter 2 stays locked
        // until the earlier task is done.
        chapter(guest, 1);
        IndexBean.ChapterBean first = (IndexBean.ChapterBean) shadowOf(guest).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("c01", first.chapter_token);
        chapter(guest, 2);
        assertEquals("请先完成上一关任务！", ShadowToast.getTextOfLatestToast());
        assertNull(startedBy(guest));

        click(guest, R.id.tv_report);
        assertEquals(ReportAct.class, next(guest));
        click(guest, R.id.tv_card);
        assertEquals(MyCardAct.class, next(guest));
        click(guest, R.id.rl_story);
        // The story entry starts StoryAct asynchronously, so the test waits for it and then takes
        // the intent off the queue.
        waitFor(() -> startedBy(guest) == StoryAct.class);
        next(guest);

        login("13900000501");
        MainAct member = mainScreen().get();
        loaded(member);
        assertEquals(View.VISIBLE, member.findViewById(R.id.login_rl).getVisibility());
        assertEquals("小勇士0501", member.nickName);
        ImageView avatar = member.findViewById(R.id.iv_avatar);
        // The avatar counts as loaded when the Glide request stored on the view's tag reports
        // completion.
        waitFor(() -> ((Request) avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());

        PaidOrders.markPaid(server, "13900000501", 30);
        MainAct vip = mainScreen().get();
        loaded(vip);
        chapter(vip, 2);
        // Even as a VIP, chapter 2 stays locked until the earlier task is done, while chapter 1
        // opens StageAct.
        assertEquals("请先完成上一关任务！", ShadowToast.getTextOfLatestToast());
        chapter(vip, 1);
        assertEquals(StageAct.class, startedBy(vip));
    }

    @Test
    public void dailyAnnouncementShowsOnceADayAndOpensItsPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The announcement dialog appears asynchronously after the agreement and permissions.
        waitFor(() -> main.imageDialog != null && main.imageDialog.isShowing());
        main.imageDialog.findViewById(R.id.appcommon_image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
        // Tapping the image opens WebAct with the announcement URL and closes the dialog.
        assertEquals(server.baseUrl() + "announcement/a001", web.getStringExtra("url"));
        assertFalse(main.imageDialog.isShowing());

        AppDbHelper.init().del("denyTime");
        MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
        loaded(again);
        // A second main screen on the same day logs that the last showing was today and shows no
        // dialog.
        assertTrue(ShadowLog.getLogsForTag("MainAct").stream().anyMatch(l -> l.msg.equals("是否是今天：true")));
        assertNull(again.imageDialog);
    }

    @Test
    public void backgroundMusicPlaysPausesWithTheScreenReturnsOnANewScreenAndStaysOffWhenSwitchedOff() {
        ActivityController<MainAct> c = mainScreen();
        loaded(c.get());
        waitFor(() -> PlayMainPageManager.init().isPlaying());
        // The music URL comes from the loaded data, and playback follows pause and resume of the
        // screen.
        assertEquals(server.baseUrl() + "media/music/bg.mp3", c.get().bgMusic);
        c.pause();
        assertFalse(PlayMainPageManager.init().isPlaying());
        c.resume();
        assertTrue(PlayMainPageManager.init().isPlaying());

        c.pause().stop().destroy();
        ActivityController<MainAct> again = mainScreen();
        loaded(again.get());
        waitFor(() -> PlayMainPageManager.init().isPlaying());

        // With is_play_background false, the new screen prepares the track, so its duration
        // becomes known, but does not play it.
        AppDbHelper.init().putBoolean("is_play_background", false);
        again.pause();
        MainAct off = mainScreen().get();
        loaded(off);
        waitFor(() -> PlayMainPageManager.init().getPlayTotalDuration() > 0);
        ShadowLooper.idleMainLooper();
        assertFalse(PlayMainPageManager.init().isPlaying());
    }

    @Test
    public void anExpiredLoginIsClearedAndSentToTheLoginPage() {
        UserHelper.init().setToken("cexpired", "uexpired");
        UserHelper.init().changeLoginState(true);
        ActivityController<MainAct> c = mainScreen();
        MainAct main = c.get();
        // The expired token is cleared, a toast is shown and LoginFirstAct is started.
        waitFor(() -> startedBy(main) == LoginFirstAct.class);
        assertFalse(UserHelper.init().isLogin());
        assertEquals("", UserHelper.init().getClientToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clearNextStartedActivities();
        UserHelper.init().setToken("cexpired", "uexpired");
        UserHelper.init().changeLoginState(true);
        // A new intent makes the screen check the login again, which sends the user to login a
        // second time.
        c.newIntent(new Intent());
        waitFor(() -> !UserHelper.init().isLogin());
        long t = System.currentTimeMillis();
        // Waits 1 s longer, and then exactly one LoginFirstAct start may be queued: taking it
        // leaves none.
        waitFor(() -> System.currentTimeMillis() - t > 1000);
        assertEquals(LoginFirstAct.class, startedBy(main));
        shadowOf(main).getNextStartedActivity();
        assertNull(startedBy(main));
    }
}
