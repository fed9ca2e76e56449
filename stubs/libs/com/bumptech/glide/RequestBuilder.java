package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide's RequestBuilder: loads one image, from an http(s) URL through OkHttp or from
 * a local file path, decodes it with BitmapFactory off the main thread, applies centre crop and
 * rounded corners, and delivers it on the main thread. An image view shows the placeholder first
 * and the error image (else the placeholder) when loading fails; a later request into the same
 * view replaces an earlier one. No caching is done; the cache settings are kept.
 */
public class RequestBuilder<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest request for each image view, so a slower earlier load does not overwrite it. */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private String model;
    private int placeholderId;
    private int errorId;
    private boolean centerCrop;
    private RoundedCorners roundedCorners;
    /**
     * Kept but never read: this stub has no memory cache to skip, while Glide keeps one by
     * default.
     */
    private boolean skipMemoryCache;
    /**
     * Kept but never read; nothing is written to disk, unlike Glide's default disk cache.
     */
    private DiskCacheStrategy diskCacheStrategy;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String url) {
        this.model = url;
        return this;
    }

    public RequestBuilder<T> load(File file) {
        this.model = file == null ? null : file.getAbsolutePath();
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public RequestBuilder<T> transform(RoundedCorners roundedCorners) {
        this.roundedCorners = roundedCorners;
        return this;
    }

    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    /** Shows the placeholder, then the loaded image, or the error image if loading fails. */
    public void into(final ImageView view) {
        CURRENT.put(view, this);
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Read at once, so before layout the size is zero and no crop is made; Glide waits for the
        // view to be measured first.
        final int width = view.getWidth();
        final int height = view.getHeight();
        start(width, height, new Callback() {
            @Override
            public void done(Bitmap bitmap) {
                // The earlier load still runs to its end and is only dropped here; Glide cancels
                // the earlier request when a new one targets the view.
                if (CURRENT.get(view) != RequestBuilder.this) {
                    return;
                }
                CURRENT.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorId != 0 || placeholderId != 0) {
                    view.setImageResource(errorId != 0 ? errorId : placeholderId);
                }
            }
        });
    }

    /** Hands the loaded image to the target; nothing is delivered when loading fails. */
    @SuppressWarnings("unchecked")
    public void into(final SimpleTarget<T> target) {
        start(0, 0, new Callback() {
            @Override
            public void done(Bitmap bitmap) {
                if (bitmap != null) {
                    T resource = asBitmap ? (T) bitmap : (T) new BitmapDrawable(context.getResources(), bitmap);
                    target.onResourceReady(resource, null);
                }
            }
        });
    }

    private interface Callback {
        void done(Bitmap bitmap);
    }

    /** Decodes and transforms in the background, then calls back on the main thread. */
    private void start(final int width, final int height, final Callback callback) {
        final String source = model;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Decoded at full size; Glide downsamples to the target size.
                Bitmap bitmap = decode(source);
                if (bitmap != null && centerCrop && width > 0 && height > 0) {
                    bitmap = crop(bitmap, width, height);
                }
                if (bitmap != null && roundedCorners != null) {
                    bitmap = roundedCorners.transform(bitmap);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            try (InputStream in = new FileInputStream(source)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(source).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Scales the bitmap to cover width x height and cuts off the overflow around the centre. */
    private static Bitmap crop(Bitmap source, int width, int height) {
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cut, width, height, true);
    }
}
