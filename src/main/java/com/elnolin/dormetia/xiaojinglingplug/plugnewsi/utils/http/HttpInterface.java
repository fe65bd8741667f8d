/*
 * Builds the form parameters for each backend call and posts them through RequestTask, or through
 * SyncRequestTask for a synchronous query. Most methods read appId, merchantCode and operatorId
 * from MyApplication.application.newSi_Login, so those need a logged-in session; newsi_login
 * itself reads nothing from it. RequestTask prefixes relative paths such as "pay" with
 * Constants.IP, adds the sign and drops null or empty values, so optional arguments may be passed
 * as null. Each call uses a fresh RequestTask, and the boolean given to it decides whether a
 * progress dialog is shown.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.SendGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.MqttService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.DateUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 网络请求接口工具类
 */

public class HttpInterface {

  //升级
  public static void directionalUpgrade(Context context, HttpCallback<?> callback){
    // The upgrade check goes to an absolute Constants.OLDIP URL, so RequestTask does not prefix
    // it; code is a fixed value and version comes from SystemUtils.
    String departmentNo = MyApplication.application.newSi_Login.getMerchantCode();
    Map<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("departmentNo", departmentNo);
    hashMap.put("version", SystemUtils.getVersionName());
    hashMap.put("code", "skxjlcjAndroid");

    new RequestTask(context, false)
        .post(Constants.OLDIP + "directionalUpgradeManage/directionalUpgrade.in", hashMap, callback);
  }
    // 登陆
    public static void newsi_login(Context context, String username, String password, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userName", username);
        paramsMap.put("passWord", password);

        // Credentials are posted as given; RequestTask adds a sign only if newSi_Login is already
        // set.
        new RequestTask(context, true).post("login", paramsMap, callback);
    }

    public static void newsi_pay(Context context, String out_trade_no, String total_amount, String authCode, String undiscountableAmount, String orderRemark, HttpCallback<?> callback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        // A fresh random int is drawn for each request; it can be negative, since nextInt() covers
        // the whole int range.
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        paramsMap.put("outTradeNo", out_trade_no);
        paramsMap.put("totalAmount", total_amount);
        paramsMap.put("authCode", authCode);
        paramsMap.put("unDiscountAmount",undiscountableAmount);
        paramsMap.put("orderRemark", orderRemark);
        paramsMap.put("operatorId", MyApplication.application.newSi_Login.getOperatorId());
        // The cart in MyApplication.application.goods is sent only when it is non-empty; otherwise
        // goodsDetail is left out entirely.
        if (MyApplication.application.goods.size()!=0) {
            List<SendGoods> sendGoods = new ArrayList<SendGoods>();
            for (KouBeiGoods koubeiGood : MyApplication.application.goods) {
                // Number and price are converted to their string form by concatenation before
                // fastjson serialises the whole list as one JSON array.
                sendGoods.add(new SendGoods(koubeiGood.getGoodsNo(), koubeiGood.getGoodsName(),
                    koubeiGood.getNumber() + "", koubeiGood.getGoodsPrice() + ""));
            }
            paramsMap.put("goodsDetail", JSON.toJSONString(sendGoods));
        }
        new RequestTask(context, true).post("pay", paramsMap, callback);
    }

    public static void newsi_query(Context context, String out_transaction_id, String out_trade_no, boolean synchro, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        // Only one order key is sent: the transaction id when it is non-null, and outTradeNo
        // otherwise.
        if (out_transaction_id != null) {
            paramsMap.put("outTransactionId", out_transaction_id);
		} else {
			paramsMap.put("outTradeNo", out_trade_no);
		}

        // synchro selects SyncRequestTask, which takes no Context; the asynchronous path always
        // shows the progress dialog.
        if (synchro) {
            new SyncRequestTask().post("pay/query", paramsMap, callback);
        } else {
            new RequestTask(context, true).post("pay/query", paramsMap, callback);
        }
    }

    public static void newsi_statistics_trade(Context context, String merchantCode, String operatorId,
                                              String startDate, String endDate,
                                              String startTime, String endTime, HttpCallback<?> callback) {

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("beginDate", startDate);
        paramsMap.put("endDate", endDate);
        // merchantCode and operatorId come from the arguments, not the session; only appId is read
        // from newSi_Login.
        paramsMap.put("merchantCode", merchantCode);
        paramsMap.put("operatorId", operatorId);
        paramsMap.put("beginTime", startTime);
        paramsMap.put("endTime", endTime);
        new RequestTask(context, true).post("statistics/trade", paramsMap, callback);
    }

    public static void newsi_shiftlog_save(Context context, String startTime, String endTime, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("signInTime", startTime);
        paramsMap.put("signOutTime", endTime);
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        paramsMap.put("operatorId", MyApplication.application.newSi_Login.getOperatorId());
        // show is false, so no progress dialog appears while saving.
        new RequestTask(context, false).post("shiftlog/save", paramsMap, callback);
    }

