/*
 * Measures itself with an AT_MOST height of Integer.MAX_VALUE shifted right by two, the largest
 * size a MeasureSpec holds, so it lays out its full content height instead of the parent's limit.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在ScrollView中的RecyclerView，按全部内容测量高度
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
