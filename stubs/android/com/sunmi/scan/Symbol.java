// Stand-in for Symbol of the Sunmi scan SDK: one decoded barcode.
package com.sunmi.scan;

public class Symbol {

    private final String result;

    Symbol(String result) {
        this.result = result;
    }

    /** 条码内容 */
    public String getResult() {
        return result;
    }
}
