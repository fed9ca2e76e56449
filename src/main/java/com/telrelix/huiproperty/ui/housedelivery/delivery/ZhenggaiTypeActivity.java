/*
 * Shows the acceptance categories for one room and opens the rectification form for the chosen
 * category. The room and community ids arrive as intent extras and are sent as query parameters to
 * fetch the category list. On a row tap they are passed on, with that category's id, record id and
 * name, to ZhenggaiCommitActivity. When that screen returns RESULT_OK for request code 1, this
 * screen closes as well.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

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
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhenggaiTypeActivity extends BaseActivity {
    ListView listView;
    CateAdapter adapter;

    /**
     * Read once from the launching intent in initIntentData. Both are sent as request parameters
     * in getData and forwarded unchanged on each row click.
     */
    String room_id;
    String community_id;
    /**
     * Made visible only when the server answers with status 1 and an empty list; a failed request
     * leaves its visibility as it was.
     */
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
        titleName.setText("验收类型");

        listView = findViewById(R.id.list);
        emptyV = findViewById(R.id.empty);
        adapter = new CateAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, ZhenggaiCommitActivity.class);
                // position is passed straight to the adapter, since no header views are added to
                // this list; getItem(position) is therefore the tapped category.
                intent.putExtra("category_id", adapter.getItem(position).getId());
                intent.putExtra("recordId", adapter.getItem(position).getRecordId());
                intent.putExtra("cateName", adapter.getItem(position).getCategoryName());
                intent.putExtra("room_id", room_id);
                intent.putExtra("community_id", community_id);
                // Request code 1 is the value onActivityResult checks to close this screen after a
                // successful submission.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the rectification is submitted: back to the room list
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }


    /**
     * Called only from initData and nothing here reloads it, so the list keeps whatever the first
     * successful response held.
     */
    private void getData() {
        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/getStandardCategory";
        Map<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("community_id", community_id);
        MyOkHttp.get().get(url, map, new GsonResponseHandler<BaseResponse<List<Cate>>>() {

            @Override
            public void onSuccess(int statusCode, BaseResponse<List<Cate>> response) {
                // Only status 1 counts as success; any other status leaves the list and the empty
                // view unchanged and shows no message.
                if (response.getStatus() == 1) {
                    emptyV.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    if (!response.getData().isEmpty()) {
                        adapter.addData(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, "网络异常");
            }
        });
    }

    @Override
    protected void initIntentData() {
        room_id = getIntent().getStringExtra("room_id");
        community_id = getIntent().getStringExtra("community_id");
    }

    class CateAdapter extends MyAdapter<Cate> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the ListView passes one, and inflates
            // item_zhenggai_type otherwise. The cate TextView is looked up on every call because
            // no holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhenggai_type, parent, false);
            }
            TextView cate = convertView.findViewById(R.id.cate);

            cate.setText(getItem(position).getCategoryName());

            return convertView;
        }
    }
}
