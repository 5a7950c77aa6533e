/*
 * Walks the three learning steps of an idiom, and checks where a guest's and a member's progress
 * ends up. LearnOneAct plays a narration and offers the next step, LearnTwoAct hosts a quiz web
 * page, and LearnThreeAct records and recognises speech and then uploads the take. The web pages
 * are driven by calling the activity's "android" JavaScript bridge reflectively through js. Each
 * screen's answer is read from the URLs it loads back into the WebView, from its dialogs and
 * toasts, and from the step flags the server stores for the token. Both recording tests grant the
 * audio and storage permissions before opening LearnThreeAct.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.act.LearnOneAct;
import com.evrevik.ttidiom.act.LearnThreeAct;
import com.evrevik.ttidiom.act.LearnTwoAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.SuccessCollectAct;
import com.garrenex.ttidiom.appcommon.constant.AppConstant;
import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;
import com.garrenex.ttidiom.common.db.AppDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LearnTest extends AppTest {

    /**
     * Each learning screen receives the idiom for the token under "data" and position 0.
     */
    private static <T extends Activity> ActivityController<T> build(Class<T> type, String token) {
        return Robolectric.buildActivity(type, new Intent().putExtra("data", idiom(token)).putExtra("position", 0));
    }

    private static <T extends Activity> T open(Class<T> type, String token) {
        return build(type, token).setup().get();
    }

    /** The view of that id in the showing dialog, or null. */
    private static View inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(id) : null;
    }

    private static WebView systemWebView(Activity act) {
        // TBSWebView wraps the platform WebView, and getView unwraps it so Robolectric's
        // ShadowWebView can be applied.
        return (WebView) ((TBSWebView) act.findViewById(R.id.web_view)).getView();
    }

    private static ShadowWebView web(Activity act) {
        return shadowOf(systemWebView(act));
    }

    /**
     * Invokes, with the same arguments, every declared method of the "android" JavaScript
     * interface that has the given name. setAccessible lets non-public methods be called too.
     */
    private static void js(Activity act, String method, Object... args) throws Exception {
        Object bridge = web(act).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    @Test
    public void stepOneKeepsAGuestLocallyAndPostsForAMember() {
        LearnOneAct guest = open(LearnOneAct.class, "s0301");
        // Opening step one as a guest stores the token as latest_card_token locally, plays the
        // celebration sound and shows the completion dialog.
        waitFor(() -> inDialog(R.id.tv_sure) != null);
        assertEquals("s0301", AppDbHelper.init().getString("latest_card_token"));
        assertTrue(heardRaw(R.raw.celerate));
        inDialog(R.id.tv_sure).performClick();
        // Confirming as a guest leads to LoginFirstAct instead of step two.
        waitFor(() -> LoginFirstAct.class.equals(startedBy(guest)));
        // Back asks for confirmation in a dialog, and the right-hand button of that dialog
        // finishes the screen.
        guest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出当前学习吗？", ((TextView) inDialog(R.id.appcommon_dialog_content)).getText());
        inDialog(R.id.appcommon_dialog_right).performClick();
        assertTrue(guest.isFinishing());

        login("13900030001");
        // A first member instance is fully created and torn down before the instance under test is
        // built.
        build(LearnOneAct.class, "s0302").setup().pause().stop().destroy();
        LearnOneAct act = build(LearnOneAct.class, "s0302").setup().windowFocusChanged(true).get();
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("举一反三", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> inDialog(R.id.tv_sure) != null);
        // The total time label reads 00:01 once the narration is loaded.
        assertEquals("00:01", ((TextView) act.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(clips.contains(DataSource.toDataSource(server.baseUrl() + "media/narration/s0302.mp3")));
        // For a logged-in member, step one's completion is posted to the server rather than only
        // kept locally.
        assertTrue(steps("s0302").get("step1_is_finish").getAsBoolean());
        inDialog(R.id.tv_sure).performClick();
        assertEquals(LearnTwoAct.class, startedBy(act));
    }

    @Test
    public void quizPageGetsItsDataAndCompletionOffersStepThree() throws Exception {
        login("13900030002");
        ActivityController<LearnTwoAct> c = build(LearnTwoAct.class, "s0303").create();
        LearnTwoAct act = c.get();
        // The quiz URL is loaded during create, before start and resume.
        assertEquals("https://m.learnsite.example/ttjcy", web(act).getLastLoadedUrl());
        c.start().resume();
        // Reporting the page as finished makes the screen push initPageData into the page, and
        // that call carries the client token.
        web(act).getWebViewClient().onPageFinished(systemWebView(act), "x");
        waitFor(() -> web(act).getLastLoadedUrl().startsWith("javascript:initPageData"));
        // Cuts the token out of the javascript: URL: for a URL containing client_token==abc&&more,
        // splitting on client_token== and then on && leaves abc.
        String client = web(act).getLastLoadedUrl().split("client_token==")[1].split("&&")[0];
        // Posts the step-two update the quiz page would send, using the screen's own client token.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "v2/chengyu/task/update").post(new FormBody.Builder()
                .add("type", "2").add("token", "s0303").add("client_token", client).build()).build()).execute().close();
        assertTrue(steps("s0303").get("step2_is_finish").getAsBoolean());
        // Once the page calls exerciseComplete, the dialog it opens leads on to LearnThreeAct.
        js(act, "exerciseComplete");
        waitFor(() -> inDialog(R.id.tv_sure) != null);
        inDialog(R.id.tv_sure).performClick();
        assertEquals(LearnThreeAct.class, startedBy(act));
    }

    @Test
    public void recordingIsCheckedSpelledUploadedAndCollected() throws Exception {
        login("13900030003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LearnThreeAct act = open(LearnThreeAct.class, "s0304");
        // The first take has no input file set up, so stopping it gives the no-voice toast and
        // sound.
        js(act, "startRecord", "亡羊补牢");
        waitFor(() -> web(act).getLastLoadedUrl().contains("toRecord"));
        js(act, "stopRecord");
        waitFor(() -> "没有听到你的声音哦，再试一次吧".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(heardRaw(R.raw.no_voice));

        File voice = File.createTempFile("voice", ".wav");
        // 16000 samples per second, 2 bytes per sample, for 6 seconds: 192000 bytes of 16-bit mono
        // PCM.
        byte[] pcm = new byte[16000 * 2 * 6];
        for (int i = 0; i < pcm.length; i += 2) {
            // i counts bytes, so i/2 is the sample index, and i*π*300/16000 equals
            // 2π*300*(i/2)/16000: a 300 Hz tone with amplitude 8000.
            short s = (short) (8000 * Math.sin(i * Math.PI * 300 / 16000));
            // Low byte first, matching the little-endian AudioFormat below.
            pcm[i] = (byte) s;
            pcm[i + 1] = (byte) (s >> 8);
        }
        AudioFormat format = new AudioFormat(16000, 16, 1, true, false);
        // With a 2-byte frame, pcm.length/2 gives 96000 frames, all 6 seconds of the tone.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2), AudioFileFormat.Type.WAVE, voice);
        // The WAV path is set in mp3recorder.input before resetRecord, so the next take has sound,
        // unlike the first silent one.
        System.setProperty("mp3recorder.input", voice.getPath());
        js(act, "resetRecord");
        waitFor(() -> web(act).getLastLoadedUrl().contains("toRecord"));
        long started = System.currentTimeMillis();
        // Waits for over 5.2 s of wall-clock time so the take is long enough; the file holds 6 s
        // of tone.
        waitFor(() -> System.currentTimeMillis() - started > 5200);
        js(act, "stopRecord");
        // An accepted take makes the screen call nextRecord in the page.
        waitFor(() -> "javascript: nextRecord()".equals(web(act).getLastLoadedUrl()));

        for (int i = 1; i <= 4; i++) {
            // Round 1 hears nothing, rounds 2 and 3 hear a different idiom, and round 4 hears the
            // expected one.
            System.setProperty("asr.heard", i == 1 ? "" : i < 4 ? "守株待兔" : "亡羊补牢");
            js(act, "startSpellRecord");
            js(act, "stopSpellRecord");
            String expected = i < 4 ? "咒语好像不对哦~" : "识别成功！";
            // Rounds 1 to 3 give the same toast text, so clearing the toasts first makes each wait
            // see this round's toast and not the last one.
            ShadowToast.reset();
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // The third miss in a row shows the tips button and plays the wrong-word sound.
            if (i == 3) {
                assertEquals("javascript: showTipsBtn(true)", web(act).getLastLoadedUrl());
                assertTrue(heardRaw(R.raw.wrong_word));
            }
        }
        waitFor(() -> steps("s0304").get("step3_is_finish").getAsBoolean());
        String url = api().getCardInfo(token("s0304")).blockingFirst().getData().get("record_url").getAsString();
        assertTrue(url.startsWith(server.baseUrl() + "files/ttjcy/record/"));
        try (Response take = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The bytes served from the uploaded record_url must equal the local record/s0304.mp3.
            assertArrayEquals(Files.readAllBytes(Paths.get(AppConstant.LOCAL_PATH, "record/s0304.mp3")), take.body().bytes());
        }
        js(act, "gotoCollection");
        waitFor(() -> SuccessCollectAct.class.equals(startedBy(act)));
    }

    @Test
    public void leavingWhileTheTakeUploadsIsQuiet() throws Exception {
        login("13900030004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of the default handler, so a
        // late callback after destroy shows up as an entry.
        RxJavaPlugins.setErrorHandler(crashes::add); // where an answer's callback throws
        ActivityController<LearnThreeAct> c = build(LearnThreeAct.class, "s0401").setup();
        LearnThreeAct act = c.get();
        js(act, "startRecord", "对牛弹琴");
        waitFor(() -> web(act).getLastLoadedUrl().contains("toRecord"));
        js(act, "stopRecord");
        waitFor(() -> "没有听到你的声音哦，再试一次吧".equals(ShadowToast.getTextOfLatestToast()));
        // The next request is held back by 500 ms, so the screen is destroyed while the upload is
        // still in flight.
        nextRequest(f -> f.delay(500, TimeUnit.MILLISECONDS)); // the upload is slow
        js(act, "manualCollection");
        waitFor(() -> "识别成功！".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().stop().destroy();
        long left = System.currentTimeMillis();
        // Waits 1 s, longer than the 500 ms delay, so the delayed answer has arrived before the
        // list is checked.
        waitFor(() -> System.currentTimeMillis() - left > 1000);
        // The handler is reset before the assertion, so a failure does not leave the list
        // installed for later tests.
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
    }
}
