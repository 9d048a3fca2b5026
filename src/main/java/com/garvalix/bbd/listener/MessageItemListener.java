package com.garvalix.bbd.listener;

import com.garvalix.bbd.model.realm.MessageBeanRealm;

/**
 * Callbacks for one row of the message list, passing the stored message and its row index.
 */
public interface MessageItemListener {

    /**
     * on user click message.
     */
    void onMessageClick(MessageBeanRealm message, int position);

    /**
     * delete message event.
     */
    void onMessageDelete(MessageBeanRealm message, int position);
}
