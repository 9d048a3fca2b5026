/*
 * Helpers for uploading a file to Alibaba Cloud OSS with temporary STS credentials. The steps are:
 * build a client, build a put request carrying the content type, then upload with putObject.
 * putObject is synchronous and blocks the calling thread until the upload ends.
 */
package com.garvalix.bbd.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * 阿里云OSS上传（STS临时凭证）
 */
public class OssUtils {

    public static OSS createClient(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        // The three STS values are fixed when the client is built. Nothing here refreshes them
        // once the token expires.
        return new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    public static PutObjectRequest createPutRequest(String bucket, String objectKey, Uri file, String contentType) {
        // The file is given as a Uri, so the source is read through that Uri rather than a file
        // path.
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, file);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        request.setMetadata(metadata);
        return request;
    }

    /**
     * 同步上传，成功返回true
     */
    public static boolean putObject(OSS oss, PutObjectRequest request) {
        try {
            // Any exception, including client and service errors, becomes false, and the cause is
            // not kept.
            oss.putObject(request);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
