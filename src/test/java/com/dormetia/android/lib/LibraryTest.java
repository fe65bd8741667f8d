/*
 * Robolectric tests for the update-check library and its views, run against a GatewayServer whose
 * reported latest version each test can change. The device's own versionName is 1.0. restore puts
 * the server back to optional version 1.1 after every test, so each test starts from an optional
 * update.
 */
package com.dormetia.android.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormetia.android.lib.utils.CheckVersion;
import com.dormetia.android.lib.utils.CheckVersionActivity;
import com.dormetia.android.lib.utils.S;
import com.dormetia.android.lib.utils.XmlUtil;
import com.dormetia.android.lib.views.CustomProgressDialog;
import com.dormetia.android.lib.views.NumberProgressBar;
import com.dormetia.android.lib.views.UpdateDialogActivity;
import com.dormetia.android.lib.views.UpdateDialogView;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import gateway.GatewayServer;

public class LibraryTest extends AppTestBase {

    private static final String CODE = "ANDROID-MOBILE-plugnewsi"; // 本机 versionName 为 1.0

    @After
    public void restore() {
        GatewayServer.setLatestVersion(CODE, "1.1", false);
    }

    private static Activity activity() {
        // A created, started and resumed plain Activity that hosts the dialogs and records started
        // intents.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void checkVersionShowsDialogElseCallback() {
        // 可选更新：对话框，关闭键可见
        Activity a = activity();
        new CheckVersion().checkVersion(a);
        // checkVersion answers asynchronously, so the test waits up to 15 seconds for the update
        // dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialogView, 15000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("检测到新版本:1.1", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.close).getVisibility());
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());

        // 强制更新：隐藏关闭键
        GatewayServer.setLatestVersion(CODE, "1.1", true);
        new CheckVersion().checkVersion(a);
        // Waits for a dialog other than the dismissed one, which is the forced-update dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != d, 15000);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.close).getVisibility());

        // 版本相同：回调，不弹框
        GatewayServer.setLatestVersion(CODE, "1.0", false);
        // Remembered so the next check can prove that no new dialog was shown.
        Dialog forced = ShadowDialog.getLatestDialog();
        boolean[] called = {false};
        new CheckVersion().checkVersion(a, msg -> called[0] = true);
        waitFor(() -> called[0], 15000);
        assertSame(forced, ShadowDialog.getLatestDialog());

        // 三段的版本号：1.0.1 比 1.0 新
        GatewayServer.setLatestVersion(CODE, "1.0.1", false);
        new CheckVersion().checkVersion(a);
        waitFor(() -> ShadowDialog.getLatestDialog() != forced, 15000);
        assertEquals("检测到新版本:1.0.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void checkVersionActivityDownloadsAtOnce() {
        Activity a = activity();
        boolean[] told = {false};
        // The true argument asks for an immediate download; the test waits for the callback and
        // then expects UpdateDialogActivity to have been started.
        new CheckVersionActivity().checkVersion(a, "<b>修复打印</b>", true, () -> told[0] = true);
        waitFor(() -> told[0], 15000);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), intent.getComponent().getClassName());

        // 没要求立即下载：等用户点
        Intent later = new Intent(intent).putExtra("ischeckUpdate", false);
        Activity wait = Robolectric.buildActivity(UpdateDialogActivity.class, later).setup().get();
        assertEquals("立即更新", ((TextView) wait.findViewById(R.id.queren)).getText().toString());

        Activity u = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        // The HTML update text is displayed without its tags.
        assertEquals("修复打印", ((TextView) u.findViewById(R.id.text_updateContent)).getText().toString());
        TextView button = u.findViewById(R.id.queren);
        assertEquals(View.VISIBLE, u.findViewById(R.id.number_progress_bar).getVisibility());
        // With the download started at once, the progress bar is visible and the button switches
        // to the install text when it finishes, within 10 seconds.
        waitFor(() -> button.getText().toString().equals("安装"), 10000);
        Intent install = shadowOf(u).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the downloaded apk in dormetia_download, named after the
        // server's version 1.1.
        assertTrue(install.getData().getPath().endsWith("/dormetia_download/plugnewsi-lib-1.1.apk"));
    }

    @Test
    public void readmeExample() {
        Activity activity = activity();
        // ---- README 示例 ----
        CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.show();
        NumberProgressBar bar = new NumberProgressBar(activity, null);
        activity.setContentView(bar);
        // The listener fires inside setProgress, so the dialog text is already set when the
        // assertions below run.
        bar.setOnProgressBarListener((current, max) -> dialog.setMessage("已完成 " + current + "%"));
        bar.setProgress(50);
        Map<String, String> params = new HashMap<>();
        params.put("service", "app_update_query");
        params.put("app_code", "ANDROID-MOBILE-plugnewsi");
        // Sends an app_update_query request for this app's code to S.IP; end receives the response
        // text, which XmlUtil.get turns into a map whose latest_version entry is shown.
        new TaskConnect(activity, S.IP, false, params, 1, new OnHttpParamBack() {
            public void getData(String res, int code, Map<String, String> map) {}
            public void end(String res, int code, Map<String, String> map) {
                dialog.setMessage("最新版本：" + XmlUtil.get(res).get("latest_version"));
            }
        });
        // ---- 示例结束 ----
        TextView msg = dialog.findViewById(R.id.id_tv_loadingmsg);
        assertTrue(dialog.isShowing());
        assertEquals("已完成 50%", msg.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The request finishes asynchronously, so only the message text is awaited; the server's
        // default latest version 1.1 is expected.
        waitFor(() -> msg.getText().toString().startsWith("最新版本"), 15000);
        assertEquals("最新版本：1.1", msg.getText().toString());
    }
}
