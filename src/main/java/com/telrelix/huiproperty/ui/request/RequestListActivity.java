/*
 * Shows the paged feedback list and opens a detail screen for a tapped row. It gives the base
 * paged list its URL, its row class and its adapter, and handles the two navigation hooks. The
 * detail is opened for a result. Only a RESULT_OK answer under REQUEST_DETAIL triggers reload, so
 * backing out of an unchanged detail keeps the current list and its page.
 */
package com.telrelix.huiproperty.ui.request;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelRequest;
import com.telrelix.huiproperty.ui.PagedListActivity;
import com.telrelix.huiproperty.ui.adapter.AdapterRequestList;

/**
 * 意见反馈 list of the owners' requests (FEED_BACK_LIST, paged). A row opens its detail, and the
 * list reloads when the detail changed it.
 */
public class RequestListActivity extends PagedListActivity<ModelRequest> {

    private static final int REQUEST_DETAIL = 1;

    /**
     * A list row: the request plus the id its detail is opened by.
     */
    static class RequestRow extends ModelRequest {
        String id;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("意见反馈");
        mAdapter = new AdapterRequestList(this, R.layout.item_request_list, mDatas);
        mListview.setAdapter(mAdapter);
    }

    @Override
    protected String getListUrl() {
        return ApiHttpClient.FEED_BACK_LIST;
    }

    @Override
    protected Class<RequestRow> getItemClass() {
        return RequestRow.class;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, RequesDetailActivity.class);
        // The cast relies on every row being a RequestRow, which is the class getItemClass hands
        // to the base list. The id extra is RequestRow's own field, not one inherited from
        // ModelRequest.
        intent.putExtra("id", ((RequestRow) mDatas.get(position)).id);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            reload();
        }
    }
}
