/*
 * Watches the layout passes of an activity window's decor view and works out a keyboard height
 * from how far the visible display frame falls short of the content view's height. Depending on
 * the KeyboardConfig passed to setConfig, it either only reports that height or also pads the
 * content view's bottom by it, then tells config.listener whether the keyboard shows. The
 * constructor captures the content view, its original padding and the bar sizes once, so it has to
 * run after setContentView. setConfig has to come before enable, because the listener reads config
 * on every pass.
 */
package com.lf.tempcore.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 键盘打开的辅助类
 */
public class KeyboardAdjuster {
    private Activity activity;
    private Window window;
    private KeyboardConfig config;

    /**
     * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
     */
    private View decorView;
    /**
     * 获取到setContentView中指定的第一个子View
     */
    private View firstChild;
    /**
     * 获取decorView中的contentView
     */
    private View contentView;
    /**
     * 上次键盘高度
     */
    private int lastKeyboardHeight;
    /**
     * 布局是否透明状态栏
     */
    private boolean translucent;

    /**
     * Original padding of contentView, captured once; the first-child branch adds the keyboard
     * height on top of paddingBottom so the layout's own insets survive.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int statusBarHeight, keyboardThreshold, navigationBarHeight;

    private KeyboardAdjuster(final Activity activity, Window window) {
        this.activity = activity;
        this.window = window;

        decorView = window.getDecorView();

        FrameLayout contentParent = decorView.findViewById(android.R.id.content);
        // Read only at construction: if the adjuster is created before setContentView this is null
        // and every pass takes the fallback branch that pads the content frame itself.
        firstChild = contentParent.getChildAt(0);
        if (firstChild != null) {
            contentView = firstChild;
        } else {
            contentView = contentParent;
        }

        paddingLeft = contentView.getPaddingLeft();
        paddingTop = contentView.getPaddingTop();
        paddingRight = contentView.getPaddingRight();
        paddingBottom = contentView.getPaddingBottom();

        DisplayInfo displayInfo = new DisplayInfo(activity);
        statusBarHeight = displayInfo.getStatusBarHeight();
        keyboardThreshold = displayInfo.getKeyboardThreshold();
        navigationBarHeight = displayInfo.getNavigationBarHeight();

        translucent = displayInfo.isTranslucent();
    }

    /**
     * Sets the soft input mode and starts listening; below KitKat both this and disable do
     * nothing, not even the mode change.
     */
    public void enable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    protected static KeyboardAdjuster create(Activity activity, Window window) {
        return new KeyboardAdjuster(activity, window);
    }

    protected void setConfig(KeyboardConfig config) {
        this.config = config;
    }

    /**
     * Removes the same listener instance that enable registered, and applies the given soft input
     * mode.
     */
    public void disable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setSoftInputMode(softInputMode);
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing is measured, padded or reported unless DisplayInfo found a translucent
            // layout.
            if (!translucent) {
                return;
            }

            //应用程序显示的范围。不包括状态栏
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            if (config.isFullScreen) {
                // Fullscreen mode only reports and never pads: the threshold is taken off here,
                // show also requires exceeding it, and with no lastKeyboardHeight check the
                // listener fires on every layout pass.
                final int keyboardHeight = contentView.getHeight() - rect.bottom - keyboardThreshold;
                if (null != config.listener) {
                    boolean show = keyboardHeight > keyboardThreshold;
                    config.listener.onKeyboardChanged(show, keyboardHeight);
                }
            } else {
                if (null != firstChild) {
                    int keyboardHeight;
                    // Bar heights are added to the content height before the frame bottom is
                    // subtracted; e.g. content height 1920, status bar 60 and frame bottom 1100
                    // give 1920 + 60 − 1100 = 880.
                    if (config.hasNavigationBar) {
                        keyboardHeight = contentView.getHeight() + statusBarHeight + navigationBarHeight - rect.bottom;
                    } else {
                        if (config.hasStatusBar) {
                            keyboardHeight = contentView.getHeight() + statusBarHeight - rect.bottom;
                        } else {
                            keyboardHeight = contentView.getHeight() - rect.bottom;
                        }
                    }

                    // The reported height may drop the threshold while the padding uses the raw
                    // height: with a threshold of 100, the 880 example reports 780 (show, since
                    // 780 > 100) but pads 880. A raw height exactly equal to the threshold is
                    // zeroed, so no padding is added.
                    int keyboardHeightWithThreshold = keyboardHeight;
                    if (config.subtractThreshold) {
                        keyboardHeightWithThreshold -= keyboardThreshold;
                    }
                    // 高度恰好等于阈值时视为键盘未弹出
                    if (config.subtractThreshold && keyboardHeight == keyboardThreshold) {
                        keyboardHeight -= keyboardThreshold;
                    }
                    // lastKeyboardHeight starts at 0, so padding and listener change only when the
                    // reported height changes, and a first pass with the keyboard hidden does
                    // nothing.
                    if (keyboardHeightWithThreshold != lastKeyboardHeight) {
                        contentView.setPadding(paddingLeft, paddingTop, paddingRight,paddingBottom + keyboardHeight);
                        lastKeyboardHeight = keyboardHeightWithThreshold;

                        if (null != config.listener) {
                            boolean show = keyboardHeightWithThreshold > keyboardThreshold;
                            config.listener.onKeyboardChanged(show, keyboardHeightWithThreshold);
                        }
                    }
                } else {
                    // The content frame itself is measured here, with no bar heights added back.
                    int keyboardHeight = contentView.getHeight() - rect.bottom;
                    int keyboardHeightWithThreshold = keyboardHeight;
                    if (config.useFallbackLayout && config.checkVisibleFrame) {
                        // On KitKat or a ROM that RomUtils flags, the threshold is always
                        // subtracted; elsewhere only when subtractThreshold is set, and only when
                        // both config flags above hold.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || RomUtils.isSpecialRom()) {
                            keyboardHeightWithThreshold = keyboardHeight - keyboardThreshold;
                        } else {
                            if (config.subtractThreshold) {
                                keyboardHeightWithThreshold = keyboardHeight - keyboardThreshold;
                            }
                        }
                        if (config.subtractThreshold && keyboardHeight == keyboardThreshold) {
                            keyboardHeight -= keyboardThreshold;
                        }
                    }

                    if (keyboardHeightWithThreshold != lastKeyboardHeight) {
                        // Unlike the first-child branch, this overwrites all padding: the top
                        // reserves the bar heights, the bottom is the raw keyboard height, and
                        // left and right become 0.
                        if (config.hasNavigationBar) {
                            contentView.setPadding(0, statusBarHeight + navigationBarHeight, 0, keyboardHeight);
                        } else {
                            if (config.hasStatusBar) {
                                contentView.setPadding(0, statusBarHeight, 0, keyboardHeight);
                            } else {
                                contentView.setPadding(0, 0, 0, keyboardHeight);
                            }
                        }
                        lastKeyboardHeight = keyboardHeightWithThreshold;

                        if (null != config.listener) {
                            boolean show = keyboardHeightWithThreshold > keyboardThreshold;
                            config.listener.onKeyboardChanged(show, keyboardHeightWithThreshold);
                        }
                    }
                }
            }
        }
    };
}
