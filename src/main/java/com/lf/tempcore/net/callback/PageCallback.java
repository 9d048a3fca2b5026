package com.lf.tempcore.net.callback;

/**
 * Events of a PagedListController; override the ones needed.
 */
public abstract class PageCallback<T> {

    /**
     * Runs on the calling thread before every request, first page or later.
     */
    public void onStart() {
    }

    /** Every body of the first page (callers check its code). */
    public void onRefreshSuccess(T data) {
    }

    /** Every body of a later page. */
    public void onLoadMoreSuccess(T data) {
    }

    /** A body whose code is not 0 (after the success call). */
    public void onFailure(T data) {
    }

    /** Not reached: a body tells no page count. */
    public void onNoMoreData(T data) {
    }

    /** The request failed without a body. */
    public void onError(boolean isFirstPage) {
    }

    /** The first page is done (after success or failure). */
    public void onRefreshEnd(boolean isFirstPage) {
    }

    /** A later page is done (after success or failure). */
    public void onLoadMoreEnd(boolean isFirstPage) {
    }

    /** Any page is done. */
    public void onComplete() {
    }
}
