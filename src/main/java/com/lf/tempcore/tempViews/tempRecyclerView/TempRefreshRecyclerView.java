/*
 * Wraps a RecyclerView in a FrameLayout, with an empty-text view over it and a progress bar pinned
 * at the top. onInterceptTouchEvent and onTouchEvent share startY, dragging and pullOffset. A drag
 * starts once the finger moves down past the touch slop while canPull holds. From then on the list
 * slides down by half the finger's travel. On release the gesture either starts a refresh or
 * springs back, both through setRefreshing.
 */
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with pull-to-refresh (drag down while the list is at its top) and an empty
 * view. Pulling is possible only once a refresh listener is set.
 */
public class TempRefreshRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final ProgressBar progressView;
    private final int touchSlop;
    /**
     * Height of the pull zone, 48dp in pixels (144 px at density 3). Pulling at least this far
     * starts a refresh, and the pull stops at twice this height.
     */
    private final int indicatorHeight;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    private float pullOffset;

    public TempRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public TempRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = Math.round(48 * density);

        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(0xFF999999);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        int size = Math.round(32 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Centres the 32dp spinner vertically inside the 48dp band: (48 - 32) / 2 gives an 8dp top
        // margin.
        lp.topMargin = (indicatorHeight - size) / 2;
        addView(progressView, lp);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Shows or hides the refresh indicator; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        // Also ends every drag. With false the list moves back to the top and the spinner hides;
        // with true the list is held one indicatorHeight down.
        this.refreshing = refreshing;
        // Clears the drag flag so a later MOVE of the same gesture does not move the list again.
        dragging = false;
        pullOffset = refreshing ? indicatorHeight : 0;
        recyclerView.setTranslationY(pullOffset);
        progressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false only when the list is at its very top, so a downward
        // drag anywhere else still scrolls the list. Having no listener, or a refresh already
        // running, also blocks pulling.
        return refreshListener != null && !refreshing && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On DOWN this only records the start and resets the flag; it still returns false,
                // so the RecyclerView gets the touch and can scroll normally.
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - startY > touchSlop && canPull()) {
                    dragging = true;
                    // Resets startY to where the slop was crossed, so the offset grows from zero
                    // instead of jumping by the slop distance.
                    startY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once dragging is true, returning true takes the rest of the gesture from the
        // RecyclerView, which receives ACTION_CANCEL. The following events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Reached when no child consumed the DOWN; returning canPull() claims the gesture
                // only when a pull is possible.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - startY > touchSlop && canPull()) {
                    dragging = true;
                    startY = ev.getY();
                }
                if (dragging) {
                    // The offset is half the finger's travel, clamped to 0..2*indicatorHeight.
                    // With 144 px, a 200 px drag gives 100 px (too short to refresh), a 400 px
                    // drag gives 200 px, and a 600 px drag is capped at 288 px.
                    pullOffset = Math.max(0, Math.min(indicatorHeight * 2, (ev.getY() - startY) / 2));
                    recyclerView.setTranslationY(pullOffset);
                    progressView.setVisibility(pullOffset > 0 ? View.VISIBLE : View.GONE);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Only an UP past the threshold starts a refresh; a CANCEL or a short pull
                    // goes through setRefreshing(false), which resets the translation and hides
                    // the spinner.
                    boolean start = pullOffset >= indicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    setRefreshing(start);
                    // setRefreshing runs first, so when the listener is called, refreshing is
                    // already true and canPull is already false; the listener can later call
                    // setRefreshing(false) to finish.
                    if (start) {
                        refreshListener.onRefresh();
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
