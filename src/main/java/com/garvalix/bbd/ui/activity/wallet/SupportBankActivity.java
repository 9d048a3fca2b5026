/*
 * Lists the banks the wallet supports in a single-column list. initPresenter wraps a BankCardView
 * around a BankCardPresenter, initData sets up an empty list and adapter and then asks the
 * presenter for the banks, and onSupportBanks refills that same list and refreshes the adapter.
 * bankList is shared by reference with the adapter, so it is changed in place and never replaced.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.activity.BankAdapter;
import com.garvalix.bbd.model.wallet.AddBankBean;
import com.garvalix.bbd.model.wallet.BankTypeBean;
import com.garvalix.bbd.model.wallet.SupportBankBean;
import com.garvalix.bbd.presenter.BankCardPresenter;
import com.garvalix.bbd.view.BankCardView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends TempMainActivity {

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private BankCardPresenter presenter;
    private List<SupportBankBean.DataBean.ListBean> bankList;
    private BankAdapter adapter;

    /**
     * The first call creates the adapter over bankList and attaches it; later calls only notify,
     * which works because the adapter still holds the same list object.
     */
    private void refreshList(){
        if(adapter==null){
            adapter = new BankAdapter(this,R.layout.item_choose_bank_type,bankList);
            rvList.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_support_bank);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The list must exist before refreshList so the adapter is given a non-null list; the null
        // check keeps an existing list if initData runs again.
        if(bankList==null){
            bankList = new ArrayList<>();
        }
        // One span in vertical orientation gives a single column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        refreshList();
        presenter.loadSupportBanks();
    }

    @Override
    protected void initPresenter() {
        BankCardView view = new BankCardView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onBankAdded(AddBankBean bean) {

            }

            @Override
            public void onBankTypes(BankTypeBean bean) {

            }

            @Override
            public void onSupportBanks(SupportBankBean bean) {
                // On code 0 the old entries are replaced with the new ones in the shared list;
                // otherwise the message is shown as a toast and the list stays as it was.
                if(bean.getCode() == 0){
                    bankList.clear();
                    bankList.addAll(bean.getData().getList());
                    refreshList();
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void hideLoading() {

            }
        };
        presenter = new BankCardPresenter(view);
    }
}
