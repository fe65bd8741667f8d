package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

/**
 * 取消网络请求接口
 * 使用: 在网络请求过程中显示一个菊花 ProgressDialog
 * ProgressDialog 可以取消请求
 * 通知请求取消了
 */
public interface ProgressCancelListener {
    /**
     * This fires at most once per ProgressDialogHandler, when the dialog is cancelled or
     * dismissed.
     */
    void onCancelProgress();
}
