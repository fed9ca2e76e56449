// Stand-in for me.nereo.multi_image_selector.utils.FileUtils (MultiImageSelector), called members only.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files for pictures taken with the camera.
 */
public class FileUtils {

    /**
     * Creates a new empty .jpg file for the camera to write, in the device's Pictures folder
     * (so the picture is then offered by the image selector), or in the app's cache folder when
     * external storage is not mounted.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        return File.createTempFile("multi_image_", ".jpg", dir);
    }
}
