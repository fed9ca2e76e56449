/*
 * Shows a list of ModelNenghaoStaitisticsList rows that another component supplies through
 * notifyData. It makes no network requests of its own. initView hides the title bar, turns off
 * both pull gestures and binds the adapter to mDatas. getScrollableView exposes the list to the
 * header scroll helper.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.model.ModelNenghaoStaitisticsList;
import com.telrelix.huiproperty.ui.adapter.AdapterNenghaoStatistics;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentNenHaoStatistics extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private List<ModelNenghaoStaitisticsList> mDatas = new ArrayList<>();
    AdapterNenghaoStatistics adapter;
    protected SmartRefreshLayout mRefreshLayout;
    protected ListView mListview;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
        mListview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new AdapterNenghaoStatistics(mContext, R.layout.item_nenghao_statistics, mDatas);
        mListview.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {

    }

    /**
     * The adapter is created in initView, so this must be called after the view exists. The rows
     * are copied into mDatas, replacing any earlier ones, so later changes to the caller's list do
     * not show until the next call.
     */
    public void notifyData(List<ModelNenghaoStaitisticsList> mData) {
        mDatas.clear();
        mDatas.addAll(mData);
        adapter.notifyDataSetChanged();
    }


    @Override
    public View getScrollableView() {
        return mListview;
    }
}
