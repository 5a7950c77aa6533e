package com.garrenex.ttidiom.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: sets the layout (binding it when it is a data-binding layout, else mBinding stays null),
 * then calls firstInitView and secondInitData.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends Activity {

    protected String TAG = getClass().getSimpleName();
    protected B mBinding;
    /** Request parameters, shared per screen; callers clear it before use. */
    protected Map<String, Object> map = new HashMap<>();

    protected abstract int getContentViewId();

    protected abstract void firstInitView();

    protected abstract void secondInitData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getContentViewId());
        ViewManager.getInstance().addActivity(this);
        firstInitView();
        secondInitData();
    }

    @Override
    protected void onDestroy() {
        ViewManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Activity getContext() {
        return this;
    }

    /** Hides the soft keyboard of the focused view. */
    protected void closeSoftInput() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
