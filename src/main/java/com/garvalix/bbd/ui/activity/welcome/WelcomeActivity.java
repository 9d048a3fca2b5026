/*
 * Splash screen that either runs a consent flow or waits two seconds before opening MainActivity.
 * When UserSession.getIsFirst() returns false, an agreement dialog is shown. Accepting it calls
 * initJPush, sets the flag to true, starts MainActivity and finishes; declining opens a second
 * dialog whose cancel exits the app and whose confirm sets the flag and continues. Otherwise a
 * CountDownTimer starts MainActivity. The single dialog field holds the latest dialog, and
 * onDestroy cancels the timer and dismisses that dialog.
 */
package com.garvalix.bbd.ui.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.utils.AgreementLinkHelper;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;

public class WelcomeActivity extends TempMainActivity {
    @BindView(R.id.iv_icon_logo)
    ImageView ivIconLogo;
    private ScreenWidthDialog dialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The return matters because it skips setContentView, so a finishing activity never
        // inflates its layout.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 从已有任务栈被带到前台时直接结束
            finish();
            return;
        }
        setContentView(R.layout.aty_welcome);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only on the countdown path, so it is null whenever the agreement dialog
        // was shown instead.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismissDialog();
    }

    @Override
    protected void initData() {
        if (!UserSession.getIsFirst()) {
            showAgreementDialog();
        } else {
            startCountDown();
        }
    }

    private void startCountDown() {
        // Runs for 2000 ms in total with 1000 ms ticks; the ticks do nothing, so only onFinish has
        // an effect.
        countDownTimer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

    }

    private void dismissDialog() {
        // Clearing the field makes later calls, such as the one in onDestroy, do nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private void showExitDialog() {
        dialog = new ScreenWidthDialog(this, R.layout.dialog_are_you_disagree_with, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setListener((dialog1, view) -> {
            int id = view.getId();
            switch (id) {
                // 退出应用
                case R.id.tv_cancel:
                    dismissDialog();
                    ShuApplication.getInstance().exitApp();
                    break;
                // 继续使用
                case R.id.tv_confirm:
                    // Setting the flag to true sends the next launch through startCountDown;
                    // unlike the agreement confirm, this path does not call initJPush.
                    UserSession.setIsFirst(true);
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    dismissDialog();
                    finish();
                    break;
                default:
                    break;
            }
        });
        dialog.show();
        // Touching outside cannot close the dialog, so the user has to press one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showAgreementDialog() {
        dialog = new ScreenWidthDialog(this, R.layout.dialog_agreement, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setListener((dialog1, view) -> {

            int id = view.getId();
            switch (id) {
                // 不同意，弹出确认框
                case R.id.tv_cancel:
                    showExitDialog();
                    break;
                // 同意使用
                case R.id.tv_confirm:
                    ShuApplication.getInstance().initJPush();
                    UserSession.setIsFirst(true);
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    dismissDialog();
                    finish();
                    break;
                default:
                    break;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout llAgreement = dialog.findViewById(R.id.ll_agreement);
        // Runs on every layout pass and caps the agreement panel height. For example, on a 2000 px
        // display the cap is 1300: a 1000 px panel gets WRAP_CONTENT, while a 1500 px panel is
        // fixed at 1300 and keeps its current width.
        llAgreement.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 内容高度不超过屏幕高度的65%
            int maxHeight = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.65);
            int height = llAgreement.getHeight();
            if (maxHeight > height) {
                maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(llAgreement.getWidth(), maxHeight);
            llAgreement.setLayoutParams(layoutParams);
        });
        TextView tvAgreement = dialog.findViewById(R.id.tv_agreement);
        // Fills the agreement TextView through the shared helper, after the dialog is shown, so
        // its views can be found.
        AgreementLinkHelper.getInstance().setAgreementText(this, tvAgreement);
    }
}
