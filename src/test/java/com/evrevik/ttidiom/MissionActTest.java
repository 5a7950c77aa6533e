/*
 * Drives the mission screen under Robolectric through its three story steps and the collect step,
 * first as a guest and then signed in. Each test opens MissionAct with a card that holds only a
 * token, which picks the progress the server keeps for it. It waits with waitFor and heard until
 * the screen's requests are done, then clicks rows and checks which screen is started next. Steps
 * are written through record either before the screen opens or before the refresh_mission_data
 * event is posted, so the order of record, post and wait matters.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrevik.ttidiom.act.LearnOneAct;
import com.evrevik.ttidiom.act.LoginFirstAct;
import com.evrevik.ttidiom.act.MissionAct;
import com.evrevik.ttidiom.act.SuccessCollectAct;
import com.evrevik.ttidiom.bean.StageBean;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.payshare.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MissionActTest extends AppTest {

    /**
     * Builds a MissionAct for the token's card at position 2. setup runs create, start and resume,
     * so the screen begins loading as soon as this returns.
     */
    private static MissionAct open(String token) {
        StageBean.CardBean card = new StageBean.CardBean();
        card.token = token;
        return Robolectric.buildActivity(MissionAct.class, new Intent().putExtra("data", card).putExtra("position", 2)).setup().get();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Records the steps as the three step screens do. */
    private static void learned(String token) {
        record(1, token, "", "");
        record(2, token, "", "");
        // Of the three steps, only step three is given an audio URL, built on the test server's
        // base URL.
        record(3, token, server.baseUrl() + "files/r.mp3", "");
    }

    @Test
    public void lockedStepsSendGuestsToLoginAndCollectOpensAfterStepThree() {
        // No login has happened yet, so the click on the fight row is made as a guest and must
        // start LoginFirstAct.
        MissionAct guest = open("s0401");
        waitFor(() -> guest.findViewById(R.id.rl_fight).isEnabled() && heard("section"));
        assertEquals("1", text(guest, R.id.tv_story_step));
        guest.findViewById(R.id.rl_fight).performClick();
        waitFor(() -> LoginFirstAct.class.equals(startedBy(guest)));

        login("13900040001");
        MissionAct act = open("s0401");
        waitFor(() -> act.findViewById(R.id.rl_talk).isEnabled());
        act.findViewById(R.id.rl_talk).performClick();
        // Clicking the talk row before the earlier steps are done only shows this toast. The
        // collect button stays unclickable until all three steps are recorded.
        assertEquals("请先完成之前的任务！", ShadowToast.getTextOfLatestToast());
        assertFalse(act.findViewById(R.id.btn_collect).isClickable());
        // performClick sits inside waitFor so the click is retried until the story row starts
        // LearnOneAct, since the row may not react before loading ends.
        waitFor(() -> act.findViewById(R.id.rl_story).performClick() && LearnOneAct.class.equals(startedBy(act)));

        learned("s0401");
        // The steps were recorded after the screen loaded, so this event asks the open screen to
        // reload them before the collect button is checked.
        EventBus.getInstance().post("refresh_mission_data");
        waitFor(() -> act.findViewById(R.id.btn_collect).isClickable());
        assertEquals("", text(act, R.id.tv_talk_step));
        act.findViewById(R.id.btn_collect).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SuccessCollectAct.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("sound"));
    }

    @Test
    public void collectingPostsTheCardSharesItAndClosesTheMission() {
        login("13900040002");
        // Recording the steps before the screen opens makes collect clickable on its first load.
        learned("s0402");
        MissionAct mission = open("s0402");
        waitFor(() -> mission.findViewById(R.id.btn_collect).isClickable() && heard("section"));
        mission.findViewById(R.id.btn_collect).performClick();
        SuccessCollectAct act = Robolectric.buildActivity(SuccessCollectAct.class,
                shadowOf(mission).getNextStartedActivity()).setup().get();
        waitFor(() -> text(act, R.id.tv_name).equals("滴水穿石") && heard("collect"));
        // The collect screen's effect is read back from the server: the card's step record now has
        // is_collect set to true.
        assertTrue(steps("s0402").get("is_collect").getAsBoolean());
        waitFor(() -> text(mission, R.id.btn_collect).equals("已收集"));

        act.findViewById(R.id.tv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        act.findViewById(R.id.tv_back).performClick();
        // Pressing back on the collect screen finishes both it and the mission screen underneath.
        waitFor(mission::isFinishing);
        assertTrue(act.isFinishing());

        // Reopening the same card reports section_finish and shows the already-collected prompt.
        MissionAct again = open("s0402");
        waitFor(() -> heard("section_finish"));
        assertEquals("你已经成功收集这张卡片!", text(again, R.id.tv_prompt));
    }
}
