/*
 * Receives an AboutUsBean through its single callback, onAboutUs, alongside the BaseView members.
 */
package com.garvalix.bbd.view;

import com.garvalix.bbd.model.AboutUsBean;
import com.lf.tempcore.base.view.BaseView;

public interface AboutUsView extends BaseView {
    void onAboutUs(AboutUsBean data);

}
