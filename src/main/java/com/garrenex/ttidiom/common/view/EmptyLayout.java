package com.garrenex.ttidiom.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Empty-page view over a list: hidden until showEmptyLayout finds no data, then shows a "retry" text; a tap on it
 * calls the refresh listener.
 */
public class EmptyLayout extends LinearLayout {

    public interface OnNewlyRefreshListener {
        void onRefresh(View v);
    }

    private OnNewlyRefreshListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("暂无数据，点击重试");
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(text);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh(v);
            }
        });
        setVisibility(GONE);
    }

    public void setNewlyRefreshListener(OnNewlyRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows this view when data is null or empty, else hides it. */
    public void showEmptyLayout(List<?> data) {
        setVisibility(data == null || data.isEmpty() ? VISIBLE : GONE);
    }
}
