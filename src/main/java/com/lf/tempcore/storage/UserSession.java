/*
 * Reads and writes per-user values in the user_info SharedPreferences file, reached through the
 * TempApplication instance's application context. Each setter opens its own editor and calls
 * apply, so the disk write is queued while later reads in the same process already see the new
 * value. Getters fall back to a default when the key is absent: empty strings for text, false for
 * most flags, 0 for gender, and true for show_mall and message_notice. The class holds no state of
 * its own, so every value lives only in that preferences file.
 */
package com.lf.tempcore.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lf.tempcore.tempApplication.TempApplication;

/**
 * All members are static and each call fetches the preferences anew, so the TempApplication
 * instance has to exist before any call.
 */
public class UserSession {
    /**
     * getBoolean returns a primitive, so the boxed result is never null; it is false when is_audit
     * has never been written.
     */
    public static Boolean getIsAudit() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_audit", false);
    }

    /**
     * apply returns at once and does the disk write later, but getIsAudit sees the new value
     * immediately in this process.
     */
    public static void setIsAudit(boolean isAudit) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_audit", isAudit);
        edit.apply();
    }

    /**
     * The date string is stored exactly as passed, with no format check; getUpdateDate returns an
     * empty string until something is stored.
     */
    public static void setUpdateDate(String data) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("update_date", data);
        edit.apply();
    }

    public static String getUpdateDate() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("update_date", "");
    }

    /**
     * Overwrites any earlier token; passing null removes the key, after which getToken falls back
     * to the empty string.
     */
    public static void setToken(String token) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("token", token);
        edit.apply();
    }

    /**
     * An empty result means no token is stored, so callers test for emptiness rather than null.
     */
    public static String getToken() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", "");
    }

    public static void setAvatar(String avatar) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("avatar", avatar);
        edit.apply();
    }

    /**
     * Unlike the other text getters, this returns a fixed remote placeholder image address when no
     * avatar has been stored.
     */
    public static String getAvatar() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("avatar", "https://cdn.example/sys/register/pic/headInit.jpg");
    }

    public static void setAlias(String alias) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("alias", alias);
        edit.apply();
    }

    public static String getAlias() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("alias", "");
    }

    /**
     * alias, nick_name, real_name and id_card all read back as an empty string when unset.
     */
    public static void setNickName(String nickName) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("nick_name", nickName);
        edit.apply();
    }

    public static String getNickName() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("nick_name", "");
    }

    public static void setRealName(String realName) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("real_name", realName);
        edit.apply();
    }

    public static String getRealName() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("real_name", "");
    }

    /**
     * Gender is read as an int with default 0, so a stored 0 cannot be told apart from a value
     * never written.
     */
    public static int getGender() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("gender", 0);
    }

    public static void setIdCard(String idCard) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("id_card", idCard);
        edit.apply();
    }

    public static String getIdCard() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("id_card", "");
    }

    /**
     * Stored as a boolean; getLoginType returns false when it was never set.
     */
    public static void setLoginType(boolean loginType) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("login_type", loginType);
        edit.apply();
    }

    public static boolean getLoginType() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("login_type", false);
    }

    public static void setShowMall(boolean showMall) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("show_mall", showMall);
        edit.apply();
    }

    /**
     * Defaults to true, one of only two flags here with a true default, the other being
     * message_notice.
     */
    public static Boolean getShowMall() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("show_mall", true);
    }

    public static void setServiceQq(String serviceQq) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("service_qq", serviceQq);
        edit.apply();
    }


    public static void setServicePhone(String servicePhone) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("service_phone", servicePhone);
        edit.apply();
    }


    /**
     * is_open_account reads as false until setIsOpenAccount stores a value.
     */
    public static boolean getIsOpenAccount() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_open_account", false);
    }

    public static void setIsOpenAccount(boolean isOpenAccount) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_open_account", isOpenAccount);
        edit.apply();
    }

    public static void setIsInNewFriend(boolean isInNewFriend) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_in_new_friend", isInNewFriend);
        edit.apply();
    }

    /**
     * Ids are stored as strings, so leading zeros or other formatting are kept exactly as passed.
     */
    public static void setMerchantId(String merchantId) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("merchant_id", merchantId);
        edit.apply();
    }


    /**
     * is_first defaults to false, so on a fresh install this returns false until setIsFirst(true)
     * has been called.
     */
    public static boolean getIsFirst() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_first", false);
    }

    public static void setIsFirst(boolean isfirst) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_first", isfirst);
        edit.apply();
    }

    /**
     * Preference keys match exactly, so any reader must use this spelling, is_chating.
     */
    public static boolean getIsChating() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_chating", false);
    }
    public static void setIsChating(boolean isChating) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_chating", isChating);
        edit.apply();
    }

    /**
     * Only a boolean marker is stored here, not the password itself; it defaults to false.
     */
    public static void setIsHavePayPassword(boolean isHavePayPassword) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_have_pay_password", isHavePayPassword);
        edit.apply();
    }
    public static boolean getIsHavePayPassword() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("is_have_pay_password", false);
    }

    public static void setWalletId(String walletId) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("wallet_id", walletId);
        edit.apply();
    }


    /**
     * message_notice defaults to true, so the setting reads as on until it is set false.
     */
    public static void setMessageNotice(boolean messageNotice) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("message_notice", messageNotice);
        edit.apply();
    }
    public static boolean getMessageNotice() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("message_notice", true);
    }


    /**
     * The key uses the mixed-case spelling CHAT_window_Id; keys match exactly, so it is a separate
     * entry from any other casing.
     */
    public static void setChatWindowId(String chatWindowId) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("CHAT_window_Id", chatWindowId);
        edit.apply();
    }

    /**
     * Stored under the upper-case key CHAT_PARTNER_ID, which getChatPartnerId reads back,
     * returning an empty string when unset.
     */
    public static void setChatPartnerId(String chatPartnerId) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("CHAT_PARTNER_ID", chatPartnerId);
        edit.apply();
    }

    public static String getChatPartnerId() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("CHAT_PARTNER_ID", "");
    }

    /**
     * have_phone and have_wechat are independent flags, each false until set.
     */
    public static void setHavePhone(boolean havePhone) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("have_phone", havePhone);
        edit.apply();
    }
    public static boolean getHavePhone() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("have_phone", false);
    }


    public static void setHaveWechat(boolean haveWechat) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putBoolean("have_wechat", haveWechat);
        edit.apply();
    }
    public static boolean getHaveWechat() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("have_wechat", false);
    }

    /**
     * The account string is stored as given; the getter returns an empty string when none is
     * stored.
     */
    public static void setAlipayAccount(String alipayAccount) {
        Context applicationContext = TempApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        edit.putString("alipay_account", alipayAccount);
        edit.apply();
    }
    public static String getAlipayAccount() {
        return TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("alipay_account", "");
    }
}
