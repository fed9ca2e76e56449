/*
 * Shows a paged list of materials (ModelWuliao) for the warehouse given by the w_id extra, and
 * lets the user narrow it by keyword. getMatterList fetches the plain list and requestData fetches
 * keyword results. Both share page, total_Pages, isSearching and mDatas, so refresh and load-more
 * continue whichever mode ran last. Tapping an item or the add icon opens AddMatterActivity with a
 * "jump" code that depends on put_type. The screen registers with EventBus and finishes when a
 * ModelCommitWuliao event arrives.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelCommitWuliao;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddMatterListActivty extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.lin_left)
    LinearLayout mLinLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.img_data)
    ImageView mImgData;
    @BindView(R.id.rel_no_data)
    RelativeLayout mRelNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Sent as the w_id parameter of both requests; initIntentData replaces it with the extra,
     * which is null when the extra is absent.
     */
    private String w_id = ""; //仓库ID
    /**
     * Defaults to 0. Value 0 shows the add icon and sends items with jump 0, value 1 sends jump 2,
     * and any other value sends jump 3.
     */
    private int put_type;
    private CommonAdapter<ModelWuliao> adapter;
    /**
     * Forwarded as the "wuliao_bendi" extra for jump codes 1, 2 and 3, but not for 0. The cast to
     * Serializable means the list handed in must actually be serializable.
     */
    List<ModelCommitWuliao> mWuliaoList;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTitleViews();
        mIvRight.setBackgroundResource(R.mipmap.ic_add_matter);
        titleName.setText("选择物料");
        // Reads put_type, so this relies on initIntentData having run before initView.
        if (put_type == 0) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
        mRefreshLayout.setEnableRefresh(true);
        //加载更多是否可用
        mRefreshLayout.setEnableLoadMore(false);
        // The adapter holds mDatas by reference. mDatas is initialised when the object is built,
        // before any method runs, so it is non-null here even though it is declared later.
        adapter = new CommonAdapter<ModelWuliao>(AddMatterListActivty.this, R.layout
                .item_add_wuliao, mDatas) {
            @Override
            protected void convert(final ViewHolder holder, final ModelWuliao modelWuliao, final int position) {
                ((TextView) holder.getView(R.id.tv_bianhao)).setText(modelWuliao.getNumber());
                ImageView delete = holder.getView(R.id.iv_delete);
                delete.setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_name)).setText(modelWuliao.getName());
                ((TextView) holder.getView(R.id.tv_type)).setText("物料规格：");
                ((TextView) holder.getView(R.id.tv_number)).setText(modelWuliao.getNorms());
                ((TextView) holder.getView(R.id.tv_kucun)).setVisibility(View.VISIBLE);
                // Marks stock red when the tip threshold is at or above the stock count. For
                // example, tip 5 with num 5 gives red, and tip 5 with num 6 gives blue.
                if (Double.valueOf(modelWuliao.getTip_num()) >= Double.valueOf(modelWuliao.getNum())) {
                    //显示红色
                    ((TextView) holder.getView(R.id.tv_kucun)).setTextColor(getResources().getColor(R.color.colorRed));
                } else {
                    //显示蓝色
                    ((TextView) holder.getView(R.id.tv_kucun)).setTextColor(getResources().getColor(R.color.blue));
                }
                ((TextView) holder.getView(R.id.tv_kucun)).setText("库存" + modelWuliao.getNum() + "个");
            }
        };

        mListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getMatterList();


    }


    @Override
    protected void initListener() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next successful response replace the list instead
                // of appending to it.
                page = 1;
                // Posted so that the scroll to the top runs after the list's current layout pass.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);//滑动到第一项
                    }
                });
                // Chooses the mode from the search box: empty text reloads the plain list, and any
                // other text reruns the keyword search.
                if (NullUtil.isStringEmpty(mEtInput.getText().toString().trim())) {
                    getMatterList();
                } else {
                    requestData();
                }


            }
        });
        //加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the mode of the last request, so paging continues the same endpoint that
                // filled the list.
                if (!isSearching) {
                    getMatterList();
                } else {
                    requestData();
                }

            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (put_type == 0) {//跳转新建物料
                    Intent intent = new Intent(AddMatterListActivty.this, AddMatterActivity.class);
                    intent.putExtra("jump", 0);
                    intent.putExtra("number", mEtInput.getText().toString());
                    // mDatas.get(position) is put as an extra, so ModelWuliao must be Serializable
                    // or Parcelable. The position is taken from the adapter list as it is at tap
                    // time.
                    intent.putExtra("wuliao_info", mDatas.get(position));
                    intent.putExtra("name", "新增物料");
                    startActivity(intent);
                } else if (put_type == 1) {
                    Intent intent = new Intent(AddMatterListActivty.this, AddMatterActivity.class);
                    intent.putExtra("jump", 2);
                    intent.putExtra("number", mEtInput.getText().toString());
                    intent.putExtra("wuliao_info", mDatas.get(position));
                    intent.putExtra("wuliao_bendi", (Serializable) mWuliaoList);
                    intent.putExtra("name", "新增物料");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AddMatterListActivty.this, AddMatterActivity.class);
                    intent.putExtra("jump", 3);
                    intent.putExtra("number", mEtInput.getText().toString());
                    intent.putExtra("wuliao_info", mDatas.get(position));
                    intent.putExtra("wuliao_bendi", (Serializable) mWuliaoList);
                    intent.putExtra("name", "新增物料");
                    startActivity(intent);
                }

            }
        });
        // Unlike an item tap, the add icon sends jump 1 with no selected material.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMatterListActivty.this, AddMatterActivity.class);
                intent.putExtra("jump", 1);
                intent.putExtra("number", mEtInput.getText().toString());
                // The cast selects the Serializable overload of putExtra, so a null value can be
                // passed.
                intent.putExtra("wuliao_info", (Serializable) null);
                intent.putExtra("wuliao_bendi", (Serializable) mWuliaoList);
                intent.putExtra("name", "新增物料");
                startActivity(intent);
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and restarts the keyword search at page 1.
                new ToolUtils(AddMatterListActivty.this, mEtInput).closeInputMethod();
                page = 1;
                requestData();
            }
        });
        //取消搜索
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the TextWatcher, whose afterTextChanged makes the icon visible
                // again. The next line must therefore come after this one to leave the icon
                // hidden.
                mEtInput.setText("");
                mIvCancel.setVisibility(View.GONE);
                page = 1;
                getMatterList();
            }
        });
        // afterTextChanged runs after the other two callbacks, so after any edit the cancel icon
        // ends up visible, including an edit that empties the box.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mIvCancel.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    mIvCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvCancel.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by refresh, search and cancel,
     * and goes up by one after each non-empty page.
     */
    protected int page = 1;
    /**
     * Set from the server after each non-empty page and reset to 0 when the first page comes back
     * empty.
     */
    private int total_Pages = 0;
    /**
     * Set by whichever loader last sent a request; the load-more listener reads it.
     */
    private boolean isSearching = false;

    @Override
    protected void initIntentData() {
        // getIntExtra falls back to 0, so a missing "put_type" acts like put_type 0.
        put_type = getIntent().getIntExtra("put_type", 0);
        w_id = getIntent().getStringExtra("w_id");//仓库id
        mWuliaoList = (List<ModelCommitWuliao>) getIntent().getSerializableExtra("wuliao_list");//本地添加的物料集合

    }

    /**
     * Fetches the current page of the warehouse's full material list and merges it into mDatas. It
     * also marks the screen as not searching, so later load-more calls come back here.
     */
    private void getMatterList() {

        isSearching = false;
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("w_id", w_id);
        params.put("p", page + "");
        MyOkHttp.get().post(ApiHttpClient.WAREHOUSE_GET_DOODS_LIST, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both refresh and load-more spinners are stopped whatever the result, because
                // either gesture may have started this request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelWuliao modelMatter = (ModelWuliao) JsonUtil.getInstance()
                            .parseJsonFromResponse(response, ModelWuliao.class);
                    // A null or empty list takes the else branch below, the same as a page with no
                    // items.
                    List<ModelWuliao> mGetDatas = modelMatter.getList();
                    if (mGetDatas != null && mGetDatas.size() > 0) {

                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(mGetDatas);

                        // Worked example: with total_Pages 3, after page 3 loads page becomes 4.
                        // Since 4 > 3, load-more is turned off, while after page 2 (page becomes
                        // 3) it stays on.
                        page++;
                        //获取后台返回总页数
                        total_Pages = modelMatter.getTotalPages();

                        mRelNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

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
                        // An empty page after the first keeps the items already shown and only
                        // turns off load-more.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }

                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                } else {
                    // On a server-reported failure the list is left unchanged and only a message
                    // is shown.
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
                ToastUtils.showShort(mContext, "网络错误,请检查网络设置");
            }
        });
    }

    /**
     * Fetches one page of keyword results for the trimmed search text in the same warehouse, and
     * merges them the same way as getMatterList.
     */
    private void requestData() {
        // With blank text no request is sent, isSearching is left as it was, and any running
        // spinner is stopped.
        if (NullUtil.isStringEmpty(mEtInput.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入物料名称或物料编号");
            // These calls have no null check, unlike the ones in the callbacks below.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            return;
        }

        isSearching = true;
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("keywords", mEtInput.getText().toString().trim());
        params.put("w_id", w_id);
        params.put("p", page + "");
        MyOkHttp.get().post(ApiHttpClient.WAREHOUSE_GET_DOODS_DETAILS, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelWuliao modelMatter = (ModelWuliao) JsonUtil.getInstance()
                            .parseJsonFromResponse(response, ModelWuliao.class);
                    List<ModelWuliao> mGetDatas = modelMatter.getList();
                    if (mGetDatas != null && mGetDatas.size() > 0) {

                        // The same page bookkeeping as in getMatterList: page 1 replaces the list,
                        // and page > total_Pages turns off load-more.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(mGetDatas);

                        page++;
                        //获取后台返回总页数
                        total_Pages = modelMatter.getTotalPages();

                        mRelNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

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
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }

                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                } else {
                    // Unlike getMatterList, a server-reported failure here empties the list and
                    // shows the no-data view.
                    mRelNoData.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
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
                ToastUtils.showShort(mContext, "网络错误,请检查网络设置");
            }
        });
    }

    /**
     * Shared by both loaders and the adapter; item taps index into it by list position.
     */
    List<ModelWuliao> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for CallbackInfo to receive events. onDestroy unregisters before
        // the superclass teardown.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by the @BindView fields above.
        return R.layout.layout_matter_serch;
    }

    @Override
    protected void initFragment() {

    }

    // Closes this screen once a ModelCommitWuliao event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallbackInfo(ModelCommitWuliao info) {
        // The event's contents are ignored. Any ModelCommitWuliao posted while this screen is
        // registered finishes it, and ThreadMode.MAIN makes the call run on the main thread.
        finish();

    }
}
