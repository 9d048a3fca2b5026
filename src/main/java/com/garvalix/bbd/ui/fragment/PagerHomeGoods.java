/*
 * Shows one category's goods as a two-column staggered grid with pull-to-refresh and load-more
 * paging, and opens a goods detail screen when an item is tapped. initPresenter builds a paging
 * controller whose requests ask the API for a category's goods by page, along with a callback that
 * feeds each response into the adapter: refresh replaces the data and load-more appends it.
 * initView reads the category id from the arguments, wires the list, adapter and listeners, then
 * triggers the first refresh. The refresh gesture and the adapter's load-more request both route
 * back into the same controller, and initView relies on that controller already existing from
 * initPresenter.
 */
package com.garvalix.bbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.model.goods.GoodsListBean;
import com.garvalix.bbd.ui.activity.goods.GoodsDetailActivity;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.SubsectionTextView;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class PagerHomeGoods extends BaseFragment {
    @BindView(R.id.listGoods)
    TempRefreshRecyclerView listGoods;
    private CommonAdapter<GoodsListBean.GoodsData> goodsAdapter;
    private PagedListController<GoodsListBean> goodsPager;
    /**
     * Category sent with every page request; it stays 0 when the fragment has no arguments and
     * becomes 1 when arguments exist but carry no catId key.
     */
    private int catId = 0;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            this.catId = getArguments().getInt("catId", 1);
        }
        // The list and adapter must be set up before refresh, since the refresh callback writes
        // into goodsAdapter.
        setupGoodsList();
        this.goodsPager.refresh();
    }

    @Override
    protected void initPresenter() {
        // Only the success and end-of-load events act on the UI; start, failure and completion
        // have empty bodies here.
        PageCallback<GoodsListBean> pageCallback = new PageCallback<GoodsListBean>() {
            @Override
            public void onLoadMoreSuccess(GoodsListBean response) {
                PagerHomeGoods.this.goodsAdapter.addData(response.getData());
            }

            @Override
            public void onRefreshSuccess(GoodsListBean response) {
                PagerHomeGoods.this.goodsAdapter.setData(response.getData());
            }

            @Override
            public void onLoadMoreEnd(boolean isFirstPage) {
                PagerHomeGoods.this.goodsAdapter.loadMoreEnd();
            }

            @Override
            public void onRefreshEnd(boolean isRefresh) {
                // Stops the list's refreshing indicator once a refresh finishes.
                PagerHomeGoods.this.listGoods.setRefreshing(false);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(GoodsListBean response) {
            }

            @Override
            public void onComplete() {
            }
        };
        this.goodsPager = new PagedListController<GoodsListBean>(pageCallback) {
            @Override
            public rx.Observable<GoodsListBean> createRequest(int offset, int pageSize, int pageIndex) {
                // The API page number is pageIndex + 1, so a pageIndex of 0 requests page 1;
                // offset and pageSize are ignored.
                return HttpServiceFactory.create(ApiService.class).getGoodsListByCategory("", PagerHomeGoods.this.catId, pageIndex + 1);
            }
        };
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_home_goods, null);
    }

    private void setupGoodsList() {
        // Two spans in vertical orientation (the value 1 is StaggeredGridLayoutManager.VERTICAL).
        this.listGoods.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        this.listGoods.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                PagerHomeGoods.this.goodsPager.refresh();
            }
        });
        this.goodsAdapter = new CommonAdapter<GoodsListBean.GoodsData>(getActivity(), R.layout.item_home_goods) {
            @Override
            public void convert(CommonViewHolder holder, GoodsListBean.GoodsData goodsResponse) {
                // Binds one goods row: the cover image with corners rounded by 8 dp converted to
                // pixels, the name, a sold-count line built from the ge_sold string with the
                // formatted quantity, and the formatted price on the custom price view.
                ImageLoader.loadRounded(DensityUtil.dp2px(8.0f), goodsResponse.getCover_pic(), (ImageView) holder.getView(R.id.iv_goods_pic));
                holder.setText(R.id.tv_goods_name, goodsResponse.getName());
                holder.setText(R.id.tv_sold_count, PagerHomeGoods.this.getString(R.string.ge_sold, StringUtils.format(Integer.valueOf(goodsResponse.getSold_quantity()))));
                ((SubsectionTextView) holder.getView(R.id.tvPrice)).setPriceText(StringUtils.format(Float.valueOf(goodsResponse.getPrice())));
            }
        };
        this.listGoods.setAdapter(this.goodsAdapter);
        this.goodsAdapter.setOnLoadMoreListener(new CommonAdapter.OnLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                PagerHomeGoods.this.goodsPager.loadMore();
            }
        });
        // Long clicks are not consumed; a tap copies the item's fields into intent extras for
        // GoodsDetailActivity.
        this.goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.GoodsData>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsListBean.GoodsData item, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup p, View v, GoodsListBean.GoodsData item, int position) {
                Intent intent = new Intent(PagerHomeGoods.this.getActivity(), GoodsDetailActivity.class);
                intent.putStringArrayListExtra("goods_banner", item.getBanner());
                intent.putExtra("goods_id", item.getId());
                intent.putExtra("goods_pic", item.getCover_pic());
                intent.putExtra("goods_name", item.getName());
                intent.putStringArrayListExtra("goods_units", item.getUnits());
                intent.putExtra("goods_price", item.getPrice());
                // Upper-case keys carry the sold quantity and the description text, and the
                // receiving activity must read these exact key strings.
                intent.putExtra("GOODS_NUMBER", item.getSold_quantity());
                intent.putStringArrayListExtra("goods_desc_pic", item.getDesc_pic());
                intent.putExtra("GOODS_DESC", item.getDesc_str());
                PagerHomeGoods.this.startActivity(intent);
            }
        });
    }
}
