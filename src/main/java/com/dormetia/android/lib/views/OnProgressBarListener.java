package com.dormetia.android.lib.views;

public interface OnProgressBarListener {
    /**
     * 进度改变回调
     * @param current 当前进度
     * @param max 最大进度
     */
    void onProgressChange(int current, int max);
}
