/*
 * Tests the mall from its screens: category pages and paging, search, goods detail, buying with
 * address and pay method, pay status, the order lists and after-sales. Goods, orders and balances
 * live on the server, which tests seed and query directly (seedGoods, shipOrder, markPaid,
 * balance), while the MallTestCase helpers sign in the buyer, create orders and read an order's
 * status. The status codes the tests expect are 0 unpaid, 1 paid, 3 received, 5 cancelled, 8
 * after-sales applied and 9 return shipped. Amounts are compared as formatted strings, so their
 * number of decimals is checked too.
 */
package com.garvalix.bbd.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.goods.AfterSalesActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsBuyActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsChooseAddressActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsDetailActivity;
import com.garvalix.bbd.ui.activity.goods.GoodsSearchActivity;
import com.garvalix.bbd.ui.activity.goods.MyOrderActivity;
import com.garvalix.bbd.ui.activity.goods.OrderDetailActivity;
import com.garvalix.bbd.ui.activity.goods.PayStatusActivity;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;

import org.junit.Test;

import java.util.List;

/** The mall jobs, each from its screen against the stand-in server. */
public class MallJobsTest extends MallTestCase {

    /** The mall tab of the main screen; its category pages once they have arrived. */
    private static ViewPager mallPages(MainActivity main) {
        // Three pages, one for each category the server holds; the adapter is set only once the
        // categories have arrived.
        ViewPager pages = main.findViewById(R.id.vp_home);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        return pages;
    }

    /** The goods list of one category page, once its first page has arrived. */
    private static RecyclerView goods(ViewPager pages, int page, int size) {
        // A category page's view exists only once the pager has created that fragment, so the test
        // waits for the view before looking for its list.
        waitFor(() -> ((TabPagerAdapter) pages.getAdapter()).getItem(page).getView() != null);
        RecyclerView list = list(((TabPagerAdapter) pages.getAdapter()).getItem(page).getView());
        waitFor(() -> count(list) == size);
        return list;
    }

    @Test
    public void mallTabShowsBannerAndOneTabPerCategory() {
        MainActivity main = open(MainActivity.class);
        ViewPager pages = mallPages(main);
        assertEquals("数码", pages.getAdapter().getPageTitle(0));
        assertEquals("食品", pages.getAdapter().getPageTitle(2));
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_goods_type)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        click(tabs.getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        goods(pages, 1, 2);

        ViewGroup banner = main.findViewById(R.id.home_banner);
        // The banner's first child is its pager; the server holds two banner items.
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> bannerPages.getAdapter() != null);
        assertEquals(2, bannerPages.getAdapter().getCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        click(main.findViewById(R.id.iv_camera));
        // The camera icon only shows a toast; no screen is started.
        assertEquals("扫码", toast());
        click(main.findViewById(R.id.tv_search));
        started(main, GoodsSearchActivity.class);
    }

    @Test
    public void categoryPageLoadsMoreRefreshesOnPullAndOpensDetail() {
        // Adds goods with ids 101 to 115 to the category shown on page 0, bringing it to 26 goods.
        for (int i = 1; i <= 15; i++) {
            server.seedGoods(100 + i, 1, "商品" + i);
        }
        MainActivity main = open(MainActivity.class);
        RecyclerView list = goods(mallPages(main), 0, 10);
        List<View> rows = rows(list);
        assertEquals("蓝牙耳机", text(rows.get(0), R.id.tv_goods_name));
        // The first row is a good the server already held, with its sold count.
        assertEquals("已售120件", text(rows.get(0), R.id.tv_sold_count));
        waitFor(() -> count(list) == 20);
        rows(list);
        // The list grows by pages of 10: 10, then 20, then 26, the last page holding the remaining
        // 6, so its last row is the last good added.
        waitFor(() -> count(list) == 26);
        assertEquals("商品15", text(row(list, 25), R.id.tv_goods_name));

        ViewGroup refresh = (ViewGroup) list.getParent();
        // A downward drag on the refresh layout around the list starts a pull-to-refresh.
        drag(refresh, 10, 400);
        View spinner = refresh.getChildAt(2);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
        // A refresh reloads only the first page, so the list goes back from 26 rows to 10.
        assertEquals(10, count(list));

        click(rows(list).get(1));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        assertEquals("充电宝", text(detail, R.id.tvGoodsTitle));
        assertEquals("10000毫安快充移动电源", text(detail, R.id.tvGoodsDesc));
    }

