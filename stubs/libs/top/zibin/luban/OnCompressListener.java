package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: told on the main thread when each input starts, and
 * with its result file or error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
