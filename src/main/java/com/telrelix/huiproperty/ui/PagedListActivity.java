/*
 * Gives list screens one request cycle. reload, or the base class, calls requestData. requestData
 * builds the params from putParams plus the page number and posts them. Its callback stops the
 * refresh and load-more spinners, merges the rows into mDatas and advances page. The page counter,
 * refresh layout, dialog and empty view are inherited. The subclass supplies the url, the row
 * class and the adapter.
 */
package com.telrelix.huiproperty.ui;

import android.view.View;
import android.widget.BaseAdapter;

import com.telrelix.huiproperty.base.BaseListActivity;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A BaseListActivity whose list is one paged endpoint: it posts the subclass's params with "p"
 * and reads data.list (rows of getItemClass()) and data.totalPages. Page 1 replaces the rows,
 * later pages append, load-more stops after the last page and an empty first page shows the
 * empty view. The subclass sets mAdapter over mDatas.
 */
public abstract class PagedListActivity<T> extends BaseListActivity {

    /**
     * Owned here: page 1 clears it and later pages append to it. The subclass adapter must read
     * this same list, because only notifyDataSetChanged is called on it.
     */
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Must be set before the first successful response, or notifyDataSetChanged fails on null.
     */
    protected BaseAdapter mAdapter;

    protected abstract String getListUrl();

    protected abstract Class<? extends T> getItemClass();

    /**
     * Params sent with every page besides "p".
     */
    protected void putParams(HashMap<String, String> params) {
    }

    /**
     * Loads the list again from the first page, after it was changed elsewhere.
     */
    protected void reload() {
        // Resetting page first makes the next response clear mDatas instead of appending to it.
        page = 1;
        showDialog(smallDialog);
        requestData();
    }

    @Override
    protected void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // putParams runs before "p" is added, so a subclass key "p" is overwritten by the page
        // number.
        putParams(params);
        params.put("p", page + "");
        MyOkHttp.get().post(getListUrl(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both spinners are finished on every response, because either a pull-to-refresh
                // or a load-more may have started this request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    JSONObject data = response.optJSONObject("data");
                    List<? extends T> list = JsonUtil.getInstance().getDataArrayByName(data, "list", getItemClass());
                    if (page == 1) {
                        mDatas.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mDatas.addAll(list);
                        // page is the next page to ask for. It advances only when rows came back,
                        // so an empty page is asked for again.
                        page++;
                        // Example: after page 3 of 3 loads, page becomes 4 and 4 <= 3 is false, so
                        // load-more turns off. If totalPages is missing, optInt gives 0 and
                        // load-more turns off after the first page.
                        mRefreshLayout.setEnableLoadMore(page <= data.optInt("totalPages"));
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Checked on the merged list, so an empty later page keeps the rows already
                    // shown.
                    mRelNoData.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A rejected response leaves mDatas and page unchanged.
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
}
