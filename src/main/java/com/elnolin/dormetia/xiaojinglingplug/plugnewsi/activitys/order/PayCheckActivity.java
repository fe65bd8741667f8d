/*
 * Shows the result of a payment check from intent extras. isSuss chooses the success or failure
 * title and icon, money is shown in both cases, and errorContent appears only on failure. The
 * close button finishes the activity.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;

public class PayCheckActivity extends BaseActivity {
    ImageView icon;
    TextView text_money, text_status;
    TextView text_conetne;
    boolean isSuss;
    String money, errorContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycheck);
        // A missing isSuss extra defaults to false, which shows the failure state.
        isSuss = getIntent().getBooleanExtra("isSuss", false);
        money = getIntent().getStringExtra("money");
        errorContent = getIntent().getStringExtra("errorContent");
        initView();
    }

    /**
     * Must run after onCreate reads the extras, because it branches on isSuss and displays money
     * and errorContent.
     */
    private void initView() {
        icon = (ImageView) findViewById(R.id.icon);
        text_status = (TextView) findViewById(R.id.text_status);
        text_money = (TextView) findViewById(R.id.text_money);
        text_conetne = (TextView) findViewById(R.id.text_conetne);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isSuss) {
            text_status.setText("检测成功");
            icon.setImageResource(R.drawable.ok);
            text_conetne.setVisibility(View.GONE);
            text_money.setText(money);
        } else {
            text_status.setText("检测失败");
            icon.setImageResource(R.drawable.warn);
            // Only the failure branch makes the error text visible and fills it from errorContent.
            text_conetne.setVisibility(View.VISIBLE);
            text_conetne.setText(errorContent);
            text_money.setText(money);
        }

    }
}
