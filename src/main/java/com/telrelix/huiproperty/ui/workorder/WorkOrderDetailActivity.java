/*
 * Shows one work order fetched by id and offers the actions its status allows. The id and a type
 * flag come from the launching intent. getDetail posts the id, and on success inflateContent
 * parses the JSON into a model, fills the views, keeps the model in mNewWorkOrder and sets up the
 * action buttons. Button clicks read mNewWorkOrder's status to choose which screen to open, each
 * one started for a result. On RESULT_OK, request code 11 closes this screen and code 22 reloads
 * the detail, so labels, staff rows and log refresh in place.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.dialog.CommonConfirmDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.ui.workorder.adapter.WorkOrderDetailAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.fresco.FrescoUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.MyListView;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情
 * {@link #ly_all}       总布局
 * {@link #ly_btn}       操作控件布局
 * {@link #tv_type1}     取消工单
 * {@link #tv_price}     收款
 * {@link #tv_type2}     派单
 * {@link #tv_type3}     增派
 */
public class WorkOrderDetailActivity extends BaseActivity implements View.OnClickListener, WorkOrderDetailAdapter.OnclickImg {

    // 布局
    TextView tv_bianhao, tv_repair_date, tv_baoxiu_type, tv_jinji, tv_baoxiu_content, tv_price;
    TextView tv_type1, tv_type2, tv_type3,tv_device;
    TextView tv_user_name, tv_user_address, tv_user_photo, tv_none, tv_shuoming;
    LinearLayout mlinear_repair_person, ly_all, ly_device;
    LinearLayout mlinear_repair_photo, mlinear_photo;
    LinearLayout linear_visibility, linear_other_info, ly_btn;
    // 展开收起
    TextView tv_up_name;
    ImageView iv_up;
    //其他信息
    LinearLayout ly_fuwu_time;
    TextView tv_fuwu_time, tv_xiangying_time;
    //日志
    MyListView mListView;
    // 数据请求
    ModelNewWorkOrder mNewWorkOrder;
    /**
     * Backing list handed to the log adapter. inflateContent clears and refills this same list,
     * then notifies the adapter, so the list object must never be replaced.
     */
    List<ModelNewWorkOrder.WorkLogBean> mlistLog = new ArrayList<>();
    /**
     * Copy of the assigned staff from the latest load. It is replaced only when a load returns at
     * least one staff member.
     */
    List<ModelNewWorkOrder.WorkUserBean> work_selectList = new ArrayList<>();
    WorkOrderDetailAdapter mWorkOrderDetailAdapter;

    /**
     * Order id sent as the "id" parameter of the detail request and passed to every action screen.
     * It is set from the "work_id" extra in initIntentData.
     */
    String work_id = "";

