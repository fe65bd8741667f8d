/*
 * Opens the login page after boot unless the bootStart preference holds exactly "false". A missing
 * or any other value counts as enabled.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.LoginActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SPUtils;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.SpKey;

/**
 * 开机自启动，设置里关闭（"false"）时不启动
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && !"false".equals(SPUtils.get(context, SpKey.bootStart))) {
            // NEW_TASK is required because a receiver's Context has no activity task to start
            // into.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
