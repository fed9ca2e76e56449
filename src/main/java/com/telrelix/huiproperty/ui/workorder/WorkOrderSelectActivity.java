/*
 * Lists the staff who can be assigned to a work order, lets the user tick several, and acts on the
 * choice according to jump_type from the intent. With jump_type 0, confirm joins the picked ids
 * and posts a dispatch request for work_id. On success it posts a ModelWorkOrderEvent, sends
 * pushes through JpushWorkPresenter and finishes with RESULT_OK. With any other jump_type, the
 * staff list is fetched for community_id and the picked beans go back to the caller as the
 * "modelSelect" extra. getPerson runs once from initData, and both pull directions of the refresh
 * layout are switched off.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.workorder.adapter.WorkOrderSelectAdapter;
import com.telrelix.huiproperty.ui.workorder.presenter.JpushWorkPresenter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择人员界面
 */
public class WorkOrderSelectActivity extends BaseActivity implements WorkOrderSelectAdapter.OnItemViewClickListener, View.OnClickListener {
    private TextView tv_cancel;
    private TextView tv_confrim;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    /**
     * Rows shown by the adapter; replaced in full only when the server returns a non-empty list.
     */
    List<ModelNewWorkOrder.WorkUserBean> mDatas = new ArrayList<>();
    WorkOrderSelectAdapter mSelectAdapter;
    private String work_id = "";
    /**
     * Dispatch mode code from the intent, read only in getPaiDan: pd, cpd, zp or czp.
     */
    private String status_type = "";
    /**
     * Picked rows in tick order; they are the same bean objects as in mDatas, so the remove in
     * onClickCheck finds them.
     */
    List<ModelNewWorkOrder.WorkUserBean> modelSelect = new ArrayList<>(); //多选人员
    /**
     * Comma-separated ids built in onClick and sent as user_id by getPaiDan.
     */
    String person_list = "";
    private int page = 1;
    private int jump_type = -1;
    private String community_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_select;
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
        titleName.setText("选择人员");
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confrim = findViewById(R.id.tv_confrim);
        listview = findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false); // 是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false); // 是否启用上拉加载功能
        mSelectAdapter = new WorkOrderSelectAdapter(this, R.layout.activity_work_order_select_item, mDatas, this);
        listview.setAdapter(mSelectAdapter);

    }

    @Override
    protected void initListener() {
        tv_confrim.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        getPerson();

    }

    @Override
    protected void initIntentData() {
        // A missing extra defaults to 0, the dispatch mode, in which case work_id is the value
        // read.
        jump_type = getIntent().getIntExtra("jump_type", 0);// 0:派单  1： 新建工单时指定
        status_type = getIntent().getStringExtra("status_type");
        if (jump_type == 0){ //派单
            work_id = getIntent().getStringExtra("work_id");
        }else{
            community_id = getIntent().getStringExtra("community_id") ; //选择当前项目下人员
        }
    }

    /**
     * 获取人员列表
     */

    private void getPerson() {
        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by the order in dispatch mode and by the community otherwise.
        if (jump_type == 0){
            params.put("work_id", work_id);
        }else {
            params.put("community_id",community_id); //选择当前项目下人员
        }

        MyOkHttp.get().post(ApiHttpClient.GET_WORK_SELECT_PERSON, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden on both outcomes; an unsuccessful response or an empty list
                // leaves the current rows untouched.
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<ModelNewWorkOrder.WorkUserBean> list = JsonUtil.getInstance().getDataArrayByName(response,
                            "data", ModelNewWorkOrder.WorkUserBean.class);
                    if (list != null) {
                        if (list.size() > 0) {
                            mDatas.clear();
                            mDatas.addAll(list);
                            mSelectAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误，请检查网络设置");

            }
        });
    }

    /**
     * 派单
     */

    private void getPaiDan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("work_id", work_id);
        params.put("user_id", person_list);
        // The control value tells the server which kind of assignment this is; any other
        // status_type sends no control key.
        if (status_type.equals("pd")) {
            params.put("control", "control");        // 派单
        } else if (status_type.equals("cpd")) {
            params.put("control", "againControl");   // 再次派单
        } else if (status_type.equals("zp")) {
            params.put("control", "controlAdd");     // 增派
        } else if (status_type.equals("czp")) {
            params.put("control", "againControlAdd");// 再次增派
        }

        MyOkHttp.get().post(ApiHttpClient.GET_WORK_DISTRIBUTEDO, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Each mode posts an event with its own event_type (pd 2, cpd 3, zp 4, czp 5)
                    // carrying work_id, then triggers pushes for the same order.
                    if (status_type.equals("pd")) {
                        ModelWorkOrderEvent workOrderEvent = new ModelWorkOrderEvent();
                        workOrderEvent.setWork_id(work_id);
                        workOrderEvent.setEvent_type(2);
                        EventBus.getDefault().post(workOrderEvent);

                        // 极光推送工程师
                        HashMap<String, String> map = new HashMap<>();
                        map.put("work_id", work_id);
                        new JpushWorkPresenter().jpushMaster(map);
                        // 极光推送惠管家
                        new JpushWorkPresenter().jpushHui(map);
                    } else if (status_type.equals("cpd")) {
                        ModelWorkOrderEvent workOrderEvent = new ModelWorkOrderEvent();
                        workOrderEvent.setWork_id(work_id);
                        workOrderEvent.setEvent_type(3);
                        EventBus.getDefault().post(workOrderEvent);

                        // 极光推送工程师
                        HashMap<String, String> map = new HashMap<>();
                        map.put("work_id", work_id);
                        new JpushWorkPresenter().jpushMaster(map);
                        // 极光推送惠管家
                        new JpushWorkPresenter().jpushHui(map);
                    } else if (status_type.equals("zp")) {
                        ModelWorkOrderEvent workOrderEvent = new ModelWorkOrderEvent();
                        workOrderEvent.setWork_id(work_id);
                        workOrderEvent.setEvent_type(4);
                        EventBus.getDefault().post(workOrderEvent);

                        // 极光推送增派
                        HashMap<String, String> map = new HashMap<>();
                        map.put("work_id", work_id);
                        map.put("type", "1");
                        new JpushWorkPresenter().jpushZengpai(map);
                        // 极光推送工程师
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("work_id", work_id);
                        new JpushWorkPresenter().jpushMaster(map1);
                        // 极光推送惠管家
                        new JpushWorkPresenter().jpushHui(map1);
                    } else if (status_type.equals("czp")) {
                        ModelWorkOrderEvent workOrderEvent = new ModelWorkOrderEvent();
                        workOrderEvent.setWork_id(work_id);
                        workOrderEvent.setEvent_type(5);
                        EventBus.getDefault().post(workOrderEvent);

                        // 极光推送工程师
                        HashMap<String, String> map = new HashMap<>();
                        map.put("work_id", work_id);
                        new JpushWorkPresenter().jpushMaster(map);
                        // 极光推送惠管家
                        new JpushWorkPresenter().jpushHui(map);
                    }
                    // Reached for any successful response, even when status_type matched no mode;
                    // a failed response keeps the screen open.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误，请检查网络设置");
            }
        });
    }

    @Override
    public void onClickCheck(int position) {
        // Toggles the row's checked flag and mirrors it in modelSelect, so the list holds one
        // entry per ticked row; the adapter then redraws.
        ModelNewWorkOrder.WorkUserBean bean = mDatas.get(position);
        if (bean.isChecked()) {
            bean.setChecked(false);
            modelSelect.remove(bean);
        } else {
            bean.setChecked(true);
            modelSelect.add(bean);
        }
        if (mSelectAdapter != null) {
            mSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confrim:
                // Reset first so that a repeated confirm does not append to an earlier list.
                person_list = "";
                if (modelSelect != null && modelSelect.size() > 0) {
                    if (jump_type == 0){
                        // Joins ids with commas and no trailing comma; e.g. picked ids 7 then 9
                        // give "7,9".
                        for (int i = 0; i < modelSelect.size(); i++) {
                            if (i == modelSelect.size() - 1) {
                                person_list = person_list + modelSelect.get(i).getId();
                            } else {
                                person_list = person_list + modelSelect.get(i).getId() + ",";
                            }
                        }
                        getPaiDan();
                    }else{
                        Intent intent = new Intent();
                        // Cast to Serializable so the list fits in the intent, and returned under
                        // the key "modelSelect".
                        intent.putExtra("modelSelect", (Serializable) modelSelect);
                        setResult(RESULT_OK , intent);
                        finish();
                    }
                } else {
                    // With nothing ticked, neither mode proceeds and the user is prompted to pick
                    // someone.
                    ToastUtils.showShort(mContext, "请选择派单人员");
                }

                break;
        }
    }

}
