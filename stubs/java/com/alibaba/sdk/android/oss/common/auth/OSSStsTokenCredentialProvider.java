// Stand-in for the Alibaba Cloud OSS Android SDK: fixed STS credentials.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider {

    private final OSSFederationToken token;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.token = new OSSFederationToken(accessKeyId, secretKeyId, securityToken);
    }

    public OSSFederationToken getFederationToken() {
        return token;
    }
}
