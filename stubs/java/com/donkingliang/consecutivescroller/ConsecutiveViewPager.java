// Stand-in for ConsecutiveScroller (io.github.donkingliang:consecutivescroller) ConsecutiveViewPager: a
// ViewPager that can sit inside a consecutive scroll layout; here a plain ViewPager.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ConsecutiveViewPager extends ViewPager {

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
