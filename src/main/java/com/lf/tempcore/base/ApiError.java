package com.lf.tempcore.base;

/**
 * Kind of error handed to a view's error callback.
 */
public enum ApiError {
    /**
     * This is the only kind, so this value alone cannot tell failure causes apart.
     */
    ERROR_FAILED
}
