/*
 * Supplies one page view for a carousel of image URLs. createView builds a center-cropped
 * ImageView and keeps it in a field, and UpdateUI later loads the page URL into that same view, so
 * createView must run first on each instance.
 */
package com.garvalix.bbd.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;

/**
 * 商品详情轮播图的一页
 */
public class BannerHolderCreator implements Holder<String> {

    /**
     * Shared by the two callbacks, and null until createView runs.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.load(data, imageView);
    }
}
