/*
 * Lets the user pick one repair category and returns it to the caller. The intent's "type" and
 * "community_id" are read once and posted unchanged to GET_WORK_TYPE_LIST. A reply with status 1
 * fills TypeAdapter and shows the empty view when no items came back. Tapping a row returns that
 * item under "type_data" with RESULT_OK and finishes, so the caller must start this screen for a
 * result to receive it. Loading happens once, from initData, with no retry or refresh.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.GsonResponseHandler;
import com.telrelix.huiproperty.model.ModelWorkPersonalCatItem;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报修类型: lists the repair categories of a community; the tapped one goes back to the caller
 * as "type_data".
 */
public class WorkTypeListActivity extends BaseActivity {
    ListView listView;
    TypeAdapter adapter;

    String type;
    String community_id;
    View emptyV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhenggai_type;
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
        titleName.setText("报修类型");

        listView = findViewById(R.id.list);
        emptyV = findViewById(R.id.empty);
        adapter = new TypeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The item object itself is put in the extra, so ModelWorkPersonalCatItem has to
                // be a type an Intent can carry.
                intent.putExtra("type_data", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("community_id", community_id);
        MyOkHttp.get().post(ApiHttpClient.GET_WORK_TYPE_LIST, map, new GsonResponseHandler<BaseResponse<List<ModelWorkPersonalCatItem>>>() {

            @Override
            public void onSuccess(int statusCode, BaseResponse<List<ModelWorkPersonalCatItem>> response) {
                hideDialog(smallDialog);
                // Only status 1 counts as success; any other status shows the server message and
                // leaves the list and the empty view as they were.
                if (response.getStatus() == 1) {
                    adapter.setDataList(response.getData());
                    // Checked after setDataList so the empty view reflects the new data; for
                    // example, a reply with zero categories makes it visible.
                    emptyV.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常");
            }
        });
    }

    @Override
    protected void initIntentData() {
        type = getIntent().getStringExtra("type");
        community_id = getIntent().getStringExtra("community_id");
    }

    class TypeAdapter extends MyAdapter<ModelWorkPersonalCatItem> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when there is no recycled view to reuse. The text is rebound
            // every time, so a reused row never shows its old category.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhenggai_type, parent, false);
            }
            TextView cate = convertView.findViewById(R.id.cate);
            cate.setText(getItem(position).getName());
            return convertView;
        }
    }
}
