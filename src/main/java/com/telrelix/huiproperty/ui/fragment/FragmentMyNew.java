/*
 * Builds the profile ("my") screen and routes each of its actions. On first load and on every
 * pull-to-refresh, requestData posts to SITE_INDEX, parses the "data" object into ModelMy and
 * fills the avatar, name, phone, hotline and the two counts. onClick sends taps to other
 * activities, to dial dialogs, to logout, or to the update check. Logout clears the stored user,
 * the in-memory user and the token, then opens LoginActivity. The update check goes through
 * Updateprester, which answers through onUpdate. Because the fragment is registered with EventBus
 * from onCreate to onDestroy, ModelMy and ModelUser events re-run requestData.
 */
package com.telrelix.huiproperty.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.db.UserSql;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.dialog.CommonBottomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMy;
import com.telrelix.huiproperty.model.ModelUser;
import com.telrelix.huiproperty.model.ModelVersion;
import com.telrelix.huiproperty.ui.Updateprester;
import com.telrelix.huiproperty.ui.download.DownLoadDialogActivityNew;
import com.telrelix.huiproperty.ui.login.LoginActivity;
import com.telrelix.huiproperty.ui.my.AboutActivity;
import com.telrelix.huiproperty.ui.my.ChangePasswordActivity;
import com.telrelix.huiproperty.ui.my.FavoriteListActivity;
import com.telrelix.huiproperty.ui.notice.NoticeListActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.fresco.FrescoUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Title:FragmentMyNew
 * 我的
 */
public class FragmentMyNew extends BaseFragment implements View.OnClickListener, Updateprester.UpdateListener {

