/*
 * Loads one inspection task by the id and type taken from the launching Intent, then fills the
 * whole screen from that single response: community, plan, inspector with a call button, time
 * range, status, photo thumbnails and one inflated row per device. For types 0, 4 and 5 an audit
 * block is shown. When the record's examine value is "2", pass and refuse buttons each open a
 * confirm dialog and call getApply with 3 or 4. getApply sends that decision for the same id and,
 * on success, posts two EventBus events and closes the screen. Both requests show smallDialog
 * before the call and dismiss it in both callbacks.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.app.Dialog;
import android.content.Context;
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
import com.bumptech.glide.RequestBuilder;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelXJMangeDetail;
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

public class XJMangeDetailActivity extends CommonActivity {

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

    private TextView tvSheheStatus;
    private TextView tvSqTime;
    private TextView tvContent;
    private LinearLayout lyNone;
    private LinearLayout lyPhoto;

    private LinearLayout lySheheInfo;
    private TextView tvShenhePerson;
    private TextView tvShenheTime;
    private LinearLayout lyView;

    private TextView tvRefuse;
    private TextView tvPass;
    private LinearLayout lyApply;
    private LinearLayout lyShehe;
    private ImageView tvCall;

    /**
     * Task id from the "id" extra; it is sent with both requests and forwarded to the device
     * detail screen. Intent.getStringExtra returns null when the extra is absent, so the ""
     * default only lasts until onCreate.
     */
    String id = "";
    /**
     * Selects the state parameter through Constant.xjxgType, the heading through
     * Constant.xjxgTypeInfo, and which sections appear: 3 shows the online badge, while 0, 4 and 5
     * show the audit block. It is 0 when the extra is missing.
     */
    int type = 0;
    /**
     * Not used for display; it is only copied into the ModexunjianNum event after a successful
     * decision.
     */
    int jump_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_xunjian_mange_detail);
        back();
        title("任务详情");

        tvCommunityName = (TextView) findViewById(R.id.tv_community_name);
        tvOnlineStatus = (TextView) findViewById(R.id.tv_online_status);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvYichangNumber = (TextView) findViewById(R.id.tv_yichang_number);
        tvJihuaName = (TextView) findViewById(R.id.tv_jihua_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvRenwuNumber = (TextView) findViewById(R.id.tv_renwu_number);
        tvXunjianPerson = (TextView) findViewById(R.id.tv_xunjian_person);
        tvCall = (ImageView) findViewById(R.id.tv_call);
        tvXunjianTime = (TextView) findViewById(R.id.tv_xunjian_time);
        tvXunjianStatus = (TextView) findViewById(R.id.tv_xunjian_status);

        lyShehe = (LinearLayout) findViewById(R.id.ly_shehe);
        tvSheheStatus = (TextView) findViewById(R.id.tv_shehe_status);
        tvSqTime = (TextView) findViewById(R.id.tv_sq_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        lyNone = (LinearLayout) findViewById(R.id.ly_none);
        lyPhoto = (LinearLayout) findViewById(R.id.ly_photo);

        lySheheInfo = (LinearLayout) findViewById(R.id.ly_shehe_info);
        tvShenheTime = (TextView) findViewById(R.id.tv_shenhe_time);
        tvShenhePerson = (TextView) findViewById(R.id.tv_shenhe_person);

        lyView = (LinearLayout) findViewById(R.id.ly_view);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvPass = (TextView) findViewById(R.id.tv_pass);
        lyApply = (LinearLayout) findViewById(R.id.ly_apply);
        // Extras are read after the views are bound and before getData, because the request and
        // its callback use id and type.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        jump_type = getIntent().getIntExtra("jump_type", 0);
        getData();
    }

    public void getData() {
        // Opened here and dismissed in both onSuccess and onFailure, so the progress dialog closes
        // whichever way the request ends.
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();

        // The state value is whatever Constant.xjxgType holds under the current type, so type 3
        // sends the map's entry for key 3.
        map.put("state", Constant.xjxgType.get(type));
        map.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.XUNJIAN_MANGE_DETAIL, map, new GsonCallback<BaseResp<ModelXJMangeDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelXJMangeDetail> response) {
                smallDialog.dismiss();
                // If the response is not a success or carries no data, no view is touched and no
                // message is shown; the layout keeps its defaults.
                if (response.isSuccess()) {

                    ModelXJMangeDetail item = response.getData();
                    if (item != null) {
                        tvCommunityName.setText(item.getCommunity_name());
                        // The abnormal-scan label appears only when yc is non-empty and not "0".
                        // For example, yc "2" shows the label with 2, and yc "0" or "" hides it.
                        if (!TextUtils.isEmpty(item.getYc()) && !"0".equals(item.getYc())) {
                            tvYichangNumber.setVisibility(View.VISIBLE);
                            tvYichangNumber.setText("异常扫码" + item.getYc() + "个");
                        } else {
                            tvYichangNumber.setVisibility(View.GONE);

                        }

                        // The badge exists only for type 3. The red background is chosen by is_off
                        // equal to "1" and the online text by is_off equal to "0", so "0" gives
                        // green online and "1" gives red offline.
                        if (type == 3) {
                            tvOnlineStatus.setVisibility(View.VISIBLE);
                            tvOnlineStatus.setBackgroundResource(item.getIs_off().equals("1")?R.drawable.bg_round_red2:R.drawable.bg_round_green2);
                            tvOnlineStatus.setText(item.getIs_off().equals("0") ? "在线" : "离线");
                        } else {
                            tvOnlineStatus.setVisibility(View.GONE);

                        }
                        tvJihuaName.setText(item.getEquipment_plan_name());

                        // The color is reset before the examine "2" branch may turn it red, so a
                        // repeated getData call starts from the default heading color.
                        tvName.setTextColor(getResources().getColor(R.color.title_color));
                        tvName.setText(Constant.xjxgTypeInfo.get(type));
                        // The audit status text comes from Constant.KJStatus keyed by the examine
                        // string. The apply time uses format key "2", and an empty reason shows
                        // "--".
                        if (type == 4 || type == 5 || type == 0) {

                            lyShehe.setVisibility(View.VISIBLE);
                            tvSheheStatus.setText(Constant.KJStatus.get(item.getExamine()));

                            tvSqTime.setText(StringUtils.getDateToString(item.getApply_time(), "2"));

                            tvContent.setText(TextUtils.isEmpty(item.getReason()) ? "--" : item.getReason());
                            // examine "2" replaces the heading with red text, shows the decision
                            // buttons and hides the reviewer block. Each load sets new listeners,
                            // replacing any earlier ones.
                            if (item.getExamine().equals("2")) {
                                tvName.setText("旷检，申请取消");
                                tvName.setTextColor(getResources().getColor(R.color.colorRed));
                                lyApply.setVisibility(View.VISIBLE);
                                lySheheInfo.setVisibility(View.GONE);
                                // getApply(3) runs only when the dialog reports confirm true; the
                                // dialog is dismissed after the request starts.
                                tvPass.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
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
                                // Same flow as the pass button, but a confirmed dialog sends 4.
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
                                // For examine "3" or "4", the reviewer name and the cancel time
                                // (format key "2") are shown and the buttons are hidden.
                                lySheheInfo.setVisibility(View.VISIBLE);
                                lyApply.setVisibility(View.GONE);
                                tvShenhePerson.setText(item.getToExamine_name());
                                tvShenheTime.setText(StringUtils.getDateToString(item.getCancel_time(), "2"));

                            } else {
                                // Any other examine value hides the whole audit block along with
                                // the buttons.
                                lyShehe.setVisibility(View.GONE);

                                lyApply.setVisibility(View.GONE);
                            }

                        } else {
                            // Types other than 0, 4 and 5 never show the audit block or the
                            // decision buttons.
                            lyShehe.setVisibility(View.GONE);

                            lyApply.setVisibility(View.GONE);
                        }
                        tvRenwuNumber.setText(item.getTask_number());
                        // Name and mobile are joined by a space; the call icon below dials the
                        // same mobile.
                        tvXunjianPerson.setText(item.getImplement_name() + " " + item.getMobile());
                        // Start and end use format key "8" and are split by " -" plus a newline,
                        // so the range spans two lines.
                        tvXunjianTime.setText(StringUtils.getDateToString(item.getStart_time(), "8") + " -\n" + StringUtils.getDateToString(item.getEnd_time(), "8"));
                        // The patrol status is parsed as HTML, so markup in the server string is
                        // rendered rather than shown as text.
                        tvXunjianStatus.setText(Html.fromHtml(item.getPatrolStatus()));

                        tvCall.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // The listener captures this response's item, so it dials the
                                // mobile from the latest load.
                                CallUtil.callPhone(context, item.getMobile());
                            }
                        });
                        // Clearing first keeps a reload from appending a second set of thumbnails.
                        lyPhoto.removeAllViews();
                        // lyNone is made visible only when the image list is non-empty and hidden
                        // otherwise.
                        if (item.getQx_img() != null && item.getQx_img().size() > 0) {
                            lyNone.setVisibility(View.VISIBLE);
                            for (int i = 0; i < item.getQx_img().size(); i++) {
                                ImageView img = new ImageView(context);
                                // Each thumbnail is 50dp square. The 15 right margin is in pixels,
                                // since LayoutParams margins are pixel values.
                                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
                                        DeviceUtils.dip2px(context, 50),
                                        DeviceUtils.dip2px(context, 50));
                                vp.setMargins(0, 0, 15, 0);
                                img.setLayoutParams(vp);
                                // The URL is IMG_URL, path and name joined by plain concatenation,
                                // the same way as the entries of imgs below.
                                Glide.with(context).load(ApiHttpClient.IMG_URL + item.getQx_img().get(i).getImg_path() + item.getQx_img().get(i).getImg_name()).centerCrop().into(img);
                                // The full URL list is rebuilt for every thumbnail, so any click
                                // opens the viewer with all images and the delete control turned
                                // off.
                                ArrayList<String> imgs = new ArrayList<>();
                                for (int j = 0; j < item.getQx_img().size(); j++) {
                                    imgs.add(ApiHttpClient.IMG_URL + item.getQx_img().get(j).getImg_path() + item.getQx_img().get(j).getImg_name());
                                }
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, PhotoViewPagerAcitivity.class);
                                        intent.putExtra("img_list", imgs);
                                        intent.putExtra("isShowDelete", false);
                                        startActivity(intent);
                                    }
                                });
                                lyPhoto.addView(img);
                            }
                        } else {
                            lyNone.setVisibility(View.GONE);
                        }

                        // Device rows are cleared and then inflated one per list entry with no
                        // parent, so the LayoutParams from the row's root are not applied from a
                        // parent.
                        lyView.removeAllViews();
                        if (item.getList() != null && item.getList().size() > 0) {
                            for (int i = 0; i < item.getList().size(); i++) {
                                View v = LayoutInflater.from(context).inflate(R.layout.item_device_status, null);
                                TextView tvNumber = (TextView) v.findViewById(R.id.tv_name);
                                TextView tvStatus = (TextView) v.findViewById(R.id.tv_status);
                                TextView tvException = (TextView) v.findViewById(R.id.tv_exception);
                                TextView tvScan = (TextView) v.findViewById(R.id.tv_scan);
                                // The trailing ">" marks the name as the tappable part of the row.
                                tvNumber.setText(item.getList().get(i).getEquipment_name() + ">");
                                tvStatus.setText(item.getList().get(i).getStatus_cn());
                                // A status of "0" shows 无; any other value shows 异常.
                                tvException.setText(item.getList().get(i).getStatus().equals("0") ? "无" : "异常");

                                // is_abnormal "0" shows "--", "1" shows 否, and any other value
                                // shows 是.
                                if (item.getList().get(i).getIs_abnormal().equals("0")) {

                                    tvScan.setText("--");

                                } else {
                                    tvScan.setText(item.getList().get(i).getIs_abnormal().equals("1") ? "否" : "是");

                                }
                                // The anonymous listener needs an effectively final copy, because
                                // the loop variable i changes.
                                int finalI = i;
                                tvNumber.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View v) {
                                        // Opens the device detail screen with the task id, this
                                        // row's id, its completion time and its is_abnormal value.
                                        Intent intent = new Intent(context, XJDeviceDetailActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("task_info_id", item.getList().get(finalI).getId());
                                        intent.putExtra("time", item.getList().get(finalI).getComplete_time());
                                        intent.putExtra("yc", item.getList().get(finalI).getIs_abnormal());
                                        startActivity(intent);
                                    }
                                });
                                lyView.addView(v);
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(int code) {
                // On failure the screen keeps whatever it showed before, and a network-error toast
                // is shown.
                smallDialog.dismiss();
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }
        });
    }

    /*
    apply_type
3同意申请
4拒绝申请

     */
    public void getApply(final int apply_type) {
        // getApply sends the decision for the task id; apply_type becomes its decimal string, so 3
        // is sent as "3".
        smallDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("examine", apply_type + "");

        MyOkHttp.get().get(ApiHttpClient.XUNJIAN_MANGE_APPLY, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                // Only a success posts a ModelXunjianEvent carrying the decision and id, then a
                // ModexunjianNum carrying jump_type, and then finishes. A non-success response
                // leaves the screen open with no message.
                if (response.isSuccess()) {
                    ModelXunjianEvent event = new ModelXunjianEvent();
                    event.setType(apply_type);
                    event.setId(id);
                    EventBus.getDefault().post(event);
                    ModexunjianNum num = new ModexunjianNum();
                    num.setJump_type(jump_type);
                    EventBus.getDefault().post(num);
                    finish();
                }
            }
        });
    }

}
