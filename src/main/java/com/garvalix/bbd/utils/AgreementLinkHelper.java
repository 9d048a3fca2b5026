/*
 * Turns each 《…》 title in a TextView's current text into a clickable link. Titles containing 隐私
 * open ServiceAgreementActivity with type 2, and all others open AgreementActivity. The TextView
 * must already hold its text, because the spans are built over a copy of it. Setting
 * LinkMovementMethod is what lets the spans receive taps.
 */
package com.garvalix.bbd.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvalix.bbd.ui.activity.login.AgreementActivity;
import com.garvalix.bbd.ui.activity.mine.ServiceAgreementActivity;

/**
 * 协议文字中的《用户协议》《隐私政策》变为可点击链接
 */
public class AgreementLinkHelper {

    private static final AgreementLinkHelper INSTANCE = new AgreementLinkHelper();

    public static AgreementLinkHelper getInstance() {
        return INSTANCE;
    }

    public void setAgreementText(Context context, TextView textView) {
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        // Scans pairs from left to right. An opening mark with no later closing mark ends the scan
        // and stays plain text.
        int start = text.indexOf('《');
        while (start >= 0) {
            int end = text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            // Only the text from the opening mark up to the closing mark is checked. For example,
            // 《隐私政策》 becomes a privacy link.
            boolean privacy = text.substring(start, end).contains("隐私");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent;
                    if (privacy) {
                        intent = new Intent(context, ServiceAgreementActivity.class);
                        intent.putExtra("type", 2);
                    } else {
                        intent = new Intent(context, AgreementActivity.class);
                    }
                    context.startActivity(intent);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts at the closing mark, which can never be 《, so it moves on to the
            // next title.
            start = text.indexOf('《', end);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
