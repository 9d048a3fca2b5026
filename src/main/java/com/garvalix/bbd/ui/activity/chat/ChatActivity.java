package com.garvalix.bbd.ui.activity.chat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.broadcast.ChatBroadcastReceiver;
import com.garvalix.bbd.broadcast.ChatMessageListener;
import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.presenter.ChatPresenter;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.ChatView;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;
import java.util.UUID;

/**
 * One conversation: extras "friendId" (the chat partner: friend id, or the group id), "group_id"
 * (empty for a 1:1 chat), "nickName" (title), "avatarUrl", "content" (draft). Shows the stored
 * messages, marks them read, shows new ones as they arrive and sends typed text.
 */
public class ChatActivity extends TempMainActivity {

    private String partnerId, groupId, nickName, avatarUrl, draft;
    private EditText etMessage;
    private LinearLayoutManager layoutManager;
    private CommonAdapter<ChatBeanRealm> adapter;
    private ChatPresenter presenter;
    private ChatDaoUtil chatDao;
    private ChatBroadcastReceiver receiver;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_chat);
        partnerId = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("group_id");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        draft = getIntent().getStringExtra("content");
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
        presenter = new ChatPresenter(new ChatView() {
            @Override
            public void onChatMessage(ChatBeanRealm data) {
                data.setIsSending(false);
                data.setIsSendSuccess(true);
                ShuApplication.getInstance().getPendingList().add(data.getMessageId());
                chatDao.insertOrUpdateChat(data);
                addMessage(data);
            }

            @Override
            public void onChatSendError(ApiResult e, ChatBeanRealm data) {
                showToast(e.getMsg());
            }

            @Override
            public void onChatInitError(ApiResult e) {

            }

            @Override
            public void onChatFriend(FriendInfoBean data) {

            }

            @Override
            public void onChatMessageUpdated(ChatBeanRealm data) {

            }

            @Override
            public void onChatResendError(ApiResult e, ChatBeanRealm data) {

            }

            @Override
            public void onChatReceiveError(ApiResult e, ChatBeanRealm data) {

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
        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        etMessage = findViewById(R.id.et_message);
        etMessage.setText(draft);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        TempRefreshRecyclerView rvChat = findViewById(R.id.rv_chat);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<ChatBeanRealm>(this, R.layout.item_chat_message,
                chatDao.queryChatByAliasAndFriendId(UserSession.getAlias(), partnerId)) {
            @Override
            public void convert(CommonViewHolder holder, ChatBeanRealm item) {
                boolean mine = StringUtils.isEqual(UserSession.getAlias(), item.getFrom());
                holder.setText(R.id.tv_time, item.getCreateTime());
                holder.setVisible(R.id.ll_send, mine);
                holder.setVisible(R.id.ll_receive, !mine);
                if (mine) {
                    holder.setText(R.id.tv_send_content, item.getData());
                    ImageLoader.loadRounded(DensityUtil.dp2px(4), UserSession.getAvatar(), (ImageView) holder.getView(R.id.iv_send_avatar));
                } else {
                    holder.setText(R.id.tv_receive_name, StringUtils.isBlank(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
                    holder.setText(R.id.tv_receive_content, item.getData());
                    ImageLoader.loadRounded(DensityUtil.dp2px(4), StringUtils.isEmpty(item.getAvatarUrl()) ? avatarUrl : item.getAvatarUrl(),
                            (ImageView) holder.getView(R.id.iv_receive_avatar));
                }
            }
        };
        rvChat.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        receiver = new ChatBroadcastReceiver();
        receiver.setListener(new ChatMessageListener() {
            @Override
            public void onMessagesReceived(List<ChatBeanRealm> chatBeanList) {
                boolean received = false;
                for (ChatBeanRealm chat : chatBeanList) {
                    if (StringUtils.isEqual(partnerId, chat.getPartnerId())) {
                        addMessage(chat);
                        received = true;
                    }
                }
                if (received) {
                    markRead();
                }
            }

            @Override
            public void onWindowDeleted(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onMessageDeleted(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onMessageRead(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onNotifyMessage(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onSpecialMessage(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onClearAll() {

            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.garvalix.bbd"));
    }

    @Override
    protected void initData() {
        markRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The socket service marks messages of this partner read while the chat is open.
        UserSession.setIsChating(true);
        UserSession.setChatPartnerId(partnerId);
    }

    @Override
    protected void onPause() {
        UserSession.setIsChating(false);
        UserSession.setChatPartnerId("");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        chatDao.destroyUtil();
        super.onDestroy();
    }

    private void sendText() {
        String text = etMessage.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setId(ShuApplication.getInstance().nextChatId());
        chat.setAccountId(UserSession.getAlias());
        chat.setCode(1);
        chat.setFrom(UserSession.getAlias());
        chat.setUserName(UserSession.getNickName());
        chat.setAvatarUrl(UserSession.getAvatar());
        if (StringUtils.isEmpty(groupId)) {
            chat.setTo(partnerId);
        } else {
            chat.setGroupId(groupId);
        }
        chat.setPartnerId(partnerId);
        chat.setWindowId(windowId());
        chat.setData(text);
        chat.setMessageId(UUID.randomUUID().toString().replace("-", ""));
        chat.setCreateTime(DateUtils.getCurrentTime());
        chat.setCreateTimeMillis(DateUtils.toMillis(chat.getCreateTime()));
        chat.setIsRead(true);
        chat.setIsSending(true);
        etMessage.setText("");
        presenter.sendMessage(chat);
    }

    private void addMessage(ChatBeanRealm chat) {
        adapter.addData(chat);
        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The conversation row of this partner, if there is one. */
    private MessageBeanRealm conversation() {
        for (MessageBeanRealm message : ShuApplication.getInstance().getMessageMap().values()) {
            if (message != null && StringUtils.isEqual(partnerId, message.getPartnerId())) {
                return message;
            }
        }
        return null;
    }

    private String windowId() {
        MessageBeanRealm message = conversation();
        if (message != null) {
            return message.getWindowId();
        }
        List<ChatBeanRealm> chats = adapter.getData();
        return chats.isEmpty() ? null : chats.get(chats.size() - 1).getWindowId();
    }

    private void markRead() {
        chatDao.updateChatIsReadByPartnerId(UserSession.getAlias(), partnerId, false, true);
        MessageBeanRealm message = conversation();
        if (message != null) {
            message.setIsRead(true);
            message.setIsSeeAt(true);
            message.setUnreadCount(0);
            chatDao.updateMessageInfo(UserSession.getAlias(), message.getWindowId(), false, true, 0);
        }
    }
}
