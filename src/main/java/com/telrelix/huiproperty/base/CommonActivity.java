/*
 * Unlike BaseActivity, it sets no layout and runs no init steps. The subclass calls setContentView
 * first and only then back(), title() or lightStatuBar(), which all need the layout in place. A
 * subclass that overrides onClick must call super.onClick to keep the back area working.
 */
package com.telrelix.huiproperty.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.dialog.SmallDialog;

/**
 * Base of the screens that set their own layout after super.onCreate: it gives them the context,
 * the loading dialog and the title bar helpers. It is the click listener of its subclasses; the
 * subclass's onClick passes on to this one, which finishes the screen for the back area.
 */
public class CommonActivity extends FragmentActivity implements View.OnClickListener {

    protected Context context;
    protected SmallDialog smallDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        smallDialog = new SmallDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled here; other ids are left to the subclass.
        if (v.getId() == R.id.lin_left) {
            finish();
        }
    }

    /**
     * Makes the title bar's back area finish the screen.
     */
    protected void back() {
        findViewById(R.id.lin_left).setOnClickListener(this);
    }

    protected void title(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
    }

    /**
     * A light status bar with dark icons.
     */
    protected void lightStatuBar() {
        // Below Android M this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            // This replaces all system UI flags with the light-status-bar flag alone.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
