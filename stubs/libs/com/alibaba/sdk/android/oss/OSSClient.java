/*
 * The context and credential provider are not used, so requests carry no signature, unlike Aliyun
 * OSS, which signs each one with the provider's credentials.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for Aliyun OSS's OSSClient: objects live at endpoint/bucket/key (http:// is added when
 * the endpoint has no scheme); a put is a plain HTTP PUT of the file's bytes there and a delete an
 * HTTP DELETE, through OkHttp. Any status other than 2xx fails with an IOException.
 */
public class OSSClient implements OSS {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.startsWith("http://") || endpoint.startsWith("https://")
                ? endpoint : "http://" + endpoint;
    }

    @Override
    public String putObject(String bucket, String key, String localPath) throws IOException {
        RequestBody body = RequestBody.create(MediaType.get("application/octet-stream"), new File(localPath));
        execute(new Request.Builder().url(url(bucket, key)).put(body).build());
        return key;
    }

    @Override
    public void deleteObject(String bucket, String key) throws IOException {
        execute(new Request.Builder().url(url(bucket, key)).delete().build());
    }

    private String url(String bucket, String key) {
        return endpoint + "/" + bucket + "/" + key;
    }

    private static void execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("OSS " + request.method() + " " + request.url() + " failed: " + response.code());
            }
        }
    }
}
