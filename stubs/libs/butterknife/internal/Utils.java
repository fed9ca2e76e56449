// Stand-in for butterknife.internal.Utils (ButterKnife runtime), called members only.
package butterknife.internal;

import android.view.View;

/**
 * View look-ups for the generated bindings: a missing view or one of the wrong type stops the
 * binding with an IllegalStateException naming the field.
 */
public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // The message gives only the numeric ID, unlike ButterKnife, which also names the
            // view's resource entry.
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
