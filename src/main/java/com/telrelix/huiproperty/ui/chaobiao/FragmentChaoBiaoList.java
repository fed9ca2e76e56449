/*
 * Shows a paged list of meter-reading history for one room and owner, fetched with a POST to
 * METER_HISTORY. onAttach reads the type, room and owner from the arguments, and requestData sends
 * them as request parameters. Pull-to-refresh resets the page to 1 before requesting, and
 * load-more requests whatever page the last success left in page. The response handler replaces or
 * appends rows in mDatas, which the adapter shares, and turns load-more on or off by comparing
 * page with the server's total page count. Tapping a row's images opens a photo viewer with full
 * image URLs.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelChaobiao;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.ui.adapter.AdapterChaobiaoListNew;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentChaoBiaoList extends BaseFragment implements AdapterChaobiaoListNew.OnClickImgListListener {

    /**
     * Set once a load has started, so isRefresh triggers autoRefresh at most once; the refresh
     * listener also sets it.
     */
    private boolean isInit = false;
    private ListView listview;

    private int type = 0;
    /**
     * Holds the next page to request: the refresh listener sets it to 1, and each non-empty
     * response advances it by one.
     */
    private int page = 0;
    private int total_Pages = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout rel_no_data;
    /**
     * Shared with the adapter and changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    List<ModelChaobiao>mDatas=new ArrayList<>();
    private String roomId="";
    private String ownerId="";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // The arguments bundle must be present; a missing "type" reads as 0 and missing ids read
        // as null.
        type = bundle.getInt("type");
        roomId = bundle.getString("roomId");
        ownerId = bundle.getString("ownerId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initView(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout=(SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rel_no_data = (RelativeLayout) view.findViewById(R.id.rel_no_data);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response shows that pages remain, so no request goes out
        // before the refresh sets page to 1.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapterChaobiaoListNew = new AdapterChaobiaoListNew(mActivity, R.layout.item_chaobiao_list_new, mDatas,this);
        listview.setAdapter(mAdapterChaobiaoListNew);
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success handler clear mDatas instead of appending
                // to it.
                page = 1;
                isInit = true;
                // Posted to the list's queue so the jump to the top runs after any pending layout.
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(0);//刷新到第0个位置
                    }
                });
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener () {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not changed here because the previous success already advanced it to the
                // next page.
                requestData();

            }
        });

    }

    /**
     * Starts the first load once; later calls do nothing while isInit stays true. The null check
     * covers calls that arrive before initView has run.
     */
    public void isRefresh() {
        if (!isInit) {
            isInit = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }



    @Override
    public void initData(Bundle savedInstanceState) {
       // Only type 1 loads as soon as the fragment's data is set up; other types wait for
       // isRefresh.
       if (type == 1) {
                mRefreshLayout.autoRefresh();
            }
    }

    private void requestData() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("roomId", roomId);
        map.put("ownerId", ownerId);
        map.put("typeId", type + "");
        MyOkHttp.get().post(ApiHttpClient.METER_HISTORY, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both animations are stopped, because the handler cannot tell whether a refresh
                // or a load-more started the request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelChaobiao data = (ModelChaobiao) JsonUtil.getInstance().parseJsonFromResponse(response, ModelChaobiao.class);
                    List<ModelChaobiao> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 means a refresh, so the old rows are dropped before the new ones
                        // are added.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(list);
                        page++;
                        total_Pages = data.getTotalPages();
                        rel_no_data.setVisibility(View.GONE);
                        mAdapterChaobiaoListNew.notifyDataSetChanged();
                        // page was already incremented: with 3 total pages, loading page 3 makes
                        // page 4 > 3 and disables load-more, while loading page 2 makes page 3,
                        // which keeps it enabled.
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
                        // An empty first page shows the empty view and clears the list; an empty
                        // later page only stops load-more and keeps the rows already shown.
                        if (page == 1) {
                            rel_no_data.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            mAdapterChaobiaoListNew.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // The fixed text is the fallback used when the response carries no message of
                    // its own.
                    String errorMsg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, errorMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

        });

    }
    AdapterChaobiaoListNew mAdapterChaobiaoListNew;
    @Override
    public void onClickImgItem(List<ModelNenghao>imglist) {
        // A null or empty image list opens nothing.
        if (imglist!=null&&imglist.size()>0) {
            List<String>strings=new ArrayList<>();
            for (int i = 0; i <imglist.size() ; i++) {
                // Each relative image path is prefixed with IMG_URL to form a full URL for the
                // viewer.
                strings.add(ApiHttpClient.IMG_URL+imglist.get(i).getImgPath());
            }
            Intent intent = new Intent(getActivity(), PhotoViewPagerAcitivity.class);
            // The cast holds because strings was built as an ArrayList, which putExtra needs to
            // store the list as a serializable extra.
            intent.putExtra("img_list", (ArrayList<String>) strings);
            intent.putExtra("isShowDelete", false);
            startActivity(intent);
        }
    }
}
