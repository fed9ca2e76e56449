/*
 * Offers two repair categories as images, and each opens PublicWorkorderListActivity with a
 * jump_type telling it which list to show. Nothing is loaded here; the screen only routes to the
 * list.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;

/**
 * 报修管理界面
 */
public class WorkTypeActivity extends BaseActivity   {


    ImageView iv_use;
    ImageView iv_public;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_work_type;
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
        titleName.setText("报修管理");
        iv_use = findViewById(R.id.iv_use);
        iv_public = findViewById(R.id.iv_public);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        // Both handlers use NoDoubleClickListener and launch the same list activity; only the
        // jump_type extra differs, and it is put as an int.
        iv_use.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, PublicWorkorderListActivity.class);
                intent.putExtra("jump_type", 1); //自用报修
                startActivity(intent);

            }
        });

        iv_public.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, PublicWorkorderListActivity.class);
                intent.putExtra("jump_type", 0); // 公用报修
                startActivity(intent);

            }
        });

    }

}
