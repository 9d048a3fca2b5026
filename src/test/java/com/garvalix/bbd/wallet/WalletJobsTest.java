package com.garvalix.bbd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.mine.PayPasswordActivity;
import com.garvalix.bbd.ui.activity.mine.WalletActivity;
import com.garvalix.bbd.ui.activity.wallet.AddBankCardActivity;
import com.garvalix.bbd.ui.activity.wallet.BankCardListActivity;
import com.garvalix.bbd.ui.activity.wallet.BankResultActivity;
import com.garvalix.bbd.ui.activity.wallet.InputPasswordActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeResultActivity;
import com.garvalix.bbd.ui.activity.wallet.RecordDetailActivity;
import com.garvalix.bbd.ui.activity.wallet.RedPacketRecordActivity;
import com.garvalix.bbd.ui.activity.wallet.SupportBankActivity;
import com.garvalix.bbd.ui.activity.wallet.TransactionRecordActivity;
import com.garvalix.bbd.ui.activity.wallet.WithdrawActivity;
import com.garvalix.bbd.ui.activity.wallet.WithdrawResultActivity;
import com.garvalix.bbd.util.text.TextUtil;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;

import java.util.Calendar;

/** One test per wallet job, each from the screen the job starts on. */
public class WalletJobsTest extends WalletCase {

    /** Mine tab → wallet shows the balance; each link opens its screen. */
    @Test
    public void balanceAndLinks() {
        walletUser("100");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.llWallet);
        WalletActivity wallet = next(main, WalletActivity.class);
        // The balance comes from a backend answer after the screen opens, so it is polled rather
        // than read at once.
        waitFor(() -> "100.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.ll_red_packet_record);
        started(wallet, RedPacketRecordActivity.class);
        click(wallet, R.id.ll_transaction_record);
        started(wallet, TransactionRecordActivity.class);
        click(wallet, R.id.btn_recharge);
        started(wallet, RechargeActivity.class);
        click(wallet, R.id.btn_bank_card);
        started(wallet, BankCardListActivity.class);
        click(wallet, R.id.btn_withdraw);
        // The withdraw link passes the shown balance on as the transferAmount extra, in the same
        // two-decimal form.
        assertEquals("100.00", started(wallet, WithdrawActivity.class).getStringExtra("transferAmount"));
    }

    /** Recharge by the second bound card (a card only highlighted, then the picker closed, changes nothing) and a preset amount → pay password → the result screen, payment processing. */
    @Test
    public void rechargeByCard() {
        // null gives an account with nothing to spend, so the card recharge can be shown to leave
        // the balance at 0.00 until it is settled.
        walletUser(null);
        bindCard(ICBC);
        bindCard(CCB);
        RechargeActivity recharge = open(RechargeActivity.class);
        // Once the card list loads, the first bound card (ending 4567) is the default method.
        waitFor(() -> text(recharge, R.id.tv_bank_name).startsWith("工商银行"));
        click(recharge, R.id.ll_bank);
        View sheet = dialog().getWindow().getDecorView();
        // Row 1 of the picker is the second bound card, and confirming applies it, giving the card
        // ending 0123.
        row(list(sheet, R.id.rv_list), 1).performClick();
        click(sheet, R.id.tv_confirm);
        assertEquals("建设银行(0123)", text(recharge, R.id.tv_bank_name));
        click(recharge, R.id.ll_bank);
        View again = dialog().getWindow().getDecorView();
        // Here row 0 is only highlighted and the sheet is closed with the close icon, so the label
        // must stay on the second card.
        row(list(again, R.id.rv_list), 0).performClick();
        click(again, R.id.iv_close);
        assertEquals("建设银行(0123)", text(recharge, R.id.tv_bank_name));
        View root = recharge.getWindow().getDecorView();
        // Looked up in the activity's own window, rv_list is the preset amount list, not the
        // picker list of the same id in the dialog window; the wait is for all 6 presets.
        waitFor(() -> list(root, R.id.rv_list).getAdapter().getItemCount() == 6);
        // The second preset is 50, the amount the result intent must carry.
        row(list(root, R.id.rv_list), 1).performClick();
        click(recharge, R.id.btn_recharge);
        enterPayPassword(PAY);
        // The request alone does not settle a card payment: the result screen starts with
        // PROCESSING, and the balance stays 0.00 until the payment is marked paid.
        Intent result = startedWhenDone(recharge, RechargeResultActivity.class);
        assertEquals("PROCESSING", result.getStringExtra("status"));
        assertEquals("50", result.getStringExtra("transferAmount"));
        assertEquals("建设银行", result.getStringExtra("type"));
        assertEquals("0.00", server.balance(PHONE));
    }

