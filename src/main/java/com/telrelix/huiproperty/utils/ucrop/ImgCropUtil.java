/*
 * Gives the path of an image folder under the app's cache directory, creating it on demand, and
 * deletes files or whole folder trees; deleting that folder itself is harmless because getCacheDir
 * recreates it on the next call.
 */
package com.telrelix.huiproperty.utils.ucrop;

import android.content.Context;

import java.io.File;

/**
 * The folder that holds compressed copies of picked images before upload, and its clean-up.
 */
public class ImgCropUtil {

    private static final String DIR_NAME = "img_cache";

    /**
     * Path of the image cache folder inside the app's cache; created if missing.
     */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteCacheFile(File file) {
        // listFiles returns null for a plain file, so a file skips the loop; a folder's contents
        // go first because File.delete cannot remove a folder that still holds anything.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteCacheFile(child);
            }
        }
        file.delete();
    }
}
