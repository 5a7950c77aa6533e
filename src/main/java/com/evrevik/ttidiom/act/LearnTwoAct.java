/*
 * Hosts a web-based exercise page for one idiom entry and bridges it to the native app. The entry
 * and its list position arrive as intent extras. Once the page finishes loading, a message on
 * mHandler pushes the tokens into the page. When the page reports completion through the
 * JavaScript bridge, another message posts a refresh event and offers to continue to
 * LearnThreeAct. Lifecycle callbacks forward pause and resume to page functions, and both the back
 * arrow and the back key ask for confirmation before leaving.
 */
package com.evrevik.ttidiom.act;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.garrenex.ttidiom.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.ttidiom.appcommon.dialog.TwoBtnDialog;
import com.garrenex.ttidiom.appcommon.utils.ToastUtils;
import com.garrenex.ttidiom.appcommon.view.webview.TBSWebView;
import com.garrenex.ttidiom.common.base.BaseActivity;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.common.support.EventBus;
import com.garrenex.ttidiom.common.tool.utils.SystemUtil;
import com.tencent.smtt.sdk.WebView;
import com.evrevik.ttidiom.R;
import com.evrevik.ttidiom.bean.IdiomData;
import com.evrevik.ttidiom.databinding.ActLearnTwoBinding;
import com.evrevik.ttidiom.dialog.CompleteDialog;

public class LearnTwoAct extends BaseActivity<ActLearnTwoBinding> {

    /**
     * Entry read from the data extra; its token is sent to the page, and the entry is forwarded
     * unchanged to LearnThreeAct.
     */
    IdiomData mData;
    LoadingRemindDialog loadingRemindDialog;
    CompleteDialog completeDialog;
    /**
     * List position from the intent, defaulting to 0, passed on to the next step as is.
     */
    int clickPosition=0;


    @Override
    protected void firstInitView() {
        mData= (IdiomData) getIntent().getSerializableExtra("data");
        clickPosition=getIntent().getIntExtra("position",0);
        // A missing entry or an empty token shows a toast and finishes at once, so in that case
        // none of the dialogs, the page listener or the bridge are set up.
        if(mData!=null&&!mData.token.equals("")){
            loadingRemindDialog=new LoadingRemindDialog(this);
            loadingRemindDialog.setCanceledOnTouchOutside(true);
            loadingRemindDialog.showLoading("页面加载中...");
            completeDialog=new CompleteDialog(this,1);
            mBinding.ivBack.setOnClickListener((v)->{
                showBackDialog();
            });
            mBinding.webView.loadUrl("https://m.learnsite.example/ttjcy");
            // Lets the page start media playback without a tap first.
            mBinding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // The page calls exerciseComplete through the object registered under the name
            // android.
            mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
            initListener();
        }else{
            ToastUtils.getInstance().showToast("传递参数不能为空！");
            finish();
        }
    }


    private void initPage(){
        String  client_deviceid= SystemUtil.getDeviceUniqueIndicationCode(this);
        // Builds key==value pairs joined by &&; for example tokens A and C with device D give
        // client_token==A&&client_deviceid==D&&token==C.
        String pageData="client_token"+"=="+ AppDbHelper.init().getString("client_token")+"&&"+"client_deviceid"+
                     "=="+client_deviceid+"&&"+"token"+"=="+mData.token;//网页使用--字符串拼接
        // The whole string is passed as one double-quoted argument to the page's initPageData
        // function.
        String uri="javascript:"+"initPageData(\""+pageData+"\")";
        mBinding.webView.loadUrl(uri);
    }

    private void initListener(){
        mBinding.webView.setOnWebViewListener(new TBSWebView.OnWebViewListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPageFinish(WebView webView) {
                loadingRemindDialog.dismiss();
                // Page data is injected only after the load finishes, via message 1, so
                // initPageData already exists on the page.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onReceivedTitle(String s) {

            }

            @Override
            public void onLoadError() {

            }
        });
    }

    class ClickTransferData
    {
      /**
       * Called from page script; it only posts message 0, so the dialog work runs on the handler's
       * thread.
       */
      @JavascriptInterface
      public void exerciseComplete() {
          Log.e("LearnTwoAct","exerciseComplete :");
          // onDestroy nulls mHandler on the UI thread, so it is read once here.
          Handler handler = mHandler;
          if (handler != null) handler.sendEmptyMessage(0);
      }

    }


    /**
     * Created while the activity is built, so both messages are handled on that thread: 0 means
     * the exercise is done, 1 means the page has loaded.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:{
                    EventBus.getInstance().post("refresh_mission_data");
                    completeDialog.show(new CompleteDialog.DialogItemClickListener() {
                        @Override
                        public void onSure() {
                            // Continuing passes the same entry and position on to the next step
                            // and closes this one; cancelling just closes.
                            startActivity(new Intent(getContext(),LearnThreeAct.class).putExtra("data",mData).putExtra("position",clickPosition));
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                }break;
                case 1:
                    initPage();
                break;
            }
        }
    };


    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { //表示按返回键 时的操作
            showBackDialog();
            // super is skipped for the back key, so leaving depends on the choice made in the
            // dialog.
            return false;   //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackDialog(){
        new TwoBtnDialog(getContext())
                .show("答题还未完成，\n确定退出吗？","退出", "取消",new TwoBtnDialog.DialogItemClickListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // These calls rely on the page defining appDidEnterBackground and appDidEnterPlayground.
        mBinding.webView.loadUrl("javascript:appDidEnterBackground()");
    }

    @Override
    protected void onResume(){
        super.onResume();
        mBinding.webView.onResume();
        mBinding.webView.loadUrl("javascript:appDidEnterPlayground()");
        // Runs on every resume because the system can bring the bars back while the activity is
        // away.
        hideBottomUIMenu();
    }

    protected void onDestroy(){
        if(completeDialog!=null){
            completeDialog=null;
        }
        if(loadingRemindDialog!=null){
            loadingRemindDialog=null;
        }
        // Pending messages are dropped before the handler is nulled, so a queued load or
        // completion message cannot run after the web view is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        mBinding.webView.clearCache(true);
        mBinding.webView.clearFormData();
        mBinding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void secondInitData() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.act_learn_two;
    }


    protected void hideBottomUIMenu() {
        // Below KitKat the bars are only hidden; from KitKat on, immersive mode keeps them hidden
        // and the layout flags let content draw beneath them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }



}
