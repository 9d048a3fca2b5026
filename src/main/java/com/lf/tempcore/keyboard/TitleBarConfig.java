/*
 * Collects bar and background colours through chainable setters that only record values. apply()
 * then writes them to the window, to the decor view's system UI flags, and to views it looks up by
 * resource name. A colour of 0 means "leave as it is", and showBack left null means the back
 * button keeps its layout visibility.
 */
package com.lf.tempcore.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours of the status bar, navigation bar, page and title bar of one activity. Colours are
 * resource ids; nothing changes on screen until apply().
 */
public class TitleBarConfig {
    private final Activity activity;
    private int statusBarColor;
    private int navigationBarColor;
    private int backgroundColor;
    private int titleBarColor;
    private boolean transparentStatusBar;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean showDivider;
    /**
     * Boxed so that null can mean "not set"; apply then leaves the back button alone.
     */
    private Boolean showBack;

    public TitleBarConfig(Activity activity) {
        this.activity = activity;
    }

    public TitleBarConfig setStatusBarColor(int colorRes) {
        statusBarColor = colorRes;
        // Setting a colour cancels an earlier transparentStatusBar(), so whichever of the two is
        // called last wins.
        transparentStatusBar = false;
        return this;
    }

    /** Status bar drawn over the content, which then starts at the top of the screen. */
    public TitleBarConfig transparentStatusBar() {
        transparentStatusBar = true;
        return this;
    }

    public TitleBarConfig setNavigationBarColor(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    /** Dark status bar icons, for light bar colours. */
    public TitleBarConfig setStatusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Keeps the content below the status bar. */
    public TitleBarConfig setFitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Page background. */
    public TitleBarConfig setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    /** Background of the title bar (the view holding tv_title). */
    public TitleBarConfig setTitleBarColor(int colorRes) {
        titleBarColor = colorRes;
        return this;
    }

    /** A thin line under the title bar. */
    public TitleBarConfig setShowDivider(boolean show) {
        showDivider = show;
        return this;
    }

    public TitleBarConfig setShowBack(boolean show) {
        showBack = show;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Starts from the current flags so that flags set elsewhere survive; only the bits below
        // are changed.
        int flags = decor.getSystemUiVisibility();
        if (transparentStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar. LAYOUT_STABLE keeps
            // the insets from changing when the bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else if (statusBarColor != 0) {
            window.setStatusBarColor(color(statusBarColor));
        }
        if (navigationBarColor != 0) {
            window.setNavigationBarColor(color(navigationBarColor));
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Cleared explicitly so that dark icons from an earlier apply() on the same window do
            // not persist.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = window.findViewById(android.R.id.content);
        // The first child of the content frame is the root view passed to setContentView.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null && fitsSystemWindows) {
            root.setFitsSystemWindows(true);
            // Asks for the insets to be dispatched again so the new setting pads the view now, not
            // only after the next inset change.
            root.requestApplyInsets();
        }
        if (backgroundColor != 0) {
            // Both the window and the root view are painted, so areas the root view does not cover
            // show the colour too.
            window.setBackgroundDrawable(new ColorDrawable(color(backgroundColor)));
            if (root != null) {
                root.setBackgroundColor(color(backgroundColor));
            }
        }
        View title = findView("tv_title");
        // The title bar is taken to be the parent of tv_title; if the layout has no such id, the
        // title bar step is skipped.
        View titleBar = title == null ? null : (View) title.getParent();
        if (titleBar != null && (titleBarColor != 0 || showDivider)) {
            // With only a divider requested, the bar's existing background is kept and underlined.
            Drawable bar = titleBarColor != 0 ? new ColorDrawable(color(titleBarColor)) : titleBar.getBackground();
            if (showDivider) {
                // The line is half a dp thick but at least one pixel: density 3.0 gives round(1.5)
                // = 2 px, and density 0.75 gives round(0.375) = 0, raised to 1.
                int line = Math.max(1, Math.round(activity.getResources().getDisplayMetrics().density / 2));
                // The inset leaves the bottom line pixels of the bar uncovered, so the grey layer
                // beneath shows through as the divider. A transparent drawable stands in when the
                // bar has no background.
                Drawable inner = new InsetDrawable(bar == null ? new ColorDrawable(Color.TRANSPARENT) : bar, 0, 0, 0, line);
                bar = new LayerDrawable(new Drawable[]{new ColorDrawable(0xFFE5E5E5), inner});
            }
            titleBar.setBackground(bar);
        }
        if (showBack != null) {
            View back = findView("iv_back");
            if (back != null) {
                back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            }
        }
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    /**
     * Looks the id up by name in the app package, so any layout declaring that id works; 0 means
     * the id does not exist and yields null.
     */
    private View findView(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }
}
