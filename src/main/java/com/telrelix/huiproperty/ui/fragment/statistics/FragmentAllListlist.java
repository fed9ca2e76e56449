/*
 * Plain list fragment embedded by FragmentAllList. It hides its own title bar, turns off
 * pull-to-refresh and load-more, and shows rows through an AdapterAllList. The parent replaces the
 * rows with notifyData. getScrollableView hands the ListView to the parent's HeaderViewPager, so
 * header and list scroll together.
 */
package com.telrelix.huiproperty.ui.fragment.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.ui.adapter.AdapterAllList;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentAllListlist extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    AdapterAllList adapter;
    /**
     * The same list instance is given to the adapter, so notifyData changes it in place instead of
     * swapping it.
     */
    private List<ModelStatisticList> mDatas = new ArrayList<>();

    @Override
    public void initView(View view) {
        View layout_top = view.findViewById(R.id.title_bar);
        layout_top.setVisibility(View.GONE);
        mListview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        // getListType is read once, here. A subclass that overrides it changes the row layout type
        // passed to the adapter.
        adapter = new AdapterAllList(mActivity, R.layout.item_all_list, mDatas, getListType());
        mListview.setAdapter(adapter);

    }

    /**
     * How AdapterAllList lays the rows out: 2, the fee kind.
     */
    protected int getListType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Needs initView to have run, since the adapter is created there. An empty list clears the
     * rows, and a null list throws in addAll.
     */
    public void notifyData(List<ModelStatisticList> data) {
        mDatas.clear();
        mDatas.addAll(data);
        adapter.notifyDataSetChanged();
    }


    @Override
    public View getScrollableView() {
        return mListview;
    }
}
