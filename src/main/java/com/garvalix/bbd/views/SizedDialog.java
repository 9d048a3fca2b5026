/*
 * Centered dialog with a fixed width and height given in dp, converted to pixels when created.
 * onCreate sets the layout and size, always allows an outside touch to cancel, and routes clicks
 * from the listed button ids through onClick. onClick dismisses the dialog, then informs the
 * listener.
 */
package com.garvalix.bbd.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DensityUtil;

public class SizedDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private int layoutId;
    private SizedDialogListener listener;
    private int[] buttonIds;
    private float widthDp;
    private float heightDp;


    public SizedDialog(Context context, int layoutId, int[] buttonIds,float widthDp, float heightDp) {
        super(context, R.style.dlg_custom_fullscreen);
        this.context = context;
        this.layoutId = layoutId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.buttonIds = buttonIds;
    }

    public void setListener(SizedDialogListener listener) {
        this.listener = listener;
    }

    public interface SizedDialogListener{
        void onButtonClick(SizedDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener receives the clicked view to tell buttons apart; it must be set before the
        // first click.
        listener.onButtonClick(this,v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutId);
        WindowManager wm = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The size stays fixed in dp whatever the display size, so a large value can exceed a
        // small screen.
        params.width = DensityUtil.dp2px(widthDp);
        params.height = DensityUtil.dp2px(heightDp);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        for (int buttonId : buttonIds) {
            // Every listed id must exist in the layout, or findViewById returns null and this line
            // throws.
            findViewById(buttonId).setOnClickListener(this);
        }

    }
}
