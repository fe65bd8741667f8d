/*
 * Key names for stored settings; isAliMessage passes checkAlimessageKey to SPUtils.get to read the
 * auto-collection setting.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

public class SpKey {

    public static final String loginData = "loginData";
    /**
     * Not final, so this key can be reassigned at run time.
     */
    public static String isPrint = "isPrint";
    public static final String interceptMoney = "interceptMoney";
    public static final String bootStart = "bootStart";
    public static final String icon_size = "icon_size";

    public static String checkAlimessageKey = "checkAlimessageKey";
    /**
     * Holds the same text as checkAlimessageKey, so both name the same stored entry.
     */
    public static final String checkAlimessageKey_temp = "checkAlimessageKey";

    // 小票格式
    public static final String xiaopiao_guize = "xiaopiao_guize";

    // 收款设置页面
    public static final String pay_setting = "pay_setting";

    public static final String KEY_LOGIN_TIME = "key_login_time";

    // 登录后收款设置的上下滑
    public static final String KEY_GUIDE_TOP_BOTTOM = "key_guide_top_bottom";

    // 接收到的是否来自极光推送
    public static final String KEY_FROM_JPUSH = "key_from_jpush";

    public static final String KEY_CURRENT_ACTIVITY = "key_current_activity";

    public static final String KEY_PENDING = "key_pending";
    public static final String KEY_IS_SUCCESSION = "KEY_IS_SUCCESSION";
    public static final String KEY_QRCODE_WECHAT = "key_qrcode_wechat";
    public static final String KEY_QRCODE_ALIPAY = "key_qrcode_alipay";
    public static final String KEY_QRCODE_REDPOCKET = "key_qrcode_redpocket";
    public static final String KEY_REDPOCKET_FLAG = "key_redpocket_flag";

}
