/*
 * Centered dialog sized to two thirds of the display width and height. onCreate sets the layout,
 * the window size and the outside-touch flag, then registers the dialog as click handler for each
 * given button id. A click closes the dialog and forwards the view to the listener.
 */
package com.garvalix.bbd.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.StringUtils;

/**
 *
 *   自定义dialog
 *   按照等比例生成的dialog
 */

public class ProportionalDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private int layoutId;
    private ProportionalDialogListener listener;
    private final int[] buttonIds;
    private boolean cancelOnTouchOutside;

    public ProportionalDialog(Context context, int layoutId, int[] buttonIds, boolean cancelOnTouchOutside) {
        super(context, R.style.dlg_custom_fullscreen);
        this.context = context;
        this.layoutId = layoutId;
        this.buttonIds = buttonIds;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setListener(ProportionalDialogListener listener) {
        this.listener = listener;
    }

    public interface ProportionalDialogListener{
        void onButtonClick(ProportionalDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // The listener gets the clicked view, so it can tell the buttons apart by id. setListener
        // must be called before any button is clicked.
        dismiss();
        listener.onButtonClick(this,v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(layoutId);
        // context must be an Activity, or this cast throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide display gives 1080 * 0.66 = 712.8 before toRoundedInt
        // converts it to an int.
        params.width=StringUtils.toRoundedInt(defaultDisplay.getWidth() *0.66);
        params.height=StringUtils.toRoundedInt(defaultDisplay.getHeight()*0.66);
        window.setAttributes(params);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        for (int buttonId : buttonIds) {
            // Each id must exist in the layout; findViewById returns null otherwise and
            // setOnClickListener then throws.
            findViewById(buttonId).setOnClickListener(this);

        }

    }
}
