/*
 * Rejects any edit that would leave the field outside the format of digits with an optional dot
 * and limited decimals.
 */
package com.garvalix.bbd.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数位数不超过 decimalDigits（0 表示只能输入整数）
 */
public class DecimalInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit: kept prefix, inserted part, kept suffix.
        // For example, dest '12.3' with '4' typed at the end gives '12.34'.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null accepts the edit unchanged, and an empty string discards it. With 2
        // decimal digits, '12.345' fails, so the third decimal is dropped.
        return isAllowed(result, -1, decimalDigits) ? null : "";
    }

    /**
     * 数字规则：maxIntegerDigits 小于0表示整数位不限
     */
    public static boolean isAllowed(String text, int maxIntegerDigits, int decimalDigits) {
        // With decimalDigits 0, no dot is allowed. An empty string always matches, and so does
        // '12.'. For example, isAllowed('123.4', 2, 1) fails because three integer digits exceed
        // 2.
        String regex = (maxIntegerDigits < 0 ? "\\d*" : "\\d{0," + maxIntegerDigits + "}")
                + (decimalDigits > 0 ? "(\\.\\d{0," + decimalDigits + "})?" : "");
        return text.matches(regex);
    }
}
