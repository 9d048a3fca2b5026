/*
 * The causes arrive as a ComplaintCauseListBean, and errors through a separate callback with an
 * ApiResult.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.group.ComplaintCauseListBean;
import com.lf.tempcore.base.view.BaseView;
import com.lf.tempcore.model.ApiResult;

public interface ComplaintView extends BaseView {
    void onComplaintCauses(ComplaintCauseListBean data);

    void onComplaintError(ApiResult result);
}
