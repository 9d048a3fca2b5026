/*
 * Receives a SystemNoticeBean through its single callback, onSystemNotice.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.SystemNoticeBean;
import com.lf.tempcore.base.view.BaseView;

public interface SystemNoticeView extends BaseView {
    void onSystemNotice(SystemNoticeBean data);

}
