/*
 * A numeric text field limited to six characters that reports each change of its text to one
 * listener. When the text reaches six characters it also reports the finished code. clear empties
 * it and so reports an empty change.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * 验证码输入框：6位数字，输满时回调 onCodeFinished
 */
public class VerificationCodeView extends EditText {

    public static final int CODE_LENGTH = 6;

    public interface CodeFinishListener {
        void onCodeChanged(View view, String content);

        void onCodeFinished(View view, String content);
    }

    private CodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set in the layout; the cap stops input at six characters, so six is
        // also the largest length the watcher can see.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    // With no listener set, changes are simply ignored.
                    return;
                }
                String content = s.toString();
                listener.onCodeChanged(VerificationCodeView.this, content);
                // Fires each time the length becomes six; deleting one digit and typing another
                // fires it again.
                if (content.length() == CODE_LENGTH) {
                    listener.onCodeFinished(VerificationCodeView.this, content);
                }
            }
        });
    }

    public void setOnCodeFinishListener(CodeFinishListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // Goes through the watcher, so the listener gets onCodeChanged with an empty string.
        setText("");
    }
}
