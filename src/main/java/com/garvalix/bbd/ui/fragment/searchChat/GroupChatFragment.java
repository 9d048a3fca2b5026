/*
 * Lists one conversation's locally stored chat messages, filtered by message code. The query runs
 * once, when the view is set up. newInstance stores the type, one or two codes and the
 * conversation id as arguments. initView reads them back and runs a single-code query for type 3,
 * or a two-code query for any other type. It then releases the DAO and hands the rows to
 * SearchChatAdapter. The list is not queried again afterwards.
 */
package com.garvalix.bbd.ui.fragment.searchChat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.recycler.chat.SearchChatAdapter;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;

/**
 * 聊天记录按消息类型查看：type 1 交易（两种 code），type 3 名片（一种 code），新的在前
 */
public class GroupChatFragment extends BaseFragment {

    private TempRefreshRecyclerView rvList;

    /**
     * The two codes are stored under code and code_1, and initView passes both to the two-code
     * query.
     */
    public static GroupChatFragment newInstance(int type, int code1, int code2, String groupId) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("code", code1);
        bundle.putInt("code_1", code2);
        bundle.putString("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The one-code form repeats the code in both slots. For example, newInstance(3, 5, id) stores
     * code=5 and code_1=5.
     */
    public static GroupChatFragment newInstance(int type, int code, String groupId) {
        return newInstance(type, code, code, groupId);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, null);
        rvList = view.findViewById(R.id.rv_list);
        return view;
    }

    @Override
    protected void initView() {
        // getArguments returns null unless the fragment was made through newInstance, and then the
        // next line throws.
        Bundle bundle = getArguments();
        String groupId = bundle.getString("group_id");
        int code = bundle.getInt("code");
        ChatDaoUtil chatDao = new ChatDaoUtil();
        // Only type 3 takes the single-code query. Every other type, not just 1, takes the
        // two-code branch with code_1.
        List<ChatBeanRealm> chats = bundle.getInt("type") == 3
                ? chatDao.queryChatDescByAliasAndPartnerIdCode(UserSession.getAlias(), groupId, code)
                : chatDao.queryChatDescByPartnerIdAndCode(UserSession.getAlias(), groupId, code, bundle.getInt("code_1"));
        // The DAO is released as soon as the query returns, since nothing here queries it again.
        chatDao.destroyUtil();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(new SearchChatAdapter(getContext(), chats));
    }
}
