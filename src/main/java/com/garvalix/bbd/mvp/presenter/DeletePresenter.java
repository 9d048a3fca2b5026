/*
 * Sends one delete-collection request through RequestRunner.run and passes the reply to the view's
 * onDeleteResult.
 */
package com.garvalix.bbd.mvp.presenter;

import com.garvalix.bbd.view.ActionView;

import static com.garvalix.bbd.presenter.RequestRunner.api;
import static com.garvalix.bbd.presenter.RequestRunner.run;

/**
 * Deletes a collection item.
 */
public class DeletePresenter {

    private ActionView view;

    public DeletePresenter(ActionView view) {
        this.view = view;
    }

    public void deleteCollection(String token, String alias, String id) {
        // The api call takes alias first and token second, the reverse of this method's
        // parameters, so swapping them here would send each value in the other's slot.
        run(view, api().deleteCollection(alias, token, id), bean -> view.onDeleteResult(bean));
    }
}
