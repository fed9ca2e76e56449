package com.alibaba.sdk.android.oss;

import java.io.IOException;

/**
 * Stand-in for Aliyun OSS's OSS client interface: store and delete objects in a bucket.
 * Both calls are synchronous; run them off the main thread.
 */
public interface OSS {

    /** Uploads the local file as bucket/key and returns the key. */
    String putObject(String bucket, String key, String localPath) throws IOException;

    /** Deletes the object bucket/key. */
    void deleteObject(String bucket, String key) throws IOException;
}
