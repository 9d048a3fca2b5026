package com.garvalix.bbd.listener;

import android.view.View;

/**
 * Generic row callbacks; the view is the row that was tapped and item is the bound data of type T.
 */
public interface ItemActionListener<T> {

    /**
     * common item click event.
     */
    void onItemClick(View view, T item, int position);

    /**
     * common long click item event.
     */
    void onItemLongClick(View view, T item, int position);
}
