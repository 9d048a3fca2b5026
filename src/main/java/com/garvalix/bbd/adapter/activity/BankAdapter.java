/*
 * Fills each row of the supported-bank list with the bank's icon, loaded by URL into iv_bank_icon,
 * and its name in tv_bank_name. The caller supplies the row layout, and it must contain both ids.
 */
package com.garvalix.bbd.adapter.activity;

import android.content.Context;
import android.widget.ImageView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;

import java.util.List;

/**
 * 支持的银行：图标 + 名称
 */
public class BankAdapter extends CommonAdapter<SupportBankBean.DataBean.ListBean> {

    public BankAdapter(Context context, int layoutId, List<SupportBankBean.DataBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(CommonViewHolder holder, SupportBankBean.DataBean.ListBean item) {
        // The cast assumes iv_bank_icon is an ImageView in the supplied layout. Any other view
        // type there throws ClassCastException.
        ImageLoader.load(item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bank_icon));
        holder.setText(R.id.tv_bank_name, item.getBankName());
    }
}
