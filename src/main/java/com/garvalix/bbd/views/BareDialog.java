package com.garvalix.bbd.views;

import android.app.Dialog;

public class BareDialog extends Dialog {
    /**
     * Passes a null context to Dialog.
     */
    protected BareDialog() {
        super(null);
    }

}
