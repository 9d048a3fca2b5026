/*
 * Builds banner pages from strings: createView inflates the banner item layout, finds its image
 * view, and passes the string to ImageLoader.loadRounded with imageSize converted from dp to
 * pixels.
 */
package com.garvalix.bbd.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvalix.bbd.R;
import com.garvalix.bbd.utils.DensityUtil;
import com.lf.tempcore.tempModule.previewComponments.ImageLoader;
import com.ms.banner.holder.BannerViewHolder;

public class BannerImageLoader implements BannerViewHolder<String> {

    private ImageView imageView;

    private int imageSize;

    public BannerImageLoader(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public View createView(Context context, int i, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_image,null);
        // The imageView field is overwritten on every createView call, so it always refers to the
        // most recently created page.
        imageView = view.findViewById(R.id.bannerImage);
        ImageLoader.loadRounded(DensityUtil.dp2px(imageSize),s,imageView);

        return view;
    }
}
