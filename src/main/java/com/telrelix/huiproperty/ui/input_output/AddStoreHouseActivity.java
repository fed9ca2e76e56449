/*
 * Screen for creating a warehouse stock-in, stock-out or transfer record. The mode comes from the
 * put_type extra: 0 is stock-in, 1 is stock-out, and any other value is a transfer. initView shows
 * the field groups for that mode. Picker fields open SelectCommonActivity for a result, and
 * onActivityResult stores the chosen ids and names. Materials are added in AddMatterListActivty
 * and come back as EventBus events, which CallbackInfo collects into mWuliaoList. commit validates
 * the visible fields and the list, then requsetData posts a mode-specific form, broadcasts a
 * ModelputEvent on success and closes.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelCommitWuliao;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModelputEvent;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.input_output.wuliao.AddMatterListActivty;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * ------------------- Description -------------------
 * 新增入库 / 出库 / 调拨
 * ---------------------------------------------------
 */
public class AddStoreHouseActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_left;
    private TextView tv_cangku;
    private LinearLayout ly_input;
    private TextView tv_wuliao_type;
    private TextView tv_caigou_person;
    private EditText et_caigou_phone;
    private TextView tv_fapiao_type;
    private EditText et_fapiao_num;
    private LinearLayout ly_output;
    private TextView tv_lingyong_person;
    private EditText et_lingyong_phone;
    private LinearLayout ly_db_ck;
    private TextView tv_db_in_ck;
    private LinearLayout ly_ck_type;
    private TextView tv_ku_type;
    private EditText et_beizhu;
    private TextView tv_add;
    private LinearLayout ly_wuliao_list;
    private TextView tv_commit;
    /**
     * Mode flag that initView, onClick, commit and requsetData all branch on. initIntentData
     * overwrites it from the intent, and any value other than 0 or 1 is handled as a transfer.
     */
    private int put_type = 0;//默认入库

    /**
     * Id of the warehouse chosen through REQUEST_CANGKU. In transfer mode it is the source
     * warehouse and is sent as out_w_id. It is also passed to the material screen and copied into
     * the ModelputEvent.
     */
    private String w_id = "";
    private String type_id = ""; //新建入库/出库  选择类型 id
    private String invoice_type = "";  //新建入库 选择发票类型 id
    private String p_userid = "";   //新建入库    选择采购人 id
    private String t_userid = "";   //新建出库/调拨    选择领用人 id

    /**
     * Set by requsetData to the endpoint for the current mode just before the post.
     */
    private String PUT_URL = "";

    /**
     * In transfer mode initView relabels this as the source-warehouse caption.
     */
    private TextView tv_ck_type;

    /**
     * Request codes shared by the picker launches in onClick and the checks in onActivityResult.
     * Each code maps to exactly one field group, so the values must stay distinct.
     */
    public final static int REQUEST_CANGKU = 111;
    public final static int REQUEST_WULIAO = 222;
    public final static int REQUEST_FAPIAO = 444;
    public final static int REQUEST_CAIGOU = 333;
    public final static int REQUEST_LINGYONG = 555;
    public final static int REQUEST_DB = 666;

    private String db_in_id = ""; //新建调拨   选择调入仓库id 上传

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_storehouse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribes before super.onCreate and is paired with the unregister in onDestroy, so
        // ModelCommitWuliao events are delivered only while this screen exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        lin_left = findViewById(R.id.lin_left);
        tv_cangku = findViewById(R.id.tv_cangku);
        ly_input = findViewById(R.id.ly_input);
        tv_wuliao_type = findViewById(R.id.tv_wuliao_type);
        tv_caigou_person = findViewById(R.id.tv_caigou_person);
        et_caigou_phone = findViewById(R.id.et_caigou_phone);
        tv_fapiao_type = findViewById(R.id.tv_fapiao_type);
        et_fapiao_num = findViewById(R.id.et_fapiao_num);
        tv_ck_type = findViewById(R.id.tv_ck_type);
        ly_output = findViewById(R.id.ly_output);
        tv_lingyong_person = findViewById(R.id.tv_lingyong_person);
        et_lingyong_phone = findViewById(R.id.et_lingyong_phone);
        ly_db_ck = findViewById(R.id.ly_db_ck);
        tv_db_in_ck = findViewById(R.id.tv_db_in_ck);
        ly_ck_type = findViewById(R.id.ly_ck_type);
        tv_ku_type = findViewById(R.id.tv_ku_type);
        et_beizhu = findViewById(R.id.et_beizhu);
        tv_add = findViewById(R.id.tv_add);
        ly_wuliao_list = findViewById(R.id.ly_wuliao_list);
        tv_commit = findViewById(R.id.tv_commit);


        // Branches on put_type, so initIntentData must already have read the extra. Otherwise the
        // default 0 shows the stock-in layout.
        if (put_type == 0) {
            titleName.setText("新增入库");
            ly_input.setVisibility(View.VISIBLE);
            ly_output.setVisibility(View.GONE);
            ly_ck_type.setVisibility(View.VISIBLE);
            tv_ku_type.setText("入库类型：");
            tv_wuliao_type.setHint("请选择入库类型");

        } else if (put_type == 1) {
            titleName.setText("新增出库");
            ly_output.setVisibility(View.VISIBLE);
            ly_input.setVisibility(View.GONE);
            ly_ck_type.setVisibility(View.VISIBLE);
            tv_ku_type.setText("出库类型：");
            tv_wuliao_type.setHint("请选择出库类型");

        } else {
            // Transfer reuses the output group for the handler and relabels the warehouse picker
            // as the source warehouse. It also shows the destination picker and hides the type
            // row, so tv_wuliao_type is not used in this mode.
            titleName.setText("新增调拨");
            ly_output.setVisibility(View.VISIBLE);
            ly_input.setVisibility(View.GONE);
            tv_ck_type.setText("调出仓库：");
            tv_cangku.setHint("请选择调出仓库");
            ly_db_ck.setVisibility(View.VISIBLE);
            ly_ck_type.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initListener() {
        // Attaches the length limit defined in mTextWatcher to the remark field.
        et_beizhu.addTextChangedListener(mTextWatcher);
        lin_left.setOnClickListener(this);
        tv_cangku.setOnClickListener(this);
        tv_wuliao_type.setOnClickListener(this);
        tv_fapiao_type.setOnClickListener(this);
        tv_lingyong_person.setOnClickListener(this);
        tv_caigou_person.setOnClickListener(this);
        tv_db_in_ck.setOnClickListener(this);

        tv_add.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // Both phone fields start non-focusable. onActivityResult makes one editable only after a
        // person has been picked and the number has been prefilled.
        et_caigou_phone.setFocusable(false);
        et_lingyong_phone.setFocusable(false);

    }

    @Override
    protected void initIntentData() {
        // A missing extra falls back to 0, so the screen opens in stock-in mode.
        put_type = getIntent().getIntExtra("put_type", 0);//  出入库房标识
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lin_left:
                // Hides the soft keyboard, using the remark field as the anchor, before closing
                // the screen.
                new ToolUtils(AddStoreHouseActivity.this, et_beizhu).closeInputMethod();
                finish();
                break;
            case R.id.tv_cangku://选择仓库  获得仓库id  上传
                intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "选择仓库");
                // The picker kind and its context are passed as extras. The selected
                // ModelSelectCommon comes back under the modelselectcommon key and is handled in
                // onActivityResult for REQUEST_CANGKU.
                intent.putExtra("type", 17);
                intent.putExtra("community_id", "");
                startActivityForResult(intent, REQUEST_CANGKU);
                break;
            case R.id.tv_wuliao_type:
                // Stock-in and stock-out open the same type picker and differ only in ck_type. In
                // transfer mode neither branch runs, so the click does nothing.
                if (put_type == 0) {
                    intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                    intent.putExtra("name", "入库类型");
                    intent.putExtra("type", 20);
                    intent.putExtra("ck_type", 2);
                    startActivityForResult(intent, REQUEST_WULIAO);

                } else if (put_type == 1) {
                    intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                    intent.putExtra("name", "出库类型");
                    intent.putExtra("type", 20);
                    intent.putExtra("ck_type", 1);
                    startActivityForResult(intent, REQUEST_WULIAO);
                }
                break;
            case R.id.tv_fapiao_type:
                intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "发票类型");
                intent.putExtra("type", 10);
                intent.putExtra("community_id", "");
                startActivityForResult(intent, REQUEST_FAPIAO);
                break;
            case R.id.tv_caigou_person://新建入库   选择采购人
                intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "经办人");
                intent.putExtra("type", 9);
                // Handler picker for stock-in. Its result fills tv_caigou_person, p_userid and the
                // purchaser phone field.
                intent.putExtra("community_id", "13");
                startActivityForResult(intent, REQUEST_CAIGOU);
                break;
            case R.id.tv_lingyong_person:  //选择领用人
                // Handler picker shared by stock-out and transfer. Its result fills t_userid,
                // tv_lingyong_person and the recipient phone field.
                intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "经办人");
                intent.putExtra("type", 11);
                intent.putExtra("community_id", "0");
                startActivityForResult(intent, REQUEST_LINGYONG);
                break;


            case R.id.tv_db_in_ck: //调拨   调入仓库

                // Destination-warehouse picker, reachable only in transfer mode where ly_db_ck is
                // visible. Its result is stored in db_in_id.
                intent = new Intent(AddStoreHouseActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "选择仓库");
                intent.putExtra("type", 21);
                intent.putExtra("community_id", "");
                startActivityForResult(intent, REQUEST_DB);

                break;

            //添加物料
            case R.id.tv_add:
                // Materials are chosen against the selected warehouse, so adding is blocked until
                // one is shown. Only the toast wording differs between transfer and the other
                // modes.
                if (put_type == 2) {
                    if (NullUtil.isStringEmpty(tv_cangku.getText().toString().trim())) {
                        ToastUtils.showShort(AddStoreHouseActivity.this, "请选择调出仓库");
                        return;
                    }

                } else {
                    if (NullUtil.isStringEmpty(tv_cangku.getText().toString().trim())) {
                        ToastUtils.showShort(AddStoreHouseActivity.this, "请选择仓库");
                        return;
                    }

                }
                // The current list goes along so the material screen can show what is already
                // chosen. This is startActivity rather than a result request, so new materials
                // arrive through CallbackInfo on the EventBus.
                intent = new Intent(AddStoreHouseActivity.this, AddMatterListActivty.class);
                intent.putExtra("wuliao_list", (Serializable) mWuliaoList);
                intent.putExtra("put_type", put_type);
                intent.putExtra("w_id", w_id);
                startActivity(intent);
                break;

            case R.id.tv_commit:
                commit();

                break;
        }
    }

    /**
     * Validates only the fields the current mode shows and stops at the first empty one with a
     * toast. For pickers it checks the displayed text rather than the stored ids. requsetData is
     * called only when every check passes and mWuliaoList holds at least one entry.
     */
    private void commit() {
        //上传 入库
        if (put_type == 0) {
            if (NullUtil.isStringEmpty(tv_cangku.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择仓库");
                return;
            } else if (NullUtil.isStringEmpty(tv_wuliao_type.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择入库类型");
                return;
            } else if (NullUtil.isStringEmpty(tv_caigou_person.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择经办人");
                return;
            } else if (NullUtil.isStringEmpty(et_caigou_phone.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请输入联系方式");
                return;
            }
            //上传 入库
        } else if (put_type == 1) {
            //上传  出库
            if (NullUtil.isStringEmpty(tv_cangku.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择仓库");
                return;
            } else if (NullUtil.isStringEmpty(tv_wuliao_type.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择出库类型");
                return;
            } else if (NullUtil.isStringEmpty(tv_lingyong_person.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择经办人");
                return;
            } else if (NullUtil.isStringEmpty(et_lingyong_phone.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请输入联系方式");
                return;
            }
            //上传 出库

        } else if (put_type == 2) {
            //上传 调拨
            if (NullUtil.isStringEmpty(tv_cangku.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择调出仓库");
                return;
            } else if (NullUtil.isStringEmpty(tv_db_in_ck.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择调入仓库");
                return;
            } else if (NullUtil.isStringEmpty(tv_lingyong_person.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "请选择经办人");
                return;
            } else if (NullUtil.isStringEmpty(et_lingyong_phone.getText().toString().trim())) {
                ToastUtils.showShort(AddStoreHouseActivity.this, "联系方式不能为空");
                return;
            }
            //上传 调拨
        }

        // The material list is checked last, so the field toasts appear before the empty-list
        // message.
        if (mWuliaoList != null && mWuliaoList.size() > 0) {
            requsetData();
        } else {
            ToastUtils.showShort(AddStoreHouseActivity.this, "物料不可为空");
            return;
        }


    }

    /**
     * Builds the form for the current mode and posts it. The loading dialog shown here is hidden
     * in both the success and failure callbacks.
     */
    private void requsetData() {
        showDialog(smallDialog);
        Gson gson = new Gson();

        HashMap<String, String> maps = new HashMap<>();
        if (put_type == 0) {
            maps.put("w_id", w_id);
            maps.put("w_name", tv_cangku.getText().toString().trim());
            // When no invoice type has been picked, the form sends 3 instead of an empty value.
            if (!NullUtil.isStringEmpty(invoice_type)) {
                maps.put("invoice_type", invoice_type);
            } else {
                maps.put("invoice_type", "3");
            }
            // Prefixing with an empty string sends an empty value when no invoice number was
            // typed.
            maps.put("invoice", "" + et_fapiao_num.getText().toString().trim());
            maps.put("p_userid", p_userid);
            maps.put("p_fullname", tv_caigou_person.getText().toString().trim());
            // The phone is sent untrimmed, exactly as typed or as prefilled by the picker.
            maps.put("p_username", et_caigou_phone.getText().toString());
            maps.put("note", "" + et_beizhu.getText().toString().trim());

            // The whole material list, including any quantities updated by CallbackInfo, is
            // serialized by Gson into a single JSON string field.
            maps.put("goods_json", "" + gson.toJson(mWuliaoList));
            // Sends the id chosen through REQUEST_WULIAO. Stock-out sends the same field under
            // out_type.
            maps.put("in_type", "" + type_id);

            PUT_URL = ApiHttpClient.WAREHOUSE_IN_ADD;

        } else if (put_type == 1) {
            maps.put("w_id", w_id);
            maps.put("w_name", tv_cangku.getText().toString().trim());
            maps.put("t_userid", t_userid);
            maps.put("t_fullname", tv_lingyong_person.getText().toString().trim());
            maps.put("t_username", et_lingyong_phone.getText().toString());
            maps.put("note", "" + et_beizhu.getText().toString().trim());
            maps.put("goods_json", "" + gson.toJson(mWuliaoList));
            maps.put("out_type", "" + type_id);
            PUT_URL = ApiHttpClient.WAREHOUSE_OUT_ADD;

        } else {

            // Transfer uses out_ and in_ prefixed warehouse keys and unprefixed handler keys, and
            // sends no type id or invoice data.
            maps.put("out_w_id", w_id);
            maps.put("out_w_name", tv_cangku.getText().toString().trim());
            maps.put("in_w_id", db_in_id);
            maps.put("in_w_name", tv_db_in_ck.getText().toString().trim());

            maps.put("userid", t_userid);
            maps.put("fullname", tv_lingyong_person.getText().toString().trim());
            maps.put("username", et_lingyong_phone.getText().toString());
            maps.put("note", "" + et_beizhu.getText().toString().trim());
            maps.put("goods_json", "" + gson.toJson(mWuliaoList));
            PUT_URL = ApiHttpClient.WAREHOUSE_ALLOCTION_ADD;

        }


        // Posts to whichever PUT_URL the branch above set, so that assignment must stay ahead of
        // this call.
        MyOkHttp.get().post(PUT_URL, maps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Success is decided by JsonUtil from the response body, not from the HTTP status
                // code.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Tells other subscribers which warehouse and mode changed, then closes the
                    // screen. The warehouse name is read from the view before finish.
                    ModelputEvent modelputEvent = new ModelputEvent();
                    modelputEvent.setW_id(w_id);
                    modelputEvent.setPut_type(put_type);
                    modelputEvent.setW_name(tv_cangku.getText().toString().trim());
                    EventBus.getDefault().post(modelputEvent);
                    finish();
                } else {
                    // Falls back to the given default text when the response carries no message.
                    String message = JsonUtil.getInstance().getMsgFromResponse(response, "数据获取失败");
                    ToastUtils.showShort(AddStoreHouseActivity.this, message);

                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // Any transport failure shows the same network toast, and the form stays open so
                // it can be resubmitted.
                ToastUtils.showShort(AddStoreHouseActivity.this, "网络错误,请检查网络设置");
            }
        });
    }


    /**
     * 接收 添加物料列表
     */
    List<ModelCommitWuliao> mWuliaoList = new ArrayList<>();

    /**
     * Receives one material from the material screen on the main thread. A material whose
     * getNumber matches an existing entry only updates that entry's quantity; otherwise it is
     * appended. The row container is then rebuilt from the list, which keeps row order equal to
     * list order, and the delete handler relies on that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallbackInfo(ModelCommitWuliao modelWuliao) {
        boolean isExite = false;
        if (modelWuliao != null) {

            if (mWuliaoList != null && mWuliaoList.size() > 0) {
                for (int i = 0; i < mWuliaoList.size(); i++) {
                    // Example: with entries numbered A and B, an event for B with quantity 5 sets
                    // B's quantity to 5 and nothing is appended.
                    if (mWuliaoList.get(i).getNumber().equals(modelWuliao.getNumber())) {
                        mWuliaoList.get(i).setNum("" + modelWuliao.getNum());
                        isExite = true;
                    }
                }
            }

            if (isExite != true) {
                mWuliaoList.add(modelWuliao);
            }

            // Clearing first prevents duplicate rows, because every event redraws the full list.
            ly_wuliao_list.removeAllViews();
            for (int i = 0; i < mWuliaoList.size(); i++) {
                // Each row keeps its own inflated view, and the delete handler below closes over
                // that view.
                final View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_add_wuliao, null);

                TextView tv_bianhao = inflate.findViewById(R.id.tv_bianhao);
                ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
                TextView tv_name = inflate.findViewById(R.id.tv_name);
                TextView tv_type = inflate.findViewById(R.id.tv_type);
                TextView tv_number = inflate.findViewById(R.id.tv_number);

                tv_bianhao.setText(mWuliaoList.get(i).getNumber());
                tv_name.setText(mWuliaoList.get(i).getName());
                tv_number.setText(mWuliaoList.get(i).getNum());
                // Only stock-in gets the stock-in quantity label. Stock-out and transfer both show
                // the stock-out label.
                if (put_type == 0) {
                    tv_type.setText("入库数量：");
                } else {
                    tv_type.setText("出库数量：");
                }

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletion needs confirmation. Cancelling leaves both the list and the
                        // rows untouched.
                        CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "是否确认删除该条物料信息",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            // 以当前位置删除，之前的删除会使下标前移
                                            int index = ly_wuliao_list.indexOfChild(inflate);
                                            // The index is looked up at click time rather than
                                            // captured in the loop, because earlier deletions
                                            // shift positions. Example: with rows A, B and C,
                                            // deleting A moves C from index 2 to 1. Removing from
                                            // the list and the container at the same index keeps
                                            // the two aligned.
                                            if (index >= 0) {
                                                mWuliaoList.remove(index);
                                                ly_wuliao_list.removeViewAt(index);
                                            }
                                        }

                                    }
                                });
                        commomDialog.show();
                    }
                });

                ly_wuliao_list.addView(inflate);
            }
        }


    }


    /**
     * Cancelled results are ignored. Every request code reads the same modelselectcommon extra and
     * stores the id as a string next to the displayed name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CANGKU && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                w_id = "" + modelSelectCommon.getId();
                tv_cangku.setText("" + modelSelectCommon.getName());
                // Changing the warehouse discards the chosen materials and their rows, since they
                // were picked against the previous w_id.
                mWuliaoList.clear();
                ly_wuliao_list.removeAllViews();

            }

            if (requestCode == REQUEST_WULIAO && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // Shared by the stock-in and stock-out type pickers. The id is sent as in_type or
                // out_type depending on the mode.
                type_id = "" + modelSelectCommon.getId();
                tv_wuliao_type.setText("" + modelSelectCommon.getName());

            }

            if (requestCode == REQUEST_FAPIAO && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                invoice_type = "" + modelSelectCommon.getId();
                tv_fapiao_type.setText("" + modelSelectCommon.getName());

            }

            if (requestCode == REQUEST_CAIGOU && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                p_userid = "" + modelSelectCommon.getId();
                tv_caigou_person.setText("" + modelSelectCommon.getName());
                // The phone is prefilled from getUsername, and the field becomes editable and
                // takes focus, overriding the non-focusable state set in initListener.
                et_caigou_phone.setText("" + modelSelectCommon.getUsername());
                et_caigou_phone.setFocusable(true);
                et_caigou_phone.setFocusableInTouchMode(true);
                et_caigou_phone.requestFocus();
            }

            if (requestCode == REQUEST_LINGYONG && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                t_userid = "" + modelSelectCommon.getId();
                tv_lingyong_person.setText("" + modelSelectCommon.getName());
                // Same prefill and focus handling as the purchaser phone, for the handler used in
                // stock-out and transfer.
                et_lingyong_phone.setText("" + modelSelectCommon.getUsername());
                et_lingyong_phone.setFocusable(true);
                et_lingyong_phone.setFocusableInTouchMode(true);
                et_lingyong_phone.requestFocus();
            }


            //调拨   调入仓库
            if (requestCode == REQUEST_DB && null != data) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // Sent as in_w_id by requsetData in transfer mode.
                db_in_id = "" + modelSelectCommon.getId();
                tv_db_in_ck.setText("" + modelSelectCommon.getName());
            }

        }
    }

    /**
     * Caps the remark field at charMaxNum characters by undoing the character just before the
     * cursor once the limit is passed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 100;//最大输入长度

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
            editStart = et_beizhu.getSelectionStart();
            editEnd = et_beizhu.getSelectionEnd();
            if (temp.length() > charMaxNum) {
                // Example: typing the 101st character with the cursor at position 101 deletes the
                // range 100 to 101, which brings the length back to 100.
                s.delete(editStart - 1, editEnd);
                et_beizhu.setText(s);
                // Setting the text again resets the cursor, so it is moved to the end of the
                // trimmed text.
                et_beizhu.setSelection(s.length());
                ToastUtils.showShort(mContext, "超出字数范围");
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
