package com.garvalix.bbd.views;

import android.app.Dialog;
import android.content.Context;

public class BareDialog extends Dialog {
    /**
     * Passes the given context to Dialog.
     */
    protected BareDialog(Context context) {
        super(context);
    }

}
