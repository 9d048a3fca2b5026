/*
 * Static string and number helpers that treat null as empty, false or zero instead of throwing.
 * Validation uses precompiled patterns. Numeric conversion tries a Number first, then parses the
 * text, then falls back to 0. Masking keeps only the last characters of a card number, or the
 * first three and last four of a phone number.
 */
package com.garvalix.bbd.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、比较、校验、转换、拼接与脱敏。
 */
public class StringUtils {

    /**
     * 11 digits, starting with 1 and then 3–9. An 11-digit number starting with 12 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Digits on both sides of any dot: '3' and '3.5' pass, while '3.', '.5' and '-3' fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    /**
     * Same as NUMBER, but with at most two decimals, so '1.234' fails.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    private static final Pattern PAY_PASSWORD = Pattern.compile("^\\d{6}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * Unlike isEmpty, whitespace-only text counts as blank.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static boolean isMobile(CharSequence phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * 大于0且最多两位小数
     */
    public static boolean isValidAmount(String text) {
        // The pattern already rules out signs, so the > 0 check only rejects zero values such as
        // '0' or '0.00'.
        return text != null && AMOUNT.matcher(text).matches() && toDouble(text) > 0;
    }

    /**
     * 支付密码为6位数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && PAY_PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordFilled(String password) {
        // Checks length only, not digits. isValidPassword is the stricter check.
        return password != null && password.length() >= 6;
    }

    public static boolean isCodeFilled(String code) {
        return code != null && code.length() >= 4;
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) toDouble(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(value);
        }
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            // Null and unparsable text both give 0, so 'abc' cannot be told apart from '0'.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    public static int toRoundedInt(double value) {
        // Math.round rounds half up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    public static String format(Object value) {
        // String.valueOf turns null into the text 'null', not an empty string.
        return String.valueOf(value);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String formatTwoDigits(int value) {
        return String.format(java.util.Locale.US, "%02d", value);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                // Null parts are skipped, so concat('a', null, 1) gives 'a1'.
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static String appendValue(String base, String separator, Object value) {
        // A null or empty base returns only the value, so no leading separator appears.
        // appendValue('', ',', 5) gives '5', and appendValue('1', ',', 5) gives '1,5'.
        if (isEmpty(base)) {
            return String.valueOf(value);
        }
        return base + separator + value;
    }

    public static String lastChars(String text, int count) {
        if (text == null) {
            return "";
        }
        // A count at or above the length returns the text unchanged. Count 4 on '1234567890' gives
        // '7890'.
        return text.length() <= count ? text : text.substring(text.length() - count);
    }

    public static String mask(String cardNo, int count) {
        // The prefix is fixed whatever the card's length, so mask('1234567890', 4) gives '****
        // 7890'.
        return "**** " + lastChars(cardNo, count);
    }

    public static String maskPhone(String phone) {
        // Null or text shorter than 11 characters is returned unmasked. Longer text keeps the
        // first three and last four characters with four stars between.
        if (phone == null || phone.length() < 11) {
            return nullToEmpty(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
