/*
 * Binds to the printer service named by SERVICE_ACTION in SERVICE_PACKAGE and forwards raw bytes
 * or bitmaps to it. The binder arrives later through connService and is kept in a volatile field.
 * Until then, or after the service disconnects, both print calls return without doing anything.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.sunmiprint;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * 商米内置打印机服务；设备没有该服务时不连接，打印调用什么也不做
 */
public class AidlUtil {
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    /**
     * Single shared instance, so every caller uses the same binding and service reference.
     */
    private static final AidlUtil instance = new AidlUtil();

    private volatile IWoyouService woyouService;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    public static AidlUtil getInstance() {
        return instance;
    }

    // 绑定打印服务
    public void connectPrinterService(Context context) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        // Binds through the application context so the binding is not tied to the caller's
        // lifetime; BIND_AUTO_CREATE starts the service if it is not running.
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    // 发送 ESC/POS 原始数据
    public void sendRawData(byte[] data) {
        // Read into a local once, so a disconnect between the null check and the call cannot make
        // the call fail on null.
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        try {
            service.sendRAWData(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        IWoyouService service = woyouService;
        if (service == null) {
            return;
        }
        try {
            service.printBitmap(bitmap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
