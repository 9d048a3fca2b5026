/*
 * Friend info arrives as a FriendInfoBean and messages as ChatBeanRealm. The send, resend and
 * receive error callbacks pass both the ApiResult and the ChatBeanRealm concerned.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.FriendInfoBean;
import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface ChatView extends BaseView {
    void onChatInitError(ApiResult result);

    void onChatFriend(FriendInfoBean data);

    void onChatMessageUpdated(ChatBeanRealm data);

    void onChatMessage(ChatBeanRealm data);

    void onChatSendError(ApiResult result, ChatBeanRealm data);

    void onChatResendError(ApiResult result, ChatBeanRealm data);

    void onChatReceiveError(ApiResult result, ChatBeanRealm data);
}
