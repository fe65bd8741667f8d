/*
 * Runs CheckVersionNewActivity.checkVersion against the latest version GatewayServer is set to
 * report and inspects the update dialog it starts. With a newer optional version the dialog shows
 * the new version and a close button, downloads with progress ending at 100, asks to install the
 * saved apk and, when closed, restarts DialogService with noUpdate. A forced version hides close,
 * and the same version as the app opens nothing. The @After hook puts the gateway back to an
 * optional 1.1 so each test starts from one setting.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormetia.android.lib.views.NumberProgressBar;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.UpdateDialogNewActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.update.CheckVersionNewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

public class UpdateTest extends AppTestBase {

    private static final String CODE = "skxjlcjAndroid"; // 本机 versionName 为 1.0

    @After
    public void restore() {
        // Resets the gateway to a newer, optional version after every test.
        GatewayServer.setLatestVersion(CODE, "1.1", false);
    }

    /** 登录后检查版本，ms 内打开的升级对话框；没有时 null。 */
    private static Intent check(long ms) throws InterruptedException {
        // Logs in, asks for a version check, then polls every 50 ms for an activity started on the
        // application, returning null if none by the deadline.
        login();
        MyApplication app = MyApplication.application;
        new CheckVersionNewActivity().checkVersion(app);
        long end = System.currentTimeMillis() + ms;
        Intent next = null;
        // The loop stops on the first started activity or once the deadline passes.
        while (next == null && System.currentTimeMillis() < end) {
            waitFor(() -> true, 0);
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        Intent intent = check(15000);
        assertEquals(UpdateDialogNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1.1", intent.getStringExtra("version"));
        // The dialog is built from the started intent itself, so it sees the same extras the check
        // supplied.
        Activity a = Robolectric.buildActivity(UpdateDialogNewActivity.class, intent).setup().get();
        assertEquals("检测到新版本:1.1", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.close).getVisibility());

        TextView button = a.findViewById(R.id.queren);
        NumberProgressBar bar = a.findViewById(R.id.number_progress_bar);
        List<Integer> progress = new ArrayList<>(); // 下载中（按钮为“下载中”）报告的进度
        // Progress is recorded only while the button reads 下载中, leaving out any value reported
        // before or after the download.
        bar.setOnProgressBarListener((current, max) -> {
            if (button.getText().toString().equals("下载中")) progress.add(current);
        });
        button.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The button switching to 安装 marks the end of the download.
        waitFor(() -> button.getText().toString().equals("安装"), 10000);
        assertFalse(progress.isEmpty());
        // At least one value must arrive during the download, and the last must be 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));

        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("plugnewsi-1.1.apk", apk.getName());
        assertEquals("dormetia_download", apk.getParentFile().getName());
        // The saved file must be 32 * 1024 = 32768 bytes.
        assertEquals(32 * 1024, apk.length());

        // 关闭：带 noUpdate 重启悬浮窗服务
        a.findViewById(R.id.close).performClick();
        Intent service = null; // 最后启动的服务（之前还有打印服务）
        // Each call takes one started service off the queue, so after the loop service holds the
        // last one started.
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) service = i;
        assertEquals(DialogService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("noUpdate", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void forcedHidesCloseAndSameVersionOpensNothing() throws Exception {
        GatewayServer.setLatestVersion(CODE, "1.1", true);
        // A forced update hides the close button.
        Activity a = Robolectric.buildActivity(UpdateDialogNewActivity.class, check(15000)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.close).getVisibility());

        // Reporting 1.0, the installed version, must start no dialog.
        GatewayServer.setLatestVersion(CODE, "1.0", false);
        assertNull(check(3000)); // 答复在 3 秒内到达，什么都不打开
    }
}
