/*
 * Builds the text bodies of printed slips as strings: sale receipts, shift or daily settlement
 * reports, refund slips and coupon redemption slips. Each one mixes command output from
 * PrinterCmdUtils with lines laid out by PrinterFormatHelper. Each public method is static and
 * independent. It appends centered title lines, dashed separators and label/value rows to a
 * StringBuilder in a fixed order and returns the result. The int format or printerType argument is
 * passed unchanged to every helper call, so the whole slip uses one layout value. Store and
 * operator names for reports and coupon slips come from the login object held on
 * MyApplication.application, so it must be set before those methods run.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.content.Context;
import android.text.TextUtils;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.PrintDetailVo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.RefoundPrintDetailVo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.StatisticsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Common;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description： 小票样式规范类
 */
public class PrinterFormatUtil {
    /**
     * Two-decimal pattern for report amounts. String.format applies the default locale, so 3.5
     * becomes "3.50", and the decimal separator follows the device locale.
     */
    private static final String FORMAT = "%.2f";

    /**
     * Lays out one order's receipt: an optional reprint marker, the title, order number, sale
     * date, optional operator, current print time, then total, optional discount, the received
     * amount in bold, optional member balance and remarks. Alignment is set to center first and
     * back to left at the end, so text the caller appends afterwards starts left-aligned.
     */
    public static String receiptFront(PrintDetailVo data, int format) {
        StringBuilder sb = new StringBuilder();
        String billNumber = data.getOrderNo();
        String printTime = data.getSaleDate();
        //总价
        String totleAmt = SomeUtils.keepTwoSecimalStr(data.getTotalAmt());
        //优惠
        String discountAmt = null;
        // The discount is derived only when a received amount exists, as total minus received in
        // double arithmetic. For example, total "100" and received "88.5" give 11.5, which is
        // turned into the string "11.5" before formatting. Without a received amount it stays null
        // and its row is skipped.
        if (!TextUtils.isEmpty(data.getReceiveAmt())) {
            discountAmt = SomeUtils.keepTwoSecimalStr(""+(Common.StringToDouble(data.getTotalAmt()) - Common.StringToDouble(data.getReceiveAmt())));
        }
        String discountRmk = data.getDiscountRmk();
        //实收
        String payFlow = data.getOrderWay();
        String recive = SomeUtils.keepTwoSecimalStr(data.getReceiveAmt());
        String rmks = data.getRmks();
        // The shop title comes from the cashier-name field, while the cashier row below uses the
        // operate field.
        String shopName = data.getCashierName();
        String cashier = data.getOperateCn();
        String balance = SomeUtils.keepTwoSecimalStr(data.getBalance());
        try {
            sb.append(PrinterCmdUtils.alignCenter());
            // A reprinted order gets an extra marker title line above the shop name.
            if (data.isPrintAgin()) {
                sb.append(PrinterFormatHelper.titleFormat("补打\n", format));
            }
            sb.append(PrinterFormatHelper.titleFormat(shopName, format));
            sb.append(PrinterFormatHelper.contentWrap("订 单 号：" + billNumber, format));
            sb.append(PrinterFormatHelper.frontFormat("日    期：" + printTime, format));
            if (!TextUtils.isEmpty(cashier)) {
                sb.append(PrinterFormatHelper.frontFormat("收 银 员：" + cashier, format));
            }
            sb.append(PrinterFormatHelper.frontFormat("打印时间：" + DateUtil.getDateTime(System.currentTimeMillis()), format));
            sb.append(PrinterFormatHelper.createDashedLine(format) + "\n");
            sb.append(PrinterFormatHelper.totleFormat("消费合计", totleAmt, format));

            // A zero difference, as when total equals received, prints no discount row.
            if (!TextUtils.isEmpty(discountAmt) && Common.StringToDouble(discountAmt) != 0) {
                sb.append(PrinterFormatHelper.totleFormat("优惠金额", discountAmt, format));
            }
            // Bold wraps only the received row, so boldOff must follow before the optional rows.
            sb.append(PrinterCmdUtils.boldOn());
            // The order-way value is used as the label of the received amount row.
            sb.append(PrinterFormatHelper.totleFormat(payFlow, recive, format));
            sb.append(PrinterCmdUtils.boldOff());
            if (!TextUtils.isEmpty(balance)) {
                sb.append(PrinterFormatHelper.totleFormat("会员余额", balance, format));
            }
            if (!TextUtils.isEmpty(rmks)) {
                sb.append(PrinterFormatHelper.contentWrap("备注:" + rmks, format));
            }
            if (!TextUtils.isEmpty(discountRmk)) {
                sb.append(PrinterFormatHelper.contentWrap("优惠备注：" + discountRmk, format));
            }
            sb.append(PrinterCmdUtils.alignLeft());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 交班报表（班次信息）
     *
     * @param statisticsList 统计的数据
     * @param loginTime      登录时间
     * @param logoutTime     登出时间
     * @param printerType    打印机型号
     */
    public static String getShiftForamts(Context context, StatisticsList statisticsList, String loginTime, String logoutTime, int printerType, int shiftType) {
        StringBuilder sb = new StringBuilder();
        try {
            // A null statistics object yields an empty string, so the caller gets no report body.
            if (statisticsList == null)
                return "";
            sb.append(PrinterCmdUtils.alignCenter());
            // shiftType 0 prints the shift-handover title with login/logout labels. Any other
            // value prints the daily settlement title with start/end labels, and both cases fill
            // in the same two time arguments.
            if (shiftType == 0) {
                sb.append(PrinterFormatHelper.titleFormat("交班报表", printerType));
            } else {
                sb.append(PrinterFormatHelper.titleFormat("日结算报表", printerType));
            }
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            sb.append(PrinterFormatHelper.frontFormat("门    店：" + MyApplication.application.newSi_Login.getMerchantName(), printerType));
            if (shiftType == 0) {
                sb.append(PrinterFormatHelper.frontFormat("登录时间:" + loginTime, printerType));
                sb.append(PrinterFormatHelper.frontFormat("退出时间:" + logoutTime, printerType));
            } else {
                sb.append(PrinterFormatHelper.frontFormat("开始时间:" + loginTime, printerType));
                sb.append(PrinterFormatHelper.frontFormat("结束时间:" + logoutTime, printerType));
            }
            sb.append(PrinterFormatHelper.frontFormat("打印时间:" + DateUtil.getDateTime(System.currentTimeMillis()), printerType));
            sb.append(PrinterFormatHelper.frontFormat("收 银 员:" + MyApplication.application.newSi_Login.getOperatorName(), printerType));
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            sb.append(PrinterCmdUtils.boldOn());
            // Three sections follow in the same shape: collections, refunds and net received. Each
            // has a bold three-column header, a dashed line, WeChat, Alipay and member-card rows,
            // a dashed line and a summary row with count and amount.
            sb.append(PrinterFormatHelper.titleThreeFormat("收款统计", "笔数", "金额", printerType));
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            // Per-channel amounts go through a BigDecimal and doubleValue before %.2f, while the
            // summary rows pass their getter straight to the format.
            BigDecimal wechatOrderAmt = new BigDecimal(statisticsList.getWechatOrderAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("微信支付", statisticsList.getWechatOrderCnt() + "", String.format(FORMAT, wechatOrderAmt.doubleValue()), printerType));
            BigDecimal alipayOrderAmt = new BigDecimal(statisticsList.getAlipayOrderAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("支付宝", statisticsList.getAlipayOrderCnt() + "", String.format(FORMAT, alipayOrderAmt.doubleValue()), printerType));
            BigDecimal memberOrderAmt = new BigDecimal(statisticsList.getMemberOrderAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("会员卡", statisticsList.getMemberOrderCnt() + "", String.format(FORMAT, memberOrderAmt.doubleValue()), printerType));
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            sb.append(PrinterFormatHelper.titleThreeFormat("收款汇总", statisticsList.getTotalOrderCnt() + "", String.format(FORMAT, statisticsList.getTotalOrderAmt()), printerType));
            // A blank line separates each summary row from the next section's header.
            sb.append("\n");
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(PrinterFormatHelper.titleThreeFormat("退款统计", "笔数", "金额", printerType));
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            BigDecimal wechatRefundAmtTemp = new BigDecimal(statisticsList.getWechatRefundAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("微信支付", statisticsList.getWechatRefundCnt() + "", String.format(FORMAT, wechatRefundAmtTemp.doubleValue()), printerType));
            BigDecimal alipayRefundAmtTemp = new BigDecimal(statisticsList.getAlipayRefundAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("支付宝", statisticsList.getAlipayRefundCnt() + "", String.format(FORMAT, alipayRefundAmtTemp.doubleValue()), printerType));
            BigDecimal memberRefundAmt = new BigDecimal(statisticsList.getMemberRefundAmt());
            sb.append(PrinterFormatHelper.titleThreeFormat("会员卡", statisticsList.getMemberRefundCnt() + "", String.format(FORMAT, memberRefundAmt.doubleValue()), printerType));
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            sb.append(PrinterFormatHelper.titleThreeFormat("退款汇总", statisticsList.getTotalRefundCnt() + "", String.format(FORMAT, statisticsList.getTotalRefundAmt()), printerType));
            sb.append("\n");
            sb.append(PrinterCmdUtils.boldOn());
            sb.append(PrinterFormatHelper.titleThreeFormat("实收统计", "笔数", "金额", printerType));
            sb.append(PrinterCmdUtils.boldOff());
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            // Net-received amounts are formatted straight from their getters, without the
            // BigDecimal step.
            sb.append(PrinterFormatHelper.titleThreeFormat("微信支付", "" + statisticsList.getWechatTradeCnt(), String.format(FORMAT, statisticsList.getWechatTradeAmt()), printerType));
            sb.append(PrinterFormatHelper.titleThreeFormat("支付宝", "" + statisticsList.getAlipayTradeCnt(), String.format(FORMAT, statisticsList.getAlipayTradeAmt()), printerType));
            sb.append(PrinterFormatHelper.titleThreeFormat("会员卡", "" + statisticsList.getMemberTradeCnt(), String.format(FORMAT, statisticsList.getMemberTradeAmt()), printerType));
            sb.append(PrinterFormatHelper.createDashedLine(printerType) + "\n");
            sb.append(PrinterFormatHelper.titleThreeFormat("实收汇总", "" + statisticsList.getTotalTradeCnt(), String.format(FORMAT, statisticsList.getTotalTradeAmt()), printerType));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 退款凭证信息
     */
    public static String refundFront(RefoundPrintDetailVo rv, int format) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(PrinterCmdUtils.alignCenter());
            if (rv.isPrintAgin()) {
                sb.append(PrinterFormatHelper.titleFormat("补打\n", format));
            }
            // The refund slip prints its own title, then the shop name as a second title line.
            sb.append(PrinterFormatHelper.titleFormat("退单单据", format));
            sb.append(PrinterFormatHelper.titleFormat(rv.getShopName(), format));
            sb.append(PrinterFormatHelper.createDashedLine(format) + "\n");
            sb.append(PrinterFormatHelper.contentWrap("订单号：" + rv.getpFlowNo(), format));
            sb.append(PrinterFormatHelper.frontFormat("日  期：" + rv.getSaleDate(), format));
            // The terminal name wins; the cashier row appears only when there is no terminal name,
            // so at most one of the two is printed.
            if (!TextUtils.isEmpty(rv.getTerminalName())) {
                sb.append(PrinterFormatHelper.frontFormat("款  台："+rv.getTerminalName(), format));
            } else if(!TextUtils.isEmpty(rv.getOperateCn())){
                sb.append(PrinterFormatHelper.frontFormat("收银员："+rv.getOperateCn(), format));
            }
            sb.append(PrinterFormatHelper.createDashedLine(format) + "\n");
            String discount = SomeUtils.keepTwoSecimalStr(rv.getDiscount());
            // As on the sale receipt, a discount that formats to zero gets no row.
            if (!TextUtils.isEmpty(discount) && Common.StringToDouble(discount) != 0) {
                sb.append(PrinterFormatHelper.totleFormat("优惠金额", discount, format));
            }
            String receiveAmt = SomeUtils.keepTwoSecimalStr(rv.getReceiveAmt());
            // The order way labels the originally received amount, and the refund type labels the
            // refunded amount below it.
            sb.append(PrinterFormatHelper.totleFormat(rv.getOrderWay(), receiveAmt, format));
            sb.append(PrinterFormatHelper.createDashedLine(format) + "\n");
            String refundAmt = SomeUtils.keepTwoSecimalStr(rv.getRefundAmt());
            sb.append(PrinterFormatHelper.totleFormat(rv.getRefundType(), refundAmt, format));
            // The amount remaining after the refund is printed in bold, and only when it is
            // supplied.
            if (!TextUtils.isEmpty(rv.getRefundRealAmt())) {
                sb.append(PrinterCmdUtils.boldOn());
                sb.append(PrinterFormatHelper.totleFormat("退后实收", SomeUtils.keepTwoSecimalStr(rv.getRefundRealAmt()), format));
                sb.append(PrinterCmdUtils.boldOff());
            }
            // One separator is added if any of the three remark fields is set, so slips without
            // remarks end right after the amounts.
            if (!TextUtils.isEmpty(rv.getRmks()) || !TextUtils.isEmpty(rv.getDiscountRmk()) || !TextUtils.isEmpty(rv.getRefundRmk())) {
                sb.append(PrinterFormatHelper.createDashedLine(format) + "\n");
            }
            if (!TextUtils.isEmpty(rv.getRmks())) {
                sb.append(PrinterFormatHelper.contentWrap("备注：" + rv.getRmks(),format));
            }
            if (!TextUtils.isEmpty(rv.getDiscountRmk())) {
                sb.append(PrinterFormatHelper.contentWrap("优惠备注：" + rv.getDiscountRmk(),format));
            }
            if (!TextUtils.isEmpty(rv.getRefundRmk())) {
                sb.append(PrinterFormatHelper.contentWrap("退款原因：" + rv.getRefundRmk(), format));
            }
            sb.append(PrinterCmdUtils.alignLeft());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 核销优惠券 58
     * @param coupon 券名称
     * @param gift 礼品名称
     * @param orderNum 券号
     * @param checkTime 核销时间
     */
    public static String printCoupon58(String coupon, String gift, String orderNum, String checkTime, String userName, String tel) {
        StringBuilder sb = new StringBuilder();
        try {
            // Every helper call here passes a fixed 0 as the layout value. The print time comes
            // from SimpleDateFormat with the device locale rather than DateUtil.
            sb.append(PrinterCmdUtils.alignCenter());
            // The title gets an extra newline before the first separator.
            sb.append(PrinterFormatHelper.titleFormat("优惠券核销单", 0) + "\n");
            sb.append(PrinterFormatHelper.createDashedLine(0) + "\n");
            sb.append(PrinterFormatHelper.contentWrap("门    店：" + MyApplication.application.newSi_Login.getMerchantName(), 0));
            sb.append(PrinterFormatHelper.contentWrap("打印时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()), 0));
            sb.append(PrinterFormatHelper.contentWrap("操 作 员：" + MyApplication.application.newSi_Login.getOperatorName(), 0));
            sb.append(PrinterFormatHelper.createDashedLine(0) + "\n");
            // Coupon name and gift name rows are optional; coupon number and redemption time are
            // always printed, even when null.
            if (!TextUtils.isEmpty(coupon)) {
                sb.append(PrinterFormatHelper.contentWrap("券 名 称：" + coupon, 0));
            }
            if (!TextUtils.isEmpty(gift)) {
                sb.append(PrinterFormatHelper.contentWrap("礼品名称：" + gift, 0));
            }
            sb.append(PrinterFormatHelper.contentWrap("券    号：" + orderNum, 0));
            sb.append(PrinterFormatHelper.contentWrap("核券时间：" + checkTime, 0));
            // The member block, with its own separator, appears only when a user name is given.
            // The phone row is nested inside it, so a phone without a name is not printed.
            if (!TextUtils.isEmpty(userName)) {
                sb.append(PrinterFormatHelper.createDashedLine(0) + "\n");
                // Names over 15 characters are cut to the first 13 plus "...", so a 20-character
                // name prints as 16 characters, while a name of exactly 15 prints whole.
                sb.append(PrinterFormatHelper.contentWrap("会员名称：" + (userName.length() > 15 ? (userName.substring(0,13)+"...") : userName), 0));
                if (!TextUtils.isEmpty(tel)) {
                    sb.append(PrinterFormatHelper.contentWrap("会员手机号：" + tel, 0));
                }
            }
        } catch (Exception e) {
            // Any exception returns the rows built so far.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
