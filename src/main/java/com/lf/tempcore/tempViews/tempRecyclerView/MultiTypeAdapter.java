/*
 * Lets one adapter show rows of several layouts: both the view type of each position and the
 * layout of each type come from the MultiItemSupport given to the constructor.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows take their view type and layout from a MultiItemSupport.
 */
public abstract class MultiTypeAdapter<T> extends CommonAdapter<T> {
    private final MultiItemSupport<T> support;

    public MultiTypeAdapter(Context context, List<T> data, MultiItemSupport<T> support) {
        super(context, 0, data);
        this.support = support;
    }

    @Override
    protected int getDataViewType(int position) {
        // Passes the item as well as the position, so the support object can choose the type from
        // the data itself.
        return support.getItemViewType(position, getItem(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return support.getLayoutId(viewType);
    }
}
