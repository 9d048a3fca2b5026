/*
 * Callback told whether the keyboard shows and its height.
 */
package com.lf.tempcore.keyboard;

/**
 * 键盘显示状态变化的回调
 */
public interface KeyboardListener {
    void onKeyboardChanged(boolean show, int keyboardHeight);
}
