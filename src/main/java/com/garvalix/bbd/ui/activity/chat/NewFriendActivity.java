/*
 * Lists the friend requests the logged-in user received and lets each be accepted, refused or
 * ignored. The adapter starts empty and is filled by onFriendApplyList. Accept and refuse open a
 * loading dialog and pass the apply to FriendPresenter together with View.VISIBLE or View.GONE.
 * That value comes back in onFriendApplyAction and is the only thing that tells the two answers
 * apart. Ignore changes only the list. While the screen is resumed, UserSession records that it is
 * open.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.listener.FriendApplyItemListener;
import com.garvalix.bbd.model.FriendApplyListBean;
import com.garvalix.bbd.presenter.FriendPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.view.FriendListView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * 新的朋友：收到的好友申请，可接受、拒绝或忽略
 */
public class NewFriendActivity extends TempMainActivity implements FriendApplyItemListener {

    private TempRefreshRecyclerView rvList;
    private CommonAdapter<FriendApplyListBean.DataBean.ListBean> adapter;
    private FriendPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_new_friend);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initPresenter() {
        presenter = new FriendPresenter(new FriendListView() {
            @Override
            public void onFriendApplyList(FriendApplyListBean data) {
                if (data.getCode() == 0 && data.getData() != null) {
                    // The list from the server replaces whatever is shown.
                    adapter.setData(data.getData().getList());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFriendApplyAction(ApiResult result, FriendApplyListBean.DataBean.ListBean friend, int visible) {
                showToast(result.getMsg());
                // On success the row is removed by object, not by position, so earlier removals
                // that shifted the rows do not matter. A failure only shows the toast and keeps
                // the row.
                if (result.getCode() == 0) {
                    adapter.remove(friend);
                    // 接受后对方出现在好友列表：好友与本地成员按应用的同步刷新
                    if (visible == View.VISIBLE) {
                        ShuApplication.getInstance().syncClient.startSync(UserSession.getAlias(), UserSession.getToken());
                    }
                }
            }

            @Override
            public void hideLoading() {
                // Closes the dialog opened by accept or refuse. The initial list load opens none.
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
        adapter = new CommonAdapter<FriendApplyListBean.DataBean.ListBean>(this, R.layout.item_new_friend) {
            @Override
            public void convert(CommonViewHolder holder, FriendApplyListBean.DataBean.ListBean item) {
                ImageLoader.loadRounded(DensityUtil.dp2px(8), item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_nickname, item.getNickName());
                // The position is read from the holder at click time, so it reflects rows removed
                // after binding. Accept and refuse ignore it, and only ignore uses it.
                holder.setOnClickListener(R.id.tv_accept, v -> onAccept(item, getPosition(holder)));
                holder.setOnClickListener(R.id.tv_refuse, v -> onRefuse(item, getPosition(holder)));
                holder.setOnClickListener(R.id.tv_ignore, v -> onIgnore(item, getPosition(holder)));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // 未登录不发请求，与通讯录一样
        if (UserSession.getLoginType()) {
            presenter.loadFriendApplyList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSession.setIsInNewFriend(true);
    }

    @Override
    protected void onPause() {
        UserSession.setIsInNewFriend(false);
        super.onPause();
    }

    @Override
    public void onAccept(FriendApplyListBean.DataBean.ListBean apply, int position) {
        showLoadingDialog(false, "");
        // VISIBLE is the accept marker that onFriendApplyAction checks before starting the sync.
        presenter.agreeFriendApply(apply, View.VISIBLE);
    }

    @Override
    public void onRefuse(FriendApplyListBean.DataBean.ListBean apply, int position) {
        showLoadingDialog(false, "");
        // GONE marks a refusal: the row is removed on success and no sync starts.
        presenter.deleteApply(apply, View.GONE);
    }

    /**
     * 忽略：只从本页移去，不发请求；申请仍在等待，下次进入时仍在
     */
    @Override
    public void onIgnore(FriendApplyListBean.DataBean.ListBean apply, int position) {
        // Removes the row at the click-time position passed from convert.
        adapter.removeAt(position);
    }
}
