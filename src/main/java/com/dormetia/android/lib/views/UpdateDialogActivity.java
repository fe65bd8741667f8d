/*
 * Activity shown as a non-cancelable update dialog. It reads an XML string from the intent extra
 * content, flattens it with XmlUtil.get, and shows latest_version together with optional HTML
 * release notes. The confirm button's label doubles as the download state: a tap starts a
 * DownloadManager download of download_url, and the static UpdateDownloadCallback sets the label
 * to 重试 or 安装 and opens the package installer once the file is saved under path. When
 * ischeckUpdate is set, the download starts without a tap.
 */
package com.dormetia.android.lib.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormetia.android.lib.R;
import com.dormetia.android.lib.utils.XmlUtil;
import com.ta.TAApplication;
import com.ta.util.download.DownLoadCallback;
import com.ta.util.download.DownloadManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 检查更新调 用的Dialog
 */
public class UpdateDialogActivity extends Activity {

    TextView button;
    Map<String, String> version;
    DownloadManager downloadManager;
    NumberProgressBar progressBar;
    String updateContent;
    /**
     * Both the download and the installer lookup use this folder, and the file name taken from the
     * URL is appended to it.
     */
    String path = Environment.getExternalStorageDirectory() + "/dormetia_download/";  // 设置下载保存地址


    /**
     * The empty override keeps the back key from closing the dialog; together with
     * setFinishOnTouchOutside(false), only the close view ends it.
     */
    @Override
    public void onBackPressed() {
        // 返回键不关闭
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog_activity);

        //调整dialog背景大小
        Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // The width is 90 percent of the screen width; for example, 1080 pixels gives 972.
        p.width = (int) (d.getWidth() * 0.9);    // 宽度设置为屏幕的0.9
        getWindow().setAttributes(p);     //set


        setFinishOnTouchOutside(false);   //空白处不消失



        String xmlTask = getIntent().getStringExtra("content");
         updateContent = getIntent().getStringExtra("updateContent");
        boolean ischeckUpdate  = getIntent().getBooleanExtra("ischeckUpdate",false);


        version = XmlUtil.get(xmlTask);
        if (version == null) {
            finish();
            return;
        }

        // The folder is created before the download manager is bound to it.
        new File(path).mkdirs();

        TAApplication app = new TAApplication();
        app.initTa(this.getApplicationContext());
        downloadManager = DownloadManager.getDownloadManager(path);


        progressBar =  findViewById(R.id.number_progress_bar);
        button =  findViewById(R.id.queren);
        TextView title =  findViewById(R.id.title);
        TextView text_content =  findViewById(R.id.text_content);
        TextView text_size =  findViewById(R.id.text_size);
        TextView text_time =  findViewById(R.id.text_time);
        TextView text_updateContent =  findViewById(R.id.text_updateContent);

        TextView close =  findViewById(R.id.close);

        title.setText("检测到新版本:" + version.get("latest_version"));

        //根据Html 解析数据显示
        if(updateContent!=null){
            text_updateContent.setText(Html.fromHtml(updateContent));
        }

        text_content.setMovementMethod(ScrollingMovementMethod.getInstance());  //拖动滚动条

        //点击关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label 下载中 means a download is running, so taps are ignored; any other label except
        // 安装, including 重试, starts a new download.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!button.getText().toString().equals("下载中") && !button.getText().toString().equals("安装")) {
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText("下载中");
                    downloadManager.addHandler(version.get("download_url"));

                }
                // This check runs after the first branch, so a tap that has just started a
                // download does not install in the same call.
                if (button.getText().toString().equals("安装")) {

                    progressBar.setProgress(100);

                    String url = version.get("download_url");
                    // The substring keeps the leading slash: a URL ending in a/b/app.apk gives
                    // /app.apk, which is appended to path.
                    String fileName = url.substring(url.lastIndexOf("/"), url.length());
                    File apkfile = new File(path + fileName);
                    Intent i = new Intent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setAction(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                    startActivity(i);
                }
            }
        });


        // The callback is set before the automatic click below, so it is in place when
        // performClick starts the download.
        downloadManager.setDownLoadCallback(new UpdateDownloadCallback(this));

        if(ischeckUpdate){
            //自动执行点击事件
            button.performClick();

        }
    }

    /**
     * Holds the activity weakly; once the activity is gone, each callback does nothing.
     */
    static class UpdateDownloadCallback extends DownLoadCallback {

        WeakReference<UpdateDialogActivity> weakReference;

        public UpdateDownloadCallback(UpdateDialogActivity activity) {
            weakReference = new WeakReference<UpdateDialogActivity>(activity);
        }

        @Override
        public void onFailure(String fileUrl, String message) {
            super.onFailure(fileUrl, message);
            UpdateDialogActivity activity = weakReference.get();
            if (activity != null) {
                activity.button.setText("重试");
            }
        }

        @Override
        public void onSuccess(String fileUrl) {
            super.onSuccess(fileUrl);
            UpdateDialogActivity activity = weakReference.get();
            if (activity != null) {
                // On success the installer opens at once; the 安装 label lets a later tap open it
                // again.
                activity.button.setText("安装");
                activity.progressBar.setProgress(100);
                String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
                File apkfile = new File(activity.path + fileName);
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                activity.startActivity(i);
            }
        }

        @Override
        public void onLoading(String fileUrl, long total, long loadSize, long speed) {
            super.onLoading(fileUrl, total, loadSize, speed);
            UpdateDialogActivity activity = weakReference.get();
            if (activity != null) {
                // Progress is a percentage; for example, 512 of 2048 bytes gives 25.
                int progress = (int) (loadSize * 100 / total);
                activity.progressBar.setProgress(progress);
            }
        }
    }

}
