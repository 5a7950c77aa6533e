/*
 * Shows the personal center screen: a header with the user's avatar and an editable nickname, plus
 * a list of rows that each open another screen. On start, secondInitData refreshes the cached
 * story data and loads the user profile, and setInfo fills the header from that profile. The
 * nickname is edited in place. Pressing Done on the keyboard, or touching down outside the focused
 * input (caught in dispatchTouchEvent), sends the text to the server through saveInfo. A
 * successful reply then updates the label, the input and the nickname field.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garrenex.ttidiom.appcommon.base.CommonWebViewActivity;
import com.garrenex.ttidiom.appcommon.entity.UserData;
import com.garrenex.ttidiom.appcommon.entity.UserInfo;
import com.garrenex.ttidiom.appcommon.https.BaseClient;
import com.garrenex.ttidiom.appcommon.https.DirectRequestApiManager;
import com.garrenex.ttidiom.appcommon.https.HttpResultSubscriber;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.net.util.GsonUtils;
import com.garrenex.ttidiom.common.tool.utils.ImageUtil;
import com.google.gson.JsonObject;
import com.evrevik.ttidiom.Api;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.databinding.ActMyCenterBinding;

import java.util.Map;

/**
 * 个人中心
 * 个人信息编辑页面
 * 点击昵称，进行编辑，编辑后，自动光标定位到最后
 * 点击空白处隐藏键盘并保存昵称
 *
 */

