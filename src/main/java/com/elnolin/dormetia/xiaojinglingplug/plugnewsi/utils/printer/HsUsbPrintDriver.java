/*
 * Implements the HsPrintDriver calls by writing raw ESC/POS bytes to a USB bulk OUT endpoint.
 * setPort must be called first; until then, and after closePort, every write is dropped. Text goes
 * out encoded as GB2312, and images go through EscCommand's raster command.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.UnsupportedEncodingException;

/**
 * USB 小票机：指令经 bulk OUT 端点发送，端口由 RTUSBUtil.usbConnect 打开
 */
public class HsUsbPrintDriver extends HsPrintDriver {
    /**
     * Largest slice per bulkTransfer; TIMEOUT is in milliseconds and applies to each slice.
     */
    private static final int CHUNK = 16384;
    private static final int TIMEOUT = 5000;

    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpoint;

    void setPort(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint endpoint) {
        this.connection = connection;
        this.usbInterface = usbInterface;
        this.endpoint = endpoint;
    }

    private void write(byte... data) {
        if (connection == null) {
            return;
        }
        // A 40000-byte job goes out as slices of 16384, 16384 and 7232 bytes.
        for (int off = 0; off < data.length; off += CHUNK) {
            connection.bulkTransfer(endpoint, data, off, Math.min(CHUNK, data.length - off), TIMEOUT);
        }
    }

    @Override
    public void printPic(Bitmap bitmap, int width) {
        // width 为 0 时按图片原宽打印
        write(new EscCommand().printRastBitImage(bitmap, width > 0 ? width : bitmap.getWidth(), 0));
    }

    // 初始化 ESC @
    @Override
    public void Begin() {
        write((byte) 0x1B, (byte) 0x40);
    }

    // 默认行距 ESC 2，左对齐，正常字号，不加粗
    @Override
    public void SetDefaultSetting() {
        write((byte) 0x1B, (byte) 0x32, (byte) 0x1B, (byte) 0x61, (byte) 0, (byte) 0x1D, (byte) 0x21, (byte) 0, (byte) 0x1B, (byte) 0x45, (byte) 0);
    }

    // ESC a n
    @Override
    public void SetAlignMode(byte mode) {
        write((byte) 0x1B, (byte) 0x61, mode);
    }

    // GS V 1
    @Override
    public void CutPaper() {
        write((byte) 0x1D, (byte) 0x56, (byte) 0x01);
    }

    // 钱箱 ESC p m t1 t2
    @Override
    public void OpenDrawer(byte pinsNum, byte t0, byte t1) {
        // pinsNum selects the drawer pin, and t0 and t1 set the pulse on and off times.
        write((byte) 0x1B, (byte) 0x70, pinsNum, t0, t1);
    }

    @Override
    public void printText(String text) {
        try {
            write(text.getBytes("GB2312"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closePort() {
        if (connection != null) {
            // Releases the claimed interface before closing. Nulling connection makes later writes
            // drop and a second closePort do nothing.
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }
}
