/*
 * Runs one app-wide countdown in seconds, and later ticks arrive through a main-thread handler.
 * start cancels any running countdown, ticks at once, and reposts itself every second until zero,
 * then calls onFinish. stop removes the pending tick without calling onFinish.
 */
package com.garvalix.bbd.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 全局倒计时（秒），在主线程回调；同一时间只有一个倒计时
 */
public class CountdownHelper {

    public interface CountdownListener {
        void onTick(long secondsLeft);

        void onFinish();
    }

    private static final CountdownHelper INSTANCE = new CountdownHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable ticker;

    public static CountdownHelper getInstance() {
        return INSTANCE;
    }

    public void start(long seconds, CountdownListener listener) {
        stop();
        ticker = new Runnable() {
            long left = seconds;

            @Override
            public void run() {
                // For start(3, …), onTick gets 3, 2, 1 one second apart, and onFinish follows a
                // second after the 1. start(0, …) calls onFinish at once with no tick.
                if (left > 0) {
                    listener.onTick(left--);
                    handler.postDelayed(this, 1000L);
                } else {
                    // Cleared before onFinish, so a new countdown started inside onFinish is not
                    // wiped out afterwards.
                    ticker = null;
                    listener.onFinish();
                }
            }
        };
        // The first tick runs at once, on the thread that called start. Only the later ticks go
        // through the main-thread handler.
        ticker.run();
    }

    public void stop() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }
}
