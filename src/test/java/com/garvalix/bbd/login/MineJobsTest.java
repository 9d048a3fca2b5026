/*
 * Exercises the mine tab and the screens it leads to through the UI. Each test signs in under its
 * own phone number so that server data does not overlap between tests. Taps, typing and screen
 * changes go through the base-class helpers, with nextName giving a started screen by its simple
 * class name, and results between screens are handed back by hand with receiveResult. Outcomes are
 * checked in three places: the views and toasts, UserSession, and the server as read through api()
 * or the server helper. waitFor covers the work that finishes off the calling thread.
 */
package com.garvalix.bbd.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.mine.AlipayBackActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The mine tab and the account and settings screens it opens. */
public class MineJobsTest extends ScreenTestCase {

    @Test
    public void mineTabShowsOwnProfileAndCopiesTheId() throws Exception {
        // For this number the expected nickname is 用户0001, and the id shown under the name is the
        // alias.
        String alias = signIn("13900000001");
        MainActivity main = mineTab();
        assertEquals("用户0001", text(main, R.id.tvNickName));
        assertEquals(alias, text(main, R.id.tvInviteCode));
        // Copy shows a toast and puts the alias on the clipboard as the first item of the primary
        // clip.
        tap(main, R.id.tvCopy);
        toast("已复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(alias, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mineRowsOpenTheirScreens() throws Exception {
        signIn("13900000002");
        MainActivity main = mineTab();
        // rows and the expected names are parallel arrays, and each tap is followed by nextName,
        // so each entry holds the screen that its tap opened; vipDes and vipIntro both lead to
        // UserVipActivity.
        int[] rows = {R.id.ivAvatar, R.id.tvQRCode, R.id.llVerify, R.id.vipDes, R.id.vipIntro, R.id.llOrder,
                R.id.tvAboutUs, R.id.llSet};
        String[] opened = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            opened[i] = nextName();
        }
        assertArrayEquals(new String[]{"UserInfoActivity", "UserQRCodeActivity", "VerifiedActivity", "UserVipActivity",
                "UserVipActivity", "MyOrderActivity", "AboutUsActivity", "SettingActivity"}, opened);
    }

    /** From the wallet row: real-name verification, then the pay password screen. */
    @Test
    public void walletRowVerifiesTheRealName() throws Exception {
        signIn("13900000003");
        MainActivity main = mineTab();
        tap(main, R.id.llWallet);
        Activity verified = next();
        type(verified, R.id.et_actual_name, "张三");
        // The button stays disabled while only the name is filled.
        assertFalse(verified.findViewById(R.id.btn_verified).isEnabled());
        // The two id numbers differ only in their last character: the first draws the
        // invalid-number toast and the second is accepted.
        type(verified, R.id.et_id_card, "110105194912310021");
        tap(verified, R.id.btn_verified);
        toast("身份证号码不正确");
        type(verified, R.id.et_id_card, "11010519491231002X");
        tap(verified, R.id.btn_verified);
        // Success finishes the verification screen, marks the account as open in UserSession and
        // then opens the pay password screen.
        waitFor(verified::isFinishing);
        toast(verified.getString(R.string.verified_success));
        assertTrue(UserSession.getIsOpenAccount());
        assertEquals("PayPasswordActivity", nextName());
    }

