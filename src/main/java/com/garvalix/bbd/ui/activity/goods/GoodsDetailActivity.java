/*
 * Shows one product from the values passed in the launching Intent and lets the user pick a spec
 * and quantity before buying. initView copies the extras into fields, fills the header texts,
 * makes the first unit the default spec, then starts the banner carousel and the description
 * picture list. Scrolling calls onScrollChanged, which fades the toolbar in using the banner
 * height that a pre-draw listener keeps current. The buy button opens a bottom-sheet dialog whose
 * spec grid and plus/minus controls update the shared selectedSpec and count fields. Its confirm
 * button sends those fields to the purchase screen, or to the code-login screen when no one is
 * logged in.
 */
package com.garvalix.bbd.ui.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.common.BannerHolderCreator;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;
import com.garvalix.bbd.views.MyRecyclerView;
import com.garvalix.bbd.views.ScrollChangeScrollView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.SpaceItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.rey.material.app.BottomSheetDialog;

import java.util.List;

public class GoodsDetailActivity extends TempMainActivity implements ScrollChangeScrollView.OnScrollChangeListener {
    @BindView(R.id.ll_toolbar)
    LinearLayout toolbar;
    @BindView(R.id.scrollView)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvsSold)
    TextView tvsSold;
    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.rvList)
    MyRecyclerView rvList;

    /**
     * Measured banner height in pixels, kept current by observeBannerHeight; it stays 0 until the
     * first pre-draw pass, and onScrollChanged divides scroll offsets by it.
     */
    private int bannerHeight;

    private int goodsId;
    private String goodsPic;
    private String goodsName;
    private float price;
    private int goodsNumber;
    private String goodsDesc;
    private List<String> banners;
    private List<String> units;
    private List<String> descPics;
    /**
     * Spec chosen in the dialog; initView sets it to the first goods_units entry, and it keeps its
     * value across dialog openings because each new dialog is built from this field.
     */
    private String selectedSpec;
    /**
     * Quantity to buy, starting at 1; the minus button never takes it below 1, and like
     * selectedSpec it keeps its value when the dialog is closed and opened again.
     */
    private int count=1;

    /**
     * Current spec dialog, or null once dismissDialog has run.
     */
    private BottomSheetDialog dialog;

    private CommonAdapter<String> descAdapter;

    /**
     * The pre-draw listener is never removed, so bannerHeight is read again before every frame
     * rather than once; returning true lets each draw go ahead.
     */
    private void observeBannerHeight() {
        ViewTreeObserver vto = banner.getViewTreeObserver();
        vto.addOnPreDrawListener(() -> {
            bannerHeight = banner.getMeasuredHeight();
            return true;
        });
    }

    /**
     * Creates the adapter on the first call, bound to the descPics list object itself, and on
     * later calls only asks the existing adapter to rebind, so new pictures must be put into that
     * same list.
     */
    private void initDescList() {
        if (descAdapter == null) {
            descAdapter = new CommonAdapter<String>(this, R.layout.item_goods_desc_pic, descPics) {

                @Override
                public void convert(CommonViewHolder holder, String pic) {
                    ImageLoader.load(pic, (ImageView) holder.getView(R.id.iv_pic));
                }
            };
            rvList.setAdapter(descAdapter);
        } else {
            descAdapter.notifyDataSetChanged();
        }

    }

    /**
     * An empty banner list returns early and leaves the carousel without pages; otherwise each
     * entry becomes a page built by BannerHolderCreator, with a two-drawable indicator (normal,
     * selected) centred horizontally and automatic turning every 5000 ms.
     */
    private void setupBanner() {
        if (banners.isEmpty()) {
            return;
        }
        banner.setPages(BannerHolderCreator::new, banners);
        banner.setPageIndicator(new int[]{R.drawable.bg_banner_indicator, R.drawable.bg_banner_indicator_selected});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.startTurning(5000L);

    }

    /**
     * Builds a fresh bottom sheet on every call; its views are looked up in specView after show,
     * and the listeners below write straight into the activity's count and selectedSpec fields.
     */
    private void showSpecDialog() {
        dialog = new BottomSheetDialog(this);
        View specView = getLayoutInflater().inflate(R.layout.view_dialog_goods_specs, null);
        dialog.contentView(specView);
        dialog.cancelable(true);
        dialog.canceledOnTouchOutside(true);
        dialog.show();

        ImageView iv_close = specView.findViewById(R.id.iv_close);
        ImageView iv_goods_pic = specView.findViewById(R.id.iv_pic);
        TextView tv_price = specView.findViewById(R.id.tvPrice);
        TextView tv_spec = specView.findViewById(R.id.tv_selected_spec);
        TempRefreshRecyclerView rvSpecs = specView.findViewById(R.id.list_spec);
        TextView tv_minus = specView.findViewById(R.id.tv_minus);
        TextView tv_count = specView.findViewById(R.id.tv_count);
        TextView tv_plus = specView.findViewById(R.id.tv_plus);
        Button btnConfirm = specView.findViewById(R.id.btn_confirm);
        tv_count.setText(StringUtils.format(count));


        ImageLoader.load(goodsPic, iv_goods_pic);

        tv_price.setText(getString(R.string.daohang_price, StringUtils.format(price)));
        // The spec summary uses the same format in four places: here, after a spec click, and
        // after each minus or plus press.
        tv_spec.setText(getString(R.string.tvGoodsDesc, selectedSpec, StringUtils.format(count)));

        // Specs are laid out three per row, with SpaceItemDecoration(10) spacing the cells.
        rvSpecs.setLayoutManager(new GridLayoutManager(this, 3));
        rvSpecs.addItemDecoration(new SpaceItemDecoration(10));

        CommonAdapter<String> specAdapter = new CommonAdapter<String>(this, R.layout.item_spec, units) {
            @Override
            public void convert(CommonViewHolder holder, String spec) {
                holder.setText(R.id.tv_spec, spec);
                // Only the cell whose text equals selectedSpec gets the filled red background and
                // white text; every other cell is reset to white, which matters because recycled
                // holders keep their previous styling.
                if (StringUtils.isEqual(spec, selectedSpec)) {
                    holder.setBackgroundRes(R.id.tv_spec, R.drawable.shape_rounded_rect_curve_fill_bright_red_6);
                    holder.setTextColorRes(R.id.tv_spec, R.color.baiWhiteColor);
                } else {
                    holder.setBackgroundRes(R.id.tv_spec, R.drawable.shape_rounded_rect_curve_fill_white_6);
                    holder.setTextColorRes(R.id.tv_spec, R.color.heiBlackAlphaColor);
                }
            }
        };
        specAdapter.setOnItemClickListener(new OnItemClickListener<String>() {

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String spec, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, String spec, int position) {
                // Changing the spec rebinds the whole grid so the old highlight is cleared and the
                // new one drawn.
                selectedSpec = spec;
                tv_spec.setText(getString(R.string.tvGoodsDesc, selectedSpec, StringUtils.format(count)));
                specAdapter.notifyDataSetChanged();
            }
        });
        rvSpecs.setAdapter(specAdapter);


        iv_close.setOnClickListener(view -> {
            dismissDialog();
        });

        tv_minus.setOnClickListener(view -> {
            // Keeps the quantity at 1 or more; at 1 a press does nothing, not even a text refresh.
            if (count > 1) {
                --count;
                tv_spec.setText(getString(R.string.tvGoodsDesc, selectedSpec, StringUtils.format(count)));
                tv_count.setText(StringUtils.format(count));
            }
        });

        tv_plus.setOnClickListener(view -> {
            ++count;
            tv_spec.setText(getString(R.string.tvGoodsDesc, selectedSpec, StringUtils.format(count)));
            tv_count.setText(StringUtils.format(count));
        });


        btnConfirm.setOnClickListener(view -> {
            // Without a login the user goes to the code-login screen and the dialog stays open;
            // with one, the current id, picture, name, spec, quantity and unit price go to
            // GoodsBuyActivity under these keys.
            if (!UserSession.getLoginType()) {
                startActivity(new Intent(GoodsDetailActivity.this, LoginWithCodeActivity.class));
            } else {
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsBuyActivity.class);
                intent.putExtra("goods_id", goodsId);
                intent.putExtra("goods_pic", goodsPic);
                intent.putExtra("goods_name", goodsName);
                intent.putExtra("goods_specification", selectedSpec);
                intent.putExtra("GOODS_NUMBER", count);
                intent.putExtra("goods_price", price);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.ll_back, R.id.iv_left, R.id.btnBuy})
    protected void OnViewClicked(View view) {
        // Both back views close the screen; the buy button opens the spec dialog.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.iv_left:
                finish();
                break;

            case R.id.btnBuy:
                showSpecDialog();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so its window does not outlive
        // the activity.
        dismissDialog();
        super.onDestroy();
    }

    // Fades the toolbar in while the banner scrolls out of view
    @Override
    public void onScrollChanged(ScrollChangeScrollView view, int offsetX, int offsetY, int oldOffsetX, int oldOffsetY) {
        // At the top of the page the toolbar is fully transparent (Color.alpha(0) yields 0) over a
        // transparent status bar.
        if (offsetY <= 0) {
            toolbar.setBackgroundColor(Color.alpha(0));
            titleBarConfig.transparentStatusBar();
            titleBarConfig.apply();
        } else if (offsetY > 0 && offsetY <= bannerHeight) {

            // Between the top and the banner's bottom edge the white toolbar fades in linearly:
            // with bannerHeight 400 and offsetY 100, scale is 0.25 and alpha 63.75, which
            // StringUtils.toInt turns into the int alpha.
            float scale = (float) offsetY / bannerHeight;
            float alpha = (255 * scale);
            toolbar.setBackgroundColor(Color.argb(StringUtils.toInt(alpha), 255, 255, 255));
            titleBarConfig.setStatusBarColor(R.color.hongRedColor);
            titleBarConfig.apply();
        } else {
            // Past the banner the toolbar is opaque white with a white status bar. While
            // bannerHeight is still 0, any positive offset also lands here, because the middle
            // branch would need offsetY <= 0, so the division never sees a zero height.
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            titleBarConfig.setStatusBarColor(R.color.baiWhiteColor);
            titleBarConfig.apply();

        }
    }


    @Override
    protected void initView() {
        // Missing extras fall back to -1 for the id, 0 for the price and the sold count, and null
        // for the strings and lists; goods_units must hold at least one entry because its first
        // item becomes the default spec.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        goodsPic = getIntent().getStringExtra("goods_pic");
        goodsName = getIntent().getStringExtra("goods_name");
        price = getIntent().getFloatExtra("goods_price", 0f);
        goodsNumber = getIntent().getIntExtra("GOODS_NUMBER", 0);
        goodsDesc = getIntent().getStringExtra("GOODS_DESC");
        banners = getIntent().getStringArrayListExtra("goods_banner");
        units = getIntent().getStringArrayListExtra("goods_units");
        descPics = getIntent().getStringArrayListExtra("goods_desc_pic");

        tvGoodsTitle.setText(goodsName);
        tvCouponPrice.setText(getString(R.string.daohang_price, StringUtils.format(price)));
        tvsSold.setText(getString(R.string.ge_sold, StringUtils.format(goodsNumber)));

        // The description row is hidden when the text is empty and shown otherwise.
        if (StringUtils.isEmpty(goodsDesc)) {
            tvGoodsDesc.setVisibility(View.GONE);
        } else {
            tvGoodsDesc.setVisibility(View.VISIBLE);
            tvGoodsDesc.setText(goodsDesc);
        }

        selectedSpec = units.get(0);
        // Strikes through the list price drawn by tvPrice.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A one-column vertical staggered grid stacks the description pictures like a plain list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        observeBannerHeight();
        setupBanner();
        initDescList();
        scrollView.setScrollViewListener(this);
    }

    /**
     * Dismisses only a dialog that is showing and then clears the field, so a second call, such as
     * the one in onDestroy after the close icon was used, does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void initTitleBar() {
        // Starts with a transparent toolbar to match the state onScrollChanged sets at scroll
        // offset 0.
        toolbar.setBackgroundColor(Color.alpha(0));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // A transparent status bar also matches the state at scroll offset 0, and the status-bar
        // text is set to dark.
        titleBarConfig.transparentStatusBar();
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
    }
}
