/*
 * Collects a refusal reason for one renovation application and submits it. The application arrives
 * as the serializable "model" extra. Pressing commit checks that the reason is not blank, then
 * applyStatus sends the application id with status 3. On success it asks the server to push the
 * refusal, closes the screen, and posts ModelZxDetail and ModelRenNum so that subscribed lists
 * such as FragmentZhuangXiuList reload.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRenNum;
import com.telrelix.huiproperty.model.ModelZxDetail;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RefuseActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_shenhe_refuse;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    EditText et_content;
    TextView tv_commit;

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("拒绝原因");

        et_content = (EditText) findViewById(R.id.et_content);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

        // Read in initView rather than initIntentData. applyStatus needs it to be non-null to take
        // the id.
        model = (ModelZxDetail) getIntent().getSerializableExtra("model");
    }

    ModelZxDetail model;

    private void applyStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", model.getId());
        // Status 3 is sent for a refusal. The trimmed text goes as refuseInfo, the same value the
        // click handler checked.
        params.put("status", "3");
        params.put("refuseInfo", et_content.getText().toString().trim());
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_STATUS, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The parsed response supplies the room, community and fit ids that
                    // jpushRefuse forwards.
                    Infos entity = JsonUtil.getInstance().parseJsonFromResponse(response, Infos.class);
                    HashMap<String, String> jpush = new HashMap<>();
                    jpush.put("room_id", entity.room_id);
                    jpush.put("community_id", entity.community_id);
                    jpush.put("fit_id", entity.fit_id);
                    new JpushRenoPresenter().jpushRefuse(jpush);

                    // The push request is sent without waiting for its result, so the screen
                    // closes whether or not that request succeeds.
                    finish();
                    EventBus.getDefault().post(new ModelZxDetail());
                    EventBus.getDefault().post(new ModelRenNum());

                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Filled by parseJsonFromResponse from the status response; only room_id, community_id and
     * fit_id are read.
     */
    class Infos {
        String community_id;
        String company_id;
        String room_id;
        String fit_id;
    }

    @Override
    protected void initListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only reason stops here with a prompt, and nothing is sent.
                if (NullUtil.isStringEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "请输入拒绝原因");
                } else {
                    applyStatus();
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {

    }
}
