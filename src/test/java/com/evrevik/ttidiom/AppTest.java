package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.bean.IdiomData;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

/** Base of the app's tests: each test class gets a backend stand-in on the port of the app's base_url; every clip plays 1 s and is noted. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    static final List<DataSource> clips = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(8086);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void playEveryClip() {
        clips.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clips.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** Runs the main looper, its clock going on, until the condition holds (network answers arrive there), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next request goes through the given change, e.g. a failure or a delay of the network. */
    static void nextRequest(Function<Flowable, Flowable> change) {
        RxJavaPlugins.setOnFlowableAssembly(f -> {
            RxJavaPlugins.setOnFlowableAssembly(null);
            return change.apply(f);
        });
    }

    /** The activity that the given one started last, or null. */
    protected static Class<?> startedBy(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks the view past the app's click gates. */
    static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A main screen after the agreement, its permission prompt already answered within 12 h. */
    static ActivityController<MainAct> mainScreen() {
        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        AppDbHelper.init().putLong("denyTime", System.currentTimeMillis());
        return Robolectric.buildActivity(MainAct.class).setup();
    }

    /** Taps the chapter row at the adapter position. */
    static void chapter(MainAct main, int p) {
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        rv.scrollToPosition(p);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.rl_stage).performClick();
    }

    static boolean heard(String sound) {
        return clips.contains(DataSource.toDataSource(server.baseUrl() + "media/sound/" + sound + ".wav"));
    }

    static boolean heardRaw(int id) {
        return clips.contains(DataSource.toDataSource("android.resource://com.evrevik.ttidiom/" + id));
    }

    static Api api() {
        return BaseClient.getRetrofit().create(Api.class);
    }

    static Map<String, Object> token(String token) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        return m;
    }

    /** Registers the phone on the backend and keeps its tokens as the app's login does. */
    static void login(String phone) {
        api().getVerifyCode(phone).blockingFirst();
        Map<String, Object> m = new HashMap<>();
        m.put("phone", phone);
        m.put("code", server.codeFor(phone));
        JsonObject d = api().register(m).blockingFirst().getData();
        UserHelper.init().setToken(d.get("client_token").getAsString(), d.get("user_token").getAsString());
        UserHelper.init().changeLoginState(true);
    }

    /** Posts a study record for the idiom, as the learning screens do. */
    static void record(Object type, String idiom, String url, String seconds) {
        Map<String, Object> m = token(idiom);
        m.put("type", type);
        m.put("url", url);
        m.put("seconds", seconds);
        assertEquals(200, api().postStudyRecord(m).blockingFirst().getCode());
    }

    static JsonObject steps(String idiom) {
        return api().getStepState(token(idiom)).blockingFirst().getData();
    }

    /** The idiom as MissionAct hands it on. */
    static IdiomData idiom(String token) {
        IdiomData d = GsonUtils.init().fromJsonObject(api().getIdiomInfo(token(token)).blockingFirst().getData().toString(), IdiomData.class);
        d.token = token;
        return d;
    }
}
