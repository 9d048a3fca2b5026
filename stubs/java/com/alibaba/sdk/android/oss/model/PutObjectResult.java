// Stand-in for the Alibaba Cloud OSS Android SDK: answer to an upload.
package com.alibaba.sdk.android.oss.model;

/**
 * Empty here. The real result carries the ETag and more.
 */
public class PutObjectResult {
}
