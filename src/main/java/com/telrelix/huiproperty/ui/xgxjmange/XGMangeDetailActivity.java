/*
 * Shows one patrol task, fetched by id from XUNGENG_MANGE_DETAIL, and lets the user approve or
 * refuse a pending cancellation request. onCreate binds the views, sets the tag texts and reads
 * id, type and jump_type from the intent. It then calls getData, which fills the header, the
 * review section, the photo strip and one row per location. A row click hands that row's ListBean
 * to XGLocationDetailActivity. Approving or refusing goes through getApply, which on success posts
 * two EventBus events and closes the screen.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelXGMangeDetail;
import com.telrelix.huiproperty.model.ModelXunjianEvent;
import com.telrelix.huiproperty.model.ModexunjianNum;
import com.telrelix.huiproperty.util.CallUtil;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class XGMangeDetailActivity extends CommonActivity {


    private TextView tvCommunityName;
    private TextView tvOnlineStatus;
    private TextView tvRight;
    private TextView tvYichangNumber;
    private TextView tvJihuaName;
    private TextView tvName;
    private TextView tvRenwuNumber;
    private TextView tvXunjianPerson;
    private TextView tvXunjianTime;
    private TextView tvXunjianStatus;
    private ImageView tvCall;
    private LinearLayout lyShehe;
    private TextView tvSheheStatus;
    private TextView tvSqTime;
    private TextView tvContent;
    private LinearLayout lyNone;
    private LinearLayout lyPhoto;
    private LinearLayout lySheheInfo;
    private TextView tvShenheTime;
    private TextView tvShenhePerson;
    private LinearLayout lyView;
    private TextView tvRefuse;
    private TextView tvPass;
    private LinearLayout lyApply;

    /**
     * Task id sent with both requests. It is replaced by the intent extra in onCreate.
     */
    String id = "";
    /**
     * Indexes Constant.xjxgType for the request state and Constant.xjxgTypeInfo for the status
     * text. It also decides whether the review section can appear, which happens only for 0, 4 or
     * 5.
     */
    int type = 0;
    /**
     * Used only to be passed back in the ModexunjianNum event after a successful review.
     */
    int jump_type = 0;
    private TextView tvXjNameTag;
    private TextView tvXjTag;
    private TextView tvYcTag;
    private TextView tvPersonTag;
    private TextView tvTimeTag;
    private TextView tvStatusTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunjian_mange_detail);
        back();
        title("任务详情");

        tvCommunityName = findViewById(R.id.tv_community_name);
        tvOnlineStatus = findViewById(R.id.tv_online_status);
        tvRight = findViewById(R.id.tv_right);
        tvYichangNumber = findViewById(R.id.tv_yichang_number);
        tvJihuaName = findViewById(R.id.tv_jihua_name);
        tvName = findViewById(R.id.tv_name);
        tvRenwuNumber = findViewById(R.id.tv_renwu_number);
        tvXunjianPerson = findViewById(R.id.tv_xunjian_person);
        tvXunjianTime = findViewById(R.id.tv_xunjian_time);
        tvXunjianStatus = findViewById(R.id.tv_xunjian_status);
        tvCall = findViewById(R.id.tv_call);
        lyShehe = findViewById(R.id.ly_shehe);
        tvSheheStatus = findViewById(R.id.tv_shehe_status);
        tvSqTime = findViewById(R.id.tv_sq_time);
        tvContent = findViewById(R.id.tv_content);
        lyNone = findViewById(R.id.ly_none);
        lyPhoto = findViewById(R.id.ly_photo);

        lySheheInfo = findViewById(R.id.ly_shehe_info);
        tvShenheTime = findViewById(R.id.tv_shenhe_time);
        tvShenhePerson = findViewById(R.id.tv_shenhe_person);

        lyView = findViewById(R.id.ly_view);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvPass = findViewById(R.id.tv_pass);
        lyApply = findViewById(R.id.ly_apply);

        // The layout's tag texts are set here in code, and the exception tag is hidden.
        tvXjNameTag = findViewById(R.id.tv_xj_name_tag);
        tvXjNameTag.setText("地点名称");
        tvXjTag = findViewById(R.id.tv_xj_tag);
        tvXjTag.setText("巡更状态");
        tvYcTag = findViewById(R.id.tv_yc_tag);
        tvYcTag.setVisibility(View.GONE);
        tvPersonTag = findViewById(R.id.tv_person_tag);
        tvPersonTag.setText("巡更人：");
        tvTimeTag = findViewById(R.id.tv_time_tag);
        tvTimeTag.setText("巡更时间：");
        tvStatusTag = findViewById(R.id.tv_status_tag);
        tvStatusTag.setText("巡更状态：");

        // The int extras default to 0 when missing. getData runs right after these reads, so they
        // must be set before it.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        jump_type = getIntent().getIntExtra("jump_type", 0);
        getData();


    }


    public void getData() {
        // The loading dialog is dismissed in both callbacks. On a non-success response it just
        // closes, and the views keep their layout defaults.
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The state is looked up from type, so type 4 sends Constant.xjxgType.get(4).
        map.put("state", Constant.xjxgType.get(type));
        map.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.XUNGENG_MANGE_DETAIL, map, new GsonCallback<BaseResp<ModelXGMangeDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelXGMangeDetail> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    ModelXGMangeDetail item = response.getData();
                    if (item != null) {
                        tvCommunityName.setText(item.getName());
                        // The abnormal count shows only when it is non-empty and not "0". A value
                        // of "3" puts 3 inside the count text.
                        if (!TextUtils.isEmpty(item.getYc()) && !"0".equals(item.getYc())) {
                            tvYichangNumber.setVisibility(View.VISIBLE);
                            tvYichangNumber.setText("异常扫码" + item.getYc() + "个");
                        } else {
                            tvYichangNumber.setVisibility(View.GONE);
                        }


                        tvJihuaName.setText(item.getPlan_name());


                        // Color and text are set here because the examine "2" branch below
                        // overrides both with a red message.
                        tvName.setTextColor(getResources().getColor(R.color.title_color));
                        tvName.setText(Constant.xjxgTypeInfo.get(type));


                        // The review section is offered only for types 0, 4 and 5. Other types
                        // hide both the section and the buttons.
                        if (type == 4 || type == 5 || type == 0) {
                            lyShehe.setVisibility(View.VISIBLE);
                            tvSheheStatus.setText(Constant.KJStatus.get(item.getExamine()));
                            // apply_time is formatted by StringUtils.getDateToString with the "2"
                            // option. Empty cancel content shows "--".
                            tvSqTime.setText(StringUtils.getDateToString(item.getApply_time(), "2"));
                            tvContent.setText(TextUtils.isEmpty(item.getCancel_content()) ? "--" : item.getCancel_content());

                            // examine "2" marks a pending cancellation: the approve and refuse
                            // buttons show and the reviewer info is hidden. Approve calls
                            // getApply(3) and refuse calls getApply(4), the same values the next
                            // branch treats as reviewed.
                            if (item.getExamine().equals("2")) {
                                tvName.setText("旷巡，申请取消");
                                tvName.setTextColor(getResources().getColor(R.color.colorRed));
                                lyApply.setVisibility(View.VISIBLE);
                                lySheheInfo.setVisibility(View.GONE);
                                tvPass.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        // The request runs only when the confirmation dialog
                                        // reports confirm. Cancelling sends nothing.
                                        new CommomDialog(context, R.style.dialog, "确定同意申请吗？", new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    getApply(3);
                                                    dialog.dismiss();

                                                }

                                            }
                                        }).show();
                                    }
                                });
                                tvRefuse.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        new CommomDialog(context, R.style.dialog, "确定拒绝申请吗？", new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    getApply(4);
                                                    dialog.dismiss();

                                                }

                                            }
                                        }).show();
                                    }
                                });

                            } else if (item.getExamine().equals("3") || item.getExamine().equals("4")) {
                                // examine "3" or "4" means reviewed, so the reviewer name and
                                // cancel time replace the buttons.
                                lySheheInfo.setVisibility(View.VISIBLE);
                                lyApply.setVisibility(View.GONE);
                                tvShenhePerson.setText(item.getToExamine_name());
                                tvShenheTime.setText(StringUtils.getDateToString(item.getCancel_time(), "2"));
                            } else {
                                lyShehe.setVisibility(View.GONE);
                                lyApply.setVisibility(View.GONE);
                            }
                        } else {
                            lyShehe.setVisibility(View.GONE);
                            lyApply.setVisibility(View.GONE);
                        }

                        tvRenwuNumber.setText(item.getTask_number());
                        // Name and phone are joined with a space, and the time range breaks onto a
                        // second line after the dash.
                        tvXunjianPerson.setText(item.getExecutor_name() + " " + item.getExecutor_phone());
                        tvXunjianTime.setText(item.getStart_time() + " -\n" + item.getEnd_time());
                        // patrolStatus is parsed as HTML, so markup in the server string renders
                        // as styled text.
                        tvXunjianStatus.setText(Html.fromHtml(item.getPatrolStatus()));
                        tvCall.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Dials the executor phone of the item captured from this
                                // response.
                                CallUtil.callPhone(context, item.getExecutor_phone());
                            }
                        });


                        // 图片 ly_photo

                        lyPhoto.removeAllViews();
                        // Photos come from getTaskimg and use getTask_img paths. The strip was
                        // cleared just above so a repeated load does not duplicate thumbnails.
                        // lyNone shows when there is at least one photo and hides otherwise.
                        if (item.getTaskimg() != null && item.getTaskimg().size() > 0) {
                            lyNone.setVisibility(View.VISIBLE);
                            for (int imgIndex = 0; imgIndex < item.getTaskimg().size(); imgIndex++) {
                                ImageView imageView = new ImageView(context);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 50), DeviceUtils.dip2px(context, 50));
                                params.setMargins(0, 0, 15, 0);
                                imageView.setLayoutParams(params);
                                Glide.with(context).load(ApiHttpClient.IMG_URL + item.getTaskimg().get(imgIndex).getTask_img()).centerCrop().into(imageView);
                                // Every thumbnail carries the complete URL list, so any tap opens
                                // the viewer on all task photos, with deletion off.
                                final ArrayList<String> imgs = new ArrayList<>();
                                for (int j = 0; j < item.getTaskimg().size(); j++) {
                                    imgs.add(ApiHttpClient.IMG_URL + item.getTaskimg().get(j).getTask_img());
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, PhotoViewPagerAcitivity.class);
                                        intent.putExtra("img_list", imgs);
                                        intent.putExtra("isShowDelete", false);
                                        startActivity(intent);
                                    }
                                });
                                lyPhoto.addView(imageView);
                            }

                        } else {
                            lyNone.setVisibility(View.GONE);
                        }

                        // Rows are cleared before rebuilding. With a null or empty list the area
                        // stays empty.
                        lyView.removeAllViews();
                        if (item.getTaskInfoList() != null && item.getTaskInfoList().size() > 0) {
                            for (int i = 0; i < item.getTaskInfoList().size(); i++) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_device_status, null);
                                // This local tvName shadows the field of the same name, so inside
                                // the loop it means the row's label.
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvStatus = view.findViewById(R.id.tv_status);
                                TextView tvException = view.findViewById(R.id.tv_exception);
                                TextView tvScan = view.findViewById(R.id.tv_scan);

                                // Each row inflates item_device_status with no parent. The
                                // exception column is hidden, and the scan column uses the same
                                // mapping as the location screen: "0" to "--", "1" to no, other
                                // values to yes.
                                tvException.setVisibility(View.GONE);
                                tvName.setText(item.getTaskInfoList().get(i).getLocation_name() + ">");


                                // The location status text is looked up in Constant.XGStatus by
                                // the raw status value.
                                tvStatus.setText(Constant.XGStatus.get(item.getTaskInfoList().get(i).getLocation_status()));
                                if (item.getTaskInfoList().get(i).getIs_abnormal().equals("0")) {
                                    tvScan.setText("--");
                                } else {
                                    tvScan.setText(item.getTaskInfoList().get(i).getIs_abnormal().equals("1") ? "否" : "是");
                                }
                                // Copied so the anonymous listener can capture the index. Tapping
                                // the name opens XGLocationDetailActivity with that row's ListBean
                                // as "task_info".
                                int finalI = i;
                                tvName.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        Intent intent = new Intent(context, XGLocationDetailActivity.class);

                                        intent.putExtra("task_info", item.getTaskInfoList().get(finalI));
                                        startActivity(intent);
                                    }
                                });
                                lyView.addView(view);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Sends the review decision for this task as examine, with 3 for approve and 4 for refuse. On
     * success it posts a ModelXunjianEvent with the decision and id, then a ModexunjianNum with
     * jump_type, and finishes the activity. On a non-success response it only closes the loading
     * dialog and stays open.
     */
    public void getApply(final int apply_type) {
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("examine", apply_type + "");
        MyOkHttp.get().get(ApiHttpClient.XUNGENG_MANGE_APPLY, map, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    ModelXunjianEvent eventModel = new ModelXunjianEvent();
                    eventModel.setType(apply_type);
                    eventModel.setId(id);
                    EventBus.getDefault().post(eventModel);
                    ModexunjianNum num = new ModexunjianNum();
                    num.setJump_type(jump_type);
                    EventBus.getDefault().post(num);
                    finish();

                }
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }
        });
    }
}
