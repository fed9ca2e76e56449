/*
 * Lets the signed-in user change their password. A click on the commit view checks the three
 * fields in order, then changePassword posts both passwords hashed to CHANGE_PASSWORD while the
 * small dialog is shown. On success the server message, or a default, is toasted,
 * LoginActivity.relogin sends the user to sign in again and this screen finishes. A refusal or a
 * network failure only toasts and leaves the form filled for another try.
 */
package com.telrelix.huiproperty.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.ui.login.LoginActivity;
import com.telrelix.huiproperty.utils.MD5Utils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改密码: the old password and the new one twice. Both passwords are sent as MD5, like the
 * login's; after a change the user signs in again with the new password.
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Found in initView; the commit listener reads all of these, so they must be bound before the
     * first click can arrive.
     */
    EditText et_old_pwd;
    EditText et_new_pwd;
    EditText et_confirm_pwd;
    TextView tv_commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("修改密码");
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_confirm_pwd = findViewById(R.id.et_confirm_pwd);
        tv_commit = findViewById(R.id.tv_commit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both passwords are trimmed before they are checked and hashed, so spaces around
                // a password never reach the hash.
                String oldPwd = et_old_pwd.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();
                // Checks stop at the first failure: an empty old password, then an empty new one,
                // then a confirmation that differs after trimming. A request is made only when all
                // three pass, and nothing here rejects a new password equal to the old one.
                if (NullUtil.isStringEmpty(oldPwd)) {
                    ToastUtils.showShort(mContext, "请输入原密码");
                } else if (NullUtil.isStringEmpty(newPwd)) {
                    ToastUtils.showShort(mContext, "请输入新密码");
                } else if (!newPwd.equals(et_confirm_pwd.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "两次输入的新密码不一致");
                } else {
                    changePassword(oldPwd, newPwd);
                }
            }
        });
    }

    private void changePassword(String oldPwd, String newPwd) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // Only the hashes of the trimmed text go into params; the plain passwords are never sent.
        params.put("old_password", MD5Utils.getMd5(oldPwd));
        params.put("new_password", MD5Utils.getMd5(newPwd));
        MyOkHttp.get().post(ApiHttpClient.CHANGE_PASSWORD, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden first on every path, so it never stays up after any reply.
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "修改成功，请重新登录"));
                    // After a change the user signs in again through LoginActivity and this form
                    // is closed. On a refusal it stays open with the entered text.
                    LoginActivity.relogin(mContext);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "修改失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // error_msg is ignored; every transport failure shows the same fixed text.
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
}
