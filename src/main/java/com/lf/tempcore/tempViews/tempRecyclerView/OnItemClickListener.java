/*
 * Callbacks for a click and a long click on a view, given its parent, item and position.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
