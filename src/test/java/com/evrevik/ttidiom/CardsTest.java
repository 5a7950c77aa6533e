/*
 * Drives the card list, card detail, story and learning-report screens end to end under
 * Robolectric against the test server that AppTest provides. Each test first seeds server state
 * through AppTest helpers such as login, record and api(), then builds the activity and polls with
 * waitFor until the asynchronous load shows up in the views. Failures are injected with
 * nextRequest, which rewrites the next request's Flowable. Started activities are read back from
 * the shadow activity, and shown dialogs and toasts from the Robolectric shadows.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.ttidiom.act.CardDetailAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.MyCardAct;
import com.evrevik.ttidiom.act.ReportAct;
import com.evrevik.ttidiom.act.StoryAct;
import com.evrevik.ttidiom.bean.StageBean;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.payshare.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CardsTest extends AppTest {

    @Test
    public void myCardsPageAndOpenTheTappedCard() {
        login("13800001601");
        // Records 23 tokens two digits by two digits, four per first group: n=0 gives s0101, n=3
        // gives s0104, n=4 gives s0201 and n=22 gives 22/4+1=6 and 22%4+1=3, so s0603.
        for (int n = 0; n < 23; n++) record("99", String.format("s%02d%02d", n / 4 + 1, n % 4 + 1), "", "");
        MyCardAct act = Robolectric.buildActivity(MyCardAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        // Two adapter items are expected: position 0 holds the tv_count summary and position 1
        // holds the nested grid of cards.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The count must equal the 23 records the loop made.
        assertEquals("23", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_count)).getText().toString());

        SmartRefreshLayout refresh = act.findViewById(R.id.refresh_layout);
        // Only the next request fails, so the first load-more ends in the network-failure toast
        // and the second load-more goes through normally.
        nextRequest(f -> Flowable.error(new IOException("offline")));
        refresh.autoLoadMore();
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        refresh.autoLoadMore();
        RecyclerView grid = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.recyclerview);
        // The grid is only filled once the retried load succeeds, with one child for each of the
        // 23 recorded cards.
        waitFor(() -> grid.getChildCount() == 23);
        grid.getLayoutManager().findViewByPosition(22).findViewById(R.id.rl_parent).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CardDetailAct.class.getName(), next.getComponent().getClassName());
        // The last grid position is expected to carry s0101, the first token the loop recorded,
        // and it is passed as a serializable CardBean under the "data" extra.
        assertEquals("s0101", ((StageBean.CardBean) next.getSerializableExtra("data")).token);
    }

    @Test
    public void emptyCardPageReloads() {
        login("13800001602");
        MyCardAct act = Robolectric.buildActivity(MyCardAct.class).setup().get();
        View empty = act.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        record("99", "s0101", "", "");
        empty.performClick();
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void cardDetailReplaysTheRecordingAndShares() {
        login("13800001701");
        // Both a narration record with a media URL and a 12500 duration and a plain record are
        // stored for s0102 before the screen opens.
        record("3", "s0102", server.baseUrl() + "media/narration/s0102.mp3", "12500");
        record("99", "s0102", "", "");
        StageBean.CardBean bean = new StageBean.CardBean();
        bean.token = "s0102";
        CardDetailAct act = Robolectric.buildActivity(CardDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CardDetailAct.class).putExtra("data", bean)).setup().get();
        TextView time = act.findViewById(R.id.tv_time);
        waitFor(() -> time.getText().length() > 0);
        // The 12500 stored as the duration is shown as 13 seconds, so 12.5 is rounded up rather
        // than truncated.
        assertEquals("13″", time.getText().toString());
        assertTrue(((TextView) act.findViewById(R.id.tv_desc)).getText().toString().startsWith("小勇士170...小勇士打败了怪物"));

        AnimationDrawable trumpet = (AnimationDrawable) ((ImageView) act.findViewById(R.id.iv_trumpet)).getDrawable();
        // Tapping the time starts playback: the trumpet animation must run and the time view must
        // refuse further taps until playback ends.
        time.performClick();
        waitFor(trumpet::isRunning);
        assertFalse(time.isClickable());
        // Advancing the main looper by 1.5 s is enough for playback to finish here, after which
        // the animation has stopped and the time view is tappable again.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(trumpet.isRunning());
        assertTrue(time.isClickable());

        act.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storyFromMainPlaysEachPageThenStartsMain() {
        // The count of page:30001: points is read before the story plays, so the later check can
        // expect exactly one more.
        int points = server.pointCount("page:30001:");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // MainAct fills story_data in the database asynchronously, and the story entry is only
        // tapped once that cache exists.
        waitFor(() -> !AppDbHelper.init().getString("story_data").isEmpty());
        main.findViewById(R.id.rl_story).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Opened from the main screen, the story is flagged with isBackFinish.
        assertTrue(intent.getBooleanExtra("isBackFinish", false));

        StoryAct story = Robolectric.buildActivity(StoryAct.class, intent).setup().get();
        RecyclerView pages = story.findViewById(R.id.recycler_view);
        assertEquals(5, pages.getAdapter().getItemCount());
        View start = story.findViewById(R.id.btn_start);
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the story's timed page turns and
            // playbacks keep running while waitFor spins.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return start.getVisibility() == View.VISIBLE;
        });
        // One playComplete log per page: five pages give five entries under the StoryAct tag.
        assertEquals(5, ShadowLog.getLogsForTag("StoryAct").stream().filter(l -> l.msg.equals("playComplete----")).count());
        // After the last playback the list rests on index 4, the fifth and last page.
        assertEquals(4, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        waitFor(() -> server.pointCount("page:30001:") == points + 1);

        start.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainAct.class, startedBy(story));
        // The start button opens MainAct and finishes the story screen.
        assertTrue(story.isFinishing());
    }

    @Test
    public void storyWithoutCacheFetchesAndKeepsIt() {
        // Without a cached story_data, the story screen fetches the pages itself and then stores
        // them in the database.
        StoryAct story = Robolectric.buildActivity(StoryAct.class).setup().get();
        RecyclerView pages = story.findViewById(R.id.recycler_view);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(5, pages.getAdapter().getItemCount());
        assertFalse(AppDbHelper.init().getString("story_data").isEmpty());
    }

    /**
     * The number of stars in a rating row is the child count of its container view.
     */
    private static int stars(ReportAct act, int id) {
        return ((ViewGroup) act.findViewById(id)).getChildCount();
    }

    @Test
    public void reportShowsTheLearningAndShares() {
        login("13800001901");
        for (String t : new String[]{"s0101", "s0102", "s0103"}) record("1", t, "", "");
        Map<String, Object> quiz = token("s0101");
        // A type 2 record with 5 questions and 4 correct answers is posted directly; 4/5 gives the
        // 80 shown later as the correct percentage.
        quiz.put("type", 2);
        quiz.put("question_count", 5);
        quiz.put("correct_count", 4);
        api().postStudyRecord(quiz).blockingFirst();
        record("3", "s0101", server.baseUrl() + "media/narration/s0101.mp3", "3000");
        for (String t : new String[]{"s0101", "s0102", "s0103"}) record("99", t, "", "");

        ReportAct act = Robolectric.buildActivity(ReportAct.class).setup().get();
        TextView count = act.findViewById(R.id.tv_count);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("5", count.getText().toString());
        // The greeting counts three idioms, matching the three distinct tokens s0101 to s0103
        // recorded above.
        assertEquals("亲爱的小勇士190...小勇士\n恭喜你已学习3个成语！", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("80", ((TextView) act.findViewById(R.id.tv_right_percent)).getText().toString());
        assertEquals(2, stars(act, R.id.star_first));
        assertEquals(4, stars(act, R.id.star_two));
        assertEquals(1, stars(act, R.id.star_three));
        assertEquals(2, stars(act, R.id.star_four));
        act.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportShareNeedsLoginAndLearning() {
        ReportAct guest = Robolectric.buildActivity(ReportAct.class).setup().get();
        // A guest sees the empty layout, and sharing from it sends the guest to LoginFirstAct.
        waitFor(() -> guest.findViewById(R.id.ln_empty).getVisibility() == View.VISIBLE);
        guest.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginFirstAct.class, startedBy(guest));

        login("13800001902");
        ReportAct act = Robolectric.buildActivity(ReportAct.class).setup().get();
        // share_info is only set once the report data has arrived, so the share tap is tested
        // against a loaded, learning-free report.
        waitFor(() -> act.share_info != null);
        act.findViewById(R.id.iv_share).performClick();
        assertEquals("请先完成学习再来分享!", ShadowToast.getTextOfLatestToast());
    }
}
