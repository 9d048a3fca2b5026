package com.lf.tempcore.keyboard;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * System bar sizes and the status bar mode of one activity.
 */
public class DisplayInfo {
    private final Activity activity;

    public DisplayInfo(Activity activity) {
        this.activity = activity;
    }

    public int getStatusBarHeight() {
        // 0 when the platform has no such dimension.
        return systemDimen("status_bar_height");
    }

    public int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /** Smallest height counted as an open keyboard: 100dp. */
    public int getKeyboardThreshold() {
        // E.g. density 2.75 gives 275px.
        return Math.round(100 * activity.getResources().getDisplayMetrics().density);
    }

    /** True when the content is laid out under a translucent or transparent status bar. */
    public boolean isTranslucent() {
        int flags = activity.getWindow().getAttributes().flags;
        // The older translucent-status flag.
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        // Also true when TitleBarConfig.transparentStatusBar() has been applied.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    private int systemDimen(String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 for an unknown name, so 0 is returned instead of an exception.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