    @Test
    public void searchByTitleListsMatchesAndOpensTheirDetail() {
        GoodsSearchActivity search = open(GoodsSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // Enter with an empty box only shows a toast; no search is made.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入商品标题搜索", toast());
        // a soft keyboard's search key: the action without a key event
        box.setText("键盘");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search.findViewById(R.id.listGoods));
        waitFor(() -> count(found) == 1);
        assertEquals("机械键盘", text(row(found, 0), R.id.tv_goods_name));

        box.setText("手机");
        // A hardware Enter key searches too, and a new search replaces the earlier results.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> count(found) == 2);
        List<View> rows = rows(found);
        assertEquals("手机壳", text(rows.get(0), R.id.tv_goods_name));
        assertEquals("手机支架", text(rows.get(1), R.id.tv_goods_name));

        click(rows.get(1));
        GoodsDetailActivity detail = next(search, GoodsDetailActivity.class);
        assertEquals("手机支架", text(detail, R.id.tvGoodsTitle));
        // Signing in while the detail is open lets the buy sheet go on to the buy screen without a
        // login step.
        signIn(PHONE);
        click(detail.findViewById(R.id.btnBuy));
        click(dialog().findViewById(R.id.btn_confirm));
        assertEquals(14, started(detail, GoodsBuyActivity.class).getIntExtra("goods_id", -1));
    }

    @Test
    public void detailTakesSpecAndQuantityAndBuysOnceLoggedIn() {
        MainActivity main = open(MainActivity.class);
        click(rows(goods(mallPages(main), 0, 10)).get(1));
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        // The coupon price is shown with one decimal.
        assertEquals("¥89.0", text(detail, R.id.tvCouponPrice));
        click(detail.findViewById(R.id.btnBuy));
        View sheet = dialog().getWindow().getDecorView();
        // The sheet starts on the first specification with quantity 1.
        assertEquals("已选：10000mAh ×1", text(sheet, R.id.tv_selected_spec));
        click(rows(list(sheet)).get(1));
        // Quantity trace: minus at 1 stays 1, two pluses give 3, and the last minus leaves 2.
        click(sheet.findViewById(R.id.tv_minus));
        click(sheet.findViewById(R.id.tv_plus));
        click(sheet.findViewById(R.id.tv_plus));
        click(sheet.findViewById(R.id.tv_minus));
        assertEquals("已选：20000mAh ×2", text(sheet, R.id.tv_selected_spec));

        click(sheet.findViewById(R.id.btn_confirm));
        // Not signed in, confirming the sheet leads to the login screen instead of buying.
        started(detail, LoginWithCodeActivity.class);
        signIn(PHONE);
        // The sheet is still shown after the sign-in, so confirming again now starts the buy
        // screen.
        click(sheet.findViewById(R.id.btn_confirm));
        Intent buy = started(detail, GoodsBuyActivity.class);
        assertEquals(2, buy.getIntExtra("goods_id", -1));
        assertEquals("20000mAh", buy.getStringExtra("goods_specification"));
        assertEquals(2, buy.getIntExtra("GOODS_NUMBER", 0));
    }

    @Test
    public void orderIsCreatedAndPaidFromTheBalanceWithThePayPassword() {
        // The buyer starts with 1000 in the wallet, as the 970.30 left after paying 29.70 shows.
        buyer("1000");
        home();
        // a price with cents: the total keeps them
        GoodsBuyActivity buy = buy(8, "手机壳", "黑色", 3, 9.9f);
        click(row(payWays(buy), R.id.tvName, "钱包"));
        assertEquals("王五", text(buy, R.id.tvName));
        assertEquals("北京市北京市朝阳区建国路6号", text(buy, R.id.tvAddress));
        // Three at 9.9 is 29.70, shown with two decimals.
        assertEquals("¥29.70", text(buy, R.id.tvAmount));

        click(buy.findViewById(R.id.btnPay));
        enterPayPassword(PAY_PASSWORD);
        Intent status = startedWhenDone(buy, PayStatusActivity.class);
        assertEquals("SUCCESS", status.getStringExtra("status"));
        assertEquals("970.30", server.balance(PHONE));
        // Paying from the balance moves the order to status 1.
        assertEquals(1, status(status.getStringExtra("orderId")));
    }

