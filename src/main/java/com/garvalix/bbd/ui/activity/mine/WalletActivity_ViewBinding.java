/*
 * Connects WalletActivity to its layout. The constructor looks up each required view under source
 * and stores typed views in the activity's fields. It routes every clickable view's clicks to
 * target.OnViewClicked through a DebouncingOnClickListener. It keeps its own reference to each
 * clickable view so that unbind can detach the listeners and clear the activity's fields. unbind
 * may run once; a second call throws.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private WalletActivity target;
    /**
     * These view references let unbind remove each click listener, including from the four views
     * that have no field in WalletActivity.
     */
    private View viewBack;
    private View viewRecharge;
    private View viewWithdraw;
    private View viewTitle;
    private View viewBalanceDetail;
    private View viewRedPacketRecord;
    private View viewTransactionRecord;
    private View viewBankCard;

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing under source,
        // naming the field and method in its message, so a layout that drops this view fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnViewClicked'");
        // castView also throws IllegalStateException if the found view is not an ImageView.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a second click posted before the main thread has handled
        // the first, so a double tap runs OnViewClicked once. OnViewClicked has to tell the
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'OnViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // tv_title is both a field and a click source, so it is also kept in viewTitle for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'OnViewClicked'");
        target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // This view and the three after it are bound only for clicks and are not stored in
        // WalletActivity.
        view = Utils.findRequiredView(source, R.id.ll_balance_detail, "method 'OnViewClicked'");
        viewBalanceDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_red_packet_record, "method 'OnViewClicked'");
        viewRedPacketRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_transaction_record, "method 'OnViewClicked'");
        viewTransactionRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bank_card, "method 'OnViewClicked'");
        viewBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // Display-only views are fetched and cast in one step and get no listener.
        target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvAccountFreeze = Utils.findRequiredViewAsType(source, R.id.tv_account_freeze, "field 'tvAccountFreeze'", TextView.class);
        target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call fails the check above.
        this.target = null;

        target.iv_back = null;
        target.btnRecharge = null;
        target.btnWithdraw = null;
        target.tvBalanceTitle = null;
        target.tvBalance = null;
        target.tvAccountFreeze = null;
        target.rlBalance = null;
        target.tv_title = null;

        // Listeners are removed from the kept views, so the anonymous listeners no longer reach
        // the activity through them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewBalanceDetail.setOnClickListener(null);
        viewBalanceDetail = null;
        viewRedPacketRecord.setOnClickListener(null);
        viewRedPacketRecord = null;
        viewTransactionRecord.setOnClickListener(null);
        viewTransactionRecord = null;
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
    }
}
