// Stand-in for the Alibaba Cloud OSS Android SDK: metadata sent with an object.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {

    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
