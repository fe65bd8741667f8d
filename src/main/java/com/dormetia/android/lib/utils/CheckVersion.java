/*
 * Asks the update service for the latest version and, if it is newer than the installed one, shows
 * an UpdateDialogView over the activity. checkVersion stores the activity and callback in fields,
 * then sends the query with request code 1. The reply comes back through end, which reads those
 * fields, so checkVersion must run first. When no dialog is shown after a parsed reply, the
 * optional callback gets a null message.
 */
package com.dormetia.android.lib.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.dormetia.android.lib.OnHttpParamBack;
import com.dormetia.android.lib.TaskConnect;
import com.dormetia.android.lib.views.UpdateDialogView;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查升级类
 */
public class CheckVersion implements OnHttpParamBack {
    private Activity context;
    Handler.Callback callback;

    public void checkVersion(Activity context) {
        checkVersion(context, null);
    }

    public void checkVersion(Activity context, Handler.Callback callback) {
        this.context = context;
        this.callback = callback;
        Map<String, String> map = new HashMap<String, String>();
        map.put("service", "app_update_query");
        map.put("partner_id", S.partner_id);
        // Uses the last package segment, so "com.x.shop" gives "ANDROID-MOBILE-shop".
        String[] p = VersionUtil.getAppPackageName(context).split("\\.");
        map.put("app_code", "ANDROID-MOBILE-" + p[p.length - 1]);
        map.put("client_version", VersionUtil.getAppVersionName(context));
        new TaskConnect(context, S.IP, false, map, 1, this);

    }

    @Override
    public void end(String res, int requestCode, Map<String, String> map) throws Exception {
        // A null response returns without notifying the callback.
        if (null == res) {
            return;
        }
        if (requestCode == 1) {
            Map<String, String> result = XmlUtil.get(res);
            // A missing is_success or latest_version key makes get return null, and this line
            // throws.
            if (result.get("is_success").equals("") && !result.get("latest_version").equals(VersionUtil.getAppVersionName(context))) {
                String latestVersion = result.get("latest_version");
                String thisApkVersion = VersionUtil.getAppVersionName(context);
                // A differing version string is not enough; isNewer stops a server version that is
                // older than the installed one from prompting.
                if (!TextUtils.isEmpty(thisApkVersion) && isNewer(latestVersion, thisApkVersion)) {
                    new UpdateDialogView(context, context.getWindow().getDecorView(), result);
                }else {
                    if (null != callback)
                    {
                        callback.handleMessage(null);
                    }
                }
            }else {
                if (null != callback)
                {
                    callback.handleMessage(null);
                }
            }
        }

    }

    /**
     * 按点分段逐段比较版本号，如 1.0.10 比 1.0.9 新
     */
    private static boolean isNewer(String version, String current) {
        // Missing segments count as 0, so "2.1" against "2.1.0" is not newer; a non-numeric
        // segment throws NumberFormatException.
        String[] v = version.split("\\."), c = current.split("\\.");
        for (int i = 0; i < Math.max(v.length, c.length); i++) {
            int a = i < v.length ? Integer.parseInt(v[i]) : 0;
            int b = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    public void getData(String res, int requestCode, Map<String, String> map) throws Exception {

    }
}
