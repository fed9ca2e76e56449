// Stand-in for androidx.core.content.FileProvider (AndroidX Core), called members only.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares local files as content:// URIs of the form {@code content://<authority>/root/<absolute
 * path>}, and opens them again for the app the URI is given to (e.g. a camera writing its
 * picture). No path configuration: every file of the device can be named.
 */
public class FileProvider extends ContentProvider {

    private static final String ROOT_PATH = "/root";

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file maps under /root in this stub, unlike AndroidX, which throws
        // IllegalArgumentException for files outside its configured paths.
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(ROOT_PATH + Uri.encode(file.getAbsolutePath(), "/")).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This stub returns null, unlike AndroidX, whose query returns a cursor of name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }

    private static File fileFor(Uri uri) {
        return new File(uri.getPath().substring(ROOT_PATH.length()));
    }
}
