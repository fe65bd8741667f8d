/*
 * Shared settings: debug flag, gateway endpoint for update queries, and partner values.
 */
package com.dormetia.android.lib.utils;

public class S {

    public static final boolean DEBUG = true;

    private static final String I = "https://front.payment.example/front/base/";
    public static final String IP = I + "gateway.in";
    /**
     * Not final, so it can be set before update checks send it.
     */
    public static String partner_id = "";
    public static final String partner_key = "";
}
