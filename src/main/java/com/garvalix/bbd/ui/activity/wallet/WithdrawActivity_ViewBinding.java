/*
 * Connects WithdrawActivity's annotated fields and click handler to the inflated layout: the
 * constructor looks up each required view, assigns it to the activity, and routes btn_withdraw,
 * iv_back, tv_all and ll_bank to OnViewClicked through DebouncingOnClickListener. unbind reverses
 * this by nulling the activity's fields and removing the four listeners, and it can run only once.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind sees null and throws.
     */
    private WithdrawActivity target;

    /**
     * The four clickable views are held only so that unbind can remove their listeners.
     */
    private View withdrawView;
    private View backView;
    private View allView;
    private View bankView;

    /**
     * A required view missing from the layout makes the lookup fail here, naming the field or
     * method in the message passed to Utils.
     */
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBankPic = Utils.findRequiredViewAsType(source, R.id.iv_bank_pic, "field 'ivBankPic'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rvRule'", TempRefreshRecyclerView.class);
        // btn_withdraw is both a bound field and a click source, so it is found once and then cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'OnViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'OnViewClicked'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'OnViewClicked'");
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // Clearing target first makes a repeated call fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivBankPic = null;
        target.tvBankName = null;
        target.etAmount = null;
        target.tvBalance = null;
        target.rvRule = null;
        target.btnWithdraw = null;

        // Listeners are removed before the references are dropped, so the old views no longer call
        // into the activity.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
        bankView.setOnClickListener(null);
        bankView = null;
    }
}
