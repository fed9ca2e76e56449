// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment library), called members only.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * An Activity that hosts fragments through its support FragmentManager: the fragments follow
 * the activity's lifecycle (created in onCreate, views made and started in onStart, resumed in
 * onResume, and taken down again through onPause, onStop and onDestroy). A result asked for by
 * a fragment comes back through onActivityResult to that fragment.
 */
public class FragmentActivity extends Activity {

    private final FragmentManager mFragments = new FragmentManager(this);
    /** Fragments waiting for a result, by the index kept in the upper 16 bits of the request code. */
    private final SparseArray<Fragment> mResultFragments = new SparseArray<>();
    private int mNextResultIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments saved in savedInstanceState are not recreated here, unlike AndroidX, which
        // restores them from the bundle.
        mFragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatch(FragmentManager.ACTIVITY_CREATED);
        mFragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatch(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatch(FragmentManager.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatch(FragmentManager.INITIALIZING);
        super.onDestroy();
    }

    /**
     * Results whose request code carries a fragment index go to that fragment, with the
     * fragment's own request code; the rest are the activity's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = mResultFragments.get(index);
            mResultFragments.remove(index);
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // A requestCode of -1 fails this check in this stub, unlike AndroidX, which then starts
        // the activity without asking for a result.
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = mNextResultIndex;
        mNextResultIndex = mNextResultIndex % 0x7fff + 1;
        mResultFragments.put(index, fragment);
        startActivityForResult(intent, (index << 16) + requestCode);
    }
}
