/*
 * Horizontal row of identical star images whose count comes from XML attributes at inflation or
 * from setCount afterwards. The stars are added straight to this layout, and setCount rebuilds the
 * whole row each time.
 */
package com.evrevik.ttidiom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evrevik.ttidiom.R;

public class StarView extends LinearLayout {
    /**
     * Only setCount clamps to this; the initial sv_count from XML is used as given.
     */
    int maxCount = 5;
    int valueCount = 1;
    int minCount = 1;

    LinearLayout ln;
    ImageView starView;
    Context mContext;
    int mImgResId;

    public StarView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(attrs);
        init();
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.StarView);
        mImgResId = ta.getResourceId(R.styleable.StarView_sv_img, 0);
        // Absent attributes fall back to 5 maximum, 1 minimum and 1 shown star.
        maxCount = ta.getInt(R.styleable.StarView_sv_maxCount, 5);
        minCount = ta.getInt(R.styleable.StarView_sv_minCount, 1);
        valueCount = ta.getInt(R.styleable.StarView_sv_count, 1);
        ta.recycle();
    }


    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);//设置是内容摆放方向。
        setGravity(Gravity.CENTER_VERTICAL);//设置视图内容的对齐方式
        // Inflating with a non-null root returns that root, so ln is this StarView and the stars
        // become its direct children.
        ln = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_star, this);
        if (valueCount <= 0) {
            return;
        } else {
            for (int i = 0; i < valueCount; i++) {
                // With a null parent, the item layout's own layout_ parameters are dropped and the
                // star gets LinearLayout defaults.
                starView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_star, null);
                ln.addView(starView);
            }
        }

    }

    public void setCount(int count) {
        // Clearing every child first means a count of zero or less leaves an empty row while
        // valueCount keeps its old value.
        ln.removeAllViews();
        if (count <= 0) {
            return;
        } else if (count > maxCount) {
            valueCount = maxCount;
        } else {
            valueCount = count;
        }

        for (int i = 0; i < valueCount; i++) {
            starView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_star, null);
            ln.addView(starView);
        }
        this.invalidate();
    }
    
    
}
