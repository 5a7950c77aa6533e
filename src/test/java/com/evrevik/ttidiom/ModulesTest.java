package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResult;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.common.base.CacheDataManager;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.play.music.MusicPlayRelevantListener;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** The rules the jobs rest on: the network envelope, the player, the cache. */
public class ModulesTest extends AppTest {

    private final List<String> answers = new ArrayList<>();

    private void call(Flowable<HttpResult<JsonObject>> flowable) {
        DirectRequestApiManager.init().addSubscription(flowable, new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                answers.add("ok " + data.has("chapter_list"));
            }

            @Override
            public void onFailure(int code, Throwable e) {
                answers.add(code + " " + e.getMessage());
            }
        });
        waitFor(() -> !answers.isEmpty());
    }

    @Test
    public void envelopeRoutesSuccessFailureAndExpiry() {
        Api api = BaseClient.getRetrofit().create(Api.class);
        call(api.getIndexList());
        assertEquals("ok true", answers.remove(0));

        call(api.getVerifyCode("13800000001"));
        answers.clear();
        call(api.login("13800000001", server.codeFor("13800000001"), 9));
        assertTrue(answers.get(0).startsWith("10001 "));
        answers.clear();

        List<String> events = new ArrayList<>();
        EventBus.getInstance().subscribe(this, String.class, events::add);
        UserHelper.init().setToken("stale-client", "stale-user");
        UserHelper.init().changeLoginState(true);
        call(api.getUserInfo());
        assertTrue(answers.get(0).startsWith("401 "));
        waitFor(() -> events.contains("needReLogin"));
        EventBus.getInstance().unsubscribe(this);
        UserHelper.init().clearCurrentUserInfo();
    }

    @Test
    public void playManagerPlaysAUrlToCompletion() {
        List<String> heard = new ArrayList<>();
        PlayOneManager player = PlayOneManager.init();
        player.setMediaPlayerPlayListener(new MusicPlayRelevantListener() {
            public void startPlayMusic() { heard.add("start"); }
            public void playComplete(AliPlayer mediaPlayer) { heard.add("complete"); }
            public void playProgress(long progress) { }
            public void playPrepareOk() { }
            public void againPlay() { }
            public void bufferAndProgress(AliPlayer mediaPlayer, long percent) { }
        });
        player.playMusic(server.baseUrl() + "media/sound/collect.wav");
        waitFor(() -> heard.contains("complete"));
        assertEquals("start", heard.get(0));
        player.stopMusic();
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        CacheDataManager cache = CacheDataManager.init();
        assertNotEquals("0 MB", cache.getTotalCacheSize(context));
        cache.clearAllCache(context);
        assertFalse(new File(dir, "a.bin").exists());
        assertEquals("0 MB", cache.getTotalCacheSize(context));
    }
}
