package com.evrevik.ttidiom.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The story pager's layout manager; StoryAct sets it horizontal and reads the first visible page from it.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
