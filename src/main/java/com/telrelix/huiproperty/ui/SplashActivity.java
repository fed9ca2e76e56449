package com.telrelix.huiproperty.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.telrelix.huiproperty.Config;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.db.UserSql;
import com.telrelix.huiproperty.dialog.PrivacyPolicyDialog;
import com.telrelix.huiproperty.dialog.UpdateDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelVersion;
import com.telrelix.huiproperty.ui.download.DownLoadDialogActivityNew;
import com.telrelix.huiproperty.ui.login.LoginActivity;
import com.telrelix.huiproperty.utils.CacheUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SplashActivity extends BaseActivity implements Updateprester.UpdateListener {


    private RxPermissions rxPermission;
    //是不是第一次进入
    public static final String IS_FIRST_OPEN = "is_first_open";
    String apkPath;
    int type;
    Updateprester updateprester;
    UpdateDialog updateDialog;
    public static final int ACT_REQUEST_DOWNLOAD = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFullScreen=true;
        super.onCreate(savedInstanceState);
        // 从后台被带回前台时不再重复显示启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    //版本更新
    private void getUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "v1.2.2");
        params.put("app_type", "5");
        updateprester.getUpdate(params);
    }

    @Override
    public void onUpdate(int code, final ModelVersion model, String msg) {
        if (code == 1) {//version检测成功
            if (model != null) {
                apkPath = ApiHttpClient.IMG_URL + model.getPath();
                // 类型：1强制更新，0提示更新
                if (model.getCompel() == 1) {
                    type = 1;
                } else {
                    type = 0;
                }
                updateDialog = new UpdateDialog(SplashActivity.this, type, model.getMsg(), model,
                        new UpdateDialog.OnCustomDialogListener() {

                            @Override
                            public void back(String str) {
                                if (str.equals("1")) {
                                    rxPermission = new RxPermissions(SplashActivity.this);
                                    rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean isGranted) throws Exception {
                                                    if (isGranted) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("download_src", apkPath);
                                                        intent.setClass(SplashActivity.this, DownLoadDialogActivityNew.class);
                                                        startActivityForResult(intent, ACT_REQUEST_DOWNLOAD);
                                                        updateDialog.dismiss();
                                                    }
                                                }
                                            });

                                } else {
                                    updateDialog.dismiss();
                                    goHome();
                                }
                            }
                        });
                updateDialog.show();
                Display displays = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = updateDialog.getWindow()
                        .getAttributes();
                params.width = (int) (displays.getWidth() * 0.8);
                updateDialog.getWindow().setAttributes(params);
                updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            System.exit(0);
                        }
                        return false;
                    }
                });
            } else {
                goHome();
            }

        } else {//检测失败
            //  检测失败
            goHome();

        }
    }

    @Override
    protected void initIntentData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }


    @Override
    protected void initView() {
        isPrivacy = CacheUtils.getBoolean(this, IS_FIRST_OPEN, true);


    }

    private boolean isPrivacy;

    @Override
    protected void initData() {

        updateprester = new Updateprester(this, this);

        // 判断是否有用户登陆信息
        UserSql.getInstance().hasLoginUser();
        if (isPrivacy) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.OnCustomDialogListener() {
                @Override
                public void back(String str, Dialog dialog) {
                    if (str.equals("2")) {
                        getUpdate();
                        dialog.dismiss();
                        CacheUtils.putBoolean(SplashActivity.this, IS_FIRST_OPEN, false);
                        registerPush();
                        initOss();
                    } else {
                        finish();
                    }
                }
            });
            privacyPolicyDialog.show();
        } else {
            getUpdate();
            registerPush();
            initOss();
        }


    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 请求外部存储器的权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;


    private static OSS oss;

    private void initOss() {

        // 使用STS方式初始化OSSClient
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Config.stsServer);

        oss = new OSSClient(getApplicationContext(), Config.endpoint, credentialProvider);
    }

    public static OSS getOss() {
        return oss;
    }


    private void registerPush() {

        //信鸽推送
        XGPushConfig.setAutoInit(true);
        XGPushConfig.enableAutoStart(this, true);
        //注册推送服务，注册结果在回调中返回
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        // 各推送通道的提示音
        Uri soundUri1 = Uri.parse("android.resource://"
                + this.getPackageName() + "/" + R.raw.ord);
        Uri soundUri2 = Uri.parse("android.resource://"
                + this.getPackageName() + "/" + R.raw.chaiyuan);
        Uri soundUri3 = Uri.parse("android.resource://"
                + this.getPackageName() + "/" + R.raw.jujue);
        Uri soundUri4 = Uri.parse("android.resource://"
                + this.getPackageName() + "/" + R.raw.zengpai);
        //创建信鸽推送通道
        XGPushManager.createNotificationChannel(getApplicationContext(), "push_newgd", "收到工单", true, true, true, soundUri1);
        XGPushManager.createNotificationChannel(getApplicationContext(), "push_receive", "工单接受", true, true, true, soundUri2);
        XGPushManager.createNotificationChannel(getApplicationContext(), "push_refuse", "增派拒绝", true, true, true, soundUri3);
        XGPushManager.createNotificationChannel(getApplicationContext(), "push_zp", "增派工单", true, true, true, soundUri4);
        XGPushManager.createNotificationChannel(getApplicationContext(), "app_message", "应用通知", true, true, true, null);
    }


    @Override
    protected void initListener() {

    }

    private void goHome() {


        /**
         * 如果已经登录
         */
        if (UserSql.getInstance().hasLoginUser() != null) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = getIntent();
                    Intent intent1 = new Intent(SplashActivity.this,
                            HomeActivityNew.class);
                    if (intent!=null&&intent.hasExtra("from")) {
                        intent1.putExtra("from", "jpush");
                        if (intent.hasExtra("url_type")) {
                            intent1.putExtra("url_type", intent.getStringExtra("url_type"));
                            intent1.putExtra("j_id", intent.getStringExtra("j_id"));
                        }

                    }
                    intent1.setData(intent.getData());
                    startActivity(intent1);
                    finish();
                }
            }, 1500);
        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this,
                            LoginActivity.class));
                    finish();
                }
            }, 1500);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_REQUEST_DOWNLOAD:// 下载页面关闭
                    getUpdate();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
