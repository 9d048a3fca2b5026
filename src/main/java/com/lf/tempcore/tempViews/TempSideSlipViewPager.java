package com.lf.tempcore.tempViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages are switched by a side swipe or by its tabs.
 */
public class TempSideSlipViewPager extends ViewPager {

    /**
     * Only passes the constructors through; paging and swiping behave as in ViewPager.
     */
    public TempSideSlipViewPager(Context context) {
        super(context);
    }

    public TempSideSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
