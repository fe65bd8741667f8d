/*
 * Dialog form of the update prompt: the constructor takes an already parsed version map, builds
 * the update_dialog_view layout and shows itself. Its button uses the same label states as
 * UpdateDialogActivity. A tap starts a download of download_url, an anonymous DownLoadCallback
 * reports progress or a retry, and the package installer opens for the file under path. A
 * force_update value of 1 removes the close option.
 */
package com.dormetia.android.lib.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormetia.android.lib.R;
import com.ta.TAApplication;
import com.ta.util.download.DownLoadCallback;
import com.ta.util.download.DownloadManager;

import java.io.File;
import java.util.Map;

/**
 * 检查更新 Dialog  弹框
 */
public class UpdateDialogView extends Dialog {

     DownloadManager downloadManager;
     String path = Environment.getExternalStorageDirectory() + "/dormetia_download/";  // 设置下载保存地址

    public UpdateDialogView(final Activity context, View  v , final Map<String,String> version) {
        super(context, R.style.dialog);

        // With a null activity or view, the constructor returns before any content is set, and
        // show() is never reached.
        if (context == null || v == null) return;

        new File(path).mkdirs();

        TAApplication app = new TAApplication();
        app.initTa(context.getApplicationContext());
        // The download manager is fetched for path after the folder is created, and its callback
        // is set further down for this dialog.
        downloadManager = DownloadManager.getDownloadManager(path);

        //加载布局
        View dialog = LayoutInflater.from(context).inflate(R.layout.update_dialog_view, null);
        final NumberProgressBar progressBar =  dialog.findViewById(R.id.number_progress_bar);
         final TextView button =  dialog.findViewById(R.id.queren);
         TextView title =  dialog.findViewById(R.id.title);
         TextView text_content =  dialog.findViewById(R.id.text_content);
         TextView text_size =  dialog.findViewById(R.id.text_size);
         TextView text_time =  dialog.findViewById(R.id.text_time);
        TextView close =  dialog.findViewById(R.id.close);

        title.setText("检测到新版本:" + version.get("latest_version"));

        text_content.setMovementMethod(ScrollingMovementMethod.getInstance());  //拖动滚动条


        setContentView(dialog);
        // Neither the back key nor an outside touch can cancel the dialog, so when the update is
        // forced the dialog has no control of its own to dismiss it.
        setCancelable(false);


        //是否是强制更新 1:强制更新 其他：可选更新
        if(version.get("force_update").equals("1")){
            // A forced update hides the close view and gives the single button its own background.
            close.setVisibility(View.GONE);
            button.setBackgroundResource(R.drawable.lib_dialog_one_btn);  //设置按钮底部背景色
        }else{  //可选更新
            //点击关闭
            close.setOnClickListener(new View.OnClickListener() {
                // Any force_update value other than 1 lets the close view dismiss the dialog.
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label 下载中 ignores taps; any other label except 安装, such as 重试 after a
                // failure, starts the download again.
                if (!button.getText().toString().equals("下载中") && !button.getText().toString().equals("安装")) {
                    progressBar.setVisibility(View.VISIBLE);
                    button.setText("下载中");
                    downloadManager.addHandler(version.get("download_url"));
                }
                // This runs after the first check, so a tap that starts a download never installs
                // in the same click.
                if (button.getText().toString().equals("安装")) {

                        progressBar.setProgress(100);

                        String url = version.get("download_url");
                        // fileName keeps the leading slash, so a/b/app.apk becomes /app.apk, which
                        // is appended to path.
                        String fileName = url.substring(url.lastIndexOf("/"), url.length());
                        File apkfile = new File(path + fileName);
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                        context.startActivity(i);
                }
            }
        });

         dialog.setFocusable(true);//使之能够获取焦点
        dialog.setFocusableInTouchMode( true );


        // The anonymous callback captures button, progressBar and context directly.
        downloadManager.setDownLoadCallback(new DownLoadCallback() {
            @Override
            public void onFailure(String fileUrl, String message) {
                super.onFailure(fileUrl, message);
                button.setText("重试");
            }

            @Override
            public void onSuccess(String fileUrl) {
                super.onSuccess(fileUrl);
                // Success switches the label to 安装 and opens the installer at once; a later tap
                // can open it again.
                button.setText("安装");
                progressBar.setProgress(100);
                String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
                File apkfile = new File(path + fileName);
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                context.startActivity(i);
            }

            @Override
            public void onLoading(String fileUrl, long total, long loadSize, long speed) {
                super.onLoading(fileUrl, total, loadSize, speed);
                // Progress is the percentage of bytes received; for example, 300 of 1200 gives 25.
                int progress = (int) (loadSize * 100 / total);
                progressBar.setProgress(progress);
            }
        });
        // Constructing the dialog also displays it, so callers do not need to call show().
        show();

    }


}
