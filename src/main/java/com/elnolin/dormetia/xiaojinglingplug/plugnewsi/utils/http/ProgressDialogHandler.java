/*
 * Turns show and dismiss messages into calls on MyApplication's progress dialog. Running on the
 * main looper lets RequestTask send these messages from any thread. When the dialog is cancelled
 * or dismissed, the ProgressCancelListener passed in is notified at most once.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1; // 网络请求开始
    public static final int DISMISS_PROGRESS_DIALOG = 2; // 网络请求结束

    private ProgressCancelListener mProgressCancelListener;

    private Context context;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener) { // 初始化参数
        // Bound to the main looper rather than the caller's, so handleMessage and all dialog work
        // always run on the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
    }

    private void initProgressDialog() {
        // 网络请求进度条 开始
        MyApplication.application.startProgressDialog(context, "", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mProgressCancelListener != null) {
                    mProgressCancelListener.onCancelProgress();
                    mProgressCancelListener = null;
                }
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mProgressCancelListener != null) {
                    mProgressCancelListener.onCancelProgress();
                    mProgressCancelListener = null;
                }
            }
        });
    }

    private void dismissProgressDialog() {
        // 网络请求进度条 消失
        MyApplication.application.stopProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
