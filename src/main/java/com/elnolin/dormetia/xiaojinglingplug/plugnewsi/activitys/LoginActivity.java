/*
 * Login page that either skips itself or collects credentials. On create it reads a saved login
 * response from preferences and hands it to SomeUtils; if that leaves the application's login
 * object non-null, it takes the success path without setting a layout. Otherwise the button
 * handler checks both fields and calls the gateway login. On a SUCCESS code it saves the raw
 * response and the login time, loads the response the same way, and follows the same success path.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText edit_username;
    EditText edit_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已保存登录信息时直接用它登录，不显示表单
        String loginData = SPUtils.get(getApplicationContext(), SpKey.loginData);
        if (!isNull(loginData)) {
            SomeUtils.setLoginData(loginData);
            // Only a non-null login object after parsing counts; otherwise the form is shown and
            // the user signs in again.
            if (MyApplication.application.newSi_Login != null) {
                loginSucceed();
                // Returning here leaves the activity without a content view, since loginSucceed
                // has already called finish.
                return;
            }
        }
        setContentView(R.layout.login);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A field that is empty or only whitespace fails this check.
        if (isNull(edit_username) || isNull(edit_password)) {
            MyApplication.toast("请输入用户名和密码");
            return;
        }
        HttpInterface.newsi_login(this, getText(edit_username), getText(edit_password), new StringHttpCallback() {
            @Override
            public void onSuccess(String resp, String path) {
                super.onSuccess(resp, path);
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    if ("SUCCESS".equals(jsonObject.getString("code"))) {
                        // The whole response text is stored, and onCreate reads it back on the
                        // next start.
                        SPUtils.put(getApplicationContext(), SpKey.loginData, resp);
                        SPUtils.put(getApplicationContext(), SpKey.KEY_LOGIN_TIME, "" + System.currentTimeMillis());
                        SomeUtils.setLoginData(resp);
                        loginSucceed();
                    } else {
                        // A code other than SUCCESS shows the gateway's msg text to the user.
                        MyApplication.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // JSON errors, including a missing code or msg key, are only printed, so the
                    // user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                MyApplication.toast(msg);
            }
        });
    }

    // 登录成功：显示悬浮窗，按设置开启推送，关闭登录界面
    private void loginSucceed() {
        startService(new Intent(this, DialogService.class));
        HttpInterface.checkAlimessage(this);
        finish();
    }
}
