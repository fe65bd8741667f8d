/*
 * Holds string keys: the four final ones are compile-time constants, while the two send keys are
 * plain static fields that can be reassigned at run time.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

public class BroadcastAction
{
  public static final String NEWTAKEOUT = "xiaojinglingPlus_com.dormetia.newtakeout";
  public static final String exit = "xiaojinglingPlus_com.exit";
  public static final String icon_size = "icon_size";
  public static final String paySucceed = "xiaojinglingPlus_com.paySucceed";
  public static String xiaojinglingPlus_sendCode = "xiaojinglingPlus_sendCode";
  public static String xiaojinglingPlus_sendMoney = "xiaojinglingPlus_sendMoney";
}