    private static boolean isDefault(View address) {
        return ((CheckBox) address.findViewById(R.id.cb_status)).isChecked();
    }

    @Test
    public void addressesAreAddedWithThePickerEditedDefaultedDeletedAndChosen() {
        buyer(null);
        GoodsBuyActivity buy = buy(1, "蓝牙耳机", "白色", 1, 199f);
        click(buy.findViewById(R.id.tvChangeAddress));
        // peek keeps the request intent queued so the chooser's result can be handed back against
        // it.
        Intent open = shadowOf(buy).peekNextStartedActivityForResult().intent;
        GoodsChooseAddressActivity choose = next(buy, GoodsChooseAddressActivity.class);
        RecyclerView list = list(choose.findViewById(R.id.rvList));
        for (int i = 0; i < 2; i++) {
            click(choose.findViewById(R.id.toAdd));
            Dialog form = dialog();
            type(form, R.id.et_name, "收货人" + i);
            type(form, R.id.et_phone, "1390000000" + i);
            type(form, R.id.et_addrInfo, "人民路" + i + "号");
            click(form.findViewById(R.id.tv_address));
            // The picker dialog's content holds a header as child 0, with the confirm view at
            // index 2, and the three wheels as child 1.
            ViewGroup picker = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
            // Only the second address drags each wheel 5000 pixels, so the first keeps the wheels'
            // first entries and the second gets other ones.
            for (int w = 0; w < 3 && i == 1; w++) {
                drag(wheels.getChildAt(w), 5000, 0);
            }
            click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
            form = dialog();
            assertEquals(i == 0 ? "北京市北京市东城区" : "四川省成都市成华区", text(form, R.id.tv_address));
            click(form.findViewById(R.id.tv_submit));
            toast("添加成功");
            // Copied into a final local for the lambda.
            int size = i + 1;
            waitFor(() -> count(list) == size);
        }
        List<View> rows = rows(list);
        // The first address added becomes the default.
        assertTrue(isDefault(rows.get(0)));
        assertFalse(isDefault(rows.get(1)));

        click(rows.get(1).findViewById(R.id.cb_status));
        // Making the second address the default moves it to the top of the list.
        waitFor(() -> "收货人1".equals(text(rows(list).get(0), R.id.tv_name)));
        click(rows(list).get(1).findViewById(R.id.toEdit));
        type(dialog(), R.id.et_name, "李四");
        click(dialog().findViewById(R.id.tv_submit));
        waitFor(() -> "李四".equals(text(rows(list).get(1), R.id.tv_name)));
        // Deleting the default address leaves the one remaining address marked as default.
        click(rows(list).get(0).findViewById(R.id.toDelete));
        waitFor(() -> count(list) == 1);
        assertTrue(isDefault(rows(list).get(0)));

        click(rows(list).get(0).findViewById(R.id.toSubmit));
        assertTrue(choose.isFinishing());
        shadowOf(buy).receiveResult(open, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("李四", text(buy, R.id.tvName));
        // The chosen address's region and detail line are joined with no separator.
        assertEquals("北京市北京市东城区人民路0号", text(buy, R.id.tvAddress));
    }

    @Test
    public void payStatusShowsTheOutcomeAndOpensTheOrder() {
        buyer("1000");
        String sn = order(home(), 7, 2, "500g");
        Intent intent = new Intent();
        // The same intent is reused below with only the status changed, so the reason and orderId
        // stay the same.
        intent.putExtra("status", "WAIT_PAY").putExtra("reason", "请在支付宝完成付款").putExtra("orderId", sn);
        PayStatusActivity waiting = open(PayStatusActivity.class, intent);
        assertEquals("等待支付", text(waiting, R.id.tv_title));
        assertEquals("请在支付宝完成付款", text(waiting, R.id.tv_reason));
        // Re-pay is hidden while the payment is still pending and shown on failure.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_re_pay).getVisibility());

        PayStatusActivity failed = open(PayStatusActivity.class, intent.putExtra("status", "FAILED"));
        assertEquals("支付失败", text(failed, R.id.tv_title));
        click(failed.findViewById(R.id.btn_re_pay));
        assertTrue(failed.isFinishing());

        click(waiting.findViewById(R.id.btn_order));
        OrderDetailActivity detail = next(waiting, OrderDetailActivity.class);
        waitFor(() -> "红茶".equals(text(detail, R.id.tv_goods_name)));
        assertEquals(sn, text(detail, R.id.tv_order_no));
        assertEquals("¥136.00", text(detail, R.id.tv_amount));
        assertEquals("立即支付", text(detail, R.id.btn_order));
        RecyclerView ways = payWaySheet(detail);
        waitFor(() -> count(ways) == 1);
        click(dialog().findViewById(R.id.tv_action));
        assertTrue(startedWhenDone(detail, null).getDataString().startsWith("alipays://"));
        assertTrue(detail.isFinishing());

        click(waiting.findViewById(R.id.btn_order));
        OrderDetailActivity again = next(waiting, OrderDetailActivity.class);
        waitFor(() -> "立即支付".equals(text(again, R.id.btn_order)));
        // Pays and ships the order while the detail is open; coming back to it makes it reload and
        // show the new state.
        payFromBalance(sn);
        server.shipOrder(sn);
        comeBackTo(again);
        waitFor(() -> "已发货".equals(text(again, R.id.tv_order_status)));
        assertEquals("取消订单", text(again, R.id.btn_order));
    }

    @Test
    public void ordersShowInSevenStatusTabsWithEachRowsAction() {
        buyer("2000");
        int home = home();
        String unpaid = order(home, 1, 1, "白色");
        String shipped = order(home, 2, 2, "10000mAh");
        payFromBalance(shipped);
        server.shipOrder(shipped);
        String received = order(home, 4, 1, "红色");
        received(received);

        MyOrderActivity orders = open(MyOrderActivity.class);
        ViewPager tabs = orders.findViewById(R.id.vp_list);
        TabPagerAdapter pages = (TabPagerAdapter) tabs.getAdapter();
        assertEquals(7, pages.getCount());
        RecyclerView all = list(pages.getItem(0).getView());
        // Three orders are listed on the all tab, newest first, each with the action its status
        // allows.
        waitFor(() -> count(all) == 3);
        List<View> rows = rows(all);
        assertEquals("订单号：" + received, text(rows.get(0), R.id.item_my_order_code));
        assertEquals("申请售后", text(rows.get(0), R.id.tv_order_opera));
        assertEquals("确认收货", text(rows.get(1), R.id.tv_order_opera));
        assertEquals("去付款", text(rows.get(2), R.id.tv_order_opera));

        click(orderRow(all, unpaid).findViewById(R.id.tv_order_opera));
        // The detail screen's status extra carries the order number.
        assertEquals(unpaid, started(orders, OrderDetailActivity.class).getStringExtra("status"));
        click(orderRow(all, received).findViewById(R.id.tv_order_opera));
        Intent afterSales = started(orders, AfterSalesActivity.class);
        // After-sales opens with status 3 and the order amount.
        assertEquals(3, afterSales.getIntExtra("status", 0));
        assertEquals("59.00", afterSales.getStringExtra("amount"));
        click(orderRow(all, shipped).findViewById(R.id.tv_order_opera));
        click(dialog().findViewById(R.id.yes));
        toast("已确认收货");
        waitFor(() -> "申请售后".equals(text(orderRow(all, shipped), R.id.tv_order_opera)));
        // Confirming receipt moves the order to status 3, and its action changes to after-sales.
        assertEquals(3, status(shipped));

        click(orders.findViewById(R.id.btn_back));
        assertTrue(orders.isFinishing());
    }

    /** Far tabs, dropped before their answers come, open again; an after-sales request refreshes the lists shown. */
    @Test
    public void farTabsReopenAndAfterSalesRefreshesTheLists() {
        buyer("1000");
        String sn = order(home(), 6, 2, "30袋");
        received(sn);
        MyOrderActivity orders = open(MyOrderActivity.class);
        settle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabLayout)).getChildAt(0);
        // While the write lock on server.held is taken the tabs' requests get no answer, so going
        // from tab 3 back to tab 0 drops the far tab before its answer arrives.
        server.held.writeLock().lock();
        click(tabs.getChildAt(3));
        click(tabs.getChildAt(0));
        server.held.writeLock().unlock();
        click(tabs.getChildAt(1));
        RecyclerView all = list(((TabPagerAdapter) ((ViewPager) orders.findViewById(R.id.vp_list)).getAdapter()).getItem(0).getView());
        waitFor(() -> count(all) == 1);
        click(orderRow(all, sn).findViewById(R.id.tv_order_opera));
        AfterSalesActivity apply = next(orders, AfterSalesActivity.class);
        type(apply, R.id.et_reason, "口味不合适");
        click(apply.findViewById(R.id.btn_apply));
        waitFor(() -> "处理中".equals(text(orderRow(all, sn), R.id.tv_order_opera)));
        // Lets the remaining work finish before the test ends.
        settle();
    }

    @Test
    public void orderDetailPaysByAlipayAndCancels() {
        buyer("1000");
        int home = home();
        String unpaid = order(home, 5, 2, "45x45cm");
        OrderDetailActivity detail = orderDetail(unpaid);
        assertEquals("立即支付", text(detail, R.id.btn_order));
        // Receiver name and phone are shown joined.
        assertEquals("王五13900000001", text(detail, R.id.tv_name_and_phone));
        RecyclerView ways = payWaySheet(detail);
        waitFor(() -> count(ways) == 1);
        click(dialog().findViewById(R.id.tv_action));
        Intent alipay = startedWhenDone(detail, null);
        assertTrue(alipay.getDataString().startsWith("alipays://"));
        assertTrue(detail.isFinishing());
        // Opening Alipay leaves the order unpaid; only the server's markPaid moves it to 1.
        assertEquals(0, status(unpaid));
        assertTrue(server.markPaid(unpaid));
        assertEquals(1, status(unpaid));

        server.shipOrder(unpaid);
        OrderDetailActivity shipped = orderDetail(unpaid);
        assertEquals("取消订单", text(shipped, R.id.btn_order));
        click(shipped.findViewById(R.id.btn_order));
        click(dialog().findViewById(R.id.btn_next));
        toast("订单已取消，款项已退回余额");
        assertEquals(5, status(unpaid));
        // The order was paid outside the wallet, so cancelling raises the balance from 1000 by the
        // 78.00 refund to 1078.00.
        assertEquals("1078.00", server.balance(PHONE));
    }

    @Test
    public void afterSalesFromTheDetailTakesAReasonThenTheReturnCourierAndWaybill() {
        buyer("1000");
        String sn = order(home(), 6, 2, "30袋");
        received(sn);
        AfterSalesActivity apply = afterSales(sn);
        assertEquals("单价：¥128.0", text(apply, R.id.tv_price));
        // Refund amount is quantity times unit price: 2 × 128.0 = 256.00.
        assertEquals("退款金额：¥256.00", text(apply, R.id.tv_return_amount));
        assertFalse(apply.findViewById(R.id.btn_apply).isEnabled());
        // The button is disabled, but click does not check that as tap does, so the reason toast
        // can be shown.
        click(apply.findViewById(R.id.btn_apply));
        assertEquals("请填写退款原因", toast());
        type(apply, R.id.et_reason, "口味不合适");
        assertTrue(apply.findViewById(R.id.btn_apply).isEnabled());
        click(apply.findViewById(R.id.btn_apply));
        waitFor(apply::isFinishing);
        assertEquals(8, status(sn));

        AfterSalesActivity ship = afterSales(sn);
        // For an order in status 8 the screen shows the return shipping fields and the return
        // address.
        assertEquals(View.VISIBLE, ship.findViewById(R.id.ll_express).getVisibility());
        assertEquals("上海市浦东新区示例路100号 售后部 400-000-0000", text(ship, R.id.tv_return_address));
        click(ship.findViewById(R.id.btn_confirm));
        assertEquals("请填写快递公司", toast());
        type(ship, R.id.et_express_company, "顺丰");
        click(ship.findViewById(R.id.btn_confirm));
        // Courier company is checked before the waybill number, one toast at a time.
        assertEquals("请填写快递单号", toast());
        type(ship, R.id.et_express_no, "SF1234567890");
        click(ship.findViewById(R.id.btn_confirm));
        waitFor(ship::isFinishing);
        assertEquals(9, status(sn));
    }
}
