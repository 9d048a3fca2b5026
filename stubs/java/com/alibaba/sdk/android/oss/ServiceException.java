// Stand-in for the Alibaba Cloud OSS Android SDK: an error answer of the storage server.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    /**
     * The real exception also carries status code, error code and request id.
     */
    public ServiceException(String message) {
        super(message);
    }
}
