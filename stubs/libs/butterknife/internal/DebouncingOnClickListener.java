// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife runtime), called members only.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that drops any click arriving before the main loop has turned since the last
 * handled one, so a double tap acts once. The marker posted on the main loop after a handled
 * click is what holds the next clicks off.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable RELEASE = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasCallbacks(RELEASE)) {
            MAIN.post(RELEASE);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
