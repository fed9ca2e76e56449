/*
 * Lets the user pick one of their communities. initData asks GET_MY_DISTRICT for the user's list
 * and fills CommunityAdapter, showing the server's message or a network toast on failure. A tap
 * writes the chosen name and id into SharePrefrenceUtil, sets RESULT_OK and closes the screen.
 * Leaving any other way keeps the default RESULT_CANCELED, so the caller knows nothing was picked.
 */
package com.telrelix.huiproperty.ui.house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.CityBean;
import com.telrelix.huiproperty.utils.SharePrefrenceUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择小区 for a house listing: lists the communities bound to the user; the pick is kept in
 * SharePrefrenceUtil (name and id), where the caller reads it after RESULT_OK.
 */
public class CommunityListActivity extends BaseActivity {

    private ListView listview;
    private CommunityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_common;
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

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("选择小区");
        listview = (ListView) findViewById(R.id.listview);
        adapter = new CommunityAdapter();
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // The user id from BaseApplication.getUser_2() is sent as add_id, and property is always
        // sent as "1".
        params.put("add_id", BaseApplication.getUser_2().getId() + "");
        params.put("property", "1");
        MyOkHttp.get().get(ApiHttpClient.GET_MY_DISTRICT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The "data" array is parsed into CityBean rows, which replace the adapter's
                    // list.
                    List<CityBean> list = JsonUtil.getInstance().getDataArrayByName(response, "data", CityBean.class);
                    adapter.setDataList(list);
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the list stays as it was, which is empty on the first load.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    protected void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean community = adapter.getItem(position);
                SharePrefrenceUtil prefrenceUtil = new SharePrefrenceUtil(mContext);
                prefrenceUtil.setXiaoQuName(community.getName());
                // The id is stored as text. The result intent carries no data, so the caller must
                // read both values back from preferences.
                prefrenceUtil.setXiaoQuId(community.getId() + "");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    class CommunityAdapter extends MyAdapter<CityBean> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_common_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getName());
            return convertView;
        }
    }
}
