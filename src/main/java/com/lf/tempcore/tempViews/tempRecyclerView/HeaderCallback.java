package com.lf.tempcore.tempViews.tempRecyclerView;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the header row shown above the items of a CommonAdapter.
 */
public interface HeaderCallback {
    /**
     * Called once per header holder; bindHeaderView runs on each bind after it.
     */
    View createHeaderView(ViewGroup parent);

    void bindHeaderView(View header);
}
