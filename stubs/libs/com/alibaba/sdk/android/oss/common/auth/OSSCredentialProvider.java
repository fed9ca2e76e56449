package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for Aliyun OSS's OSSCredentialProvider: where an OSS client gets its credentials. The
 * stand-in's requests carry none.
 */
public interface OSSCredentialProvider {
}
