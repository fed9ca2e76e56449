/*
 * Shows a single-choice list and hands the tapped item back to the caller; the int "type" extra
 * decides where the list comes from and how its rows read. initIntentData reads the extras each
 * type needs, or fills fixed choices straight into mDatas. initView builds the adapter over that
 * same list and creates the presenter. initData then asks the presenter to load, and the results
 * arrive in onGetData, which refills mDatas and may put an "all" row first. initData and onGetData
 * use the adapter and presenter made in initView, so initView must run before them.
 */
package com.telrelix.huiproperty.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.inter.SelectCommonInterface;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.chaobiao.NenghaoCommitActivity;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCommonActivity extends BaseActivity implements SelectCommonPresenter.OnGetDataListener {
    private ListView listview;
    String name = "";
    /**
     * Picks both what initData loads and how SelectCommonAdapter formats rows; it is handed to the
     * adapter once, in initView.
     */
    int type = 0;
    /**
     * Shared with the adapter, which keeps this same list object, so each change here shows only
     * after notifyDataSetChanged.
     */
    List<SelectCommonInterface> mDatas = new ArrayList<>();
    private SelectCommonAdapter<SelectCommonInterface> adapter;
    private SelectCommonPresenter selectCommonPresenter;
    private String community_id;
    private String houses_type;
    private String buildsing_id;
    private String unit;
    /**
     * Replaced in initIntentData by the "jump_type" extra, so this "0" holds only until then; a
     * missing extra makes it null, and onGetData then adds no "all" row.
     */
    private String jump_type = "0";
    private String typeId = "";
    private String roomId = "";
    /**
     * Sent only with the type 18 billing request.
     */
    private String person_id="";
    private String type_id;
    /**
     * Entry/exit kind requested for type 20; it becomes 1 when the "ck_type" extra is absent.
     */
    private int ck_type;

    /**
     * No fragments are hosted here: the container id is 0 and initFragment does nothing.
     */
    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_common;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // Falls back to 0 when the extra is missing.
        type = intent.getIntExtra("type", 0);
        jump_type = intent.getStringExtra("jump_type");
        // Types 2 to 5 read more ids the deeper the level: type 2 needs community and house type,
        // types 3 and 5 add the building, and type 4 adds the unit as well.
        if (type == 2) {
            community_id = intent.getStringExtra("community_id");
            houses_type = intent.getStringExtra("houses_type");
        } else if (type == 3) {
            community_id = intent.getStringExtra("community_id");
            houses_type = intent.getStringExtra("houses_type");
            buildsing_id = intent.getStringExtra("buildsing_id");
        } else if (type == 4) {
            community_id = intent.getStringExtra("community_id");
            houses_type = intent.getStringExtra("houses_type");
            buildsing_id = intent.getStringExtra("buildsing_id");
            unit = intent.getStringExtra("unit");
        } else if (type == 5) {
            community_id = intent.getStringExtra("community_id");
            houses_type = intent.getStringExtra("houses_type");
            buildsing_id = intent.getStringExtra("buildsing_id");
        } else if (type == 6) {
            community_id = intent.getStringExtra("community_id");
        } else if (type == 7) {//资产仓库列表
        } else if (type == 8) {//出库首页
            // Types 8, 10 and 22 need no request. Their fixed options go straight into mDatas with
            // ids counted from 1, so here "新材料" gets "1" and "回收材料" gets "2".
            String[] row = {"新材料", "回收材料"};
            for (int i = 0; i < row.length; i++) {
                ModelSelectCommon modelSelectCommon = new ModelSelectCommon();
                modelSelectCommon.setId((i + 1) + "");
                modelSelectCommon.setName(row[i]);
                mDatas.add(modelSelectCommon);
            }

        } else if (type == 9) {//仓库管理
            community_id = intent.getStringExtra("community_id");
        } else if (type == 10) {//物品-来源
            String[] row = {"普票", "专票", "其他"};
            for (int i = 0; i < row.length; i++) {
                ModelSelectCommon modelSelectCommon = new ModelSelectCommon();
                modelSelectCommon.setId((i + 1) + "");
                modelSelectCommon.setName(row[i]);
                mDatas.add(modelSelectCommon);
            }
        } else if (type == 11) {//物品-仓库管理员
            community_id = intent.getStringExtra("community_id");
        } else if (type == 12) {//一级分类
        } else if (type == 13) {//能耗抄表记录
            community_id = intent.getStringExtra("community_id");
        } else if (type == 14) {//抄表类型
        } else if (type == 15) {//设备维保的收费类型
        } else if (type == 16) {//抄表收费标准
            community_id = intent.getStringExtra("community_id");
        } else if (type == 17) {//调拨申请列表
        } else if (type == 18) {//抄表确定生成账单
            community_id = intent.getStringExtra("community_id");
            // Type 18 keeps the room, meter type and person ids because CommitChaoBiaoFee sends
            // all of them with the bill.
            roomId = intent.getStringExtra("roomId");
            typeId = intent.getStringExtra("typeId");
            person_id=intent.getStringExtra("person_id");
        } else if (type == 19) {//抄表根据id获取收费规则
            community_id = intent.getStringExtra("community_id");
            roomId = intent.getStringExtra("roomId");
            typeId = intent.getStringExtra("typeId");
        } else if (type == 20) {//出入库类型
            ck_type = intent.getIntExtra("ck_type", 1);
        } else if (type == 21) {//调拨入库
        } else if (type == 22) {//公告来源
            String[] row = {"本地编辑", "外部链接"};
            for (int i = 0; i < row.length; i++) {
                ModelSelectCommon modelSelectCommon = new ModelSelectCommon();
                modelSelectCommon.setId((i + 1) + "");
                modelSelectCommon.setName(row[i]);
                mDatas.add(modelSelectCommon);
            }
        } else if (type == 23) {//向小区的接收人

        }
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText(name);
        listview = (ListView) findViewById(R.id.listview);
        // The adapter gets mDatas itself, so fixed choices added in initIntentData show at once
        // and later refills reach the list view.
        adapter = new SelectCommonAdapter<>(SelectCommonActivity.this, mDatas, type);
        listview.setAdapter(adapter);
        // The activity is both the context and the OnGetDataListener, so each presenter request
        // ends in onGetData.
        selectCommonPresenter = new SelectCommonPresenter(this, this);
    }

    @Override
    protected void initData() {
        // The loading dialog is shown for every type. Types with nothing to fetch hide it again at
        // once, and presenter requests leave the hiding to onGetData.
        showDialog(smallDialog);
        if (type == 1) {
            selectCommonPresenter.getChaobiaoType();
        } else if (type == 2) {
            selectCommonPresenter.getBuilding(community_id, houses_type);
        } else if (type == 3) {
            selectCommonPresenter.getUnit(community_id, houses_type, buildsing_id);
        } else if (type == 4) {
            selectCommonPresenter.getRoom(community_id, houses_type, buildsing_id, unit);
        } else if (type == 5) {
            selectCommonPresenter.getShops(community_id, houses_type, buildsing_id);
        } else if (type == 6) {
            hideDialog(smallDialog);
        } else if (type == 7) {//资产仓库列表
            selectCommonPresenter.getWareHouselist();

        } else if (type == 8) {//出库首页

            hideDialog(smallDialog);
        } else if (type == 9) {//仓库管理
            selectCommonPresenter.getWareManage(community_id);
        } else if (type == 10) {//物品-来源

            hideDialog(smallDialog);
        } else if (type == 11) {//物品-仓库管理员
            selectCommonPresenter.getWareManage(community_id);
        } else if (type == 12) {//一级分类
            selectCommonPresenter.getWareClass();
        } else if (type == 13) {//能耗抄表记录
            hideDialog(smallDialog);
        } else if (type == 14) {//抄表类别
            // Type 14's two choices are built locally and passed through onGetData as if they had
            // been loaded, which also hides the dialog and refreshes the list.
            List<ModelSelectCommon> list = new ArrayList<>();
            ModelSelectCommon kaShi = new ModelSelectCommon();
            kaShi.setName("卡式");
            kaShi.setId("1");
            list.add(kaShi);
            ModelSelectCommon chaobiao = new ModelSelectCommon();
            chaobiao.setName("抄表");
            chaobiao.setId("2");
            list.add(chaobiao);
            onGetData(1, list, "获取成功");
        } else if (type == 15) {//设备维保的收费类型
            selectCommonPresenter.getCBType();
        } else if (type == 16) {//抄表收费标准
            // Only the community id is passed; the second argument is null.
            selectCommonPresenter.getCBStardard(community_id, null);
        } else if (type == 17) {//调拨申请列表
            selectCommonPresenter.getWareHouselistAuth();
        } else if (type == 18) {//抄表确定生成账单
            selectCommonPresenter.getChaoBiaoFee(community_id, typeId, roomId);

        } else if (type == 19) {//抄表根据id获取收费规则
            // Logs the meter type id before its charge rules are fetched.
            Log.e("zhixing","执行"+typeId);
            selectCommonPresenter.getChaobiaoStandard(community_id, roomId, typeId);

        } else if (type == 20) {//出入库类型
            selectCommonPresenter.getCRKType(ck_type);
        } else if (type == 20) {//出入库类型
            selectCommonPresenter.getCRKType(ck_type);
        } else if (type == 21) {//调拨入库
            selectCommonPresenter.getDB_IN();
        } else if (type == 22) {//公告来源
            hideDialog(smallDialog);
        } else if (type == 23) {//向小区的接收人
            selectCommonPresenter.getXgXJPerson("1");
        }


    }

    @Override
    protected void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItemId returns the position, so id is an index into mDatas; a
                // row reporting -1 is ignored.
                if (id == -1) { // 跳过无效条目
                    return;
                }
                // Every item put into mDatas in the shown code is a ModelSelectCommon, and this
                // cast relies on that.
                ModelSelectCommon model = (ModelSelectCommon) mDatas.get((int) id);
                // Type 13 opens the meter reading commit screen with the picked record. Because 13
                // is not 18, the else below then also returns the item and finishes this screen.
                if (type == 13) {//抄表记录
                    Intent intent = new Intent(SelectCommonActivity.this, NenghaoCommitActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("name", model.getName());
                    intent.putExtra("initial", model.getInitial());
                    startActivity(intent);
                }
                if (type == 18) {//抄表确定生成账单
                    // Held in a final local so the dialog callback can still read it after the
                    // click handler has returned.
                    final ModelSelectCommon selectCommon = (ModelSelectCommon) mDatas.get((int) id);
                    CommomDialog dialog = new CommomDialog(mContext, R.style.dialog,
                            "确定生成账单吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Nothing is sent when the dialog closes without a confirm.
                            if (confirm) {
                                CommitChaoBiaoFee(selectCommon.getId());
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Every type except 18 sends the picked item back under "modelselectcommon",
                    // including an "all" placeholder row, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("modelselectcommon", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 提交抄表收费
     */
    private void CommitChaoBiaoFee(String type_id) {
        // Posts the bill for the picked fee type. The parameter type_id hides the field with the
        // same name, so "communityFeeType" gets the tapped item's id while "type" gets the typeId
        // extra.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        map.put("room_id", roomId);
        map.put("type", typeId);
        map.put("person_id", person_id);
        map.put("communityFeeType", type_id);

        MyOkHttp.get().post(ApiHttpClient.COMMIT_METER_FEE_TYPE, map, new
                JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        hideDialog(smallDialog);
                        // On success the server's message is toasted, or "提交成功" when it has none,
                        // and the screen closes without setting a result.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            String successInfo = JsonUtil.getInstance().getMsgFromResponse
                                    (response, "提交成功");
                            ToastUtils.showShort(mContext, successInfo);
                            finish();
                        } else {
                            // If a failed response has no "msg" field, no toast is shown and the
                            // JSONException is only printed.
                            try {
                                ToastUtils.showShort(mContext, response.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Transport failures also hide the dialog, so it never stays up, and then
                        // show a fixed network error toast.
                        hideDialog(smallDialog);
                        ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                    }
                });
    }

    @Override
    public void onGetData(int resultcode, List<ModelSelectCommon> mData, String msg) {
        // Hides the loading dialog for every outcome, including type 14's local call.
        hideDialog(smallDialog);
        if (resultcode == 1) {
            // A null list leaves the current rows untouched.
            if (mData != null) {
                mDatas.clear();
                mDatas.addAll(mData);
                // The "all" placeholder is added only when jump_type is exactly "0".
                if ("0".equals(jump_type)) {
                    // Each level marks its placeholder with "-1" in the field the adapter reads.
                    // For example, buildings 1 and 2 become the rows 全部, 1号楼, 2号楼, and picking 全部
                    // returns a model whose buildsing_id is "-1".
                    if (type == 2) {
                        ModelSelectCommon model = new ModelSelectCommon();
                        model.setBuildsing_id("-1");
                        mDatas.add(0, model);
                    } else if (type == 3) {
                        ModelSelectCommon model = new ModelSelectCommon();
                        model.setUnit("-1");
                        mDatas.add(0, model);
                    } else if (type == 4) {
                        ModelSelectCommon model = new ModelSelectCommon();
                        model.setCode("-1");
                        mDatas.add(0, model);
                    } else if (type == 5) {
                        ModelSelectCommon model = new ModelSelectCommon();
                        model.setCode("-1");
                        mDatas.add(0, model);
                    } else if (type == 19) {
                        ModelSelectCommon model = new ModelSelectCommon();
                        model.setCode("-1");
                        mDatas.add(0, model);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any result code other than 1 only shows msg and keeps the old rows.
            ToastUtils.showShort(SelectCommonActivity.this, msg);
        }
    }
}
