package com.telrelix.huiproperty.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseListActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.workorder.adapter.WorkOrderListSecondAdapter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 自用报修 (jump_type 1) or 公用报修 (jump_type 0): the paged repair orders of that kind; a row opens
 * its detail, 新增 (self-use only) opens a new repair order, and any work order event reloads.
 */
public class PublicWorkorderListActivity extends BaseListActivity {

    private int jump_type = 1;
    private int total_Pages = 1;
    List<ModelNewWorkOrder> mDatas = new ArrayList<>();
    WorkOrderListSecondAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initIntentData() {
        jump_type = getIntent().getIntExtra("jump_type", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(jump_type == 1 ? "自用报修" : "公用报修");
        // New orders are self-use orders, so only that list offers 新增.
        if (jump_type == 1) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("新增");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, UseWorkOrderCommitActivity.class));
                }
            });
        }
        adapter = new WorkOrderListSecondAdapter(this, R.layout.item_workorder_second_list, mDatas);
        mListview.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", page + "");
        String url = jump_type == 1 ? ApiHttpClient.GET_PERSON_WORK_LIST : ApiHttpClient.GET_PUBLIC_WORK_LIST;
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelWorkOrder data = JsonUtil.getInstance().parseJsonFromResponse(response, ModelWorkOrder.class);
                    List<ModelNewWorkOrder> list = data != null ? data.getList() : null;
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(list);
                        page++;
                        total_Pages = data.getTotalPages();
                        mRelNoData.setVisibility(View.GONE);
                        mRefreshLayout.setEnableLoadMore(page <= total_Pages);
                    } else {
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                        }
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
        intent.putExtra("work_id", mDatas.get(position).getId());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * An order was created, dispatched or cancelled: reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ModelWorkOrderEvent event) {
        page = 1;
        requestData();
    }
}
