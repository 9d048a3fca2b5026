/*
 * Builds styled text on a TextView in two ways. setPriceText writes a price with the currency sign
 * and the decimal part drawn at 0.7 size. setMainText and setSubText keep two stored parts and
 * always show them joined.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 分段文字：主文字 + 副文字；价格显示为 ¥ 整数部分（小数部分缩小）
 */
public class SubsectionTextView extends TextView {

    private CharSequence mainText;
    private CharSequence subText = "";

    public SubsectionTextView(Context context) {
        this(context, null);
    }

    public SubsectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the text given in the layout, so a later setSubText appends to it.
        mainText = getText();
    }

    public void setPriceText(String price) {
        String value = price == null ? "" : price;
        // A null price becomes an empty value, so the view shows only the sign.
        SpannableStringBuilder builder = new SpannableStringBuilder("¥").append(value);
        builder.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = value.indexOf('.');
        if (dot >= 0) {
            // Example: "12.50" becomes "¥12.50", the dot sits at index 2 of the value, and the
            // span covers 3 to 6, shrinking ".50"; "12" has no dot, so only the sign is small.
            builder.setSpan(new RelativeSizeSpan(0.7f), 1 + dot, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the shown text but not mainText or subText, so a later setMainText or
        // setSubText shows those parts again in place of the price.
        setText(builder);
    }

    public void setMainText(String text) {
        mainText = text == null ? "" : text;
        setText(new SpannableStringBuilder(mainText).append(subText));
    }

    public void setSubText(String text) {
        subText = text == null ? "" : text;
        setText(new SpannableStringBuilder(mainText).append(subText));
    }
}
