/*
 * Empty placeholder screen that only inflates R.layout.act_test.
 */
package com.evrevik.ttidiom.act;

import com.garrenex.ttidiom.common.base.BaseActivity;
import com.evrevik.ttidiom.R;

public class TestAct extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.act_test;
    }

    @Override
    protected void firstInitView() {

    }

    @Override
    protected void secondInitData() {

    }


}
