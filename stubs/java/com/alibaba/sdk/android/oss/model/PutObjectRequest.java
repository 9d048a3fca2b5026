// Stand-in for the Alibaba Cloud OSS Android SDK: upload of one file to bucket/objectKey.
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

public class PutObjectRequest {

    private final String bucketName;
    private final String objectKey;
    private final Uri uploadUri;
    private ObjectMetadata metadata;

    /**
     * Uri uploads only; the real request also takes a file path or bytes.
     */
    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public Uri getUploadUri() {
        return uploadUri;
    }

    public ObjectMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }
}
