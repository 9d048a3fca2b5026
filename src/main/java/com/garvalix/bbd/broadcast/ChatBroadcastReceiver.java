/*
 * Takes a batch of chat messages from a broadcast intent and routes each one by its numeric code.
 * Codes 52 and 32 first delete local records through ChatDaoUtil for the current user's alias and
 * then notify the listener. Some other codes only trigger a single listener callback. Everything
 * else is gathered into one list and handed over in a single onMessagesReceived call. The listener
 * is optional: without one, the local deletions still happen but no callbacks fire.
 */
package com.garvalix.bbd.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.model.ChatListBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.lf.tempcore.storage.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ChatBroadcastReceiver extends BroadcastReceiver {


    /**
     * May stay null, so every callback below is guarded.
     */
    private ChatMessageListener listener;

    public void setListener(ChatMessageListener listener) {
        this.listener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        ChatListBean chatListBean = (ChatListBean) intent.getSerializableExtra("chat_bean");
        // Nothing happens when the extra is missing or StringUtils.isEmpty reports its data list
        // empty.
        if (chatListBean == null || StringUtils.isEmpty(chatListBean.getData())) {
            return;
        }

        List<ChatBeanRealm> chatBeanList = new ArrayList<>();
        for (ChatBeanRealm chat : chatListBean.getData()) {
            if (chat == null) {
                continue;
            }
            // Code 10000 is dropped only while a listener is attached. Without one it falls
            // through and is collected, but the collected list is never delivered anyway.
            if (chat.getCode() == 10000) {
                if (listener != null) {
                    continue;
                }
            }

            if (chat.getCode() == 52) {
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                chatDaoUtil.deleteChatByWindowId(UserSession.getAlias(), chat.getWindowId());
                if(listener!=null)listener.onWindowDeleted(chat);
                continue;

            }

            // Unlike codes 52 and 32, code 11 deletes nothing locally; clearing is left entirely
            // to the listener.
            if (chat.getCode() == 11) {
                if(listener!=null)listener.onClearAll();
                continue;

            } else if (chat.getCode() == 32) {
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                chatDaoUtil.deleteMessageChatByMessageId(UserSession.getAlias(), chat.getMessageId());
                chatDaoUtil.destroyUtil();
                if(listener!=null)listener.onMessageDeleted(chat);
                continue;
            } else if (chat.getCode() == 33) {
                if(listener!=null)listener.onMessageRead(chat);
                continue;
            }
            // notifications are passed to the listener only and not collected
            if (chat.getCode() == 7
                    || chat.getCode() == 8
                    || chat.getCode() == 4
                    && (StringUtils.isNotEmpty(chat.getReceiveIds()) || StringUtils.isNotBlank(chat.getGroupId()))
            ) {
                // Because && binds tighter than ||, codes 7 and 8 always end here, while code 4
                // ends here only with receive ids or a group id. A code 4 message with neither is
                // collected at the end instead.
                if(listener!=null)listener.onNotifyMessage(chat);
                continue;
            } else if (chat.getCode() == 26
                    || chat.getCode() == 29
                    || chat.getCode() == 27
                    || chat.getCode() == 36
                    || chat.getCode() == 40
                    || chat.getCode() == 35
                    || chat.getCode() == 28
                    || chat.getCode() == 13
                    || chat.getCode() == 22
                    || chat.getCode() == 23
                    || chat.getCode() == 15
                    || chat.getCode() == 502
                    || chat.getCode() == 503
                    || chat.getCode() == 501
                    || chat.getCode() == 504
                    || chat.getCode() == 39
                    || chat.getCode() == 24


            ) {
                // These codes reach the listener twice: once singly here, and again inside the
                // batch passed to onMessagesReceived.
                if(listener!=null)listener.onSpecialMessage(chat);
                chatBeanList.add(chat);
                continue;
            }
            chatBeanList.add(chat);
        }
        // A batch made only of deletions, reads or notifications produces no batch callback.
        if (chatBeanList.size() == 0) {
            return;
        }
        if(listener!=null)listener.onMessagesReceived( chatBeanList);
    }
}