    private TextView tv_logout;
    private LinearLayout rl_logout;
    private RelativeLayout rl_my_fav, rl_my_publish;
    private TextView tv_fav_count, tv_publish_count;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the full avatar URL from the last successful load and keeps its initial value until
     * then; the avatar tap hands whatever it holds to the image viewer.
     */
    private String head_path = "";
    private SimpleDraweeView sdv_head;
    private TextView tv_name, tv_phone;
    private LinearLayout rl_call, rl_change_pwd, rl_about, zhuxiao, rl_update;
    private TextView tv_call_num;
    /**
     * Replaced by each successful parse; when a parse returns null, the previous model and the
     * views are left as they were.
     */
    private ModelMy modelMy;
    Updateprester updateprester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy, so the subscriber methods
        // below can receive events for the fragment's whole life.
        EventBus.getDefault().register(this);//注册EventBus
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_new;
    }

    @Override
    public void initView(View v) {
        tv_logout = v.findViewById(R.id.tv_logout);
        rl_logout = v.findViewById(R.id.rl_logout);
        rl_my_fav = v.findViewById(R.id.rl_my_fav);
        rl_my_publish = v.findViewById(R.id.rl_my_publish);
        tv_fav_count = v.findViewById(R.id.tv_fav_count);
        tv_publish_count = v.findViewById(R.id.tv_publish_count);
        sdv_head = v.findViewById(R.id.sdv_head);
        tv_name = v.findViewById(R.id.tv_name);
        tv_phone = v.findViewById(R.id.tv_phone);
        rl_call = v.findViewById(R.id.rl_call);
        rl_change_pwd = v.findViewById(R.id.rl_change_pwd);
        rl_update = v.findViewById(R.id.rl_update);
        tv_call_num = v.findViewById(R.id.tv_call_num);
        rl_about = v.findViewById(R.id.rl_about);
        zhuxiao = v.findViewById(R.id.zhuxiao);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        // Only the pull-down gesture is enabled; the screen loads a single response, so there is
        // nothing to page in with load-more.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        // This fragment is passed as the presenter's listener, so update-check results come back
        // asynchronously through onUpdate.
        updateprester = new Updateprester(mActivity, this);
    }

    @Override
    public void initListener() {
        tv_logout.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_call.setOnClickListener(this);
        rl_change_pwd.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        sdv_head.setOnClickListener(this);
        rl_my_fav.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_my_publish.setOnClickListener(this);
        zhuxiao.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-runs the same request without the loading dialog; the refresh header
                // is the only progress shown.
                requestData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The blocking dialog is shown only for the first load; requestData hides it in both
        // callbacks.
        showDialog(smallDialog);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries an empty parameter map.
        MyOkHttp.get().post(ApiHttpClient.SITE_INDEX, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Both indicators are ended because this handler serves both the initial dialog
                // load and a pull-to-refresh.
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                // When the response is not a success, nothing is shown and no toast appears; the
                // views keep their earlier values.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    modelMy = (ModelMy) JsonUtil.getInstance().parseJsonFromResponse(response, "data", ModelMy.class);
                    if (modelMy != null) {
                        // The stored path is the image base URL with the relative head_img
                        // appended; the same URL is then loaded into the avatar view.
                        head_path = ApiHttpClient.IMG_URL + modelMy.getHead_img();
                        FrescoUtils.getInstance().setImageUri(sdv_head, ApiHttpClient.IMG_URL + modelMy.getHead_img());
                        // Appending "" turns each value into text, so a null field is displayed as
                        // the word null.
                        tv_name.setText(modelMy.getName() + "");
                        tv_phone.setText(modelMy.getPhone() + "");
                        tv_call_num.setText(modelMy.getHotline() + "");
                        tv_fav_count.setText(modelMy.getCollection() + "");
                        tv_publish_count.setText(modelMy.getNotice() + "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The failure path hides the dialog and calls finishRefresh, so a failed
                // pull-to-refresh also ends the header's refreshing state.
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.sdv_head:
                ArrayList<String> img_list = new ArrayList<>();
                // The viewer receives a one-item list at position 0 that holds the current avatar
                // URL.
                img_list.add(head_path);
                it = new Intent(mActivity, PhotoViewPagerAcitivity.class);
                it.putExtra("img_list", img_list);
                it.putExtra("position", 0);
                it.putExtra("isShowDelete", true);
                startActivity(it);
                break;
            case R.id.rl_my_fav:
                it = new Intent(mActivity, FavoriteListActivity.class);
                // The target reads a "type" extra; favourites are opened with 1, and the notice
                // list below with 2.
                it.putExtra("type", 1);
                startActivity(it);
                break;
            case R.id.rl_my_publish:
                it = new Intent(mActivity, NoticeListActivity.class); //我要发布
                it.putExtra("type", 2);
                startActivity(it);
                break;
            case R.id.rl_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            // Both logout views fall through to the same confirmation dialog.
            case R.id.tv_logout:
            case R.id.rl_logout:
                new CommonBottomDialog(mContext, "是否要退出登录", new CommonBottomDialog.OnClickItemListener() {
                    @Override
                    public void onClickConfirm(Dialog dialog) {
                        // logout only runs after confirmation; it shows its own loading dialog
                        // while the request is in flight.
                        logout();
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rl_call:
                new CommomDialog(mContext, R.style.dialog, "确定要拨打电话吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Dismissal happens only inside the confirm branch of this handler.
                        if (confirm) {
                            // The number is read back from the displayed hotline text, so it
                            // reflects the last successful load; if the text is empty, nothing is
                            // dialed.
                            String num = tv_call_num.getText().toString().trim();
                            if (!NullUtil.isStringEmpty(num)) {
                                Intent intent = new Intent();
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call, so no call permission is needed.
                                intent.setAction(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + num);
                                intent.setData(data);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    }
                }).show();

                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                break;
            case R.id.rl_update:
                getUpdate();
                break;
            case R.id.zhuxiao:
                // The number written in the message is the one dialed on confirm.
                new CommonBottomDialog(mContext, "请联系联系管理员\n400-000-0000", new CommonBottomDialog.OnClickItemListener() {
                    @Override
                    public void onClickConfirm(Dialog dialog) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "400-000-0000");
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
                break;
            default:
                break;
        }

    }

    private void logout() {
        showDialog(smallDialog);
        // Logout sends no parameters.
        MyOkHttp.get().post(ApiHttpClient.LOGIN_OUT, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    JsonUtil.getInstance().getMsgFromResponse(response, "退出登录成功");
                    //退出登录成功清理用户信息
                    UserSql.getInstance().clear();
                    BaseApplication.setUser(null);
                    ApiHttpClient.setTokenInfo(null, null);
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    // The "logout" extra tells LoginActivity how it was reached.
                    intent.putExtra("logout", "logout");
                    startActivity(intent);
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "退出登录失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // On a network failure the session is left intact; only a toast is shown.
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * 获取升级
     */
    private void getUpdate() {
        // These parameters are handed to the presenter, which runs the check; its answer arrives
        // later through onUpdate, not as a return value.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("version", "v1.2.2");
        map.put("app_type", "5");
        updateprester.getUpdate(map);
    }

    /**
     * 版本更新数据回调接口
     */
    @Override
    public void onUpdate(int code, final ModelVersion info, String msg) {
        // Code 1 with a non-null info shows the update prompt; code 1 with null info does nothing;
        // any other code toasts the message.
        if (code == 1) {
            if (info != null) {
                new CommomDialog(mActivity, R.style.my_dialog_DimEnabled, "发现有新版本，是否立即更新？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(final Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Both storage permissions are requested together; RxPermissions'
                            // request emits true only when every one of them is granted.
                            RxPermissions rxPermissions = new RxPermissions(mActivity);
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // When permission is refused, nothing happens and the prompt
                                    // stays open, because dismiss runs only after a grant.
                                    if (granted) {
                                        // The download URL is the image base URL joined with the
                                        // version's path, and it is passed to the download
                                        // activity as "download_src".
                                        String url = ApiHttpClient.IMG_URL + info.getPath();
                                        Intent in = new Intent();
                                        in.putExtra("download_src", url);
                                        in.setClass(mActivity, DownLoadDialogActivityNew.class);
                                        startActivity(in);
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }).show();
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }

    /**
     * ModelMy events are delivered on the main thread, and each one triggers a fresh load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ModelMy info) {
        requestData();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching the fragment once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus's default delivers ModelUser events on the thread that
     * posted them; each one reloads the data.
     */
    @Subscribe
    public void onEvent(ModelUser info) {
        requestData();
    }
}
