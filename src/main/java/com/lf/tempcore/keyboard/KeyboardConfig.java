package com.lf.tempcore.keyboard;

/**
 * Options read by KeyboardAdjuster on each layout pass.
 */
public class KeyboardConfig {
    /**
     * Package-private fields; defaults are false and null until set.
     */
    boolean isFullScreen;
    KeyboardListener listener;
    boolean hasNavigationBar;
    boolean hasStatusBar;
    boolean subtractThreshold;
    boolean useFallbackLayout;
    boolean checkVisibleFrame;
}
