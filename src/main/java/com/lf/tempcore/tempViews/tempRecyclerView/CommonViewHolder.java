/*
 * Caches the child views of one RecyclerView row so that a found id is looked up with findViewById
 * only once per holder. Every setter goes through getView, which returns the cached view cast to
 * whatever type the caller assigns it to, so a wrong id or view type shows up in the setter that
 * used it.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter; finds child views by id once and keeps them.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; it also stores null for an id the row lacks, and SparseArray.get returns
     * null for that too, so such an id is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a mismatched target type throws ClassCastException at the
        // caller's assignment, not here.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /** VISIBLE or GONE. */
    public void setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the row layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
    }

    public void setBackgroundRes(int viewId, int drawableRes) {
        getView(viewId).setBackgroundResource(drawableRes);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // Takes a color resource id, unlike setTextColor, which takes a color value;
        // ContextCompat.getColor resolves it through the row's context.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setChecked(int viewId, boolean checked) {
        CompoundButton view = getView(viewId);
        view.setChecked(checked);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
