/*
 * Builds one settings row by inflating a shared layout into this vertical LinearLayout. Setters
 * then change the title and the icon, and the visibility of the divider and hint views, which they
 * find by id.
 */
package com.garrenex.ttidiom.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.ttidiom.R;

/**
 * A settings row: optional icon, title, optional hint, arrow and optional bottom divider.
 */
public class SettingItemView extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvTitle;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the layout's views directly under this view, so the
        // findViewById calls below and in the setters find them.
        LayoutInflater.from(context).inflate(R.layout.appcommon_setting_item, this, true);
        ivIcon = findViewById(R.id.appcommon_item_icon);
        tvTitle = findViewById(R.id.appcommon_item_title);
    }

    public void item(String title) {
        tvTitle.setText(title);
    }

    public void item(boolean showIcon, int iconRes) {
        // GONE also removes the icon's space from the row, so the title moves to the start.
        ivIcon.setVisibility(showIcon ? VISIBLE : GONE);
        ivIcon.setImageResource(iconRes);
    }

    public void showBottomLine() {
        findViewById(R.id.appcommon_item_line).setVisibility(VISIBLE);
    }

    public void showDesc(boolean show) {
        findViewById(R.id.appcommon_item_desc).setVisibility(show ? VISIBLE : GONE);
    }
}
