package com.telrelix.huiproperty.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.model.ModelZxList;
import com.telrelix.huiproperty.ui.devicemange.DeviceDetailActivity;
import com.telrelix.huiproperty.ui.fragment.FragmentHomeNew;
import com.telrelix.huiproperty.ui.fragment.FragmentMessage;
import com.telrelix.huiproperty.ui.fragment.FragmentMyNew;
import com.telrelix.huiproperty.ui.fragment.FragmentStatistics;
import com.telrelix.huiproperty.ui.housedelivery.completed.PublicYsActivity;
import com.telrelix.huiproperty.ui.housedelivery.delivery.ZhenggaiTypeActivity;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.ZhuangXiuSheHeDetailActivity;
import com.telrelix.huiproperty.ui.message.MessageListDetailActivity;
import com.telrelix.huiproperty.ui.request.RequesDetailActivity;
import com.telrelix.huiproperty.ui.workorder.WorkOrderDetailActivity;
import com.telrelix.huiproperty.utils.DoubleClickExitHelper;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.notifacation.NotificationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivityNew extends BaseActivity implements View.OnClickListener {

    private RxPermissions rxPermission;
    private DoubleClickExitHelper mDoubleClickExit;
    public RadioButton rb_bottom_home;
    public RadioButton rb_bottom_statistics;
    public RadioButton rb_bottom_message;
    public RadioButton rb_bottom_my;
    private TextView txt_home;
    private TextView txt_statistics;
    private TextView txt_message;
    private TextView txt_my;
    private BaseFragment fragmentHome;
    private BaseFragment fragmentStatistics;
    private BaseFragment fragmentMessage;
    private BaseFragment fragmentMy;
    private FrameLayout fl_container;
    private FrameLayout fl_bottom_home;
    private FrameLayout fl_bottom_statistics;
    private FrameLayout fl_bottom_message;
    private FrameLayout fl_bottom_my;
    long lastTime = 0;

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isStatusBar=true;
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        rxPermission = new RxPermissions(this);
        mDoubleClickExit = new DoubleClickExitHelper(this);
        rb_bottom_home = (RadioButton) findViewById(R.id.rb_bottom_home);
        rb_bottom_statistics = (RadioButton) findViewById(R.id.rb_bottom_statistics);
        rb_bottom_message = (RadioButton) findViewById(R.id.rb_bottom_message);
        rb_bottom_my = (RadioButton) findViewById(R.id.rb_bottom_my);
        txt_home = (TextView) findViewById(R.id.txt_home);
        txt_statistics = (TextView) findViewById(R.id.txt_statistics);
        txt_message = (TextView) findViewById(R.id.txt_message);
        txt_my = (TextView) findViewById(R.id.txt_my);
        fl_bottom_home = (FrameLayout) findViewById(R.id.fl_bottom_home);
        fl_bottom_statistics = (FrameLayout) findViewById(R.id.fl_bottom_statistics);
        fl_bottom_message = (FrameLayout) findViewById(R.id.fl_bottom_message);
        fl_bottom_my = (FrameLayout) findViewById(R.id.fl_bottom_my);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        tv_red_unread = (TextView) findViewById(R.id.tv_red_unread);
        jumpPush(getIntent());
        getMessage();
    }

    private ModelMessageNum model;

    private void getMessage() {
        MyOkHttp.get().get(ApiHttpClient.MESSAGE_NUMBER, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessageNum.class);

                    if (model != null) {
                        if ("0".equals(model.getCount())) {
                            tv_red_unread.setVisibility(View.GONE);
                        } else {
                            tv_red_unread.setVisibility(View.VISIBLE);

                            if (Integer.valueOf(model.getCount()) > 99) {
                                tv_red_unread.setText("99+");
                            } else {
                                tv_red_unread.setText(model.getCount());
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

        });

    }

    @Override
    protected void initData() {
        switchFragmentNoBack(fragmentHome);
        setButtomUI(rb_bottom_home);
        initNotifacation();
    }

    private void initNotifacation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationUtil.OpenNotificationSetting(mContext, new NotificationUtil.OnNextLitener() {
                @Override
                public void onNext() {

                }
            });
        }

    }

    @Override
    protected void initListener() {
        fl_bottom_home.setOnClickListener(this);
        fl_bottom_my.setOnClickListener(this);
        fl_bottom_statistics.setOnClickListener(this);
        fl_bottom_message.setOnClickListener(this);
    }

    @Override
    protected int getFragmentCotainerId() {
        return R.id.fl_container;
    }

    @Override
    protected void initFragment() {
        fragmentHome = new FragmentHomeNew();
        fragmentStatistics = new FragmentStatistics();
        fragmentMessage = new FragmentMessage();
        fragmentMy = new FragmentMyNew();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastTime < 2000) {
            super.onBackPressed();
        } else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();

        }
    }

    public void setButtomUI(RadioButton rb) {
        RadioButton[] rbs = {rb_bottom_home, rb_bottom_statistics, rb_bottom_message, rb_bottom_my};
        TextView[] txts = {txt_home, txt_statistics, txt_message, txt_my};
        for (int i = 0; i < 4; i++) {
            if (rbs[i].getId() != rb.getId()) {
                rbs[i].setChecked(false);
                txts[i].setTextColor(getResources().getColor(R.color.gray_99));
            } else {
                rbs[i].setChecked(true);
                txts[i].setTextColor(getResources().getColor(R.color.blue));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_bottom_home:
                setButtomUI(rb_bottom_home);
                if (fragmentHome == null) {
                    fragmentHome = new FragmentHomeNew();
                }
                switchFragmentNoBack(fragmentHome);
                break;

            case R.id.fl_bottom_message:
                setButtomUI(rb_bottom_message);
                if (fragmentMessage == null) {
                    fragmentMessage = new FragmentMessage();
                }
                switchFragmentNoBack(fragmentMessage);

                break;

            case R.id.fl_bottom_my:
                setButtomUI(rb_bottom_my);
                if (fragmentMy == null) {
                    fragmentMy = new FragmentMyNew();
                }
                switchFragmentNoBack(fragmentMy);
                break;


            case R.id.fl_bottom_statistics:
                setButtomUI(rb_bottom_statistics);
                if (fragmentStatistics == null) {
                    fragmentStatistics = new FragmentStatistics();
                }
                switchFragmentNoBack(fragmentStatistics);

                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpPush(intent);
    }

    private void jumpPush(Intent intent) {
        Uri uri = intent.getData();
        Log.i("TAG", "onNewIntent get data uri: " + uri); // 打印 intent 中 uri 收到。

        if (uri != null) {
            String url = uri.toString();
            //http://a/a?url_type=1&work_id=4343
            String url_type = uri.getQueryParameter("url_type");
            if (url_type == null) {
                return;
            }
            if (url_type.equals("1")) {//工单转单
                String work_id = uri.getQueryParameter("work_id");
                Intent intent_m = new Intent();
                intent_m.setClass(mContext, WorkOrderDetailActivity.class);
                intent_m.putExtra("work_id", work_id);
                intent_m.putExtra("type", 0);
                startActivity(intent_m);

            } else if (url_type.equals("2")) {//工单消息
                Intent intent_m = new Intent();
                String message_id = uri.getQueryParameter("message_id");

                intent_m.setClass(mContext, MessageListDetailActivity.class);
                intent_m.putExtra("id", message_id);
                intent_m.putExtra("inspent_type", 1);
                startActivity(intent_m);


            } else if (url_type.equals("3")) {//物业通知
                Intent intent_m = new Intent();
                String message_id = uri.getQueryParameter("message_id");

                intent_m.setClass(mContext, MessageListDetailActivity.class);
                intent_m.putExtra("id", message_id);
                intent_m.putExtra("inspent_type", 0);
                startActivity(intent_m);

            } else if (url_type.equals("6")) {//报修详情
                String message_id = uri.getQueryParameter("message_id");
                Intent intent_m = new Intent();
                intent_m.setClass(mContext, RequesDetailActivity.class);
                intent_m.putExtra("id", message_id);
                startActivity(intent_m);

            } else if (url_type.equals("7")) {//整改通知
                String community_id = uri.getQueryParameter("community_id");
                String room_id = uri.getQueryParameter("room_id");
                Intent intent_m = new Intent();
                intent_m.setClass(mContext, ZhenggaiTypeActivity.class);
                intent_m.putExtra("room_id", room_id);
                intent_m.putExtra("community_id", community_id);
                startActivity(intent_m);

            } else if (url_type.equals("8")) {//装修审核
                String room_id = uri.getQueryParameter("room_id");
                String fit_id = uri.getQueryParameter("fit_id");
                String community_id = uri.getQueryParameter("community_id");

                ModelZxList.ListBean mModel = new ModelZxList.ListBean();
                mModel.setRoomId(room_id);
                mModel.setId(fit_id);
                mModel.setCommunityId(community_id);

                Intent intent_m = new Intent();
                intent_m.setClass(mContext, ZhuangXiuSheHeDetailActivity.class);
                intent_m.putExtra("mModel", mModel);
                startActivity(intent_m);


            } else if (url_type.equals("9")) {//毛坯房
                String room_id = uri.getQueryParameter("room_id");
                String jiegou_id = uri.getQueryParameter("jiegou_id");
                String community_id = uri.getQueryParameter("community_id");

                ModelAcceptList.ListBean mModel = new ModelAcceptList.ListBean();
                mModel.setRoomId(room_id);
                mModel.setId(jiegou_id);
                mModel.setCommunityId(community_id);

                Intent intent_m = new Intent();
                intent_m.setClass(mContext, PublicYsActivity.class);
                intent_m.putExtra("model", mModel);
                intent_m.putExtra("check_type", "1");
                startActivity(intent_m);


            } else if (url_type.equals("10")) {//竣工
                String room_id = uri.getQueryParameter("room_id");
                String jungong_id = uri.getQueryParameter("jungong_id");
                String community_id = uri.getQueryParameter("community_id");

                ModelAcceptList.ListBean mModel = new ModelAcceptList.ListBean();
                mModel.setRoomId(room_id);
                mModel.setId(jungong_id);
                mModel.setCommunityId(community_id);

                Intent intent_m = new Intent();
                intent_m.setClass(mContext, PublicYsActivity.class);
                intent_m.putExtra("model", mModel);
                intent_m.putExtra("check_type", "2");
                startActivity(intent_m);


            } else if (url_type.equals("11")) {//自定义消息
                String message_id = uri.getQueryParameter("message_id");
                Intent intent_m = new Intent();
                intent_m.setClass(mContext, MessageListDetailActivity.class);
                intent_m.putExtra("id", message_id);
                startActivity(intent_m);

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNum(ModelMessageNum message) {
        if (message != null) {
            getMessage();

        }
    }

    private TextView tv_red_unread;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK
                && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(
                    requestCode, resultCode, data);
            if (result != null) {
                if (null == result.getContents()) {
                    ToastUtils.showShort(getApplicationContext(), "内容为空");
                } else {
                    String info = result.getContents();
                    if (!NullUtil.isStringEmpty(info)) {
                        if (info.indexOf("http") == -1) {
                            try {
                                JSONObject json = new JSONObject(info);
                                Intent intent = new Intent(this, DeviceDetailActivity.class);
                                intent.putExtra("id", json.getString("id"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(getApplicationContext(), "扫描错误");
                            }
                        }

                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
