package com.garvalix.bbd.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.garvalix.bbd.R;
import com.garvalix.bbd.StandInTestCase;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.goods.AddressListBean;
import com.garvalix.bbd.model.goods.OrderListBean;
import com.garvalix.bbd.ui.activity.goods.AfterSalesActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsBuyActivity;
import com.garvalix.bbd.ui.activity.goods.OrderDetailActivity;
import com.garvalix.bbd.util.text.TextUtil;
import com.garvalix.bbd.views.ShowPayPasswordDialog;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.storage.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Mall screens against the stand-in: finding lists, rows, dialogs and toasts; orders and addresses made through the API. */
public abstract class MallTestCase extends StandInTestCase {
    protected static final String PHONE = "13800000001";
    protected static final String PAY_PASSWORD = "123456";

    protected ApiService api() {
        return HttpServiceFactory.create(ApiService.class);
    }

    /** Signed in with a pay password and this balance. */
    protected void buyer(String balance) {
        signIn(PHONE);
        server.seedPayPassword(PHONE, PAY_PASSWORD);
        if (balance != null) {
            server.seedBalance(PHONE, balance);
        }
    }

    protected int address(String name, String phone, String region, String detail) {
        Map<String, Object> map = session();
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", region);
        map.put("addrInfo", detail);
        map.put("is_default", "0");
        assertEquals(0, api().saveAddress(map).toBlocking().first().getCode());
        for (AddressListBean.DataBean a : api().getAddressList(session()).toBlocking().first().getData()) {
            if (a.getName().equals(name)) {
                return a.getId();
            }
        }
        throw new AssertionError(name);
    }

    /** An order of the goods (status 0), placed through the API; returns its number. */
    protected String order(int addressId, int goodsId, int num, String unit) {
        Map<String, Object> map = session();
        map.put("address_id", addressId);
        map.put("goods_id", goodsId);
        map.put("goods_num", num);
        map.put("goods_units", unit);
        return api().createOrder(map).toBlocking().first().getData();
    }

    /** Paid from the balance (status 1). */
    protected void payFromBalance(String sn) {
        assertEquals(0, api().createRecharge(UserSession.getAlias(), UserSession.getToken(), "", TextUtil.encode(PAY_PASSWORD),
                "balance", 4, 3, sn, "").toBlocking().first().getCode());
    }

    /** Paid, shipped and received (status 3). */
    protected void received(String sn) {
        payFromBalance(sn);
        server.shipOrder(sn);
        api().confirmReceipt(UserSession.getAlias(), UserSession.getToken(), sn).toBlocking().first();
    }

    protected int status(String sn) {
        return row(sn).getOrder_status();
    }

    /** The first page of all my orders, newest first. */
    protected List<OrderListBean.DataBean> orders() {
        return api().getOrderList(UserSession.getAlias(), UserSession.getToken(), 0, 1).toBlocking().first().getData();
    }

    /** The buyer's address 王五 13900000001, 北京市北京市朝阳区建国路6号; returns its id. */
    protected int home() {
        return address("王五", "13900000001", "北京市北京市朝阳区", "建国路6号");
    }

    private static Map<String, Object> session() {
        Map<String, Object> map = new HashMap<>();
        map.put("alias", UserSession.getAlias());
        map.put("token", UserSession.getToken());
        return map;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first RecyclerView under the view. */
    protected static RecyclerView list(View root) {
        for (int i = 0; root instanceof ViewGroup && !(root instanceof RecyclerView) && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof RecyclerView ? (RecyclerView) root : null;
    }

    /** The bound rows of the list, laid out on a tall screen so that every row shows. */
    protected static List<View> rows(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the list whose view with this id shows this text. */
    protected static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (row.findViewById(id) != null && text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static View orderRow(RecyclerView orders, String sn) {
        return row(orders, R.id.item_my_order_code, "订单号：" + sn);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of the view with this id in a screen, dialog or view. */
    protected static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    protected static void type(Object in, int id, String text) {
        ((TextView) find(in, id)).setText(text);
    }

    private static View find(Object in, int id) {
        return in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    protected static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static void toast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Starts the screen the activity started next, which must be of this class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from, type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits until the activity has started another screen (of this class, when given). */
    protected static Intent startedWhenDone(Activity from, Class<?> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, type);
    }

    protected static GoodsBuyActivity buy(int goodsId, String name, String unit, int num, float price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsBuyActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_name", name);
        intent.putExtra("goods_specification", unit);
        intent.putExtra("GOODS_NUMBER", num);
        intent.putExtra("goods_price", price);
        return Robolectric.buildActivity(GoodsBuyActivity.class, intent).setup().get();
    }

    /** The pay-way list of the buy screen: the add-card header, 支付宝 and 钱包 (no cards). */
    protected static RecyclerView payWays(GoodsBuyActivity buy) {
        RecyclerView ways = list(buy.findViewById(R.id.rvCard));
        waitFor(() -> count(ways) == 3);
        return ways;
    }

    /** Types the six digits (pay password or SMS code) into the pay dialog once it shows. */
    protected static void enterInPayDialog(String digits) {
        waitFor(() -> dialog() instanceof ShowPayPasswordDialog && dialog().isShowing());
        type(dialog(), R.id.et_password, digits);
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("data", row(sn));
        intent.putExtra("status", sn);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> !text(detail, R.id.tv_order_status).isEmpty());
        return detail;
    }

    /** Taps the detail's pay button and returns the list of pay ways in the sheet that opens. */
    protected static RecyclerView payWaySheet(OrderDetailActivity detail) {
        click(detail.findViewById(R.id.btn_order));
        return list(dialog().getWindow().getDecorView());
    }

    /** After-sales as the order detail opens it for an order in status 3 or 8. */
    protected AfterSalesActivity afterSales(String sn) {
        OrderDetailActivity detail = orderDetail(sn);
        click(detail.findViewById(R.id.btn_order));
        return next(detail, AfterSalesActivity.class);
    }

    /** Drags the view from y0 to y1 (a pull, or a picker wheel turned). */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y1, 0));
    }
}
