/*
 * Checks the chapter screen as its card list loads. A guest's saved step is uploaded for the user
 * who then logs in, collecting a card marks it and raises the count, and recording every card ends
 * the chapter. The test swaps RxJava's schedule handler to slow down background work, so any
 * request built late from shared data would show up. resetRx puts the default handler back after
 * each test. Reloads are triggered by pausing and resuming the activity controller.
 */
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
import com.evrevik.ttidiom.bean.IndexBean;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StageActTest extends AppTest {

    private static String text(StageAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @After
    public void resetRx() {
        // Runs after every test, so the slowed scheduler never reaches other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void cardsLoadGuestStepUploadsAndCollectMarksTheCard() {
        // background threads are slow: each request must still carry the map as the screen sent it
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            if (Thread.currentThread().getName().startsWith("RxCached")) LockSupport.parkNanos(300_000_000);
            task.run();
        });
        login("13900010001");
        AppDbHelper.init().put("latest_card_token", "s0102"); // left by LearnOneAct for a guest
        IndexBean.ChapterBean chapter = new IndexBean.ChapterBean();
        chapter.chapter_title = "动物王国";
        chapter.chapter_token = "c01";
        ActivityController<StageAct> c = Robolectric.buildActivity(StageAct.class,
                new Intent().putExtra("data", chapter)).setup();
        StageAct act = c.get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = act.findViewById(R.id.refresh_layout);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && heard("chapter"));
        assertEquals("0/4", text(act, R.id.tv_count));
        assertEquals("发现很多卡片，赶紧收集它们吧~！", text(act, R.id.tv_prompt));
        // Because a token is stored, step one of s0102 gets recorded as finished on the server for
        // the user now logged in.
        waitFor(() -> steps("s0102").get("step1_is_finish").getAsBoolean());
        // Nothing more is left to load, so autoLoadMore does not start.
        assertFalse(refresh.autoLoadMore());

        // Opening the collect screen for card s0102 at position 1 collects it. The list item at
        // adapter position 1 then shows its collected mark.
        Robolectric.buildActivity(SuccessCollectAct.class,
                new Intent().putExtra("data", idiom("s0102")).putExtra("position", 1)).setup();
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
            return h != null && h.itemView.findViewById(R.id.iv_collect).getVisibility() == View.VISIBLE;
        });
        // Pausing and resuming makes the screen reload, which moves the count from 0/4 to 1/4.
        c.pause().resume();
        waitFor(() -> text(act, R.id.tv_count).equals("1/4"));
        // A refresh started by hand must still end with the same four cards.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Once the other three tokens are recorded, the next resume reports chapter_finish and
        // shows the all-collected prompt.
        for (String t : new String[]{"s0101", "s0103", "s0104"}) record("99", t, "", "");
        c.pause().resume();
        waitFor(() -> heard("chapter_finish"));
        assertEquals("你已经收集本关所有的卡片，太棒啦！", text(act, R.id.tv_prompt));
    }
}
