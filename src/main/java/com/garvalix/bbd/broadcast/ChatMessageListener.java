/*
 * Callbacks through which ChatBroadcastReceiver hands routed messages on: one batch call for
 * collected messages, plus single-message calls for deletions, reads, notifications, special codes
 * and clear-all.
 */
package com.garvalix.bbd.broadcast;

import com.garvalix.bbd.model.realm.ChatBeanRealm;

import java.util.List;

public interface ChatMessageListener {

    void onMessagesReceived(List<ChatBeanRealm> chatBeanList);

    void onWindowDeleted(ChatBeanRealm chatBeanRealm);

    void onMessageDeleted(ChatBeanRealm chatBeanRealm);

    void onMessageRead(ChatBeanRealm chatBeanRealm);

    void onNotifyMessage(ChatBeanRealm chatBeanRealm);

    void onSpecialMessage(ChatBeanRealm chatBeanRealm);

    void onClearAll();
}