    public static void shiftlog_query(Context context, String startTime, String endTime, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("signInTime", startTime);
        paramsMap.put("signOutTime", endTime);
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        // The one-argument constructor shows the dialog; unlike the save call, no operatorId is
        // sent.
        new RequestTask(context).post("shiftlog/query", paramsMap, callback);
    }

    public static void newsi_bill(Context context, String merchantCode, int pageNumber, String outTradeNo,
                                  Set<String> payType, Set<String> orderStatus,
                                  String operatorId, boolean show, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("merchantCode", merchantCode);
        // The window runs from 15 days before today at 000000 to today at 235959. Calendar rolls
        // the month back when the day drops below 1, so near the start of a month the begin date
        // falls in the previous month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 15);
        String billbegintime = DateUtil.date2Str(c.getTime(), "yyyyMMdd") + "000000";
        String billEndtime = DateUtil.getCurDateStr("yyyyMMdd") + "235959";

        paramsMap.put("billBeginTime", billbegintime);
        paramsMap.put("billEndTime", billEndtime);
        paramsMap.put("pageNumber", pageNumber + "");
        // Pages are fixed at 20 rows; pageNumber is sent as given.
        paramsMap.put("pageSize", "20");
        paramsMap.put("outTradeNo", outTradeNo);
        if (payType != null) {
            // Set.toString gives "[A, B]", so stripping the brackets sends "A, B", with a space
            // after each comma, in the set's iteration order. A null set omits the key; an empty
            // set yields "", which RequestTask drops.
            paramsMap.put("payType", payType.toString().replace("[", "").replace("]", ""));
        }
        if (orderStatus != null) {
            paramsMap.put("orderStatus", orderStatus.toString().replace("[", "").replace("]", ""));
        }
        paramsMap.put("operatorId", operatorId);
        new RequestTask(context, show).post("bill", paramsMap, callback);
    }


    public static void newsi_refund(Context context, String out_transaction_id, String out_trade_no,String refundAmount,String refundReason, HttpCallback<?> callback) {


        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        // A new refund number is generated on every call, so repeating the call sends a different
        // refundNo.
        paramsMap.put("refundNo", SomeUtils.getOrderNo());
        paramsMap.put("operatorId", MyApplication.application.newSi_Login.getOperatorId());

        // With a transaction id, only that id is sent and refundAmount and refundReason are
        // ignored; otherwise the trade number, amount and reason are sent together.
        if (out_transaction_id != null) {
            paramsMap.put("outTransactionId", out_transaction_id);
        }else{
            paramsMap.put("outTradeNo", out_trade_no);
            paramsMap.put("refundAmount", refundAmount);
            paramsMap.put("refundReason", refundReason);
        }
        new RequestTask(context, true).post("refund", paramsMap, callback);
    }

    //卡劵查询接口
    public static void giftQuery(Context context, String couponNo, HttpCallback<?> callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        paramsMap.put("couponNo", couponNo);
        paramsMap.put("operatorId", MyApplication.application.newSi_Login.getOperatorId());
        // Coupon query and consume send the same fields and both show the dialog; only the path
        // differs.
        new RequestTask(context).post("coupon/giftQuery", paramsMap, callback);
    }

    //卡劵核销
    public static void giftConsume(Context context, String couponNo, HttpCallback<?> callback){
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        paramsMap.put("couponNo", couponNo);
        paramsMap.put("random", "" + new Random().nextInt());
        paramsMap.put("operatorId", MyApplication.application.newSi_Login.getOperatorId());
        new RequestTask(context).post("coupon/giftConsume", paramsMap, callback);
    }


 public static void alipayDiscountGoodsList(Context context, HttpCallback<?> callback) {
       Map<String, String> paramsMap = new HashMap<String, String>();
       paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
       // The URL is absolute, so RequestTask skips the Constants.IP prefix; only merchantCode is
       // set before signing.
       new RequestTask(context, false).post("http://club.merchant.example/api/clubGoodsList.htm", paramsMap, callback);
   }


    //接收支付宝通知
    public static void checkAlimessage(Context context) {

        // No request is made; the MQTT service is started only when SomeUtils.isAliMessage()
        // returns true.
        if (SomeUtils.isAliMessage()){
            context.startService(new Intent(context, MqttService.class));
        }
    }

    //设置商户接收MQTT指令的状态
    public static void merchantMQTTConfig(Context context,String status) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", MyApplication.application.newSi_Login.getAppId());
        paramsMap.put("merchantCode", MyApplication.application.newSi_Login.getMerchantCode());
        paramsMap.put("status", status);
        paramsMap.put("random", "" + new Random().nextInt());
        // A null callback is accepted, because RequestTask checks for null before each callback
        // call; the reply is ignored.
        new RequestTask(context).post("merchant/merchantMQTTConfig", paramsMap, null);
    }
}
