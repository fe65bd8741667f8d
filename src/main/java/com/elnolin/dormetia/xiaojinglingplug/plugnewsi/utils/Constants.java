/*
 * Central store of database settings, server addresses and relative endpoint paths. DBNAME,
 * DBVERSION and the path strings are final. IP, OLDIP and MQTT_HOST are mutable static fields, so
 * those base addresses can be swapped at run time.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

public class Constants
{
  public static final String DBNAME = "xiaojinglingPlusDb";
  public static final int DBVERSION = 1;
  public static String IP = "https://api.paygate.example/open/";
  public static String OLDIP = "http://shopcashiersi.cashbank.example/ShopCashier_SI/";
  /**
   * Uses the tcp scheme with an explicit port, unlike the HTTP addresses.
   */
  public static String MQTT_HOST = "tcp://mqtt.paygate.example:1883";
  public static final String TeamViewerUrl = "http://update.updatehub.example/TeamViewerQS.apk";
  public static final String alipayDiscountGoodsList = "http://club.cashbank.example/api/clubGoodsList.htm";
  /**
   * These relative paths carry no scheme or host of their own.
   */
  public static final String directionalUpgrade = "directionalUpgradeManage/directionalUpgrade.in";
  public static final String giftConsume = "coupon/giftConsume";
  public static final String giftQuery = "coupon/giftQuery";
  public static final String merchantMQTTConfig = "merchant/merchantMQTTConfig";
  public static final String newsi_bill = "bill";
  public static final String newsi_login = "login";
  public static final String newsi_pay = "pay";
  public static final String newsi_query = "pay/query";
  public static final String newsi_refund = "refund";
  public static final String newsi_shiftlog_save = "shiftlog/save";
  public static final String newsi_statistics_trade = "statistics/trade";
  public static final String shiftlog_query = "shiftlog/query";
}
