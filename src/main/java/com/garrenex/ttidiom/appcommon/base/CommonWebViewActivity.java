package com.garrenex.ttidiom.appcommon.base;

import com.evrevik.ttidiom.act.WebAct;

/**
 * Web page screen of the modules, started with the extras "url" and "title"; the app's WebAct does the work.
 */
public class CommonWebViewActivity extends WebAct {
}
