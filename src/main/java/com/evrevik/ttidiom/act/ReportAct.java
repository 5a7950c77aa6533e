/*
 * Shows the user's learning report and lets them share it. getData loads the report, and setView
 * either shows an empty state or fills counts, rates, star rows and a remark. setView also stores
 * the share data that the share button reads later. Sharing first requires a logged-in user, and
 * it needs a non-empty share title from the report.
 */
package com.evrevik.ttidiom.act;

import android.text.TextUtils;
import android.view.View;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.payshare.ShareBean;
import com.garrenex.ttidiom.payshare.ShareDialog;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.CardInfo;
import com.evrevik.ttidiom.bean.ReportInfo;
import com.evrevik.ttidiom.databinding.ActReportBinding;
import com.evrevik.ttidiom.utils.ShanYanUtils;

public class ReportAct extends BaseActivity<ActReportBinding> {
    /**
     * Created on the first share tap and reused afterwards, so repeated taps do not build new
     * dialogs.
     */
    ShareDialog shareDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_report;
    }

    @Override
    protected void firstInitView() {
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("学习报告");
        mBinding.lnTop.ivShare.setVisibility(View.VISIBLE);
        mBinding.lnTop.ivShare.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // An empty unique indication is treated as not logged in: the login screen opens
                // and nothing is shared.
                if(UserHelper.init().getUniqueIndication().equals("")){
                    ShanYanUtils.init().openLoginActivity(getContext());
                    return;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getContext());
                }
                // A null share_info (report not loaded yet) or an empty title shows the hint to
                // finish studying first instead of the dialog.
                if(null !=share_info && !TextUtils.isEmpty(share_info.title)){
                    ShareBean shareBean = new ShareBean();
                    shareBean.icon_app = share_info.icon_app;
                    shareBean.subtitle =share_info.subtitle;
                    shareBean.title =share_info.title;
                    shareBean.url = share_info.url;
                    shareBean.share_type = 2;
                    shareDialog.setShareData(shareBean);
                    // Showing only when the dialog is hidden keeps a second tap from restarting
                    // its animation.
                    if(!shareDialog.isShowing()){
                        shareDialog.showAnimY(1);
                    }
                }else{
                    ToastUtils.getInstance().showToast("请先完成学习再来分享!");
                }
            }
        });
    }

    /**
     * Set by setView from the report reply and read by the share button; it stays null until
     * getData succeeds.
     */
    public CardInfo.ShareInfo share_info;
    @Override
    protected void secondInitData() {
        getData();
    }
    private void getData() {
        HttpResultSubscriber<JsonObject> subscriber = new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                if (data !=null && !data.toString().equals("")) {
                    ReportInfo reportInfo = GsonUtils.init().fromJsonObject(data.toString(), ReportInfo.class);
                    setView(reportInfo);
                }
            }
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }
        };
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getReport(),subscriber);
    }

    private void setView(ReportInfo reportInfo) {
        // Stored before the empty check, so the report's share data is kept even when the empty
        // state is shown.
        share_info  = reportInfo.share_info;
        // A count of zero or below shows the empty layout and hides the scroll view; the other
        // fields are then not filled.
        if(reportInfo.challenge_question_count <=0){
            mBinding.lnEmpty.setVisibility(View.VISIBLE);
            mBinding.scrollView.setVisibility(View.GONE);
        }else{
            mBinding.lnEmpty.setVisibility(View.GONE);
            mBinding.scrollView.setVisibility(View.VISIBLE);
            String nick = getNick(reportInfo.user_info.user_nickname);
            // For a nickname of "小明" and 12 sections, the first line greets 小明 as 小勇士 and the
            // second line reports 12 idioms learned.
            mBinding.tvName.setText("亲爱的"+nick+"小勇士"+"\n" + "恭喜你已学习" +reportInfo.learn_section_count+"个成语！");
            mBinding.tvCount.setText(""+reportInfo.challenge_question_count);
            // Strips the percent sign, so a rate of "85%" is shown as "85".
            mBinding.tvRightPercent.setText(""+reportInfo.first_correct_rate.replace("%",""));
            mBinding.tvPass.setText("已超越全国"+reportInfo.pass_rate+"的同学");
            mBinding.starFirst.setCount(reportInfo.star1_count);
            mBinding.starTwo.setCount(reportInfo.star2_count);
            mBinding.starThree.setCount(reportInfo.star3_count);
            mBinding.starFour.setCount(reportInfo.star4_count);
            mBinding.tvComment.setText(""+reportInfo.remark);
        }

    }
    /**
     * Shortens the name for the greeting: names longer than 6 chars keep their first 6 plus "..."
     * (7 chars become 6 + "..."), names of up to 6 chars stay as they are, and a null or empty
     * name gives "". Length counts UTF-16 chars, not visible characters.
     */
    private String getNick(String name){
        String showName ="";
        if(!TextUtils.isEmpty(name)){
            if(name.length() >6){
                showName = name.substring(0,6) +"...";
            }else{
                showName = name;
            }
            return showName;
        }
       return "";
    }
}
