/*
 * Subscribes to an MQTT topic chosen from the logged-in account and the saved mode, then prints
 * and speaks each payment message it receives. connect runs on a new worker thread for each start
 * command, while close also runs from onDestroy on the main thread. Both are synchronized on the
 * service, so a close waits for a connect in progress. Arriving messages are posted to the main
 * looper before being parsed, printed and spoken.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Login;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.NewSi_Pay;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SomeUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.TTSUtil;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer.PrintUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 收款推送：门店模式("1")收商户的推送，店员模式("2")收操作员的推送，打印并播报
 */
public class MqttService extends Service implements MqttCallback {

    private MqttClient client;
    private volatile boolean destroyed; // 停止后还在连接的线程不再连接
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Mode "1" yields merchant/<merchant code> and mode "2" yields operator/<merchant
        // code>/<operator id>. No login, or any other saved mode including none (null), stops the
        // service.
        NewSi_Login login = MyApplication.application.newSi_Login;
        String mode = SPUtils.get(this, SpKey.checkAlimessageKey);
        final String topic;
        if (login != null && "1".equals(mode)) {
            topic = "merchant/" + login.getMerchantCode();
        } else if (login != null && "2".equals(mode)) {
            topic = "operator/" + login.getMerchantCode() + "/" + login.getOperatorId();
        } else {
            stopSelf();
            return START_NOT_STICKY;
        }
        // 模式可能改变，每次启动都重新连接订阅
        new Thread() {
            @Override
            public void run() {
                connect(topic);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private synchronized void connect(String topic) {
        // Closing first makes each start replace the subscription instead of adding a second
        // client; a client left unconnected by an earlier failure is closed here too.
        close();
        // onDestroy sets destroyed before its own close, so a thread that gets the lock after that
        // returns without connecting.
        if (destroyed) {
            return;
        }
        try {
            // Each connection gets a new random client id and in-memory persistence.
            client = new MqttClient(Constants.MQTT_HOST, MqttClient.generateClientId(), new MemoryPersistence());
            client.setCallback(this);
            client.connect();
            client.subscribe(topic);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private synchronized void close() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            client = null;
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // Errors in parsing, printing or speaking are caught inside the posted task, so one bad
        // payload only loses that receipt.
        final String payload = new String(message.getPayload(), "UTF-8");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    NewSi_Pay pay = SomeUtils.toNewSi_Pay(payload);
                    PrintUtils.payPrint(pay, null);
                    // A new TTSUtil is made for each message; the text waits in its queue until
                    // that engine has initialised.
                    new TTSUtil(MqttService.this).speak("小精灵" + SomeUtils.getOrderPayTypeName(pay.getPayType()) + "收款" + pay.getReceiptAmount() + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        close();
    }
}
