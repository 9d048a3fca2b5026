/*
 * Connects RechargeActivity's fields and click handler to a layout's views. The constructor looks
 * up each id in source, checks its type and assigns the matching field. It then routes clicks on
 * btn_recharge, iv_back and ll_bank to OnViewClicked. unbind reverses all of this and can run only
 * once.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131296402;
    private View view2131296746;
    private View view2131296451;

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBankPic = Utils.findRequiredViewAsType(source, R.id.iv_bank_pic, "field 'ivBankPic'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.etOtherAmount = Utils.findRequiredViewAsType(source, R.id.et_other_amount, "field 'etOtherAmount'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
        // btn_recharge is both a field and a click target, so it is looked up once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        view2131296402 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one already being
        // handled, then forwards to OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        view2131296746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'OnViewClicked'");
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references between the views and the activity
        // once unbinding is done.
        target.tv_title = null;
        target.ivBankPic = null;
        target.tvBankName = null;
        target.etOtherAmount = null;
        target.rvList = null;
        target.rvRule = null;
        target.btnRecharge = null;

        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
    }
}
