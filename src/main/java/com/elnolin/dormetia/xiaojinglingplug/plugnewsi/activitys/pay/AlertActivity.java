/*
 * Starts a payment for the amount and payment code passed in the intent, then shows the outcome
 * through PayResultActivity. onCreate restores login data from shared preferences when the
 * application object has none, and finishes early if login, money or code is still missing. pay
 * sends the request once, guarded by the application-wide payIng flag. A reply either goes
 * straight to startSOE, or, when subCode is USER_PAYING, goes to startCheck, which polls the order
 * on a background thread. startSOE opens the result screen and finishes this one, and onDestroy
 * interrupts any polling thread left running.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.TTSUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;

/**
 * 发起支付并等待支付结果的Activity
 */
public class AlertActivity extends BaseActivity implements View.OnClickListener, Runnable {

    String rmk;

    String money;

    String code;

    TextView pay_code;

    TextView text_money , text_status ;

    String orderNo;

    Thread thread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // If the application object holds no login, the saved login string is replayed through
        // SomeUtils.setLoginData, and the same null check then runs again.
        if(MyApplication.application.newSi_Login == null){
            String loginData = SPUtils.get(getApplicationContext(), SpKey.loginData);
            if(!isNull(loginData)){
                SomeUtils.setLoginData(loginData);
            }
        }
        if(MyApplication.application.newSi_Login == null){
            finish();
        }else{
            getData();
            // Money and code are both required, while rmk may be null and is passed on as it is.
            if(isNull(money) || isNull(code)){
                finish();
            }else{
                initView();
                pay();
            }
        }
    }

    private void getData(){
        money = getIntent().getStringExtra("money");
        code = getIntent().getStringExtra("code");
        rmk = getIntent().getStringExtra("rmk");
    }

    private void initView() {
        pay_code = (TextView) findViewById(R.id.pay_code);
        text_money = (TextView) findViewById(R.id.text_money);
        findViewById(R.id.btn_close).setOnClickListener(this);
        text_status = (TextView) findViewById(R.id.text_status);
        text_money.setText(money);
        pay_code.setText(code);
    }



    private void pay() {
        // payIng lives on the application object and is reset only in onDone. A second pay call
        // while a request is open therefore shows a toast and sends nothing.
        if(!MyApplication.application.payIng){
            MyApplication.application.payIng = true;
            // orderNo is kept in a field because startCheck queries the order status by this same
            // number.
            orderNo = SomeUtils.getOrderNo();
            HttpInterface.newsi_pay(this, orderNo, money, code, "", rmk, new StringHttpCallback() {
                @Override
                public void onSuccess(String resp, String path) {
                    super.onSuccess(resp, path);
                    // An empty reply counts as failure, and the reply itself is passed on as the
                    // error text.
                    if (BaseActivity.isNull(resp)) {
                        startSOE(false, resp);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(resp);
                            // A code of "SUCCESS" is a paid order. A subCode of "USER_PAYING"
                            // means the customer still has to confirm, so polling starts. Any
                            // other subCode shows subMsg as the error. A missing key throws, and
                            // the exception message becomes the error text.
                            if ("SUCCESS".equals(jsonObject.getString("code"))) {
                                startSOE(true, resp);
                            } else if("USER_PAYING".equals(jsonObject.getString("subCode"))){
                                startCheck();
                            }else{
                                startSOE(false, jsonObject.getString("subMsg"));
                            }
                        } catch (Exception e) {
                            startSOE(false, e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    startSOE(false, msg);
                }

                @Override
                public void onDone() {
                    super.onDone();
                    // Clears the shared goods list and releases the payIng guard so that a later
                    // pay call can proceed.
                    MyApplication.application.goods.clear();
                    MyApplication.application.payIng = false;
                }
            });
        }else{
            MyApplication.toast("正在支付中,请稍后");
        }
    }

    /**
     * 跳转到成功或者失败的界面
     *
     * @param success 是否成功
     * @param obj     成功时为支付结果数据，失败时为错误信息
     */
    private void startSOE(boolean success, String obj) {
        // money goes into both branches so the result screen can always show the amount.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("money", money);
        if (success) {
            intent.putExtra("SOE", true);
            try {
                // On success obj is the raw reply. It is parsed into NewSi_Pay to print a receipt,
                // to broadcast paySucceed (which closes PayActivity) and to speak the payment type
                // and receipt amount. A JSONException skips all three, but the success screen
                // still opens.
                JSONObject jsonObject = new JSONObject(obj);
                NewSi_Pay newsi_pay = JSON.parseObject(jsonObject.toString(), NewSi_Pay.class);
                PrintUtils.payPrint(newsi_pay,null);
                sendBroadcast(new Intent(BroadcastAction.paySucceed));
                speak(this,"小精灵"+ SomeUtils.getOrderPayTypeName(newsi_pay.getPayType())+"收款"+newsi_pay.getReceiptAmount()+"元");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            intent.putExtra("SOE", false);
            intent.putExtra("error", obj);
        }

        startActivity(intent);

        // Finishing here leaves only the result screen, so the user does not return to this one.
        finish();
    }

    private void speak(Context context, String text) {
        TTSUtil tts = new TTSUtil(context);
        tts.speak(text);
    }


    private void startCheck() {
        text_status.setText("正在发起支付,等待用户输入密码...");
        // Polls at most 10 times, 3 seconds apart, for about 30 seconds in all. A reply that is
        // not SUCCESS is ignored. If no query succeeds, this screen stays open until it is closed
        // by hand.
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(3000);
                        HttpInterface.newsi_query(AlertActivity.this, null, orderNo, true, new StringHttpCallback() {
                            @Override
                            public void onSuccess(String resp, String path) {
                                super.onSuccess(resp, path);
                                // Once startSOE has finished the activity, later poll replies are
                                // dropped here, so the result screen is not opened twice.
                                if (!isFinishing()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resp);

                                        if ("SUCCESS".equals(jsonObject.getString("code"))) {
                                            startSOE(true, resp);
                                            // interrupt() resolves to the enclosing polling
                                            // thread. The next sleep then throws, and the loop
                                            // ends.
                                            interrupt();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    interrupt();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling when the screen closes before the payment is confirmed.
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {

    }

}
