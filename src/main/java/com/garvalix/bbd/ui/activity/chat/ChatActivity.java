/*
 * Keeps the visible conversation in a CommonAdapter. The adapter is loaded once from ChatDaoUtil
 * and then grows through addMessage, fed by the ChatPresenter send callback and by the local
 * broadcast receiver. Red packet and transfer taps go through RedPacketPresenter2, whose callbacks
 * this activity implements. tapped and tappedPosition carry the tapped bubble across those
 * asynchronous calls, so updateState can write the new status to the list and the store. Sending a
 * group red packet chains three steps: a member load, then the packet switch request, then the
 * send screen.
 */
package com.garvalix.bbd.ui.activity.chat;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvalix.bbd.model.chat.GrabRedPacketBean;
import com.garvalix.bbd.model.chat.RedPacketSwitchBean;
import com.garvalix.bbd.model.chat.TransferQueryBean;
import com.garvalix.bbd.model.group.GroupMemberListBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.model.wallet.RechargeBean;
import com.garvalix.bbd.model.wallet.RedPacketIsOverBean;
import com.garvalix.bbd.presenter.ChatPresenter;
import com.garvalix.bbd.presenter.GroupMemberPresenter;
import com.garvalix.bbd.presenter.RedPacketPresenter2;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.DensityUtil;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.ChatView;
import com.garvalix.bbd.view.GroupMemberCallback;
import com.garvalix.bbd.view.RedPacketView;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.garvalix.bbd.views.SizedDialog;
import com.garvalix.bbd.views.TempMainActivity;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.CommonViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;
import java.util.UUID;

/**
 * One conversation: extras "friendId" (the chat partner: friend id, or the group id), "group_id"
 * (empty for a 1:1 chat), "nickName" (title), "avatarUrl", "content" (draft). Shows the stored
 * messages, marks them read, shows new ones as they arrive and sends typed text. Red packets
 * (codes 3, 4) and transfers (codes 6, 7, 8) show as bubbles that open them; the more panel sends a
 * red packet. A notice (a packet grabbed, a transfer taken or sent back) is no bubble: it gives the
 * bubble of its packet or transfer (same serial number) the new state.
 */
public class ChatActivity extends TempMainActivity implements RedPacketView {

    /**
     * Labels are indexed by state(status): 0 open, 1 taken, 2 finished or sent back.
     */
    private static final String[] PACKET_STATES = {"领取红包", "已领取", "已领完"};
    private static final String[] TRANSFER_STATES = {"待收款", "已收款", "已退还"};

