/*
 * Keeps one WebSocket chat connection open for the logged-in account, turns each incoming JSON
 * array into chat records, stores them and hands them to the UI. onStartCommand builds the client
 * through connect(). The client's onMessage runs on the socket thread and sorts each element by
 * its code. It updates the maps held by ShuApplication, posts SocketEventMessage events that
 * onEvent applies to the database on the main thread, and acknowledges the stored batch to the
 * server. Stored records wait in pendingChats until a repeating CountDownTimer sends them out as a
 * local broadcast every 500 ms. A Handler heartbeat runs every 10 seconds: it sends a code-9 frame
 * while the socket is open, reconnects while it is not, and closes the socket once the login flag
 * is cleared.
 */
package com.garvalix.bbd.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.config.AppConstants;
import com.garvalix.bbd.socket.ChatSocketClient;
import com.garvalix.bbd.utils.DateUtils;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.ChatListBean;
import com.garvalix.bbd.model.GroupNoticeBean;
import com.garvalix.bbd.model.chat.RedPacketReceiveBean;
import com.garvalix.bbd.model.chat.ReplyServerBean;
import com.garvalix.bbd.model.eventBus.SocketEventMessage;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.lf.tempcore.storage.UserSession;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebSocketClientService extends Service {

    /**
     * Null until the first onStartCommand with a non-empty alias. reconnect replaces it with a new
     * client when the alias in its URI no longer matches the session, so callers must read it
     * fresh each time instead of caching it.
     */
    public ChatSocketClient socketClient;
    /**
     * Set in onCreate and returned by getInstance, which lets other code call updateConnection or
     * releaseResources without binding.
     */
    private static WebSocketClientService instance;
    /**
     * The binder has no methods, so binding only ties a client's lifetime to the service; callers
     * reach the service through getInstance.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * Created together with the first connect in onStartCommand. Used by onEvent and destroyed in
     * releaseResources.
     */
    private ChatDaoUtil chatDao;

    /**
     * Holds records that onMessage stored and that the timer has not yet broadcast.
     */
    private List<ChatBeanRealm> pendingChats;
    /**
     * Created once by initTimer. onOpen starts it and onClose cancels it, so queued records are
     * only broadcast while the socket is open.
     */
    private CountDownTimer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG","WebSocketClientService : onCreate");
        instance = this;
        // Filled on the socket's thread and emptied by the timer on the main thread.
        pendingChats = Collections.synchronizedList(new ArrayList<>());
        // Registering here, before any connect, ensures that the events onMessage posts already
        // have this subscriber. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Closes the client, destroys chatDao and stops the heartbeat; without the last step the
        // heartbeat would keep calling reconnect after the service is gone.
        releaseResources();
        super.onDestroy();
        Log.e("TAG","service_onDestroy");
        stopSelf();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs every event on the main thread and turns each event type into one DAO call. onMessage
     * posts types 1, 2, 3, 4, 5 and 7; any other type falls through the switch and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketEventMessage message) {
        //处理EventBus事件
        switch (message.getType()) {
            case 1:
                //插入新增成员
                chatDao.insertOrUpdateMemberAsync(message.getMemberBeanRealm());
                break;
            case 2:
                //删除窗口消息
                chatDao.deleteGroupMessageByAliasAndWindowId(UserSession.getAlias(), message.getWindowId());
                break;
            case 3:
                //更新/插入最新消息
                chatDao.insertOrUpdateMessage(message.getMessageBeanRealm());
                break;
            case 4:
                //修改红包状态
                chatDao.updateChatStatusByMessageId(UserSession.getAlias(), message.getMessageId(), message.getStatus(), "2");
                break;
            case 5:
                //删除聊天记录
                chatDao.deleteChatByMessageId(UserSession.getAlias(), message.getMessageId());
                break;
            case 7:
                chatDao.insertOrUpdateMessageDelete(message.getMessageBeanRealm());
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only a start that finds no client creates chatDao and connects. If connect returned
        // early because the alias was empty, socketClient stays null, so the next start tries
        // again.
        if (socketClient == null) {
            chatDao = new ChatDaoUtil();
            connect();
        }

        // START_STICKY asks the system to recreate the service after it has been killed, which
        // runs onCreate and this method again.
        return START_STICKY;
    }

    /**
     * Shuts down both halves of the raw socket and then closes it, instead of going through the
     * client's close(). Called for a server code 0 and for updateConnection(true).
     */
    private synchronized void disconnect() {
        try {
            if (socketClient != null && socketClient.getSocket() != null) {
                socketClient.getSocket().shutdownInput();
                socketClient.getSocket().shutdownOutput();
                socketClient.getSocket().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            new ChatDaoUtil().destroyUtil();
            // Removing the heartbeat is what keeps the connection down; otherwise heartbeatTask
            // would see a closed socket and call reconnect within 10 seconds.
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Runs on a new thread because connectBlocking waits for the handshake. It does nothing while
     * the login flag is false. It opens an existing client that is not open, or builds one through
     * connect when none exists.
     */
    private void checkConnection() {
        new Thread() {
            @Override
            public void run() {
                try {
                    if(!UserSession.getLoginType()){
                        return;
                    }
                    if (socketClient != null) {
                        if(!socketClient.isOpen()) {
                            socketClient.connectBlocking();
                        }
                    } else {
                        connect();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns without a client when the alias is empty. Otherwise it builds a client that is not
     * yet open and leaves opening it to checkConnection at the end.
     */
    private synchronized void connect() {
        if(StringUtils.isEmpty(UserSession.getAlias())){
            return;
        }
        // initTimer creates the timer only once, so connecting again after an account change
        // reuses the same timer and pendingChats.
        initTimer();
        URI uri;
        // The URI is the "bbd.socket" system property (or its default) followed by alias,
        // "_android", "_" and the push registration ID. For example, alias "u1" and ID "r9" append
        // "u1_android_r9". reconnect later searches this URI for the alias to detect an account
        // change.
        uri = URI.create(StringUtils.concat(System.getProperty("bbd.socket", "ws://203.0.113.10:16088/chat/"), UserSession.getAlias(), "_android", "_", JPushInterface.getRegistrationID(this)));
        Log.i("TAG111111", "getInstance: " + JPushInterface.getRegistrationID(this));
        socketClient = new ChatSocketClient(uri) {
            @Override
            public void onMessage(String message) {

                //这里对获取到的message消息进行处理
                JsonArray array = new JsonParser().parse(message).getAsJsonArray();
                List<ChatBeanRealm> chatBeans = new ArrayList<>();
                Gson gson = new Gson();

                if (array.size() > 1) {
                    Log.i("TAG111111", "onMessage.size() = " + array.size());
                }

                for (int i = 0; i < array.size(); i++) {
                    ChatBeanRealm chatBeanRealm = gson.fromJson(array.get(i), ChatBeanRealm.class);
                    //1.socket心跳检测
                    if (chatBeanRealm.getCode() == 1000) {
                        sendPong();
                        continue;
                    } else if (chatBeanRealm.getCode() == 9) {
                        continue;
                    } else if (chatBeanRealm.getCode() == 0) {
                        //0 断开连接
                        disconnect();
                        ShuApplication.getInstance().syncClient.logout(UserSession.getAlias(), UserSession.getToken(), "");
                        continue;
                    } else {
                        Log.i("TAG111111", "onMessage: " + array.get(i));
                        chatBeanRealm.setId(ShuApplication.getInstance().nextChatId());
                        chatBeanRealm.setAccountId(UserSession.getAlias());
                        if(StringUtils.isEmpty(chatBeanRealm.getAvatarUrl())){
                            chatBeanRealm.setAvatarUrl(AppConstants.defaultHeadUrl);
                        }
                    }
                    //2.红包消息
                    if (chatBeanRealm.getCode() == 6 || chatBeanRealm.getCode() == 3 || chatBeanRealm.getCode() == 4 || chatBeanRealm.getCode() == 8 || chatBeanRealm.getCode() == 7) {
                        RedPacketReceiveBean packetReceiveBean = gson.fromJson(chatBeanRealm.getData(), RedPacketReceiveBean.class);
                        chatBeanRealm.setAmount(packetReceiveBean.getAmount());
                        chatBeanRealm.setSerialNumber(packetReceiveBean.getSerialNumber());
                        chatBeanRealm.setStatus(packetReceiveBean.getStatus());
                        chatBeanRealm.setShowType(packetReceiveBean.getShowType());
                        chatBeanRealm.setToId(packetReceiveBean.getToId());
                        chatBeanRealm.setReceiveIds(packetReceiveBean.getReceiveIds());
                        chatBeanRealm.setOldMessageId(packetReceiveBean.getMessageId());
                        chatBeanRealm.setRemark(packetReceiveBean.getRemark());
                        chatBeanRealm.setNickName(packetReceiveBean.getNickName());

                        // Codes 7 and 8 always, and code 4 when it names receivers or a group,
                        // post a type-4 event so that onEvent rewrites the status of the earlier
                        // message given by the nested messageId. This record is then marked with
                        // showType "2".
                        if(chatBeanRealm.getCode() == 7 ||
                                (chatBeanRealm.getCode() == 4 && (StringUtils.isNotEmpty(chatBeanRealm.getReceiveIds()) ||
                                        StringUtils.isNotEmpty(chatBeanRealm.getGroupId()))) ||
                        chatBeanRealm.getCode() == 8){
                            //通知刷新红包状态
                            SocketEventMessage message1 = new SocketEventMessage();
                            message1.setType(4);
                            message1.setMessageId(packetReceiveBean.getMessageId());
                            message1.setStatus(packetReceiveBean.getStatus());
                            EventBus.getDefault().post(message1);
                            chatBeanRealm.setStatus(packetReceiveBean.getStatus());
                            chatBeanRealm.setShowType("2");
                        }
                    } else if (chatBeanRealm.getCode() == 30) {
                        //群信息并入消息数据
                        Map<String, Object> groupData = new HashMap<>();
                        groupData.put("groupId", chatBeanRealm.getGroupId());
                        groupData.put("groupName", chatBeanRealm.getGroupName());
                        groupData.putAll(gson.fromJson(chatBeanRealm.getData(), Map.class));
                        chatBeanRealm.setData(gson.toJson(groupData));
                        chatBeanRealm.setPartnerId(chatBeanRealm.getFrom());
                        chatBeanRealm.setGroupId("");
                    } else if (chatBeanRealm.getCode() == 33) {
                        // Flags the record when its text contains the localized screenshot_keyword
                        // string resource.
                        chatBeanRealm.setIsScreenNotice(StringUtils.contains(chatBeanRealm.getData(),
                                WebSocketClientService.this.getString(R.string.screenshot_keyword)));
                    } else if (chatBeanRealm.getCode() == 32) {
                        //通知删除聊天记录
                        SocketEventMessage message1 = new SocketEventMessage();
                        message1.setType(5);
                        message1.setMessageId(chatBeanRealm.getMessageId());
                        EventBus.getDefault().post(message1);
                        chatBeanRealm.setCreateTime(DateUtils.getCurrentTime());
                    } else if (chatBeanRealm.getCode() == 19) {
                        //群公告
                        GroupNoticeBean noticeBean = gson.fromJson(chatBeanRealm.getData(), GroupNoticeBean.class);
                        chatBeanRealm.setData(noticeBean.getTip());
                        chatBeanRealm.setNotice(noticeBean.getContent());
                        chatBeanRealm.setIsSeeNotice(false);
                    } else if (chatBeanRealm.getCode() == 101) {
                        // Reuses RedPacketReceiveBean but stores the nickname in remark, the
                        // avatar URL in status and the alias in showType. Code that reads 101
                        // records must read these fields that way.
                        RedPacketReceiveBean packetReceiveBean = gson.fromJson(chatBeanRealm.getData(), RedPacketReceiveBean.class);
                        chatBeanRealm.setRemark(packetReceiveBean.getNickName());
                        chatBeanRealm.setStatus(packetReceiveBean.getAvatarUrl());
                        chatBeanRealm.setShowType(packetReceiveBean.getAlias());
                    } else if (chatBeanRealm.getCode() == 23
                            && ShuApplication.getInstance().getMemberMap().get(chatBeanRealm.getGroupId()) == null) {
                        //新群加入联系人
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserSession.getAlias());
                        memberBeanRealm.setDisturb(false);
                        memberBeanRealm.setCreateTime(chatBeanRealm.getCreateTime());
                        memberBeanRealm.setGroupId(StringUtils.toLong(chatBeanRealm.getGroupId()));
                        memberBeanRealm.setPartnerId(chatBeanRealm.getGroupId());
                        memberBeanRealm.setGroupName(chatBeanRealm.getGroupName());
                        memberBeanRealm.setGroupPic(chatBeanRealm.getGroupAvatarUrl());
                        memberBeanRealm.setStatus(true);
                        ShuApplication.getInstance().getMemberMap().put(chatBeanRealm.getGroupId(), memberBeanRealm);
                        SocketEventMessage message1 = new SocketEventMessage();
                        message1.setType(1);
                        message1.setMemberBeanRealm(memberBeanRealm);
                        EventBus.getDefault().post(message1);
                    }
                    if (StringUtils.isEmpty(chatBeanRealm.getCreateTime())) {
                        chatBeanRealm.setCreateTime(DateUtils.getCurrentTime());
                    }
                    // createTimeMillis is always derived from the text time, after a missing time
                    // has been replaced with the current one.
                    chatBeanRealm.setCreateTimeMillis(DateUtils.toMillis(chatBeanRealm.getCreateTime()));
                    // A group record's partner is its group. Otherwise the partner is the other
                    // party: when the sender is the user, it is 'to' (or toId if 'to' is empty),
                    // and otherwise it is 'from'. For example, alias "a" with from "a", to "" and
                    // toId "b" gives "b"; from "c" gives "c".
                    if (StringUtils.isNotEmpty(chatBeanRealm.getGroupId())) {
                        chatBeanRealm.setPartnerId(chatBeanRealm.getGroupId());
                    } else {
                        chatBeanRealm.setPartnerId(StringUtils.isEqual(UserSession.getAlias(), chatBeanRealm.getFrom()) ? (StringUtils.isEmpty(chatBeanRealm.getTo()) ? chatBeanRealm.getToId() : chatBeanRealm.getTo()) : chatBeanRealm.getFrom());
                    }
                    // A record for the chat the user has open is marked read on arrival, and
                    // isSeeAt is set when its toMembers contains the user's alias.
                    if (UserSession.getIsChating() && StringUtils.isEqual(UserSession.getChatPartnerId(), chatBeanRealm.getPartnerId())) {
                        chatBeanRealm.setIsRead(true);
                        chatBeanRealm.setIsSeeAt(StringUtils.contains(chatBeanRealm.getToMembers(), UserSession.getAlias()));
                    }
                    // Mute and pin flags come from the partner's member entry. They default to
                    // false and 0 when the partner is unknown.
                    boolean disturb = false;
                    int isTopping = 0;
                    if (StringUtils.isNotEmpty(chatBeanRealm.getPartnerId()) && ShuApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()) != null) {
                        disturb = ShuApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()).getDisturb();
                        isTopping = ShuApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()).getIsTopping();
                    }
                    // Code 52 posts a type-2 event to delete the window's stored messages. It
                    // removes the records for the same partner collected earlier in this batch and
                    // broadcasts only itself, at once. It is never added to chatBeans, so it is
                    // neither stored nor acknowledged.
                    if (chatBeanRealm.getCode() == 52) {
                        //1.删除消息
                        SocketEventMessage message1 = new SocketEventMessage();
                        message1.setType(2);
                        message1.setWindowId(chatBeanRealm.getWindowId());
                        EventBus.getDefault().post(message1);
                        //2.在需要更新的Item的集合中移除
                        Iterator<ChatBeanRealm> iterator = chatBeans.iterator();
                        while (iterator.hasNext()) {
                            if (StringUtils.isEqual(chatBeanRealm.getPartnerId(), iterator.next().getPartnerId())) {
                                iterator.remove();
                            }
                        }
                        //3.通知前端更新/刷新item
                        List<ChatBeanRealm> mList1 = new ArrayList<>();
                        ChatListBean listBean1 = new ChatListBean();
                        mList1.add(chatBeanRealm);
                        listBean1.setData(mList1);
                        Intent intent = new Intent();
                        intent.setAction("com.garvalix.bbd");
                        intent.putExtra("chat_bean", listBean1);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ShuApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                    } else if (chatBeanRealm.getCode() == 11) {
                        chatBeanRealm.setIsSendSuccess(true);
                        chatBeanRealm.setIsSending(false);
                        //查询一下是否是有回执
                        ChatDaoUtil util = new ChatDaoUtil();
                        // A code-11 record is stored only when the lookup for an existing code-11
                        // record with this partner comes back empty. Otherwise it is only marked
                        // read and is dropped from the batch.
                        if (StringUtils.isEmpty(util.queryChatByAliasAndPartnerIdCode(UserSession.getAlias(), chatBeanRealm.getPartnerId(), 11))) {
                            chatBeans.add(chatBeanRealm);
                        } else {
                            chatBeanRealm.setIsRead(true);
                        }
                        util.destroyUtil();
                    } else if (chatBeanRealm.getCode() == 501 ||
                            chatBeanRealm.getCode() == 504||
                            chatBeanRealm.getCode() == 39 ||
                            chatBeanRealm.getCode() == 33) {
                        chatBeanRealm.setIsSendSuccess(true);
                        chatBeanRealm.setIsSending(false);
                        chatBeans.add(chatBeanRealm);
                    } else {
                        //3.最后一条消息存入数据库
                        MessageBeanRealm beanRealm = ShuApplication.getInstance().getMessageMap().get(chatBeanRealm.getWindowId());
                        if (beanRealm != null) {
                            beanRealm.setUserName(chatBeanRealm.getUserName());
                            beanRealm.setAvatarUrl(chatBeanRealm.getAvatarUrl());
                            beanRealm.setFriendRemark(chatBeanRealm.getFriendRemark());
                            beanRealm.setCode(chatBeanRealm.getCode());
                            beanRealm.setFrom(chatBeanRealm.getFrom());
                            beanRealm.setData(chatBeanRealm.getData());
                            beanRealm.setCreateTime(chatBeanRealm.getCreateTime());
                            beanRealm.setCreateTimeMillis(DateUtils.toMillis(chatBeanRealm.getCreateTime()));
                            beanRealm.setIsRead(chatBeanRealm.getIsRead());
                            beanRealm.setMessageId(chatBeanRealm.getMessageId());
                            beanRealm.setUnreadCount(chatBeanRealm.getUnreadCount());
                            beanRealm.setNickName(chatBeanRealm.getNickName());
                            beanRealm.setGroupAvatarUrl(chatBeanRealm.getGroupAvatarUrl());
                            beanRealm.setGroupPic(chatBeanRealm.getGroupPic());
                            beanRealm.setGroupName(chatBeanRealm.getGroupName());
                            beanRealm.setGroupId(chatBeanRealm.getGroupId());
                            beanRealm.setRemark(chatBeanRealm.getRemark());

                            beanRealm.setDisturb(disturb);
                            beanRealm.setIsTopping(isTopping);

                            // toMembers is copied only when it names the user's alias or the fixed
                            // token. isSeeAt is then true only when that conversation is the one
                            // currently open.
                            if (StringUtils.isNotEmpty(chatBeanRealm.getToMembers()) && (StringUtils.contains(chatBeanRealm.getToMembers(), UserSession.getAlias()) ||
                                    StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                                beanRealm.setToMembers(chatBeanRealm.getToMembers());
                                beanRealm.setIsSeeAt(StringUtils.isEqual(chatBeanRealm.getPartnerId(), UserSession.getChatPartnerId()));
                            }

                            // Written back under the summary's own windowId, so the map entry
                            // stays the same object that the type-3 event carries.
                            ShuApplication.getInstance().getMessageMap().put(beanRealm.getWindowId(), beanRealm);

                            //更新会话
                            SocketEventMessage message1 = new SocketEventMessage();
                            message1.setType(3);
                            message1.setMessageBeanRealm(beanRealm);
                            EventBus.getDefault().post(message1);
                        } else {
                            //会话存入数据库
                            beanRealm = new MessageBeanRealm();
                            beanRealm.setId(chatBeanRealm.getId());
                            beanRealm.setAccountId(UserSession.getAlias());
                            beanRealm.setAccountAvatar(UserSession.getAvatar());
                            beanRealm.setAccountName(UserSession.getNickName());
                            beanRealm.setPartnerId(chatBeanRealm.getPartnerId());
                            beanRealm.setCode(chatBeanRealm.getCode());
                            beanRealm.setFrom(chatBeanRealm.getFrom());
                            beanRealm.setUserName(chatBeanRealm.getUserName());
                            beanRealm.setAvatarUrl(chatBeanRealm.getAvatarUrl());
                            beanRealm.setFriendRemark(chatBeanRealm.getFriendRemark());
                            beanRealm.setData(chatBeanRealm.getData());
                            beanRealm.setCreateTime(chatBeanRealm.getCreateTime());
                            beanRealm.setCreateTimeMillis(DateUtils.toMillis(chatBeanRealm.getCreateTime()));
                            beanRealm.setWindowId(chatBeanRealm.getWindowId());
                            beanRealm.setIsRead(chatBeanRealm.getIsRead());
                            beanRealm.setMessageId(chatBeanRealm.getMessageId());
                            beanRealm.setUnreadCount(chatBeanRealm.getUnreadCount());
                            beanRealm.setNickName(chatBeanRealm.getNickName());
                            beanRealm.setGroupAvatarUrl(chatBeanRealm.getGroupAvatarUrl());
                            beanRealm.setGroupPic(chatBeanRealm.getGroupPic());
                            beanRealm.setGroupName(chatBeanRealm.getGroupName());
                            beanRealm.setGroupId(chatBeanRealm.getGroupId());
                            beanRealm.setRemark(chatBeanRealm.getRemark());

                            beanRealm.setDisturb(disturb);
                            beanRealm.setIsTopping(isTopping);
                            if (StringUtils.isNotEmpty(chatBeanRealm.getToMembers()) && (StringUtils.contains(chatBeanRealm.getToMembers(), UserSession.getAlias()) ||
                                    StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                                beanRealm.setToMembers(chatBeanRealm.getToMembers());
                                beanRealm.setIsSeeAt(StringUtils.isEqual(chatBeanRealm.getPartnerId(), UserSession.getChatPartnerId()));
                            }
                            ShuApplication.getInstance().getMessageMap().put(beanRealm.getWindowId(), beanRealm);
                            // Counted only when a summary is created, so repeated messages in a
                            // pinned conversation add to the pinned total only once.
                            if (isTopping == 1) {
                                ShuApplication.getInstance().setTopMessageCount(ShuApplication.getInstance().getTopMessageCount() + 1);
                            }
                            //通知新增会话
                            SocketEventMessage message1 = new SocketEventMessage();
                            message1.setType(7);
                            message1.setMessageBeanRealm(beanRealm);
                            EventBus.getDefault().post(message1);
                        }
                        chatBeanRealm.setIsSendSuccess(true);
                        chatBeanRealm.setIsSending(false);
                        chatBeans.add(chatBeanRealm);
                    }
                    // For codes 1, 2, 3, 6, 100 and 101, a messageId already in the application's
                    // pending list drops the record from the batch, so a resent message is stored
                    // and acknowledged only once. New ids are remembered. onOpen schedules
                    // scheduleListReset 120 s after connecting.
                    if (chatBeanRealm.getCode() == 1 || chatBeanRealm.getCode() == 2 || chatBeanRealm.getCode() == 3 ||
                            chatBeanRealm.getCode() == 6 || chatBeanRealm.getCode() == 100 || chatBeanRealm.getCode() == 101) {
                        //按消息id去重
                        if (ShuApplication.getInstance().getPendingList().contains(chatBeanRealm.getMessageId())) {
                            chatBeans.remove(chatBeanRealm);
                        } else {
                            ShuApplication.getInstance().getPendingList().add(chatBeanRealm.getMessageId());
                        }
                    }
                    // Sound is considered only for arrays of at most 5 elements, so larger
                    // catch-up batches stay silent. It also needs a record not sent by the user, a
                    // code other than 52, 33 or 39, and a chat that is not open. A group code-1
                    // mention of the user or the token plays sound whatever the mute flag says.
                    // Code 30 and unread records go through playSoundIfNeeded.
                    if (array.size() <= 5 && !StringUtils.isEqual(UserSession.getAlias(), chatBeanRealm.getFrom()) && chatBeanRealm.getCode() != 52 && chatBeanRealm.getCode() != 33 && chatBeanRealm.getCode() != 39 && !StringUtils.isEqual(StringUtils.isEmpty(chatBeanRealm.getGroupId()) ? chatBeanRealm.getFrom() : chatBeanRealm.getGroupId(), UserSession.getChatPartnerId())) {
                        if (chatBeanRealm.getCode() == 30) {
                            playSoundIfNeeded(chatBeanRealm.getPartnerId());
                        } else if (StringUtils.isNotEmpty(chatBeanRealm.getGroupId()) && chatBeanRealm.getCode() == 1 && (StringUtils.contains(chatBeanRealm.getToMembers(), UserSession.getAlias()) || StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                            playNotificationSound();
                        } else if (!chatBeanRealm.getIsRead()) {
                            playSoundIfNeeded(chatBeanRealm.getPartnerId());
                        }
                    }
                }

                //存入socket数据
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                if (chatBeans.size() > 1) {
                    Log.i("TAG111111", "chatBeans.size() = " + chatBeans.size());
                }
                // The whole batch is stored in one call. Only when it succeeds does each record
                // get a 1001 read receipt, and the last one also gets a 1002 reply with its
                // messageId. Three stored records give three 1001 frames and then one 1002
                // carrying the third messageId.
                if (chatDaoUtil.insertOrUpdateChatSocket(chatBeans)) {
                    for (int i = 0; i < chatBeans.size(); i++) {
                        //发送已读回执
                        sendReadReceipt(UserSession.getAlias(), chatBeans.get(i).getMessageId());
                        //返回接收成功
                        if (i == chatBeans.size() - 1) {
                            ReplyServerBean replyServerBean = new ReplyServerBean();
                            replyServerBean.setCode(1002);
                            replyServerBean.setFrom(UserSession.getAlias());
                            replyServerBean.setMessageId(chatBeans.get(i).getMessageId());//发送最后一条
                            socketClient.send(gson.toJson(replyServerBean));
                        }
                    }
                }
                // The batch is queued for the timer whether or not the store call succeeded.
                // Records removed from chatBeans above are not queued.
                pendingChats.addAll(chatBeans);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.i("TAG111", "onOpen");
                // Removing before posting keeps a single heartbeat chain, even when the open
                // follows a reconnect that already scheduled one.
                handler.removeCallbacks(heartbeatTask);
                handler.postDelayed(heartbeatTask, 10 * 1000);
                if (timer != null) {
                    timer.start();
                }
                // Runs on every open, before the 120 s list reset is scheduled, which happens only
                // when both alias and token are present.
                ShuApplication.getInstance().loadMaxChatId();
                if (StringUtils.isNotEmpty(UserSession.getAlias()) && StringUtils.isNotEmpty(UserSession.getToken())) {
                    ShuApplication.getInstance().scheduleListReset(120* 1000);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // Stops the application's worker thread and cancels the drain timer. The heartbeat
                // keeps running and reopens the socket on its next beat unless the user has logged
                // out.
                ShuApplication.getInstance().stopSingleThread();
                if (timer != null) {
                    timer.cancel();
                }
                Log.i("TAG1111", "Socket : onClose, code = " + code + ", remote = " + remote + (socketClient == null ? ", client == null" : ", client != null"));
            }

            @Override
            public void onError(Exception ex) {
                // Only logs. Recovery is left to the heartbeat's reconnect.
                super.onError(ex);
                Log.i("TAG1111", "Socket : onError: " + ex.getMessage());
            }
        };
        // Opening happens on a background thread, so connect returns before the handshake
        // completes.
        checkConnection();
    }

    /**
     * Null until the service's onCreate has run.
     */
    public static WebSocketClientService getInstance() {
        return instance;
    }

    /**
     * Creates a MediaPlayer for each notification, using the application's sound resource, and
     * releases it when playback completes.
     */
    private void playNotificationSound() {
        // 发出提示音
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), ShuApplication.getInstance().getSoundId());
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.release();
        });
        mediaPlayer.start();
    }

    /**
     * Only a client in the CLOSED or CLOSING state is touched; a connecting or open client is left
     * as it is. If the URI still contains the session alias, the same client reconnects. Otherwise
     * it is discarded and connect builds one for the new alias. A missing client is also built by
     * connect. The heartbeat is then rescheduled 10 s ahead.
     */
    private synchronized void reconnect() {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (socketClient != null) {
                        if (socketClient.getReadyState() == ReadyState.CLOSED || socketClient.getReadyState() == ReadyState.CLOSING) {
                            if (StringUtils.contains(socketClient.getURI().toString(), UserSession.getAlias())) {
                                socketClient.reconnectBlocking();
                            } else {
                                socketClient = null;
                                connect();
                            }
                            Log.e("TAG11111", "重连成功");
                        }
                    } else {
                        connect();
                    }
                    handler.removeCallbacks(heartbeatTask);
                    handler.postDelayed(heartbeatTask, 10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Answers the server's code-1000 frame with a code-1000 frame from the alias, and only while
     * the login flag is set.
     */
    private void sendPong() {
        ReplyServerBean replyServerBean = new ReplyServerBean();
        replyServerBean.setCode(1000);
        replyServerBean.setFrom(UserSession.getAlias());
        Gson gson = new Gson();
        String message = gson.toJson(replyServerBean);
        if(UserSession.getLoginType()){
            socketClient.send(message);
        }
    }

    /**
     * A 50 s countdown that ticks every 500 ms. onFinish starts it again, so it keeps ticking
     * until onClose cancels it.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new CountDownTimer(50 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the tick when nothing is queued, so no empty broadcast is sent.
                    if (StringUtils.isEmpty(pendingChats)) {
                        return;
                    }
                    // Broadcasts a snapshot of the queue, because onMessage may add to the list
                    // during the tick.
                    List<ChatBeanRealm> chatBeans = new ArrayList<>(pendingChats);
                    ChatListBean listBean1 = new ChatListBean();
                    listBean1.setData(chatBeans);
                    Intent intent = new Intent();
                    intent.setAction("com.garvalix.bbd");
                    intent.putExtra("chat_bean", listBean1);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ShuApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                    // Only what was sent goes; a batch added meanwhile waits for the next tick.
                    pendingChats.removeAll(chatBeans);
                }

                @Override
                public void onFinish() {
                    timer.start();
                }
            };
        }
    }

    /**
     * true drops the connection through disconnect, which also stops the heartbeat. false starts a
     * reconnect on a background thread.
     */
    public void updateConnection(boolean connection) {
        if (connection) {
            disconnect();
        } else {
            reconnect();
        }
    }

    // 已读
    private void sendReadReceipt(String accountId, String messageId) {
        // Code 1001 with the account and the messageId. onMessage sends one for each stored
        // record.
        ReplyServerBean replyServerBean = new ReplyServerBean();
        replyServerBean.setCode(1001);
        replyServerBean.setFrom(accountId);
        replyServerBean.setMessageId(messageId);
        socketClient.send(new Gson().toJson(replyServerBean));
    }

    @SuppressLint("WakelockTimeout")
    private void playSoundIfNeeded(String partnerId) {
        boolean disturb = false;
        if (ShuApplication.getInstance().getMemberMap().get(partnerId) != null) {
            disturb = ShuApplication.getInstance().getMemberMap().get(partnerId).getDisturb();
        }
        if (ShuApplication.getInstance().privacyLoaded) {
            if (UserSession.getMessageNotice() && !disturb) {
                playNotificationSound();
            }
        } else {
            if (ShuApplication.getInstance().syncClient.querySoundEnabled(UserSession.getAlias(), UserSession.getToken()) && !disturb)
                playNotificationSound();
        }
    }

    /**
     * Closes the client through its own close(), destroys chatDao if it was created and stops the
     * heartbeat. The finally block runs these even if close throws.
     */
    public void releaseResources() {
        try {
            if (socketClient != null) {
                socketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (chatDao != null) {
                chatDao.destroyUtil();
            }
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Created while the service is constructed on the main thread, so the heartbeat runs on the
     * main looper.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself first, so the beat repeats every 10 s. When the login flag is cleared, the
     * repost is removed and an open socket is closed, which ends the chain until reconnect
     * restarts it. While logged in, an open socket gets a code-9 frame; a closed or missing client
     * makes each beat call reconnect.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 10 * 1000);

            if(!UserSession.getLoginType()){
                handler.removeCallbacks(this);
                if(socketClient != null && socketClient.isOpen()){
                    socketClient.close();
                }
                return;
            }

            if (socketClient != null) {
                if (socketClient.isOpen()) {
                    Gson gson = new Gson();
                    ReplyServerBean replyServerBean = new ReplyServerBean();
                    replyServerBean.setCode(9);
                    replyServerBean.setFrom(UserSession.getAlias());
                    String message = gson.toJson(replyServerBean);
                    if(UserSession.getLoginType()){
                        socketClient.send(message);
                    }
                } else {
                    reconnect();
                }
            } else {
                reconnect();
            }
        }
    };
}
