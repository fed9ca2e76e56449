/*
 * Shows one warehouse record (inbound, outbound or transfer) with its material rows, or a paged,
 * searchable list of materials in a chosen warehouse, depending on the integer "type" extra.
 * initIntentData reads type and the record id, initView shapes the header and refresh behaviour
 * for that type, and initData starts loading through requestData. For types 1 to 3, requestData
 * posts one detail request and inflateContent fills the header and rows. For any other type it
 * asks the presenter for warehouses; onGetData takes the first one as w_id and requestWuliaoData
 * pages through its materials. All modes share mDatas as the adapter's backing list; page,
 * total_Pages, key_str and w_id drive paging and search in list mode.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRespositoriesDetail;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.telrelix.huiproperty.ui.adapter.AdapterWuliaolist;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommonPresenter;
import com.telrelix.huiproperty.ui.input_output.wuliao.WuliaoDetailActivity;
import com.telrelix.huiproperty.ui.input_output.wuliao.WuliaoSearchActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.loadmorelistview.PagingListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InAndOutDetail_WuliaoManager_Activity extends BaseActivity implements SelectCommonPresenter.OnGetDataListener {
    private LinearLayout ll_header_input_output, ly_db_info;
    private LinearLayout ll_input_container;
    private View headerView;
    private TextView tv_input_time;
    private TextView tv_input_type;
    private TextView tv_input_ticket_type;
    private TextView tv_input_ticket_number;
    private TextView tv_input_person;
    private TextView tv_input_caigou_person;
    private LinearLayout ll_output_container, ly_rk_ck_info;
    private TextView tv_out_type;
    private TextView tv_output_time;
    private TextView tv_output_person;
    private TextView tv_output_lingyong_person;
    private TextView tv_beizhu;
    private TextView tv_danhao;
    private TextView tv_title_name;
    private TextView tv_respositoris_name;
    private TextView type_name,tv_db_number,tv_db_ck_number,tv_db_rk_number,tv_db_ck_name
    ,tv_db_rk_name,tv_db_time,tv_db_jb_person,tv_db_cz_person,tv_db_content;
    private PagingListView listView;
    private AdapterWuliaolist adapter;

    /**
     * Next page number requestWuliaoData will ask for. It is reset to 1 before every fresh load
     * and advanced only after a non-empty page arrives.
     */
    protected int page = 1;
    /**
     * Backing list handed to the adapter. Detail mode replaces its contents, while list mode
     * appends page by page.
     */
    List<ModelWuliao> mDatas = new ArrayList<>();
    private SelectCommonPresenter presenter;
    public static final int REQUEST_CANGKU = 222;
    private LinearLayout ll_repository;
    private TextView tv_repository_name;
    /**
     * Warehouse id used for material paging. It is set either from the first warehouse the
     * presenter returns or from the user's pick in SelectCommonActivity.
     */
    private String w_id;
    /**
     * 1 is outbound detail, 2 inbound detail, 3 transfer detail and 4 material management;
     * initView, the click handlers and both request paths branch on it.
     */
    private int type = 1;
    /**
     * Id of the single record shown in detail mode, sent under a key that depends on type.
     */
    private String id = "";
    private SmartRefreshLayout mRefreshLayout;
    private int total_Pages = 1;
    /**
     * Search keyword returned by the search screen. Once set it is sent with every later material
     * request, including after a warehouse change, because nothing here resets it.
     */
    private String key_str = "";
    private View mRelNoData;
    private View ll_wuliao_manager_header;

    @Override
    protected void initView() {
        findTitleViews();
        ll_wuliao_manager_header = findViewById(R.id.ll_wuliao_manager_header);
        ll_repository = (LinearLayout) findViewById(R.id.ll_repository);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        // Inflated without a parent because for types 1 to 3 it is attached as a list header
        // further down. For type 4 it is never attached, so the fields found in it stay off
        // screen.
        headerView = LayoutInflater.from(InAndOutDetail_WuliaoManager_Activity.this).inflate(R.layout.layout_input_output_header, null);
        initHeaderView(headerView);
        tv_title_name = (TextView) headerView.findViewById(R.id.tv_title_name);
        tv_danhao = (TextView) headerView.findViewById(R.id.tv_danhao);
        tv_respositoris_name = (TextView) headerView.findViewById(R.id.tv_respositoris_name);
        ll_input_container = (LinearLayout) headerView.findViewById(R.id.ll_input_container);
        tv_input_time = (TextView) headerView.findViewById(R.id.tv_input_time);
        tv_input_type = (TextView) headerView.findViewById(R.id.tv_input_type);
        tv_input_ticket_type = (TextView) headerView.findViewById(R.id.tv_input_ticket_type);
        tv_input_ticket_number = (TextView) headerView.findViewById(R.id.tv_input_ticket_number);
        tv_input_person = (TextView) headerView.findViewById(R.id.tv_input_person);
        tv_input_caigou_person = (TextView) headerView.findViewById(R.id.tv_input_caigou_person);

        ll_output_container = (LinearLayout) headerView.findViewById(R.id.ll_output_container);
        tv_output_time = (TextView) headerView.findViewById(R.id.tv_output_time);
        tv_output_lingyong_person = (TextView) headerView.findViewById(R.id.tv_output_lingyong_person);
        tv_output_person = (TextView) headerView.findViewById(R.id.tv_output_person);
        tv_beizhu = (TextView) headerView.findViewById(R.id.tv_beizhu);
        tv_out_type = (TextView) headerView.findViewById(R.id.tv_out_type);
        ly_rk_ck_info = (LinearLayout) headerView.findViewById(R.id.ly_rk_ck_info);
        ly_db_info = (LinearLayout) headerView.findViewById(R.id.ly_db_info);
        tv_db_number = (TextView) headerView.findViewById(R.id.tv_db_number);
        tv_db_ck_number = (TextView) headerView.findViewById(R.id.tv_db_ck_number);
        tv_db_rk_number = (TextView) headerView.findViewById(R.id.tv_db_rk_number);
        tv_db_ck_name = (TextView) headerView.findViewById(R.id.tv_db_ck_name);
        tv_db_rk_name = (TextView) headerView.findViewById(R.id.tv_db_rk_name);
        tv_db_time = (TextView) headerView.findViewById(R.id.tv_db_time);
        tv_db_jb_person = (TextView) headerView.findViewById(R.id.tv_db_jb_person);
        tv_db_cz_person = (TextView) headerView.findViewById(R.id.tv_db_cz_person);
        tv_db_content = (TextView) headerView.findViewById(R.id.tv_db_content);
        type_name = (TextView) headerView.findViewById(R.id.type_name);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        listView = (PagingListView) findViewById(R.id.listview);
        mRelNoData = findViewById(R.id.rel_no_data);

        // initView branches on type, so the extra only takes effect if initIntentData has already
        // run; otherwise the default of 1 applies. A type outside 1 to 4 matches no branch and
        // leaves the title and refresh settings unchanged.
        if (type == 2) {
            titleName.setText("入库详情");
            tv_title_name.setText("入库信息");
            type_name.setText("入库数量");
            ly_rk_ck_info.setVisibility(View.VISIBLE);
            ll_output_container.setVisibility(View.GONE);
            ll_wuliao_manager_header.setVisibility(View.GONE);
            listView.addHeaderView(headerView);
            // A detail record arrives in one response, so both pull-to-refresh and the layout's
            // own load-more are switched off.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else if (type == 1) {
            titleName.setText("出库详情");
            tv_title_name.setText("出库信息");
            type_name.setText("出库数量");
            ly_rk_ck_info.setVisibility(View.VISIBLE);
            ll_input_container.setVisibility(View.GONE);
            ll_wuliao_manager_header.setVisibility(View.GONE);
            listView.addHeaderView(headerView);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else if (type == 3) {
            titleName.setText("调拨详情");
            tv_title_name.setText("调拨信息");
            type_name.setText("出库数量");
            ly_rk_ck_info.setVisibility(View.GONE);
            ly_db_info.setVisibility(View.VISIBLE);
            ll_input_container.setVisibility(View.GONE);
            ll_wuliao_manager_header.setVisibility(View.GONE);
            listView.addHeaderView(headerView);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        } else if (type == 4) {
            titleName.setText("物料管理");
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setBackgroundResource(R.mipmap.ic_sousuo2x);
            ll_wuliao_manager_header.setVisibility(View.VISIBLE);
            // The refresh layout's load-more stays off even in list mode; further pages come from
            // the PagingListView listener set in initListener.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(true);
        }
        adapter = new AdapterWuliaolist(InAndOutDetail_WuliaoManager_Activity.this, R.layout.item_wuliao_list,
                mDatas);
        listView.setAdapter(adapter);
        // Paging starts switched off; requestWuliaoData turns it on only when total pages show
        // more data remains.
        listView.setHasMoreItems(false);
    }

    private void initHeaderView(View headerView) {
        ll_header_input_output = (LinearLayout) headerView.findViewById(R.id.ll_header_input_output);
    }

    @Override
    protected void initData() {
        // The presenter reports back to onGetData through this activity. It must exist before
        // requestData runs in list mode, which is why it is created just before the first request.
        presenter = new SelectCommonPresenter(this, this);
        // The dialog shown here is hidden by whichever callback answers, whether the detail
        // request, the presenter or the material request.
        showDialog(smallDialog);
        page = 1;
        requestData();

    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = null;
                // The row id is used rather than the position because the header view shifts
                // positions by one in detail mode; the list reports -1 for the header, which is
                // skipped. Opening the right row relies on the adapter's row id equalling the
                // index in mDatas.
                int index = (int) l;
                if (index == -1) return;
                if (type == 1 || type == 2 || type == 3) {
                    intent = new Intent(mContext, 
                            InAndOutWuliaoDetailActivity.class);
                    intent.putExtra("type", type);
                    // Detail screens also receive the type so they know which record kind the row
                    // came from.
                    intent.putExtra("model", mDatas.get(index));
                } else if (type == 4) {
                    intent = new Intent(mContext, 
                            WuliaoDetailActivity.class);
                    intent.putExtra("model", mDatas.get(index));
                }
                startActivity(intent);
            }
        });
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                // Detail types simply reload the same record, since it carries no page number.
                // List mode fetches the page named by page for the current warehouse.
                if (type == 1 || type == 2 || type == 3) {
                    requestData();
                } else {
                    requestWuliaoData(w_id);
                }
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WuliaoSearchActivity.class);
                // Request code 111 is matched in onActivityResult to pick up the search keyword.
                startActivityForResult(intent, 111);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (type == 1 || type == 2||type == 3) {
                    page = 1;
                    requestData();
                } else {
                    page = 1;
                    // With no warehouse chosen yet, the refresh goes back through requestData and
                    // the presenter. onGetData then picks the first warehouse and loads its first
                    // page.
                    if (!NullUtil.isStringEmpty(w_id)) {
                        requestWuliaoData(w_id);
                    } else {
                        requestData();
                    }
                }

            }
        });
        ll_repository.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection screen is asked for list kind 7 with an empty community id; the
                // chosen item comes back under "modelselectcommon" with REQUEST_CANGKU.
                Intent intent = new Intent(mContext, SelectCommonActivity.class);
                intent.putExtra("name", "选择仓库");
                intent.putExtra("type", 7);
                intent.putExtra("community_id", "");
                startActivityForResult(intent, REQUEST_CANGKU);
            }
        });
    }

    private void requestData() {
        if (type == 1 || type == 2||type == 3) {
            HashMap<String, String> params = new HashMap<>();
            String url = "";
            // Each record kind uses its own endpoint and id key: i_id for inbound, o_id for
            // outbound and a_id for transfers. Every non-1, non-2 type that reaches this branch is
            // 3.
            if (type == 2) {
                params.put("i_id", id);
                url = ApiHttpClient.WAREHOUSE_IN_DETAIL;
            } else if (type == 1) {
                params.put("o_id", id);
                url = ApiHttpClient.WAREHOUSE_OUT_DETAIL;
            } else {
                params.put("a_id", id);
                url = ApiHttpClient.WAREHOUSE_ALLOCTION_DETAIL;
            }
            MyOkHttp.get().post(url, params, new JsonResponseHandler() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    hideDialog(smallDialog);
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        // The list's loading flag is cleared only on a successful response.
                        listView.setIsLoading(false);
                        ModelRespositoriesDetail model = (ModelRespositoriesDetail) JsonUtil.getInstance()
                                .parseJsonFromResponse(response, ModelRespositoriesDetail.class);
                        inflateContent(model);

                    } else {
                        try {
                            // The server's msg field is shown. If it is missing, the JSONException
                            // is caught and nothing is shown.
                            ToastUtils.showShort(mContext, response.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    hideDialog(smallDialog);
                    ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                }
            });

        } else {
            // In list mode the first step is fetching warehouses; material data follows from
            // onGetData.
            presenter.getWareHouselist();
        }

    }

    private void inflateContent(ModelRespositoriesDetail model) {
        if (model != null) {
            if (type == 2) {//入库信息
                // Concatenating with an empty string turns whatever getNumber returns into text
                // for setText.
                tv_danhao.setText("" + model.getNumber());
                tv_respositoris_name.setText(model.getW_name());
                tv_input_time.setText(model.getAddtime());
                tv_input_type.setText(model.getIn_type_cn());

                // Invoice type "1" shows as plain invoice and "2" as special invoice; any other
                // value falls through to the "other" label.
                if (model.getInvoice_type().equals("1")) {
                    tv_input_ticket_type.setText("普票");
                } else if (model.getInvoice_type().equals("2")) {
                    tv_input_ticket_type.setText("专票");
                } else {
                    tv_input_ticket_type.setText("其他");
                }
                tv_input_ticket_number.setText("" + model.getInvoice());
                // People are shown as full name followed by username in brackets, for example a
                // buyer "Li Wei" with username "lw01" appears as Li Wei[lw01].
                tv_input_caigou_person.setText(model.getP_fullname() + "[" + model.getP_username() + "]");
                tv_input_person.setText(model.getW_fullname() + "[" + model.getW_username() + "]");
                tv_beizhu.setText(model.getNote());

            } else if (type == 1) {//出库信息
                tv_danhao.setText("" + model.getNumber());
                tv_respositoris_name.setText(model.getW_name());
                tv_output_time.setText(model.getAddtime());
                tv_out_type.setText(model.getOut_type_cn());
                tv_beizhu.setText(model.getNote());
                tv_output_lingyong_person.setText(model.getT_fullname() + "[" + model.getT_username() + "]");
                tv_output_person.setText(model.getW_fullname() + "[" + model.getW_username() + "]");
            } else if (type == 3) {//调拨信息
               // Transfer records fill the separate transfer block that initView made visible for
               // type 3, including both the outbound and inbound numbers and warehouse names.
               tv_db_number.setText(model.getNumber());
               tv_db_ck_number.setText(model.getOut_number());
               tv_db_rk_number.setText(model.getIn_number());
               tv_db_ck_name.setText(model.getOut_w_name());
               tv_db_rk_name.setText(model.getIn_w_name());
               tv_db_time.setText(model.getAddtime());
               tv_db_jb_person.setText(model.getP_fullname() + "[" + model.getP_username() + "]");
                tv_db_cz_person.setText(model.getW_fullname() + "[" + model.getW_username() + "]");
                tv_db_content.setText(model.getNote());

            }
            List<ModelWuliao> list = model.getList();
            // Rows are replaced only when the response carries a non-empty list; an empty or
            // missing list leaves whatever rows were already shown.
            if (list != null && list.size() > 0) {
                mDatas.clear();
                mDatas.addAll(list);
                adapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    protected void initIntentData() {
        // Without a "type" extra the screen behaves as an outbound detail.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getFragmentCotainerId() {
        // Returns 0 and initFragment does nothing; this screen adds no fragments itself.
        return 0;
    }
    @Override
    protected void initFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_output_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are ignored unless the launched screen returned RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {//搜索
                if (data != null) {
                    key_str = data.getStringExtra("search_name");
                    // autoRefresh fires the refresh listener, which resets page to 1 and reloads
                    // so the keyword applies from the first page.
                    if(mRefreshLayout!=null)mRefreshLayout.autoRefresh();
                }
            } else if (requestCode == REQUEST_CANGKU) {
                if (data != null) {
                    ModelSelectCommon model = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                    // Choosing a warehouse starts a fresh first-page load for it directly, without
                    // going back through the presenter.
                    w_id = model.getId() + "";
                    tv_repository_name.setText(model.getName() + "");
                    page = 1;
                    showDialog(smallDialog);
                    requestWuliaoData(w_id);
                }
            }
        }

    }

    @Override
    public void onGetData(int code, List<ModelSelectCommon> list, String msg) {
        hideDialog(smallDialog);
        // The refresh indicator is closed here because a list-mode refresh with no warehouse
        // chosen is answered through this callback.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        // Code 1 is treated as success. The first warehouse in the list becomes the default, and
        // the warehouse picker row is only revealed at this point.
        if (code == 1) {
            if (list != null && list.size() > 0) {
                ModelSelectCommon model = list.get(0);
                w_id = model.getId() + "";
                tv_repository_name.setText(model.getName() + "");
                ll_repository.setVisibility(View.VISIBLE);
                requestWuliaoData(w_id);
            } else {
                ToastUtils.showShort(mContext, msg);
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }

    private void requestWuliaoData(String w_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The page is sent as text under "p"; prefixing with an empty string also turns a null
        // w_id into text rather than failing.
        hashMap.put("p", "" + page);
        hashMap.put("w_id", "" + w_id);
        // The keyword is added only when non-empty, so an unfiltered request carries just page and
        // warehouse.
        if (!NullUtil.isStringEmpty(key_str)) {
            hashMap.put("key_str", "" + key_str);
        }
        MyOkHttp.get().post(ApiHttpClient.WAREHOUSE_GOODS_LIST, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both indicators are closed because this call may have been started by a
                // pull-to-refresh or by a load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                listView.setIsLoading(false);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelWuliao model = (ModelWuliao) JsonUtil.getInstance().parseJsonFromResponse(response, ModelWuliao.class);
                    List<ModelWuliao> list = model.getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(list);
                        // After this increment page names the next page to fetch, not the one just
                        // shown.
                        page++;
                        total_Pages = model.getTotalPages();
                        mRelNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

                        // Example: with 3 total pages, loading page 1 leaves page at 2, which is
                        // not above 3, so paging stays on. Loading page 3 leaves page at 4, which
                        // is above 3, so paging turns off.
                        if (page > total_Pages) {
                            listView.setHasMoreItems(false);
                        } else {
                            if (mRefreshLayout != null) {
                                listView.setHasMoreItems(true);
                            }
                        }
                    } else {
                        // An empty first page means the warehouse or search has no materials, so
                        // the no-data view shows and old rows are cleared. An empty later page
                        // only stops paging.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (mRefreshLayout != null) {
                            listView.setHasMoreItems(false);
                        }
                    }
                } else {
                    // Uses the server's message when present, else a generic failure text.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure the dialog and both refresh indicators are closed, so no
                // spinner is left running, and the current list is kept.
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
}
