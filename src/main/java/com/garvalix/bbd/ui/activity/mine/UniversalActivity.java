/*
 * Settings screen that shows the size of the app cache folder and lets the user clear that folder
 * or delete all stored chats. Both actions use one confirmation dialog built by showClearDialog,
 * whose integer type picks the action and the prompt: 1 is the cache and 2 is the chats.
 * ChatDaoUtil is created in initContentView and released in onDestroy, and the activity stays
 * registered with the default EventBus for the same span. A successful chat delete posts a
 * ChatEventMessage of type 1 on that bus.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.model.eventBus.ChatEventMessage;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.utils.cache.CacheCleaner;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UniversalActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    private ChatDaoUtil chatDaoUtil;
    /**
     * Last measured size of the cache folder, shown in tvCache through CacheCleaner.formatSize.
     */
    private long cacheSize;

    /**
     * The open confirmation dialog, or null once dismissDialog has run.
     */
    private ScreenWidthDialog dialog;

    /**
     * 清除对话框
     */
    private void showClearDialog(int type) {
        // Every call builds a new dialog, and only these two button ids reach onButtonClick below.
        dialog = new ScreenWidthDialog(this, R.layout.confirm_dialog, new int[]{R.id.confirm_cancel, R.id.confirm_save});
        dialog.setListener(new ScreenWidthDialog.ScreenWidthDialogListener() {
            @Override
            public void onButtonClick(ScreenWidthDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm_cancel:
                        dismissDialog();
                        break;
                    case R.id.confirm_save:
                        if (type == 1) {
                            new CacheCleaner();
                            File cacheFile = new File(AppConstants.cacheDir);
                            // Application data is cleaned only when the folder itself was cleared,
                            // and the size is measured again below in either case.
                            if (CacheCleaner.clearFolder(cacheFile)) {
                                CacheCleaner.cleanApplicationData(getApplicationContext(), new String[0]);
                            }
                            try {
                                // Measuring again after the clear shows what is left; if measuring
                                // throws, the failure toast appears and tvCache keeps its old
                                // text.
                                cacheSize = CacheCleaner.getFolderSize(new File(AppConstants.cacheDir));
                                tvCache.setText(CacheCleaner.formatSize(cacheSize));
                                showToast(getResources().getString(R.string.str_clear_cache_success));
                            } catch (Exception e) {
                                showToast(getResources().getString(R.string.str_clear_cache_failure));
                            }
                        } else if (type == 2) {
                            // On success a ChatEventMessage with type 1 is posted on the default
                            // bus, and this activity's own onEvent also receives it on the main
                            // thread.
                            boolean deleteSuccess = chatDaoUtil.deleteChatAndMessage();
                            if (deleteSuccess) {
                                showToast(getResources().getString(R.string.clearAllMsg));
                                ChatEventMessage message = new ChatEventMessage();
                                message.setType(1);
                                EventBus.getDefault().post(message);
                            } else {
                                showToast(getResources().getString(R.string.clearAllMsgFailure));
                            }
                        }
                        // Both actions close the dialog whatever their outcome.
                        dismissDialog();
                        break;

                }
            }
        });
        dialog.show();
        // The prompt is set after show(), and any type other than 1 gets the chat-message text.
        TextView content_View = dialog.findViewById(R.id.content);
        if (type == 1) {
            content_View.setText(getResources().getString(R.string.str_clear_cache_dialog));
        } else {
            content_View.setText(getResources().getString(R.string.clearChatMsg));
        }
    }

    /**
     * Works when no dialog exists, and clearing the field makes the next showClearDialog start
     * fresh.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R.id.back_view, R.id.layout_clear_cache, R.id.layout_clear_chat})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_clear_cache:
                showClearDialog(1);
                break;
            case R.id.layout_clear_chat:
                showClearDialog(2);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // onDestroy undoes this registration, and onEvent is the subscriber method the bus needs
        // in order to accept it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_universal);
        chatDaoUtil = new ChatDaoUtil();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (chatDaoUtil != null) {
            chatDaoUtil.destroyUtil();
        }
        super.onDestroy();
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the confirmation dialog whenever the screen leaves the foreground.
        dismissDialog();
    }

    @Override
    protected void initData() {
        try {
            // If measuring throws, cacheSize keeps its field default of 0 on first load, so
            // tvCache shows a formatted zero.
            cacheSize = CacheCleaner.getFolderSize(new File(AppConstants.cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(CacheCleaner.formatSize(cacheSize));
    }


    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.universal));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.color_ffffff);
        titleBarConfig.setNavigationBarColor(R.color.color_ffffff);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChatEventMessage message) {
    }

}
