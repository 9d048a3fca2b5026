/*
 * Centered dialog four fifths of the display wide. onCreate sets the layout and width, always
 * allows cancelling by an outside touch, and makes the dialog the click handler for each given
 * button id. A click closes the dialog, then calls the listener.
 */
package com.garvalix.bbd.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garvalix.bbd.R;

/**
 *
 *   自定义dialog
 *   屏幕宽度的中间dialog
 */

public class ScreenWidthDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private int layoutId;
    private ScreenWidthDialogListener listener;
    private int[] buttonIds;


    public ScreenWidthDialog(Context context, int layoutId, int[] buttonIds) {
        super(context, R.style.dlg_custom_fullscreen);
        this.context = context;
        this.layoutId = layoutId;
        this.buttonIds = buttonIds;
    }

    public void setListener(ScreenWidthDialogListener listener) {
        this.listener = listener;
    }

    public interface ScreenWidthDialogListener{
        void onButtonClick(ScreenWidthDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // setListener must have been called before a button is clicked, since listener is used
        // without a check.
        listener.onButtonClick(this,v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutId);
        WindowManager wm = ((Activity) context).getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before the integer division keeps precision: 1080 * 4 = 4320, and 4320 / 5 =
        // 864 px.
        params.width=defaultDisplay.getWidth() *4 /5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        for (int buttonId : buttonIds) {
            // Each id must be present in layoutId, or findViewById returns null and this call
            // throws.
            findViewById(buttonId).setOnClickListener(this);

        }

    }
}
