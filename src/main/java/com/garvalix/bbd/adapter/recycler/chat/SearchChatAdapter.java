/*
 * Binds chat-search results to the fixed item_search_chat layout, so callers pass no layout id.
 * Each row shows avatar, display name, time and a content line. Both text choices fall back from
 * an optional field to a base field when the optional one is empty.
 */
package com.garvalix.bbd.adapter.recycler.chat;

import android.content.Context;
import android.widget.ImageView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;

import java.util.List;

/**
 * 聊天记录搜索结果（item_search_chat）：红包、名片显示其备注，其余显示消息内容
 */
public class SearchChatAdapter extends CommonAdapter<ChatBeanRealm> {

    public SearchChatAdapter(Context context, List<ChatBeanRealm> data) {
        super(context, R.layout.item_search_chat, data);
    }

    @Override
    public void convert(CommonViewHolder holder, ChatBeanRealm item) {
        ImageLoader.load(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
        // An empty friendRemark falls back to userName.
        holder.setText(R.id.tv_name, StringUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // A non-empty remark replaces the message data entirely.
        holder.setText(R.id.tv_content, StringUtils.isEmpty(item.getRemark()) ? item.getData() : item.getRemark());
    }
}