    private int height = 0;
    /**
     * Comes from the "type" extra and defaults to 0. Only 0 shows the action bar; any other value
     * hides ly_btn after every load.
     */
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workorder_detail;
    }

    @Override
    protected int getFragmentCotainerId() {
        // No fragment container is used, matching the empty initFragment.
        return 0;
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("工单详情");
        ly_all = findViewById(R.id.ly_all);
        mlinear_repair_person = findViewById(R.id.linear_repair_person);
        mlinear_repair_photo = findViewById(R.id.linear_repair_photo);
        linear_other_info = findViewById(R.id.linear_other_info);
        mlinear_photo = findViewById(R.id.linear_photo);
        tv_bianhao = findViewById(R.id.tv_bianhao);
        tv_price = findViewById(R.id.tv_price);
        tv_repair_date = findViewById(R.id.tv_repair_date);
        tv_baoxiu_type = findViewById(R.id.tv_baoxiu_type);
        tv_jinji = findViewById(R.id.tv_jinji);
        tv_baoxiu_content = findViewById(R.id.tv_baoxiu_content);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_address = findViewById(R.id.tv_user_address);
        tv_user_photo = findViewById(R.id.tv_user_photo);
        tv_none = findViewById(R.id.tv_none);
        linear_visibility = findViewById(R.id.linear_visibility);
        tv_up_name = findViewById(R.id.tv_up_name);
        iv_up = findViewById(R.id.iv_up);
        ly_btn = findViewById(R.id.ly_btn);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2 = findViewById(R.id.tv_type2);
        tv_type3 = findViewById(R.id.tv_type3);
        mListView = findViewById(R.id.mListView);
        //设备
        ly_device = findViewById(R.id.ly_device);
        tv_device = findViewById(R.id.tv_device);
        //其他信息
        ly_fuwu_time = findViewById(R.id.ly_fuwu_time);
        tv_fuwu_time = findViewById(R.id.tv_fuwu_time);
        tv_xiangying_time = findViewById(R.id.tv_xiangying_time);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        //设置日志适配器
        mWorkOrderDetailAdapter = new WorkOrderDetailAdapter(this, R.layout.activity_workorder_detail_item_list, mlistLog, this);
        mListView.setAdapter(mWorkOrderDetailAdapter);
    }

    @Override
    protected void initData() {
        // Loads the detail as soon as data setup runs. It depends on work_id already holding the
        // intent extra; otherwise the request sends whatever work_id holds.
        getDetail();
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {
        linear_visibility.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_user_photo.setOnClickListener(this);
        tv_shuoming.setOnClickListener(this);
    }

    /**
     * Posts the order id to the detail endpoint while the small loading dialog shows; the dialog
     * is hidden on every outcome. A success response reveals the whole layout and passes the
     * parsed model to inflateContent. A failed business result toasts the server's "msg" text, and
     * a network failure toasts a generic message. This method runs again whenever an action screen
     * returns RESULT_OK with code 22.
     */
    private void getDetail() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", work_id);
        MyOkHttp.get().post(ApiHttpClient.GET_WORK_DETAIL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ly_all.setVisibility(View.VISIBLE);
                    // Collapsed on every load, so the section starts hidden and only the
                    // linear_visibility toggle reveals it.
                    linear_other_info.setVisibility(View.GONE);
                    ModelNewWorkOrder modelNewWorkOrder = JsonUtil.getInstance().parseJsonFromResponse(response, ModelNewWorkOrder.class);
                    inflateContent(modelNewWorkOrder);
                } else {
                    try {
                        // If the response has no "msg" key, getString throws, only the stack trace
                        // is printed, and no toast appears.
                        ToastUtils.showShort(WorkOrderDetailActivity.this, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(WorkOrderDetailActivity.this, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Binds a parsed order to the views and keeps it in mNewWorkOrder for later clicks. A null
     * model leaves the screen unchanged. Staff rows and the log are rebuilt only when their lists
     * are non-empty, so an empty list keeps the previous rows. Several text fields fall back to
     * "--" when empty.
     */
    private void inflateContent(ModelNewWorkOrder mDetailPublish) {
        if (mDetailPublish != null) {
            mNewWorkOrder = mDetailPublish;
            // 工单人员
            if (mDetailPublish.getWork_user() != null && mDetailPublish.getWork_user().size() > 0) {
                work_selectList.clear();
                work_selectList.addAll(mDetailPublish.getWork_user());
                // Cleared first so that a reload after an action does not append duplicate staff
                // rows.
                mlinear_repair_person.removeAllViews();
                for (int i = 0; i < mDetailPublish.getWork_user().size(); i++) {
                    // Inflated with a null parent, so the item root's layout attributes are not
                    // applied; addView gives the row default parameters.
                    View view = LayoutInflater.from(this).inflate(R.layout.activity_workorder_detail_item_view, null);
                    SimpleDraweeView ivHead = view.findViewById(R.id.iv_repair_head);
                    TextView tvPerson = view.findViewById(R.id.tv_repair_person);
                    TextView tvRepair = view.findViewById(R.id.tv_repair);
                    TextView tvTime = view.findViewById(R.id.tv_repair_time);
                    ImageView ivCall = view.findViewById(R.id.iv_call);
                    //头像
                    FrescoUtils.getInstance().setImageUri(ivHead, ApiHttpClient.IMG_URL + mDetailPublish.getWork_user().get(i).getHead_img());
                    //名字
                    tvPerson.setText(mDetailPublish.getWork_user().get(i).getName());
                    // 岗位
                    if (mDetailPublish.getWork_user().get(i).getAttribute().equals("1")) {
                        tvRepair.setText("客服");
                    } else if (mDetailPublish.getWork_user().get(i).getAttribute().equals("2")) {
                        tvRepair.setText("维修工");
                    } else if (mDetailPublish.getWork_user().get(i).getAttribute().equals("3")) {
                        tvRepair.setText("经纪人");
                    } else if (mDetailPublish.getWork_user().get(i).getAttribute().equals("4")) {
                        tvRepair.setText("工单派发");
                    }
                    // 接单时间处理
                    if (mDetailPublish.getWork_user().get(i).getStatus().equals("1")) {
                        tvTime.setTextColor(getResources().getColor(R.color.colorRed));
                        tvTime.setText("未接单");
                    } else {
                        tvTime.setText(mDetailPublish.getWork_user().get(i).getAcceptime());
                    }
                    // A final copy of the index lets the click listener, which runs later, read
                    // the same staff member's phone.
                    final int finalI = i;
                    ivCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming opens the dialer with the number filled in through
                            // ACTION_DIAL, which does not place the call itself. Declining does
                            // nothing in this listener.
                            CommomDialog dialog = new CommomDialog(mContext,
                                    R.style.my_dialog_DimEnabled,
                                    "确认拨打电话给师傅？", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog,
                                                    boolean confirm) {
                                    if (confirm) {
                                        Intent phoneIntent = new Intent();
                                        phoneIntent.setAction(Intent.ACTION_DIAL);
                                        phoneIntent.setData(Uri.parse("tel:" + mDetailPublish.getWork_user().get(finalI).getPhone()));
                                        startActivity(phoneIntent);
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    });
                    mlinear_repair_person.addView(view);
                }
            }

            tv_bianhao.setText(mDetailPublish.getOrder_number());
            if (!NullUtil.isStringEmpty(mDetailPublish.getAppointime())) {
                // Joins start and end with " - ", so "09:00" and "11:00" give "09:00 - 11:00".
                // Only the start is checked, so the end is appended exactly as returned.
                tv_repair_date.setText(mDetailPublish.getAppointime() + " - " + mDetailPublish.getAppointime_end());
            } else {
                tv_repair_date.setText("--");
            }
            tv_baoxiu_type.setText(mDetailPublish.getCate_pid_cn());
            // Degree "1" shows as urgent, and every other value, including an empty one, shows as
            // normal.
            if (mDetailPublish.getDegree().equals("1")) {
                tv_jinji.setText("紧急");
            } else {
                tv_jinji.setText("普通");
            }
            // The device row is hidden when the equipment name is null or empty. The text is set
            // in either case.
            ly_device.setVisibility(TextUtils.isEmpty(mDetailPublish.getEquipment_name())?View.GONE:View.VISIBLE);
            tv_device.setText(mDetailPublish.getEquipment_name());
            if (!NullUtil.isStringEmpty(mDetailPublish.getContent())) {
                tv_baoxiu_content.setText(mDetailPublish.getContent());
            } else {
                tv_baoxiu_content.setText("--");
            }

            if (!NullUtil.isStringEmpty(mDetailPublish.getNickname())) {
                tv_user_name.setText(mDetailPublish.getNickname());
            } else {
                tv_user_name.setText("--");
            }
            tv_user_address.setText(mDetailPublish.getAddress_cn());
            // A present number is underlined, and the tv_user_photo click handler dials it after
            // confirmation. Without a number the row shows "--" in title_color instead.
            if (!NullUtil.isStringEmpty(mDetailPublish.getUsername())) {
                tv_user_photo.setText(mDetailPublish.getUsername());
                tv_user_photo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tv_user_photo.setText("--");
                tv_user_photo.setTextColor(mContext.getResources().getColor(R.color.title_color));
            }
            // Only a non-empty log replaces the adapter's rows. An empty or missing log keeps
            // whatever was shown before.
            if (mDetailPublish.getWork_log() != null && mDetailPublish.getWork_log().size() > 0) {
                mlistLog.clear();
                mlistLog.addAll(mDetailPublish.getWork_log());
                mWorkOrderDetailAdapter.notifyDataSetChanged();
            }
            // The timing block is hidden only when both durations are empty; otherwise each line
            // decides its own visibility. For example, a service time with an empty response time
            // shows only the service line.
            if (NullUtil.isStringEmpty(mDetailPublish.getServiceOften()) && NullUtil.isStringEmpty(mDetailPublish.getResponseOften())) {
                ly_fuwu_time.setVisibility(View.GONE);
            } else {
                ly_fuwu_time.setVisibility(View.VISIBLE);
                if (!NullUtil.isStringEmpty(mDetailPublish.getServiceOften())) {
                    tv_fuwu_time.setVisibility(View.VISIBLE);
                    tv_fuwu_time.setText("服务时长：" + mDetailPublish.getServiceOften());
                } else {
                    tv_fuwu_time.setVisibility(View.GONE);
                }

                // Response time shows only when is_admin is "0". Any other value hides it even
                // when a duration exists.
                if (mDetailPublish.getIs_admin().equals("0")) {
                    if (!NullUtil.isStringEmpty(mDetailPublish.getResponseOften())) {
                        tv_xiangying_time.setVisibility(View.VISIBLE);
                        tv_xiangying_time.setText("响应时长：" + mDetailPublish.getResponseOften());
                    } else {
                        tv_xiangying_time.setVisibility(View.GONE);
                    }
                } else {
                    tv_xiangying_time.setVisibility(View.GONE);
                }
            }

            //工单操作按钮
            if (type == 0) {
                if (mDetailPublish.getWork_status().equals("1")) {//待派单
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setText("派单");
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("2")) {//待重新派单
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setText("重新派单");
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("3")) {
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setVisibility(View.GONE);
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("4")) {//待增派
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setText("拒绝增派");
                    tv_type3.setText("增派");
                } else if (mDetailPublish.getWork_status().equals("5")) {//待重新增派
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setText("重新增派");
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("6")) {
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setVisibility(View.GONE);
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("7")) {
                    ly_btn.setVisibility(View.VISIBLE);
                    tv_type1.setText("取消工单");
                    tv_type2.setVisibility(View.GONE);
                    tv_type3.setVisibility(View.GONE);
                } else if (mDetailPublish.getWork_status().equals("8")) {//待收款
                    // Shows the pending amount after the label; for example, total_fee "50" gives
                    // the label followed by 50.
                    tv_price.setText("待收款：" + mDetailPublish.getTotal_fee());
                    tv_type1.setText("取消工单");
                    tv_type2.setVisibility(View.GONE);
                    tv_type3.setVisibility(View.GONE);
                    ly_btn.setVisibility(View.VISIBLE);
                } else if (mDetailPublish.getWork_status().equals("9")) {
                    //处理方式不为1时不显示已收款金额
                    if ("1".equals(mDetailPublish.getWork_type())) {
                        tv_price.setText("已收款：" + mDetailPublish.getTotal_fee());
                    } else {
                        tv_price.setText("");
                    }
                    ly_btn.setVisibility(View.GONE);

                } else if (mDetailPublish.getWork_status().equals("10")) {
                    ly_btn.setVisibility(View.GONE);
                }
            } else {
                ly_btn.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void initIntentData() {
        // If the "work_id" extra is missing, getStringExtra returns null, which replaces the
        // empty-string default.
        work_id = getIntent().getStringExtra("work_id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void lickImg(List<ModelNewWorkOrder.ImgListBean> list) {
        if (list != null && list.size() > 0) {
            ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                data.add(ApiHttpClient.IMG_URL + list.get(i).getImg_path() + list.get(i).getImg_name());
            }
            Intent intent1 = new Intent(this, PhotoViewPagerAcitivity.class);
            intent1.putExtra("img_list", data);
            intent1.putExtra("isShowDelete", false);
            startActivity(intent1);
        }
    }

    @Override
    public void lickPhoto(final String photo) {
        if (!NullUtil.isStringEmpty(photo)) {
            CommomDialog dialog = new CommomDialog(this, R.style.my_dialog_DimEnabled, photo, new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + photo));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            //收缩
            case R.id.linear_visibility:
                // Toggles the extra-info section and keeps the arrow icon and label in step with
                // its current visibility.
                if (linear_other_info.getVisibility() == View.VISIBLE) {
                    iv_up.setBackgroundResource(R.mipmap.icon_workorder_detail_down); // 箭头
                    tv_up_name.setText("展开");
                    linear_other_info.setVisibility(View.GONE);
                } else {
                    iv_up.setBackgroundResource(R.mipmap.icon_workorder_detail_up); // 箭头
                    tv_up_name.setText("收起");
                    linear_other_info.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shuoming:
                // Only a confirm dismisses the explanation dialog through this listener.
                CommonConfirmDialog dialogs=new CommonConfirmDialog(mContext,R.style.dialog,"工单响应时长是指用户提交工单到派单的时长；\n服务时长是指师傅点击“开工”到点击“完工”的时长；",new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                        }
                    }
                });

                dialogs.show();
                break;
            // The cancel screen receives "cancel_work" as its type. Its RESULT_OK under code 11
            // closes this screen.
            case R.id.tv_type1://取消工单
                intent = new Intent(WorkOrderDetailActivity.this, WorkOrderCancelActivity.class);
                intent.putExtra("type", "cancel_work");
                intent.putExtra("work_id", work_id);
                startActivityForResult(intent, 11);

                break;
            case R.id.tv_type2:
                // Reads the status of the last loaded order, so a successful load must come first.
                // Statuses 1, 2 and 5 open the staff picker with "pd", "cpd" or "czp", and status
                // 4 opens the cancel screen with "cancel_zengpai". Any other status does nothing.
                if (mNewWorkOrder.getWork_status().equals("1")) {//派单
                    intent = new Intent(WorkOrderDetailActivity.this, WorkOrderSelectActivity.class);
                    intent.putExtra("work_id", work_id);
                    intent.putExtra("status_type", "pd");
                    intent.putExtra("jump_type", 0);
                    startActivityForResult(intent, 22);
                } else if (mNewWorkOrder.getWork_status().equals("2")) {//重新派单
                    intent = new Intent(WorkOrderDetailActivity.this, WorkOrderSelectActivity.class);
                    intent.putExtra("status_type", "cpd");
                    intent.putExtra("work_id", work_id);
                    intent.putExtra("jump_type", 0);
                    startActivityForResult(intent, 22);
                } else if (mNewWorkOrder.getWork_status().equals("4")) {//拒绝增派
                    intent = new Intent(WorkOrderDetailActivity.this, WorkOrderCancelActivity.class);
                    intent.putExtra("type", "cancel_zengpai");
                    intent.putExtra("work_id", work_id);
                    startActivityForResult(intent, 22);
                } else if (mNewWorkOrder.getWork_status().equals("5")) {//重新增派
                    intent = new Intent(WorkOrderDetailActivity.this, WorkOrderSelectActivity.class);
                    intent.putExtra("status_type", "czp");
                    intent.putExtra("work_id", work_id);
                    intent.putExtra("jump_type", 0);
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.tv_type3:// 增派
                // Opens the staff picker with "zp". Unlike the picker launches under tv_type2, no
                // jump_type extra is sent here.
                intent = new Intent(WorkOrderDetailActivity.this, WorkOrderSelectActivity.class);
                intent.putExtra("work_id", work_id);
                intent.putExtra("status_type", "zp");
                startActivityForResult(intent, 22);
                break;
            case R.id.tv_user_photo://用户手机号
                // Dials the customer number from the last loaded order after confirmation. An
                // empty number, which inflateContent shows as "--", does nothing.
                if (!NullUtil.isStringEmpty(mNewWorkOrder.getUsername())) {
                    CommomDialog dialog = new CommomDialog(this, R.style.my_dialog_DimEnabled, mNewWorkOrder.getUsername(), new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mNewWorkOrder.getUsername()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of an action screen leaves this
        // screen unchanged. Code 11 finishes after a cancel. Code 22 fetches the order again so
        // the buttons, staff rows and log match the new status.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11://取消工单
                    finish();
                    break;
                case 22:
                    getDetail();
                    break;
            }
        }
    }
}
