/*
 * Lets the user type a material number and look it up in a warehouse, then opens AddMatterActivity
 * in one of three modes or shows a toast. initIntentData supplies the mode (put_type), the
 * warehouse id (w_id) and the list of materials already picked locally (mWuliaoList), and
 * requestData reads all three when the response arrives. The send button is enabled only while the
 * input is non-empty. The activity subscribes to the default EventBus from onCreate until
 * onDestroy, and any ModelCommitWuliao event finishes it, so each finish plays the custom close
 * animation.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelCommitWuliao;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.telrelix.huiproperty.ui.input_output.wuliao.AddMatterActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SerchNumberActivity extends BaseActivity {
    private LinearLayout lin_left;
    private EditText et_input;
    private TextView tv_send;
    /**
     * Selects the branch in requestData: 0 handles the number as new or existing material (jump 0
     * or 1), any other value only accepts numbers the server knows (jump 2); defaults to 0 when
     * the extra is absent.
     */
    private int put_type;
    /**
     * Sent as the w_id request parameter; the empty default is replaced in initIntentData, and
     * getStringExtra gives null there if the caller passed no w_id.
     */
    private String w_id="";
    /**
     * Materials already picked on the previous screen, used to reject duplicate numbers and
     * forwarded as wuliao_bendi in mode 2; may be null when no list was passed.
     */
    List<ModelCommitWuliao> mWuliaoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate makes the subscription active whatever the base
        // onCreate goes on to do; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_send = (TextView) findViewById(R.id.tv_send);
        // Focusing the field and asking for the soft keyboard lets the user type at once without
        // tapping the input.
        et_input.requestFocus();
        InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ims.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        lin_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before finishing so it does not stay over the previous
                // screen.
                ToolUtils toolUtils = new ToolUtils(SerchNumberActivity.this, et_input);
                toolUtils.closeInputMethod();
                finish();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按输入编号搜索
                requestData();
            }
        });
        //判断输入框是否有输入内容
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, so the enabled state always
                // matches the current text, including after a paste or a full delete.
                String content = et_input.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    tv_send.setBackground(getResources().getDrawable(R.drawable.bg_round_grey2));
                    tv_send.setTextColor(getResources().getColor(R.color.gray_66));
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setBackground(getResources().getDrawable(R.drawable.bg_round_blue2));
                    tv_send.setTextColor(getResources().getColor(R.color.white));
                    tv_send.setEnabled(true);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 按输入编号搜索
     */
    private void requestData() {
        // Guards against a click while the field is empty; the check uses the untrimmed text,
        // while the request below sends the trimmed value.
        if (NullUtil.isStringEmpty(et_input.getText().toString())) {
            ToastUtils.showShort(mContext, "请输入物料编号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("number", et_input.getText().toString().trim());
        params.put("w_id", w_id);
        MyOkHttp.get().post(ApiHttpClient.WAREHOUSE_GET_DOODS_DETAILS, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    ToolUtils toolUtils = new ToolUtils(SerchNumberActivity.this, et_input);
                    // The keyboard is hidden on every successful response, before the status is
                    // examined, so it is closed for the toast paths as well as before a new screen
                    // opens.
                    toolUtils.closeInputMethod();
                    // Throws JSONException if the response has no status field, which is caught
                    // below and only printed, leaving the screen unchanged.
                    String status = response.getString("status");
                    if (put_type == 0) {
                        // Status 1 means the server knows this number, so the parsed ModelWuliao
                        // is passed on with jump 0.
                        if (status.equals("1")) {
                            ModelWuliao modelWuliao = JsonUtil.getInstance().parseJsonFromResponse(response, ModelWuliao.class);
                            //编号已有
                            Intent intent = new Intent(SerchNumberActivity.this, AddMatterActivity.class);
                            intent.putExtra("jump", 0);
                            intent.putExtra("number", et_input.getText().toString());
                            intent.putExtra("wuliao_info", modelWuliao);
                            intent.putExtra("name", "新增物料");
                            startActivity(intent);
                        } else if (status.equals("0")) {
                            //编号未有，需添加
                            /**
                             * 判断是不是本地有,如果有返回提示编号已添加
                             */
                            boolean is_add = false;
                            // Status 0 means the server does not know the number; before opening
                            // the add screen with jump 1, the trimmed input is compared with each
                            // local entry. Example: local list holds A01 and the user types " A01
                            // " → trimmed match → "already added" toast and return; typing B02 →
                            // no match → AddMatterActivity opens with jump 1 and a null
                            // wuliao_info.
                            if (mWuliaoList != null && mWuliaoList.size()>0){
                                for (int i=0;i<mWuliaoList.size();i++){
                                    if (et_input.getText().toString().trim().equals(mWuliaoList.get(i).getNumber())){
                                        is_add =true;
                                        ToastUtils.showShort(mContext, "该编号已添加");
                                        break;
                                    }
                                }
                                if (is_add==true){
                                    return;
                                }
                                //编号未有，需添加
                                Intent intent = new Intent(SerchNumberActivity.this, AddMatterActivity.class);
                                intent.putExtra("jump", 1);
                                intent.putExtra("number", et_input.getText().toString());
                                intent.putExtra("wuliao_info", (Serializable) null);
                                intent.putExtra("name", "新增物料");
                                startActivity(intent);
                            }else {
                                //编号未有，需添加
                                Intent intent = new Intent(SerchNumberActivity.this, AddMatterActivity.class);
                                intent.putExtra("jump", 1);
                                intent.putExtra("number", et_input.getText().toString());
                                intent.putExtra("wuliao_info", (Serializable) null);
                                intent.putExtra("name", "新增物料");
                                startActivity(intent);
                            }

                        } else {
                            // Any status other than 1 or 0 shows the server message, or the
                            // fallback text if none is present.
                            String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据获取失败");
                            ToastUtils.showShort(mContext, msg);
                        }
                    } else {
                        // For a non-zero put_type only existing numbers proceed: jump 2 carries
                        // both the server record and the whole local list; status 0 gives a
                        // not-found toast and any other status does nothing.
                        if (status.equals("1")) {
                            ModelWuliao modelWuliao = JsonUtil.getInstance().parseJsonFromResponse(response, ModelWuliao.class);
                            //编号已有
                            Intent intent = new Intent(SerchNumberActivity.this, AddMatterActivity.class);
                            intent.putExtra("jump", 2);
                            intent.putExtra("number", et_input.getText().toString());
                            intent.putExtra("wuliao_info", modelWuliao);
                            intent.putExtra("wuliao_bendi", (Serializable) mWuliaoList);
                            intent.putExtra("name", "新增物料");
                            startActivity(intent);
                        } else if (status.equals("0")) {
                           //未查询到该物料
                            ToastUtils.showShort(mContext, "没有查询到该物料");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Hides the base class dialog and reports a network error; no retry is made and
                // the input is kept so the user can send again.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误,请检查网络设置");
            }
        });
    };

    @Override
    protected int getLayoutId() {
        return R.layout.edit_number;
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
        // The three extras read here are the only inputs requestData depends on besides the typed
        // text.
        put_type = getIntent().getIntExtra("put_type", 0);
        w_id=getIntent().getStringExtra("w_id");
        mWuliaoList=(List<ModelCommitWuliao>)getIntent().getSerializableExtra("wuliao_list");
    }
    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallbackInfo(ModelCommitWuliao modelWuliao) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit transition applies to every close path: the back
        // area, the EventBus callback or any other finish call; 0 means no enter animation for the
        // screen underneath.
        this.overridePendingTransition(0,R.anim.activity_close1);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
