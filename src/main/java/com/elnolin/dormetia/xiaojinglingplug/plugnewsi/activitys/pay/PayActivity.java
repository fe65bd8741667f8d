package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SystemUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.KeyCodeUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;
import android.view.KeyCharacterMap;

/**
 * 收银界面
 */

public class PayActivity extends BaseActivity implements View.OnClickListener {

    long beginTime;
    EditText edit_number;
    EditText edit_money;
    EditText edit_rmk;

    PaySucceedBro bro;

    TextView text_version;

    private static final int DECIMAL_DIGITS = 2;

    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payee);
        initView();
        bro = new PaySucceedBro();
        IntentFilter intentFilter = new IntentFilter(BroadcastAction.paySucceed);
        // AlertActivity sends this action after a successful payment, so the cashier screen closes
        // behind the result.
        registerReceiver(bro, intentFilter);
        code = getIntent().getStringExtra("code");
        if (!isNull(code)) {
            edit_number.setText(code);
        }
        // After half a second, focus moves to the money field, so entry starts with the amount,
        // with any code from the intent already filled in.
        edit_number.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusable(edit_money);
            }
        }, 500);
    }

    private void initView() {
        edit_number = (EditText) findViewById(R.id.edit_number);
        edit_money = (EditText) findViewById(R.id.edit_money);
        edit_rmk = (EditText) findViewById(R.id.edit_rmk);

        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {  //判断字符串中是否包含“.”
                    // Example: in "12.345" the dot is at index 2 and the length is 6, so 6-1-2
                    // gives 3 decimals, more than 2. The text is cut to subSequence(0, 5), which
                    // is "12.34". setText fires this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        //小数点后的位数超过保留位数时截断
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        edit_money.setText(s);
                        edit_money.setSelection(s.length());  //输入几位小数完，光标也要跟着移动
                    }
                }

                // substring(0) returns the whole trimmed string, so this matches only when the
                // field is exactly ".". It becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    //如果首字符为.时，前面补0
                    s = "0" + s;
                    edit_money.setText(s);
                    edit_money.setSelection(2);
                }

                // Example: "05" becomes "0", while "0.5" is kept. A second character that is not a
                // dot is always dropped.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    //首字符为0且第二位不是.时，直接显示0
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_money.setText(s.subSequence(0, 1));
                        edit_money.setSelection(1);
                    }
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        text_version = (TextView) findViewById(R.id.text_version);
        text_version.setText("收款小精灵" + "   V" + SystemUtils.getVersionName());
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.menu).setOnClickListener(this);
    }

    public void getViewText(View view) {
        // The pressed button's label goes to the first focused field, checked in the order money,
        // remark, number. With none focused, the press is ignored.
        if (edit_money.isFocused()) {
            edit_money.append(((Button) view).getText());
        } else if (edit_rmk.isFocused()) {
            edit_rmk.append(((Button) view).getText());
        } else if (edit_number.isFocused()) {
            edit_number.append(((Button) view).getText());
        }
    }

    public void deleteSub(View view) {
        EditText editText = null;
        if (edit_money.isFocused()) {
            editText = edit_money;
        } else if (edit_rmk.isFocused()) {
            editText = edit_rmk;
        } else if (edit_number.isFocused()) {
            editText = edit_number;
        }
        // Removes the last character of the focused field. With no focus or an empty field,
        // nothing changes.
        if (editText != null && getText(editText).length() > 0) {
            editText.setText(getText(editText).substring(0, getText(editText).length() - 1));
        }
    }

    public void clearText(View view) {
        edit_money.setText("");
        edit_rmk.setText("");
        edit_number.setText("");
    }

    public void send(View view) {
        // When isNull flags either field, focus moves to the number field instead of starting a
        // payment.
        if (isNull(edit_money) || isNull(edit_number)) {
            focusable(edit_number);
        } else {
            startAlertActivity();
        }
    }

    private void focusable(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key presses from a real input device (not the virtual keyboard), such as a scanner that
        // types like a keyboard, are all consumed here. They go into edit_number whatever field has
        // focus. Virtual keyboard events follow normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getDeviceId() != KeyCharacterMap.VIRTUAL_KEYBOARD) {
            // A key more than 3 seconds after the last accepted character starts a new code, so
            // each burst from the device replaces the previous one. Example: characters at 0 s and
            // 1 s are appended, but a key at 5 s clears the field first.
            if (System.currentTimeMillis() - beginTime > 3000) {
                edit_number.setText("");
            }
            char c = KeyCodeUtil.getInputCode(event);
            // KeyCodeUtil returns 0 for keys it has no character for. These are neither appended
            // nor counted for the 3-second timer.
            if (c != 0) {
                edit_number.append("" + c);
                beginTime = System.currentTimeMillis();
            }

            // Enter with a non-empty number starts the payment. Returning true consumes every
            // hardware key, so none reaches the focused field.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && !edit_number.getText().toString().equals("")) {
                startAlertActivity();
            }

            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void startAlertActivity() {
        if (!isNull(edit_number) && !isNull(edit_money)) {
            Intent intent = new Intent(getApplicationContext(), AlertActivity.class);
            // NEW_TASK goes with starting from the application context rather than the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The money text is formatted by keepTwoSecimalStr before it is sent, and
            // AlertActivity reads the same extra keys.
            intent.putExtra("money", SomeUtils.keepTwoSecimalStr(getText(edit_money)));
            intent.putExtra("code", getText(edit_number));
            intent.putExtra("rmk", getText(edit_rmk));
            startActivity(intent);
        }
        // The amount is cleared even when no payment started, while the number and remark are
        // kept.
        edit_money.setText("");
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(bro);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    class PaySucceedBro extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastAction.paySucceed.equals(intent.getAction())) {
                finish();
            }
        }
    }
}
