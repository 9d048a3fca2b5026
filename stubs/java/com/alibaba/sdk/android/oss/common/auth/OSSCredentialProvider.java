// Stand-in for the Alibaba Cloud OSS Android SDK: source of the upload credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    OSSFederationToken getFederationToken();
}
