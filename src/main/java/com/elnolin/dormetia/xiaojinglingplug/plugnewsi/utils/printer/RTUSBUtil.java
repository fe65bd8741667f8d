/*
 * Scans the attached USB devices for a printer-class interface with a bulk OUT endpoint, opens it
 * and hands connection, interface and endpoint to an HsUsbPrintDriver through setPort. The search
 * stops at the first matching endpoint: that device either connects, asks for permission or fails,
 * and no later device is tried.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;

/**
 * 查找 USB 打印机（打印机类接口的 bulk OUT 端点）并交给驱动
 */
public class RTUSBUtil {
    /**
     * One shared instance; it holds no state, so calls are independent.
     */
    private static final RTUSBUtil instance = new RTUSBUtil();

    public static RTUSBUtil getInstance() {
        return instance;
    }

    /**
     * 打开第一台 USB 打印机的端口交给 driver；没有打印机、没有权限或打不开时返回 false
     */
    public boolean usbConnect(HsUsbPrintDriver driver) {
        Context context = MyApplication.application;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return false;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                    continue;
                }
                for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                    // Interrupt, control and IN endpoints are skipped; only a bulk OUT endpoint is
                    // taken for print data.
                    if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK || endpoint.getDirection() != UsbConstants.USB_DIR_OUT) {
                        continue;
                    }
                    if (!manager.hasPermission(device)) {
                        // 申请权限，用户允许后下次打印可用
                        Intent intent = new Intent(context.getPackageName() + ".USB_PERMISSION").setPackage(context.getPackageName());
                        manager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
                        return false;
                    }
                    UsbDeviceConnection connection = manager.openDevice(device);
                    if (connection == null) {
                        return false;
                    }
                    // A forced claim detaches any kernel driver holding the interface; on failure
                    // the connection just opened is closed before returning.
                    if (!connection.claimInterface(usbInterface, true)) {
                        connection.close();
                        return false;
                    }
                    driver.setPort(connection, usbInterface, endpoint);
                    return true;
                }
            }
        }
        return false;
    }
}
