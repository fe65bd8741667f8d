/*
 * Shows the payment outcome from AlertActivity's extras: the "SOE" success flag, "money" and
 * "error". On failure the screen shows the error in red with an error icon and a note, and it
 * stays until the close button is pressed. On success it closes itself one second after it is
 * created.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    TextView mText_status;
    ImageView mImage_icon;

    TextView mText_money;

    TextView mText_error;

    String money;
    String error;
    boolean SOE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        getIntentData();
        initView();
    }

    private void getIntentData(){
        // With no "SOE" extra, the default false shows the failure layout.
        SOE = getIntent().getBooleanExtra("SOE",false);
        money = getIntent().getStringExtra("money");
        error = getIntent().getStringExtra("error");
    }

    private void initView(){
        mText_status = (TextView) findViewById(R.id.text_status);
        mText_money = (TextView) findViewById(R.id.text_money);
        mText_error = (TextView) findViewById(R.id.text_error);
        mImage_icon = (ImageView) findViewById(R.id.image_icon);
        findViewById(R.id.btn_close).setOnClickListener(this);
        mText_money.setText(money);
        if(!SOE){
            // When the error extra is missing, a generic retry message is shown instead of an
            // empty status.
            if(error == null){
                mText_status.setText("未知异常,请重试");
            }else{
                mText_status.setText(error);
            }
            mText_status.setTextColor(getResources().getColor(R.color.color_FF5F49));
            mImage_icon.setImageResource(R.drawable.pay_result_error);
            mText_error.setText("如果客户没有支付成功，则请确认客户不再进行支付时再关闭此窗口");
        }else{
            // The TimerTask runs on the timer's own thread, so finish is posted back to the UI
            // thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            },1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                finish();
                break;
        }
    }

}
