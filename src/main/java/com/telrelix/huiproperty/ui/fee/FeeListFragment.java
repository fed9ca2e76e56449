/*
 * Lists a room's due bills with pull-to-refresh and load-more paging, below a header that shows
 * the room's total due and actual amounts. initData calls getBillCount for the header and getData
 * for the first page. A refresh repeats both calls, and load-more asks only for the next page. The
 * fragment is registered on EventBus from onCreate to onDestroy. A FeeCharge.Reduction from the
 * discount screen or a BillCount from FeeListAdapter's undo triggers the same reload as a refresh.
 */
package com.telrelix.huiproperty.ui.fee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.ListResp;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 应缴费用
* */
public class FeeListFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreate; it supplies the community and room ids for both
     * requests and is handed to the adapter for the discount screen.
     */
    FeeCate fee;
    View header;

    public static FeeListFragment newInstance(FeeCate fee) {

        Bundle args = new Bundle();
        args.putSerializable("fee", fee);
        FeeListFragment fragment = new FeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    protected ListView mListview;
    protected View emptyV;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Last page loaded successfully; load-more asks for the page after it.
     */
    protected int mPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that call the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
        fee = (FeeCate) getArguments().getSerializable("fee");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FeeCharge.Reduction obj) {
        getBillCount();
        getData(1);
    }

    @Subscribe
    public void onEvent(BillCount obj) {
        getBillCount();
        getData(1);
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
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_fee_charge, mListview, false);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions, and it cannot be selected.
        mListview.addHeaderView(header, null, false);
        mListview.setHeaderDividersEnabled(true);
        adapter = new FeeListAdapter(mContext);
        adapter.setFeeCate(fee);
        mListview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBillCount();
                getData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(mPage + 1);
            }
        });
    }

    FeeListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        getBillCount();
        getData(mPage);
    }

    @Override
    public void initIntentData() {

    }

    private void getData(final int page) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "/Manage/Charge/getBill";
        Map<String, String> params = new HashMap<>();
        params.put("community_id", fee.getCommunity_id());
        params.put("room_id", fee.getRoom_id());
        params.put("p", String.valueOf(page));
        MyOkHttp.get().get(url, params, new GsonCallback<BaseResp<ListResp<FeeCharge>>>() {

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                // Both finish calls run no matter which gesture started the request, so the
                // indicator always stops.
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
                    // mPage changes only on success, so a failed load-more asks for the same page
                    // again next time.
                    mPage = page;
                    if (page == 1) {
                        // Page 1 replaces the list and later pages append to it, so loading pages
                        // 1 and then 2 shows page 1's bills followed by page 2's.
                        adapter.clearData();
                    }
                    adapter.addData(model.getData().getList());
                }
            }
        });

    }

    private void getBillCount() {
        String url = ApiHttpClient.API_URL + "/Manage/Charge/getCount";
        Map<String, String> params = new HashMap<>();
        params.put("community_id", fee.getCommunity_id());
        params.put("room_id", fee.getRoom_id());
        // A failed request is ignored, and the header keeps its previous totals.
        MyOkHttp.get().get(url, params, new GsonCallback<BaseResp<BillCount>>() {
            @Override
            public void onFailure(int code) {
            }

            @Override
            public void onSuccess(BaseResp<BillCount> model) {
                if (model.isSuccess()) {
                    BillCount data = model.getData();
                    TextView oughtTx = header.findViewById(R.id.ought_amount);
                    TextView actualTx = header.findViewById(R.id.actual_amount);
                    // An empty value leaves the previous header text in place instead of showing a
                    // bare currency sign.
                    if (!TextUtils.isEmpty(data.getRealPrice())) {
                        oughtTx.setText("￥" + data.getRealPrice());
                    }
                    if (!TextUtils.isEmpty(data.getBillPrice())) {
                        actualTx.setText("￥" + data.getBillPrice());
                    }
                }

            }

        });
    }


}
