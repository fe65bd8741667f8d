/*
 * Sends one receipt's text, plus an optional bitmap, to the printing hardware while holding a lock
 * on the class. Each call first pushes the GB2312-encoded text, feed lines and a cut command
 * through the AidlUtil singleton. It then tries a com.posin Printer device, and when
 * Printer.newInstance returns null it falls back to an HsUsbPrintDriver connected through
 * RTUSBUtil. The two shorter overloads delegate with cutpage set to true.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.graphics.Bitmap;
import android.util.Log;

import com.posin.device.Printer;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.sunmiprint.AidlUtil;

import java.io.UnsupportedEncodingException;

/**
 * Description： 打印工具
 */
public class RTPrintUtil {

    public void usbPrint(String line, Bitmap bitmap) {
        usbPrint(line, true, bitmap);
    }

    public void usbPrint(String line) {
        usbPrint(line, true, null);
    }

    /**
     * The cutpage flag only affects the USB path; the AIDL and Printer paths always feed and cut.
     */
    public void usbPrint(String line, boolean cutpage, Bitmap bitmap) {
        // Locking on the class object rather than this keeps calls from separate instances from
        // interleaving their bytes on the device.
        synchronized (RTPrintUtil.class) {
            try {
                //首先尝试通过 AidlUtil 打印
                AidlUtil.getInstance().sendRawData((line + "\n\n").getBytes("GB2312"));
                if (bitmap != null) {
                    AidlUtil.getInstance().printBitmap(bitmap);
                }
                //走纸换行
                String str = "\n\n\n\n\n\n";
                AidlUtil.getInstance().sendRawData(str.getBytes("GB2312"));
                //切纸
                AidlUtil.getInstance().sendRawData(new byte[]{0x1D, 0x56, 0x01});
            } catch (UnsupportedEncodingException e1) {
                // Only encoding failures are caught here; any other exception from the AIDL calls
                // leaves the method before the Printer path runs.
                e1.printStackTrace();
            }
            // Declared outside the try so the finally block can close a device that was opened
            // before a failure.
            Printer printer = null;
            try {
                printer = Printer.newInstance();
                if (printer != null) {
                    printer.write(new byte[]{0x1b, 0x40});//打印初始化
                    printer.getOutputStream().write((line + "\n\n").getBytes("GB2312"));
                    if (bitmap != null) {
                        EscCommand esc = new EscCommand();
                        esc.addInitializePrinter();
                        printer.getOutputStream().write(esc.printRastBitImage(bitmap, 250, 0));
                    }
                    String str = "\n\n\n\n\n\n";
                    printer.getOutputStream().write(str.getBytes("GB2312"));//走纸换行
                    byte[] cutter = new byte[]{0x1D, 0x56, 0x01};
                    printer.getOutputStream().write(cutter);//切纸
                } else {
                    // Reached only when no Printer device instance is available.
                    Log.e("CashierDesk", "RTPrintUtil开始USB打印--------------");
                    //打印USB
                    HsUsbPrintDriver printDriver = new HsUsbPrintDriver();
                    boolean isconnect = RTUSBUtil.getInstance().usbConnect(printDriver);
                    // A failed USB connection is only logged; nothing is printed on this path.
                    if (isconnect) {
                        try {
                            printDriver.Begin();
                            printDriver.SetDefaultSetting();
                            printDriver.printText(line);
                            if (bitmap != null) {
                                printDriver.SetAlignMode((byte) 1);
                                printDriver.printPic(bitmap, 0);
                            }
                            // Without cutpage the USB path prints the text and picture but no
                            // extra feed and no cut.
                            if (cutpage) {
                                printDriver.printText("\n\n\n\n");
                                printDriver.CutPaper(); //切纸
                            }
                            Log.e("CashierDesk", "RTPrintUtilUSB小票机打印成功--------------");
                        } finally {
                            // The USB port is closed after a successful connection, even when
                            // printing threw.
                            printDriver.closePort();
                        }
                    } else {
                        Log.e("CashierDesk", "RTPrintUtil开始USB连接失败--------------");
                    }
                }
            } catch (Throwable e) {
                // 打印失败时记下日志，释放打印机
                Log.e("CashierDesk", "RTPrintUtil打印失败--------------", e);
            } finally {
                if (printer != null) {
                    printer.close();
                }
            }
        }
    }
}
