/*
 * Shows the summary and item list of one quality task, identified by the "t_id" extra. requestData
 * posts that id to TASK_DETAILS, fills the score and progress header and replaces the adapter's
 * rows. Tapping an item with sign 2 opens PinfenActivity for scoring, and sign 3 opens it
 * read-only. After scoring, PinfenActivity posts a ModelQuality event with id "-1", and
 * CallbackInfo then reloads the list. Because is_Event is now set, a reload in which every item
 * has sign 3 or higher posts a further ModelQuality event carrying this t_id, so the
 * FragmentQualityList tabs refresh.
 */
package com.telrelix.huiproperty.ui.quality;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelQuality;
import com.telrelix.huiproperty.model.ModelQualityDetail;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityDetailActivity extends BaseActivity {

    private ListView listview;
    private TextView tv_kaohe_fen,tv_kaohe;
    private CommonAdapter<ModelQualityDetail.ListBean> adapter;
    List<ModelQualityDetail.ListBean> mDatas = new ArrayList<>();
    private String t_id = "";
    /**
     * False for the initial load and set by any received event; only reloads after it is set may
     * announce that the task is finished.
     */
    private boolean is_Event =false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_detail;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        // Registration happens with view setup and is undone in onDestroy, so results posted by
        // PinfenActivity reach this screen while it sits beneath that activity.
        EventBus.getDefault().register(this);
        findTitleViews();
        titleName.setText("任务概况");
        tv_kaohe_fen = (TextView) findViewById(R.id.tv_kaohe_fen);
        tv_kaohe = (TextView) findViewById(R.id.tv_kaohe);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new CommonAdapter<ModelQualityDetail.ListBean>(this, R.layout.item_quality_detail, mDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, ModelQualityDetail.ListBean item, int position) {
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getI_name());
                ((TextView) viewHolder.getView(R.id.tv_status)).setText(item.getSign_cn());
                // sign picks the status text color: 1 to 4 each map to a color resource, and other
                // values keep whatever color the recycled view already had.
                if (item.getSign() == 1) {
                    ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.text_color));
                } else if (item.getSign() == 2) {
                    ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.blue));
                } else if (item.getSign() == 3) {
                    ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                } else if (item.getSign()==4){
                    ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                }
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Cleared so that the first load, which follows no scoring, never posts a completion
        // event.
        is_Event = false;
        showDialog(smallDialog);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("t_id", t_id);
        MyOkHttp.get().post(ApiHttpClient.TASK_DETAILS, params, new JsonResponseHandler() {
            @Override
            public void onFailure(int code, String msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelQualityDetail modelQualityDetail = (ModelQualityDetail) JsonUtil.getInstance().parseJsonFromResponse(response, ModelQualityDetail.class);
                    if (modelQualityDetail != null) {
                        tv_kaohe_fen.setText(""+modelQualityDetail.getCount().getScore());
                        // Progress is shown as finished count over total, for example "3/5".
                        tv_kaohe.setText(modelQualityDetail.getCount().getOver_num()+"/"+modelQualityDetail.getCount().getTotle_num());
                        // Rows are replaced, not appended, so each reload shows exactly the
                        // server's current list.
                        mDatas.clear();
                        mDatas.addAll(modelQualityDetail.getList());
                        adapter.notifyDataSetChanged();
                        if (is_Event){
                            boolean is_over = true;
                            // The task counts as finished only when no item has sign below 3; an
                            // empty list also counts as finished.
                            for (int i=0;i<mDatas.size();i++){
                                if (mDatas.get(i).getSign()<3){
                                    is_over = false;
                                    break;
                                }
                            }
                            if (is_over){
                                ModelQuality modelQuality = new ModelQuality();
                                // Carries the real task id, which FragmentQualityList accepts as
                                // non-empty, so its type 2 and type 3 tabs reload. This activity
                                // also receives the event but reloads only for "-1".
                                modelQuality.setId(t_id);
                                EventBus.getDefault().post(modelQuality);
                            }
                        }
                    }
                } else {
                    try {
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items with sign 2 or 3 open the scoring screen; taps on other signs do
                // nothing.
                if (mDatas.get(position).getSign() == 2) {
                    Intent intent = new Intent((QualityDetailActivity.this), PinfenActivity.class);
                    intent.putExtra("jump_type", 1);
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("t_id", mDatas.get(position).getT_id());
                    intent.putExtra("score", mDatas.get(position).getScore());
                    intent.putExtra("type",mDatas.get(position).getType());
                    startActivity(intent);
                }else if (mDatas.get(position).getSign()==3){
                    Intent intent = new Intent((QualityDetailActivity.this), PinfenActivity.class);
                    intent.putExtra("jump_type", 2);
                    intent.putExtra("id", mDatas.get(position).getId());
                    intent.putExtra("t_id", mDatas.get(position).getT_id());
                    intent.putExtra("score", mDatas.get(position).getScore());
                    intent.putExtra("type",mDatas.get(position).getType());
                    // Read-only mode needs the recorded score and note, which PinfenActivity shows
                    // in disabled fields.
                    intent.putExtra("actual", mDatas.get(position).getActual());
                    intent.putExtra("note", mDatas.get(position).getNote());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initIntentData() {
        // Supplied as a string by FragmentQualityList, and requestData sends it unchanged.
        t_id = getIntent().getStringExtra("t_id");
    }

    // Called when a ModelQuality event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallbackInfo(ModelQuality event) {
        if (event != null) {
            is_Event = true;
            // Any event sets is_Event, but only the "-1" posted by PinfenActivity causes a reload,
            // so the task-finished event posted here does not start another round.
            if (!NullUtil.isStringEmpty(event.getId()) && "-1".equals(event.getId())) {//刷新数据
                requestData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
