/*
 * Enables a confirm button only while all five card form fields hold non-blank text. One instance
 * of this watcher is attached to every field, and each text change rechecks all of them. bindViews
 * calls release first, so rebinding removes the watcher from old fields before adding it to new
 * ones.
 */
package com.garvalix.bbd.util;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.garvalix.bbd.database.EmptyTextWatcher;

/**
 * 绑卡表单：持卡人、卡号、银行、手机号、验证码都填写后确认按钮才可用
 */
public class BankCardFormHelper extends EmptyTextWatcher {

    private final TextView confirmButton;
    /**
     * Starts empty, so release and the check do nothing harmful before bindViews. With no fields
     * the loop leaves filled true, so a check at that point would enable the button.
     */
    private TextView[] fields = new TextView[0];

    public BankCardFormHelper(TextView confirmButton) {
        this.confirmButton = confirmButton;
    }

    public void bindViews(TextView cardholder, EditText cardNo, TextView bankName, EditText phone, EditText code) {
        release();
        fields = new TextView[]{cardholder, cardNo, bankName, phone, code};
        for (TextView field : fields) {
            field.addTextChangedListener(this);
        }
        // Runs the check once, so the button starts in the right state before any typing. The null
        // argument is not read.
        afterTextChanged(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (TextView field : fields) {
            // trim makes whitespace-only text count as empty. For example, '  ' has length 0 after
            // trim.
            filled &= field.getText().toString().trim().length() > 0;
        }
        confirmButton.setEnabled(filled);
    }

    public void release() {
        for (TextView field : fields) {
            field.removeTextChangedListener(this);
        }
        fields = new TextView[0];
    }
}
