/*
 * Each public request method builds an OkHttp Request and wraps its callback in a Reply adapter.
 * send enqueues the call, and deliver posts the answer to the main looper, where the adapter
 * parses it for its callback type. One lazily made instance holds the single OkHttpClient and
 * main-thread Handler that every call uses, and runOss borrows that client's thread pool for OSS
 * work. The token headers are read from ApiHttpClient for each request, so a token set after
 * sign-in applies to the next call.
 */
package com.telrelix.huiproperty.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSS;
import com.google.gson.JsonParseException;
import com.telrelix.huiproperty.Config;
import com.telrelix.huiproperty.http.response.GsonResponseHandler;
import com.telrelix.huiproperty.http.response.IResponseHandler;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client (OkHttp): GET with the params as the query string, POST as a form, upload
 * as a multipart form, each carrying the signed-in token pair (ApiHttpClient.TOKEN and
 * TOKEN_SECRET) as the headers "token" and "token_secret". An HTTP 200 answer goes to the
 * callback's onSuccess, anything else to onFailure (code 0 when no answer came); callbacks run on
 * the main thread. It also puts files on OSS and deletes them there, in Config.bucketName, through
 * the OSS client that SplashActivity makes.
 */
public class MyOkHttp {

    /**
     * Made on the first get() and kept for the life of the process; get() is synchronized so two
     * threads cannot create two instances.
     */
    private static MyOkHttp instance;

