/*
 * Takes a refund code typed or scanned into a text field, asks the server to refund that order,
 * and after a successful refund queries the same order so a refund receipt can be printed. The
 * Send action, the Enter key and the refund button all go through sendRefund, which stops on an
 * empty field before orderRefund makes the request. On success, orderRefund passes the parsed
 * refund details to queryOrder. queryOrder's callback lowers the received amount by the refunded
 * amount and hands both objects to PrintUtils.refundPrint.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.refund;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.BaseActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_RefundOrderList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;

import org.json.JSONObject;

public class OrderNoRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the refund code; sendRefund reads it and onDone empties it after each refund request.
     */
    EditText edit_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.btn_refund).setOnClickListener(this);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This fires on the keyboard Send action, or on the key-down of Enter when the field
                // is not empty. sendRefund checks for empty again. Returning false keeps the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN && !isNull(edit_code))) {
                    sendRefund();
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
            case R.id.btn_refund:
                sendRefund();
                break;
        }
    }

    /**
     * Shared entry point for the button and the editor action; an empty field only shows a toast
     * and sends no request.
     */
    private void sendRefund() {
        if (isNull(edit_code)) {
            MyApplication.toast("请输入退款码");
        } else {
            orderRefund(getText(edit_code));
        }
    }

    /**
     * Only the code varies between calls; the remaining arguments to newsi_refund are fixed.
     */
    private void orderRefund(final String code) {
        HttpInterface.newsi_refund(this, code, null, null, "", new StringHttpCallback() {
            @Override
            public void onSuccess(String result, String path) {
                super.onSuccess(result, path);
                try {
                    final JSONObject json = new JSONObject(result);
                    // Only a code of exactly "SUCCESS" leads to the order query and print; any
                    // other code shows the server's subMsg. A missing key or a malformed body
                    // throws, the catch below takes it, and the user sees nothing.
                    if ("SUCCESS".equals(json.getString("code"))) {
                        // Re-parses the same JSON text with fastjson into the refund bean, which
                        // carries the refunded amount used later when printing.
                        final NewSi_RefundOrderList newSi_refundOrderList = JSON.parseObject(json.toString(), NewSi_RefundOrderList.class);
                        // The query is started before the toast and runs asynchronously, so the
                        // success message does not wait for the print.
                        queryOrder(newSi_refundOrderList, code);
                        MyApplication.toast(json.getString("msg"));
                    } else {
                        MyApplication.toast(json.getString("subMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDone() {
                super.onDone();
                // This runs in onDone, outside the SUCCESS check, so the field is emptied whatever
                // the response code was.
                edit_code.setText("");
            }
        });
    }


    /**
     * Looks the order up by the same refund code, with the third and fourth arguments fixed at
     * null and false.
     */
    private void queryOrder(final NewSi_RefundOrderList newSi_refundOrderList, final String code) {
        HttpInterface.newsi_query(this, code, null, false, new StringHttpCallback() {
            @Override
            public void onSuccess(String result, String path) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("SUCCESS".equals(jsonObject.getString("code"))) {
                        NewSi_Pay pay = JSON.parseObject(jsonObject.toString(), NewSi_Pay.class);
                        // The printed receipt shows what remains after the refund: for example,
                        // 50.00 received minus 20.00 refunded prints 30.00.
                        pay.setReceiptAmount(pay.getReceiptAmount() - newSi_refundOrderList.getRefundAmount());
                        PrintUtils.refundPrint(newSi_refundOrderList, pay);
                    } else {
                        // The refund itself already succeeded before this query ran; a non-SUCCESS
                        // query only skips the print and shows the server's msg.
                        MyApplication.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
