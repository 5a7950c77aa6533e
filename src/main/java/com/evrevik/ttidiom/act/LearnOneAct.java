/*
 * Runs the first learning step for one idiom card. It plays the card's audio through PlayManager,
 * shows the card twice in a horizontal two-page pager with dot indicators, and holds a dim wake
 * lock. When the audio completes, or after a burst of title taps, playFinish marks the card
 * complete in local storage and saves the play position. It then posts a study record for a
 * logged-in user, or asks a guest to log in. After a successful post it offers to continue to
 * LearnTwoAct with the same card. Leaving through the back button or back key asks for
 * confirmation and saves progress first.
 */
package com.evrevik.ttidiom.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.dialog.TwoBtnDialog;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.TDevice;
import com.garrenex.ttidiom.play.music.PlayManager;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.adapter.LearnIdiomAdapter;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.databinding.ActLearnOneBinding;
import com.evrevik.ttidiom.dialog.CompleteDialog;
import com.evrevik.ttidiom.utils.ShanYanUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LearnOneAct extends BaseActivity<ActLearnOneBinding> {

    LearnIdiomAdapter adapter;
    IdiomData data;
    List<IdiomData> listData = new ArrayList<>();
    private PagerSnapHelper snapHelper;
    /**
     * Index of the page the dots show, 0 or 1. The adapter callback, the dots, the scroll listener
     * and the focus handler all read or set it.
     */
    int currentPosition = 0;
    CompleteDialog completeDialog;
    PowerManager.WakeLock wakeLock;
    /**
     * Passed through unchanged to LearnTwoAct.
     */
    int clickPosition = 0;
    /**
     * Plays the celebration sound. It is stopped when either dialog button is pressed and released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Together with lastClickTime, this counts the hidden title-tap trigger.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.act_learn_one;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void firstInitView() {
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, during the lesson; onPause releases it
        // and onResume takes it again.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "LearnOneActTag");
        wakeLock.acquire();

        mBinding.lnTop.ivBack.setOnClickListener(view -> showBackDialog());
        mBinding.lnTop.tvTitle.setText("学成语");
        data = (IdiomData) getIntent().getSerializableExtra("data");
        clickPosition = getIntent().getIntExtra("position", 0);
        // Without a card or its token nothing below can key storage or playback, so the activity
        // closes before any listener is set up.
        if (data == null || data.token.equals("")) {
            ToastUtils.getInstance().showToast("传递参数不能为空！");
            finish();
            return;
        }

        AppDbHelper.init().getBoolean(data.token + "card_learn_is_complete", false);
        mBinding.apv.setSeekAble(true);
        mBinding.apv.setPlayListener();
        // The player calls back with the card token when the audio ends, which completes the
        // lesson the same way as the hidden tap.
        mBinding.apv.setCompleteListener(data.token, () -> {
            Log.i(TAG, "音乐播放完成！！");
            playFinish();
        });
        mBinding.apv.setTitle(data.section_title);

        int screenWidth = TDevice.getScreenWidth(getContext());
        Log.i(TAG, "屏幕width = " + screenWidth);

        completeDialog = new CompleteDialog(this, 0);

        setRecycler();
        // create returns a prepared player for the bundled raw sound, which playCelebrate replays.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.celerate);

        // Tapping the title five times in quick succession marks the lesson as finished
        mBinding.lnTop.tvTitle.setOnClickListener(view -> {
            Log.i(TAG, "点击" + (clickCount + 1) + "次");
            // Trace: the first tap resets clickCount to 0, and each later tap within one second of
            // the previous one adds one. Five quick taps leave it at 4, and the sixth tap calls
            // playFinish. A pause of over one second starts the count again, and once
            // step1_is_finish is true the trigger never fires.
            if (!data.step1_is_finish && clickCount + 1 > 4) {
                clickCount = 0;
                playFinish();
                Log.i(TAG, "点击次数够了，测试提交记录！");
            } else {
                if (System.currentTimeMillis() - lastClickTime > 1000L) {
                    clickCount = 0;
                } else clickCount++;
                lastClickTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * The completion flag and play position are stored before the network call, so they persist
     * even if the post fails.
     */
    private void playFinish() {
        AppDbHelper.init().putBoolean(data.token + "card_learn_is_complete", true);

        recordInfo();
        doComplete();
    }

    private void doComplete() {
        // Guests are not posted. They get the completion flag, the sound and a dialog: confirm
        // opens login and leaves this screen open, and cancel closes it.
        if (UserHelper.init().isLogin()) {
            postRecord();
        } else {
            AppDbHelper.init().putBoolean(data.token + "card_learn_is_complete", true);
            playCelebrate();
            if (completeDialog == null || getContext() == null) return;
            completeDialog.show(new CompleteDialog.DialogItemClickListener() {
                @Override
                public void onCancel() {
                    mediaPlayer.stop();
                    finish();
                }

                @Override
                public void onSure() {
                    ShanYanUtils.init().openLoginActivity(getContext());
                    mediaPlayer.stop();
                }
            });
        }
    }

    /**
     * A guest's card token is kept under latest_card_token, while a logged-in user clears it to an
     * empty string. The current PlayManager position is stored per card either way.
     */
    private void recordInfo() {
        if (!UserHelper.init().isLogin()) {
            Log.i(TAG, "记下未登录时候的卡片 token");
            AppDbHelper.init().put("latest_card_token", data.token);
        } else AppDbHelper.init().put("latest_card_token", "");
        long currentPlayProgress = PlayManager.init().getCurrentPlayProgress();
        AppDbHelper.init().putLong(data.token + "last_play_time", currentPlayProgress);
    }


    private void postRecord() {
        // The inherited map may hold keys from earlier requests, so it is cleared before the four
        // study-record fields are added.
        map.clear();
        map.put("type", 1);
        map.put("token", data.token);
        map.put("url", "");
        map.put("seconds", "");
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).postStudyRecord(map),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject result, String message) {
                        // On success other screens are told to refresh mission data. The in-memory
                        // card is marked finished, so the hidden tap stops firing and LearnTwoAct
                        // receives the updated flag.
                        EventBus.getInstance().post("refresh_mission_data");

                        data.step1_is_finish = true;
                        playCelebrate();
                        if (completeDialog == null) return;
                        completeDialog.show(new CompleteDialog.DialogItemClickListener() {
                            @Override
                            public void onCancel() {
                                mediaPlayer.stop();
                                finish();
                            }

                            @Override
                            public void onSure() {
                                // Continuing hands the same card and list position to the second
                                // step and closes this one.
                                startActivity(new Intent(getContext(), LearnTwoAct.class)
                                        .putExtra("data", data)
                                        .putExtra("position", clickPosition));
                                mediaPlayer.stop();
                                finish();
                            }
                        });
                    }
                });
    }

    private void playCelebrate() {
        // prepare is needed to replay after stop. On a player that is already prepared it throws
        // IllegalStateException, which is caught so start still runs.
        try {
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    private void setRecycler() {
        adapter = new LearnIdiomAdapter(this);
        // The same card is added twice, giving exactly two pages, which the dots and the 0/1
        // toggle assume.
        listData.add(data);
        listData.add(data);
        adapter.setDataList(listData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The snap helper is attached once, so each swipe settles on a whole page.
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mBinding.recyclerView);
        }
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // A tap on a page scrolls to the other one: 0 goes to 1, and 1 goes to 0.
        adapter.setListener(position -> {
            currentPosition = position == 0 ? 1 : 0;
            mBinding.recyclerView.smoothScrollToPosition(currentPosition);
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The dots update only once the scroll is idle, after the snap settles,
                // based on the first visible item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        currentPosition = 0;
                        switchDot(currentPosition);
                    } else {
                        currentPosition = 1;
                        switchDot(currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.ivDotLeft.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                currentPosition = 0;
                mBinding.recyclerView.smoothScrollToPosition(currentPosition);
            }
        });
        mBinding.ivDotRight.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                currentPosition = 1;
                mBinding.recyclerView.smoothScrollToPosition(currentPosition);
            }
        });
    }

    /**
     * The active side gets the highlighted drawable and the other side the grey one; any position
     * other than 0 counts as the right page.
     */
    private void switchDot(int position) {
        if (position == 0) {
            mBinding.ivDotLeft.setImageResource(R.drawable.circle_ffa22c);
            mBinding.ivDotRight.setImageResource(R.drawable.circle_d8d8d8);
        } else {
            mBinding.ivDotLeft.setImageResource(R.drawable.circle_d8d8d8);
            mBinding.ivDotRight.setImageResource(R.drawable.circle_ffa22c);
        }
    }

    @Override
    protected void secondInitData() {
        // Playback starts only when the media path is non-empty; otherwise the lesson shows
        // without audio.
        String uri = data.section_info.course_media.path;
        if (uri == null || uri.equals("")) {
            Log.i(TAG, "音频链接有误！");
            return;
        }
        PlayManager.init().playMusic(uri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (completeDialog != null) completeDialog = null;
        // The celebration sound is stopped and released here, and the lesson audio in PlayManager
        // is stopped as well.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        PlayManager.init().stopMusic();
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The adapter is attached only once the window has focus, because lnContent's height
            // is known only after layout, and each page is sized to that height.
            adapter.setHeight(mBinding.lnContent.getHeight());
            mBinding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // A new adapter starts at its first page; stay on the page the dots mark.
            mBinding.recyclerView.scrollToPosition(currentPosition);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling never runs and
        // leaving goes through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showBackDialog() {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getContext(), true);
        twoBtnDialog.show("确定退出当前学习吗？", "确认", "取消", new TwoBtnDialog.DialogItemClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSure() {
                // Progress is saved before finishing; cancel leaves the lesson running.
                recordInfo();
                finish();
            }
        });
    }
}
