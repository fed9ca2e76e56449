/*
 * page is shared with the subclass. The base only resets it to 1 on a pull-down; requestData reads
 * it to choose the page and must raise it after a page arrives, or a load-more fetches the same
 * page again. The subclass also has to hide the loading dialog that initData shows.
 */
package com.telrelix.huiproperty.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrelix.huiproperty.R;

/**
 * A screen of one paged list (base_list_layout): the title bar, a pull-to-refresh list and the
 * empty view. initData shows the loading dialog and asks for the first page; a pull-down asks
 * for page 1 again, a load-more for the current page. The subclass loads in requestData() and
 * advances page itself.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    protected View mRelNoData;
    protected int page = 1;

    protected abstract void requestData();

    protected abstract void onListViewItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    protected int getFragmentCotainerId() {
        // The list screen has no fragment container, so switchFragmentNoBack does not apply to it.
        return 0;
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initFragment() {
    }

    @Override
    protected void initView() {
        findTitleViews();
        mListview = findViewById(R.id.listview);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRelNoData = findViewById(R.id.rel_no_data);
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        requestData();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before requestData is what makes a pull-down start over at the first
                // page, whatever page the list had reached.
                page = 1;
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is left unchanged here, so the value the subclass set after the last page
                // decides which page comes next.
                requestData();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is passed on unchanged, and the subclass maps it to its own adapter's
                // items.
                onListViewItemClick(parent, view, position, id);
            }
        });
    }
}
