/*
 * Shows an update prompt for the version, url and upMode given in the intent, downloads the
 * package into a folder on external storage, and opens the system installer on it. The button text
 * serves as the state: any text other than "下载中" or "安装" starts a download, the download callback
 * sets "重试" on failure or "安装" on success, and "安装" reopens the installer. With upMode "1" the
 * close button is hidden, and since back is ignored and outside touches don't close it, the dialog
 * then offers no way out. Closing otherwise restarts DialogService with noUpdate set; opening
 * stops it.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormetia.android.lib.views.NumberProgressBar;
import com.ta.TAApplication;
import com.ta.util.download.DownLoadCallback;
import com.ta.util.download.DownloadManager;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateDialogNewActivity extends Activity {
    NumberProgressBar progressBar;
    TextView button;
    DownloadManager downloadManager;
    String path = Environment.getExternalStorageDirectory() + "/dormetia_download/";
    String version;
    String url;
    String upMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐去标题栏
        setContentView(R.layout.update_dialog_activity);

        //获取屏幕分辨率
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow()
                .getAttributes();  //获取对话框当前的参数值
        // d.getWidth() is in pixels, so a 1080 px wide screen gives a 972 px dialog.
        double screenWidth = d.getWidth();//宽度为屏幕宽度的0.9
        p.width = (int) (screenWidth * 0.9);
        getWindow().setAttributes(p);//设置生效.

        // Together with the empty onBackPressed, touches outside the window don't close the dialog
        // either.
        setFinishOnTouchOutside(false);
        version = getIntent().getStringExtra("version");
        url = getIntent().getStringExtra("url");
        upMode = getIntent().getStringExtra("upMode");
        File file = new File(path);
        // Creates the download folder before any download; a folder that already exists is left as
        // it is.
        file.mkdirs();


        // 手动初始化 TAApplication
        TAApplication ta = new TAApplication();
        ta.initTa(getApplicationContext());

        // 创建downloadManager
        downloadManager = DownloadManager.getDownloadManager(path);
        progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        button = (TextView) findViewById(R.id.queren);
        TextView title = (TextView) findViewById(R.id.title);
        TextView text_content = (TextView) findViewById(R.id.text_content);
        TextView text_size = (TextView) findViewById(R.id.text_size);
        TextView text_time = (TextView) findViewById(R.id.text_time);
        TextView text_updateContent = (TextView) findViewById(R.id.text_updateContent);
        TextView close = (TextView) findViewById(R.id.close);

        title.setText("检测到新版本:" + version);
        text_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // upMode must be in the intent, since equals is called on it directly.
        if (upMode.equals("1")) {
            close.setVisibility(View.GONE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogService is started with noUpdate true before the dialog closes.
                startService(new Intent(UpdateDialogNewActivity.this, DialogService.class).putExtra("noUpdate", true));
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "下载中" here keeps a second tap from adding the url again, while the "重试"
                // set after a failure lets it be added once more.
                if (!(button.getText().toString().equals("下载中") || button.getText().toString().equals("安装"))) {
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText("下载中");
                    downloadManager.addHandler(url);
                }
                // Runs only on taps after a success; the tap that starts a download has already
                // changed the text to "下载中".
                if (button.getText().toString().equals("安装")) {
                    progressBar.setProgress(100);
                    // The name keeps its leading slash, e.g. "/app.apk" for a url ending in that
                    // segment.
                    String name = url.substring(url.lastIndexOf("/"), url.length());
                    File apkFile = new File(path + name);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }
        });
        downloadManager.setDownLoadCallback(new UpdateDownloadCallback(this));

        // Stops DialogService once the dialog is set up; the close button starts it again.
        stopService(new Intent(UpdateDialogNewActivity.this, DialogService.class));
    }

    // 静态内部类加弱引用，避免内存泄漏
    static class UpdateDownloadCallback extends DownLoadCallback {
        /**
         * Callbacks that arrive after the activity has been collected find null and do nothing.
         */
        WeakReference<UpdateDialogNewActivity> weakReference;

        public UpdateDownloadCallback(UpdateDialogNewActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(String url, String message) {
            super.onFailure(url, message);
            UpdateDialogNewActivity activity = weakReference.get();
            if (activity != null) {
                activity.button.setText("重试");
            }
        }

        @Override
        public void onSuccess(String url) {
            // Setting "安装" lets later taps reopen the installer without downloading again.
            super.onSuccess(url);
            UpdateDialogNewActivity activity = weakReference.get();
            if (activity != null) {
                activity.button.setText("安装");
                activity.progressBar.setProgress(100);
                String name = url.substring(url.lastIndexOf("/"), url.length());
                File apkFile = new File(activity.path + name);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        }

        @Override
        public void onLoading(String url, long total, long current, long speed) {
            super.onLoading(url, total, current, speed);
            UpdateDialogNewActivity activity = weakReference.get();
            if (activity != null) {
                // Multiplying before dividing keeps the fraction: 3,000,000 of 12,000,000 gives
                // 300,000,000 / 12,000,000 = 25, whereas current / total first would give 0 for
                // any partial download.
                int newProgress = (int) ((100 * current) / total);
                activity.progressBar.setProgress(newProgress);
            }
        }
    }


    // 禁止返回键
    @Override
    public void onBackPressed() {

    }

}