public class MyCenterAct extends BaseActivity<ActMyCenterBinding> {
    /**
     * Holds the story data read from local storage before the new request is sent; the fresh
     * response is only written back to storage and does not change this field.
     */
    String picData;
    /**
     * isShouldHideInput assigns the focused EditText here before it can return true, so the save
     * step in dispatchTouchEvent has a view whose focus it can clear.
     */
    EditText editText = null;
    String avatar;
    /**
     * avatar and nickname are set by setInfo after getUserInfo, and saveInfo keeps the saved
     * nickname, so the VIP page and the edit button get the current name.
     */
    String nickname;
    @Override
    protected int getContentViewId() {
        return R.layout.act_my_center;
    }
    @Override
    protected void firstInitView() {
        // Labels, icons and divider lines are set on each row first; the click handlers below only
        // start other screens.
        mBinding.lnTop.ivBack.setOnClickListener(v -> finish());
        mBinding.lnTop.tvTitle.setText("个人中心");
        mBinding.btnFeedback.item("在线反馈");
        mBinding.btnFeedback.item(true, R.mipmap.ic_feedback);
        mBinding.btnFeedback.showBottomLine();
        mBinding.btnVip.item("会员中心");
        mBinding.btnVip.item(true, R.mipmap.ic_vip);
        mBinding.btnVip.showBottomLine();
        mBinding.btnInvite.item("邀请好友");
        mBinding.btnInvite.item(true, R.mipmap.ic_invite);
        mBinding.btnInvite.showDesc(true);
        mBinding.btnInvite.showBottomLine();
        mBinding.btnStory.item("王国危机");
        mBinding.btnStory.item(true, R.mipmap.ic_story);
        mBinding.btnStory.showBottomLine();
        mBinding.btnSetting.item("设置");
        mBinding.btnSetting.item(true, R.mipmap.ic_setting);
        mBinding.btnSetting.showBottomLine();
        mBinding.btnExchange.item("兑换码");
        mBinding.btnExchange.item(true, R.mipmap.ic_exchange);
        mBinding.btnInvite.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), InviteAct.class));
            }
        });
        mBinding.btnVip.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // avatar and nickname stay null until getUserInfo succeeds, so a tap before then
                // opens VipAct without them.
                startActivity(new Intent(getContext(), VipAct.class)
                        .putExtra("url",avatar)
                        .putExtra("nickname",nickname));
            }
        });
        mBinding.btnFeedback.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://help.support.example/chatlink.html")
                        .putExtra("title", "在线反馈"));
            }
        });

        mBinding.btnStory.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), StoryAct.class)
                        .putExtra("isBackFinish",true));
            }
        });
        mBinding.btnSetting.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), SettingAct.class));
            }
        });

        mBinding.btnExchange.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                startActivity(new Intent(getContext(), ExchangeCourseAct.class));
            }
        });
        // Requesting focus fires the focus listener below, which swaps the label for the input
        // row; resetting the text to the last saved nickname drops any unsaved edit left in the
        // field.
        mBinding.ivEdit.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                mBinding.etNick.requestFocus();
                if(!TextUtils.isEmpty(nickname)){
                    mBinding.etNick.setText(nickname);
                }
            }
        });
        mBinding.etNick.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Puts the cursor after the last character so typing continues at the end of the
                // current name.
                mBinding.etNick.setSelection(mBinding.etNick.getText().length());
                mBinding.ivEdit.setVisibility(View.GONE);
                mBinding.lnEt.setVisibility(View.VISIBLE);
                mBinding.tvName.setVisibility(View.GONE);

            } else {
                mBinding.lnEt.setVisibility(View.GONE);
                mBinding.tvName.setVisibility(View.VISIBLE);
                mBinding.ivEdit.setVisibility(View.VISIBLE);
            }
        });
        // Focus is cleared before saving so the focus listener hides the input row at once. The
        // text goes under the user_nickname key of the map inherited from the base activity, and
        // an empty field is sent as well.
        mBinding.etNick.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mBinding.etNick.clearFocus();
                closeSoftInput();
                map.put("user_nickname",mBinding.etNick.getText().toString());
                saveInfo(map);
                return true;
            }
            return false;
        });

    }

    @Override
    protected void secondInitData() {
        // The two requests do not depend on each other; the header is filled only when getUserInfo
        // answers.
        getStoryData();
        getUserInfo();
    }
    private void getStoryData() {
        picData = AppDbHelper.init().getString("story_data");
        HttpResultSubscriber<JsonObject> subscriber = new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                // Stores the new story data only when the reply is non-empty, so a blank reply
                // keeps the earlier cached copy.
                if (data !=null && !TextUtils.isEmpty(data.toString())) {
                    AppDbHelper.init().put("story_data",data.toString());
                }
            }
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }
        };
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getStoryData(),subscriber);
    }


    /**
     * Sends the fields in the map to updateInfo. On a non-empty reply it parses the returned user
     * and shows the name the server saved, which may differ from what was typed.
     */
    private void saveInfo(Map<String, Object> map) {
        HttpResultSubscriber<JsonObject> subscriber = new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                if (data !=null && !data.toString().equals("")) {
                    UserData userData = GsonUtils.init().fromJsonObject(data.toString(), UserData.class);
                    ToastUtils.getInstance().showToast("修改成功！");
                    // The "" + concatenation keeps the text a String even when the nickname is
                    // null, in which case the label shows "null".
                    mBinding.tvName.setText(""+userData.user_info.getUser_nickname());
                    mBinding.etNick.setText(""+userData.user_info.getUser_nickname());
                    // Keeping the saved name here makes the edit button and the VIP page use it
                    // from now on.
                    nickname = userData.user_info.getUser_nickname();
                }
            }
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }
        };
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).updateInfo(map),subscriber);
    }

    private void getUserInfo() {
        HttpResultSubscriber<JsonObject> subscriber = new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                    if (data !=null && !data.toString().equals("")) {
                        UserData userData = GsonUtils.init().fromJsonObject(data.toString(), UserData.class);
                        setInfo(userData.user_info);
                    }
            }
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }
        };
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getUserInfo(),subscriber);
    }
    /**
     * Called only from getUserInfo's success path; it caches avatar and nickname for the click
     * handlers and fills the label and input with the same name.
     */
    private void setInfo(UserInfo info) {
        avatar = info.getUser_avatar_url();
        nickname = info.getUser_nickname();
        mBinding.tvName.setText(""+ info.getUser_nickname());
        mBinding.etNick.setText(""+ info.getUser_nickname());
        // Loads the avatar cropped to a circle, with the local avatar image as placeholder.
        ImageUtil.imageLoadCircle(getContext(), info.getUser_avatar_url(), mBinding.ivAvatar, R.mipmap.ic_avatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down checks whether the keyboard should close, so a drag or lift never
        // triggers a nickname save.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (getSystemService(INPUT_METHOD_SERVICE) != null) {
                    // Closes the keyboard before saving. Clearing focus then switches the header
                    // back from the input row to the label through the focus listener.
                    closeSoftInput();
                    if(editText !=null){
                        map.put("user_nickname",mBinding.etNick.getText().toString());
                        saveInfo(map);
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow the same route the default Activity dispatch takes: the window gets
        // the event first, and onTouchEvent runs only if nothing consumed it.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }
    /**
     * 判断是否需要收起键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds. Any other focused view, or no focus, returns false.
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict. With the field at left 100, top 300, width 400 and
            // height 80, a touch at (250, 320) keeps the keyboard open, while (50, 320) or exactly
            // x = 100 counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
