/*
 * Searches goods by title and shows the results in a paged, pull-to-refresh list. The keyword
 * field is shared: the editor's search action sets it and starts a refresh, the pull-to-refresh
 * listener reloads only when it is non-empty, and the pager's createRequest sends it to
 * getGoodsList. initData builds the pager and its callback, which replaces the adapter's data on a
 * refresh and appends on load-more. initList wires the adapter's load-more and item-click events,
 * and tapping a result opens GoodsDetailActivity with the item's fields under the extra keys that
 * screen reads.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.api.ApiService;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.goods.GoodsListBean;
import com.garvalix.bbd.views.SubsectionTextView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.net.callback.PageCallback;
import com.lf.tempcore.net.page.PagedListController;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import rx.Observable;

public class GoodsSearchActivity extends TempMainActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listGoods)
    TempRefreshRecyclerView listGoods;

    /**
     * Current search text; it is empty until a search is submitted and is read by each page
     * request, so load-more continues the same query.
     */
    private String keyword = "";

    /**
     * Created in initData; the refresh and load-more lambdas read it only when they fire, so it
     * only has to exist by the first refresh or scroll.
     */
    private PagedListController<GoodsListBean> pager;

    private CommonAdapter<GoodsListBean.GoodsData> goodsAdapter;

    private void initList() {
        listGoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listGoods.setRefreshListener(() -> {
            // With no keyword there is nothing to query, so the refresh spinner is simply stopped.
            if (TextUtils.isEmpty(keyword)) {
                listGoods.setRefreshing(false);
            } else {
                pager.refresh();
            }
        });
        // No initial list is passed; items arrive through setData and addData.
        goodsAdapter = new CommonAdapter<GoodsListBean.GoodsData>(this, R.layout.item_goods_list_staggered) {

            @Override
            public void convert(CommonViewHolder holder, GoodsListBean.GoodsData goods) {
                ImageLoader.loadRounded(DensityUtil.dp2px(6), goods.getCover_pic(), (ImageView) holder.getView(R.id.iv_goods_pic));
                holder.setText(R.id.tv_goods_name, goods.getName());
                holder.setText(R.id.tv_sold_count, getString(R.string.ge_sold, StringUtils.format(goods.getSold_quantity())));
                ((SubsectionTextView) holder.getView(R.id.tvPrice)).setPriceText(StringUtils.format(goods.getPrice()));
                // The operator row and the divider in this item layout are hidden for search
                // results.
                holder.setVisible(R.id.ll_operator_goods, false);
                holder.setVisible(R.id.view_line, false);
            }
        };
        listGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(() -> {
            pager.loadMore();
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.GoodsData>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsListBean.GoodsData goods, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsListBean.GoodsData goods, int position) {
                // The keys and types here must match what GoodsDetailActivity.initView reads, and
                // goods_units must carry at least one entry because that screen takes the first
                // one as its default spec.
                Intent intent = new Intent(GoodsSearchActivity.this, GoodsDetailActivity.class);
                intent.putStringArrayListExtra("goods_banner", goods.getBanner());
                intent.putExtra("goods_id", goods.getId());
                intent.putExtra("goods_pic", goods.getCover_pic());
                intent.putExtra("goods_name", goods.getName());
                intent.putStringArrayListExtra("goods_units", goods.getUnits());
                intent.putExtra("goods_price", goods.getPrice());
                intent.putExtra("GOODS_NUMBER", goods.getSold_quantity());
                intent.putStringArrayListExtra("goods_desc_pic", goods.getDesc_pic());
                intent.putExtra("GOODS_DESC", goods.getDesc_str());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // A null event, which soft keyboards commonly send, or a key-down runs the search.
            // Returning false in every case lets the default editor handling
            // continue.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                keyword = this.etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入商品标题搜索");
                    return false;
                } else {
                    hideKeyboard(GoodsSearchActivity.this);
                    pager.refresh();
                }
            }
        }
        return false;
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // The empty callbacks are no-ops; the others keep the refresh spinner and the load-more
        // footer in step with each request.
        PageCallback<GoodsListBean> pageCallback = new PageCallback<GoodsListBean>() {
            @Override
            public void onNoMoreData(GoodsListBean goodsData) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRefreshEnd(boolean isFirstPage) {
                listGoods.setRefreshing(false);
            }

            @Override
            public void onRefreshSuccess(GoodsListBean goodsData) {
                // Only a response code of 0 replaces the list, but load-more is marked complete
                // either way so the footer does not stay in its loading state.
                if (goodsData.getCode() == 0) {
                    goodsAdapter.setData(goodsData.getData());
                }
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void onError(boolean isFirstPage) {
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void onLoadMoreSuccess(GoodsListBean goodsData) {
                goodsAdapter.addData(goodsData.getData());
            }
        };
        pager = new PagedListController<GoodsListBean>(pageCallback) {
            @Override
            public Observable<GoodsListBean> createRequest(int offset, int pageSize, int pageIndex) {
                // pageIndex is shifted by one, so index 0 requests page 1 and index 1 requests
                // page 2; offset and pageSize are not sent.
                return HttpServiceFactory.create(ApiService.class).getGoodsList(keyword, 1 + pageIndex);
            }
        };
    }

    @Override
    protected void initView() {
        etSearch.setOnEditorActionListener(this);
        initList();
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.baiWhiteColor);
        titleBarConfig.setNavigationBarColor(R.color.baiWhiteColor);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_search);
    }
}
