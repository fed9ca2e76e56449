/*
 * Returns the typed goods keyword to whoever started this screen for a result, under
 * "search_name". The activity reads no extras and loads nothing, so the send button is its only
 * behaviour.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.utils.ToolUtils;

/**
 * 搜索物料: takes a goods keyword and returns it to the caller as "search_name"; an empty keyword
 * clears the caller's search.
 */
public class WuliaoSearchActivity extends BaseActivity {

    EditText mEtInput;
    TextView mTvSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliao_search;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("搜索物料");
        mEtInput = findViewById(R.id.et_input);
        mTvSend = findViewById(R.id.tv_send);
    }

    @Override
    protected void initListener() {
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before finishing, so it does not stay open over the
                // calling screen.
                new ToolUtils(WuliaoSearchActivity.this, mEtInput).closeInputMethod();
                Intent intent = new Intent();
                // Trimmed, so input of only spaces returns "", the same as an empty box.
                intent.putExtra("search_name", mEtInput.getText().toString().trim());
                // RESULT_OK is set even for an empty keyword; the caller decides what an empty
                // search means.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Needs no extras, so this screen works with any caller.
     */
    @Override
    protected void initIntentData() {

    }
}
