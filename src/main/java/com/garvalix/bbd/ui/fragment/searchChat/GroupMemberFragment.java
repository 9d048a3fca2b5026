/*
 * Lets the user browse a group's locally stored chat history by sender. initView scans every
 * stored message of the group and keeps one row per sender. It then lists those senders with
 * avatar and name. Tapping a sender runs a new query for that sender's messages and replaces the
 * list's adapter with them. groupId is set in initView and reused by showMemberChats, so taps
 * depend on initView having run.
 */
package com.garvalix.bbd.ui.fragment.searchChat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.recycler.chat.SearchChatAdapter;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按成员查找群聊记录：列出本地记录里发过言的成员，点击后列出该成员的消息
 */
public class GroupMemberFragment extends BaseFragment {

    private TempRefreshRecyclerView rvList;

    /**
     * Read from the arguments in initView, and used again by showMemberChats for the per-sender
     * query.
     */
    private String groupId;

    public static GroupMemberFragment newInstance(String groupId) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member, null);
        rvList = view.findViewById(R.id.rv_list);
        return view;
    }

    @Override
    protected void initView() {
        groupId = getArguments().getString("group_id");
        ChatDaoUtil chatDao = new ChatDaoUtil();
        // 每个发送者取其最近一条记录作为成员信息
        Map<String, ChatBeanRealm> members = new LinkedHashMap<>();
        for (ChatBeanRealm chat : chatDao.queryChatByAliasAndGroupId(UserSession.getAlias(), groupId)) {
            // Messages with a null or empty sender are skipped, so they never form a member row.
            if (StringUtils.isNotEmpty(chat.getFrom())) {
                // Removing before putting moves a repeated sender to the end of the insertion
                // order, holding its last row in query order. For example, messages from A, B, A
                // give the order B, A, with A's second message.
                members.remove(chat.getFrom());
                members.put(chat.getFrom(), chat);
            }
        }
        chatDao.destroyUtil();
        // The adapter gets a list copied from the map values, one entry per sender.
        CommonAdapter<ChatBeanRealm> adapter = new CommonAdapter<ChatBeanRealm>(getContext(), R.layout.item_group_member, new ArrayList<>(members.values())) {
            @Override
            public void convert(CommonViewHolder holder, ChatBeanRealm item) {
                ImageLoader.load(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                // When the remark on the stored message is empty, the sender's user name is shown
                // instead.
                holder.setText(R.id.tv_nickname, StringUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<ChatBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ChatBeanRealm member, int position) {
                // The tapped row's sender id selects that sender's messages in this group.
                showMemberChats(member.getFrom());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, ChatBeanRealm member, int position) {
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    private void showMemberChats(String from) {
        ChatDaoUtil chatDao = new ChatDaoUtil();
        // Filters by the signed-in alias, this group and the sender. The DAO is released right
        // after the query.
        List<ChatBeanRealm> chats = chatDao.queryChatByAliasAndGroupIdFriendId(UserSession.getAlias(), groupId, from);
        chatDao.destroyUtil();
        // Swaps the member adapter for the message list on the same RecyclerView. The member
        // adapter is not kept.
        rvList.setAdapter(new SearchChatAdapter(getContext(), chats));
    }
}
