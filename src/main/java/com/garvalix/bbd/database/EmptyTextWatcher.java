/*
 * Provides a TextWatcher whose three callbacks do nothing, so a subclass can override only the
 * callbacks it needs and inherit empty bodies for the rest.
 */
package com.garvalix.bbd.database;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 类描述： 不需实现TextWatcher的某些方法
 */
public class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
