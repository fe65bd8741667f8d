// Stand-in for DownLoadCallback of the ThinkAndroid (com.ta) framework: download events, delivered on the main thread.
package com.ta.util.download;

public class DownLoadCallback {

    /** 下载进度：total 为文件总字节数（服务器未给出时为 -1），current 为已下载字节数，speed 为字节/秒 */
    public void onLoading(String url, long total, long current, long speed) {
    }

    /** 下载完成，文件已写入保存目录 */
    public void onSuccess(String url) {
    }

    /** 下载失败，message 为原因 */
    public void onFailure(String url, String message) {
    }
}
