package com.garvalix.bbd.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

/**
 * Binds an OrderDetailActivity to its layout. The constructor finds each required view by id and
 * assigns it to the matching activity field, throwing if a view is missing or has the wrong type.
 * It routes both the order button and the back button to the activity's OnViewClicked through
 * debouncing listeners. unbind clears every field and both listeners, and may run only once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * These two references exist only so unbind can remove the click listeners from views the
     * binding attached them to.
     */
    private View orderView;
    private View backView;

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvNumAndUnits = Utils.findRequiredViewAsType(source, R.id.tv_num_and_units, "field 'tvNumAndUnits'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // btn_order is both a field and a click target, so it is looked up once, cast to Button
        // for btnOrder and kept in orderView for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'OnViewClicked'");
        target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        backView = view;
        // Both listeners call the same OnViewClicked, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Nulling target right after this check marks the binding as cleared, so a repeated unbind
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvNumAndUnits = null;
        target.tvAmount = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvNameAndPhone = null;
        target.tvAddress = null;
        target.tvOrderStatus = null;
        target.btnOrder = null;

        // Removing the listeners stops late clicks from reaching an activity whose view fields are
        // already null.
        orderView.setOnClickListener(null);
        orderView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
