/*
 * The progress callback carries the UpdateFileBean with a Uri, path, notification id, title and
 * content. The other takes just the bean.
 */
package com.garvalix.bbd.view;

import android.net.Uri;

import com.garvalix.bbd.model.UpdateFileBean;
import com.lf.tempcore.base.view.BaseView;

public interface UpdateFileView extends BaseView {
    void onUpdateFileProgress(UpdateFileBean data, Uri uri, String path, int notificationId, String title, String content);

    void onUpdateFile(UpdateFileBean data);
}
