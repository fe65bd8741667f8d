/*
 * Returns ESC/POS control sequences as Strings that callers concatenate into receipt text; every
 * method builds its bytes through cmd.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import java.io.UnsupportedEncodingException;

/**
 * ESC/POS 打印指令，以字符串返回，拼进小票文本后随文本一起按 GB2312 编码发送。
 * 指令字节都小于 0x80，GB2312 编码后原样不变。
 */
public class PrinterCmdUtils {
    private static final int ESC = 0x1B;
    private static final int GS = 0x1D;

    /**
     * Each int is cast to one byte and decoded as GB2312; alignCenter, for example, gives the
     * three characters 0x1B 0x61 0x01.
     */
    private static String cmd(int... codes) throws UnsupportedEncodingException {
        byte[] bytes = new byte[codes.length];
        for (int i = 0; i < codes.length; i++) {
            bytes[i] = (byte) codes[i];
        }
        return new String(bytes, "GB2312");
    }

    // 左对齐 ESC a 0
    public static String alignLeft() throws UnsupportedEncodingException {
        return cmd(ESC, 'a', 0);
    }

    // 居中对齐 ESC a 1
    public static String alignCenter() throws UnsupportedEncodingException {
        return cmd(ESC, 'a', 1);
    }

    // 加粗 ESC E 1
    public static String boldOn() throws UnsupportedEncodingException {
        return cmd(ESC, 'E', 1);
    }

    // 取消加粗 ESC E 0
    public static String boldOff() throws UnsupportedEncodingException {
        return cmd(ESC, 'E', 0);
    }

    // 倍宽倍高 GS ! 0x11
    public static String bothDouble() throws UnsupportedEncodingException {
        // In GS ! the high nibble sets the width multiplier and the low nibble the height, each
        // stored as times minus one. So 0x11 doubles both and 0 resets to normal.
        return cmd(GS, '!', 0x11);
    }

    // 倍高 GS ! 0x01
    public static String longitudinalDouble() throws UnsupportedEncodingException {
        return cmd(GS, '!', 0x01);
    }

    // 倍宽 GS ! 0x10
    public static String transverseDouble() throws UnsupportedEncodingException {
        return cmd(GS, '!', 0x10);
    }

    // 取消放大 GS ! 0
    public static String ZoomCancel() throws UnsupportedEncodingException {
        return cmd(GS, '!', 0);
    }
}
