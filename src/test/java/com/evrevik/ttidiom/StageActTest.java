package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.act.StageAct;
import com.evrevik.ttidiom.act.SuccessCollectAct;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.bean.IndexBean;
import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageActTest extends AppTest {
    static final List<DataSource> clips = new ArrayList<>();

    @Before
    public void clipsOnly() {
        recordClips();
    }

    static void recordClips() {
        clips.clear();
        ShadowMediaPlayer.setMediaInfoProvider(s -> {
            clips.add(s);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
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

    /** Registers the phone through the stand-in's endpoints, keeps its tokens as the app does, and pays. */
    static void member(String phone) {
        api().getVerifyCode(phone).blockingFirst();
        Map<String, Object> m = new HashMap<>();
        m.put("phone", phone);
        m.put("code", server.codeFor(phone));
        JsonObject d = api().register(m).blockingFirst().getData();
        UserHelper.init().setToken(d.get("client_token").getAsString(), d.get("user_token").getAsString());
        UserHelper.init().changeLoginState(true);
        server.markPaid(phone, 30);
    }

    static JsonObject steps(String token) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        return api().getStepState(m).blockingFirst().getData();
    }

    /** The idiom as MissionAct hands it on. */
    static IdiomData idiom(String token) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", token);
        IdiomData d = GsonUtils.init().fromJsonObject(api().getIdiomInfo(m).blockingFirst().getData().toString(), IdiomData.class);
        d.token = token;
        return d;
    }

    @Test
    public void cardsLoadGuestStepUploadsAndCollectMarksTheCard() {
        member("13900010001");
        AppDbHelper.init().put("latest_card_token", "s0102"); // left by LearnOneAct for a guest
        IndexBean.ChapterBean chapter = new IndexBean.ChapterBean();
        chapter.chapter_title = "动物王国";
        chapter.chapter_token = "c01";
        ActivityController<StageAct> c = Robolectric.buildActivity(StageAct.class,
                new Intent().putExtra("data", chapter)).setup();
        StageAct act = c.get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && heard("chapter"));
        assertEquals("0/4", ((TextView) act.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("发现很多卡片，赶紧收集它们吧~！", ((TextView) act.findViewById(R.id.tv_prompt)).getText().toString());
        waitFor(() -> steps("s0102").get("step1_is_finish").getAsBoolean());
        assertFalse(((SmartRefreshLayout) act.findViewById(R.id.refresh_layout)).autoLoadMore());

        Robolectric.buildActivity(SuccessCollectAct.class,
                new Intent().putExtra("data", idiom("s0102")).putExtra("position", 1)).setup();
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
            return h != null && h.itemView.findViewById(R.id.iv_collect).getVisibility() == View.VISIBLE;
        });
        c.pause().resume();
        waitFor(() -> ((TextView) act.findViewById(R.id.tv_count)).getText().toString().equals("1/4"));
        assertTrue(((SmartRefreshLayout) act.findViewById(R.id.refresh_layout)).autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        for (String token : new String[]{"s0101", "s0103", "s0104"}) {
            Map<String, Object> m = new HashMap<>();
            m.put("type", "99");
            m.put("token", token);
            api().postStudyRecord(m).blockingFirst();
        }
        c.pause().resume();
        waitFor(() -> heard("chapter_finish"));
        assertEquals("你已经收集本关所有的卡片，太棒啦！", ((TextView) act.findViewById(R.id.tv_prompt)).getText().toString());
    }
}
