/*
 * Builds the home screen: a banner carousel above a tab bar that switches between goods pages, one
 * page per category. initPresenter creates the banner and category presenters with their
 * callbacks, and initView then fires both requests, so the presenters must exist before initView
 * runs. Banner results with code 0 go to showBanners. Category results with code 0 rebuild the tab
 * titles and the PagerHomeGoods pages, each given its category id under "catId", and then link the
 * tabs to the pager. The search view opens the search screen; the camera view only shows a toast.
 */
package com.garvalix.bbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.pager.TabPagerAdapter;
import com.garvalix.bbd.mvp.presenter.BannerPresenter;
import com.garvalix.bbd.presenter.GoodsCategoryPresenter;
import com.garvalix.bbd.model.BannerListBean;
import com.garvalix.bbd.model.goods.GoodsCatsBean;
import com.garvalix.bbd.ui.activity.goods.GoodsSearchActivity;
import com.garvalix.bbd.view.BannerView;
import com.garvalix.bbd.view.GoodsCatsView;
import com.garvalix.bbd.views.BannerImageLoader;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.base.BaseFragment;
import com.ms.banner.BannerNew;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomFragment extends BaseFragment {

    @BindView(R.id.home_banner)
    BannerNew homeBanner;
    @BindView(R.id.tab_goods_type)
    XTabLayout tabGoodsType;
    @BindView(R.id.vp_home)
    ConsecutiveViewPager vpHome;
    private List<String> tabTitles;
    private List<Fragment> pageFragments;
    private BannerPresenter bannerPresenter;
    private GoodsCategoryPresenter categoriesPresenter;




    /**
     * Bound by the generated ViewBinding to both views through a debounced listener, so quick
     * repeated taps are dropped.
     */
    @OnClick({R.id.tv_search, R.id.iv_camera})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            case R.id.iv_camera:
                showToast("扫码");
                break;
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,null);
    }


    @Override
    protected void initView() {
        // The lists are created once and kept across view recreations; onGoodsCats clears and
        // refills them on each category response.
        if (tabTitles==null){
            tabTitles = new ArrayList<>();
        }
        if (pageFragments==null){
            pageFragments = new ArrayList<>();
        }
        // Both requests are only started here; their results reach the callbacks built in
        // initPresenter.
        bannerPresenter.loadBanners(2);
        categoriesPresenter.loadGoodsCats();
    }


    @Override
    protected void initPresenter() {
        BannerView view = new BannerView() {
            @Override
            public void onBannerList(BannerListBean data) {
                if (data.getCode()==0){
                    showBanners(data);
                }
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };
        GoodsCatsView goodsCatsView = new GoodsCatsView() {
            @Override
            public void onGoodsCats(GoodsCatsBean data) {
                if (data.getCode()==0){
                    // Both lists are cleared and then filled in the same loop, so tab i's title is
                    // always the name of the category whose id page i received.
                    tabTitles.clear();
                    pageFragments.clear();
                    for (GoodsCatsBean.GoodsCats item: data.getData()) {
                        tabTitles.add(item.getName());
                        Fragment fragment = new PagerHomeGoods();
                        Bundle bundle = new Bundle();
                        bundle.putInt("catId",item.getId());
                        fragment.setArguments(bundle);
                        pageFragments.add(fragment);
                    }
                    // The TabPagerAdapter is given the pager and both lists and is not kept in a
                    // field. setupWithViewPager then builds the tabs from the pager.
                    new TabPagerAdapter(HomFragment.this.getChildFragmentManager(),vpHome,pageFragments,tabTitles);
                    tabGoodsType.setupWithViewPager(vpHome);
                }
            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onError(ApiError error, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        };
        bannerPresenter = new BannerPresenter(view);
        categoriesPresenter = new GoodsCategoryPresenter(goodsCatsView);
    }

    /**
     * Hides the banner when the response, its data list or the list contents are missing or empty;
     * otherwise it collects one image address per banner and starts autoplay.
     */
    private void showBanners(BannerListBean data) {
        if (data==null||data.getData()==null){
            homeBanner.setVisibility(View.GONE);
            return;
        }
        List<BannerListBean.Banners> bannersList = data.getData();
        if (bannersList.isEmpty()){
            homeBanner.setVisibility(View.GONE);
            return;
        }
        homeBanner.setVisibility(View.VISIBLE);
        List<String> imgs = new ArrayList<>();
        for (BannerListBean.Banners item : bannersList) {
            imgs.add(item.getUrl());
        }
        // The height is the screen width divided by 3.035, truncated. For example, a 1080 px wide
        // screen gives 1080 / 3.035 ≈ 355.8, so the height is 355 px.
        int wight = ScreenUtils.getScreenSize(getContext(), false)[0];
        int height = (int) (wight/ 3.035);
        ViewGroup.LayoutParams layoutParams = homeBanner.getLayoutParams();
        layoutParams.height=height;
        homeBanner.setAutoPlay(true);
        // Slides advance every 3000 ms; the image loader is created with the value 8.
        homeBanner.setDelayTime(3000);
        homeBanner.setPages(imgs, new BannerImageLoader(8));
        homeBanner.setBannerStyle(1);
        homeBanner.setOnBannerClickListener((i, v) -> {

        });
        homeBanner.start();
    }

}
