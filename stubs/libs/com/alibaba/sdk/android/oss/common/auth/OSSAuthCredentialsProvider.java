package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for Aliyun OSS's OSSAuthCredentialsProvider: credentials from an STS server. The
 * stand-in keeps the server address only; no token is fetched.
 */
public class OSSAuthCredentialsProvider implements OSSCredentialProvider {

    private final String stsServer;

    public OSSAuthCredentialsProvider(String stsServer) {
        this.stsServer = stsServer;
    }
}
