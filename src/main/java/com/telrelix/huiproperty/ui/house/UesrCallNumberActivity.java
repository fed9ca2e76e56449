/*
 * Shows a paged list of users for one house and lets a tap open the phone dialer for that user.
 * The name, house id and type come from the launching intent, and type picks the status value sent
 * with the request. requestData posts the current page and appends results to mDatas. It then
 * advances page and turns load-more on or off against the server's total page count; the refresh
 * and load-more spinners are stopped on every response. Tapping an item asks for confirmation
 * before dialing.
 */
package com.telrelix.huiproperty.ui.house;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseListActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelHouseUser;
import com.telrelix.huiproperty.ui.house.adapter.HouseCallAddLiulanAdapter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 房屋用户列表，点击拨打电话
 */
public class UesrCallNumberActivity extends BaseListActivity {

    /**
     * Type 0 sends status "1"; any other value sends "2".
     */
    private int type = 0;
    private String name;
    /**
     * Total page count from the last non-empty response; set to 0 when the first page comes back
     * empty.
     */
    private int total_Pages = 1;
    List<ModelHouseUser> mDatas = new ArrayList<>();
    HouseCallAddLiulanAdapter houseCallAddLiulanAdapter;
    private String house_id = "";
    @Override
    protected void initView() {
        super.initView();
        titleName.setText(name);

        // The adapter is built over mDatas itself, so the request callbacks change that list in
        // place and then only notify.
        houseCallAddLiulanAdapter = new HouseCallAddLiulanAdapter(this, R.layout.item_uset_call, mDatas);
        mListview.setAdapter(houseCallAddLiulanAdapter);
    }

    @Override
    protected void initIntentData() {
        name = getIntent().getStringExtra("name");
        house_id = getIntent().getStringExtra("house_id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void requestData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("house_id", house_id);
        if (type == 0) {
            maps.put("status", "1");
        } else {
            maps.put("status", "2");
        }
        // The page counter from the base list screen is sent as "p".
        maps.put("p", page + "");
        MyOkHttp.get().post(ApiHttpClient.GET_USER_LIST, maps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both spinners are stopped before the success check, so a failed or empty
                // response does not leave them running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {//请求成功

                    ModelHouseUser houseuser_proessional = (ModelHouseUser) JsonUtil.getInstance().parseJsonFromResponse(response, ModelHouseUser.class);
                    List<ModelHouseUser> lists = houseuser_proessional.getList();
                    if (lists != null && lists.size() > 0) {
                        // Page 1 means a fresh load, so the old rows are dropped before adding;
                        // later pages append.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(lists);
                        // After this step page points at the next page to request.
                        page++;
                        total_Pages = houseuser_proessional.getTotalPages();
                        mRelNoData.setVisibility(View.GONE);
                        houseCallAddLiulanAdapter.notifyDataSetChanged();
                        // With total pages 3, loading page 1 moves page to 2, and 2 > 3 is false,
                        // so load-more stays on. Loading page 3 moves page to 4, and 4 > 3 turns
                        // load-more off.
                        if (page > total_Pages) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                        }

                    } else {
                        // An empty first page clears the list and shows the no-data view. An empty
                        // later page only turns load-more off and keeps the rows already shown.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            houseCallAddLiulanAdapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                } else { //请求失败
                    // On a server-reported failure the list, page and load-more state are left as
                    // they were.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });

    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a confirm press starts the dialer and dismisses the dialog.
        new CommomDialog(mContext, R.style.dialog, "确定要拨打电话吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent it = new Intent();
                    // The dial action opens the dialer with the number filled in, and the user
                    // still places the call there. The number is the tapped user's username value.
                    it.setAction("android.intent.action.DIAL");
                    it.setData(Uri
                            .parse("tel:" + mDatas.get(position).getUsername()));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(it);
                    dialog.dismiss();
                }
            }
        }).show();

    }
}
