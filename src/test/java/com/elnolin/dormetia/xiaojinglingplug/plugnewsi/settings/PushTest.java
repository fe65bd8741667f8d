/*
 * Tests the payment push path. The settings screen picks a push mode, then MqttService is created
 * and started; the test gateway simulates a customer paying, and the printer file, read as GB2312,
 * and the spoken text show what arrived. Store mode hears every operator of the merchant, employee
 * mode hears only the logged-in operator, and mode "0" makes the service stop itself. After the
 * service is destroyed, even straight after starting, a payment must print nothing.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.MqttService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import gateway.GatewayServer;

/** J11: 顾客扫码付款后经 MqttService 打印并播报。 */
public class PushTest extends AppTestBase {

    private ServiceController<MqttService> service;

    @Before
    public void setUp() {
        login(); // 店长 1001
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
    }

    /** 门店模式收商户主题（收银员的收款也收到）；停掉服务即断开（连接中停掉也一样），不再打印。 */
    @Test
    public void storeModePrintsAndSpeaksUntilStopped() throws Exception {
        File printer = start(R.id.store_check);
        assertTrue(payUntilPrinted(printer, "1002", "43.21", "WXPAY").contains("小精灵便利店"));
        assertSpoken("小精灵微信支付收款43.21元");

        service.destroy();
        // 启动后立即停止：还在连接的线程也不能留下连接
        service = Robolectric.buildService(MqttService.class).create().startCommand(0, 1);
        service.destroy();
        service = null;
        // A new printer file is taken, and a second of sleep lets any late connection attempt
        // finish before the gateway payment.
        File after = printerFile();
        Thread.sleep(1000);
        GatewayServer.customerPays("88880001", "1002", "43.22", "WXPAY");
        assertNotPrinted(after);
    }

    /** 店员模式只收自己（操作员主题）的收款。 */
    @Test
    public void employeeModeHearsOnlyTheOperator() throws Exception {
        File printer = start(R.id.employee_check);
        payUntilPrinted(printer, "1001", "52.31", "ALIPAY");
        assertSpoken("小精灵支付宝收款52.31元");
        // 已订阅后：收银员的一笔不推给店员，随后自己的一笔到达
        GatewayServer.customerPays("88880001", "1002", "52.32", "ALIPAY");
        // The cashier's 52.32 is pushed before the operator's 52.33, so printed text reaching
        // 52.33 must not contain 52.32.
        assertFalse(payUntilPrinted(printer, "1001", "52.33", "ALIPAY").contains("52.32"));
    }

    /** 推送关闭（"0"）：服务自行停止，付款不打印。 */
    @Test
    public void pushOffPrintsNothing() throws Exception {
        File printer = start(R.id.store_check, R.id.no_check);
        // With push off the service has already stopped itself by the end of startCommand.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        GatewayServer.customerPays("88880001", "1001", "61.01", "WXPAY");
        assertNotPrinted(printer);
    }

    /** 在设置里选推送模式（写入模式并设置网关推送状态），再像程序那样启动服务。 */
    private File start(int... modes) throws Exception {
        Activity s = SettingTest.open();
        for (int mode : modes) SettingTest.pick(s, mode);
        File printer = printerFile();
        // startCommand(0, 1) passes flags 0 and start id 1.
        service = Robolectric.buildService(MqttService.class).create().startCommand(0, 1);
        return printer;
    }

    /** 服务在自己的线程里连接订阅：每秒付一次，直到这笔金额打印出来。 */
    private static String payUntilPrinted(File printer, String operatorId, String amount, String payType) {
        // One-element arrays hold the next time a payment may be sent and the last printer text,
        // because the lambda can only capture effectively final locals. Starting at 0 pays on the
        // first poll, then at most once a second, since the service may not be subscribed yet when
        // a payment is pushed.
        long[] next = {0};
        String[] text = {""};
        waitFor(() -> {
            try {
                if (System.currentTimeMillis() > next[0]) {
                    next[0] = System.currentTimeMillis() + 1000;
                    GatewayServer.customerPays("88880001", operatorId, amount, payType);
                }
                // The whole file is reread on every poll, and the full text is what the caller
                // gets back.
                text[0] = new String(Files.readAllBytes(printer.toPath()), Charset.forName("GB2312"));
                return text[0].contains(amount);
            } catch (Exception e) {
                // Read errors become an AssertionError so they fail the test instead of being
                // swallowed by the wait.
                throw new AssertionError(e);
            }
        }, 15000);
        return text[0];
    }

    /** 推送若到达，主线程交给打印线程；等两边都跑过后打印机仍是空的。 */
    private static void assertNotPrinted(File printer) throws Exception {
        // The first sleep lets a push reach the main thread, idling runs that handoff, and the
        // second sleep gives the print thread time to write.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(0, printer.length());
    }

    /** 语音引擎初始化完成后播报。 */
    private static void assertSpoken(String text) {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is fired by hand, since speech is only asserted after it.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(text, tts.getLastSpokenText());
    }
}
