/*
 * Tests the settings screen. Each control writes its value through SPUtils and a reopened screen
 * shows it. Push-mode choices start or stop MqttService and change whether the test gateway pushes
 * to the merchant topic, which a separate MQTT client subscribes to. Pushes are told apart by
 * amount. The option for employees depends on the logged-in role. open and pick are shared with
 * PushTest.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.AppTestBase;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.R;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.settings.SettingActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services.MqttService;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gateway.GatewayServer;

public class SettingTest extends AppTestBase {

    /** J10：各项设置存入 SPUtils、重开时显示；推送模式启停服务并改网关推送状态；窗口大小发 icon_size。 */
    @Test
    public void controlsAreStoredAndShownOnReopen() throws Exception {
        login();
        MyApplication app = MyApplication.application;
        // 旁听网关发到商户主题的推送（共用的 broker 上别的 JVM 也可能发，按金额区分）
        List<String> heard = new CopyOnWriteArrayList<>();
        // A separate Paho client with a generated id and in-memory persistence; its callback adds
        // payloads to a copy-on-write list because it runs on the client's own thread.
        MqttClient ear = new MqttClient(Constants.MQTT_HOST, MqttClient.generateClientId(), new MemoryPersistence());
        ear.connect();
        ear.subscribe("merchant/88880001", (t, m) -> heard.add(new String(m.getPayload(), StandardCharsets.UTF_8)));

        Activity s = open();
        // On first open the defaults are no push and the small window.
        assertEquals(R.id.no_check, checked(s, R.id.group));
        assertEquals(R.id.window_small, checked(s, R.id.group_window_size));
        shadowOf(app).clearStartedServices(); // 去掉应用启动时绑定的打印服务
        pick(s, R.id.store_check);
        assertEquals("1", SPUtils.get(app, SpKey.checkAlimessageKey));
        // Store mode stores "1" and starts MqttService; a gateway payment must then be heard on
        // the merchant topic within five seconds.
        assertEquals(MqttService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        GatewayServer.customerPays("88880001", "1002", "31.07", "WXPAY");
        waitFor(() -> heard.stream().anyMatch(p -> p.contains("31.07")), 5000);

        s.findViewById(R.id.window_norm).performClick();
        // The normal window stores "true" under icon_size, and the last broadcast sent has the
        // action icon_size.
        assertEquals("true", SPUtils.get(app, "icon_size"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("icon_size", sent.get(sent.size() - 1).getAction());
        // All three boxes start checked, so one click each stores "false".
        for (int id : new int[]{R.id.check_print, R.id.bootStart, R.id.interceptMoney}) {
            s.findViewById(id).performClick(); // 默认勾选，点一下取消
        }
        assertEquals("false", SPUtils.get(app, SpKey.isPrint));
        assertEquals("false", SPUtils.get(app, "bootStart"));
        assertEquals("false", SPUtils.get(app, "interceptMoney"));
        ((EditText) s.findViewById(R.id.edit_guize)).setText("满50送券");
        s.findViewById(R.id.btn_guize).performClick();
        assertEquals("满50送券", SPUtils.get(app, "xiaopiao_guize"));

        Activity r = open();
        assertEquals(R.id.store_check, checked(r, R.id.group));
        assertEquals(R.id.window_norm, checked(r, R.id.group_window_size));
        for (int id : new int[]{R.id.check_print, R.id.bootStart, R.id.interceptMoney}) {
            assertFalse(((CheckBox) r.findViewById(id)).isChecked());
        }
        assertEquals("满50送券", ((EditText) r.findViewById(R.id.edit_guize)).getText().toString());
        // Reopening restores the mode without starting the service again; the earlier start was
        // already taken from the queue.
        assertNull(shadowOf(app).getNextStartedService()); // 恢复选项不重启服务

        pick(r, R.id.employee_check);
        assertEquals("2", SPUtils.get(app, SpKey.checkAlimessageKey));
        // Employee mode stores "2" and starts the service again, and a third open shows it
        // checked.
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(R.id.employee_check, checked(open(), R.id.group));

        // 不接收：停服务，网关不再推送
        pick(r, R.id.no_check);
        assertEquals("0", SPUtils.get(app, SpKey.checkAlimessageKey));
        // No push stores "0" and stops MqttService.
        assertEquals(MqttService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        GatewayServer.customerPays("88880001", "1002", "31.08", "WXPAY");
        // The test's own "end" marker is published after the 31.08 payment; once the marker is
        // heard, no payload with 31.08 may have been heard.
        ear.publish("merchant/88880001", "end".getBytes(StandardCharsets.UTF_8), 1, false);
        waitFor(() -> heard.contains("end"), 5000);
        assertFalse(heard.stream().anyMatch(p -> p.contains("31.08")));
        // The listening client is disconnected and closed so it does not outlive the test.
        ear.disconnect();
        ear.close();
    }

    /** 店员选项只给角色 2、3：收银员（角色 1）看不到，店长（角色 2）看得到。 */
    @Test
    public void employeeOptionHiddenForCashier() {
        // The cashier login must hide the employee option; the default login then shows it.
        login("cashier", "123456");
        assertEquals(View.GONE, open().findViewById(R.id.employee_check).getVisibility());
        login();
        assertEquals(View.VISIBLE, open().findViewById(R.id.employee_check).getVisibility());
    }

    static Activity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** 点推送模式，等 merchantMQTTConfig 的请求框出现又关掉。 */
    static void pick(Activity s, int id) {
        // The dialog count is taken before the click, so the wait needs a new dialog that is also
        // no longer showing, for up to ten seconds.
        int shown = ShadowDialog.getShownDialogs().size();
        s.findViewById(id).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing(), 10000);
    }

    private static int checked(Activity s, int group) {
        // RadioGroup returns -1 when no button is checked.
        return ((RadioGroup) s.findViewById(group)).getCheckedRadioButtonId();
    }
}
