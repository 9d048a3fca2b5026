package com.garvalix.bbd.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.model.goods.OrderListBean;
import com.garvalix.bbd.ui.activity.goods.AfterSalesActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsBuyActivity;
import com.garvalix.bbd.ui.activity.goods.OrderDetailActivity;
import com.garvalix.bbd.util.text.TextUtil;
import com.lf.tempcore.storage.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Mall screens against the stand-in: orders and addresses made through the API, the buy and order screens. */
public abstract class MallTestCase extends StandInTestCase {
    protected static final String PHONE = "13800000001";
    protected static final String PAY_PASSWORD = "123456";

    /** Signed in with a pay password and this balance. */
    protected void buyer(String balance) {
        // The session must exist before the password and balance are seeded for PHONE.
        signIn(PHONE);
        server.seedPayPassword(PHONE, PAY_PASSWORD);
        // A null balance leaves the account balance as the server starts it.
        if (balance != null) {
            server.seedBalance(PHONE, balance);
        }
    }

    /** An order of the goods (status 0), placed through the API; returns its number. */
    protected String order(int addressId, int goodsId, int num, String unit) {
        Map<String, Object> map = session();
        map.put("address_id", addressId);
        map.put("goods_id", goodsId);
        map.put("goods_num", num);
        map.put("goods_units", unit);
        // The response data is the new order's number.
        return api().createOrder(map).toBlocking().first().getData();
    }

    /** Paid from the balance (status 1). */
    protected void payFromBalance(String sn) {
        // Code 0 means the server accepted the payment. Any other code fails here, so later steps
        // never run on an unpaid order.
        assertEquals(0, api().createRecharge(UserSession.getAlias(), UserSession.getToken(), "", TextUtil.encode(PAY_PASSWORD),
                "balance", 4, 3, sn, "").toBlocking().first().getCode());
    }

    /** Paid, shipped and received (status 3). */
    protected void received(String sn) {
        // Order matters: receipt is confirmed only after the order is paid and shipped.
        payFromBalance(sn);
        server.shipOrder(sn);
        api().confirmReceipt(UserSession.getAlias(), UserSession.getToken(), sn).toBlocking().first();
    }

    protected int status(String sn) {
        // Searches only the first page from orders(). An order not listed there fails with its
        // number.
        return row(sn).getOrder_status();
    }

    /** The first page of all my orders, newest first. */
    protected List<OrderListBean.DataBean> orders() {
        return api().getOrderList(UserSession.getAlias(), UserSession.getToken(), 0, 1).toBlocking().first().getData();
    }

    /** The buyer's address 王五 13900000001, 北京市北京市朝阳区建国路6号; returns its id. */
    protected int home() {
        Map<String, Object> map = session();
        map.put("name", "王五");
        map.put("phone", "13900000001");
        map.put("address", "北京市北京市朝阳区");
        map.put("addrInfo", "建国路6号");
        map.put("is_default", "0");
        assertEquals(0, api().saveAddress(map).toBlocking().first().getCode());
        // Takes the first address listed, which is the one just saved only while it is the sole or
        // first-listed address.
        return api().getAddressList(session()).toBlocking().first().getData().get(0).getId();
    }

    private static Map<String, Object> session() {
        Map<String, Object> map = new HashMap<>();
        map.put("alias", UserSession.getAlias());
        map.put("token", UserSession.getToken());
        return map;
    }

    /** The row of the list whose view with this id shows this text. */
    protected static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            // Rows without a view of this id are skipped rather than failing on a null view.
            if (row.findViewById(id) != null && text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static View orderRow(RecyclerView orders, String sn) {
        // Order rows show the number with the 订单号： prefix, so the match must include it.
        return row(orders, R.id.item_my_order_code, "订单号：" + sn);
    }

    protected GoodsBuyActivity buy(int goodsId, String name, String unit, int num, float price) {
        Intent intent = new Intent();
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_name", name);
        intent.putExtra("goods_specification", unit);
        // Extra keys are case-sensitive; this one is upper case, unlike the rest.
        intent.putExtra("GOODS_NUMBER", num);
        intent.putExtra("goods_price", price);
        return open(GoodsBuyActivity.class, intent);
    }

    /** The pay-way list of the buy screen: the add-card header, 支付宝 and 钱包 (no cards). */
    protected static RecyclerView payWays(GoodsBuyActivity buy) {
        RecyclerView ways = list(buy, R.id.rvCard);
        // Three rows hold only while no card is bound. A bound card adds a row, and this wait then
        // times out.
        waitFor(() -> count(ways) == 3);
        return ways;
    }

    /** An order's list row as the order list hands it on. */
    protected OrderListBean.DataBean row(String sn) {
        for (OrderListBean.DataBean o : orders()) {
            if (o.getOrder_sn().equals(sn)) {
                return o;
            }
        }
        throw new AssertionError(sn);
    }

    /** The order detail as opened from the order list (row data and number), loaded. */
    protected OrderDetailActivity orderDetail(String sn) {
        Intent intent = new Intent();
        intent.putExtra("data", row(sn));
        // The "status" extra carries the order number, not a status.
        intent.putExtra("status", sn);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        // The status text is empty until the detail has loaded.
        waitFor(() -> !text(detail, R.id.tv_order_status).isEmpty());
        return detail;
    }

    /** Taps the detail's pay button and returns the list of pay ways in the sheet that opens. */
    protected static RecyclerView payWaySheet(OrderDetailActivity detail) {
        click(detail, R.id.btn_order);
        // The sheet is the current dialog, so its list is found through the dialog's window.
        return list(dialog().getWindow().getDecorView());
    }

    /** After-sales as the order detail opens it for an order in status 3 or 8. */
    protected AfterSalesActivity afterSales(String sn) {
        OrderDetailActivity detail = orderDetail(sn);
        // The same button opens after-sales only in status 3 (申请售后) or 8 (申请退款).
        click(detail, R.id.btn_order);
        return next(detail, AfterSalesActivity.class);
    }
}
