/*
 * Binds the agreement screen's title and WebView and sends back-button clicks to the activity's
 * OnViewClicked. unbind clears both fields, detaches the listener, and throws if run twice.
 */
package com.garvalix.bbd.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalix.bbd.R;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {

    private ServiceAgreementActivity target;
    /**
     * Only the back view is kept, so unbind can detach its listener.
     */
    private View viewBack;

    public ServiceAgreementActivity_ViewBinding(final ServiceAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredViewAsType fails with the quoted description if webView is missing or is not
        // a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so the check above catches a repeated unbind.
        this.target = null;

        target.tv_title = null;
        target.webView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
