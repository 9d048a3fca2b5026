/*
 * Its one callback gets a raw okhttp ResponseBody, an id, an int ex and a MessageBeanRealm
 * together.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.lf.tempcore.base.view.BaseView;

import okhttp3.ResponseBody;

public interface MessageView extends BaseView {
    void onMessage(ResponseBody apiName, String id, int ex, MessageBeanRealm data);

}
