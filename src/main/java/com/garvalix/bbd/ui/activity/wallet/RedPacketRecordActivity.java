/*
 * Shows two swipeable pages of red-packet records, received first and sent second, under a tab
 * strip. initView builds parallel title and fragment lists, where the same index in each belongs
 * together, and hands them with the pager to TabPagerAdapter; the tab strip is then linked to that
 * pager. No data is loaded here, and initData and initPresenter are empty.
 */
package com.garvalix.bbd.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.ui.fragment.wallet.RedPacketGetFragment;
import com.garvalix.bbd.ui.fragment.wallet.RedPacketSendFragment;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能: 红包记录   ============================
 */
public class RedPacketRecordActivity extends TempMainActivity {
    @BindView(R.id.tab_type)
    XTabLayout tabType;
    @BindView(R.id.vp_record)
    TempSideSlipViewPager vpRecord;

    @OnClick({R.id.bt_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()){
            case R.id.bt_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_red_packet_record);
    }

    @Override
    protected void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("我收到的");
        titles.add("我发出的");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RedPacketGetFragment());
        fragments.add(new RedPacketSendFragment());
        // The adapter instance is not kept here; the pager is passed into its constructor.
        new TabPagerAdapter(getSupportFragmentManager(),vpRecord,fragments,titles);
        tabType.setupWithViewPager(vpRecord);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The status bar uses the red-packet colour while the navigation bar stays white, with
        // dark status-bar icons.
        titleBarConfig.setStatusBarColor(R.color.color_red_packet_bar);
        titleBarConfig.setNavigationBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }
}
