/*
 * Verifies a coupon number typed into the field and, once the user confirms, consumes the coupon
 * and prints an exchange receipt. Both the key event and the exchange button lead to
 * verificationCoupon, which queries the coupon. A usable coupon opens a confirmation dialog whose
 * right button calls consumeCoupon. Any other status shows the message that SomeUtils.statusToMsg
 * gives for it. consumeCoupon prints the returned coupon, gift, member and time fields on success,
 * and otherwise shows the server message in both a dialog and a toast. The input is cleared only
 * when the OK action of a consume result dialog runs.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.DialogView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source of the coupon number; it is read on each submit and cleared by the consume result
     * dialogs.
     */
    EditText edit_exchange;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_exchange).setOnClickListener(this);
        edit_exchange = (EditText) findViewById(R.id.edit_exchange);
        edit_exchange.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any key-down from the editor submits, not only Enter, and the key code is not
                // checked; editor actions that arrive without a KeyEvent (event null) do nothing
                // here.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(TextUtils.isEmpty(getText(edit_exchange))){
                        MyApplication.toast("请输入核券券号");
                        // Returning false in both branches leaves the editor's default handling in
                        // place.
                        return false;
                    }
                    verificationCoupon(getText(edit_exchange));
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_exchange:
                // Same empty check as the key path, so an empty field never reaches the query.
                if(TextUtils.isEmpty(getText(edit_exchange))){
                    MyApplication.toast("请输入核券券号");
                    break;
                }
                verificationCoupon(getText(edit_exchange));
                break;
        }
    }

    private void verificationCoupon(final String couponNo) {
        HttpInterface.giftQuery(this, couponNo, new StringHttpCallback() {
            @Override
            public void onSuccess(String result, String path) {
                super.onSuccess(result, path);
                try {
                    JSONObject json = new JSONObject(result);
                    // A non-SUCCESS code shows msg as a toast. getString and getInt throw
                    // JSONException for missing keys, the catch below takes it, and the user sees
                    // nothing.
                    if ("SUCCESS".equals(json.getString("code"))) {
                        int status = json.getInt("status");
                        String couponName = json.getString("couponName");
                        // Status 1 with a non-empty name is the only case offered for consumption.
                        if (status == 1 && !TextUtils.isEmpty(couponName)) {
                            // Names longer than 9 characters are cut to 9 plus "...": a
                            // 12-character name shows its first 9 characters and three dots in the
                            // prompt.
                            if(couponName.length()>9){
                                couponName =couponName.substring(0,9)+"...";
                            }
                            verificationSuccessDialog(couponNo, couponName);
                        } else {
                            // Every other case, including status 1 with an empty name, is shown as
                            // the message statusToMsg returns for that status.
                            String s = SomeUtils.statusToMsg(status);

                            verificationFailerDialog(s);
                        }
                    } else {

                        MyApplication.toast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void consumeCoupon(final String couponNo) {
        HttpInterface.giftConsume(this, couponNo, new StringHttpCallback() {
            @Override
            public void onSuccess(String result, String path) {
                super.onSuccess(result, path);
                try {
                    JSONObject json = new JSONObject(result);
                    if ("SUCCESS".equals(json.getString("code"))) {
                        // The success dialog opens before the fields are read, so if a later
                        // getString throws, the dialog stays up but no receipt prints.
                        consumeSuccessDialog();
                        String couponName = json.getString("couponName");
                        String gift = json.getString("gift");
                        String memberName = "";
                        String memberMobile = "";
                        // memberMobile is read only when memberName is present and not null;
                        // otherwise both stay empty strings. If memberName exists but memberMobile
                        // does not, getString throws and the print is skipped.
                        if (!json.isNull("memberName")) {
                            memberName = json.getString("memberName");
                            memberMobile = json.getString("memberMobile");
                        }
                        String consumeTime = json.getString("consumeTime");
                        PrintUtils.printExchange(couponName,gift,couponNo,consumeTime,memberName,memberMobile);
                    } else {
                        // The same server msg appears in the failure dialog and again as a toast.
                        consumeFailerDialog(json.getString("msg"));
                        MyApplication.toast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //核券成功
    private void verificationSuccessDialog(final String couponNo, String couponName) {
        // The left button does nothing, so cancelling keeps the number in the field; only the
        // right button consumes the coupon.
        new DialogView(this, findViewById(R.id.parent), "确定核销" + couponName + "？", null, null,
                new DialogView.OnDialogView() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        consumeCoupon(couponNo);
                    }
                });
    }

    //核券失败
    private void verificationFailerDialog( String s) {
        // The empty OK handler means a failed verification keeps the entered number in the field
        // for correction.
        new DialogView(this, findViewById(R.id.parent), s, "hidden", null,
                new DialogView.OnDialogViewOk() {
                    @Override
                    public void onClick() {
                    }
                });
    }

    //兑换成功
    private void consumeSuccessDialog() {
        new DialogView(this, findViewById(R.id.parent), "优惠券核销成功", "hidden", null,
                new DialogView.OnDialogViewOk() {
                    @Override
                    public void onClick() {
                        // The field is cleared when this dialog's OK runs, ready for the next
                        // coupon.
                        edit_exchange.setText("");
                    }
                });
    }
    //兑换失败
    private void consumeFailerDialog( String s) {
        new DialogView(this, findViewById(R.id.parent), s, "hidden", null,
                new DialogView.OnDialogViewOk() {
                    @Override
                    public void onClick() {
                        edit_exchange.setText("");
                    }
                });
    }
}
