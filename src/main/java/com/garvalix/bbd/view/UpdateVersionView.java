/*
 * Three callbacks, one each for an UpdateVersionBean, a BooleanBean and an AuditBean, and each
 * method takes only its bean.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.AuditBean;
import com.garvalix.bbd.model.BooleanBean;
import com.garvalix.bbd.model.UpdateVersionBean;
import com.lf.tempcore.base.view.BaseView;

public interface UpdateVersionView extends BaseView {
    void onUpdateVersion(UpdateVersionBean data);

    void onUpdateBoolean(BooleanBean data);

    void onAudit(AuditBean data);


}
