package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter over a caller-owned list, with an optional header row, item clicks and
 * load-more at the end of the list.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * getDataViewType must never return this value, or a data row would be built as the header.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final Context context;
    private final int layoutId;
    private List<T> items;
    private OnItemClickListener<T> itemClickListener;
    private HeaderCallback headerCallback;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    /** Item count when load-more last fired: it fires again only after the list has grown. */
    private int loadMoreSize = -1;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    /** The list is kept, not copied: callers may change it and then notify. */
    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so items is never null.
        this.items = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(CommonViewHolder holder, T item);

    /** Layout of a row of the given view type. */
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    /** Type of the item at the given data position. */
    protected int getDataViewType(int position) {
        return 0;
    }

    private int headerCount() {
        return headerCallback == null ? 0 : 1;
    }

    /** Data position of the holder's row (the header row is not counted). */
    protected int getPosition(CommonViewHolder holder) {
        // Negative for the header row, and when the holder has no adapter position (NO_POSITION is
        // -1).
        return holder.getAdapterPosition() - headerCount();
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Data positions start at 0 below the header row.
        return getDataViewType(position - headerCount());
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = headerCallback.createHeaderView(parent);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CommonViewHolder(header);
        }
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final CommonViewHolder holder = new CommonViewHolder(view);
        // The position is read at click time, not here, since a holder is reused for other rows.
        // The range check drops clicks on the header or on a removed row.
        view.setOnClickListener(v -> {
            int position = getPosition(holder);
            if (itemClickListener != null && position >= 0 && position < items.size()) {
                itemClickListener.onItemClick(parent, v, items.get(position), position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = getPosition(holder);
            if (itemClickListener != null && position >= 0 && position < items.size()) {
                return itemClickListener.onItemLongClick(parent, v, items.get(position), position);
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            headerCallback.bindHeaderView(holder.itemView);
            return;
        }
        int dataPosition = position - headerCount();
        convert(holder, items.get(dataPosition));
        // Fires once per list size. E.g. it fires at 20 items; if the page adds nothing the size
        // stays 20 and it does not fire again; after a page brings the list to 40 it can.
        if (dataPosition == items.size() - 1 && loadMoreListener != null && !loadingMore
                && items.size() != loadMoreSize) {
            loadingMore = true;
            loadMoreSize = items.size();
            // Posted: the listener may change the list, which is not allowed during layout.
            holder.itemView.post(() -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderCallback(HeaderCallback callback) {
        this.headerCallback = callback;
        // The header adds or removes a row, so every position shifts.
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The requested page has arrived; the end of the list may ask for the next one. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** The same as {@link #loadMoreComplete()}: a page that adds nothing ends the list. */
    public void loadMoreEnd() {
        loadMoreComplete();
    }

    /** Replaces the items (first page). */
    public void setData(List<T> data) {
        // The list is filled, not replaced, so a caller-owned list keeps seeing the items.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        loadingMore = false;
        // A new first page may ask for more again, even at a size seen before.
        loadMoreSize = -1;
        notifyDataSetChanged();
    }

    /** Appends items (next page), which ends the loading state. */
    public void addData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Unlike the list form, this keeps the loading state.
     */
    public void addData(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        // Removes the first item that is equal by equals().
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /** A copy of the items, safe to iterate while removing. */
    public List<T> getData() {
        return new ArrayList<>(items);
    }
}
