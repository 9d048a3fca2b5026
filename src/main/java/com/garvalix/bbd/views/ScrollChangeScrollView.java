/*
 * Relays every scroll-position change to one optional listener. The listener receives the view
 * together with the new and the old offsets, after ScrollView has done its own handling.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class ScrollChangeScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(ScrollChangeScrollView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangeListener scrollViewListener;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangeListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, a scroll only runs the ScrollView behaviour.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
