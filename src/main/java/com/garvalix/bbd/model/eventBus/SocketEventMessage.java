/*
 * Mutable carrier for one update made of realm-backed message, member and chat objects plus a
 * type, message id, window id, status and last flag. Every field is optional, and the accessors
 * store and return values as given. Readers therefore get null for unset objects, 0 for type and
 * false for the flag.
 */
package com.garvalix.bbd.model.eventBus;

import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;

public class SocketEventMessage {

    /**
     * The boolean accessors follow the bean pattern isLast()/setLast(boolean), so tools that
     * derive property names from accessors see a property called last, not isLast.
     */
    private boolean isLast;
    private int type;
    private MessageBeanRealm messageBeanRealm;
    private MemberBeanRealm memberBeanRealm;
    private ChatBeanRealm chatBeanRealm;
    private String messageId;
    private String windowId;
    /**
     * Unlike the other fields, status has its accessors placed among the setters; it is still a
     * plain stored String with no checks.
     */
    private String status;

    public ChatBeanRealm getChatBeanRealm() {
        return chatBeanRealm;
    }

    public MemberBeanRealm getMemberBeanRealm() {
        return memberBeanRealm;
    }

    public int getType() {
        return type;
    }

    public MessageBeanRealm getMessageBeanRealm() {
        return messageBeanRealm;
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isLast() {
        return isLast;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setChatBeanRealm(ChatBeanRealm chatBeanRealm) {
        this.chatBeanRealm = chatBeanRealm;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMemberBeanRealm(MemberBeanRealm memberBeanRealm) {
        this.memberBeanRealm = memberBeanRealm;
    }

    public void setMessageBeanRealm(MessageBeanRealm messageBeanRealm) {
        this.messageBeanRealm = messageBeanRealm;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }
}
