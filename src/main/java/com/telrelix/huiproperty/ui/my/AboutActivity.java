/*
 * Fills two text views in initData: the app label from the application info and the installed
 * versionName. The version row is left blank if the package lookup fails.
 */
package com.telrelix.huiproperty.ui.my;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;

/**
 * 关于: shows the app's name and the installed version.
 */
public class AboutActivity extends BaseActivity {

    TextView tv_app_name;
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("关于");
        tv_app_name = findViewById(R.id.tv_app_name);
        tv_version = findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        // loadLabel returns the label declared for the application, so the name follows the
        // manifest rather than a fixed string.
        tv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flags 0 requests only the basic package info, which is all versionName needs.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号 v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it ever fails, the row is shown empty
            // instead of as "版本号 v".
            tv_version.setText("");
        }
    }

    @Override
    protected void initListener() {

    }
}
