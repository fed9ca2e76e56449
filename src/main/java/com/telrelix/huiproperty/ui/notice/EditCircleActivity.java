/*
 * Edits the body text of a notice. initIntentData reads the starting text, initView shows it in
 * et_content, and 完成 returns the trimmed text as the result and finishes. Empty input is refused
 * with a toast and the screen stays open. Leaving by back gives RESULT_CANCELED with no extras, so
 * the caller keeps its previous text.
 */
package com.telrelix.huiproperty.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;

/**
 * Editor for the body of a notice. It opens with the text passed as "circle_txt" and returns the
 * edited text to AddNoticeActivity as "circle_content" with RESULT_OK.
 */
public class EditCircleActivity extends BaseActivity {

    EditText et_content;
    TextView tv_commit;
    private String circle_txt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_circle;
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
        circle_txt = getIntent().getStringExtra("circle_txt");
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("编辑内容");
        et_content = (EditText) findViewById(R.id.et_content);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        et_content.setHint("请输入发布内容");
        tv_commit.setText("完成");
        // A missing extra leaves the field empty, with only the hint showing.
        if (circle_txt != null) {
            et_content.setText(circle_txt);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned text is trimmed, so it can differ from what was passed in even when
                // the user changed nothing.
                String content = et_content.getText().toString().trim();
                if (NullUtil.isStringEmpty(content)) {
                    ToastUtils.showShort(mContext, "请输入发布内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("circle_content", content);
                // setResult comes before finish so that the caller receives the result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
