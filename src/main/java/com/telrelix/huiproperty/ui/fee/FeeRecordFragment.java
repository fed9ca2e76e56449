/*
 * Shows the paid orders of one room in a pull-to-refresh list. The room comes in as a FeeCate
 * argument set by newInstance, and its community_id and room_id go to GET_FEE_ORDER together with
 * the page number. Refresh asks for page 1 and load-more asks for mPage + 1. One callback ends
 * both gestures, and mPage only moves forward when a page actually arrives. Tapping a row opens
 * FeeDetailActivity with that order's feeId.
 */
package com.telrelix.huiproperty.ui.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.ListResp;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 缴费记录
 * */
public class FeeRecordFragment extends BaseFragment {
    /**
     * Payment-records tab: the room's paid orders, paged; a row opens its bill detail.
     */
    FeeCate fee;

    /**
     * onCreate casts the "fee" argument without checking it, so the fragment must be created
     * through this method.
     */
    public static FeeRecordFragment newInstance(FeeCate fee) {

        Bundle args = new Bundle();
        args.putSerializable("fee", fee);
        FeeRecordFragment fragment = new FeeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected ListView mListview;
    protected View emptyV;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * The last page that loaded successfully; initData starts with page 1.
     */
    protected int mPage = 1;
    RecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fee = (FeeCate) getArguments().getSerializable("fee");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fee_list;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mListview = view.findViewById(R.id.list);
        emptyV = view.findViewById(R.id.empty);
        adapter = new RecordAdapter();
        mListview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that loaded. For example, with pages 1 and
                // 2 shown, mPage is 2 and this asks for page 3; if that call fails, mPage stays 2
                // and the next pull asks for page 3 again.
                getData(mPage + 1);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FeeDetailActivity.class);
                // The detail screen receives only the order id and looks up the rest itself.
                intent.putExtra("feeId", adapter.getItem(position).getFeeId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData(mPage);
    }

    @Override
    public void initIntentData() {

    }

    /**
     * Loads one page; page 1 replaces the list, and any other page is appended.
     */
    private void getData(final int page) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("community_id", fee.getCommunity_id());
        params.put("room_id", fee.getRoom_id());
        params.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.GET_FEE_ORDER, params, new GsonCallback<BaseResp<ListResp<FeeCharge>>>() {

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                // Both gestures are ended because the same callback serves refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResp<ListResp<FeeCharge>> model) {
                smallDialog.dismiss();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (model.isSuccess()) {
                    // mPage is set only on a successful result, so a failed page is requested
                    // again next time.
                    mPage = page;
                    if (page == 1) {
                        // Rows are cleared only after a successful page 1 arrives, so the old rows
                        // stay on screen if a refresh fails.
                        adapter.clearData();
                    }
                    adapter.addData(model.getData().getList());
                }
                // This also runs when the server reports failure, so the empty view always matches
                // what the adapter now holds.
                emptyV.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * One paid order: fee item, period, paid amount and payment time.
     */
    static class RecordAdapter extends MyAdapter<FeeCharge> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A view is inflated only when none is recycled, but the fields are looked up
                // again on every bind.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_record, parent, false);
            }
            TextView titleTx = convertView.findViewById(R.id.title);
            TextView periodTx = convertView.findViewById(R.id.period);
            TextView amountTx = convertView.findViewById(R.id.amount);
            TextView dateTx = convertView.findViewById(R.id.create_date);
            FeeCharge item = getItem(position);
            titleTx.setText(item.getCategory_name());
            // Both ends of the billing period go through the same formatter and code as the
            // payment time, joined with a dash.
            periodTx.setText(StringUtils.getDateToString(item.getChargeFrom(), "9") + "-" + StringUtils.getDateToString(item.getChargeEnd(), "9"));
            amountTx.setText("￥" + item.getRealPrice());
            dateTx.setText(StringUtils.getDateToString(item.getCreateAt(), "9"));
            return convertView;
        }
    }
}
