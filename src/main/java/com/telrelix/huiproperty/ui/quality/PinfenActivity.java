/*
 * Lets the user enter, or only view, the score of one inspection item opened from
 * QualityDetailActivity. initIntentData reads the item ids, the check type, the maximum score and
 * jump_type, and initView fills the form from them. When jump_type is 2 the form becomes read-only
 * and the confirm button is hidden. commit checks the entered score against the maximum and posts
 * it to SET_TASK_SCORE. On success it posts a ModelQuality event so the detail screen reloads,
 * then closes.
 */
package com.telrelix.huiproperty.ui.quality;

import android.view.View;
import android.widget.EditText;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelQuality;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PinfenActivity extends BaseActivity {
    private EditText et_fenzhi;
    private EditText et_mark;
    private EditText et_beizhu;
    private EditText et_biaozhun;
    /**
     * 1 opens the form for scoring and 2 shows an already scored item read-only; it is read with
     * default 1.
     */
    private int jump_type;
    private String id;
    private String t_id;
    private int type;
    /**
     * Maximum score for the item, read with default 100 and shown in et_fenzhi. Entries above it
     * are rejected.
     */
    private int score;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinfen;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("评分详情");
        et_fenzhi = (EditText) findViewById(R.id.et_fenzhi);
        et_mark = (EditText) findViewById(R.id.et_mark);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        et_biaozhun = (EditText) findViewById(R.id.et_biaozhun);
        // type 1 and type 2 each get their own standard text, and every other value falls back to
        // the third.
        if (type == 1) {
            et_biaozhun.setText("目视及全检");
        } else if (type == 2) {
            et_biaozhun.setText("抽检");
        } else {
            et_biaozhun.setText("全检");
        }
        et_fenzhi.setText("" + score);
        // In view mode the recorded score and note come from extras and editing is disabled.
        // Hiding tv_confirm removes the only path to commit.
        if (jump_type == 2) {
            String actual = getIntent().getStringExtra("actual");
            et_mark.setText(actual);
            et_mark.setEnabled(false);
            String note = getIntent().getStringExtra("note");
            et_beizhu.setText("" + note);
            et_beizhu.setHint("");
            et_beizhu.setEnabled(false);
            findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("t_id", t_id);
        params.put("id", id);
        // This local string shadows the score field, so the maximum is read through
        // PinfenActivity.this.score below.
        String score = et_mark.getText().toString().trim();
        if (!NullUtil.isStringEmpty(score)) {
            // Non-numeric text or values beyond int range are rejected with a message.
            int markNum;
            try {
                markNum = Integer.parseInt(score);
            } catch (NumberFormatException e) {
                ToastUtils.showShort(mContext, "请输入有效的评分");
                return;
            }
            // Example with a maximum of 10: entering 12 is rejected, while 8 is sent as actual
            // "8". A value equal to the maximum passes.
            if (markNum > PinfenActivity.this.score) {
                ToastUtils.showShort(mContext, "评分不能高于总分");
                return;
            }
            params.put("actual", "" + markNum);
            String beizhu = et_beizhu.getText().toString().trim();
            // The note is sent only when the field is not empty, so a blank field adds no note
            // key.
            if (!NullUtil.isStringEmpty(beizhu)) {
                params.put("note", "" + beizhu);
            }
            showDialog(smallDialog);
            MyOkHttp.get().post(ApiHttpClient.SET_TASK_SCORE, params, new JsonResponseHandler() {
                @Override
                public void onFailure(int code, String msg) {
                    hideDialog(smallDialog);
                    ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                }

                @Override
                public void onSuccess(int code, JSONObject response) {
                    hideDialog(smallDialog);
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        try {
                            ToastUtils.showShort(mContext, response.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ModelQuality modelQuality = new ModelQuality();
                        // The id must be exactly "-1": QualityDetailActivity reloads only for that
                        // value, while FragmentQualityList reacts to any non-empty id.
                        modelQuality.setId("-1");
                        EventBus.getDefault().post(modelQuality);
                        // Finishing returns to the detail screen, whose main-thread subscriber has
                        // already queued its reload.
                        PinfenActivity.this.finish();
                    } else {
                        try {
                            ToastUtils.showShort(mContext, response.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShort(mContext, "评分不能为空");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        jump_type = getIntent().getIntExtra("jump_type", 1);
        id = getIntent().getStringExtra("id");
        t_id = getIntent().getStringExtra("t_id");
        // initView reads type, score and jump_type, so these extras must be read before the views
        // are set up.
        type = getIntent().getIntExtra("type", 1);
        score = getIntent().getIntExtra("score", 100);
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