    /**
     * One client serves every call, so the connection pool and dispatcher threads are shared;
     * runOss also runs on this dispatcher's executor.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every callback, HTTP or OSS, is posted through this handler, so callback code may touch
     * views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MyOkHttp get() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    public void get(String url, Map<String, String> params, IResponseHandler handler) {
        send(getRequest(url, params), reply(handler));
    }

    public <T> void get(String url, Map<String, String> params, GsonCallback<T> callback) {
        send(getRequest(url, params), reply(callback));
    }

    public void get(String url, Map<String, String> params, StringCallback callback) {
        send(getRequest(url, params), reply(callback));
    }

    public void post(String url, Map<String, String> params, IResponseHandler handler) {
        send(postRequest(url, params), reply(handler));
    }

    public <T> void post(String url, Map<String, String> params, GsonCallback<T> callback) {
        send(postRequest(url, params), reply(callback));
    }

    /**
     * A multipart POST: the params as text parts and each file as a file part named by its key.
     */
    public <T> void upload(String url, Map<String, String> params, Map<String, File> files, GsonCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), text(param.getValue()));
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Each file is sent as application/octet-stream under its name on disk; OkHttp
                // reads the file only while writing the body on its own thread, so a file that is
                // missing by then fails the call with code 0.
                body.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
        }
        send(request(url).post(body.build()).build(), reply(callback));
    }

    /**
     * Puts the local file on OSS under dir; onSuccess gets its object key.
     */
    public void ossUpload(Context context, String dir, final String localPath, OssCallback callback) {
        // The key is dir, the current time in milliseconds, an underscore and the file name; dir
        // "repair/" with "pics/a.jpg" at 1234 ms gives "repair/1234_a.jpg".
        final String key = dir + System.currentTimeMillis() + "_" + new File(localPath).getName();
        runOss(new OssCall() {
            @Override
            public String run(OSS oss) throws Exception {
                // onSuccess receives whatever putObject returns, and runOss reports a null return
                // as onFailure.
                return oss.putObject(Config.bucketName, key, localPath);
            }
        }, callback);
    }

    /**
     * Deletes the object key from OSS; onSuccess gets the key.
     */
    public void delOssFile(final String key, OssCallback callback) {
        runOss(new OssCall() {
            @Override
            public String run(OSS oss) throws Exception {
                // Success only means deleteObject returned without throwing; the key is returned
                // so the callback can tell which deletion has ended.
                oss.deleteObject(Config.bucketName, key);
                return key;
            }
        }, callback);
    }

    public void delOssFile(String key) {
        delOssFile(key, null);
    }

    /**
     * One OSS operation, run off the main thread; it returns the object key.
     */
    private interface OssCall {
        String run(OSS oss) throws Exception;
    }

    /**
     * Runs the call on OkHttp's worker threads and tells the callback, if any, on the main thread.
     * Any failure, a missing client included, goes to onFailure.
     */
    private void runOss(final OssCall call, final OssCallback callback) {
        // The OSS call runs on the HTTP client's dispatcher pool, so it does not block the main
        // thread and needs no pool of its own.
        client.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = call.run(oss());
                } catch (Exception e) {
                    result = null;
                }
                // This check comes only after the call, so a null callback still performs the
                // upload or deletion and its result is dropped.
                if (callback == null) {
                    return;
                }
                final String key = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key != null) {
                            callback.onSuccess(key);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * The OSS client that SplashActivity makes after the privacy consent.
     */
    private static OSS oss() {
        return SplashActivity.getOss();
    }

    private Request getRequest(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url on the caller's thread,
        // before anything is sent; query parameters already in the url are kept, and the new ones
        // are appended after them.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Values are percent-encoded: for a url ending in ?x=1 and params {a: "b c", d:
                // null}, the query becomes x=1&a=b%20c&d=. The order follows the map's iteration
                // order.
                query.addQueryParameter(param.getKey(), text(param.getValue()));
            }
        }
        return request(query.build().toString()).get().build();
    }

    private Request postRequest(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), text(param.getValue()));
            }
        }
        return request(url).post(form.build()).build();
    }

    /**
     * A request to url with the token pair, when there is one.
     */
    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Each header is set only when its value is non-null, because OkHttp rejects a null header
        // value; before sign-in, requests go out without them.
        if (ApiHttpClient.TOKEN != null) {
            builder.header("token", ApiHttpClient.TOKEN);
        }
        if (ApiHttpClient.TOKEN_SECRET != null) {
            builder.header("token_secret", ApiHttpClient.TOKEN_SECRET);
        }
        return builder;
    }

    /**
     * A null value is sent as an empty one.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Sends the request and hands the answer's code and body to the reply on the main thread.
     */
    private void send(Request request, final Reply reply) {
        // Both methods below run on OkHttp's dispatcher threads, which is why deliver moves every
        // result to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer at all, whether from a network error, a timeout or a cancellation,
                // becomes code 0 with the exception text as the message.
                deliver(reply, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    deliver(reply, response.code(), response.body().string());
                } catch (IOException e) {
                    // A body that breaks off while being read is also reported as code 0, even
                    // though an HTTP code had arrived.
                    deliver(reply, 0, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Reply reply, final int code, final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only exactly 200 counts as success: a 201 or 204 answer, like a 500 with an
                // error body, goes to onFailure with its body as the message.
                if (code == 200) {
                    reply.onSuccess(code, body);
                } else {
                    reply.onFailure(code, body);
                }
            }
        });
    }

    /**
     * Hands an answer on to one kind of callback.
     */
    private interface Reply {
        /**
         * deliver always calls onSuccess with code 200 and onFailure with any other code, where 0
         * means no answer.
         */
        void onSuccess(int code, String body);

        void onFailure(int code, String message);
    }

    private Reply reply(final IResponseHandler handler) {
        return new Reply() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int code, String body) {
                // Handlers are told apart by their runtime class; a handler of neither type gets
                // no call at all for a 200 answer.
                if (handler instanceof JsonResponseHandler) {
                    JSONObject json;
                    try {
                        // A body that is not a JSON object, such as "[1]" or plain text, reaches
                        // onFailure with code 200 and the parser's message.
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        handler.onFailure(code, e.getMessage());
                        return;
                    }
                    ((JsonResponseHandler) handler).onSuccess(code, json);
                } else if (handler instanceof GsonResponseHandler) {
                    GsonResponseHandler<Object> gsonHandler = (GsonResponseHandler<Object>) handler;
                    Object parsed;
                    try {
                        // An empty body parses to null and is passed to onSuccess as null; it is
                        // not reported as a failure.
                        parsed = GsonUtil.getGson().fromJson(body, gsonHandler.getType());
                    } catch (JsonParseException e) {
                        handler.onFailure(code, e.getMessage());
                        return;
                    }
                    gsonHandler.onSuccess(code, parsed);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailure(code, message);
            }
        };
    }

    private <T> Reply reply(final GsonCallback<T> callback) {
        return new Reply() {
            @Override
            public void onSuccess(int code, String body) {
                T parsed;
                try {
                    // A Gson error here, whether bad syntax or a field of the wrong kind, becomes
                    // onFailure(200) and the body is not passed on; an empty body yields
                    // onSuccess(null).
                    parsed = GsonUtil.getGson().fromJson(body, callback.getType());
                } catch (JsonParseException e) {
                    callback.onFailure(code);
                    return;
                }
                callback.onSuccess(parsed);
            }

            @Override
            public void onFailure(int code, String message) {
                // The error body or exception text is dropped; a GsonCallback only gets the code.
                callback.onFailure(code);
            }
        };
    }

    private Reply reply(final StringCallback callback) {
        return new Reply() {
            @Override
            public void onSuccess(int code, String body) {
                // The body is passed on exactly as read, with no parsing, so after a 200 this
                // callback has no failure path.
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code);
            }
        };
    }
}
