/*
 * Builds the home screen of the app and sends taps on it to other screens. initView binds the
 * views and attaches two grid adapters to the field lists mDatas_grid1 and mDatas_grid2.
 * initListener wires pull-to-refresh, the grid taps and the "more" row. initData shows a loading
 * dialog and calls requestData, which issues a GET to ApiHttpClient.INDEX_INDEX and fills the
 * banner, both grids and the article card from the parsed HomeModel, hiding any section whose data
 * is null or empty. The grid lists are shared state: requestData refills them and the click
 * listeners read the tapped item's numeric type from them to choose the target activity and its
 * extras. The title bar's right icon asks for camera permission and then starts a ZXing scan.
 */
package com.telrelix.huiproperty.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.HomeModel;
import com.telrelix.huiproperty.model.ModelAds;
import com.telrelix.huiproperty.ui.chaobiao.SelectHousePublicActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.devicemange.DeviceListActivity;
import com.telrelix.huiproperty.ui.fee.FeeCateListActivity;
import com.telrelix.huiproperty.ui.fee.SelectHouseActivity;
import com.telrelix.huiproperty.ui.house.HouseListActivity;
import com.telrelix.huiproperty.ui.housedelivery.delivery.SelectJiaofangYanshouActivity;
import com.telrelix.huiproperty.ui.input_output.InAndOutDetail_WuliaoManager_Activity;
import com.telrelix.huiproperty.ui.input_output.InputAndOutListActivity;
import com.telrelix.huiproperty.ui.message.MessageNoticeDetail;
import com.telrelix.huiproperty.ui.my.FavoriteListActivity;
import com.telrelix.huiproperty.ui.my.WebDetailActivity;
import com.telrelix.huiproperty.ui.notice.NoticeListActivity;
import com.telrelix.huiproperty.ui.quality.QualityListActivity;
import com.telrelix.huiproperty.ui.request.RequestListActivity;
import com.telrelix.huiproperty.ui.statistics.ALLStatisticsActivity;
import com.telrelix.huiproperty.ui.statistics.DecorationStaticActivity;
import com.telrelix.huiproperty.ui.statistics.DeliverStaticActivity;
import com.telrelix.huiproperty.ui.statistics.NengHaoStatisticsActivity;
import com.telrelix.huiproperty.ui.workorder.WorkOrderListActivity;
import com.telrelix.huiproperty.ui.workorder.WorkTypeActivity;
import com.telrelix.huiproperty.ui.xgxjmange.XJiMangeListActivity;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.TDevice;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.scan.CustomCaptureActivity;
import com.telrelix.huiproperty.widget.FunctionAdvertise;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the "more" row; grid taps, refresh, banner taps, the
 * article card and the scan icon each use their own listener objects.
 */
