package com.lf.tempcore.tempViews.tempRecyclerView;

/**
 * View type and layout of each item of a MultiTypeAdapter.
 */
public interface MultiItemSupport<T> {
    /**
     * Called with the data position, the header row not counted. Must not return
     * Integer.MIN_VALUE, the header's type.
     */
    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
