/*
 * Searches the stored chat records of one conversation as the user types. The views come from
 * ButterKnife bindings, and the activity is its own TextWatcher. On every text change it opens a
 * ChatDaoUtil, queries the records for the current user's alias, the conversation id and the
 * trimmed text, and replaces the adapter data with the result before closing the util.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvalix.bbd.R;
import com.garvalix.bbd.adapter.recycler.chat.SearchChatAdapter;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 按关键字搜索一个会话（group_id 为会话对象 id）的本地聊天记录
 */
public class SearchAllChatActivity extends TempMainActivity implements TextWatcher {

    /**
     * Left non-private because ButterKnife assigns these fields from outside the class.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private String groupId;
    private SearchChatAdapter adapter;

    /**
     * The back button is the only click handled.
     */
    @OnClick({R.id.btn_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_search_all_group_chat);
        // The conversation id from the "group_id" extra, used as the partner id in every query.
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initView() {
        // The adapter starts with an empty list, so nothing shows until the first edit.
        adapter = new SearchChatAdapter(this, new ArrayList<ChatBeanRealm>());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A fresh util is opened and closed around each single query, so no store handle stays
        // open between keystrokes. Clearing the box still runs a query, with an empty key.
        ChatDaoUtil chatDao = new ChatDaoUtil();
        adapter.setData(chatDao.queryChatDescByPartnerIdAndKey(UserSession.getAlias(), groupId, s.toString().trim()));
        chatDao.destroyUtil();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
