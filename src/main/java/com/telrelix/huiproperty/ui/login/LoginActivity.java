/*
 * Checks the two fields, then posts the username and the MD5 of the password to LOGIN. A
 * successful answer is parsed into LoginData. The user and token pair are then written to UserSql,
 * BaseApplication and ApiHttpClient before the home screen opens and this screen finishes. relogin
 * undoes the same three stores and marks the next sign-in as following a logout. That marker
 * changes both how home is started and what back does.
 */
package com.telrelix.huiproperty.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.db.UserSql;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelUser;
import com.telrelix.huiproperty.ui.HomeActivityNew;
import com.telrelix.huiproperty.utils.MD5Utils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录: the sign-in form. The password is sent as its MD5; on success the user and token pair of
 * the answer are stored (UserSql), made current (BaseApplication, ApiHttpClient) and the home
 * screen opens. Started with the "logout" extra after a logout, it replaces the old task, so
 * the signed-out home screen below it is not returned to.
 */
public class LoginActivity extends BaseActivity {

    EditText et_username;
    EditText et_password;
    TextView tv_login;
    /**
     * Set only when the "logout" extra equals "logout"; any other or missing value behaves as a
     * first sign-in.
     */
    private String logout;

    /**
     * The data of the login answer.
     */
    static class LoginData {
        String token;
        String token_secret;
        ModelUser user;
    }

    /**
     * Forgets the signed-in user and opens the sign-in form as after a logout.
     */
    public static void relogin(Context context) {
        // Clears the stored copy, the in-memory user and the request tokens, which are the same
        // three places a login fills.
        UserSql.getInstance().clear();
        BaseApplication.setUser(null);
        ApiHttpClient.setTokenInfo(null, null);
        Intent intent = new Intent(context, LoginActivity.class);
        // This marker is what makes the next login clear the task and makes back leave the app.
        intent.putExtra("logout", "logout");
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
        logout = getIntent().getStringExtra("logout");
    }

    @Override
    protected void initView() {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        tv_login = findViewById(R.id.tv_login);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = et_username.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // The username is checked first, so with both fields empty only the account prompt
                // shows.
                if (NullUtil.isStringEmpty(username)) {
                    ToastUtils.showShort(mContext, "请输入账号");
                } else if (NullUtil.isStringEmpty(password)) {
                    ToastUtils.showShort(mContext, "请输入密码");
                } else {
                    login(username, password);
                }
            }
        });
    }

    private void login(String username, String password) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        // The trimmed password is hashed, so leading or trailing spaces are never part of what is
        // sent.
        params.put("password", MD5Utils.getMd5(password));
        MyOkHttp.get().post(ApiHttpClient.LOGIN, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                LoginData data = null;
                // The answer is parsed only when JsonUtil reports success; otherwise data stays
                // null and falls into the failure branch.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    data = JsonUtil.getInstance().parseJsonFromResponse(response, LoginData.class);
                }
                if (data != null && data.user != null) {
                    // All three stores are filled before home starts, so home and its requests
                    // already see the user and tokens.
                    UserSql.getInstance().saveUser(data.user, data.token, data.token_secret);
                    BaseApplication.setUser(data.user);
                    ApiHttpClient.setTokenInfo(data.token, data.token_secret);
                    Intent intent = new Intent(mContext, HomeActivityNew.class);
                    if ("logout".equals(logout)) {
                        // NEW_TASK with CLEAR_TASK starts home in a fresh task and removes every
                        // screen left from the old session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    startActivity(intent);
                    // Finishing here means back from home does not return to the sign-in form.
                    finish();
                } else {
                    // Shows the server's message, or "登录失败" when the answer has none.
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "登录失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * After a logout the screens below belong to the signed-out user, so back leaves the app
     * instead of returning to them.
     */
    @Override
    public void onBackPressed() {
        if ("logout".equals(logout)) {
            // finishAffinity closes every activity of this task below the form, not just this one.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
