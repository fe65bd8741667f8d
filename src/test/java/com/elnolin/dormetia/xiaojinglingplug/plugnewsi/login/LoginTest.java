/*
 * Exercises LoginActivity and BootReceiver against the gateway. submit builds the login screen
 * with a launcher intent, types both fields and clicks the button. The tests then wait for the
 * screen to finish or for a toast. A successful login is judged by the saved loginData and login
 * time, the operator on MyApplication, and a started DialogService, which startedWindow picks out
 * from all started services.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.LoginActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.receiver.BootReceiver;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.DialogService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Activity submit(String user, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class, launcher()).setup().get();
        ((EditText) a.findViewById(R.id.edit_username)).setText(user);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /** 启动过的 DialogService（跳过打印服务等） */
    private static Intent startedWindow() {
        // Takes started services off the queue until a DialogService intent turns up. Others,
        // including intents with no component, are dropped, so a later call does not see them
        // again.
        for (Intent i; (i = shadowOf(MyApplication.application).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && DialogService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void rightPasswordSavesLoginAndShowsWindow() {
        // Taken before submitting so the saved login time can be bounded on both sides.
        long before = System.currentTimeMillis();
        Activity a = submit(USER, PASSWORD);
        waitFor(a::isFinishing, 10000);
        MyApplication app = MyApplication.application;
        assertTrue(SPUtils.get(app, SpKey.loginData).contains("88880001"));
        long time = Long.parseLong(SPUtils.get(app, SpKey.KEY_LOGIN_TIME));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals("1001", app.newSi_Login.getOperatorId());
        assertNotNull(startedWindow());
    }

    @Test
    public void emptyFieldsSendNothingAndWrongPasswordShowsServerMsg() throws Exception {
        for (String[] in : new String[][]{{"", PASSWORD}, {USER, " "}}) {
            Activity a = submit(in[0], in[1]);
            assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
            // Sleeping and then draining the looper gives any request started by mistake time to
            // show its loading dialog before the check.
            Thread.sleep(300);
            waitFor(() -> true, 0);
            assertNull(ShadowDialog.getLatestDialog()); // 没有请求加载框
            assertFalse(a.isFinishing());
        }
        // One toast for each empty-field attempt, two in all.
        assertEquals(2, ShadowToast.shownToastCount());

        Activity a = submit(USER, "000000");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A loading dialog shows that a request was sent this time.
        assertNotNull(ShadowDialog.getLatestDialog()); // 这次发了请求
        assertFalse(a.isFinishing());
        assertNull(SPUtils.get(a, SpKey.loginData));
        assertNull(startedWindow());
    }

    @Test
    public void bootStartsLoginWhichUsesSavedLogin() {
        MyApplication app = MyApplication.application;
        // bootStart "false" blocks the boot launch; removing the key lets it through, so launching
        // is the default.
        SPUtils.put(app, SpKey.bootStart, "false");
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        SPUtils.remove(app, SpKey.bootStart);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent boot = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), boot.getComponent().getClassName());

        login(); // 保存了 loginData
        // Cleared so the non-null value checked below has to come from the login screen reading
        // the saved loginData.
        app.newSi_Login = null;
        Activity a = Robolectric.buildActivity(LoginActivity.class, boot).setup().get();
        // With loginData saved, the boot-started screen finishes during setup without showing the
        // form.
        assertTrue(a.isFinishing());
        assertNull(a.findViewById(R.id.btn_login)); // 不显示表单
        assertEquals("88880001", app.newSi_Login.getMerchantCode());
        assertNotNull(startedWindow());
    }
}