    /**
     * partnerId is the key for the store query, for filtering incoming broadcasts and for finding
     * the conversation row. groupId only chooses between group and 1:1 behavior.
     */
    private String partnerId, groupId, nickName, avatarUrl, draft;
    private EditText etMessage;
    /** The text of the message being sent, put back in the box when sending fails. */
    private String unsent;
    private LinearLayoutManager layoutManager;
    private CommonAdapter<ChatBeanRealm> adapter;
    private ChatPresenter presenter;
    private ChatDaoUtil chatDao;
    private ChatBroadcastReceiver receiver;
    private RedPacketPresenter2 redPacketPresenter;
    private GroupMemberPresenter memberPresenter;
    /**
     * Size of the member list from the last group member load, passed on as the "content" extra
     * once the packet switch answers.
     */
    private int memberCount;
    /** The packet or transfer last tapped, and its list position. */
    private ChatBeanRealm tapped;
    private int tappedPosition;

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
                // On a send success the message is flagged as sent, its id is added to the
                // application's pending list, and it is stored and then shown.
                data.setIsSending(false);
                data.setIsSendSuccess(true);
                ShuApplication.getInstance().getPendingList().add(data.getMessageId());
                chatDao.insertOrUpdateChat(data);
                addMessage(data);
            }

            @Override
            public void onChatSendError(ApiResult result, ChatBeanRealm data) {
                showToast(result.getMsg());
                restoreUnsent();
            }

            @Override
            public void onChatInitError(ApiResult result) {

            }

            @Override
            public void onChatFriend(FriendInfoBean data) {

            }

            @Override
            public void onChatMessageUpdated(ChatBeanRealm data) {

            }

            @Override
            public void onChatResendError(ApiResult result, ChatBeanRealm data) {

            }

            @Override
            public void onChatReceiveError(ApiResult result, ChatBeanRealm data) {

            }

            @Override
            public void onError(ApiError error, String msg) {
                showToast(msg);
                restoreUnsent();
            }

            @Override
            public void onRequestError() {
                restoreUnsent();
            }
        });
        redPacketPresenter = new RedPacketPresenter2(this);
        memberPresenter = new GroupMemberPresenter(new GroupMemberCallback() {
            @Override
            public void onGroupMemberLoaded(GroupMemberListBean data) {
                // Only the list size is used. It is set before the switch request, so
                // onRedPacketSwitch passes the current count.
                if (data.getCode() == 0 && data.getData() != null) {
                    memberCount = data.getData().getList().size();
                    redPacketPresenter.getRedPacketSwitch(UserSession.getToken());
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
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        etMessage = findViewById(R.id.et_message);
        etMessage.setText(draft);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendText());
        View more = findViewById(R.id.ll_more);
        findViewById(R.id.iv_more).setOnClickListener(v -> more.setVisibility(more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.ll_red_packet).setOnClickListener(v -> sendRedPacket());
        TempRefreshRecyclerView rvChat = findViewById(R.id.rv_chat);
        layoutManager = new LinearLayoutManager(this);
        // setStackFromEnd lays the list out from the bottom, so a short conversation sits next to
        // the input.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);
        List<ChatBeanRealm> chats = chatDao.queryChatByAliasAndFriendId(UserSession.getAlias(), partnerId);
        // Notices are dropped before the adapter sees the list, so adapter positions count only
        // bubbles and text rows.
        chats.removeIf(ChatActivity::isNotice);
        adapter = new CommonAdapter<ChatBeanRealm>(this, R.layout.item_chat_message, chats) {
            @Override
            protected int getDataViewType(int position) {
                ChatBeanRealm item = getItem(position);
                return !isPacket(item) && !isTransfer(item) ? 0 : StringUtils.isEqual(UserSession.getAlias(), item.getFrom()) ? 1 : 2;
            }

            @Override
            protected int getLayoutId(int viewType) {
                return viewType == 0 ? R.layout.item_chat_message : viewType == 1 ? R.layout.item_send_red_packet : R.layout.item_receive_red_packet;
            }

            @Override
            public void convert(CommonViewHolder holder, ChatBeanRealm item) {
                // mine compares the sender with the logged-in alias. It picks the side for text
                // rows and decides which avatar view is filled.
                boolean mine = StringUtils.isEqual(UserSession.getAlias(), item.getFrom());
                holder.setText(R.id.tv_time, item.getCreateTime());
                if (isPacket(item)) {
                    holder.setText(R.id.tv_packet_content, StringUtils.isEmpty(item.getRemark()) ? getString(R.string.packet_default_wish) : item.getRemark());
                    // Any status other than "1" or "2", null included, shows the open label.
                    holder.setText(R.id.tv_packet_state, PACKET_STATES[state(item.getStatus())]);
                    holder.setText(R.id.tv_packet_type, "红包");
                } else if (isTransfer(item)) {
                    holder.setText(R.id.tv_packet_content, "¥" + item.getAmount());
                    holder.setText(R.id.tv_packet_state, TRANSFER_STATES[state(item.getStatus())]);
                    holder.setText(R.id.tv_packet_type, "转账");
                } else {
                    holder.setVisible(R.id.ll_send, mine);
                    holder.setVisible(R.id.ll_receive, !mine);
                    // Text rows use one layout that holds both sides. Each bind sets both
                    // visibilities because recycled holders may carry the other side.
                    holder.setText(mine ? R.id.tv_send_content : R.id.tv_receive_content, item.getData());
                }
                if (mine) {
                    ImageLoader.loadRounded(DensityUtil.dp2px(4), UserSession.getAvatar(), (ImageView) holder.getView(R.id.iv_send_avatar));
                } else {
                    holder.setText(R.id.tv_receive_name, StringUtils.isBlank(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark());
                    // A row without its own avatar falls back to the avatarUrl extra.
                    ImageLoader.loadRounded(DensityUtil.dp2px(4), StringUtils.isEmpty(item.getAvatarUrl()) ? avatarUrl : item.getAvatarUrl(),
                            (ImageView) holder.getView(R.id.iv_receive_avatar));
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<ChatBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChatBeanRealm item, int position) {
                // My own packet in a 1:1 chat goes straight to the details. Any other packet first
                // asks whether it is over, and that answer reaches onRedPacketOver together with
                // the item and position.
                if (isPacket(item) && StringUtils.isEmpty(groupId) && StringUtils.isEqual(UserSession.getAlias(), item.getFrom())) {
                    redPacketPresenter.queryGrabDetail(UserSession.getAlias(), UserSession.getToken(), item.getSerialNumber());
                } else if (isPacket(item)) {
                    redPacketPresenter.checkRedPacketOver(UserSession.getAlias(), UserSession.getToken(), groupId, item.getSerialNumber(), 0, 0, item, position);
                } else if (isTransfer(item)) {
                    // Transfers set tapped here, before the query, because onTransferQuery
                    // receives only the bean. Packets set it later, in onRedPacketOver.
                    tapped = item;
                    tappedPosition = position;
                    redPacketPresenter.queryTransfer(UserSession.getAlias(), UserSession.getToken(), item.getSerialNumber());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChatBeanRealm item, int position) {
                return false;
            }
        });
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
                List<ChatBeanRealm> chats = adapter.getData();
                for (int i = 0; i < chats.size(); i++) {
                    if (StringUtils.isEqual(chatBeanRealm.getSerialNumber(), chats.get(i).getSerialNumber())) {
                        chats.get(i).setStatus(chatBeanRealm.getStatus());
                        adapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onSpecialMessage(ChatBeanRealm chatBeanRealm) {

            }

            @Override
            public void onClearAll() {

            }
        });
        // The receiver hears only broadcasts with this action and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.garvalix.bbd"));
    }

    @Override
    protected void initData() {
        // Marks the stored messages and the conversation row read once at start. Later arrivals
        // are marked by the receiver listener.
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
        // Cleared on pause, so a chat in the background no longer counts as open.
        UserSession.setIsChating(false);
        UserSession.setChatPartnerId("");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        // The store helper is released here; chatDao must not be used after this.
        chatDao.destroyUtil();
        super.onDestroy();
    }

    /**
     * Builds a code 1 text message. A 1:1 chat sets the receiver and a group chat sets the group
     * id. Both set partnerId, so the message is found by this screen's store query and broadcast
     * filter. messageId is a random UUID with the dashes removed. The box is cleared at once, and
     * unsent keeps the text for restoreUnsent.
     */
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
        // The window id comes from the conversation row if there is one, else from the last shown
        // message. It is null for a first message with no row.
        chat.setWindowId(windowId());
        chat.setData(text);
        chat.setMessageId(UUID.randomUUID().toString().replace("-", ""));
        chat.setCreateTime(DateUtils.getCurrentTime());
        chat.setCreateTimeMillis(DateUtils.toMillis(chat.getCreateTime()));
        // My own message counts as read from the start and stays flagged as sending until
        // onChatMessage clears the flag.
        chat.setIsRead(true);
        chat.setIsSending(true);
        unsent = text;
        etMessage.setText("");
        presenter.sendMessage(chat);
    }

    private void restoreUnsent() {
        // The text is put back only if the box is still empty, so anything typed since the send is
        // not overwritten.
        if (etMessage.getText().toString().trim().isEmpty()) {
            etMessage.setText(unsent);
            etMessage.setSelection(etMessage.getText().length());
        }
    }

    /** A group asks for the packet switch (and member count) first; a friend goes straight to the send screen. */
    private void sendRedPacket() {
        if (StringUtils.isEmpty(groupId)) {
            startActivity(new Intent(this, SendRedPacketToFriendActivity.class).putExtra("friendId", partnerId));
        } else {
            memberPresenter.loadCurrentMembers(groupId, "");
        }
    }

    @Override
    public void onRedPacketSwitch(RedPacketSwitchBean data) {
        // In this screen the switch is requested only after a group member load. The switch bean
        // goes along as "chat_bean" and the member count as "content".
        Intent intent = new Intent(this, SendRedPacketActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("content", memberCount);
        intent.putExtra("chat_bean", data);
        startActivity(intent);
    }

    /** Not over and not taken: the open dialog; else the details. */
    @Override
    public void onRedPacketOver(RedPacketIsOverBean data, ChatBeanRealm chatBeanRealm, int position) {
        // On failure nothing changes, and tapped keeps pointing at the earlier bubble.
        if (data.getCode() != 0) {
            showToast(data.getMsg());
            return;
        }
        tapped = chatBeanRealm;
        tappedPosition = position;
        // Grabbed writes "1" and over alone writes "2"; when both hold, grabbed wins. Either way
        // the details are fetched instead of opening the dialog.
        if (data.getData().isGrabbed() || data.getData().isOver()) {
            updateState(data.getData().isGrabbed() ? "1" : "2");
            redPacketPresenter.queryGrabDetail(UserSession.getAlias(), UserSession.getToken(), chatBeanRealm.getSerialNumber());
            return;
        }
        SizedDialog dialog = new SizedDialog(this, R.layout.dialog_red_packet, new int[]{R.id.iv_grab_packet}, 268.0F, 480.0F);
        // The grab button sends the bubble's messageId and serial number, and the answer goes to
        // onGrabResult.
        dialog.setListener((d, view) -> redPacketPresenter.grabRedPacket(UserSession.getAlias(), UserSession.getToken(),
                chatBeanRealm.getMessageId(), chatBeanRealm.getSerialNumber(), 1, 0, 0, groupId));
        dialog.show();
        ImageLoader.loadRounded(DensityUtil.dp2px(8.0F), chatBeanRealm.getAvatarUrl(), (ImageView) dialog.findViewById(R.id.iv_head));
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(getString(R.string.s_de_hongbao, chatBeanRealm.getUserName()));
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(StringUtils.isEmpty(chatBeanRealm.getRemark()) ? getString(R.string.packet_default_wish) : chatBeanRealm.getRemark());
    }

    /** Taken now (0) or before (400): the details. */
    @Override
    public void onGrabResult(GrabRedPacketBean data) {
        if (data.getCode() == 0 || data.getCode() == 400) {
            updateState("1");
            // The serial number comes from tapped, which onRedPacketOver set before the dialog
            // opened.
            redPacketPresenter.queryGrabDetail(UserSession.getAlias(), UserSession.getToken(), tapped.getSerialNumber());
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    public void onGrabRedPacket(GrabRedPacketBean records) {
        // A good response opens the detail screen with the whole bean. My own 1:1 packets tapped
        // in the list also end up here.
        if (records.getCode() == 0) {
            Intent intent = new Intent(this, GrabRedPacketActivity.class);
            intent.putExtra("content", records);
            intent.putExtra("friendId", UserSession.getAlias());
            startActivity(intent);
        } else {
            showToast(records.getMsg());
        }
    }

    /** A transfer to me still waiting: take it or send it back. */
    @Override
    public void onTransferQuery(TransferQueryBean data) {
        if (data.getCode() != 0) {
            showToast(data.getMsg());
            return;
        }
        // The server status is written to the bubble first, so a transfer already taken or sent
        // back shows that state even when no dialog follows.
        updateState(data.getData().getStatus());
        if (state(data.getData().getStatus()) != 0 || !StringUtils.isEqual(UserSession.getAlias(), data.getData().getTo())) {
            return;
        }
        ScreenWidthDialog dialog = new ScreenWidthDialog(this, R.layout.dialog_confirm, new int[]{R.id.btn_cancel, R.id.btn_next});
        dialog.setListener((d, view) -> {
            if (view.getId() == R.id.btn_next) {
                // The confirm button takes the money and the other button sends it back. Both read
                // tapped when pressed, not when the dialog opened.
                redPacketPresenter.acceptTransfer(UserSession.getAlias(), UserSession.getToken(), tapped.getSerialNumber(), tapped.getMessageId());
            } else {
                redPacketPresenter.refuseTransfer(UserSession.getAlias(), UserSession.getToken(), tapped.getSerialNumber(), tapped.getMessageId());
            }
        });
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_caption)).setText("收到转账 ¥" + tapped.getAmount());
        ((TextView) dialog.findViewById(R.id.btn_cancel)).setText("退还");
        ((TextView) dialog.findViewById(R.id.btn_next)).setText("收款");
    }

    /** The transfer was taken. */
    @Override
    public void onTransferAccepted(RechargeBean data) {
        if (data.getCode() == 0) {
            updateState("1");
        } else {
            showToast(data.getMsg());
        }
    }

    /** The transfer went back. */
    @Override
    public void onTransferRefused(RechargeBean data) {
        if (data.getCode() == 0) {
            updateState("2");
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    public void onError(ApiError error, String msg) {
        showToast(msg);
    }

    /** The tapped bubble shows this status ("0" open, "1" taken, "2" finished or sent back), and keeps it. */
    private void updateState(String status) {
        // Writes the status to the row object, to the store by messageId, and to the list at
        // tappedPosition. tapped must be set first, and tappedPosition must still point at that
        // bubble.
        tapped.setStatus(status);
        chatDao.updateChatStatusByMessageId(UserSession.getAlias(), tapped.getMessageId(), status, "2");
        adapter.notifyItemChanged(tappedPosition);
    }

    private static int state(String status) {
        // For example, "2" gives 2 and "1" gives 1, while "0", null or any other string gives 0.
        return "1".equals(status) ? 1 : "2".equals(status) ? 2 : 0;
    }

    private static boolean isPacket(ChatBeanRealm chat) {
        return chat.getCode() == 3 || chat.getCode() == 4;
    }

    private static boolean isTransfer(ChatBeanRealm chat) {
        return chat.getCode() == 6 || chat.getCode() == 7 || chat.getCode() == 8;
    }

    /** The receiver's test: the listener hears of these by onNotifyMessage only. */
    private static boolean isNotice(ChatBeanRealm chat) {
        // Codes 7 and 8 are always notices. Code 4 is a notice only with receive ids or a
        // non-blank group id, so a code 4 with neither stays a packet bubble.
        return chat.getCode() == 7 || chat.getCode() == 8
                || chat.getCode() == 4 && (StringUtils.isNotEmpty(chat.getReceiveIds()) || StringUtils.isNotBlank(chat.getGroupId()));
    }

    private void addMessage(ChatBeanRealm chat) {
        // A linear scan by messageId, so a message reaching this method from both the send
        // callback and the receiver shows only once.
        for (ChatBeanRealm shown : adapter.getData()) {
            if (StringUtils.isEqual(shown.getMessageId(), chat.getMessageId())) {
                return;
            }
        }
        adapter.addData(chat);
        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The conversation row of this partner, if there is one. */
    private MessageBeanRealm conversation() {
        // Linear search of the application's message map. The first row with a matching partnerId
        // wins, and null values are skipped.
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
        // Marks this partner's stored chats read first. Then the conversation row is updated both
        // in memory and in the store, with its unread count set to 0.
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
