/*
 * Shows one chapter's cards in a two-column grid, fetched page by page from getStageList.
 * Pull-to-refresh restarts at page 0, and load-more moves pageNumber forward until it reaches
 * page_count - 1. The chapter comes in as the "data" intent extra and supplies the title and the
 * chapter_token for every request. onResume loads the list on the first showing; after that it
 * only re-queries progress and the all-collected flag. Both paths can trigger a chapter sound,
 * which isAllCollect selects and which plays once per state. An EventBus Integer marks the card at
 * that position as collected, and a logged-in user's stored card token is posted as a study
 * record.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.play.music.PlayOneManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.adapter.StageCardAdapter;
import com.evrevik.ttidiom.bean.IndexBean;
import com.evrevik.ttidiom.bean.SoundBean;
import com.evrevik.ttidiom.bean.StageBean;
import com.evrevik.ttidiom.databinding.ActStageBinding;

import java.util.ArrayList;
import java.util.List;

public class StageAct extends BaseActivity<ActStageBinding> {
    /**
     * Read from the intent in firstInitView. A missing extra leaves it null, and setting the title
     * then throws.
     */
    IndexBean.ChapterBean data;
    /**
     * Zero-based index sent as page_index. It is stepped back when a page load fails, so the next
     * pull asks for the same page again.
     */
    int pageNumber = 0;
    StageCardAdapter adapter;
    private List<StageBean.CardBean> dataList = new ArrayList<>();
    private int pageSize = 22;
    SoundBean soundBean;
    /**
     * Replaced by page_count after each page that has cards. It starts at 1, so load-more stops at
     * page 0 until a real count arrives.
     */
    int totalPage = 1;
    /**
     * Cleared by the first successful getData. Until then, onResume loads the list instead of only
     * refreshing progress.
     */
    boolean isFirstGet = true;
    /**
     * This flag and the next one let each sound play at most once per activity: the chapter sound
     * while cards are still missing, and the finish sound once all are collected.
     */
    boolean isFirstPlay = true;
    boolean isFirstPlayComplete = true;
    boolean isAllCollect = false;

    @Override
    protected int getContentViewId() {
        return R.layout.act_stage;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                finish();
            }
        });

        data = (IndexBean.ChapterBean) getIntent().getSerializableExtra("data");

        mBinding.lnTop.tvTitle.setText(data.chapter_title);

        mBinding.emptyLayout.setNewlyRefreshListener(s -> getData());

        initRecycler();

        // Positions index into dataList across all loaded pages, the same index MissionAct
        // receives. A position past the loaded cards is ignored.
        EventBus.getInstance().subscribe(this, Integer.class, position -> {
            if (position < dataList.size()) {
                dataList.get(position).is_collect = true;
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 3, false);
        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new StageCardAdapter(getContext());
        // A card tap stops the chapter sound and opens MissionAct with the card and its list
        // index.
        adapter.setListener(position -> {
            PlayOneManager.init().stopMusic();
            StageAct.this.startActivity(new Intent(StageAct.this.getContext(), MissionAct.class)
                    .putExtra("data", dataList.get(position))
                    .putExtra("position", position));
        });
        adapter.setDataList(dataList);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.i(TAG, "下拉刷新= " + pageNumber);
            // Example: page_count 3 gives pages 0, 1 and 2. At pageNumber 2 the pull ends with "no
            // more data" and no request is sent.
            if (pageNumber >= totalPage - 1) {
                Log.i(TAG, "下拉刷新终止= " + pageNumber);
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            pageNumber = pageNumber + 1;
            getData();
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 0;
            getData();
        });
    }

    @Override
    protected void secondInitData() {
        // Posts a study record for a card viewed before login, identified by the token stored
        // under "latest_card_token". Guests skip this.
        if (!UserHelper.init().isLogin()) {
            return;
        }
        String token = AppDbHelper.init().getString("latest_card_token");
        if (!TextUtils.isEmpty(token)) {
            Log.i(TAG, "提交学习记录");
            postRecord(token);
        } else {
            Log.i(TAG, "无法提交学习记录");
        }
    }

    private void postRecord(String token) {
        // The map is shared with the list requests, so it is cleared first. Otherwise page and
        // chapter keys would be sent with the record.
        map.clear();
        map.put("type", 1);
        map.put("token", token);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).postStudyRecord(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                Log.i(TAG, "error:" + e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                Log.i(TAG, "未登录时候看的记录提交成功！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first showing, so the first load starts here. Later resumes,
        // such as coming back from MissionAct, only refresh the progress, prompt and sound.
        if (!isFirstGet) {
            getIsAllCollect();
        } else {
            getData();
        }
    }

    private void getIsAllCollect() {
        // Asks for the current page again, but only the counters, the flag and the sound are used.
        // The card list and the adapter are left as they are.
        map.put("page_size", pageSize);
        map.put("page_index", pageNumber);
        map.put("chapter_token", data.chapter_token);

        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getStageList(map), new HttpResultSubscriber<JsonObject>() {

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                Log.i(TAG, "onResume获取收集状态");
                if (data == null || data.toString().equals("")) {
                    return;
                }
                StageBean bean = GsonUtils.init().fromJsonObject(data.toString(),
                        StageBean.class);
                if (bean != null) {
                    isAllCollect = bean.is_all_collect;
                    setCompleteData(bean);
                    setPromptText();
                    playMusic();
                }
            }
        });
    }

    private void setCompleteData(StageBean bean) {
        // Example: with page_count 2 and pageNumber 2, the counter and progress bar stay
        // unchanged. Any page inside the range sets them from finish_count and section_count.
        if (bean.page_count <= pageNumber) {
            return;
        }

        mBinding.lnInclude.tvCount.setText(bean.finish_count + "/" + bean.section_count);
        mBinding.lnInclude.progressBar.setMax(bean.section_count);
        mBinding.lnInclude.progressBar.setProgress(bean.finish_count);
    }


    private void getSound() {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getSounds(), new HttpResultSubscriber<JsonObject>() {

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                if (data == null || data.toString().equals("")) {
                    return;
                }
                soundBean = GsonUtils.init().fromJsonObject(data.toString(),
                        SoundBean.class);
                playMusic();

            }
        });
    }

    private void playMusic() {
        // No sound plays until getSound has stored a bean. This method runs both after getSound
        // and after each progress check, and whichever call finds both pieces ready starts the
        // sound.
        if (soundBean == null || soundBean.collect.equals("")) {
            return;
        }
        // The flag for the current state is cleared on the first call in that state. Later resumes
        // therefore don't replay the sound, but switching to all-collected still plays the finish
        // sound once.
        if (isAllCollect) {
            if (isFirstPlayComplete) {
                PlayOneManager.init().playMusic(soundBean.chapter_finish);
            }
            isFirstPlayComplete = false;
        } else {
            if (isFirstPlay) {
                PlayOneManager.init().playMusic(soundBean.chapter);
            }
            isFirstPlay = false;
        }
    }

    private void getData() {
        map.clear();
        map.put("page_size", pageSize);
        map.put("page_index", pageNumber);
        map.put("chapter_token", data.chapter_token);

        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getStageList(map), new HttpResultSubscriber<JsonObject>() {

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
                // A failed load-more is asked for again by the next pull.
                if (pageNumber > 0) pageNumber--;
                // Stops both indicators, because a failure can come from either a refresh or a
                // load-more.
                finishRefresh();
            }

            @Override
            public void onSuccess(JsonObject data, String message) {
                Log.i(TAG, "刷新第 " + pageNumber + "组");
                // Cleared on any successful response, even one that doesn't parse. Later resumes
                // then stop loading the list.
                isFirstGet = false;
                StageBean bean = GsonUtils.init().fromJsonObject(data.toString(), StageBean.class);
                if (bean != null) {

                    isAllCollect = bean.is_all_collect;
                    setCompleteData(bean);

                    // On an empty page 0, only the refresh spinner stops and the old cards stay
                    // listed. On a later page, load-more is marked as finished.
                    if (bean.section_list.size() == 0) {
                        Log.i(TAG, "没数据的刷新= " + pageNumber);
                        if (pageNumber == 0) {
                            mBinding.refreshLayout.finishRefresh();
                        } else {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    // The sound is fetched for each page that has cards. The play-once flags stop
                    // the sound from repeating.
                    getSound();
                    setViewData(bean);
                } else {
                    // An unparsable response is handled like a failure: the page index is stepped
                    // back and both indicators stop.
                    if (pageNumber > 0) pageNumber--;
                    finishRefresh();
                }
            }
        });
    }

    private void finishRefresh() {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    private void setViewData(StageBean bean) {
        // Page 0 replaces the list and later pages append to it, so a card's position keeps
        // counting up across pages.
        if (pageNumber == 0) {
            dataList.clear();
        }
        setPromptText();

        dataList.addAll(bean.section_list);

        totalPage = bean.page_count;
        mBinding.emptyLayout.showEmptyLayout(dataList);
        adapter.notifyDataSetChanged();
        // Example: page_count 1 at page 0 turns off load-more and also stops the refresh spinner,
        // which started this request.
        if (totalPage - 1 <= pageNumber) {
            Log.i(TAG, "刷新最后一页= " + pageNumber);
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            if (pageNumber == 0) {
                mBinding.refreshLayout.finishRefresh();
            }

        } else {
            Log.i(TAG, "正常加载刷新= " + pageNumber);
            finishRefresh();
        }
    }

    private void setPromptText() {
        if (isAllCollect) {
            mBinding.lnInclude.tvPrompt.setText("你已经收集本关所有的卡片，太棒啦！");
        } else {
            mBinding.lnInclude.tvPrompt.setText("发现很多卡片，赶紧收集它们吧~！");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the chapter sound whenever the screen is no longer visible, for example when the
        // app goes to the background.
        PlayOneManager.init().stopMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayOneManager.init().stopMusic();
        // Matches the subscribe in firstInitView, so the bus no longer holds this activity or
        // calls its handler.
        EventBus.getInstance().unsubscribe(this);
    }
}
