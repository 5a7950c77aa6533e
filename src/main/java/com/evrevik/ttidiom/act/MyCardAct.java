/*
 * Lists the user's cards in pages of 22, with a header showing the total count above a single grid
 * of every card loaded so far. Pull-to-refresh resets to page 0 and load-more advances pageNumber;
 * both go through getData, whose success hands the response to setViewData. All loaded cards build
 * up in dataList, which one StageBean item wraps, so later pages grow that list in place instead
 * of adding adapter items. Tapping a card opens its detail page.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.adapter.MyCardHeadAdapter;
import com.evrevik.ttidiom.adapter.StageAdapter;
import com.evrevik.ttidiom.bean.MyCardBean;
import com.evrevik.ttidiom.bean.MyCardTopBean;
import com.evrevik.ttidiom.bean.StageBean;
import com.evrevik.ttidiom.databinding.ActMyCardBinding;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的卡片页面
 */
public class MyCardAct extends BaseActivity<ActMyCardBinding> {

    private MultiTypeAdapter adapter;
    MyCardHeadAdapter headAdapter;
    StageAdapter stageAdapter;
    /**
     * Zero-based page index sent as page_index; it rises on load-more, resets on refresh and steps
     * back when a load-more request fails.
     */
    int pageNumber = 0;
    /**
     * Every card loaded since the last page-0 load; the grid item holds this exact list object, so
     * it is only cleared and appended, never replaced.
     */
    private List<StageBean.CardBean> dataList = new ArrayList<>();

    /**
     * Adapter rows: the count header first, then the one StageBean that wraps dataList.
     */
    Items items = new Items();

    private int pageSize = 22;
    /**
     * Page count from the last response; it starts at 1, so until data arrives the load-more check
     * treats page 0 as the last page.
     */
    int totalPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.act_my_card;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(view -> finish());
        mBinding.lnTop.tvTitle.setText("我的卡片");

        mBinding.emptyLayout.setNewlyRefreshListener(s -> {
            getData();
        });
        initRecycler();
    }

    private void initRecycler() {

        adapter = new MultiTypeAdapter();
        stageAdapter = new StageAdapter(getContext());
        if (items == null) {
            items = new Items();
        }
        headAdapter = new MyCardHeadAdapter();
        stageAdapter.setListener(pos -> {
            // One grid shows dataList itself, so pos indexes the flat list of all cards loaded so far.
            startActivity(new Intent(getContext(), CardDetailAct.class).putExtra("data", dataList.get(pos)));
        });
        adapter.register(MyCardTopBean.class, headAdapter);
        adapter.register(StageBean.class, stageAdapter);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Indices run from 0 to totalPage-1; with totalPage 3, pages 0, 1 and 2 load, and a
            // pull at page 2 reports no more data.
            if (pageNumber >= totalPage - 1) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNumber++;
                getData();
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNumber = 0;
            getData();
        });
        mBinding.emptyLayout.setNewlyRefreshListener(s -> getData());//空页面的刷新
    }

    private void getData() {
        // Cleared first so that only the two paging parameters are sent.
        map.clear();
        map.put("page_size", pageSize);
        map.put("page_index", pageNumber);

        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(Api.class).getMyCard(map),
                new HttpResultSubscriber<JsonObject>() {
                          @Override
                          public void onFailure(int code, Throwable e) {
                              ToastUtils.getInstance().showToast(e.getMessage());
                              // A failed load-more is asked for again by the next pull.
                              if (pageNumber > 0) pageNumber--;
                              finishRefresh();
                          }

                          @Override
                          public void onSuccess(JsonObject object, String msg) {

                              MyCardBean bean = GsonUtils.init().fromJsonObject(object.toString(), MyCardBean.class);
                              // A null bean or an empty card_list counts as no data.
                              if (bean != null && bean.card_list.size() != 0) {
                                  setViewData(bean);
                              } else {
                                  if (pageNumber==0) {//没有获取到数据
                                      mBinding.refreshLayout.finishRefresh();
                                      mBinding.emptyLayout.showEmptyLayout(dataList);
                                      // With refresh and load-more both off, only the empty
                                      // layout's retry listener can request again.
                                      mBinding.refreshLayout.setEnableRefresh(false);
                                      mBinding.refreshLayout.setEnableLoadMore(false);
                                  }else { //请求更多数据时
                                      mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                  }
                              }
                          }
                      }
        );
    }

    /**
     * 结束刷新。
     */
    private void finishRefresh() {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    /**
     * 填充页面数据
     */
    private void setViewData(MyCardBean data) {

        // A page-0 result replaces everything: both lists are emptied and the header is rebuilt
        // with total_record_count.
        if (pageNumber == 0) {
            items.clear();
            dataList.clear();
            MyCardTopBean topData = new MyCardTopBean();
            topData.count = data.total_record_count;
            items.add(topData);
        }
        //用dataList暂存下数据
        if (data.card_list != null && data.card_list.size() > 0) { //添加数据
            dataList.addAll(data.card_list);
        }

        //存入特定的mlist中
        StageBean mlist = new StageBean();
        // Every call wraps the same dataList, but only the page-0 wrapper is added; on later pages
        // the wrapper already in items sees the appended cards through the shared list, and this
        // new one is discarded.
        mlist.section_list = dataList;
        if (pageNumber == 0) items.add(mlist);

        totalPage = data.page_count;
        adapter.setItems(items);
        mBinding.emptyLayout.showEmptyLayout(dataList);//没有数据填充空数据页面
        // Rebinds every row, because appended cards change the existing grid item rather than
        // adding a new one.
        adapter.notifyDataSetChanged();
        // Stops further load-more once the page just shown is the last, for example page 1 when
        // page_count is 2.
        if (totalPage - 1 <= pageNumber) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        finishRefresh();
    }

    @Override
    protected void secondInitData() {
        getData();
    }
}
