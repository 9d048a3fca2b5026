package com.lf.tempcore.net.page;

import com.lf.tempcore.base.BaseFragment;
import com.lf.tempcore.base.net.HttpServiceFactory;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.net.callback.PageCallback;

import rx.Observable;
import rx.Subscription;

/**
 * Loads a list page by page: refresh() loads page 0 again, loadMore() the next page. One request
 * at a time; a refresh replaces a request still running. The page counter moves on code 0 only.
 * Made by a fragment building its views, it hands no answer on once those views are gone.
 */
public abstract class PagedListController<T> {

    /**
     * Page 2 asks offset 20, size 10.
     */
    public static final int PAGE_SIZE = 10;

    private final PageCallback<T> callback;
    private int pageIndex;
    private Subscription running;
    /**
     * Non-null only when built during a BaseFragment's init steps. Built elsewhere, answers are
     * always handed on.
     */
    private final BaseFragment owner = BaseFragment.building;

    public PagedListController(PageCallback<T> callback) {
        this.callback = callback;
    }

    /** pageIndex counts from 0; offset = pageIndex * pageSize. */
    public abstract Observable<T> createRequest(int offset, int pageSize, int pageIndex);

    public void refresh() {
        if (running != null) {
            // Stops the old request so its late answer cannot land after the new first page.
            running.unsubscribe();
        }
        load(0);
    }

    public void loadMore() {
        // Rx unsubscribes a subscription once it completes or fails, so a finished request does
        // not block the next page.
        if (running != null && !running.isUnsubscribed()) {
            return;
        }
        load(pageIndex + 1);
    }

    private void load(final int page) {
        final boolean first = page == 0;
        callback.onStart();
        running = HttpServiceFactory.execute(createRequest(page * PAGE_SIZE, PAGE_SIZE, page), new HttpServiceFactory.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                // Null bodies are skipped. Answers for a fragment whose view is gone are dropped.
                if (data == null || gone()) {
                    return;
                }
                if (first) {
                    callback.onRefreshSuccess(data);
                } else {
                    callback.onLoadMoreSuccess(data);
                }
                if (data instanceof ApiResult && ((ApiResult) data).getCode() != 0) {
                    callback.onFailure(data);
                } else {
                    // A failed page leaves the counter, so the next loadMore asks the same page
                    // again.
                    pageIndex = page;
                }
            }

            @Override
            public void onComplete() {
                end();
            }

            @Override
            public void onError(Throwable e) {
                if (gone()) {
                    return;
                }
                callback.onError(first);
                end();
            }

            private void end() {
                if (gone()) {
                    return;
                }
                if (first) {
                    callback.onRefreshEnd(true);
                } else {
                    callback.onLoadMoreEnd(false);
                }
                callback.onComplete();
            }
        });
    }

    private boolean gone() {
        // After onDestroyView the fragment has no view.
        return owner != null && owner.getView() == null;
    }
}
