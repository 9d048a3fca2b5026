/*
 * Wraps a single ValueAnimator that animates a float between two values. It forwards each frame's
 * value and the end event to listeners, which can be set or replaced at any time. The constructor
 * attaches both internal listeners once. setup supplies the range and duration that the next start
 * uses.
 */
package com.garvalix.bbd.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 数值动画：把 from→to 的每个值交给 ScaleUpdateListener
 */
public class ScaleAnimator {

    public interface ScaleUpdateListener {
        void onUpdate(float value);
    }

    public interface ScaleEndListener {
        void onAnimationEnd(Animator animation);
    }

    /**
     * One animator per instance, reused by every start. setup changes its range and duration in
     * place.
     */
    private final ValueAnimator animator = new ValueAnimator();
    private ScaleUpdateListener updateListener;
    private ScaleEndListener endListener;

    public ScaleAnimator() {
        animator.addUpdateListener(animation -> {
            // The null check lets the listener be set after construction or left unset, and frames
            // still run without it.
            if (updateListener != null) {
                // The cast holds because setFloatValues gives the animator float values.
                updateListener.onUpdate((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so this fires for
                // cancelled animations too.
                if (endListener != null) {
                    endListener.onAnimationEnd(animation);
                }
            }
        });
    }

    public void setup(float from, float to, long durationMs) {
        // For example, setup(1f, 1.2f, 300) gives values from 1.0 to 1.2 over 300 ms, shaped by
        // ValueAnimator's default accelerate-decelerate interpolator.
        animator.setFloatValues(from, to);
        animator.setDuration(durationMs);
    }

    public void setUpdateListener(ScaleUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setEndListener(ScaleEndListener listener) {
        this.endListener = listener;
    }

    public void start() {
        animator.start();
    }
}
