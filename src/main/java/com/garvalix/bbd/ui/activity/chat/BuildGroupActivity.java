/*
 * Creates a chat group from a typed name and the friends ticked in a list. initData asks the
 * friend presenter for the friend list, and its callback fills the adapter with it. A tap on a row
 * toggles that friend's id in selectedIds, and the row's checkbox is redrawn from that list. The
 * title-bar right button checks the name and the selection, opens a loading dialog and sends both
 * to the group presenter. Its callbacks dismiss the dialog and close the screen only when the
 * result code is 0. The friend callback writes into the adapter that initView creates, so the list
 * has to arrive after initView has run.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBaseBean;
import com.garvalix.bbd.model.group.AddGroupBean;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.presenter.FriendGroupPresenter;
import com.garvalix.bbd.presenter.GroupMemberPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.FriendGroupView;
import com.garvalix.bbd.view.GroupMemberCallback;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group from a name and the friends ticked in the list.
 */
public class BuildGroupActivity extends TempMainActivity {

    private EditText etGroupName;
    private CommonAdapter<FriendInfoBaseBean> adapter;
    /**
     * Friend ids of the ticked rows, in the order they were ticked. Each row's checked state is
     * read from this list when the row is bound, not from the checkbox, so a recycled row always
     * shows the right state.
     */
    private final List<String> selectedIds = new ArrayList<>();
    private FriendGroupPresenter friendPresenter;
    private GroupMemberPresenter groupPresenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_build_group);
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
        friendPresenter = new FriendGroupPresenter(new FriendGroupView() {
            @Override
            public void onFriendBook(FriendBookBean data) {
                // The adapter is filled only when the code is 0 and data is present; any other
                // reply shows the server message and leaves the list as it was.
                if (data.getCode() == 0 && data.getData() != null) {
                    adapter.setData(data.getData().getList());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
        groupPresenter = new GroupMemberPresenter(new GroupMemberCallback() {
            @Override
            public void onAddGroup(AddGroupBean data) {
                showToast(data.getMsg());
                // The server message is shown for success and failure alike; the screen stays open
                // after a failure so the user can try again with the same selection.
                if (data.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onGroupMemberListLoaded(GroupMemberListBean data) {

            }

            @Override
            public void onRemoveMember(ApiResult data) {

            }

            @Override
            public void hideLoading() {
                // Closes the dialog opened by the create button, whatever the outcome.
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
        etGroupName = findViewById(R.id.et_group_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The checks run in order, so an empty name is reported before an empty selection, and no
        // request is sent until both pass.
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            String name = etGroupName.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                showToast("请输入群名称");
            } else if (selectedIds.isEmpty()) {
                showToast("请选择好友");
            } else {
                showLoadingDialog(false, "");
                // Ids are sent as one comma-joined string in tick order, e.g. ticking 12 then 7
                // sends "12,7".
                groupPresenter.createGroup(String.join(",", selectedIds), name);
            }
        });
        TempRefreshRecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<FriendInfoBaseBean>(this, R.layout.item_group_member_choose) {
            @Override
            public void convert(CommonViewHolder holder, FriendInfoBaseBean item) {
                // The checkbox is not clickable, so a tap falls through to the row's click
                // listener. Otherwise the box would flip on its own and fall out of step with
                // selectedIds.
                holder.getView(R.id.cbCheck).setClickable(false);
                holder.setChecked(R.id.cbCheck, selectedIds.contains(item.getFriendId()));
                ImageLoader.loadRounded(DensityUtil.dp2px(8), item.getAvatarUrl(), (ImageView) holder.getView(R.id.ivHead));
                // The friend's remark is shown when it is not blank, otherwise the nickname.
                holder.setText(R.id.tvUserNickName, StringUtils.isBlank(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<FriendInfoBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, FriendInfoBaseBean item, int position) {
                // remove returns true when the id was present, so one call both tests and unticks;
                // add runs only for an id that was absent, which keeps the list free of
                // duplicates.
                if (!selectedIds.remove(item.getFriendId())) {
                    selectedIds.add(item.getFriendId());
                }
                // Only the tapped row is rebound, and its checkbox picks up the new state in
                // convert.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, FriendInfoBaseBean item, int position) {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts the friend-list load; the reply arrives in onFriendBook.
        friendPresenter.loadFriendBook(UserSession.getAlias(), UserSession.getToken(), "");
    }
}
