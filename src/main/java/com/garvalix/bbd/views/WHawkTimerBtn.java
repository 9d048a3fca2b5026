/*
 * A button that starts a 60-second countdown, shows the remaining seconds and stays disabled until
 * it ends. Then the text it had before returns. stopTimer ends a countdown early and restores the
 * text, and detaching from the window cancels the timer.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 发送验证码按钮：60秒倒计时，期间不可点击
 */
public class WHawkTimerBtn extends Button {

    private static final long SECONDS = 60;

    private CountDownTimer timer;
    private CharSequence normalText;

    public WHawkTimerBtn(Context context) {
        this(context, null);
    }

    public WHawkTimerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // Stopping first restores the normal text, so a restart captures the real label and not a
        // countdown value such as "37s".
        stopTimer();
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,990 ms gives (59990 + 999) / 1000 = 60, so the
                // first tick reads "60s" and 1,200 ms reads "2s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first so a later stopTimer has nothing to cancel or restore.
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Cancels without restoring the text or enabling the button.
            timer.cancel();
            timer = null;
        }
    }
}
