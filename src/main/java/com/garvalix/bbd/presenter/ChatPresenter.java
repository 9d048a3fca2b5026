/*
 * Builds one outgoing chat message from the session credentials and the message fields, then picks
 * the group or the one-to-one endpoint by whether groupId is non-empty. The request runs through
 * RequestRunner. Either way the reply goes back to the ChatView together with the original
 * ChatBeanRealm, so the screen can match the reply to the message it sent.
 */
package com.garvalix.bbd.presenter;

import com.garvalix.bbd.model.realm.ChatBeanRealm;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.view.ChatView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserSession;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Sends a chat message: to a group when it has a group id, else to the user in "to".
 */
public class ChatPresenter {

    private ChatView view;

    public ChatPresenter(ChatView view) {
        this.view = view;
    }

    /** Code 0: onChatMessage with the same message; other codes: onChatSendError. */
    public void sendMessage(ChatBeanRealm chat) {
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserSession.getAlias());
        params.put("token", UserSession.getToken());
        params.put("code", chat.getCode());
        params.put("data", chat.getData());
        params.put("messageId", chat.getMessageId());
        Observable<ApiResult> request;
        // Only one of groupId and to goes into the map, so a message that has both set goes to the
        // group.
        if (StringUtils.isNotEmpty(chat.getGroupId())) {
            params.put("groupId", chat.getGroupId());
            request = api().sendGroupMessage(params);
        } else {
            params.put("to", chat.getTo());
            request = api().sendUserMessage(params);
        }
        // RequestRunner has already dropped null replies and handled code 6007 before calling this
        // lambda, so bean here is never null.
        run(view, request, bean -> {
            if (bean.getCode() == 0) {
                view.onChatMessage(chat);
            } else {
                view.onChatSendError(bean, chat);
            }
        });
    }
}
