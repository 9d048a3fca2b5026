/*
 * Shows transaction records as one tab per record type fetched from the server, with a month label
 * in the title bar. initData asks RecordPresenter for the types, and onTypeLoaded passes them to
 * addTabs, which builds a RecordFragment per type and binds the pager and tab strip. Tapping the
 * month label opens DatePicker, and the chosen month comes back as an event on the
 * "transaction_record_query_month" channel, which rewrites monthLabel and the label text.
 * initPresenter must run before initData so the presenter exists.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.model.wallet.RecordDetailBean;
import com.garvalix.bbd.model.wallet.RecordTypeBean;
import com.garvalix.bbd.presenter.RecordPresenter;
import com.garvalix.bbd.ui.fragment.wallet.RecordFragment;
import com.garvalix.bbd.view.RecordView;
import com.garvalix.bbd.views.DatePicker;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能: 交易记录 ==============
 */
public class TransactionRecordActivity extends TempMainActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_record)
    SlidingTabLayout tabRecord;
    @BindView(R.id.vp_record)
    TempSideSlipViewPager vpRecord;

    private RecordPresenter presenter;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Holds the month currently shown; it is passed to DatePicker as the starting value and
     * replaced on each selection event.
     */
    private String monthLabel = "";

    /**
     * Each type appends one title and one fragment at the same position, so titles.get(i) labels
     * fragments.get(i); for example, two types give two tabs and an offscreen limit of 2.
     */
    private void addTabs(List<RecordTypeBean.DataBean.ListBean> listBeans){
        for (RecordTypeBean.DataBean.ListBean bean: listBeans){
            titles.add(bean.getDesc());
            fragments.add(RecordFragment.newInstance(bean.getCode()));
        }

        new TabPagerAdapter(getSupportFragmentManager(), vpRecord,fragments);
        tabRecord.setViewPager(vpRecord, titles);
        // Keeps every page alive, so each keeps the month picked.
        vpRecord.setOffscreenPageLimit(fragments.size());
    }


    @OnClick({R.id.bt_back, R.id.tv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()){
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_right:
                // The key passed here must match the one observed in initPresenter, or the chosen
                // month never reaches this screen.
                DatePicker.getInstance().show(getContext(), monthLabel, "transaction_record_query_month");
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBarConfig.setStatusBarColor(R.color.color_5691EB);
        titleBarConfig.setNavigationBarColor(R.color.color_5691EB);
        titleBarConfig.setStatusBarDarkFont(false);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_transaction_record);
    }

    @Override
    protected void initView() {
        // Formats the current date in the same year-month shape that the selection event rebuilds
        // later.
        monthLabel = DateUtils.getCurrentDate("yyyy年MM月");
        tvRight.setText(monthLabel);
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_white), null);
        tvRight.setCompoundDrawablePadding(2);
    }

    @Override
    protected void initData() {
        // The lists are created once; addTabs appends to them rather than replacing them.
        if(titles==null){
            titles = new ArrayList<>();
        }
        if(fragments==null){
            fragments = new ArrayList<>();
        }
        presenter.loadRecordTypes(UserSession.getToken(),UserSession.getAlias());
    }

    @Override
    protected void initPresenter() {
        // Observing with this activity as lifecycle owner ties delivery to the activity's
        // lifecycle; a null event is ignored.
        LiveEventBus.get("transaction_record_query_month", DatePicker.DateSelectedEvent.class).observe(this,event -> {
            if(event != null){
                monthLabel = String.format("%s年%s月",event.getYear(),event.getMonth());
                tvRight.setText(monthLabel);
            }
        });

        RecordView view = new RecordView() {
            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onTypeLoaded(RecordTypeBean typeBean) {
                // Code 0 builds the tabs from the returned list; any other code shows msg as a
                // toast and leaves the screen without tabs.
                if(typeBean.getCode() == 0){
                    addTabs(typeBean.getData().getList());
                }else {
                    showToast(typeBean.getMsg());
                }
            }

            @Override
            public void onDetailLoaded(RecordDetailBean bean) {

            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void hideLoading() {

            }
        };
        presenter = new RecordPresenter(view);
    }
}
