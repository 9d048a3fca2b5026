/*
 * Shows the user's blacklist in a refreshable list and lets each entry be taken off it.
 * initPresenter wires a FriendListView whose callbacks fill the adapter, switch the empty view and
 * show toasts. initView builds the list and its row binding, and initData starts the first load.
 * The callbacks use adapter and rvList, so no answer may arrive before initView has set them. A
 * removal shows a loading dialog, and a successful removal answer triggers a full reload, so the
 * rows always come from the server's list and are never edited in place.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.BlacklistBean;
import com.garvalix.bbd.model.FriendInfoBaseBean;
import com.garvalix.bbd.presenter.FriendPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * The blacklist; a user can be taken off it.
 */
public class BlackListActivity extends TempMainActivity {

    private TempRefreshRecyclerView rvList;
    private CommonAdapter<FriendInfoBaseBean> adapter;
    private FriendPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_blacklist);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // White bar with dark icons, so the status icons stay readable on the white background.
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {
        presenter = new FriendPresenter(new FriendListView() {
            @Override
            public void onBlacklist(BlacklistBean data) {
                // Only code 0 with a data object counts as success; code 0 with null data falls to
                // the toast branch and shows the answer's message.
                if (data.getCode() == 0 && data.getData() != null) {
                    // The whole list is replaced on each answer, so a reload after a removal
                    // simply drops the removed user.
                    adapter.setData(data.getData().getList());
                    // An empty list shows the empty view over the list; any rows bring the list
                    // back.
                    if (StringUtils.isEmpty(data.getData().getList())) {
                        rvList.showEmpty();
                    } else {
                        rvList.hideEmpty();
                    }
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onRemovedFromBlacklist(ApiResult result) {
                showToast(result.getMsg());
                // The answer's message is shown whether or not it succeeded; only success reloads
                // the list.
                if (result.getCode() == 0) {
                    presenter.loadBlacklist();
                }
            }

            @Override
            public void hideLoading() {
                // Closes the loading dialog that the remove tap opened.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<FriendInfoBaseBean>(this, R.layout.item_blacklist) {
            @Override
            public void convert(CommonViewHolder holder, FriendInfoBaseBean item) {
                // The 8 dp corner radius is turned into pixels for the current screen density
                // before loading.
                ImageLoader.loadRounded(DensityUtil.dp2px(8), item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_nickname, item.getNickName());
                // The listener is set again on every bind and captures this row's item, so a
                // recycled row removes the user it now shows, not an earlier one.
                holder.setOnClickListener(R.id.tv_remove, v -> {
                    showLoadingDialog(false, "");
                    presenter.removeFromBlacklist(item.getFriendId());
                });
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadBlacklist();
    }
}
