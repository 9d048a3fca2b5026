/*
 * Tests the mall purchase rules end to end by driving the app's screens and reading back toasts,
 * launched intents, the wallet balance and order status from the test server. buyer(...) signs the
 * account in with a balance, which is later read back as, for example, "10.00". buy(...) opens the
 * purchase screen for a goods id, name, spec, count and price. Orders that are created stay at
 * status 0 until a balance payment or server.markPaid moves them to 1. Each test covers one rule:
 * the checks before paying, a short balance, outside payments, the actions shown for each status,
 * and address form rejection.
 */
package com.garvalix.bbd.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.ui.activity.goods.GoodsBuyActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsChooseAddressActivity;
import com.garvalix.bbd.ui.activity.goods.MyOrderActivity;
import com.garvalix.bbd.ui.activity.goods.OrderDetailActivity;
import com.garvalix.bbd.ui.activity.wallet.RechargeActivity;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.lf.tempcore.storage.UserSession;

import org.junit.Test;

/** The rules the mall jobs rest on: checks before paying, outside payments, actions by status, address checks. */
public class MallRulesTest extends MallTestCase {

    @Test
    public void payNeedsAnAddressAndGoods() {
        buyer("100");
        // No home() has run before this purchase, so paying stops on the address message and goes
        // no further.
        GoodsBuyActivity noAddress = buy(1, "蓝牙耳机", "白色", 1, 199f);
        payWays(noAddress);
        click(noAddress.findViewById(R.id.btnPay));
        assertEquals("请选择收货地址", toast());

        home();
        // Goods id -1 with no name or spec stands for "nothing chosen", and pay is refused with
        // the goods message.
        GoodsBuyActivity noGoods = buy(-1, null, null, 1, 0f);
        // The address name loads asynchronously. Clicking before it shows up would hit the address
        // check again instead of the goods check.
        waitFor(() -> "王五".equals(text(noGoods, R.id.tvName)));
        click(noGoods.findViewById(R.id.btnPay));
        assertEquals("请选择商品", toast());
        // the server refuses the order: the button is usable again
        GoodsBuyActivity gone = buy(99, "已下架", "白色", 1, 1f);
        waitFor(() -> "王五".equals(text(gone, R.id.tvName)));
        click(gone.findViewById(R.id.btnPay));
        toast("商品不存在");
        assertTrue(gone.findViewById(R.id.btnPay).isEnabled());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void shortBalanceSendsToRechargeAndLeavesTheOrderUnpaid() {
        // A balance of 10 against a 199 item makes the wallet payment fail on funds rather than on
        // any earlier check.
        buyer("10");
        home();
        GoodsBuyActivity buy = buy(1, "蓝牙耳机", "白色", 1, 199f);
        click(row(payWays(buy), R.id.tvName, "钱包"));
        click(buy.findViewById(R.id.btnPay));
        enterPayPassword(PAY_PASSWORD);
        // Returns once the purchase screen has launched the recharge screen. The password step
        // alone must not take any money.
        startedWhenDone(buy, RechargeActivity.class);
        assertEquals("余额不足，请先充值", toast());
        assertTrue(buy.findViewById(R.id.btnPay).isEnabled());
        // The balance is unchanged, and the newest order (page 0, size 1) exists but stays at
        // status 0, unpaid.
        assertEquals("10.00", server.balance(PHONE));
        assertEquals(0, api().getOrderList(UserSession.getAlias(), UserSession.getToken(), 0, 1).toBlocking().first()
                .getData().get(0).getOrder_status());
    }

    @Test
    public void alipayOrderStaysUnpaidUntilThePaymentServiceSettles() {
        buyer("100");
        home();
        // Two items at 19 each, paid outside the wallet.
        GoodsBuyActivity buy = buy(3, "数据线", "Type-C", 2, 19f);
        click(row(payWays(buy), R.id.tvName, "支付宝"));
        click(buy.findViewById(R.id.btnPay));
        enterPayPassword(PAY_PASSWORD);
        // The launched intent carries an outside payment app's URI scheme, not an in-app screen.
        assertTrue(startedWhenDone(buy, null).getDataString().startsWith("alipays://"));
        String sn = orders().get(0).getOrder_sn();
        assertEquals(0, status(sn));
        // markPaid acts as the payment service's settlement. Only then does the status move from 0
        // to 1. The wallet stays at 100.00 because nothing was drawn from it.
        assertTrue(server.markPaid(sn));
        assertEquals(1, status(sn));
        assertEquals("100.00", server.balance(PHONE));
    }

    @Test
    public void cardPaymentTakesTheSmsCodeAndWaitsForTheBank() {
        buyer("100");
        server.seedVerified(PHONE, "张三", "110105199001011234");
        // Binds a card for the verified identity. The bind is then confirmed with the SMS code the
        // server last sent to that phone, so the card shows up as a pay way.
        AddBankBean.DataBean bind = api().submitBankCardBind(UserSession.getAlias(), UserSession.getToken(), "13900000009",
                "6222021234567890123", "张三", "110105199001011234", "", "").toBlocking().first().getData();
        api().confirmSmsCode(UserSession.getAlias(), UserSession.getToken(), bind.getRequestNo(), bind.getAuthSn(),
                server.lastSmsCode("13900000009")).toBlocking().first();
        String sn = order(home(), 10, 1, "灰色");

        OrderDetailActivity detail = orderDetail(sn);
        RecyclerView ways = payWaySheet(detail);
        // Two pay ways are listed. The first is the bound card, recognisable by the last digits of
        // its number, 0123.
        waitFor(() -> count(ways) == 2);
        assertTrue(text(rows(ways).get(0), R.id.tv_bank_name).contains("0123"));
        click(dialog().findViewById(R.id.tv_action));
        waitFor(() -> dialog() instanceof ShowPayPasswordDialog);
        // The card payment asks for the SMS code, not the pay password, in the same password
        // dialog.
        enterPayPassword(server.lastSmsCode("13900000009"));
        // Submitting closes the detail screen, but the order stays unpaid until the bank side
        // settles through markPaid.
        waitFor(detail::isFinishing);
        assertEquals(0, status(sn));
        assertTrue(server.markPaid(sn));
        assertEquals(1, status(sn));
    }

    @Test
    public void rowAndDetailActionsFollowTheOrderStatus() {
        buyer("1000");
        int home = home();
        // Seven fresh unpaid orders, one for each status in the table below. Each is then driven
        // to its status through the API or the server.
        String[] sn = new String[7];
        for (int i = 0; i < sn.length; i++) {
            sn[i] = order(home, 3, 1, "Type-C");
        }
        // Indices 1 and 2 are paid from the balance. Index 2 is also shipped, index 3 is received,
        // index 4 is cancelled, and indices 5 and 6 get after-sale requests. Index 6 additionally
        // gets a return shipment.
        payFromBalance(sn[1]);
        payFromBalance(sn[2]);
        server.shipOrder(sn[2]);
        received(sn[3]);
        api().cancelOrder(UserSession.getAlias(), UserSession.getToken(), sn[4]).toBlocking().first();
        for (int i = 5; i < 7; i++) {
            received(sn[i]);
            api().cancelOrderApply(UserSession.getAlias(), UserSession.getToken(), sn[i], "3", "坏了").toBlocking().first();
        }
        api().cancelOrderWithExpress(UserSession.getAlias(), UserSession.getToken(), sn[6], "顺丰", "SF1").toBlocking().first();
        // statuses 0, 1, 2, 3, 5, 8, 9: the row's action, then the detail's button (null = none)
        String[] row = {"去付款", null, "确认收货", "申请售后", null, "处理中", null};
        String[] detail = {"立即支付", null, "取消订单", "申请售后", null, "申请退款", null};

        MyOrderActivity orders = open(MyOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp_list);
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        // Tab 0 lists every order, so all seven rows must load before rows are looked up by order
        // number.
        RecyclerView all = list(tabs.getItem(0).getView());
        waitFor(() -> count(all) == 7);
        for (int i = 0; i < 7; i++) {
            View action = orderRow(all, sn[i]).findViewById(R.id.tv_order_opera);
            // The order number is the assertion message, so a failure names the order whose action
            // is wrong.
            assertEquals(sn[i], row[i] == null ? View.GONE : View.VISIBLE, action.getVisibility());
            if (row[i] != null) {
                assertEquals(row[i], text(action, R.id.tv_order_opera));
            }
            View button = orderDetail(sn[i]).findViewById(R.id.btn_order);
            assertEquals(sn[i], detail[i] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (detail[i] != null) {
                assertEquals(detail[i], text(button, R.id.btn_order));
            }
        }
        // Tab 2 lists exactly one of the seven orders.
        RecyclerView toShip = list(tabs.getItem(2).getView());
        waitFor(() -> count(toShip) == 1);
        // Tab 6's page has no view until the pager shows it, so the wait first checks getView()
        // for null. That tab then lists two orders.
        pager.setCurrentItem(6);
        waitFor(() -> tabs.getItem(6).getView() != null && count(list(tabs.getItem(6).getView())) == 2);
    }

    @Test
    public void addressFormIsCheckedByTheServer() {
        // A buyer with no balance. Only the address form is used.
        buyer(null);
        GoodsChooseAddressActivity choose = open(GoodsChooseAddressActivity.class);
        RecyclerView list = list(choose.findViewById(R.id.rvList));
        click(choose.findViewById(R.id.toAdd));
        // Only the phone is filled in, so the form is refused for the missing name.
        type(dialog(), R.id.et_phone, "13900000001");
        click(dialog().findViewById(R.id.tv_submit));
        toast("请填写收货人姓名");
        click(choose.findViewById(R.id.toAdd));
        type(dialog(), R.id.et_name, "王五");
        // A four-digit phone is refused even with a name present.
        type(dialog(), R.id.et_phone, "1234");
        click(dialog().findViewById(R.id.tv_submit));
        toast("请填写正确的手机号");
        // Neither attempt added a row to the address list.
        assertEquals(0, count(list));
    }
}
