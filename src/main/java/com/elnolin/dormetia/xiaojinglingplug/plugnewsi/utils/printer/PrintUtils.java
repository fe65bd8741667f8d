/*
 * Turns payment, refund, shift and coupon-exchange data into receipt text with PrinterFormatUtil
 * and prints it over USB through RTPrintUtil. Formatting runs on the caller's thread; printing
 * runs on a new background thread per call, each with its own RTPrintUtil, so these methods return
 * before the printer finishes. Only shiftPrint reports completion, through its Handler.Callback.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.content.Context;
import android.os.Handler;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.Member;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_RefundOrderList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.PrintDetailVo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.RefoundPrintDetailVo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

import java.text.ParseException;

public class PrintUtils {
    public static void payPrint(NewSi_Pay result, Member member){
        // Printing is on unless the stored preference is the string "false", as the settings
        // screen shows it; a missing value prints. The other methods here do not check this flag.
        if (!"false".equals(SPUtils.get(MyApplication.application, SpKey.isPrint))) {
            PrintDetailVo printDetailVo = new PrintDetailVo();
            printDetailVo.setPrintAgin(result.isPrintAgin());
            printDetailVo.setOrderNo(result.getOutTradeNo());
            // Falls back to the logged-in merchant name when the payment carries none; the
            // operator line below falls back to the login's operator name the same way.
            printDetailVo.setCashierName(result.getMerchantName() == null ? MyApplication.application.newSi_Login.getMerchantName() : result.getMerchantName());
            try {
                // A pay time that fails to parse only leaves the sale date unset; the receipt
                // still prints.
                printDetailVo.setSaleDate(DateUtil.formatTime(result.getPayTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            printDetailVo.setTotalAmt(result.getTotalAmount() + "");
            printDetailVo.setReceiveAmt(result.getReceiptAmount() + "");
            printDetailVo.setRmks(result.getOrderRemark());
            printDetailVo.setOrderWay(SomeUtils.getOrderPayTypeName(result.getPayType()));
            printDetailVo.setOperateCn(result.getCashierName() == null ? MyApplication.application.newSi_Login.getOperatorName() : result.getCashierName());
            final String orderPrint = PrinterFormatUtil.receiptFront(printDetailVo, 0);

            startPrint(orderPrint);//这里要打印了
        }
    }

    public static void shiftPrint(Context context,StatisticsList result, String loginTime, String logoutTime, int shiftType,
                                  Handler.Callback callback){
        // Built before the thread starts, so the context is used only on the caller's thread.
        final String content = PrinterFormatUtil.getShiftForamts(context, result, loginTime, logoutTime, 0, shiftType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new RTPrintUtil().usbPrint(content);

                if (callback != null) {
                    // Called directly on the worker thread with a null message once usbPrint
                    // returns, not posted through a Handler, so it runs off the UI thread.
                    callback.handleMessage(null);
                }
            }
        }).start();
    }

    public static void refundPrint(NewSi_RefundOrderList info,NewSi_Pay caseResult){
        // The refund record and the original payment are merged into one detail object before
        // formatting.
        RefoundPrintDetailVo printDetailVo = SomeUtils.Order2PrintDetail(info, caseResult);
        startPrint(PrinterFormatUtil.refundFront(printDetailVo, 0));
    }

    public static void printExchange(String reverseNo, String outTradeNo, String posName, String source, String address, String mobile){
        startPrint(PrinterFormatUtil.printCoupon58(reverseNo,outTradeNo,posName,source,address,mobile));

    }

    /**
     * Fire-and-forget: the caller gets no result, and an exception inside usbPrint stays on the
     * worker thread.
     */
    private static void startPrint(final String printContent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new RTPrintUtil().usbPrint(printContent);
            }
        }).start();
    }
}