    @Test
    public void customerServiceOpensItsChat() throws Exception {
        signIn("13900000004");
        tap(mineTab(), R.id.llContact);
        // The chat opens only after the wait, and it is opened for the CHKFF friend id.
        waitFor(StandInTestCase::started);
        Activity chat = next();
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        assertEquals("CHKFF", chat.getIntent().getStringExtra("friendId"));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndKept() throws Exception {
        signIn("13900000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.cameraStorageAllPermissions);
        tap(mineTab(), R.id.ivAvatar);
        Activity info = next();
        // AppConstants fixed its folders under the external storage of the run's first test
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.cacheDir).getParentFile().getParentFile().toPath());
        // a photo taken before the sheet's upload credentials came: the upload fails and the
        // screen is free again
        server.held.writeLock().lock();
        // While the server's held write lock is taken, the camera photo's upload fails with its
        // toast and the sheet closes. The unlock sits in finally so that a failed assertion does
        // not leave later requests blocked.
        try {
            tap(info, R.id.layout_avatar);
            click(dialog(), R.id.tv_take_photo);
            Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
            shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
            toast(info.getString(R.string.uploadAvatarFailure));
            assertFalse(dialog().isShowing());
        } finally {
            server.held.writeLock().unlock();
        }
        tap(info, R.id.layout_avatar);
        // the upload credentials the sheet asks for arrive before the user picks
        settle();
        click(dialog(), R.id.tv_photo_album);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // A 40 by 30 pixel PNG written to the cache folder serves as the album photo.
        File photo = new File(info.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker's answer: the chosen photo
        Intent picked = new BGAPhotoPickerActivity.IntentBuilder(info)
                .selectedPhotos(new ArrayList<>(Collections.singletonList(photo.getPath()))).build();
        // storage answers slowly; the screen does not wait for it
        CountDownLatch uploaded = new CountDownLatch(1);
        // The storage thread takes the write lock and holds it until uploaded is counted down, or
        // for at most 10 seconds; gaveUp records either a timeout or an interruption.
        AtomicBoolean gaveUp = new AtomicBoolean();
        Thread slowStorage = new Thread(() -> {
            server.held.writeLock().lock();
            try {
                gaveUp.set(!uploaded.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                gaveUp.set(true);
            }
            server.held.writeLock().unlock();
        });
        slowStorage.start();
        // Waiting until the lock is held ensures the result below is delivered while storage is
        // blocked.
        waitFor(server.held::isWriteLocked);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        // receiveResult has returned while the thread still holds the lock and has not timed out,
        // so handling the picked photo did not wait for storage.
        assertFalse(gaveUp.get());
        // Releasing the latch lets the thread drop the lock; the upload then finishes and the
        // avatar moves off the default headInit image.
        uploaded.countDown();
        waitFor(() -> !UserSession.getAvatar().contains("headInit"));
        assertTrue(UserSession.getAvatar().startsWith("https://cdn.example/"));
        assertNotNull(server.file(UserSession.getAvatar().substring("https://cdn.example".length())));
    }

    @Test
    public void nicknamePasswordsAndQrCardFromTheProfile() throws Exception {
        String alias = signIn("13900000006");
        MainActivity main = mineTab();
        tap(main, R.id.ivAvatar);
        Activity info = next();
        tap(info, R.id.layout_nickname);
        Activity nick = next();
        // A single space counts as no nickname and draws the prompt toast.
        type(nick, R.id.et_nickname, " ");
        tap(nick, R.id.tv_right);
        toast("请输入昵称");
        type(nick, R.id.et_nickname, "新名字");
        tap(nick, R.id.tv_right);
        waitFor(nick::isFinishing);
        // The nickname screen's result is passed to the profile by hand, and later the profile's
        // result to the main screen, so both show the new name.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), null);
        assertEquals("新名字", text(info, R.id.tv_nickname));
        tap(info, R.id.back_view);
        shadowOf(main).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
        assertEquals("新名字", text(main, R.id.tvNickName));

        tap(main, R.id.ivAvatar);
        info = next();
        tap(info, R.id.layout_set_password);
        Activity password = next();
        // Mismatched entries draw the inconformity toast; once they match, the screen finishes and
        // the server accepts a phone login with the new password for the same alias.
        type(password, R.id.et_pwd, "secret1");
        type(password, R.id.et_confirm_pwd, "secret2");
        tap(password, R.id.btn_confirm);
        toast(password.getString(R.string.confirm_inconformity));
        type(password, R.id.et_confirm_pwd, "secret1");
        tap(password, R.id.btn_confirm);
        waitFor(password::isFinishing);
        assertEquals(alias, api().loginByPhone("13900000006", "secret1", "").toBlocking().first().getData().getAlias());

        tap(info, R.id.layout_set_pay_password);
        assertEquals("PayPasswordActivity", nextName());
        tap(info, R.id.layout_qr_code);
        Activity card = next();
        // The QR card shows the alias after the ID prefix with its fullwidth colon, together with
        // the changed nickname.
        assertEquals("ID：" + alias, text(card, R.id.tv_user_id));
        assertEquals("新名字", text(card, R.id.tv_nickname));
    }

    /** VIP is not sold here: "open" only says so, nothing is ordered or paid. */
    @Test
    public void vipPageShowsTiersAndPayMethod() throws Exception {
        signIn("13900000007");
        tap(mineTab(), R.id.vipDes);
        Activity vip = next();
        // Tapping waits until the pay-method label reads the ack string.
        waitFor(() -> vip.getString(R.string.ack).equals(text(vip, R.id.tv_bank_name)));
        // Choosing tier 3 and then tier 5 leaves only the last choice highlighted, which is
        // checked through the drawable each background was created from.
        tap(vip, R.id.ll_vip_3);
        tap(vip, R.id.ll_vip_5);
        assertEquals(R.drawable.bg_user_vip_selected, shadowOf(vip.findViewById(R.id.ll_vip_5).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_user_vip_gray, shadowOf(vip.findViewById(R.id.ll_vip_3).getBackground()).getCreatedFromResId());
        tap(vip, R.id.btn_about_vip);
        assertTrue(((TextView) dialog().findViewById(R.id.tv_vip_description)).getText()
                .toString().contains("VIP6:年费制会员300元"));
        click(dialog(), R.id.tv_cancel_description);
        // Opening VIP only shows the recharge toast: no screen starts and the server balance stays
        // 0.00.
        tap(vip, R.id.btn_open_vip);
        toast(vip.getString(R.string.vip_recharge));
        assertFalse(started());
        assertEquals("0.00", server.balance("13900000007"));
        tap(vip, R.id.back);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void privacySwitchesAreKeptByTheServer() throws Exception {
        signIn("13900000008");
        // The server holds a config before the screen opens, so the switches start from it.
        api().setPrivacyConfig(UserSession.getAlias(), UserSession.getToken(), 2, 1).toBlocking().first();
        tap(settings(), R.id.ll_privacy);
        Activity privacy = next();
        Switch phone = privacy.findViewById(R.id.switchPhone);
        Switch verify = privacy.findViewById(R.id.switchNeedVerify);
        // The test waits for the QR-code switch to be on before checking the others, since the
        // switch states come from the server.
        waitFor(((Switch) privacy.findViewById(R.id.switchQRCode))::isChecked);
        assertFalse(phone.isChecked());
        tap(privacy, R.id.switchPhone);
        toast(privacy.getString(R.string.set_success));
        // Waiting for the switch to be enabled again lets its request finish before the next tap.
        waitFor(phone::isEnabled);
        tap(privacy, R.id.switchNeedVerify);
        waitFor(verify::isEnabled);
        assertTrue(phone.isChecked() && verify.isChecked());
        // Read back from the server, the two tapped switches and the preloaded QR setting are on,
        // and hide-group is off.
        PrivacySettingBean.DataBean kept = api().getPrivacySettings(UserSession.getAlias(), UserSession.getToken())
                .toBlocking().first().getData();
        assertTrue(kept.isHidePhone() && kept.isFriendVerify() && kept.isHideQrcode() && !kept.isHideGroup());
        tap(privacy, R.id.rl_black_list);
        assertEquals("BlackListActivity", nextName());
    }

    @Test
    public void agreementsOpenFromSettings() throws Exception {
        signIn("13900000009");
        Activity settings = settings();
        tap(settings, R.id.ll_user_agreement);
        // Both agreement screens are opened from the same settings screen before either is
        // checked, and each loads its own page into its WebView.
        Activity user = next();
        tap(settings, R.id.ll_privacy_policy);
        Activity privacy = next();
        assertEquals("用户协议", text(user, R.id.tv_title));
        assertEquals("https://agreements.example/user-agreement.html",
                shadowOf((WebView) user.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals("https://agreements.example/privacy-agreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void alipayAccountIsCheckedThenChanged() throws Exception {
        signIn("13900000010");
        Activity settings = settings();
        tap(settings, R.id.ll_alipay_account);
        Activity change = next();
        // The empty field and the value zhifubao each draw their own prompt, and an email address
        // is then accepted and stored in UserSession.
        tap(change, R.id.btn_complete);
        toast(change.getString(R.string.please_input_new_alipayAccount));
        type(change, R.id.et_name, "zhifubao");
        tap(change, R.id.btn_complete);
        toast(change.getString(R.string.please_correctAlipayAccount));
        type(change, R.id.et_name, "pay@example.com");
        tap(change, R.id.btn_complete);
        waitFor(change::isFinishing);
        assertEquals("pay@example.com", UserSession.getAlipayAccount());
        tap(settings, R.id.ll_alipay_account);
        Activity again = next();
        assertEquals("pay@example.com", text(again, R.id.et_name));
        // Submitting the stored account unchanged draws its own toast instead of saving, and a
        // phone number is then accepted as the new account.
        tap(again, R.id.btn_complete);
        toast(again.getString(R.string.ThisAlipayAccountCloseToOurs));
        type(again, R.id.et_name, "13900000011");
        tap(again, R.id.btn_complete);
        waitFor(again::isFinishing);
        assertEquals("13900000011", UserSession.getAlipayAccount());
    }

    /** The Alipay app comes back through the screen named in the manifest. */
    @Test
    public void backFromAlipayOpensTheWallet() throws Exception {
        signIn("13900000012");
        // A VIEW intent to AlipayBackActivity forwards to WalletActivity with page_type set to
        // Alipay; peek reads the intent without taking it, so nextName still finds it.
        open(AlipayBackActivity.class, new Intent(Intent.ACTION_VIEW));
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("Alipay", wallet.getStringExtra("page_type"));
        assertEquals("WalletActivity", nextName());
    }

    @Test
    public void clearCacheAndChatHistory() throws Exception {
        String alias = signIn("13900000013");
        // A 3000-byte file in the image folder makes the shown cache size differ before and after
        // clearing.
        File cached = new File(AppConstants.imageDir, "a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        // Two chats are stored for the alias: cancelling the clear-chat dialog keeps both, and
        // confirming it removes both.
        for (int i = 1; i <= 2; i++) {
            ChatBeanRealm chat = new ChatBeanRealm();
            chat.setId((long) i);
            chat.setAccountId(alias);
            chat.setData("你好" + i);
            chat.setWindowId("w" + i);
            new ChatDaoUtil().insertOrUpdateChat(chat);
        }
        tap(settings(), R.id.ll_universal);
        Activity universal = next();
        String before = text(universal, R.id.tv_cache);
        tap(universal, R.id.layout_clear_cache);
        click(dialog(), R.id.confirm_save);
        toast(universal.getString(R.string.str_clear_cache_success));
        assertFalse(cached.exists());
        assertFalse(before.equals(text(universal, R.id.tv_cache)));
        tap(universal, R.id.layout_clear_chat);
        click(dialog(), R.id.confirm_cancel);
        assertEquals(2, new ChatDaoUtil().queryChatByAlias(alias).size());
        tap(universal, R.id.layout_clear_chat);
        click(dialog(), R.id.confirm_save);
        toast(universal.getString(R.string.clearAllMsg));
        assertEquals(0, new ChatDaoUtil().queryChatByAlias(alias).size());
    }

    @Test
    public void messageSoundSwitchAndSoundChoice() throws Exception {
        signIn("13900000014");
        tap(settings(), R.id.ll_message_notice);
        Activity notice = next();
        Switch sound = notice.findViewById(R.id.switchSound);
        // The sound switch starts on, and turning it off changes both UserSession and the server's
        // notice-sound setting.
        assertTrue(sound.isChecked());
        tap(notice, R.id.switchSound);
        waitFor(sound::isEnabled);
        assertFalse(UserSession.getMessageNotice());
        assertFalse(api().getPrivacySettings(UserSession.getAlias(), UserSession.getToken()).toBlocking().first()
                .getData().isNoticeSoundsTip());
        tap(notice, R.id.rl_down_message);
        Activity sounds = next();
        // Row 1 of the list selects default_wechat and row 0 selects music_rain_flowers; the
        // choice is stored in Realm and also becomes the application's current sound id.
        click(row(list(sounds.findViewById(R.id.rvList)), 1));
        assertEquals(R.raw.default_wechat, new ChatDaoUtil().queryChooseSoundPath());
        click(row(list(sounds.findViewById(R.id.rvList)), 0));
        assertEquals(R.raw.music_rain_flowers, new ChatDaoUtil().queryChooseSoundPath());
        assertEquals(R.raw.music_rain_flowers, ShuApplication.getInstance().getSoundId());
        tap(sounds, R.id.back_view);
        // Back on the notice screen, the name shown is that of the last sound chosen.
        comeBackTo(notice);
        assertEquals("花雨", text(notice, R.id.tv_sound_name));
    }

    @Test
    public void aboutUsShowsTheServerText() throws Exception {
        signIn("13900000015");
        tap(mineTab(), R.id.tvAboutUs);
        Activity about = next();
        // Only the server text is awaited, and no other check is made.
        waitFor(() -> text(about, R.id.tv_content).equals("一款集聊天、钱包与商城于一体的应用。"));
    }

    /** A token replaced by a login elsewhere: the next request logs this device out with the kick dialog. */
    @Test
    public void code6007LogsOut() throws Exception {
        signIn("13900000017");
        MainActivity main = mineTab();
        // A fresh SMS login for the same number, made outside the app, gives the server a new
        // token, so the token the app holds is replaced.
        api().sendSms("13900000017").toBlocking().first();
        api().loginByPhoneCode("13900000017", server.lastSmsCode("13900000017"), "").toBlocking().first();
        tap(main, R.id.llSet);
        // Opening privacy sends a request with the old token; the answer clears the token, ends
        // the login and shows the kick dialog with the remote-logout text, whose button opens the
        // login screen.
        tap(next(), R.id.ll_privacy);
        next();
        waitFor(() -> UserSession.getToken().isEmpty());
        assertFalse(UserSession.getLoginType());
        Dialog kick = dialog();
        assertTrue(kick.isShowing());
        assertEquals(main.getString(R.string.logout_remote), text(kick, R.id.tv_dialog_desc));
        kick.findViewById(R.id.tv_dialog_upd).performClick();
        assertEquals("LoginWithCodeActivity", nextName());
    }
}
