/*
 * Lists the system notices stored locally for one window. In initView it queries the store once,
 * by the current user's alias and the "window_id" extra, closes the store, reverses the result and
 * binds it to a fixed adapter. If there are no notices, the list shows its empty view. Nothing
 * reloads the list while the screen is open.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The system notices stored for the window of extra "window_id", newest first.
 */
public class SystemNoticeActivity extends TempMainActivity {

    private String windowId;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_system_notice);
        windowId = getIntent().getStringExtra("window_id");
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        titleBarConfig.setStatusBarColor(R.color.white);
        titleBarConfig.setStatusBarDarkFont(true);
        titleBarConfig.apply();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ChatDaoUtil chatDao = new ChatDaoUtil();
        // Notices are read from the local store only; no request goes to the server.
        List<ChatBeanRealm> notices = chatDao.queryChatByWindowId(UserSession.getAlias(), windowId);
        // The store is closed as soon as the query returns, before the rows are bound.
        chatDao.destroyUtil();
        // The list is reversed in place, so the rows appear in the opposite of the query's order.
        // This needs a modifiable list; an unmodifiable one would throw here.
        Collections.reverse(notices);
        TempRefreshRecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new CommonAdapter<ChatBeanRealm>(this, R.layout.item_system_notice, notices) {
            @Override
            public void convert(CommonViewHolder holder, ChatBeanRealm item) {
                holder.setText(R.id.tv_time, item.getCreateTime());
                // A notice with an empty user name gets the default system-notice title.
                holder.setText(R.id.tv_notice_title, StringUtils.isEmpty(item.getUserName()) ? "系统通知" : item.getUserName());
                holder.setText(R.id.tv_content, item.getData());
            }
        });
        // This check runs only once, at setup, because the list never changes afterwards.
        if (notices.isEmpty()) {
            rvList.showEmpty();
        }
    }
}
