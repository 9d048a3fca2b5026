/*
 * Keeps an EditText's text within integer-digit and decimal-digit limits. Each change is checked
 * with DecimalInputFilter, and a rejected change is replaced by the last accepted text with the
 * cursor at its end.
 */
package com.garvalix.bbd.database;

import android.text.Editable;
import android.widget.EditText;

import com.garvalix.bbd.utils.DecimalInputFilter;

/**
 * 限制输入框的整数位数与小数位数，超出的输入被撤回
 */
public class DecimalTextWatcher extends EmptyTextWatcher {

    private final EditText target;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;
    /**
     * Starts empty, so a rejected first edit clears the field.
     */
    private String lastValid = "";

    public DecimalTextWatcher(EditText target, int maxIntegerDigits, int maxDecimalDigits) {
        this.target = target;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (DecimalInputFilter.isAllowed(text, maxIntegerDigits, maxDecimalDigits)) {
            lastValid = text;
            return;
        }
        // The watcher is detached during the restore because replace fires afterTextChanged again.
        // Reattaching it afterwards resumes checking.
        target.removeTextChangedListener(this);
        s.replace(0, s.length(), lastValid);
        target.setSelection(lastValid.length());
        target.addTextChangedListener(this);
    }
}
