/*
 * Exercises several screens and helpers directly: the guide page, the voice page and its
 * microphone permission, the single-track play control, four play managers, the purchase dialog
 * and the course bean conversions. Each test builds its subject in Robolectric and drives it with
 * clicks, looper idling or reflection. It then checks views, dialogs, started intents, stored
 * preferences and player state. The play managers are singletons reached through init(), so their
 * state carries from one call to the next.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.ttidiom.act.VoiceAct;
import com.evrevik.ttidiom.dialog.PurchaseDialog;
import com.garrenex.ttidiom.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.ttidiom.appcommon.down.DownCourseInfo;
import com.garrenex.ttidiom.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.play.bean.CourseInfoBean;
import com.garrenex.ttidiom.play.music.MusicChangeBeanUtil;
import com.garrenex.ttidiom.play.music.PlayManager;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.garrenex.ttidiom.play.music.PlayThreeManager;
import com.garrenex.ttidiom.play.music.PlayTwoManager;
import com.garrenex.ttidiom.play.view.AudioOnePlayControlView;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class UnopenedPartsTest extends AppTest {

    @Test
    public void guidePageScrollsTheIntroThenGoesToMain() {
        ActivityController<GuidePageAct> controller = Robolectric.buildActivity(GuidePageAct.class).setup();
        GuidePageAct act = controller.get();
        View text = act.findViewById(R.id.tv_text);
        // The text's top margin is read between two 200 ms idles. A smaller margin after the
        // second idle shows that the intro scrolls upward over time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        int top = ((LinearLayout.LayoutParams) text.getLayoutParams()).topMargin;
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(((LinearLayout.LayoutParams) text.getLayoutParams()).topMargin < top);

        act.findViewById(R.id.btn_go).performClick();
        // The go button stores false under ISSHOWSTORY, starts MainAct and finishes the guide.
        assertFalse(AppDbHelper.init().getBoolean("ISSHOWSTORY", true));
        assertEquals(MainAct.class, startedBy(act));
        assertTrue(act.isFinishing());
        // The controller is taken through pause, stop and destroy, and the looper is then idled,
        // so the screen's pending posts run after destroy within this test.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void voicePageAsksForTheMicrophoneAndTalksToTheRecogniser() {
        VoiceAct act = Robolectric.buildActivity(VoiceAct.class).setup().get();
        // The first refusal shows the permission dialog, and its right button opens the app
        // details settings screen.
        deny(act);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpecialColumnDialog && dialog.isShowing());
        dialog.findViewById(R.id.appcommon_dialog_right).performClick();
        Intent settings = shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Coming back from settings with RESULT_OK makes the page ask again, and a second refusal
        // shows the dialog once more.
        shadowOf(act).receiveResult(settings, Activity.RESULT_OK, null);
        deny(act);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Start logs its input parameters as JSON. After stop and a looper idle, the log holds the
        // recogniser's finish event.
        act.findViewById(R.id.btn_start).performClick();
        assertTrue(((TextView) act.findViewById(R.id.tv_log)).getText().toString().startsWith("输入参数：{\"decoder\":2"));
        act.findViewById(R.id.btn_stop).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) act.findViewById(R.id.tv_log)).getText().toString().contains("nameasr.finish识别结束"));
    }

    /** Answers AndPermission's permission request (its bridge screen) with a refusal. */
    private static void deny(Activity act) {
        // Waits until the permission bridge has been started, builds it from that intent, and
        // reports RECORD_AUDIO as denied for request code 2. It then waits for a showing dialog.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent bridge = shadowOf(act).getNextStartedActivity();
        Activity b = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        b.onRequestPermissionsResult(2, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playControlFollowsPlayOneManager() {
        // A bare Activity hosts the control view, and setPlayListener ties the view to
        // PlayOneManager before anything plays.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioOnePlayControlView view = new AudioOnePlayControlView(host);
        host.setContentView(view);
        view.setPlayListener();
        // Every media source reports a 60,000 ms duration and no preparation delay, so the total
        // time reads /01:00.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PlayOneManager.init().playMusic(server.baseUrl() + "media/narration/s0101.mp3");
        TextView time = view.findViewById(R.id.tv_total_time);
        waitFor(() -> time.getText().toString().endsWith("/01:00"));
        MusicSeekBar bar = view.findViewById(R.id.sb_progress);
        // Setting progress 50 and then sending a stop-touch event seeks. The test expects about
        // half of the 60 s, a time that starts with 00:3.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> time.getText().toString().startsWith("00:3"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The first play click pauses. After 600 ms of looper time, a second click resumes
        // playback.
        view.findViewById(R.id.iv_play).performClick();
        assertFalse(PlayOneManager.init().isPlaying());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.findViewById(R.id.iv_play).performClick();
        assertTrue(PlayOneManager.init().isPlaying());
        view.setCover(server.baseUrl() + "media/icon.png");
        view.isShowLyric(false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_cover).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.audio_lrcView).getVisibility());
        // The manager is stopped and the view ended, and playing again must still reach the
        // playing state.
        PlayOneManager.init().stopMusic();
        view.endView();
        PlayOneManager.init().playMusic(server.baseUrl() + "media/narration/s0101.mp3");
        waitFor(() -> PlayOneManager.init().isPlaying());
        ShadowLooper.idleMainLooper();
    }

    /** Calls the method of the manager that the class's init() hands out now. */
    private static Object call(Class<?> type, String method, Object... args) {
        try {
            // Takes the first public method with a matching name, ignoring parameter types, and
            // invokes it on the object that the class's static init() returns at this moment.
            // getMethods gives no fixed order, so overloaded names are ambiguous. Reflection
            // failures, including exceptions thrown inside the call, are rethrown as
            // RuntimeException, and an unknown name throws IllegalArgumentException.
            for (Method m : type.getMethods()) {
                if (m.getName().equals(method)) return m.invoke(type.getMethod("init").invoke(null), args);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException(method);
    }

    @Test
    public void playersPlayAgainAfterAStopOrARelease() {
        String url = server.baseUrl() + "media/narration/s0101.mp3";
        // Each manager runs the same cycle: play, then stop followed by playOrPause, then release
        // followed by play. After each part it waits until isPlaying is true, and the Boolean cast
        // relies on isPlaying returning a boolean.
        for (Class<?> type : new Class<?>[]{PlayManager.class, PlayOneManager.class, PlayTwoManager.class, PlayThreeManager.class}) {
            call(type, "playMusic", url);
            waitFor(() -> (Boolean) call(type, "isPlaying"));
            call(type, "stopMusic");
            call(type, "playOrPause");
            waitFor(() -> (Boolean) call(type, "isPlaying"));
            call(type, "releaseMusic");
            call(type, "playMusic", url);
            waitFor(() -> (Boolean) call(type, "isPlaying"));
        }
    }

    @Test
    public void purchaseDialogShowsItsPrice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseDialog dialog = new PurchaseDialog(host);
        dialog.setMoney("9.9");
        // A one-element array lets the anonymous listener set a flag that the test reads, since
        // captured locals must be effectively final.
        boolean[] sure = {false};
        dialog.show(new PurchaseDialog.DialogItemClickListener() {
            @Override
            public void onSure() {
                sure[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        // The price is shown with a leading ￥ sign. Clicking the purchase image calls onSure and
        // dismisses the dialog.
        assertEquals("￥9.9", ((TextView) shown.findViewById(R.id.tv_money)).getText().toString());
        shown.findViewById(R.id.iv_purchase).performClick();
        assertTrue(sure[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void courseBeansKeepTheMediaAndLyricPathsAndFreeMeansBought() {
        CourseInfoBean course = new CourseInfoBean();
        course.setToken("a1");
        course.setCourse_lyric_path("/sdcard/c2.lrc");
        course.setCourse_media(new CourseInfoBean.CourseMediaBean());
        course.getCourse_media().setPath("/sdcard/c2.mp3");
        // The course is converted to a download bean and back. Token, media path and lyric path
        // survive the round trip, and an empty download bean gives a null token.
        CourseInfoBean back = MusicChangeBeanUtil.init().downChangeToMediaData(MusicChangeBeanUtil.init().musicPlayToMusicDownBean(course));
        assertEquals("a1", back.getToken());
        assertEquals("/sdcard/c2.mp3", back.getCourse_media().getPath());
        assertEquals("/sdcard/c2.lrc", back.getCourse_lyric_path());
        assertNull(MusicChangeBeanUtil.init().downChangeToMediaData(new DownCourseInfo()).getToken());

        // dealIs_buy returns true for a price of 0.00 or when the bought flag is true. It returns
        // false for 9.90 when the item is not bought.
        assertTrue(MusicChangeBeanUtil.init().dealIs_buy("0.00", false));
        assertFalse(MusicChangeBeanUtil.init().dealIs_buy("9.90", false));
        assertTrue(MusicChangeBeanUtil.init().dealIs_buy("9.90", true));
    }
}
