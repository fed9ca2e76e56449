/*
 * Shows one cancellation request for either an inspection task or a patrol task, and lets the
 * viewer agree to it or refuse it. The intent supplies a task id and a type flag, and initData
 * uses the flag to pick getXJ or getXG. Each loader fetches the detail, parses it into a
 * ModelMessageXJ, and fills the shared header, photo strip, status and equipment list views, then
 * wires the buttons. When the status is "2", refuse and agree call commit with a code that names
 * both the task kind and the decision. A successful commit sends a push through JpushWorkPresenter
 * and calls initData again, so the screen shows the new status; finishing the screen posts a
 * ModelMessageNum event.
 */
package com.telrelix.huiproperty.ui.message;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.model.ModelMessageXJ;
import com.telrelix.huiproperty.ui.adapter.EquipmentAdapter;
import com.telrelix.huiproperty.ui.workorder.presenter.JpushWorkPresenter;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.fresco.FrescoUtils;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.MyListView;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up once in initView and written only from the network callbacks in getXJ and
 * getXG, so what is shown always reflects the most recent response received.
 */
public class MessageXgXjDetailActivity extends BaseActivity {
    /**
     * Zero selects the inspection loader, whose buttons send commit codes 1 and 2; any other value
     * selects the patrol loader, whose buttons send codes 3 and 4.
     */
    private int inspent_type; //巡更1 巡检0
    /**
     * Sent as "task_id" to the inspection detail and to every commit call, but as "id" to the
     * patrol detail.
     */
    private String task_id="";
    private SimpleDraweeView iv_repair_head;
    private TextView tv_repair_person,tv_repair,tv_status,tv_sq_time,tv_cancel_content,
            tv_bianhao,tv_jihua_name, tv_date_name,tv_xiaoqu,tv_type_list,tv_type,tv_refund,tv_argee,tv_date;
    private LinearLayout ly_btn,linear_photo,linear_repair_photo;
    private ImageView iv_call;
    MyListView listview;
    EquipmentAdapter equipmentAdapter;
    /**
     * Backing list handed to EquipmentAdapter by reference; the loaders clear and refill this same
     * instance and then notify the adapter, so it must not be reassigned to a new list.
     */
    List<ModelMessageXJ.InfoBean> mDatas = new ArrayList<>();

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_xgxj_detail;
    }

    @Override
    protected void initIntentData() {
        // Defaults to 0 when the extra is missing, which sends the screen down the inspection
        // path.
        inspent_type=getIntent().getIntExtra("inspent_type",0);
        // Overwrites the "" initial value; getStringExtra yields null when the extra is absent,
        // and that null then goes into the request params.
        task_id=getIntent().getStringExtra("task_id");
    }

    @Override
    protected void initView() {
        findTitleViews();
        // The same title is used for both task kinds; the kind-specific labels are set later by
        // the loaders.
        titleName.setText("任务申请取消");
        iv_repair_head=findViewById(R.id.iv_repair_head);
        tv_repair_person=findViewById(R.id.tv_repair_person);
        tv_repair=findViewById(R.id.tv_repair);
        tv_status=findViewById(R.id.tv_status);
        tv_sq_time=findViewById(R.id.tv_sq_time);
        tv_cancel_content=findViewById(R.id.tv_cancel_content);
        tv_bianhao=findViewById(R.id.tv_bianhao);
        tv_jihua_name=findViewById(R.id.tv_jihua_name);
        tv_date_name=findViewById(R.id.tv_date_name);
        tv_xiaoqu=findViewById(R.id.tv_xiaoqu);
        tv_type_list=findViewById(R.id.tv_type_list);
        tv_type=findViewById(R.id.tv_type);
        ly_btn=findViewById(R.id.ly_btn);
        tv_refund=findViewById(R.id.tv_refund);
        tv_argee=findViewById(R.id.tv_argee);tv_date=findViewById(R.id.tv_date);
        linear_photo=findViewById(R.id.linear_photo);
        linear_repair_photo=findViewById(R.id.linear_repair_photo);
        iv_call=findViewById(R.id.iv_call);
        listview=findViewById(R.id.listview);
        // The adapter receives inspent_type when it is built, so the intent data must already be
        // read before this line runs. mDatas is still empty here and is filled once a detail
        // response arrives.
        equipmentAdapter=new EquipmentAdapter(MessageXgXjDetailActivity.this,R.layout.activity_eguipment_list_item,mDatas,inspent_type);
        listview.setAdapter(equipmentAdapter);
    }

    @Override
    protected void initData() {
        // Any value other than 0 takes the patrol branch. Also called again from commit after a
        // successful decision, to reload the same task.
        if (inspent_type==0){//巡检
            getXJ();
        }else {//巡更
            getXG();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posts a new ModelMessageNum on the default EventBus each time finish is called, after
        // super.finish, so subscribers elsewhere can react once this screen is left.
        EventBus.getDefault().post(new ModelMessageNum());
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initFragment() {

    }

    /**
     * 巡检详情
     */
    private void getXJ() {
        HashMap<String, String> params = new HashMap<>();
        params.put("task_id", task_id);
        MyOkHttp.get().post(ApiHttpClient.MESSAGE_XUNJIAN_DETAIL, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Hides the loading dialog before the success check, so it closes whether or not
                // the server reports success.
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelMessageXJ model = (ModelMessageXJ) JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessageXJ.class);
                    // If parsing yields null, nothing is updated and no toast is shown.
                    if(model!=null){
                        // The avatar URL is IMG_URL joined directly with the relative path from
                        // the model.
                        FrescoUtils.getInstance().setImageUri(iv_repair_head,ApiHttpClient.IMG_URL+model.getHead_img());
                        tv_repair_person.setText(model.getImplement_name());
                        tv_repair.setText("巡检人员");
                        tv_sq_time.setText(StringUtils.getDateToString(model.getApply_time(),"7")); //申请时间
                        tv_cancel_content.setText(model.getReason());  //取消理由

                        tv_type.setText("巡检信息");
                        tv_bianhao.setText(model.getTask_number());
                        tv_jihua_name.setText(model.getEquipment_plan_name());
                        tv_date_name.setText("巡检日期：");
                        // Start and end are both formatted with code "9" and joined by "-"; the
                        // patrol loader uses code "7" for the same field.
                        tv_date.setText(StringUtils.getDateToString(model.getStart_time(),"9")+"-"+StringUtils.getDateToString(model.getEnd_time(),"9"));
                        tv_type_list.setText("巡检设备");
                        tv_xiaoqu.setText(model.getCommunity_name());

                        // The photo section is shown only when taskimg has at least one entry;
                        // otherwise the whole section is hidden.
                        if(model.getTaskimg()!=null && model.getTaskimg().size()>0){
                            linear_photo.setVisibility(View.VISIBLE);
                            // Clears thumbnails from an earlier load; initData runs again after a
                            // commit and would otherwise append a second copy of every photo.
                            linear_repair_photo.removeAllViews();
                            for (int i=0;i<model.getTaskimg().size();i++){
                                ImageView imageView = new ImageView(mContext);
                                imageView.setScaleType(ImageView.ScaleType. CENTER_CROP );
                                // Each thumbnail is 100 by 100 pixels, with the 20-pixel right
                                // margin set a few lines below.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,100);
                                // The image URL is IMG_URL + img_path + img_name, and ic_userhead
                                // is passed to GlideUtils as the fallback image.
                                GlideUtils.getInstance().glideLoad(MessageXgXjDetailActivity.this,ApiHttpClient.IMG_URL + model.getTaskimg().get(i).getImg_path()+model.getTaskimg().get(i).getImg_name()
                                        ,imageView,R.mipmap.ic_userhead);
                                params.setMargins(0, 0, 20, 0);
                                imageView.setLayoutParams(params);
                                // Copies the loop index into a final local so each click listener
                                // keeps its own thumbnail's index; the loop inside onClick
                                // declares its own i, which shadows the outer one.
                                final int position=i;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilds the full URL list on every tap, using the same
                                        // rule as the thumbnails, so the viewer can open at the
                                        // tapped image. For example, tapping the third of five
                                        // thumbnails sends all five URLs with position 2.
                                        ArrayList<String> list = new ArrayList<>();
                                        for (int i=0;i<model.getTaskimg().size();i++){
                                            list.add(ApiHttpClient.IMG_URL + model.getTaskimg().get(i).getImg_path()+model.getTaskimg()
                                            .get(i).getImg_name());
                                        }
                                        Intent it = new Intent(MessageXgXjDetailActivity.this, PhotoViewPagerAcitivity.class);
                                        it.putExtra("img_list", list);
                                        it.putExtra("position", position);
                                        // Opens the photo viewer with isShowDelete false, so it is
                                        // read-only.
                                        it.putExtra("isShowDelete", false);
                                        startActivity(it);
                                    }
                                });
                                linear_repair_photo.addView(imageView);
                            }
                        }else {
                            linear_photo.setVisibility(View.GONE);
                        }
                        // Per the status codes noted in getXG, "2" means the request is still
                        // under review, and only then are the buttons shown and wired. getExamine
                        // must be non-null here, because equals is called on it.
                        if(model.getExamine().equals("2")){
                            tv_status.setText("未审核");
                            tv_status.setTextColor(getResources().getColor(R.color.colorRed));
                            ly_btn.setVisibility(View.VISIBLE);
                            // Listeners are replaced on every load, so after a reload only the
                            // newest pair responds.
                            tv_refund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //拒绝
                                    new CommomDialog(mContext, R.style.dialog, "确定拒绝申请吗？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                // Code 2 sends the request to the inspection refuse
                                                // endpoint; commit is started before the dialog is
                                                // dismissed.
                                                commit(2);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                                }
                            });
                            tv_argee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new CommomDialog(mContext, R.style.dialog, "确定同意申请吗？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                // Code 1 sends the request to the inspection agree
                                                // endpoint.
                                                commit(1);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                                }
                            });
                        }else {
                            // Any status other than "2" hides the buttons. "3" and "4" show agreed
                            // or refused text, and any other value hides the status text.
                            ly_btn.setVisibility(View.GONE);
                            if(model.getExamine().equals("3")){
                                tv_status.setText("已同意");
                                tv_status.setTextColor(getResources().getColor(R.color.green));
                            }else if(model.getExamine().equals("4")){
                                tv_status.setText("已拒绝");
                                tv_status.setTextColor(getResources().getColor(R.color.colorRed));
                            }else {
                                tv_status.setVisibility(View.GONE);
                            }
                        }
                        // The equipment list is replaced only when info has entries; a missing or
                        // empty info leaves the earlier rows in place.
                        if(model.getInfo()!=null && model.getInfo().size()>0){
                            mDatas.clear();
                            mDatas.addAll(model.getInfo());
                            equipmentAdapter.notifyDataSetChanged();
                        }
                        iv_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks for confirmation before dialling the inspection executor's
                                // mobile from this response.
                                new CommomDialog(mContext, R.style.dialog, "确定要拨打电话吗？", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            Intent intent = new Intent();
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in; it does not place the call itself.
                                            intent.setAction(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:" + model.getMobile()));
                                            // NEW_TASK is set because the intent is started
                                            // through mContext.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }
                        });
                    }
                } else {
                    // Shows the server's message, or "请求失败" when the response has none.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext.getApplicationContext(), msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a transport failure, the dialog is closed and a fixed network message is
                // shown; the screen keeps whatever it showed before.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext.getApplicationContext(), "网络异常，请检查网络设置");
            }

        });
    }

    /**
     * 巡更详情
     */
    private void getXG() {
        HashMap<String, String> params = new HashMap<>();
        // The patrol detail is keyed "id", unlike the "task_id" key used by every other request
        // here.
        params.put("id", task_id);
        MyOkHttp.get().post(ApiHttpClient.MESSAGE_XUNGENG_DETAIL, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelMessageXJ model = (ModelMessageXJ) JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessageXJ.class);
                    if(model!=null){
                        FrescoUtils.getInstance().setImageUri(iv_repair_head, ApiHttpClient.IMG_URL+model.getHead_img());
                        // Patrol responses take the person from executor_name and the reason from
                        // cancel_content, where inspection uses implement_name and reason.
                        tv_repair_person.setText(model.getExecutor_name());
                        tv_repair.setText("巡更人员");  //类型
                        tv_sq_time.setText(StringUtils.getDateToString(model.getApply_time(),"7"));  //取消申请时间
                        tv_cancel_content.setText(model.getCancel_content());  //申请内容
                        tv_type.setText("巡更信息");
                        tv_bianhao.setText(model.getTask_number());
                        tv_jihua_name.setText(model.getPlan_name());
                        tv_date_name.setText("巡更日期：");
                        // Both dates use format code "7" here, the same code as the apply time.
                        tv_date.setText(StringUtils.getDateToString(model.getStart_time(),"7")+"-"+StringUtils.getDateToString(model.getEnd_time(),"7"));
                        tv_type_list.setText("巡更地点");
                        // In this loader, tv_xiaoqu holds the patrol place name rather than a
                        // community name.
                        tv_xiaoqu.setText(model.getName()); //巡更地点
                        if(model.getTaskimg()!=null && model.getTaskimg().size()>0){
                            linear_photo.setVisibility(View.VISIBLE);
                            linear_repair_photo.removeAllViews();
                            for (int i=0;i<model.getTaskimg().size();i++){
                                ImageView imageView = new ImageView(mContext);
                                imageView.setScaleType(ImageView.ScaleType. CENTER_CROP );
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,100);
                                // The patrol image URL is IMG_URL followed by the single task_img
                                // field, with no separate path and name.
                                GlideUtils.getInstance().glideLoad(MessageXgXjDetailActivity.this,
                                        ApiHttpClient.IMG_URL+model.getTaskimg().get(i).getTask_img()
                                ,imageView,R.mipmap.ic_userhead);
                                params.setMargins(0, 0, 20, 0);
                                imageView.setLayoutParams(params);
                                final int position=i;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ArrayList<String> list = new ArrayList<>();
                                        for (int i=0;i<model.getTaskimg().size();i++){
                                            list.add(ApiHttpClient.IMG_URL + model.getTaskimg().get(i).getTask_img());
                                        }
                                        Intent it = new Intent(MessageXgXjDetailActivity.this, PhotoViewPagerAcitivity.class);
                                        it.putExtra("img_list", list);
                                        it.putExtra("position", position);
                                        it.putExtra("isShowDelete", false);
                                        startActivity(it);
                                    }
                                });
                                linear_repair_photo.addView(imageView);
                            }
                        }else {
                            linear_photo.setVisibility(View.GONE);
                        }
                        if(model.getExamine().equals("2")){ //2审核中 3同意 4拒绝
                            tv_status.setText("未审核");
                            tv_status.setTextColor(getResources().getColor(R.color.colorRed));
                            ly_btn.setVisibility(View.VISIBLE);
                            tv_refund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //拒绝
                                    new CommomDialog(mContext, R.style.dialog, "确定拒绝申请吗？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                // Code 4 routes to the patrol refuse endpoint; the
                                                // patrol buttons never send 1 or 2.
                                                commit(4);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                                }
                            });
                            tv_argee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new CommomDialog(mContext, R.style.dialog, "确定同意申请吗？", new CommomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                // Code 3 routes to the patrol agree endpoint.
                                                commit(3);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                                }
                            });
                        }else {
                            ly_btn.setVisibility(View.GONE);
                            if(model.getExamine().equals("3")){
                                tv_status.setText("已同意");
                                tv_status.setTextColor(getResources().getColor(R.color.green));
                            }else if(model.getExamine().equals("4")){
                                tv_status.setText("已拒绝");
                                tv_status.setTextColor(getResources().getColor(R.color.colorRed));
                            }else {
                                tv_status.setVisibility(View.GONE);
                            }
                        }
                        if(model.getInfo()!=null && model.getInfo().size()>0){
                            mDatas.clear();
                            mDatas.addAll(model.getInfo());
                            equipmentAdapter.notifyDataSetChanged();
                        }
                        iv_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new CommomDialog(mContext, R.style.dialog, "确定要拨打电话吗？", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_DIAL);
                                            // Dials executor_phone, the patrol counterpart of the
                                            // inspection mobile field.
                                            intent.setData(Uri.parse("tel:" + model.getExecutor_phone()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                            }
                        });
                    }
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext.getApplicationContext(), msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext.getApplicationContext(), "网络异常，请检查网络设置");
            }

        });
    }

    /**
     * 巡检巡更同意拒绝
     */
    private void commit(final int type) {
        // Shows the loading dialog; both callbacks below hide it again.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // Always keyed "task_id", even for patrol tasks whose detail request used "id".
        params.put("task_id", task_id);
        String url="";
        // Maps the code to an endpoint: 1 is inspection agree, 2 inspection refuse, 3 patrol
        // agree. Any other value, not only 4, falls through to patrol refuse.
        if(type==1){ //1巡检 同意
            url=ApiHttpClient.MESSAGE_XUNJIAN_AGREE;
        }else if(type==2){ //2巡检 拒绝
            url=ApiHttpClient.MESSAGE_XUNJIAN_REFUND;
        }else if(type==3){ //3巡更 同意
            url=ApiHttpClient.MESSAGE_XUNGENG_AGREE;
        }else { //4 巡更拒绝
            url=ApiHttpClient.MESSAGE_XUNGENG_REFUND;
        }
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // A separate map for the push call, which shadows the request params above.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("task_id", task_id);
                    // The push is sent only after the server confirms the decision. Unlike the URL
                    // mapping, a code outside 1 to 4 sends no push.
                    if (type == 1) { //1巡检 同意
                        new JpushWorkPresenter().jpushXJagree(params);
                    } else if (type == 2) { //2巡检 拒绝
                        new JpushWorkPresenter().jpushXJrefund(params);
                    } else if (type == 3) {//3巡更 同意
                        new JpushWorkPresenter().jpushXGagree(params);
                    } else if (type == 4) {//4 巡更拒绝
                        new JpushWorkPresenter().jpushXGrefund(params);
                    }
                    // Reloads the detail so the new status appears; once the status is no longer
                    // "2", the reload hides the buttons.
                    initData();
                } else {
                    JSONObject data = response;
                    try {
                        // Reads the raw "msg" field. If it is absent, getString throws
                        // JSONException, which is only printed, so no toast appears.
                        ToastUtils.showShort(mContext, data.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // Shows the fixed network message through mContext, where the loaders use the
                // application context.
                ToastUtils.showShort(mContext,"网络异常，请检查网络设置");
            }
        });
    }


}
