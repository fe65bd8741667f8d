/*
 * Shared base for the Robolectric tests. It starts GatewayServer once per test class, then offers
 * helpers that fire an HTTP call and pump the main looper until the callback arrives. login and
 * ask both hand a StringHttpCallback to an HttpInterface call and then block in waitFor, so a test
 * reads as synchronous code even though the answer comes as a main-thread message. printerFile and
 * printed work as a pair: the first points the printer at a fresh temp file through a system
 * property before the print action, and the second reads that file afterwards.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import gateway.GatewayServer;

/** 测试基类：网关替身、登录、等待主线程回调、打印机替身的输出文件。 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Credentials that login() sends; LoginTest also types them into the login screen.
     */
    protected static final String USER = "admin";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayServer.start();
    }

    /** 边跑主线程消息边等，直到条件成立；超时抛 AssertionError。 */
    protected static void waitFor(BooleanSupplier condition, long millis) {
        // The deadline is checked only after the condition, so a condition that is already true
        // returns at once even with millis 0; tests call waitFor(() -> true, 0) just to drain the
        // looper.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Callbacks are posted to the main looper, which Robolectric runs only when idled, so
            // without this the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs once more after success so that messages posted alongside the callback are also
        // handled before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 按登录页的做法登录：请求 login，保存 loginData，SomeUtils.setLoginData。 */
    protected static void login(String user, String password) {
        MyApplication app = MyApplication.application;
        // Cleared first so the wait below ends only when newSi_Login becomes non-null again after
        // this request, not because of a value left by an earlier login.
        app.newSi_Login = null;
        HttpInterface.newsi_login(app, user, password, new StringHttpCallback() {
            @Override
            public void onSuccess(String resp, String path) {
                SPUtils.put(app, SpKey.loginData, resp);
                SomeUtils.setLoginData(resp);
            }
        });
        waitFor(() -> app.newSi_Login != null, 10000);
    }

    /** 发请求，边跑主线程边等网关应答。 */
    protected static String ask(Consumer<StringHttpCallback> request) {
        // A one-element array lets the anonymous callback store the answer. The wait treats null
        // as not answered yet, so a request that never succeeds ends in the timeout.
        String[] answer = new String[1];
        request.accept(new StringHttpCallback() {
            @Override
            public void onSuccess(String resp, String path) {
                answer[0] = resp;
            }
        });
        waitFor(() -> answer[0] != null, 10000);
        return answer[0];
    }

    protected static void login() {
        login(USER, PASSWORD);
    }

    /** 把 POS 打印机替身指向一个新文件并返回它。 */
    protected static File printerFile() throws Exception {
        File file = File.createTempFile("printer", ".bin");
        System.setProperty("posin.printer.file", file.getAbsolutePath());
        return file;
    }

    /** 等打印线程写完后按 GB2312 读出打印内容。 */
    protected static String printed(File file) throws Exception {
        waitFor(() -> file.length() > 0, 10000);
        // The file already has bytes while the print thread may still be writing, so this pause
        // gives it time to finish before the whole file is read.
        Thread.sleep(200);
        return new String(Files.readAllBytes(file.toPath()), Charset.forName("GB2312"));
    }
}
