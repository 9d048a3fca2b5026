/*
 * View subclass that adds no drawing or state; its three constructors only pass their arguments to
 * View's.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
