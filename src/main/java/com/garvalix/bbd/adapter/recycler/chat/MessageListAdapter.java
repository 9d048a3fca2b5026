/*
 * Renders one conversation row per MessageBeanRealm and forwards taps and long presses to a
 * MessageItemListener. convert chooses the avatar, title and preview text according to whether the
 * record has a group id, then shows the unread badge and a background for topped rows. The click
 * callback is installed once in the constructor and reads itemListener at click time, so setting
 * or replacing the listener later takes effect at once.
 */
package com.garvalix.bbd.adapter.recycler.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.listener.MessageItemListener;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;

import java.util.List;

/**
 * 会话列表：点击进入会话，长按删除；红包、转账只显示标签
 */
public class MessageListAdapter extends CommonAdapter<MessageBeanRealm> {

    /**
     * Null until setOnItemListener is called, and clicks before then do nothing.
     */
    private MessageItemListener itemListener;

    public MessageListAdapter(Context context, int layoutId, List<MessageBeanRealm> data) {
        super(context, layoutId, data);
        setOnItemClickListener(new OnItemClickListener<MessageBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MessageBeanRealm item, int position) {
                if (itemListener != null) {
                    itemListener.onMessageClick(item, position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MessageBeanRealm item, int position) {
                if (itemListener != null) {
                    itemListener.onMessageDelete(item, position);
                }
                // Returns true even without a listener, so a long press is always reported as
                // handled.
                return true;
            }
        });
    }

    public void setOnItemListener(MessageItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, MessageBeanRealm item) {
        boolean group = StringUtils.isNotEmpty(item.getGroupId());
        // Group rows prefer groupAvatarUrl and fall back to groupPic when it is empty. One-to-one
        // rows always use avatarUrl.
        String avatar = !group ? item.getAvatarUrl()
                : StringUtils.isEmpty(item.getGroupAvatarUrl()) ? item.getGroupPic() : item.getGroupAvatarUrl();
        ImageLoader.load(avatar, (ImageView) holder.getView(R.id.iv_avatar));
        // Group rows always show groupName. Other rows use the friend remark when it is non-empty
        // and userName otherwise.
        String name = group ? item.getGroupName()
                : StringUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark();
        holder.setText(R.id.tv_name, name);
        int code = item.getCode();
        // Codes 3 and 4 show the red-packet label and codes 6 through 8 the transfer label in
        // place of the raw data. For example, code 7 shows the transfer label while code 5 shows
        // getData().
        String last = code == 3 || code == 4 ? holder.itemView.getContext().getString(R.string.preview_red_packet)
                : code >= 6 && code <= 8 ? holder.itemView.getContext().getString(R.string.preview_transfer) : item.getData();
        // A non-empty draft replaces any preview, shown after the draft marker.
        holder.setText(R.id.tv_content, StringUtils.isNotEmpty(item.getDraftContent())
                ? "[草稿]" + item.getDraftContent() : last);
        holder.setText(R.id.tv_time, item.getCreateTime());
        // The count is set even when it is zero and then hidden, so a reused row never keeps an
        // older count on screen.
        holder.setText(R.id.tv_unread, String.valueOf(item.getUnreadCount()));
        holder.setVisible(R.id.tv_unread, item.getUnreadCount() > 0);
        // Both branches set an explicit opaque color, light gray when isTopping is 1 and white
        // otherwise. A reused row therefore never keeps the previous item's background.
        holder.itemView.setBackgroundColor(item.getIsTopping() == 1 ? 0xFFF2F2F2 : 0xFFFFFFFF);
    }
}
