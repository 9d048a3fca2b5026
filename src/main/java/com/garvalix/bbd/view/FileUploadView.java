/*
 * Delivers an UpdateFileBean together with a Uri and a path string in one callback.
 */
package com.garvalix.bbd.view;

import android.net.Uri;

import com.garvalix.bbd.model.UpdateFileBean;
import com.lf.tempcore.base.view.BaseView;

public interface FileUploadView extends BaseView {
    void onFileUploaded(UpdateFileBean data, Uri uri, String path);
}
