/*
 * Holds process-wide state. onCreate stores the instance in a static field so the static toast and
 * other classes can reach a Context, then connects the printer service. It also keeps session data
 * shared across pages: the logged-in user, goods queued for the next payment, and a paying flag.
 * Through the start/stop pair it keeps at most one progress dialog at a time.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Login;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.sunmiprint.AidlUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.views.CustomProgressDialog_NoAnimation;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so toast and any other static use depend on Application.onCreate
     * having run first.
     */
    public static MyApplication application;

    // 当前登录信息，未登录为 null
    public NewSi_Login newSi_Login;

    // 下一笔收款要带上的商品
    public List<KouBeiGoods> goods = new ArrayList<>();

    // 正在支付中，防止重复提交
    public boolean payIng;

    // 网络请求的加载框
    private CustomProgressDialog_NoAnimation progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 商米设备上连接内置打印服务
        AidlUtil.getInstance().connectPrinterService(this);
    }

    public static void toast(String msg) {
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框；已有一个在显示时不再叠加
     */
    public void startProgressDialog(Context context, String msg, DialogInterface.OnCancelListener cancelListener,
                                    DialogInterface.OnDismissListener dismissListener) {
        // A second start while a dialog is showing is ignored along with its message and
        // listeners, and the first dialog keeps its own.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new CustomProgressDialog_NoAnimation(context);
        progressDialog.setMessage(msg);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.setOnDismissListener(dismissListener);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even if already hidden, so the next start always builds a new dialog.
            progressDialog = null;
        }
    }
}
