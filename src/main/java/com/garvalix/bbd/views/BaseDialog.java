/*
 * Base for dialogs whose subclass supplies a layout id. Construction inflates that layout, binds
 * ButterKnife views to the subclass instance, sets the layout as content and shows the dialog
 * straight away. Every show then reapplies a full-width, wrap-height window layout.
 */
package com.garvalix.bbd.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.garvalix.bbd.utils.DensityUtil;

public abstract class BaseDialog extends Dialog{

    public Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * 设置dialog的一些参数并绑定布局
     */
    public void init(Context context){
        this.context = context;

        // getLayoutId runs inside the super constructor, before the subclass's own field
        // initializers, so an override must not depend on them.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(),null);
        ButterKnife.bind(this,contentView);
        setContentView(contentView);
        show();
    }

    /** 获取布局 需要子类实现 */
    public abstract int getLayoutId();

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params=this.getWindow().getAttributes();
        params.gravity= Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With MATCH_PARENT width, the 20dp decor padding leaves a 20dp gap on each side of the
        // screen.
        this.getWindow().getDecorView().setPadding(DensityUtil.dp2px(20),0, DensityUtil.dp2px(20),0);
        this.getWindow().setAttributes(params);
    }
}
