/*
 * Drives the wallet screens through WalletCase helpers and checks each refusal. Every test sets up
 * a user and opens screens. It types into fields and clicks views by id, then asserts the toast,
 * the next started screen, button state and the balance the server reports. Each test relies on
 * state built up in its own order. In gates, the expected screen switches from verification to the
 * pay password once the real-name form has been submitted. In bindCardChecks, one card is bound
 * before the same card is tried again.
 */
package com.garvalix.bbd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvalix.bbd.R;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.chat.SendRedPacketToFriendActivity;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.VerifiedActivity;
import com.garvalix.bbd.ui.activity.mine.WalletActivity;
import com.garvalix.bbd.ui.activity.wallet.AddBankCardActivity;
import com.garvalix.bbd.ui.activity.wallet.BankResultActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.ui.activity.wallet.WithdrawActivity;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;

/** The gates, balance checks and input checks the wallet jobs rest on. */
public class WalletRulesTest extends WalletCase {

    /** Real-name verification first, then a pay password, before the wallet and its money screens. */
    @Test
    public void gates() {
        // The user is only signed in, so each wallet entry point below is expected to start
        // VerifiedActivity until the real-name form is submitted.
        signIn(PHONE);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.llWallet);
        started(main, VerifiedActivity.class);
        // WalletActivity is opened directly to show that its own recharge and withdraw buttons
        // hold the same gate as the entry in MainActivity.
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.btn_recharge);
        started(wallet, VerifiedActivity.class);
        click(wallet, R.id.btn_withdraw);
        VerifiedActivity verify = next(wallet, VerifiedActivity.class);
        type(verify, R.id.et_actual_name, "张三");
        type(verify, R.id.et_id_card, "11010519491231002X");
        click(verify, R.id.btn_verified);
        // The test waits for the verification screen to finish before it checks the next screen
        // and the open-account flag.
        waitFor(verify::isFinishing);
        started(verify, PayPasswordActivity.class);
        assertTrue(UserSession.getIsOpenAccount());
        // The same buttons now lead to PayPasswordActivity instead of verification, so the gate
        // follows the updated session and not a value read when the screen opened.
        click(wallet, R.id.btn_recharge);
        started(wallet, PayPasswordActivity.class);
        click(main, R.id.llWallet);
        started(main, PayPasswordActivity.class);
        RechargeActivity recharge = open(RechargeActivity.class);
        // The method label must be filled in before the picker is tapped.
        waitFor(() -> "支付宝".equals(text(recharge, R.id.tv_bank_name)));
        click(recharge, R.id.ll_bank);
        // Choosing a row in the method dialog is gated as well.
        click(dialog().getWindow().getDecorView(), R.id.ll_content_view);
        started(recharge, PayPasswordActivity.class);
    }

    /** Recharge: no amount, an amount of 0, a tile tapped twice, a wrong pay password. */
    @Test
    public void rechargeChecks() {
        // The argument is the starting balance as text: withdrawChecks passes "100" and later
        // reads back "100.00".
        walletUser(null);
        bindCard(ICBC);
        RechargeActivity recharge = open(RechargeActivity.class);
        waitFor(() -> text(recharge, R.id.tv_bank_name).startsWith("工商银行"));
        // With no amount the button is still clickable, and the refusal comes only as a toast.
        click(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.input_amount), toast());
        // An amount of 0 disables the button instead of giving a toast.
        type(recharge, R.id.et_other_amount, "0");
        assertFalse(recharge.findViewById(R.id.btn_recharge).isEnabled());
        View root = recharge.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.rv_list).getAdapter().getItemCount() == 6);
        // Tapping a preset tile clears the typed amount, so a tile and a typed amount never both
        // count.
        row(list(root, R.id.rv_list), 2).performClick();
        assertEquals("", text(recharge, R.id.et_other_amount));
        // A second tap on the same tile deselects it, which leaves no amount and gives the same
        // toast as the empty case.
        row(list(root, R.id.rv_list), 2).performClick();
        click(recharge, R.id.btn_recharge);
        assertEquals(recharge.getString(R.string.input_amount), toast());
        type(recharge, R.id.et_other_amount, "10");
        click(recharge, R.id.btn_recharge);
        // This only counts as wrong if it differs from the pay password the user was given.
        enterPayPassword("111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        // After the refusal the button is enabled again and no screen starts, so the user can
        // retry.
        assertTrue(recharge.findViewById(R.id.btn_recharge).isEnabled());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /** Withdraw: no card, empty amount, more than the balance, and the fee pushing past it (10010). */
    @Test
    public void withdrawChecks() {
        walletUser("100");
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("transferAmount", "100.00"));
        type(withdraw, R.id.et_amount, "10");
        // With no card, the bank check comes before the amount check, even though 10 is within the
        // balance.
        click(withdraw, R.id.btn_withdraw);
        assertEquals(withdraw.getString(R.string.select_withdraw_bank), toast());
        click(withdraw, R.id.ll_bank);
        click(dialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertEquals(withdraw.getString(R.string.bank_empty_remind), toast());

        // A new screen is opened after binding so the card list it loads includes the new card.
        bindCard(ICBC);
        withdraw = open(WithdrawActivity.class, new Intent().putExtra("transferAmount", "100.00"));
        // The copy is needed because withdraw is reassigned and the lambda needs an effectively
        // final variable.
        WithdrawActivity screen = withdraw;
        waitFor(() -> "工商银行(4567)".equals(text(screen, R.id.tv_bank_name)));
        click(withdraw, R.id.btn_withdraw);
        assertEquals(withdraw.getString(R.string.remind8), toast());
        // 100.01 exceeds the 100.00 passed as transferAmount by one cent, and the screen refuses
        // it before asking for a password.
        type(withdraw, R.id.et_amount, "100.01");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(withdraw.getString(R.string.over_balance), toast());
        click(withdraw, R.id.tv_all);
        assertEquals("100.00", text(withdraw, R.id.et_amount));
        // The full 100.00 passes the screen's own check, so only the server's refusal stops it,
        // because the fee takes the total past the balance.
        click(withdraw, R.id.btn_withdraw);
        enterPayPassword(PAY);
        waitFor(() -> "余额不足，请先充值".equals(toast()));
        assertFalse(withdraw.isFinishing());
        // Nothing is debited by a refused withdrawal.
        assertEquals("100.00", server.balance(PHONE));
    }

    /** Not enough balance for a red packet (10010): the recharge screen opens. */
    @Test
    public void notEnoughBalanceOpensRecharge() {
        walletUser("5");
        server.seedUser("13800138002", "好友");
        server.makeFriends(PHONE, "13800138002");
        SendRedPacketToFriendActivity send = open(SendRedPacketToFriendActivity.class,
                new Intent().putExtra("friendId", server.alias("13800138002")));
        // 8 is more than the balance of 5, but the screen still asks for the password, and the
        // refusal comes from the server.
        type(send, R.id.et_amount, "8");
        click(send, R.id.btn_send_picker);
        enterPayPassword(PAY);
        waitFor(() -> "余额不足，请先充值".equals(toast()));
        // Unlike the withdraw refusal, this one sends the user on to RechargeActivity.
        started(send, RechargeActivity.class);
        assertEquals("5.00", server.balance(PHONE));
    }

    /** Binding a card: unknown bank, bad phone, short code, wrong code (failure screen); a card already bound (failure screen, code button usable again). */
    @Test
    public void bindCardChecks() {
        walletUser(null);
        AddBankCardActivity add = open(AddBankCardActivity.class);
        type(add, R.id.et_card_no, "6222020");
        // A 7-digit number keeps the bank-name row hidden.
        assertEquals(View.GONE, add.findViewById(R.id.ll_bank_name).getVisibility());
        type(add, R.id.et_card_no, "9999990000000001");
        click(add, R.id.tv_bank_name);
        // The lookup for an unknown number ends in a toast, while the name stays empty and the
        // phone row hidden, so binding cannot continue.
        waitFor(() -> toast() != null);
        assertEquals("", text(add, R.id.tv_bank_name));
        assertEquals(View.GONE, add.findViewById(R.id.ll_phone).getVisibility());

        type(add, R.id.et_card_no, ICBC);
        click(add, R.id.tv_bank_name);
        waitFor(() -> "工商银行-借记卡".equals(text(add, R.id.tv_bank_name)));
        // A 7-digit phone is refused on the screen before any code is sent.
        type(add, R.id.et_phone, "1380013");
        click(add, R.id.btn_send_code);
        assertEquals(add.getString(R.string.bank_account_phone), toast());
        type(add, R.id.et_phone, PHONE);
        click(add, R.id.btn_send_code);
        waitFor(() -> add.getString(R.string.bank_account_certification_confirm_tips).equals(toast()));
        // A 3-digit code is refused on the screen and never reaches the server.
        type(add, R.id.et_code, "123");
        click(add, R.id.tv_confirm);
        assertEquals(add.getString(R.string.bank_account_verification_code), toast());
        // The code is chosen to differ from the one sent: if "000000" was sent, "111111" is used,
        // otherwise "000000".
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(add, R.id.et_code, wrong);
        click(add, R.id.tv_confirm);
        Intent result = startedWhenDone(add, BankResultActivity.class);
        // Status 2 is the failure state, and the bind screen stays open for another try.
        assertEquals(2, result.getIntExtra("status", 0));
        assertEquals("绑定失败", text(open(BankResultActivity.class, result), R.id.tv_status));
        assertFalse(add.isFinishing());

        // The card is bound first so that the next attempt hits the already-bound case.
        bindCard(CCB);
        AddBankCardActivity again = open(AddBankCardActivity.class);
        type(again, R.id.et_card_no, CCB);
        click(again, R.id.tv_bank_name);
        waitFor(() -> "建设银行-借记卡".equals(text(again, R.id.tv_bank_name)));
        type(again, R.id.et_phone, PHONE);
        click(again, R.id.btn_send_code);
        // The duplicate is caught when the code is sent, before any code is typed.
        assertEquals("该银行卡已绑定", startedWhenDone(again, BankResultActivity.class).getStringExtra("content"));
        assertTrue(again.findViewById(R.id.btn_send_code).isEnabled());
    }

    /** Pay password: empty code, bad password, empty or different confirmation, wrong SMS code. */
    @Test
    public void payPasswordChecks() {
        walletUser(null);
        PayPasswordActivity pay = open(PayPasswordActivity.class);
        // The title shows the screen opens in reset mode for this user.
        assertEquals(pay.getString(R.string.reset_password), text(pay, R.id.tv_title));
        // The checks run in order, so each click below shows only the first rule still broken:
        // code, password format, empty confirmation, then a mismatch.
        click(pay, R.id.tv_confirm);
        assertEquals(pay.getString(R.string.empty_code), toast());
        type(pay, R.id.etCode, "123456");
        // Letters in the password are refused.
        type(pay, R.id.etPwd, "12ab56");
        click(pay, R.id.tv_confirm);
        assertEquals(pay.getString(R.string.error_password), toast());
        type(pay, R.id.etPwd, "246810");
        click(pay, R.id.tv_confirm);
        assertEquals(pay.getString(R.string.empty_pwd), toast());
        // This differs from the password only in its last digit.
        type(pay, R.id.etConfirmPwd, "246811");
        click(pay, R.id.tv_confirm);
        assertEquals(pay.getString(R.string.confirm_inconformity), toast());
        type(pay, R.id.etConfirmPwd, "246810");
        click(pay, R.id.tv_confirm);
        // Every check on the screen passes here, so the refusal comes from the server for the code
        // "123456".
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // After the server's refusal no dialog is left showing and the screen stays open.
        assertFalse(dialog().isShowing());
        assertFalse(pay.isFinishing());
    }
}