    /** The result screen shows a processing card recharge; once the payment is settled the wallet shows the money. */
    @Test
    public void rechargeOutcome() {
        walletUser(null);
        bindCard(ICBC);
        // The order is created straight through the API, with the pay password encoded the way the
        // app sends it; the orderNo read from the answer's data is what markPaid settles later.
        String orderNo = post("/onlinePay/recharge/order", "amount", "50", "payPassword", TextUtil.encode(PAY),
                "cardToken", cardToken(), "businessType", "1", "payCode", "1").getAsJsonObject("data").get("orderNo").getAsString();
        // The extras mirror the intent that rechargeByCard's result screen receives, so this
        // screen shows the same processing state without driving the recharge screen.
        RechargeResultActivity result = open(RechargeResultActivity.class, new Intent().putExtra("status", "PROCESSING")
                .putExtra("type", "工商银行").putExtra("transferAmount", "50").putExtra("orderSn", orderNo));
        assertEquals("处理中", text(result, R.id.tv_recharge_status));
        assertEquals("工商银行", text(result, R.id.tv_pay_way));
        assertEquals(orderNo, text(result, R.id.tv_order_no));
        // markPaid gives false when the order has no open payment, so true also proves the order
        // was still unpaid; settling credits the 50 that the wallet then shows.
        assertTrue(server.markPaid(orderNo));
        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "50.00".equals(text(wallet, R.id.tv_balance)));
    }

    /** Recharge by Alipay: with no card bound, Alipay is the method; the Alipay app gets the order, nothing is paid yet. */
    @Test
    public void rechargeByAlipay() {
        walletUser(null);
        RechargeActivity recharge = open(RechargeActivity.class);
        // With no card bound, the method label falls back to Alipay.
        waitFor(() -> "支付宝".equals(text(recharge, R.id.tv_bank_name)));
        // A typed amount instead of a preset; after settlement 20.5 is expected back as 20.50.
        type(recharge, R.id.et_other_amount, "20.5");
        click(recharge, R.id.btn_recharge);
        enterPayPassword(PAY);
        // No activity class is given because the Alipay hand-off is an implicit ACTION_VIEW intent
        // on an alipays URI, not one of the app's screens.
        Intent alipay = startedWhenDone(recharge, null);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp"));
        assertTrue(recharge.isFinishing());
        assertEquals("0.00", server.balance(PHONE));
        // The order number sits two levels deep: the alipays URI has a url query parameter that is
        // itself a URI, and that URI's orderNo parameter names the payment, so the URI is parsed
        // twice.
        Uri jump = Uri.parse(Uri.parse(alipay.getDataString()).getQueryParameter("url"));
        assertTrue(server.markPaid(jump.getQueryParameter("orderNo")));
        assertEquals("20.50", server.balance(PHONE));
    }

    /** Withdraw to the shown first card (another one only highlighted, then the picker closed); the balance drops by amount and fee. */
    @Test
    public void withdraw() {
        // Balance 100 with two cards; withdrawing 50 with the 1.00 fee should leave 100 - 50 - 1 =
        // 49.00.
        walletUser("100");
        bindCard(ICBC);
        bindCard(CCB);
        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "100.00".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.btn_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        waitFor(() -> "工商银行(4567)".equals(text(withdraw, R.id.tv_bank_name)));
        click(withdraw, R.id.ll_bank);
        View sheet = dialog().getWindow().getDecorView();
        // This only highlights the second card; closing the sheet with the close icon keeps the
        // first card shown.
        row(list(sheet, R.id.rv_bank), 1).performClick();
        click(sheet, R.id.iv_close);
        assertEquals("工商银行(4567)", text(withdraw, R.id.tv_bank_name));
        type(withdraw, R.id.et_amount, "50");
        click(withdraw, R.id.btn_withdraw);
        enterPayPassword(PAY);
        waitFor(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.withdrawal_success), toast());
        assertEquals("49.00", server.balance(PHONE));
        assertEquals("提现到工商银行（含手续费1.00元）", post("/statistical/getFlowByUserId", "queryDate", "", "type", "7",
                "pageSize", "10", "pageNumber", "1").getAsJsonObject("data").getAsJsonArray("userFlowList")
                .get(0).getAsJsonObject().get("remark").getAsString());
    }

    /** An unknown order shows the server message; a withdrawal shows card and fee, then done or cancelled at the 3 s re-query. */
    @Test
    public void withdrawalSteps() {
        walletUser("100");
        // WD0 matches no withdrawal, so the screen only gets the backend's refusal message, shown
        // as a toast.
        open(WithdrawResultActivity.class, new Intent().putExtra("orderSn", "WD0"));
        waitFor(() -> "提现记录不存在".equals(toast()));
        bindCard(ICBC);
        // The WalletCase helper returns the new order number, which is used to open the result
        // screen.
        String orderSn = withdraw("30");
        WithdrawResultActivity result = open(WithdrawResultActivity.class,
                new Intent().putExtra("orderSn", orderSn).putExtra("transferAmount", "30"));
        // The fee text appearing means the query answer has arrived, so the other fields can be
        // read directly.
        waitFor(() -> "1.00".equals(text(result, R.id.tv_service_charge)));
        // The amount shown is the transferAmount extra as passed, so "30" appears without
        // decimals.
        assertEquals("￥30", text(result, R.id.tv_withdraw_amount));
        // Only the first four and last four digits of the card number are shown.
        assertEquals("工商银行 6222 **** **** 4567", text(result, R.id.tv_bank_card));
        // the bank settles after 2 s; the screen's one re-query, 3 s after opening, shows it
        waitFor(() -> "提现成功".equals(post("/webox/withholding/query", "orderSn", orderSn).getAsJsonObject("data").get("status").getAsString()));
        // Lets the screen's timer reach its one re-query; without this wait the step texts would
        // keep showing the first answer.
        idleFor(3000);
        waitFor(() -> "提现成功".equals(text(result, R.id.tv_step_2)));
        assertEquals("到账成功", text(result, R.id.tv_step_3));
        // one the back office cancels before the bank finishes it
        String cancelled = withdraw("10");
        WithdrawResultActivity second = open(WithdrawResultActivity.class,
                new Intent().putExtra("orderSn", cancelled).putExtra("transferAmount", "10"));
        // The submitted state must be on screen before the cancel, which proves the first query
        // saw an unfinished withdrawal.
        waitFor(() -> "提现申请已提交".equals(text(second, R.id.tv_step_2)));
        // cancelWithdrawal only flags the order; the screen learns of it at the re-query that
        // idleFor lets run.
        server.cancelWithdrawal(cancelled);
        idleFor(3000);
        waitFor(() -> "提现已取消".equals(text(second, R.id.tv_step_2)));
    }

    /** The add-card row asks the pay password, then a card is bound by SMS; the open withdraw screen takes it. */
    @Test
    public void payPasswordThenBindCard() {
        walletUser("100");
        // Opened with no card bound, so the picker offers the add-card row; this same screen is
        // checked at the end for the new card.
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent().putExtra("transferAmount", "100.00"));
        click(withdraw, R.id.ll_bank);
        click(dialog().getWindow().getDecorView(), R.id.cl_add_bank);
        InputPasswordActivity input = next(withdraw, InputPasswordActivity.class);
        type(input, R.id.et_password, "111111");
        click(input, R.id.btn_confirm);
        waitFor(() -> "支付密码错误".equals(toast()));
        type(input, R.id.et_password, PAY);
        click(input, R.id.btn_confirm);
        waitFor(input::isFinishing);

        // The correct password finishes the input screen, which starts the bind screen.
        AddBankCardActivity add = next(input, AddBankCardActivity.class);
        // The cardholder comes from the account's verified real name, not from typing.
        assertEquals("张三", text(add, R.id.tv_cardholder));
        type(add, R.id.et_card_no, CCB);
        click(add, R.id.tv_bank_name);
        // Tapping the bank name looks up the typed card number and fills in the bank and the card
        // kind.
        waitFor(() -> "建设银行-借记卡".equals(text(add, R.id.tv_bank_name)));
        type(add, R.id.et_phone, PHONE);
        click(add, R.id.btn_send_code);
        // Waiting for the tip ensures a code was sent; lastSmsCode is null for a phone that has
        // received none.
        waitFor(() -> add.getString(R.string.bank_account_certification_confirm_tips).equals(toast()));
        // lastSmsCode gives the latest code sent to the phone for any purpose, which here is the
        // bind request's code.
        type(add, R.id.et_code, server.lastSmsCode(PHONE));
        click(add, R.id.tv_confirm);
        waitFor(add::isFinishing);
        BankResultActivity result = next(add, BankResultActivity.class);
        assertEquals("绑定成功", text(result, R.id.tv_status));
        // The withdraw screen opened at the start picks up the newly bound card without being
        // reopened.
        waitFor(() -> "建设银行(0123)".equals(text(withdraw, R.id.tv_bank_name)));
    }

    /** The bind screen's strip opens the list of supported banks. */
    @Test
    public void supportedBanks() {
        walletUser(null);
        AddBankCardActivity add = open(AddBankCardActivity.class);
        click(add, R.id.cl_support_bank);
        SupportBankActivity banks = next(add, SupportBankActivity.class);
        View root = banks.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.rv_list).getAdapter().getItemCount() == 4);
        RecyclerView rows = list(root, R.id.rv_list);
        assertEquals("工商银行", text(row(rows, 0), R.id.tv_bank_name));
        assertEquals("招商银行", text(row(rows, 3), R.id.tv_bank_name));
    }

    /** The bound cards; a wrong pay password keeps the card, the right one unbinds it. */
    @Test
    public void boundCardsAndUnbind() {
        walletUser(null);
        bindCard(ICBC);
        bindCard(CCB);
        BankCardListActivity cards = open(BankCardListActivity.class);
        View root = cards.getWindow().getDecorView();
        waitFor(() -> list(root, R.id.rv_list).getAdapter().getItemCount() == 2);
        assertEquals("建设银行", text(row(list(root, R.id.rv_list), 1), R.id.tv_bank_name));
        // Unbinds row 0, the first card; the wrong pay password that follows must leave both rows
        // in place.
        click(row(list(root, R.id.rv_list), 0), R.id.tv_unbind);
        enterPayPassword("111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        // After the refusal the first card is still row 0, so the second unbind targets it again.
        click(row(list(root, R.id.rv_list), 0), R.id.tv_unbind);
        enterPayPassword(PAY);
        // Success drops the count to 1, leaving the second card as the only row.
        waitFor(() -> list(root, R.id.rv_list).getAdapter().getItemCount() == 1);
        assertEquals("建设银行", text(row(list(root, R.id.rv_list), 0), R.id.tv_bank_name));
    }

    /**
     * Returns the view of one tab page, or null while the pager has no adapter or the page has no
     * view yet; this is why callers poll it inside waitFor. idle() runs first so the pager's
     * pending work is done before it is read.
     */
    private static View page(TransactionRecordActivity records, int position) {
        idle();
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) records.findViewById(R.id.vp_record)).getAdapter();
        return pages == null ? null : pages.getItem(position).getView();
    }

    /** Records of the month by type tab with totals; another month is empty. */
    @Test
    public void transactionsByTypeAndMonth() {
        walletUser("100");
        bindCard(ICBC);
        withdraw("30");
        TransactionRecordActivity records = open(TransactionRecordActivity.class);
        // The 全部 page holds two rows: the seeded 100 credit and the withdrawal of 30 with its 1.00
        // fee.
        waitFor(() -> page(records, 0) != null && list(page(records, 0), R.id.rv_record).getAdapter().getItemCount() == 2);
        View all = page(records, 0);
        assertEquals("¥100.00", text(all, R.id.tv_income));
        // Expenditure counts amount plus fee: 30 + 1 = 31.00.
        assertEquals("¥31.00", text(all, R.id.tv_expenditure));
        // Newest first: row 0 is the withdrawal, shown without a sign, and row 1 is the earlier
        // +100.00 credit.
        assertEquals("31.00", text(row(list(all, R.id.rv_record), 0), R.id.tv_record_price));
        assertEquals("+100.00", text(row(list(all, R.id.rv_record), 1), R.id.tv_record_price));

        // The tab strip's first child holds one view per tab; child 1 is the 充值 tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tab_record)).getChildAt(0);
        assertEquals("充值", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Only the 100 credit is a recharge, so page 1 has one row and no expenditure.
        waitFor(() -> page(records, 1) != null && list(page(records, 1), R.id.rv_record).getAdapter().getItemCount() == 1);
        assertEquals("¥0.00", text(page(records, 1), R.id.tv_expenditure));

        click(records, R.id.tv_right);
        View picker = dialog().getWindow().getDecorView();
        // The expected label below is four years before the current year with the month unchanged,
        // which is where this drag leaves the year wheel.
        drag(picker.findViewById(R.id.yearWheel), 0, 5000);
        click(picker, R.id.tvEnsure);
        // Calendar.MONTH counts from 0, so 1 is added and the result padded to two digits; for
        // example, March gives "03月".
        String month = (Calendar.getInstance().get(Calendar.YEAR) - 4) + "年"
                + String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, text(records, R.id.tv_right));
        // That month has no records, so the recharge page empties and its income reads ¥0.00.
        waitFor(() -> list(page(records, 1), R.id.rv_record).getAdapter().getItemCount() == 0);
        assertEquals("¥0.00", text(page(records, 1), R.id.tv_income));
        assertEquals(View.VISIBLE, ((ViewGroup) page(records, 1).findViewById(R.id.rv_record)).getChildAt(1).getVisibility());
    }

    /** A month picked on 提现, reached tab by tab, also shows on 全部, a page out of reach then. */
    @Test
    public void monthPickedOnAFarTab() {
        walletUser("100");
        bindCard(ICBC);
        withdraw("30");
        TransactionRecordActivity records = open(TransactionRecordActivity.class);
        settle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.tab_record)).getChildAt(0);
        // Moving one tab at a time to tab 2 puts page 0 beyond the single neighbouring page a
        // ViewPager keeps by default, so page 0 is out of reach when the month is picked.
        click(tabs.getChildAt(1));
        click(tabs.getChildAt(2));
        // The 提现 tab holds only the withdrawal, one row.
        waitFor(() -> page(records, 2) != null && count(list(page(records, 2), R.id.rv_record)) == 1);
        click(records, R.id.tv_right);
        View picker = dialog().getWindow().getDecorView();
        drag(picker.findViewById(R.id.yearWheel), 0, 5000);
        click(picker, R.id.tvEnsure);
        waitFor(() -> count(list(page(records, 2), R.id.rv_record)) == 0);
        // Back on 全部, whose page was out of reach when the month changed, the list must still
        // follow the picked month and so be empty.
        click(tabs.getChildAt(0));
        settle();
        assertEquals(0, count(list(page(records, 0), R.id.rv_record)));
    }

    /** One record's details, by its id. */
    @Test
    public void transactionDetails() {
        walletUser("100");
        bindCard(ICBC);
        String orderSn = withdraw("30");
        String id = post("/statistical/getFlowByUserId", "queryDate", "", "type", "7", "pageSize", "10", "pageNumber", "1")
                .getAsJsonObject("data").getAsJsonArray("userFlowList").get(0).getAsJsonObject().get("id").getAsString();
        RecordDetailActivity detail = open(RecordDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> "-31.00".equals(text(detail, R.id.tv_amount)));
        assertEquals("提现-工商银行", text(detail, R.id.tv_status));
        assertEquals(orderSn, text(detail, R.id.tv_order_no));
        assertEquals("工商银行", text(detail, R.id.tv_pay_type));
        assertEquals("提现到工商银行（含手续费1.00元）", text(detail, R.id.tv_remark));
    }

    /** Set the pay password with an SMS code; the wallet gate then lets the user in. */
    @Test
    public void setPayPassword() {
        // A verified account with no pay password, so tapping the wallet link opens the
        // set-password screen instead of the wallet.
        server.seedUser(PHONE, "钱包用户");
        server.seedVerified(PHONE, "张三", "11010519491231002X");
        signIn(PHONE);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.llWallet);
        PayPasswordActivity pay = next(main, PayPasswordActivity.class);
        assertEquals(pay.getString(R.string.set_password), text(pay, R.id.tv_title));
        click(pay, R.id.btn_send_code);
        waitFor(() -> pay.getString(R.string.send_message_success).equals(toast()));
        type(pay, R.id.etCode, server.lastSmsCode(PHONE));
        type(pay, R.id.etPwd, "246810");
        type(pay, R.id.etConfirmPwd, "246810");
        click(pay, R.id.tv_confirm);
        waitFor(pay::isFinishing);
        assertEquals(pay.getString(R.string.set_pay_password_success), toast());
        assertEquals(0, api().validatePayPassword(UserSession.getAlias(), UserSession.getToken(),
                TextUtil.encode("246810")).toBlocking().first().getCode());
        // With a pay password now set, the same link opens the wallet.
        click(main, R.id.llWallet);
        started(main, WalletActivity.class);
    }
}
