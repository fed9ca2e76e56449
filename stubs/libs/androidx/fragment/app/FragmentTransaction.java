// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment library), called members only.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of add, show and hide steps that its FragmentManager runs in order once committed.
 */
public class FragmentTransaction {

    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.addFragment(fragment, containerViewId, tag);
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        return setHidden(fragment, false);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return setHidden(fragment, true);
    }

    public int commit() {
        // Commit never throws here, unlike AndroidX, which throws IllegalStateException on a
        // second commit or after the activity's state is saved.
        mManager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    /**
     * Runs the steps at once, without waiting for the main loop (what FragmentPagerAdapter needs).
     */
    void commitNow() {
        run();
    }

    void run() {
        for (Runnable op : mOps) {
            op.run();
        }
        mOps.clear();
    }

    private FragmentTransaction setHidden(final Fragment fragment, final boolean hidden) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.setHidden(fragment, hidden);
            }
        });
        return this;
    }
}