public class FragmentHomeNew extends BaseFragment implements View.OnClickListener {
    private GridView gridview1,gridview2;
    View mStatusBar;
    private FunctionAdvertise fc_ads;
    private TextView tv_work_title,tv_baobiao_title,tv_title_article,tv_read_count,tv_fav_count,tv_time;
    private ImageView iv_image_article;
    /**
     * Backing list for the first grid. requestData clears and refills this same object and then
     * notifies grid1_adapter, which was built from it, so replacing the field with a new list
     * would desynchronise the adapter and the click handler.
     */
    List<HomeModel.WorkbenchBean> mDatas_grid1 = new ArrayList<>();
    /**
     * Backing list for the second grid; kept in step with grid2_adapter the same way as
     * mDatas_grid1.
     */
    List<HomeModel.CountBean> mDatas_grid2 = new ArrayList<>();
    CommonAdapter<HomeModel.WorkbenchBean> grid1_adapter;
    CommonAdapter<HomeModel.CountBean> grid2_adapter;
    private View ll_article_title,ll_article;
    private LinearLayout ll_more;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView(View view) {
        mStatusBar = view.findViewById(R.id.status_bar);
        // Sizes the spacer view to the status bar height reported by TDevice and to full width, so
        // the content below starts under the system bar.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(mActivity)));
        findTitleViews(view);
        fc_ads = (FunctionAdvertise) view.findViewById(R.id.fc_ads);
        tv_work_title = (TextView) view.findViewById(R.id.tv_work_title);
        gridview1 = (GridView) view.findViewById(R.id.gridview1);
        // Each tile shows the bean's title and loads its icon URL through GlideUtils, passing
        // R.color.windowbackground as the last argument.
        grid1_adapter = new CommonAdapter<HomeModel.WorkbenchBean>(mContext,R.layout.item_home_cat_item,mDatas_grid1) {
            @Override
            protected void convert(ViewHolder holder, HomeModel.WorkbenchBean mode, int position) {
                TextView tv_cate_name = holder.getView(R.id.tv_cate_name);
                // Concatenating with "" turns a null title into the text "null" instead of
                // throwing inside setText.
                tv_cate_name.setText(""+mode.getTitle());
                ImageView iv_cate_img = holder.getView(R.id.iv_cate_img);
                GlideUtils.getInstance().glideLoad(mActivity, mode.getIcon(), iv_cate_img, R.color.windowbackground);
            }
        };
        gridview1.setAdapter(grid1_adapter);
        tv_baobiao_title = (TextView) view.findViewById(R.id.tv_baobiao_title);
        gridview2 = (GridView) view.findViewById(R.id.gridview2);
        // The second grid reuses the same tile layout; only the bean type differs, so both grids
        // look alike.
        grid2_adapter = new CommonAdapter<HomeModel.CountBean>(mContext,R.layout.item_home_cat_item,mDatas_grid2) {
            @Override
            protected void convert(ViewHolder holder, HomeModel.CountBean mode, int position) {
                TextView tv_cate_name = holder.getView(R.id.tv_cate_name);
                tv_cate_name.setText(""+mode.getTitle());
                ImageView iv_cate_img = holder.getView(R.id.iv_cate_img);
                GlideUtils.getInstance().glideLoad(mActivity, mode.getIcon(), iv_cate_img, R.color.windowbackground);
            }
        };
        gridview2.setAdapter(grid2_adapter);
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        ll_article_title = view.findViewById(R.id.ll_article_title);
        ll_article = view.findViewById(R.id.ll_article);
        iv_image_article = (ImageView) view.findViewById(R.id.iv_image);
        tv_title_article = (TextView) view.findViewById(R.id.tv_title);
        tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
        tv_fav_count = (TextView) view.findViewById(R.id.tv_fav_count);
        tv_time = (TextView) view.findViewById(R.id.tv_time);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled; load-more is switched off, so requestData is the only
        // path that fills the screen.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        ll_more.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike initData, no loading dialog is shown here; both request callbacks call
                // finishRefresh, so the refresh header is cleared on success and on failure.
                requestData();
            }
        });
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // position indexes the same list the adapter shows,
                                                 // so the tapped tile and the bean read here agree.
                                                 // Types without a branch, such as 14 or 26, which
                                                 // belong to the second grid, do nothing. Example:
                                                 // type 24 opens SelectJiaofangYanshouActivity with
                                                 // act_type "jg" and check_type "1"; type 25 differs
                                                 // only in check_type "2".
                                                 int type = mDatas_grid1.get(position).getType();
                                                 if(type == 1){//常用工具-业主审核
                                                     Intent it = new Intent(mActivity, SelectHouseActivity.class);
                                                     // jump_type is sent as a String here and for types 2
                                                     // and 8, but as an int for types 5, 6, 28 and 29.
                                                     // Each receiver must read it with the matching
                                                     // getter, because getStringExtra on an int extra
                                                     // returns null.
                                                     it.putExtra("jump_type", "0");
                                                     startActivity(it);
                                                 }else if(type == 2){//常用工具-抄表缴费
                                                     Intent it = new Intent(mActivity, FeeCateListActivity.class);
                                                     it.putExtra("jump_type", "1");
                                                     startActivity(it);
                                                 }else if(type == 3){//常用工具-通知发布
                                                     Intent it = new Intent(mActivity, NoticeListActivity.class);
                                                     it.putExtra("type", 1);
                                                     startActivity(it);
                                                 }else if(type == 4){//常用工具-缴费提醒
                                                     Intent it = new Intent(mActivity, RequestListActivity.class);
                                                     startActivity(it);
                                                 }else if(type == 5){//常用工具-办理审核
                                                     Intent it = new Intent(mActivity, HouseListActivity.class);
                                                     // Types 5 and 6 open the same HouseListActivity and
                                                     // differ only by jump_type, 1 or 2.
                                                     it.putExtra("jump_type", 1);
                                                     startActivity(it);
                                                 }else if(type == 6){//常用工具-信用积分兑换审核
                                                     Intent it = new Intent(mActivity, HouseListActivity.class);
                                                     it.putExtra("jump_type", 2);
                                                     startActivity(it);
                                                 }else if(type == 7){//常用工具-工单
                                                     Intent it = new Intent(mActivity, WorkOrderListActivity.class);
                                                     startActivity(it);
                                                 }else if(type == 8){//常用工具-能耗平台
                                                     Intent it = new Intent(mActivity, SelectCommunityActivity.class);
                                                     it.putExtra("jump_type", "5");
                                                     // Besides jump_type "5", a boolean false is passed
                                                     // under isShowTitle; both extras go to
                                                     // SelectCommunityActivity.
                                                     it.putExtra("isShowTitle", false);
                                                     startActivity(it);
                                                 }else if(type == 9){//常用工具-公区抄表
                                                     Intent it = new Intent(mActivity, SelectHousePublicActivity.class);
                                                     startActivity(it);
                                                 }else if (type == 10) {//常用工具-报修保养
                                                     Intent it = new Intent(mActivity, WorkTypeActivity.class);
                                                     startActivity(it);
                                                 }else if (type == 11) {//进销存管理
                                                     Intent it = new Intent(mActivity, InputAndOutListActivity.class);
                                                     startActivity(it);
                                                 }else if (type == 12) {//移交管理
                                                     Intent it = new Intent(mActivity, InAndOutDetail_WuliaoManager_Activity.class);
                                                     // This branch uses the key "type" with the int 4,
                                                     // not jump_type.
                                                     it.putExtra("type", 4);
                                                     startActivity(it);
                                                 }else if (type == 13) {//品质管理
                                                     Intent it = new Intent(mActivity, QualityListActivity.class);
                                                     startActivity(it);
                                                 }else if (type == 22) {//常用工具-交房-进度管理
                                                     // Types 22 to 30 build their Intents from mContext,
                                                     // not mActivity; either works as the Intent's
                                                     // context.
                                                     Intent it = new Intent(mContext, SelectJiaofangYanshouActivity.class);
                                                     // Types 22 and 23 differ only by act_type, "jf" or
                                                     // "zx"; 24 and 25 share "jg" and add check_type.
                                                     it.putExtra("act_type", "jf");
                                                     startActivity(it);
                                                 } else if (type == 23) {//常用工具-装修-进度管理
                                                     Intent it = new Intent(mContext, SelectJiaofangYanshouActivity.class);
                                                     it.putExtra("act_type", "zx");
                                                     startActivity(it);
                                                 } else if (type == 24) {//常用工具-装修巡检
                                                     Intent it = new Intent(mContext, SelectJiaofangYanshouActivity.class);
                                                     it.putExtra("act_type", "jg");
                                                     it.putExtra("check_type", "1");
                                                     startActivity(it);
                                                 } else if (type == 25) {//常用工具-入户巡检
                                                     Intent it = new Intent(mContext, SelectJiaofangYanshouActivity.class);
                                                     it.putExtra("act_type", "jg");
                                                     it.putExtra("check_type", "2");
                                                     startActivity(it);
                                                 } else if (type == 28) {//常用工具-巡检计划
                                                     Intent it = new Intent(mContext, XJiMangeListActivity.class);
                                                     // Types 28 and 29 both open XJiMangeListActivity,
                                                     // with jump_type 1 and 0 respectively.
                                                     it.putExtra("jump_type", 1);
                                                     startActivity(it);
                                                 }else if (type == 29) {//常用工具-巡检记录
                                                     Intent it = new Intent(mContext, XJiMangeListActivity.class);
                                                     it.putExtra("jump_type", 0);
                                                     startActivity(it);
                                                 }else if (type == 30) {//常用工具--设备管理
                                                     Intent it = new Intent(mContext, DeviceListActivity.class);
                                                     startActivity(it);
                                                 }
                                             }
                                         });
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Seven of the second grid's types open ALLStatisticsActivity and differ only by
                // the int jump_type: 14→1, 15→7, 16→4, 17→5, 18→3, 20→8, 21→6. Type 19 goes to
                // NengHaoStatisticsActivity with the String "0", and 26 and 27 go to their own
                // activities with 6.
                int type = mDatas_grid2.get(position).getType();
                if(type ==14){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 1);
                    startActivity(it);
                }else if(type ==15){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 7);
                    startActivity(it);
                }else if(type ==16){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 4);
                    startActivity(it);
                }else if(type ==17){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 5);
                    startActivity(it);
                }else if(type ==18){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 3);
                    startActivity(it);
                }else if(type ==19){
                    Intent it = new Intent(mActivity, NengHaoStatisticsActivity.class);
                    it.putExtra("jump_type", "0");
                    startActivity(it);
                }else if(type ==20){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 8);
                    startActivity(it);
                }else if(type ==21){
                    Intent it = new Intent(mActivity, ALLStatisticsActivity.class);
                    it.putExtra("jump_type", 6);
                    startActivity(it);
                }else if (type == 26) {//常用工具-交房-验收管理
                    Intent it = new Intent(mActivity, DeliverStaticActivity.class);
                    it.putExtra("jump_type", 6);
                    startActivity(it);
                } else if (type == 27) {//常用工具-装修-验收管理
                    Intent it = new Intent(mActivity, DecorationStaticActivity.class);
                    it.putExtra("jump_type", 6);
                    startActivity(it);
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is shown only for the first load; both request callbacks hide it.
        showDialog(smallDialog);
        requestData();
    }

    private void requestData() {
        // The parameter map stays empty, so the GET carries no query parameters.
        HashMap<String, String> paramsMap = new HashMap<>();
        MyOkHttp.get().get(ApiHttpClient.INDEX_INDEX, paramsMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Dialog and refresh header are cleared before the body is checked, so they end
                // whatever the response holds.
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                // A response that JsonUtil does not report as success skips all section updates
                // and goes to the toast branch below.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    HomeModel homeModel = (HomeModel) JsonUtil.getInstance().parseJsonFromResponse(response, HomeModel.class);
                    // If parsing yields null, nothing is touched and every section keeps what the
                    // previous load showed.
                    if (homeModel != null) {
                        if (null != homeModel.getBanner() && homeModel.getBanner().size() > 0) {
                            fc_ads.setVisibility(View.VISIBLE);
                            List<HomeModel.BannerBean> banner = homeModel.getBanner();
                            // A new ad list is built on each load and handed to initAds. Each
                            // BannerBean is copied field by field into a ModelAds, and a null
                            // image becomes "null" through the "" prefix.
                            List<ModelAds> mDatas_ads = new ArrayList<ModelAds>();
                            for (int i = 0; i < banner.size(); i++) {
                                ModelAds mode = new ModelAds();
                                mode.setImg("" + banner.get(i).getImg());
                                mode.setAdv_inside_url(banner.get(i).getArticle_links());//绑定内部数据跳转链接
                                mode.setAdv_url(banner.get(i).getBanner_external_links());//绑定外部数据跳转链接
                                mode.setUrl_type(banner.get(i).getBanner_type());//1内部 其余外部
                                mode.setInternal_link_type(banner.get(i).getInternal_link_type());//1--文章  2--通知
                                mDatas_ads.add(mode);
                            }
                            fc_ads.initAds(mDatas_ads);
                            // The banner's click listener is set again on every successful load
                            // that has banners.
                            fc_ads.setListener(new FunctionAdvertise.OnClickAdsListener() {
                                @Override
                                public void OnClickAds(ModelAds mode) {
                                    // url_type "1" means an internal link. Then internal_link_type
                                    // picks the target: "1" opens the article by id and "2" opens
                                    // the notice by id. Any other url_type that has an external
                                    // address is sent to the system as a VIEW intent with it.
                                    if ("1".equals(mode.getUrl_type())) {//内部链接
                                        if ("1".equals(mode.getInternal_link_type())) {//文章类型
                                            Intent it = new Intent(mActivity, WebDetailActivity.class);
                                            // The inside link value is sent as the id; a null
                                            // value would arrive as the text "null".
                                            it.putExtra("id", "" + mode.getAdv_inside_url());
                                            startActivity(it);
                                        } else if ("2".equals(mode.getInternal_link_type())) {//通知类型
                                            Intent intent = new Intent(mContext, MessageNoticeDetail.class);
                                            intent.putExtra("id", "" + mode.getAdv_inside_url());
                                            // In this branch internal_link_type is always "2", so
                                            // the type extra is always "2".
                                            intent.putExtra("type", "" + mode.getInternal_link_type());
                                            mContext.startActivity(intent);
                                        }

                                    } else if (mode.getAdv_url() != null) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        // The external address is parsed as a URI without further
                                        // checks; an address whose scheme no installed app handles
                                        // raises ActivityNotFoundException, which is caught and
                                        // printed, so the tap does nothing.
                                        Uri content_url = Uri.parse("" + mode.getAdv_url());
                                        intent.setData(content_url);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else {
                            // No banners, or a null list, hides the ad view entirely.
                            fc_ads.setVisibility(View.GONE);
                        }
                        if (null != homeModel.getWorkbench() && homeModel.getWorkbench().size() > 0) {
                            tv_work_title.setVisibility(View.VISIBLE);
                            gridview1.setVisibility(View.VISIBLE);
                            // Clearing before copying stops items piling up across refreshes.
                            // Example: a load of 8 tools followed by a refresh returning 6 leaves
                            // exactly 6 tiles.
                            mDatas_grid1.clear();
                            for (int i = 0; i <homeModel.getWorkbench().size() ; i++) {
                                mDatas_grid1.add(homeModel.getWorkbench().get(i));
                            }
                            grid1_adapter.notifyDataSetChanged();

                        } else {
                            // On an empty or null workbench only the views are hidden;
                            // mDatas_grid1 still holds the previous items.
                            tv_work_title.setVisibility(View.GONE);
                            gridview1.setVisibility(View.GONE);
                        }
                        if (null != homeModel.getCount() && homeModel.getCount().size() > 0) {
                            tv_baobiao_title.setVisibility(View.VISIBLE);
                            gridview2.setVisibility(View.VISIBLE);
                            // Same clear-then-copy as the first grid, followed by a notify on
                            // grid2_adapter.
                            mDatas_grid2.clear();
                            for (int i = 0; i <homeModel.getCount().size() ; i++) {
                                mDatas_grid2.add(homeModel.getCount().get(i));
                            }
                            grid2_adapter.notifyDataSetChanged();

                        } else {
                            // On an empty or null count list the grid and its title are hidden,
                            // but mDatas_grid2 keeps its old items.
                            gridview2.setVisibility(View.GONE);
                            tv_baobiao_title.setVisibility(View.GONE);
                        }
                        if(null!=homeModel.getArticle()){
                            ll_article_title.setVisibility(View.VISIBLE);
                            ll_article.setVisibility(View.VISIBLE);
                            tv_title_article.setText(homeModel.getArticle().getTitle());
                            tv_read_count.setText(homeModel.getArticle().getBrowse_num());
                            tv_fav_count.setText(homeModel.getArticle().getCollection_num());
                            GlideUtils.getInstance().glideLoad(mActivity, homeModel.getArticle().getHead_img(), iv_image_article, R.color.windowbackground);
                            tv_time.setText(homeModel.getArticle().getAdd_time());
                            // The listener captures this response's homeModel, and a new one is
                            // set on each load, so a tap opens the newest article.
                            ll_article.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent it = new Intent(mActivity, WebDetailActivity.class);
                                    // The id is read from the article when the card is tapped, not
                                    // when the listener is created.
                                    it.putExtra("id",homeModel.getArticle().getId());
                                    startActivity(it);
                                }
                            });
                        }else {
                            // With no article, both the section title and the card are hidden; a
                            // listener set by an earlier load stays on the hidden card.
                            ll_article_title.setVisibility(View.GONE);
                            ll_article.setVisibility(View.GONE);
                        }
                    }
                } else {
                    try {
                        // The server's msg field is shown; if the field is absent, getString
                        // throws a JSONException, which is caught and printed, so no toast
                        // appears.
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure, the dialog and refresh header are cleared and a fixed network
                // message is shown; all sections keep their previous content.
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                ToastUtils.showShort(mContext,"网络异常，请检查网络设置");
            }
        });
    }
    /**
     * 标题
     */
    protected void findTitleViews(View view) {
        // The shared title bar is adapted for the home screen: the left item is hidden, the title
        // text is set, and the right icon is shown as the scan button.
        LinearLayout lin_left = view.findViewById(R.id.lin_left);
        lin_left.setVisibility(View.GONE);
        TextView title_name =( TextView)view.findViewById(R.id.title_name);
        title_name.setText("首页");
        ImageView iv_right = view.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.ic_home_scan);
        // The scan icon's handler is a NoDoubleClickListener, and its onNoDoubleClick starts the
        // permission flow in setpostion.
        iv_right.setOnClickListener(new NoDoubleClickListener() {


            @Override
            protected void onNoDoubleClick(View view) {
                //权限
                setpostion();
            }
        });
    }
    /**
     * 获取权限
     */
    private void setpostion() {
        // Only CAMERA is requested. Because explainReasonBeforeRequest is set, PermissionX calls
        // onExplainRequestReason before the system prompt (beforeRequest true) as well as after a
        // denial.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason (ExplainScope scope, List < String > deniedList, boolean beforeRequest){
                        // The same rationale dialog is shown in both cases; beforeRequest is not
                        // consulted. Here deniedList can only contain CAMERA.
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限，主要用于扫码使用", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List < String > grantedList, List < String > deniedList) {
                        // allGranted is true only when CAMERA was granted, so the scan starts only
                        // then.
                        if (allGranted) {
                            // mContext is cast to Activity, so this fragment must be attached to
                            // an Activity. IntentIntegrator built from an Activity delivers the
                            // scan result to that Activity's onActivityResult, not to this
                            // fragment. setOrientationLocked(false) leaves the scan screen free to
                            // rotate.
                            IntentIntegrator integrator = new IntentIntegrator((Activity) mContext).setOrientationLocked(false);
                            integrator.setCaptureActivity(CustomCaptureActivity.class);
                            integrator.setPrompt("将二维码放入框内");
                            // The scan is launched with CustomCaptureActivity as its screen, a
                            // prompt text, and a boolean true sent under isHomeIn.
                            integrator.addExtra("isHomeIn", true);
                            integrator.initiateScan();
                        } else {
                            // On denial, a short toast is shown and no scan starts.
                            ToastUtils.showShort(mContext, "权限已拒绝");
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // Only ll_more is registered on this listener in initListener, so other ids fall through
        // the switch with no effect.
        switch (v.getId()){
            case R.id.ll_more://更多
                Intent it = new Intent(mActivity, FavoriteListActivity.class);//收藏
                // FavoriteListActivity receives the int 0 under the key type.
                it.putExtra("type", 0);
                startActivity(it);
                break;
        }
    }
}
