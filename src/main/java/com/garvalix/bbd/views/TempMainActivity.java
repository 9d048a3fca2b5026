/*
 * Base activity whose onCreate makes the title-bar config, then calls the hooks in a fixed order:
 * layout, binding, status bar, title bar, presenter, title, views, events and data. Subclasses
 * override the hooks they need. It also offers toasts, keyboard hiding and one reusable loading
 * dialog, which it dismisses when the activity is destroyed.
 */
package com.garvalix.bbd.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lf.tempcore.keyboard.TitleBarConfig;

/**
 * Base activity: onCreate runs the hooks below in a fixed order; subclasses override the ones
 * they need.
 */
public abstract class TempMainActivity extends AppCompatActivity {

    protected TitleBarConfig titleBarConfig;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so every hook can use it.
        titleBarConfig = new TitleBarConfig(this);
        initContentView(savedInstanceState);
        // A subclass that finishes during initContentView skips binding and every later hook.
        if (isFinishing()) {
            return;
        }
        // Binding runs after initContentView, so it sees the layout that hook set.
        ButterKnife.bind(this);
        initStatusBar();
        initTitleBar();
        initPresenter();
        initTitle();
        initView();
        initEvents();
        initData();
    }

    /** Sets the layout; runs before view binding. */
    protected void initContentView(Bundle savedInstanceState) {
    }

    protected void initStatusBar() {
    }

    protected void initTitleBar() {
    }

    protected void initPresenter() {
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard still
            // closes.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Returns the activity itself as its context.
     */
    public Context getContext() {
        return this;
    }

    public void showLoadingDialog(boolean cancelable, String msg) {
        if (isFinishing()) {
            return;
        }
        // One dialog per activity is made lazily and reused; a call while it is showing only
        // updates the cancel flag and the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        // A null or empty message falls back to the default loading text.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and dropped before super.onDestroy, so its window is not left
        // attached to a destroyed activity.
        dismissLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }
}
