package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.view.MessageView;

import java.io.IOException;

import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Downloads a collected file; the body is read off the main thread and handed to the view with
 * the url, the caller's code and message.
 */
public class CollectPresenter {

    private MessageView view;

    public CollectPresenter(MessageView view) {
        this.view = view;
    }

    public void download(final String url, final int code, final MessageBeanRealm realm) {
        run(view, api().getFileByUrl(url).map(body -> {
            try {
                // bytes() reads the whole body and closes it, so it is rewrapped in memory for the
                // view to read afterwards.
                return ResponseBody.create(body.contentType(), body.bytes());
            } catch (IOException e) {
                // Wraps the checked IOException as unchecked so the map lambda can throw it.
                throw Exceptions.propagate(e);
            }
        }), body -> view.onMessage(body, url, code, realm));
    }
}
