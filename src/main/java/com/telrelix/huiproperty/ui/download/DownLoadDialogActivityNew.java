/*
 * Downloads an update apk on a worker thread and then installs it. initData sets the result, picks
 * a fixed file in the app-specific downloads folder and starts download. download streams the
 * response body into that file and posts progress, finish or failure to the main thread through
 * mainHandler. The anonymous handler turns progress into a percentage on the bar and the label. On
 * finish it passes the file to install, which starts the system installer, and then closes the
 * screen; on any failure it shows a toast and closes without installing.
 */
package com.telrelix.huiproperty.ui.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.response.DownloadResponseHandler;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Dialog-style screen that downloads the new apk from "download_src" into the app's download
 * folder, showing the progress, and then hands the file to the system installer. The result is
 * always RESULT_OK, so SplashActivity checks for an update again when this screen closes.
 */
public class DownLoadDialogActivityNew extends BaseActivity {

    ProgressBar pb_download;
    TextView tv_progress;
    private String download_src;
    /**
     * Bound to the main looper, so every callback posted from the download thread may touch
     * pb_download and tv_progress. Posts run in the order they were made, so all progress updates
     * arrive before onFinish.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_dialog;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        download_src = getIntent().getStringExtra("download_src");
    }

    @Override
    protected void initView() {
        // Keeps the screen up until the download ends, so a touch outside cannot dismiss it
        // halfway.
        setFinishOnTouchOutside(false);
        pb_download = findViewById(R.id.pb_download);
        tv_progress = findViewById(R.id.tv_progress);
    }

    @Override
    protected void initData() {
        setResult(RESULT_OK);
        // The file name never changes, so each download overwrites the previous apk instead of
        // adding another file.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "huiproperty.apk");
        download(download_src, apk, new DownloadResponseHandler() {
            @Override
            public void onFailure(String error_msg) {
                ToastUtils.showShort(mContext, "下载失败，请稍后重试");
                finish();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // OkHttp reports the length as -1 when the server sends none; the bar is then left
                // as it is rather than dividing by a non-positive total.
                if (totalBytes > 0) {
                    // The multiplication is done in long before dividing, so large files don't
                    // overflow. For example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                    // 12,000,000 = 25.
                    int percent = (int) (currentBytes * 100 / totalBytes);
                    pb_download.setProgress(percent);
                    tv_progress.setText(percent + "%");
                }
            }

            @Override
            public void onFinish(File download_file) {
                install(download_file);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Opens the system installer on the apk through the app's FileProvider.
     */
    private void install(File apk) {
        // The authority must match a FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK lets it run apart from
        // this screen, which finishes right after.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Streams url into file on a worker thread; the handler's callbacks run on the main thread.
     */
    private void download(final String url, final File file, final DownloadResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        // A non-2xx status is turned into an IOException, so it reaches onFailure
                        // the same way a network error does.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final long total = response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                done += read;
                                final long current = done;
                                // One post is made per buffer read; the copy in current is needed
                                // because done keeps changing on this thread.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onProgress(current, total);
                                    }
                                });
                            }
                        } finally {
                            // The file is closed before the response is closed and before onFinish
                            // is posted, so the installer receives a complete file.
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(file);
                        }
                    });
                } catch (final IOException e) {
                    // Covers connection errors, a bad status and write errors alike; the message
                    // is passed on, but the handler here only shows a fixed toast.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
