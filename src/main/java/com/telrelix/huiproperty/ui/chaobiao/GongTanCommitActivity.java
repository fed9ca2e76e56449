/*
 * Records a shared-usage meter entry and posts it to the server. The type_id extra selects one of
 * two modes. For 20481 or 20480 the user types the usage directly. For any other value the user
 * types a current reading, and usage is derived from the last reading that requestData fetches.
 * Text watchers recompute usage and total price on each edit and cache the results in string
 * fields, and AddData sends those cached fields. initView and initData both branch on type_id, so
 * the intent extras must already be loaded for the chosen mode to match them.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：公摊用量的录入与提交
 */

public class GongTanCommitActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_left;
    private EditText tv_last_num, edit_benqi_num;//上次读数、本次读数
    private EditText edit_no_num, edit_price;//扣除的用量、总价

    private LinearLayout ly_num;
    private EditText edit_yongliang;//用量
    private TextView tv_commit;
    /**
     * These are replaced by the intent extras in initIntentData. getStringExtra returns null for a
     * missing extra, so these empty defaults do not survive that call.
     */
    private String community_id = "";
    private String buildsing_name = "";
    private String unit = "";
    private String fee_type_com_id = "";
    /**
     * The unit price is parsed with Float.parseFloat on every recalculation, so it has to be
     * numeric text.
     */
    private String fee_type_com_price = "";//单价
    private String type_id = "";
    /**
     * This stays "0" until requestData returns. The reading-mode watchers treat "0" and empty
     * alike.
     */
    private String last_meter = "0";//上次读数
    private String benci_meter = "";//本次读数
    private String fei_meter = "";//扣除的用量
    /**
     * yongliang and price are the cached results that AddData sends as consumption and
     * total_price. The watchers set them on every edit, and in direct mode onClick reads them
     * again from the views.
     */
    private String yongliang = "";
    private String price = "";
    /**
     * Holds the unrounded product of usage and unit price. Only the rounded value from setFloat is
     * shown and sent.
     */
    float float_price = 0f;

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("录入用量");
        lin_left = findViewById(R.id.lin_left);
        ly_num = findViewById(R.id.ly_num);
        tv_commit = findViewById(R.id.tv_commit);
        tv_last_num = findViewById(R.id.tv_last_num);
        edit_benqi_num = findViewById(R.id.edit_benqi_num);
        edit_yongliang = findViewById(R.id.edit_yongliang);
        edit_no_num = findViewById(R.id.edit_no_num);
        edit_price = findViewById(R.id.edit_price);


        // Direct mode hides the reading row and lets the user type the usage. Any other type_id,
        // including an empty or null one, falls through to reading mode.
        if ("20481".equals(type_id) || "20480".equals(type_id)) {
            ly_num.setVisibility(View.GONE);
            //直接录入用量： (用量 - 扣除量) * 单价 = 总价
            edit_yongliang.setHint("请输入本期用量");
            // Marked not focusable, so in practice only the watchers below fill the total.
            edit_price.setFocusable(false);
            // Recomputes the total from usage minus deduction. Example: usage 120, deduction 20,
            // unit price "1.5" gives 100 × 1.5 = 150.0, which is shown as "150.0".
            edit_yongliang.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This repeats the branch check above. The watcher is only attached in direct
                    // mode, so the check always passes here.
                    if ("20481".equals(type_id) || "20480".equals(type_id)) {
                        yongliang = edit_yongliang.getText().toString().trim();
                        fei_meter = edit_no_num.getText().toString().trim();
                        if (!NullUtil.isStringEmpty(yongliang)) {
                            // Both fields are parsed as whole numbers. A blank deduction counts as
                            // zero.
                            int fei = Integer.valueOf(yongliang);
                            if (!NullUtil.isStringEmpty(fei_meter)) {
                                fei -= Integer.valueOf(fei_meter);
                            }
                            float_price = fei * Float.parseFloat(fee_type_com_price);
                            edit_price.setText("" + setFloat(float_price));
                            price = edit_price.getText().toString().trim();
                        } else {
                            // Clearing the usage also clears the total, so onClick then refuses to
                            // submit with "请输入总价".
                            edit_price.setText("");
                        }
                    }
                }
            });
            // This mirrors the usage watcher, so that editing either the usage or the deduction
            // recalculates the total.
            edit_no_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if ("20481".equals(type_id) || "20480".equals(type_id)) {
                        yongliang = edit_yongliang.getText().toString().trim();
                        fei_meter = edit_no_num.getText().toString().trim();
                        if (!NullUtil.isStringEmpty(yongliang)) {
                            int fei = Integer.valueOf(yongliang);
                            if (!NullUtil.isStringEmpty(fei_meter)) {
                                fei -= Integer.valueOf(fei_meter);
                            }

                            float_price = fei * Float.parseFloat(fee_type_com_price);
                            edit_price.setText("" + setFloat(float_price));
                            price = edit_price.getText().toString().trim();
                        } else {
                            edit_price.setText("");
                        }
                    }
                }
            });
        } else {
            ly_num.setVisibility(View.VISIBLE);
            // Shows the default "0" until requestData writes the server's last reading here. The
            // field stays editable.
            tv_last_num.setText(last_meter);
            edit_benqi_num.setHint("请输入本期读数");
            // In this mode both usage and total are derived, so only the current reading and the
            // deduction accept input.
            edit_yongliang.setFocusable(false);
            edit_price.setFocusable(false);

            // Recomputes usage and total whenever the current reading changes. The last reading is
            // re-read from tv_last_num, so an edit there only takes effect on the next change to a
            // watched field.
            edit_benqi_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!"20481".equals(type_id) && !"20480".equals(type_id)) {
                        benci_meter = edit_benqi_num.getText().toString().trim();
                        last_meter = tv_last_num.getText().toString().trim();
                        fei_meter = edit_no_num.getText().toString().trim();

                        if (!NullUtil.isStringEmpty(benci_meter)) {
                            int diff;
                            //deal with the numbers 处理数据
                            if (NullUtil.isStringEmpty(last_meter) || "0".equals(last_meter))
                                diff = Integer.valueOf(benci_meter);
                            else
                                diff = Integer.valueOf(benci_meter) - Integer.valueOf(last_meter);
                            //现在 差值 = diff
                            if (!NullUtil.isStringEmpty(fei_meter)) {
                                diff -= Integer.valueOf(fei_meter);
                            }

                            // Example: last 350, current 500, deduction 30 gives diff 120. With
                            // unit price "2" the total is 240.0.
                            float_price = diff * Float.parseFloat(fee_type_com_price);
                            // edit_yongliang has no watcher in this mode, so setting it here does
                            // not trigger another recalculation.
                            edit_yongliang.setText("" + diff);
                            yongliang = edit_yongliang.getText().toString().trim();
                            edit_price.setText("" + setFloat(float_price));
                            price = edit_price.getText().toString().trim();
                        } else {
                            // A blank current reading clears both derived fields. The cached
                            // yongliang and price keep their last values until the next
                            // recalculation.
                            edit_yongliang.setText("");
                            edit_price.setText("");
                        }
                    }
                }
            });

            // This duplicates the reading watcher, so that changing the deduction also refreshes
            // usage and total.
            edit_no_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!"20481".equals(type_id) && !"20480".equals(type_id)) {
                        benci_meter = edit_benqi_num.getText().toString().trim();
                        last_meter = tv_last_num.getText().toString().trim();
                        fei_meter = edit_no_num.getText().toString().trim();

                        if (!NullUtil.isStringEmpty(benci_meter)) {
                            int diff;
                            //deal with the numbers 处理数据
                            if (NullUtil.isStringEmpty(last_meter) || "0".equals(last_meter)) {
                                diff = Integer.valueOf(benci_meter);
                            } else {
                                diff = Integer.valueOf(benci_meter) - Integer.valueOf(last_meter);
                            }

                            //现在 差值 = diff
                            if (!NullUtil.isStringEmpty(fei_meter)) {
                                diff -= Integer.valueOf(fei_meter);
                            }

                            float_price = diff * Float.parseFloat(fee_type_com_price);
                            edit_yongliang.setText("" + diff);
                            yongliang = edit_yongliang.getText().toString().trim();
                            edit_price.setText("" + setFloat(float_price));
                            price = edit_price.getText().toString().trim();
                        } else {
                            edit_yongliang.setText("");
                            edit_price.setText("");
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Only reading mode needs the previous reading. Direct mode never calls the server before
        // submit.
        if (!"20481".equals(type_id) && !"20480".equals(type_id))//判断得出的是读数的 不是用量的
            requestData();
    }

    @Override
    protected void initListener() {
        lin_left.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    /**
     * Converts the float's exact binary value to BigDecimal and rounds it to two places with
     * half-up, so 3.14159 becomes 3.14. Turning the result back into a float means the display can
     * still show one decimal, as in "150.0".
     */
    private float setFloat(float value) {
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留2位小数 四舍五入
    }

    @Override
    protected void initFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongtan_commit;
    }

    @Override
    protected void initIntentData() {
        // Each extra is read as a String. A caller that omits one leaves the field null instead of
        // the empty default.
        community_id = getIntent().getStringExtra("community_id");
        buildsing_name = getIntent().getStringExtra("buildsing_name");
        unit = getIntent().getStringExtra("unit");
        fee_type_com_id = getIntent().getStringExtra("fee_type_com_id");
        fee_type_com_price = getIntent().getStringExtra("fee_type_com_price");
        type_id = getIntent().getStringExtra("type_id");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }


    //获取上期数据
    private void requestData() {
        // The loading dialog is hidden in both callbacks, so it never stays up after the request
        // settles.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        map.put("buildsing_name", buildsing_name);
        map.put("unit", unit);
        // Looks up the last reading by community, building name and unit.
        MyOkHttp.get().post(ApiHttpClient.DONGTAN_LASTMETER, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelNenghao modelNenghao = JsonUtil.getInstance().parseJsonFromResponse(response
                            , ModelNenghao.class);
                    if (modelNenghao != null) {
                        // The view and last_meter are both set. The view feeds the watchers and
                        // onClick, and last_meter is only replaced again when onClick re-reads the
                        // view.
                        tv_last_num.setText(modelNenghao.getMeter());
                        last_meter = modelNenghao.getMeter();
                    }
                } else {
                    try {
                        // On a server-side failure the server's own msg text is shown. If that key
                        // is absent the error is only printed.
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    //总的-公摊提交抄表
    private void AddData() {
        // The request carries the identifying fields in every mode. type_id tells the server which
        // mode produced the values.
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        map.put("buildsing_name", buildsing_name);
        map.put("unit", unit);
        map.put("fee_type_com_id", fee_type_com_id);
        map.put("type_id", type_id);
        // Only reading mode sends the last and current readings. benci_meter comes from the
        // reading watchers, and last_meter comes from onClick's re-read.
        if (!"20481".equals(type_id) && !"20480".equals(type_id)) {
            //不是总的用量
            map.put("lastMeter", last_meter);
            map.put("meter", benci_meter);
        }
        //公用的数据
        map.put("mistake_consumption", fei_meter);
        map.put("consumption", yongliang);
        map.put("total_price", price);
        showDialog(smallDialog);
        MyOkHttp.get().post(ApiHttpClient.PUBLIC_BOORH_DO, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Falls back to "提交成功" when the response has no message. The screen then
                    // closes only on success.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "提交成功");
                    ToastUtils.showShort(mContext, msg);
                    finish();
                } else {
                    try {
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // On a network failure the screen stays open with its inputs intact, so the user
                // can tap commit again.
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.lin_left) {
            // edit_benqi_num supplies the window token for hiding the keyboard, even in direct
            // mode where its row is hidden.
            new ToolUtils(mContext, edit_benqi_num).closeInputMethod();// 隐藏键盘
            finish();

        } else if (vId == R.id.tv_commit) {
            // In direct mode, usage and total are read fresh from the views before checking them.
            // Neither check validates the deduction.
            if ("20481".equals(type_id) || "20480".equals(type_id)) {//总的公摊选项
                yongliang = edit_yongliang.getText().toString().trim();
                price = edit_price.getText().toString().toString().trim();
                if (NullUtil.isStringEmpty(yongliang)) {
                    ToastUtils.showShort(mContext, "请输入本次仪表的用量");
                    return;
                }
                if (NullUtil.isStringEmpty(price)) {
                    ToastUtils.showShort(mContext, "请输入总价");
                    return;
                }

                AddData();
            } else {//按读数计算的公摊
                // The last reading is taken from the view, so a manual edit or the server value
                // loaded by requestData is what gets submitted.
                last_meter = tv_last_num.getText().toString().trim();

                if (NullUtil.isStringEmpty(last_meter)) {
                    ToastUtils.showShort(mContext, "请输入上次抄表读数");
                    return;
                }
                if (NullUtil.isStringEmpty(benci_meter)) {
                    ToastUtils.showShort(mContext, "请输入本次抄表读数");
                    return;
                }
                // Both readings are parsed as whole numbers. Equal readings pass, which gives a
                // usage of zero before the deduction.
                if (Integer.valueOf(benci_meter) < Integer.valueOf(last_meter)) {
                    ToastUtils.showShort(mContext, "本次读数不能小于上次读数,请重新输入");
                    return;
                }

                AddData();
            }
        }
    }
}
