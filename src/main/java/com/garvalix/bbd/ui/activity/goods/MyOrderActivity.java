/*
 * Shows the user's orders as seven tabs over a swipeable pager, each tab an OrderFragment that
 * receives its filter as an int "id" argument. initView builds the titles and the fragments in
 * matching order, so the title at a position labels the fragment at the same position, then hands
 * both to the adapter and the tab strip. The back button closes the screen, and initTitleBar and
 * initStatusBar set the header text and a white status and navigation bar with dark status-bar
 * text.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.ui.fragment.goods.OrderFragment;
import com.garvalix.bbd.views.TempMainActivity;
import com.garvalix.bbd.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyOrderActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpList)
    TempSideSlipViewPager vpList;

    @OnClick({R.id.btn_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        tv_title.setText(getString(R.string.ordertext));
    }

    @Override
    protected void initView() {
        // Titles and fragments are paired by index, so adding or reordering a tab means changing
        // both lists together.
        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add(getString(R.string.alltext));
        titles.add(getString(R.string.tobepaytxt));
        titles.add(getString(R.string.daifahuotext));
        titles.add(getString(R.string.yifahuotext));
        titles.add(getString(R.string.shouhuozhong));
        titles.add(getString(R.string.yishouhuotxt));
        titles.add(getString(R.string.tuihuoshouhou));

        // Each fragment gets its own Bundle under the key "id"; the values run 0 to 4 for the
        // first five tabs and then jump to 8 and 9 for the last two, so they are not the tab
        // positions.
        Fragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        Fragment fragment1 = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id", 1);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Fragment fragment2 = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("id", 2);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Fragment fragment3 = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("id", 3);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        Fragment fragment4 = new OrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("id", 4);
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        Fragment fragment5 = new OrderFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("id", 8);
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);

        Fragment fragment6 = new OrderFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("id", 9);
        fragment6.setArguments(bundle6);
        fragments.add(fragment6);


        // The adapter instance isn't stored; it receives the fragment manager, vpList and the
        // fragments, and the tab strip is then linked to vpList with the titles.
        new TabPagerAdapter(getSupportFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList, titles);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        vpList.setOffscreenPageLimit(3);
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_my_order);
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setFitsSystemWindows(true);
        titleBarConfig.setStatusBarColor(R.color.baiWhiteColor);
        titleBarConfig.setNavigationBarColor(R.color.baiWhiteColor);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

}
