/*
 * A settings window sized to 70% of the screen, where each option is stored as a string through
 * SPUtils under its SpKey. On opening, each control is set from its stored value before its change
 * listener is attached, so restoring the state writes nothing back and starts no service. The
 * message-mode group also starts or stops MqttService and reports the choice through
 * HttpInterface.merchantMQTTConfig. A change of window size sends the icon_size broadcast. The
 * receipt rule text is saved only when its button is pressed.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.MqttService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.ScreenUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message mode, stored as "0" for none, "1" for store and "2" for employee.
     */
    RadioGroup group;
    /**
     * Icon size, stored as "true" for normal and "false" for small.
     */
    RadioGroup group_window_size;
    CheckBox check_print;
    CheckBox bootStart;
    CheckBox interceptMoney;
    EditText edit_guize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        Window window = getWindow();
        window.setLayout((int) (ScreenUtils.getScreenWidth(this) * 0.7), (int) (ScreenUtils.getScreenHeight(this) * 0.7));
        initView();
    }

    private void initView() {
        group = (RadioGroup) findViewById(R.id.group);
        group_window_size = (RadioGroup) findViewById(R.id.group_window_size);
        edit_guize = (EditText) findViewById(R.id.edit_guize);
        check_print = (CheckBox) findViewById(R.id.check_print);
        bootStart = (CheckBox) findViewById(R.id.bootStart);
        interceptMoney = (CheckBox) findViewById(R.id.interceptMoney);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_guize).setOnClickListener(this);
        // The employee option is hidden unless the logged-in role is 2 or 3; newSi_Login must
        // already be set, or this line throws.
        if (MyApplication.application.newSi_Login.getRole() != 2 && MyApplication.application.newSi_Login.getRole() != 3) {
            findViewById(R.id.employee_check).setVisibility(View.GONE);
        }
        // Any stored value other than "1" or "2", including an unset one, selects no_check.
        if ("1".equals(SPUtils.get(this, SpKey.checkAlimessageKey))) {
            group.check(R.id.store_check);
        } else if ("2".equals(SPUtils.get(this, SpKey.checkAlimessageKey))) {
            group.check(R.id.employee_check);

        } else {
            group.check(R.id.no_check);
        }
        // Attached after the initial check, so restoring the saved mode does not restart the
        // service or send the config again.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.no_check:
                        // Stops the service and sends "0" to the server as well as storing it.
                        stopService(new Intent(SettingActivity.this, MqttService.class));
                        SPUtils.put(SettingActivity.this, SpKey.checkAlimessageKey, "0");
                        HttpInterface.merchantMQTTConfig(SettingActivity.this, "0");
                        break;
                    case R.id.store_check:
                        // Store and employee modes differ only in the stored value; both start
                        // MqttService and send "1" to the server.
                        SPUtils.put(SettingActivity.this, SpKey.checkAlimessageKey, "1");
                        startService(new Intent(SettingActivity.this, MqttService.class));
                        HttpInterface.merchantMQTTConfig(SettingActivity.this, "1");
                        break;
                    case R.id.employee_check:
                        SPUtils.put(SettingActivity.this, SpKey.checkAlimessageKey, "2");
                        startService(new Intent(SettingActivity.this, MqttService.class));
                        HttpInterface.merchantMQTTConfig(SettingActivity.this, "1");
                        break;
                }

            }
        });
        // Only an exact "true" selects normal; any other value, unset included, selects small.
        if ("true".equals(SPUtils.get(this, SpKey.icon_size))) {
            group_window_size.check(R.id.window_norm);
        } else {
            group_window_size.check(R.id.window_small);
        }
        group_window_size.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.window_norm:
                        SPUtils.put(SettingActivity.this, SpKey.icon_size, "true");

                        break;
                    case R.id.window_small:
                        SPUtils.put(SettingActivity.this, SpKey.icon_size, "false");
                        break;
                }
                // Sent after every change in this group, once the new value is stored, so
                // receivers that read icon_size see the updated value.
                sendBroadcast(new Intent(BroadcastAction.icon_size));
            }
        });
        // These boxes default to checked: only an exact stored "false" unchecks them, so an unset
        // key counts as true.
        interceptMoney.setChecked(!"false".equals(SPUtils.get(this, SpKey.interceptMoney)));
        edit_guize.setText(SPUtils.get(this, SpKey.xiaopiao_guize));
        check_print.setChecked(!"false".equals(SPUtils.get(this, SpKey.isPrint)));
        check_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // "" + isChecked stores the literal strings "true" or "false", which is the form
                // the "false" checks above compare against.
                SPUtils.put(SettingActivity.this, SpKey.isPrint, "" + isChecked);
            }
        });

        bootStart.setChecked(!"false".equals(SPUtils.get(this, SpKey.bootStart)));
        bootStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(SettingActivity.this, SpKey.bootStart, "" + isChecked);
            }
        });

        interceptMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(SettingActivity.this, SpKey.interceptMoney, "" + isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_guize:
                // The rule text is saved only on this button; edits made without pressing it are
                // lost when the window closes.
                SPUtils.put(this, SpKey.xiaopiao_guize, edit_guize.getText().toString());
                break;
        }
    }
}
