/*
 * Static helpers for the cashier app: they map payment codes and order statuses to labels and
 * icons, round money values, copy server beans into local order, shift and print beans, and build
 * order numbers. Several helpers read the shared login object on MyApplication.application, so
 * setLoginData must have run before getOrderNo or Order2PrintDetail is called. setLoginData stores
 * the login and then starts getKoubei, whose async reply replaces the stored discount goods in
 * SecuritiesDao. Most methods turn parse or IO errors into a default value instead of throwing.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.AppTradeOrderInfo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.GoodsList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.LoginShift;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.LoginShiftDetail;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Login;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_RefundOrderList;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.PushContent;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.RefoundPrintDetailVo;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.ShopSalesOrder;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.dao.SecuritiesDao;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SomeUtils {
    /**
     * Copies by Java serialization: src is written to an in-memory byte array and read back, so
     * src and every object it reaches must be Serializable. Any IOException or
     * ClassNotFoundException is printed and null is returned.
     */
    public static Object deepCopy(Object src) {

        // 在内存中创建一个字节输出流，用于序列化
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(src);

            // 从序列化后的字节创建一个输入流
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            try {
                return objectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends data plus a newline as UTF-8 to dataLog.txt in the cashierdesk folder of external
     * storage.
     */
    public static void writeLogToSDCard(String data) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/cashierdesk/";
        File file0 = new File(path);  // 利用路径创建一个file对象
        if (!file0.exists()) {
            // mkdir creates only the last folder level; if it fails and no folder exists, the
            // method returns without writing.
            boolean mkdir = file0.mkdir();
            if (mkdir == false) {
                if (!file0.isDirectory())
                    return;
            }
        }

        File txtFile = new File(path + "dataLog.txt");
        OutputStreamWriter streamWriterCpy = null;
        try {
            streamWriterCpy = new OutputStreamWriter(
                    new FileOutputStream(txtFile, true), "utf-8");
            String str = data + "\n";
            try {
                streamWriterCpy.write(str);
                streamWriterCpy.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    streamWriterCpy.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    // 保留num位小数，四舍五入
    public static double keepTwoSecimal(double data, int num) {

        // The BigDecimal is built from the double's exact binary value, so 2.675 (stored just
        // below 2.675) gives 2.67 at num 2.
        BigDecimal bd = new BigDecimal(data);
        return bd.setScale(num,
                BigDecimal.ROUND_HALF_UP).doubleValue();  // HALF_UP：四舍五入

    }

    // 保留num位小数，四舍五入
    public static double keepTwoSecimal(String data, int num) {
        if (TextUtils.isEmpty(data))
            return 0;
        BigDecimal bd = new BigDecimal(data);
        // Parsing from text keeps the exact decimal, so "2.675" with num 2 gives 2.68.
        return bd.setScale(num, BigDecimal.ROUND_HALF_UP).doubleValue();  // HALF_UP：四舍五入
    }

    // 保留两位小数，四舍五入
    public static double keepTwoSecimal(BigDecimal data) {
        if (data == null)
            return 0;

        // e.g. 1.005 gives 1.01.
        return data.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();  // HALF_UP：四舍五入
    }

    /**
     * Both lists are sorted in place, so callers see their own lists reordered. Equal-sized lists
     * match when each sorted position compares as 0, e.g. [3,1] and [1,3] give true.
     */
    public static <T extends Comparable<T>> boolean compare(List<T> A1, List<T> A2) {
        if (A1.size() != A2.size())
            return false;// 长度不一致返回FALSE
        Collections.sort(A1);// 先排序
        Collections.sort(A2);
        for (int i = 0; i < A1.size(); i++)
            if (A1.get(i).compareTo(A2.get(i)) != 0)
                return false; // 有不相等的元素时返回FALSE
        return true;
    }

    /**
     * Maps a numeric pay code string to a display label. Code "8" returns payTypeName when it is
     * non-empty, code "9" returns "9" itself, and an empty or unknown code gives "".
     */
    public static String getOrderPayTypeName(String code, String payTypeName) {
        String payType = "";
        if (!TextUtils.isEmpty(code)) {
            if (code.equals("0")) {
                payType = "未支付";
            } else if (code.equals("1")) {
                payType = "现金支付";
            } else if (code.equals("2")) {
                payType = "POS支付";
            } else if (code.equals("3")) {
                payType = "虚拟或计次卡支付";
            } else if (code.equals("4")) {
                payType = "支付宝支付";
            } else if (code.equals("5")) {
                payType = "微信支付";
            } else if (code.equals("6")) {
                payType = "会员卡支付";
            } else if (code.equals("7")) {
                payType = "红包支付";
            } else if (code.equals("8")) {
                if (!TextUtils.isEmpty(payTypeName)) {
                    return payTypeName;
                } else {
                    payType = "自定义支付";
                }
            } else if (code.equals("101")) {
                payType = "手动确认收款";
            } else if (code.equals("9")) {
                return code;
            }
        }
        return payType;
    }

    // 订单退款方式名称
    public static String getOrderRefoundTypeName(String payType) {
        String type = "";
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("WXPAY")) {
                type = "微信退款";
            } else if (payType.equals("ALIPAY")) {
                type = "支付宝退款";
            } else if (payType.equals("MPAY")) {
                type = "会员退款";
            }
        }
        return type;
    }

    public static void setLoginData(String json) {
        setLoginData(json, false);
    }

    // 设置当前登录信息
    public static void setLoginData(String json, boolean guideActivity) {

        try {
            JSONObject jsonObject = new JSONObject(json);

            // The JSONObject round trip means text that org.json rejects never reaches fastjson.
            MyApplication.application.newSi_Login = JSON.parseObject(jsonObject.toString(), NewSi_Login.class);

            getKoubei(null);

        } catch (Exception e) {
        }

    }

    /**
     * Runs asynchronously: the result arrives in onSuccess, so callers cannot rely on the stored
     * goods being updated when this returns.
     */
    public static void getKoubei(final Handler.Callback callback) {

        HttpInterface.alipayDiscountGoodsList(MyApplication.application, new StringHttpCallback() {

            @Override
            public void onSuccess(String resp, String path) {
                super.onSuccess(resp, path);
                if (resp != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(resp);

                        // Each GoodsList entry is copied into a KouBeiGoods with only name, number
                        // and price.
                        List<GoodsList> lst = JSON.parseArray(jsonObject.getString("goodsList"), GoodsList.class);
                        List<KouBeiGoods> lstKoubei = new ArrayList<>();
                        for (GoodsList item : lst) {
                            KouBeiGoods kb = new KouBeiGoods();
                            kb.setGoodsName(item.getName());
                            kb.setGoodsNo(item.getNo());
                            kb.setGoodsPrice(item.getPrice());
                            lstKoubei.add(kb);
                        }

                        // Deleting before saving makes the stored goods an exact replacement of
                        // the server list rather than a merge.
                        SecuritiesDao.deleteAll();

                        SecuritiesDao.save(lstKoubei);

                        // The callback gets a null message and runs only after a successful save;
                        // a JSON error skips it.
                        if (callback != null)
                            callback.handleMessage(null);

                    } catch (JSONException e) {
                    }
                }
            }
        });

    }


    /**
     * Joins the non-empty arguments with a comma: ("a","b") gives "a,b", ("a","") gives "a", and
     * two empty values give "".
     */
    public static String mergeString(String first, String two) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(first))
            builder.append(first + ",");
        if (!TextUtils.isEmpty(two))
            builder.append(two + ",");

        if (builder.length() != 0)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }


    // 保留两位小数
    public static String keepTwoSecimalStr(String data) {
        if (TextUtils.isEmpty(data))
            return data;

        try {
            BigDecimal bignum = new BigDecimal(data);
            DecimalFormat df = new DecimalFormat( "0.00");
            return df.format(bignum);
        } catch (Exception e) {

            return data;
        }

    }

    /**
     * Uses its own code set (0 cash, 1 bank card, 2 WeChat, 3 Alipay), which differs from the
     * codes in getOrderPayTypeName; any other value gets the "other" icon.
     */
    public static int getOrderPayTypeRechargeIcon(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.equals("0")) { // 现金
                return R.drawable.order_xj_icon;
            } else if (code.equals("1")) { // 银行卡
                return R.drawable.order_yhk_icon;
            } else if (code.equals("2")) { // 微信支付
                return R.drawable.order_wx_icon;
            } else if (code.equals("3")) { // 支付宝支付
                return R.drawable.order_zfb_icon;
            }
        }
        // 其他
        return R.drawable.order_qt_icon;
    }

    // 支付图标，按订单状态和支付方式
    public static int getOrderPayTypeIcon(String type, String status) {
        // A paid or refunded order shows its payment method icon, and an unknown type falls back
        // to the unpaid icon.
        if ("SUCCESS".equals(status) || "REFUND".equals(status)) {

            if (!TextUtils.isEmpty(type)) {
                if (type.equals("ALIPAY")) { // 支付宝支付
                    return R.drawable.order_zfb_icon;
                } else if (type.equals("WXPAY")) { // 微信支付
                    return R.drawable.order_wx_icon;
                } else if (type.equals("MPAY")) { // 会员卡
                    return R.drawable.order_hyk_icon;
                }
            }

            return R.drawable.order_wzf_icon;

        } else if ("CLOSED".equals(status)) { // 关闭的
            return R.drawable.order_gd_icon;
        } else if ("REVOKED".equals(status)) { // 撤销的
            return R.drawable.order_cx_icon;
        }

        // 未支付图标
        return R.drawable.order_wzf_icon;
    }

    /**
     * Maps a server order onto the local ShopSalesOrder. Each date string in "yyyy-MM-dd HH:mm:ss"
     * becomes the decimal text of the long from DateUtil.str2Long.
     */
    public static ShopSalesOrder order2ShopSalesOrder(AppTradeOrderInfo item) {
        ShopSalesOrder salesOrder = new ShopSalesOrder();
        salesOrder.setOrderNo(item.getOrderNo());
        salesOrder.setTotalAmt(item.getTotalAmt());
        salesOrder.setRealAmt(item.getRealAmt());
        salesOrder.setGmtCreated("" + DateUtil.str2Long(item.getGmtCreated(), "yyyy-MM-dd HH:mm:ss"));
        salesOrder.setCreatorNo(item.getCreatorNo());
        salesOrder.setCreatorCn(item.getCreatorCn());
        salesOrder.setGmtModified("" + DateUtil.str2Long(item.getGmtModified(), "yyyy-MM-dd HH:mm:ss"));
        salesOrder.setModifierNo(item.getModifierNo());
        salesOrder.setModifierCn(item.getModifierCn());
        salesOrder.setGmtCashed("" + DateUtil.str2Long(item.getGmtCashed(), "yyyy-MM-dd HH:mm:ss"));
        salesOrder.setCashierNo(item.getCashierNo());
        salesOrder.setCashierName(item.getCashierName());
        salesOrder.setTerminalNo(item.getTerminalNo());
        salesOrder.setTerminalName(item.getTerminalName());
        salesOrder.setRmk(item.getRmk());
        salesOrder.setRmk02(item.getRefundRmk()); // 退款备注

        salesOrder.setDiscountAmt(item.getDiscountAmt());
        // The refund amount is stored as the back amount, next to the refund remark kept in Rmk02.
        salesOrder.setBackAmt(item.getRefundAmt());
        salesOrder.setStatus(item.getStatus());
        salesOrder.setReceiveMethod(item.getReceiveMethod());
        salesOrder.setApproveStatus(item.getApproveStatus());

        return salesOrder;
    }

    /**
     * 是否开启了自动收单
     */
    public static boolean isAliMessage() {
        // Only the strings "1" and "2" count as enabled; an absent or any other value gives false.
        String value = SPUtils.get(MyApplication.application, SpKey.checkAlimessageKey);
        if ("1".equals(value) || "2".equals(value)) {
            return true;
        } else {
            return false;
        }
    }

    // 将交班明细转换为交班汇总
    public static LoginShift getDetail(LoginShiftDetail detail) {

        LoginShift loginShift = new LoginShift();

        // DailySettlementPay is an inner class, so it must be built through the loginShift
        // instance.
        loginShift.dailySettlementPay = loginShift.new DailySettlementPay();

        loginShift.dailySettlementPay.totalAmt = detail.getTotalAmt();
        loginShift.dailySettlementPay.orderNum = detail.getOrderNum();
        loginShift.dailySettlementPay.orderAmt =detail.getOrderAmt();

        loginShift.dailySettlementPay.cashAmt = detail.getCashAmt();
        loginShift.dailySettlementPay.cashNum = detail.getCashNum();

        loginShift.dailySettlementPay.memberAmt = detail.getMemberAmt(); // 会员卡
        loginShift.dailySettlementPay.memberNum = detail.getMemberNum();

        loginShift.dailySettlementPay.aliAmt = detail.getAliAmt(); // 阿里
        loginShift.dailySettlementPay.aliNum = detail.getAliNum();

        loginShift.dailySettlementPay.wxAmt = detail.getWxAmt(); // 微信
        loginShift.dailySettlementPay.wxNum = detail.getWxNum();

        loginShift.dailySettlementPay.posAmt= detail.getPosAmt(); // 银行卡
        loginShift.dailySettlementPay.posNum= detail.getPosNum();

        loginShift.dailySettlementPay.redAmt= detail.getRedAmt(); // 红包
        loginShift.dailySettlementPay.redNum= detail.getRedNum();

        loginShift.dailySettlementPay.discountAmt = detail.getAllDiscountAmt(); // 优惠
        loginShift.dailySettlementPay.discountNum = detail.getAllDiscountNum();

        // 退款数据
        loginShift.dailySettlementRefund = loginShift.new DailySettlementRefund();

        loginShift.dailySettlementRefund.orderAmt = detail.getAllRefundAmt();
        loginShift.dailySettlementRefund.orderNum = detail.getAllRefundNum();

        loginShift.dailySettlementRefund.cashAmt = detail.getCashRefundAmt(); // 现金
        loginShift.dailySettlementRefund.cashNum = detail.getCashRefundNum();

        loginShift.dailySettlementRefund.memberAmt = detail.getMemberRefundAmt();  // 会员
        loginShift.dailySettlementRefund.memberNum = detail.getMemberRefundNum
                ();

        loginShift.dailySettlementRefund.aliAmt = detail.getAliRefundAmt();
        loginShift.dailySettlementRefund.aliNum = detail.getAliRefundNum();

        loginShift.dailySettlementRefund.wxAmt = detail.getWxRefundAmt();
        loginShift.dailySettlementRefund.wxNum = detail.getWxRefundNum();

        loginShift.dailySettlementRefund.posAmt = detail.getPosRefundAmt();
        loginShift.dailySettlementRefund.posNum = detail.getPosRefundNum();

        return loginShift;
    }

    /**
     * 生成订单号
     */
    public static String getOrderNo() {
        Random random = new Random(); // 定义随机类
        StringBuffer randomDigits = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            randomDigits.append(random.nextInt(10));
        }
        String dateStr = DateUtil.getCurDateStr("yyyyMMddHHmmssSSS");
        String oriMerchantCode = MyApplication.application.newSi_Login.getMerchantCode();
        if (oriMerchantCode.length() > 10) {
            oriMerchantCode = oriMerchantCode.substring(oriMerchantCode.length() - 10); // 取商户号后10位
        } else {
            oriMerchantCode = oriMerchantCode.substring(4); // 去掉商户号前4位
        }
        return "a" + dateStr + oriMerchantCode + randomDigits.toString();
    }

    /**
     * Returns the first decimal number in typeName, or the first integer if there is none: "size
     * 12.5 cm" gives "12.5", "x3" gives "3", and text with no digits gives "".
     */
    public static String getNumber(String typeName) {
        String result = "";
        String regEx = "(\\d+\\.\\d+)"; // 先正则取小数
        Pattern pat = Pattern.compile(regEx);
        Matcher match = pat.matcher(typeName);
        if (match.find()) {
            String item_middle = match.group(1);
            if (item_middle != null)
                result = item_middle;
            else
                result = "";
        } else { // 没正则到小数点，就去正则整数
            String regEx_2 = "(\\d+)"; // 正则整数
            Pattern pat_2 = Pattern.compile(regEx_2);
            Matcher match_2 = pat_2.matcher(typeName);
            if (match_2.find()) {
                String item_middle = match_2.group(1);
                if (item_middle != null)
                    result = item_middle;
                else
                    result = "";
            }
        }

        return result;
    }

    // 判断微信和支付宝---根据前缀和长度
    public static boolean isWXorAli(String NO) {
        boolean formerFlag = false; // 判断前缀
        boolean lastFlag = false; // 判断长度

        if (!TextUtils.isEmpty(NO)) {
            // 前缀
            if (NO.startsWith("25") || NO.startsWith("26") || NO.startsWith("27") || NO.startsWith("28") || NO.startsWith("29") || NO.startsWith("30") || NO.startsWith("10") || NO.startsWith("11") || NO.startsWith("12") || NO.startsWith("13") || NO.startsWith("14") || NO.startsWith("15") || NO.startsWith("81")) {
                formerFlag = true;
            }

            if (NO.length() == 16 || NO.length() == 17 || NO.length() == 18 || NO.length() == 19 || NO.length() == 20 || NO.length() == 21 || NO.length() == 22 || NO.length() == 23 || NO.length() == 24) {
                lastFlag = true;
            }
        }
        return formerFlag && lastFlag;
    }

    /**
     * 状态转化为中文
     */
    public static String statusToMsg(int errCode) {
        StringBuilder sb = new StringBuilder();
        switch (errCode) {
            case 0:
                sb.append("优惠券未生效");
                break;
            case 1:
                sb.append("优惠券可使用");
                break;
            case 2:
                sb.append("优惠券已使用");
                break;
            case 3:
                sb.append("优惠券已失效");
                break;
            case 4:
                sb.append("优惠券已过期");
                break;
            case 5:
                sb.append("优惠券已删除");
                break;
            case 6:
                sb.append("优惠券锁定中");
                break;
            case 7:
                sb.append("优惠券转赠中");
                break;
            case 8:
                sb.append("此用户今日使用本优惠次数已达上限");
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * Unlike the two-argument overload, this one takes the pay type name; a non-empty unknown
     * value gives the unpaid label, and an empty or null value gives "".
     */
    public static String getOrderPayTypeName(String payType) {
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("ALIPAY")) { // 支付宝支付
                return "支付宝";
            } else if (payType.equals("WXPAY")) { // 微信支付
                return "微信支付";
            } else if (payType.equals("MPAY")) { // 会员卡
                return "会员卡";
            } else {
                return "未支付";
            }
        } else {
            return "";
        }
    }

    // 生成退款打印详情
    public static RefoundPrintDetailVo Order2PrintDetail(NewSi_RefundOrderList item, NewSi_Pay pay) {
        RefoundPrintDetailVo orderWithDes = new RefoundPrintDetailVo();
        // 操作人
        orderWithDes.setOperateCn(MyApplication.application.newSi_Login.getOperatorName());
        // 商户名
        orderWithDes.setShopName(MyApplication.application.newSi_Login.getMerchantName());
        // 退款单号
        orderWithDes.setpFlowNo(item.getRefundNo());
        try {
            // If the time cannot be parsed, the sale date stays unset and the rest of the receipt
            // is still filled.
            orderWithDes.setSaleDate(DateUtil.formatTime(item.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 优惠
        orderWithDes.setDiscount("" + pay.getDiscountAmount());

        // 消费名
        orderWithDes.setOrderWay(SomeUtils.getOrderPayTypeName(pay.getPayType()));
        orderWithDes.setReceiveAmt("" + pay.getTotalAmount());
        orderWithDes.setRefundType(SomeUtils.getOrderRefoundTypeName(pay.getPayType()));

        // 退款金额（正数）
        orderWithDes.setRefundAmt("" + Math.abs(item.getRefundAmount()));
        // 消费备注
        orderWithDes.setRmks(pay.getOrderRemark());
        // 退款备注
        orderWithDes.setRefundRmk(item.getRefundReason());
        orderWithDes.setRefundRealAmt("" + pay.getReceiptAmount());
        orderWithDes.setPrintAgin(pay.isPrintAgin());

        return orderWithDes;
    }

    /**
     * Converts a push message JSON into a NewSi_Pay that is always marked SUCCESS.
     */
    public static NewSi_Pay toNewSi_Pay(String jsonStr) {
        NewSi_Pay newSi_Pay = new NewSi_Pay();

        PushContent content = JSON.parseObject(jsonStr, PushContent.class);

        // 订单号
        newSi_Pay.setOutTradeNo(content.getOrderNo());
        // 优惠金额
        newSi_Pay.setDiscountAmount(content.getDiscountableAmount());
        // 总金额
        newSi_Pay.setTotalAmount(content.getTotalAmount());
        // 实收金额
        newSi_Pay.setReceiptAmount(content.getReceiptAmount());

        // A missing trade time falls back to the current time in yyyyMMddHHmmss; a time that fails
        // to parse leaves the pay time unset.
        if (content.getTradeTime() == null) {
            newSi_Pay.setPayTime(DateUtil.getCurDateStr("yyyyMMddHHmmss"));

        } else {
            try {
                newSi_Pay.setPayTime(DateUtil.formatTime_revert(content.getTradeTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // 收银员的名字
        newSi_Pay.setCashierName(content.getCashierName());
        // 商户名
        newSi_Pay.setMerchantName(content.getMerchantName());

         /*订单状态（SUCCESS 已付款/REFUND 已退款/CLOSED 已关闭/REVOKED 已取消）*/
        newSi_Pay.setOrderStatus("SUCCESS");

        // 支付方式0微信、1支付宝、2会员卡
        if (content.getPayType() == 0) {
            // 微信
            newSi_Pay.setPayType("WXPAY");
        } else if (content.getPayType() == 1) {
            // 支付宝
            newSi_Pay.setPayType("ALIPAY");
        } else if (content.getPayType() == 2) {
            // 会员卡
            newSi_Pay.setPayType("MPAY");
        }

        return newSi_Pay;
    }
}
