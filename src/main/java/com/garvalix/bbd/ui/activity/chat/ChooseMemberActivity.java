/*
 * Lists the members of one group and returns the member the user taps to the caller. initData
 * loads all members with an empty query, and every edit of the search box reloads them with the
 * trimmed text. Each reply arrives in onGroupMemberLoaded and replaces the adapter's data. The
 * name shown for each member comes from shownName, which looks up a remark in the local chat
 * store. That store is opened in initContentView and released in onDestroy, so every shownName
 * call has to fall between those two. A tap puts the member's id and names into the result and
 * finishes.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.model.group.MemberBaseBean;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.presenter.GroupMemberPresenter;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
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

/**
 * Picks one member of the group of extra "group_id"; the result (RESULT_OK) carries "id",
 * "nickName" and "friendRemark" (the name shown: local remark, else nickname).
 */
public class ChooseMemberActivity extends TempMainActivity {

    /**
     * Read once from the "group_id" extra and sent unchanged with every member query; it is null
     * if the caller left the extra out.
     */
    private String groupId;
    private CommonAdapter<MemberBaseBean> adapter;
    private GroupMemberPresenter presenter;
    /**
     * Local chat store, used here only to look up member remarks.
     */
    private ChatDaoUtil chatDao;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_member);
        groupId = getIntent().getStringExtra("group_id");
        chatDao = new ChatDaoUtil();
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
        presenter = new GroupMemberPresenter(new GroupMemberCallback() {
            @Override
            public void onGroupMemberLoaded(GroupMemberListBean data) {
                // Only code 0 with data present replaces the list; any other reply keeps the
                // current rows and shows the server message.
                if (data.getCode() == 0 && data.getData() != null) {
                    adapter.setData(data.getData().getList());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onGroupMemberListLoaded(GroupMemberListBean data) {

            }

            @Override
            public void onRemoveMember(ApiResult data) {

            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.please_choose_member));
        // The right button and the llChooseMember area are hidden; on this screen a row tap
        // completes the choice.
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        findViewById(R.id.llChooseMember).setVisibility(View.GONE);
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A request is sent after every change, with no delay between them. Typing "ab"
                // sends "a" and then "ab", and whichever reply arrives last decides what the list
                // shows.
                presenter.loadCurrentMembers(groupId, s.toString().trim());
            }
        });
        TempRefreshRecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MemberBaseBean>(this, R.layout.item_group_member_choose) {
            @Override
            public void convert(CommonViewHolder holder, MemberBaseBean item) {
                // The checkbox in the shared row layout is hidden because only one member is
                // picked.
                holder.setVisible(R.id.cbCheck, false);
                ImageLoader.loadRounded(DensityUtil.dp2px(8), item.getAvatarUrl(), (ImageView) holder.getView(R.id.ivHead));
                // The store is queried each time a row is bound.
                holder.setText(R.id.tvUserNickName, shownName(item));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MemberBaseBean item, int position) {
                Intent intent = new Intent();
                // The result carries "id" (the member's user id), "nickName" (the server nickname)
                // and "friendRemark" (the name actually shown, so it falls back to the nickname
                // when there is no remark).
                intent.putExtra("id", item.getUserId());
                intent.putExtra("nickName", item.getNickName());
                intent.putExtra("friendRemark", shownName(item));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean item, int position) {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadCurrentMembers(groupId, "");
    }

    @Override
    protected void onDestroy() {
        // The store is released before the activity is torn down; shownName must not run after
        // this.
        chatDao.destroyUtil();
        super.onDestroy();
    }

    /**
     * Looks up the remark stored under the current user's alias for this member; a null or blank
     * remark falls back to the nickname. For example, remark "boss" with nickname "nick1" gives
     * "boss", and remark "  " gives "nick1".
     */
    private String shownName(MemberBaseBean member) {
        String remark = chatDao.queryMemberRemarkByFriendId(UserSession.getAlias(), member.getUserId());
        return StringUtils.isBlank(remark) ? member.getNickName() : remark;
    }
}
