/*
 * Groups payment constants in the nested PayWAY class: seven distinct single-digit string codes
 * and four int codes from 100 to 103. All are final, so they are compile-time constants usable as
 * switch labels.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

public class F
{
  public static final class PayWAY
  {
    public static final String MIXING_PAY = "9";
    public static final int PAY = 102;
    public static final int PAY_No = 103;
    public static final int REFUNDED = 101;
    public static final int REFUNDING = 100;
    public static final String huiyuan = "6";
    public static final String pos = "2";
    public static final String weixin = "5";
    public static final String xianjin = "1";
    public static final String xuni = "3";
    public static final String zhifubao = "4";
  }
}
