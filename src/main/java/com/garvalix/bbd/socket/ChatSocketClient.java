/*
 * WebSocket client base that only logs open, close and error events under the tag
 * ChatSocketClient. Message handling is left to subclasses, and nothing here reconnects after
 * onClose.
 */
package com.garvalix.bbd.socket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 聊天 socket 客户端：连接、断开和出错只记日志，收到的消息由子类处理
 */
public abstract class ChatSocketClient extends WebSocketClient {

    public ChatSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i("ChatSocketClient", "onOpen: " + getURI());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("ChatSocketClient", "onClose: " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("ChatSocketClient", "onError: " + ex);
    }
}
