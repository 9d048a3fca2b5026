/*
 * Shows a paged, pull-to-refresh list of the signed-in user's orders for one status filter, and
 * sends each row to the order detail, confirm-receipt or after-sales screens. initPresenter builds
 * the PagedListController, whose requests carry the session alias, token, orderStatus and page
 * number, and also the OrderPresenter that confirms receipt. initView then builds the adapter and
 * calls listLoader.refresh(), so initPresenter must have run before it. The list also reloads on
 * pull-down, after a successful confirm-receipt result, and on an OrderEventMessage with code 1.
 * The click handlers share the intent and dialog fields.
 */
package com.garvalix.bbd.ui.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.presenter.OrderPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.eventBus.OrderEventMessage;
import com.garvalix.bbd.model.goods.OrderDetailBean;
import com.garvalix.bbd.model.goods.OrderListBean;
import com.garvalix.bbd.model.wallet.BankListBean;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RechargeConfirmBean;
import com.garvalix.bbd.ui.activity.goods.AfterSalesActivity;
import com.garvalix.bbd.ui.activity.goods.OrderDetailActivity;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.view.AfterSalesCallback;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */

public class OrderFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * Status filter sent with every list request; it is read once, in initView, from the "id"
     * argument.
     */
    private int orderStatus;
    /**
     * Created in initPresenter; each refresh and load-more goes through it, and its callback
     * pushes the pages into adapter.
     */
    private      PagedListController<OrderListBean>     listLoader;
    private      CommonAdapter<OrderListBean.DataBean>  adapter;
    private      OrderPresenter                         presenter;
    /**
     * Holds the confirm-receipt dialog while it exists; dismissDialog sets it back to null, so
     * later calls do nothing.
     */
    private      ScreenWidthDialog                      dialog;
    /**
     * Reused by every click handler; each navigation overwrites it just before startActivity.
     */
    private      Intent                                 intent;

    /**
     * onDestroy() tears down: the dialog is dismissed and the EventBus registration made in createView is
     * removed before the base teardown runs, so no event reaches this fragment afterwards.
     */
    @Override
    public void onDestroy() {
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches the list; only code 1 reloads from the first
     * page, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventMessage eventMessage) {
        if (eventMessage.getCode() == 1) {
            listLoader.refresh();
        }
    }

    /**
     * Dismisses only a dialog that is still showing, then drops the reference, so a second call is
     * a no-op.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void initView() {
        // Without arguments orderStatus stays 0, and that value is still sent as the filter in every
        // list request.
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("id", 0);
        }
        // A one-column vertical staggered grid lays the orders out as a plain single list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Binds each order to one item_my_order_list row; rows are recycled, so every branch below
        // sets its views again.
        adapter = new CommonAdapter<OrderListBean.DataBean>(getActivity(), R.layout.item_my_order_list) {
            @Override
            public void convert(CommonViewHolder holder, OrderListBean.DataBean item) {
                // 8 dp is converted to pixels for the image's corner radius.
                ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), item.getGoods_pic(), (ImageView) holder.getView(R.id.my_order_iv));
                holder.setText(R.id.item_my_order_name, item.getGoods_name());
                holder.setText(R.id.item_my_order_code, OrderFragment.this.getActivity().getString(R.string.my_order_num_str, item.getOrder_sn()));
                holder.setText(R.id.item_my_order_time, OrderFragment.this.getActivity().getString(R.string.my_order_time_str, item.getOrder_create_time()));

                // The size, quantity and price rows are hidden when their value is empty, but
                // their text is set either way.
                holder.setVisible(R.id.ll_my_order_size, !StringUtils.isEmpty(item.getGoods_units()));
                holder.setText(R.id.item_my_order_size, item.getGoods_units());
                holder.setVisible(R.id.ll_my_order_num, !StringUtils.isEmpty(item.getGoods_num()));
                holder.setText(R.id.item_my_order_num, item.getGoods_num());

                holder.setVisible(R.id.ll_my_order_price, !StringUtils.isEmpty(item.getOrder_amount()));
                holder.setText(R.id.item_my_order_price, item.getOrder_amount());

                //根据订单状态设置操作按钮
                if (item.getOrder_status() == 0) {
                    // Status 0 shows the pay label, 2 confirm, 3 refund and 8 the in-progress
                    // string; any other status, such as 5, hides the button.
                    holder.setVisible(R.id.tv_order_opera, true);
                    holder.setText(R.id.tv_order_opera, OrderFragment.this.getActivity().getString(R.string.order_wait_pay));
                } else if (item.getOrder_status() == 2) {
                    holder.setVisible(R.id.tv_order_opera, true);
                    holder.setText(R.id.tv_order_opera, OrderFragment.this.getActivity().getString(R.string.order_confirm));
                } else if (item.getOrder_status() == 3) {
                    holder.setVisible(R.id.tv_order_opera, true);
                    holder.setText(R.id.tv_order_opera, OrderFragment.this.getActivity().getString(R.string.order_refund));
                } else if (item.getOrder_status() == 8) {
                    holder.setVisible(R.id.tv_order_opera, true);
                    holder.setText(R.id.tv_order_opera, OrderFragment.this.getActivity().getString(R.string.status_message_ing));
                } else {
                    holder.setVisible(R.id.tv_order_opera, false);
                }

                holder.setText(R.id.item_my_order_status, item.getStatus_name());
                // The click actions follow the label mapping: 0 opens the detail screen, 2 asks to
                // confirm receipt, and 3 or 8 open after-sales with the order's fields as extras;
                // other statuses have no visible button.
                holder.setOnClickListener(R.id.tv_order_opera, v -> {
                    if (item.getOrder_status() == 0) {
                        intent = new Intent(OrderFragment.this.getActivity(), OrderDetailActivity.class);
                        intent.putExtra("data", item);
                        // The "status" extra holds the order number, not the numeric status,
                        // matching the row click below.
                        intent.putExtra("status", item.getOrder_sn());
                        OrderFragment.this.startActivity(intent);
                    } else if (item.getOrder_status() == 2) {
                        showConfirmDialog(OrderFragment.this.getActivity().getString(R.string.order_confirm_content), item.getOrder_sn());
                    } else if (item.getOrder_status() == 3 || item.getOrder_status() == 8) {
                        intent = new Intent(OrderFragment.this.getActivity(), AfterSalesActivity.class);
                        // Here "status" is the numeric order status, so the after-sales screen
                        // receives 3 or 8.
                        intent.putExtra("status", item.getOrder_status());
                        intent.putExtra("orderSn", item.getOrder_sn());
                        intent.putExtra("goods_pic", item.getGoods_pic());
                        intent.putExtra("goods_name", item.getGoods_name());
                        intent.putExtra("goods_specification", item.getGoods_units());
                        intent.putExtra("GOODS_NUMBER", item.getGoods_num());
                        intent.putExtra("amount", item.getOrder_amount());
                        intent.putExtra("address", item.getRefundAddress());
                        OrderFragment.this.startActivity(intent);
                    }
                });
            }
        };
        //下拉刷新
        rvList.setRefreshListener(() -> listLoader.refresh());
        //适配器配置加载更多
        adapter.setOnLoadMoreListener(() -> listLoader.loadMore());
        //给列表关联适配器
        rvList.setAdapter(adapter);
        // Tapping a row opens the detail screen whatever the order's status.
        adapter.setOnItemClickListener(new OnItemClickListener<OrderListBean.DataBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderListBean.DataBean o, int position) {
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("data", o);
                intent.putExtra("status", o.getOrder_sn());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderListBean.DataBean o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // First load of page one; it needs listLoader from initPresenter, and would throw
        // NullPointerException if that had not run.
        listLoader.refresh();
    }

    @Override
    protected void initPresenter() {
        // Only the end and success hooks do work; start, complete and failure are empty, so a
        // failed request shows no message.
        PageCallback<OrderListBean> customerListPageCallback = new PageCallback<OrderListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onLoadMoreEnd(boolean first) {
                // Ends the load-more state that the adapter's listener started.
                adapter.loadMoreComplete();
            }

            @Override
            public void onRefreshEnd(boolean first) {
                // Stops the pull-to-refresh spinner.
                rvList.setRefreshing(false);
            }

            @Override
            public void onRefreshSuccess(OrderListBean bean) {
                // Code 0 replaces the whole list with page one; 6007 logs the user out with the
                // server's message; any other code leaves the list as it was.
                if (bean.getCode() == 0) {
                    adapter.setData(bean.getData());
                } else if (bean.getCode() == 6007) {
                    ShuApplication.getInstance().logout(bean.getMsg());
                }
            }

            @Override
            public void onLoadMoreSuccess(OrderListBean bean) {
                // Same code handling as a refresh, but a successful page is appended instead of
                // replacing the list.
                if (bean.getCode() == 0) {
                    adapter.addData(bean.getData());
                } else if (bean.getCode() == 6007) {
                    ShuApplication.getInstance().logout(bean.getMsg());
                }
            }

            @Override
            public void onFailure(OrderListBean bean) {

            }

        };
        // Supplies the request for each page; the controller tracks the page index and drives the
        // callback above.
        listLoader = new PagedListController<OrderListBean>(customerListPageCallback) {
            @Override
            public rx.Observable<OrderListBean> createRequest(int offset, int pageSize, int pageIndex) {
                // pageIndex counts from 0 here while the request uses 1-based pages, so the first
                // page is sent as 1. offset and pageSize are not used.
                return HttpServiceFactory.create(ApiService.class).getOrderList(UserSession.getAlias(), UserSession.getToken(), orderStatus, pageIndex + 1);
            }
        };

        // Only onConfirmReceiveResult does work; every other hook is empty, so loading state and
        // errors from the presenter are not shown.
        AfterSalesCallback fetchOrderCallback = new AfterSalesCallback() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onError(ApiError error, String message) {

            }

            @Override
            public void onSuccess(ApiResult result) {

            }

            @Override
            public void onConfirmReceiveResult(ApiResult result) {
                // On code 0 the list reloads so the confirmed order's new status appears; the
                // server's message is toasted in every case.
                if (result.getCode() == 0) {
                    listLoader.refresh();
                }
                showToast(result.getMsg());
            }

            @Override
            public void onOrderDetail(OrderDetailBean orderPay) {

            }

            @Override
            public void onCancelResult(ApiResult result) {

            }

            @Override
            public void onRecharge(RechargeBean bean) {

            }

            @Override
            public void onBankList(BankListBean result) {

            }

            @Override
            public void onRechargeConfirm(RechargeConfirmBean result) {

            }
        };

        // The presenter reports back only through fetchOrderCallback.
        presenter = new OrderPresenter(fetchOrderCallback);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, and the matching unregister is in onDestroy().
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_order, null);
    }

    private void showConfirmDialog(String tip, final String orderCode) {
        // The yes and no buttons are given to the dialog so its listener receives their clicks.
        dialog = new ScreenWidthDialog(getActivity(), R.layout.dialog_custom_common, new int[]{R.id.yes, R.id.no});
        dialog.show();
        dialog.setListener((screenDialog, v) -> {
            // Yes sends confirm-receipt for this order number, and the result comes back in
            // onConfirmReceiveResult; no closes the dialog.
            if (v.getId() == R.id.yes) {
                presenter.confirmReceive(orderCode);
            } else if (v.getId() == R.id.no) {
                dismissDialog();
            }
        });
        ((TextView) dialog.findViewById(R.id.content)).setText(tip);
    }

}
