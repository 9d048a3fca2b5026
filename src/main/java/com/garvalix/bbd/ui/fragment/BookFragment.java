/*
 * Shows the signed-in user's friend list, fetched through FriendGroupPresenter. Tapping a friend
 * opens a chat with them, and the new-friend row opens NewFriendActivity. The presenter callback
 * writes into the adapter built in initView, so a load relies on initView having run. A load
 * happens on resume while visible, whenever the fragment is shown again, and on pull-to-refresh.
 * With no login, the list is cleared and no request is sent.
 */
package com.garvalix.bbd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBaseBean;
import com.garvalix.bbd.presenter.FriendGroupPresenter;
import com.garvalix.bbd.ui.activity.chat.ChatActivity;
import com.garvalix.bbd.ui.activity.chat.NewFriendActivity;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.FriendGroupView;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * 通讯录：新的朋友，好友列表，点击进入聊天
 */
public class BookFragment extends BaseFragment {

    private TempRefreshRecyclerView rvList;

    private FriendGroupPresenter presenter;
    /**
     * Created in initView. The presenter callback and loadFriends both replace its data.
     */
    private CommonAdapter<FriendInfoBaseBean> adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, null);
        rvList = view.findViewById(R.id.rv_list);
        // Returning from NewFriendActivity triggers onResume, which reloads the list, so accepted
        // friends show up.
        view.findViewById(R.id.ll_new_friend).setOnClickListener(v -> startActivity(new Intent(getActivity(), NewFriendActivity.class)));
        return view;
    }

    @Override
    protected void initPresenter() {
        presenter = new FriendGroupPresenter(new FriendGroupView() {
            @Override
            public void onFriendBook(FriendBookBean bean) {
                // Code 0 means success. Any other code clears the list and shows the server
                // message, so no earlier list stays on screen.
                if (bean.getCode() == 0) {
                    adapter.setData(bean.getData().getList());
                } else {
                    adapter.setData(null);
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void hideLoading() {
                // Stops the pull-to-refresh spinner when the presenter reports that loading has
                // ended.
                rvList.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<FriendInfoBaseBean>(getContext(), R.layout.item_book_friend) {
            @Override
            public void convert(CommonViewHolder holder, FriendInfoBaseBean item) {
                // Corners are rounded by 4dp converted to pixels. At a density of 3.0 that is
                // 12px: 4 × 3.0 + 0.5 = 12.5, truncated.
                ImageLoader.loadRounded(DensityUtil.dp2px(4.0F), item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                // A non-empty remark set for the friend is shown instead of the nickname. An empty
                // or null remark falls back to the nickname.
                holder.setText(R.id.tv_nickname, StringUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<FriendInfoBaseBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, FriendInfoBaseBean friend, int position) {
                // An empty group_id is passed together with the friend's id, avatar and the same
                // display name as the list row.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("group_id", "");
                intent.putExtra("friendId", friend.getFriendId());
                intent.putExtra("nickName", StringUtils.isEmpty(friend.getFriendRemark()) ? friend.getNickName() : friend.getFriendRemark());
                intent.putExtra("avatarUrl", friend.getAvatarUrl());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, FriendInfoBaseBean friend, int position) {
                // Long press is not handled. Returning false lets the event go on.
                return false;
            }
        });
        rvList.setAdapter(adapter);
        // Pull-to-refresh runs the same load as onResume and onHiddenChanged.
        rvList.setRefreshListener(this::loadFriends);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示及从其他页面回来（如在新的朋友里接受了申请）时拉取
        if (!isHidden()) {
            loadFriends();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 每次切到通讯录都重新拉取，登录账号变化后列表随之更新
        if (!hidden) {
            loadFriends();
        }
    }

    private void loadFriends() {
        // 未登录不发请求，与消息页一样
        if (UserSession.getLoginType()) {
            // A request is sent only when getLoginType is true. The alias and token from
            // UserSession identify the user.
            presenter.loadFriendBook(UserSession.getAlias(), UserSession.getToken(), "");
        } else {
            // Logged out: clear any list left from an earlier account, and stop a spinner that a
            // pull may have started.
            adapter.setData(null);
            rvList.setRefreshing(false);
        }
    }
}
