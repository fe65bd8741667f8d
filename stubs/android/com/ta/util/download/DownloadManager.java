// Stand-in for DownloadManager of the ThinkAndroid (com.ta) framework: downloads a URL into a folder with HttpURLConnection.
package com.ta.util.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private final String rootPath;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownLoadCallback callback;

    private DownloadManager(String rootPath) {
        this.rootPath = rootPath;
    }

    /** rootPath：保存下载文件的目录 */
    public static DownloadManager getDownloadManager(String rootPath) {
        return new DownloadManager(rootPath);
    }

    public void setDownLoadCallback(DownLoadCallback callback) {
        this.callback = callback;
    }

    /** 在工作线程下载 url，文件名取 url 最后一个 "/" 之后的部分；结果在主线程回调 */
    public void addHandler(final String url) {
        new Thread(() -> download(url)).start();
    }

    private void download(String url) {
        File file = new File(rootPath, url.substring(url.lastIndexOf('/') + 1));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    handler.post(() -> callback.onFailure(url, "HTTP " + code));
                    return;
                }
                long total = conn.getContentLengthLong();
                long start = System.nanoTime();
                long lastReport = 0;
                long current = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.nanoTime();
                        // 最多每 100 毫秒报告一次进度
                        if (now - lastReport >= 100_000_000L) {
                            lastReport = now;
                            loading(url, total, current, start, now);
                        }
                    }
                }
                loading(url, total, current, start, System.nanoTime());
            } finally {
                conn.disconnect();
            }
            handler.post(() -> callback.onSuccess(url));
        } catch (IOException e) {
            file.delete();
            handler.post(() -> callback.onFailure(url, e.toString()));
        }
    }

    private void loading(String url, long total, long current, long start, long now) {
        long speed = current * 1_000_000_000L / Math.max(1, now - start);
        handler.post(() -> callback.onLoading(url, total, current, speed));
    }
}
