package com.garvalix.bbd.presenter;

import android.net.Uri;

import com.garvalix.bbd.view.FileUploadView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * The upload credentials (OSS STS) for a file; uri and path are handed back with them.
 */
public class UploadPresenter {

    private FileUploadView view;

    public UploadPresenter(FileUploadView view) {
        this.view = view;
    }

    public void requestUploadConfig(String alias, String token, final Uri uri, final String path) {
        // uri and path are not sent; they are captured and returned unchanged with the
        // credentials.
        run(view, api().getOssSts(alias, token), bean -> view.onFileUploaded(bean, uri, path));
    }
}
