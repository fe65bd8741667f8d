/*
 * Closes an operator's shift. onCreate shows the stored login time and the current time, then asks
 * the server for trade statistics over that window. A successful response fills the order count
 * and payment amounts and stores statistics. The confirm and report buttons act only once
 * statistics is set. Confirm saves a shift record, broadcasts an exit, prints the summary, and
 * when printing calls back it clears the stored login data, opens the login screen, stops
 * DialogService and finishes.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.LoginActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.SettlementActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;

import java.text.ParseException;

import org.json.JSONObject;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.BroadcastAction;

/**
 * 交接班
 *
 */
public class SuccessionActivity extends BaseActivity implements View.OnClickListener{


    private ImageView close; // 关闭按钮
    private TextView loca_login_time; // 本地登录时间
    private TextView loca_out_time; // 本地退出时间
    private TextView network_login_time; // 网络登录时间
    private TextView network_out_time; // 网络退出时间
    private TextView cashier; // 操作员
    private TextView order_number; // 订单量
    private TextView wx_price; // 微信付款
    private TextView zfb_price; // 支付宝付款
    private TextView pos_price; // POS机
    private TextView menber_price; // 会员支付

    private Button btn_succession; // 确定按钮
    private Button ben_print_report; // 打印报表按钮
    private Button btn_succession_record; // 交接班记录按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.succession);
        //绑定控件
        bindViews();
        //设置view值
        setViewData();

    }

    private void bindViews() {
        close = (ImageView) findViewById(R.id.close);
        loca_login_time = (TextView) findViewById(R.id.loca_login_time);
        loca_out_time = (TextView) findViewById(R.id.loca_out_time);
        network_login_time = (TextView) findViewById(R.id.network_login_time);
        network_out_time = (TextView) findViewById(R.id.network_out_time);
        cashier = (TextView) findViewById(R.id.cashier);
        order_number = (TextView) findViewById(R.id.order_number);
        wx_price = (TextView) findViewById(R.id.wx_price);
        zfb_price = (TextView) findViewById(R.id.zfb_price);
        pos_price = (TextView) findViewById(R.id.pos_price);
        menber_price = (TextView) findViewById(R.id.menber_price);

        btn_succession = (Button) findViewById(R.id.btn_succession);
        ben_print_report = (Button) findViewById(R.id.ben_print_report);
        btn_succession_record = (Button) findViewById(R.id.btn_succession_record);

        close.setOnClickListener(this);
        btn_succession.setOnClickListener(this);
        ben_print_report.setOnClickListener(this);
        btn_succession_record.setOnClickListener(this);
    }

    private void setViewData() {
        // KEY_LOGIN_TIME must hold a millisecond count as decimal text, or Long.parseLong throws
        // here and the screen fails to open.
        loca_login_time.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(SPUtils.get(getApplicationContext(), SpKey.KEY_LOGIN_TIME))));
        // The logout time is fixed when the screen opens, not when confirm is pressed.
        loca_out_time.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));

        cashier.setText(MyApplication.application.newSi_Login.getOperatorName());

        // The request uses the displayed text, so the statistics cover exactly the window the
        // operator sees.
        getLoginShiftOrPrint(loca_login_time.getText().toString(), loca_out_time.getText().toString());
    }


    /**
     * Stays null until a SUCCESS response arrives. The confirm and report buttons check it before
     * doing anything.
     */
    StatisticsList statistics;

    private void getLoginShiftOrPrint(String loginTime, String outTime) {
        try {
            // Splitting "yyyy-MM-dd HH:mm:ss" on the space gives the date in index 0 and the time
            // in index 1, which the request needs as separate values.
            String[] loginTimeArr = loginTime.split(" ");
            String[] outTimeArr = outTime.split(" ");
            // Sends the merchant code and operator id with the date and time parts, each
            // reformatted by DateUtil. Those calls can throw the ParseException caught below.
            HttpInterface.newsi_statistics_trade(SuccessionActivity.this, MyApplication.application.newSi_Login.getMerchantCode(), MyApplication.application.newSi_Login.getOperatorId(), DateUtil.formatDate(loginTimeArr[0]), DateUtil.formatDate(outTimeArr[0]), DateUtil.formatTimeTo(loginTimeArr[1]), DateUtil.formatTimeTo(outTimeArr[1]), new StringHttpCallback() {
                @Override
                public void onSuccess(String responseBodyStr, String path) {
                    super.onSuccess(responseBodyStr, path);
                    try {
                        JSONObject jb = new JSONObject(responseBodyStr);
                        String code = jb.getString("code");
                        if ("SUCCESS".equals(code)) {
                            // statistics is assigned only on SUCCESS, so the buttons stay inactive
                            // after any other reply.
                            statistics =JSON.parseObject(jb.getString("statistics"),StatisticsList.class);
                            order_number.setText("" + statistics.getTotalTradeCnt());
                            wx_price.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getWechatTradeAmt()));
                            zfb_price.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getAlipayTradeAmt()));
                            // The POS amount is always shown as 0.00, whatever the response
                            // contains.
                            pos_price.setText("0.00");
                            menber_price.setText(SomeUtils.keepTwoSecimalStr("" + statistics.getMemberTradeAmt()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    // 新增交班记录
    private void addLogoutRecord() {
        try {
            // Both times already carry seconds, so they are sent as shown, unlike
            // ShiftingListActivity, which appends them.
            HttpInterface.newsi_shiftlog_save(SuccessionActivity.this, DateUtil.formatTime_revert(loca_login_time.getText().toString()), DateUtil.formatTime_revert(loca_out_time.getText().toString()), new StringHttpCallback() {
                // Both callbacks are empty, so the save result is ignored and logout goes ahead
                // whatever the outcome.
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onSuccess(String responseBodyStr, String path) {
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close: // 关闭按钮,
                finish();
                break;
            case R.id.btn_succession: // 确定按钮,
                // Without loaded statistics, pressing confirm has no effect.
                if (statistics != null) {//打印,跳转登录界面
                    addLogoutRecord();
                    // The exit broadcast is sent before printing starts, and the local cleanup
                    // waits for the print callback.
                    sendBroadcast(new Intent(BroadcastAction.exit));
                    PrintUtils.shiftPrint(getApplicationContext(), statistics, loca_login_time.getText().toString(), loca_out_time.getText().toString(), 0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Removing loginData and KEY_LOGIN_TIME means the next session has to
                            // log in again before this screen can read a login time.
                            SPUtils.remove(getApplicationContext(), SpKey.loginData);
                            SPUtils.remove(getApplicationContext(), SpKey.KEY_LOGIN_TIME);
                            // FLAG_ACTIVITY_NEW_TASK is added to the intent that opens the login
                            // screen.
                            startActivity(new Intent(SuccessionActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            stopService(new Intent(SuccessionActivity.this, DialogService.class));
                            finish();
                            return false;
                        }
                    });
                }
                break;
            case R.id.ben_print_report: // 打印报表按钮,去结算中心
                // The settlement screen opens only after the statistics request has succeeded.
                if (statistics != null) {
                    startActivity(new Intent(SuccessionActivity.this, SettlementActivity.class));
                }
                break;
            case R.id.btn_succession_record: // 交接班记录,去交接班列表
                // Opens the list of past shift records, which by default starts querying from
                // midnight of the current day.
                startActivity(new Intent(SuccessionActivity.this, ShiftingListActivity.class));
                break;
        }
    }

}
