/*
 * Subclasses fill in the abstract steps and the base drives them in a fixed order, so each step
 * can rely on the earlier ones. The loading dialog and mContext exist before any init step, and
 * views exist from initView on. switchFragmentNoBack keeps one fragment per class in the container
 * and records the visible one in currentFragment. findTitleViews is for layouts that include the
 * common title bar.
 */
package com.telrelix.huiproperty.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.dialog.SmallDialog;

/**
 * Base of the app's screens. onCreate sets the window mode (isFullScreen, isStatusBar), sets the
 * layout of getLayoutId() and runs the init steps in this order: initIntentData, initFragment,
 * initView, initData, initListener. It holds the loading dialog, the common title bar views and
 * the fragment switching into getFragmentCotainerId().
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    protected SmallDialog smallDialog;
    /**
     * Set before super.onCreate for a full-screen window (no status bar).
     */
    protected boolean isFullScreen;
    /**
     * Set before super.onCreate to draw the content under a transparent status bar.
     */
    protected boolean isStatusBar;
    protected BaseFragment currentFragment;
    protected TextView titleName;
    protected TextView tv_right;
    protected ImageView iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The window flags are applied before setContentView, so they only take effect when a
        // subclass sets them before calling super.onCreate.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        // Created before the init steps so that initData can show it at once.
        smallDialog = new SmallDialog(this);
        // Intent data is read first so that the fragments and views built in the later steps can
        // use it.
        initIntentData();
        initFragment();
        initView();
        initData();
        initListener();
    }

    protected abstract void initIntentData();

    protected abstract int getLayoutId();

    /**
     * The container view that switchFragmentNoBack puts fragments in; 0 when there is none.
     */
    protected abstract int getFragmentCotainerId();

    protected abstract void initFragment();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Binds the common title bar (layout_title): the title, the right text and icon; the back
     * area finishes the screen.
     */
    protected void findTitleViews() {
        titleName = findViewById(R.id.title_name);
        tv_right = findViewById(R.id.tv_right);
        iv_right = findViewById(R.id.iv_right);
        // The layout must contain a view with id lin_left; otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.lin_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void showDialog(Dialog dialog) {
        Dialogs.show(dialog);
    }

    protected void hideDialog(Dialog dialog) {
        Dialogs.hide(dialog);
    }

    /**
     * Shows the target in the container and hides the other fragments, without a back stack
     * entry. Fragments are tagged with their class name; the target is added when no fragment
     * has its tag yet. The change is done when this returns.
     */
    protected void switchFragmentNoBack(BaseFragment targetFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = targetFragment.getClass().getName();
        // Looking up by class name means one fragment per class. If an instance of that class is
        // already in the manager, the new instance passed in is ignored and the existing one is
        // shown.
        Fragment shown = manager.findFragmentByTag(tag);
        // Every fragment the manager holds is hidden, not only those in the container.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != shown) {
                transaction.hide(fragment);
            }
        }
        // Example: switching to A, then B, then A again. The first two calls add A and B; the
        // third finds A by its tag, hides B and shows A.
        if (shown == null) {
            shown = targetFragment;
            transaction.add(getFragmentCotainerId(), targetFragment, tag);
        } else {
            transaction.show(shown);
        }
        // The switch still runs after the state is saved, but the change may then be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
        // Without this the commit would only be queued, and currentFragment could point at a
        // fragment that has not been added yet.
        manager.executePendingTransactions();
        // The cast holds because the tag comes from a BaseFragment's class name.
        currentFragment = (BaseFragment) shown;
    }
}
