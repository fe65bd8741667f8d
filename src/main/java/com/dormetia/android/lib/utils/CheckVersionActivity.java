/*
 * Sends the same update query as CheckVersion, but on a reply whose latest version differs from
 * the installed one it notifies the optional callback. It then starts UpdateDialogActivity,
 * passing the raw response and the caller's flags as extras. Values given to checkVersion are kept
 * in fields for end to read. Only inequality is checked, with no newer-than comparison, and
 * nothing is signalled when no update is found.
 */
package com.dormetia.android.lib.utils;

import android.content.Context;
import android.content.Intent;

import com.dormetia.android.lib.OnHttpParamBack;
import com.dormetia.android.lib.TaskConnect;
import com.dormetia.android.lib.views.UpdateDialogActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查升级类
 */
public class CheckVersionActivity implements OnHttpParamBack {
    private Context context;
    /**
     * Forwarded unchanged to the dialog activity as the "ischeckUpdate" extra.
     */
    boolean ischeckUpdate;
    String updateContent;
    CheckVersionCallBack checkVersionCallBack;

    public void checkVersion(Context context, String updateContent, boolean ischeckUpdate) {
        checkVersion(context, updateContent,  ischeckUpdate,null);
    }

    public void checkVersion(Context context, String updateContent, boolean ischeckUpdate, CheckVersionCallBack checkVersionCallBack) {
        this.context = context;
        this.ischeckUpdate = ischeckUpdate;
        this.checkVersionCallBack = checkVersionCallBack;
        this.updateContent = updateContent;
        Map<String, String> map = new HashMap<String, String>();
        map.put("service", "app_update_query");
        map.put("partner_id", S.partner_id);
        String[] p = VersionUtil.getAppPackageName(context).split("\\.");
        map.put("app_code", "ANDROID-MOBILE-" + p[p.length - 1]);
        map.put("client_version", VersionUtil.getAppVersionName(context));
        new TaskConnect(context, S.IP, false, map, 1, this);

    }

    @Override
    public void end(String res, int requestCode, Map<String, String> map) throws Exception {
        if (null == res) {
            return;
        }
        if (requestCode == 1) {
            Map<String, String> result = XmlUtil.get(res);
            if (result.get("is_success").equals("") && !result.get("latest_version").equals(VersionUtil.getAppVersionName(context))) {
                if (null != checkVersionCallBack) {
                    checkVersionCallBack.versionUpdate();
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
                context.startActivity(new Intent(context, UpdateDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("content", res).putExtra("ischeckUpdate", ischeckUpdate).putExtra("updateContent", updateContent));
            }
        }

    }

    @Override
    public void getData(String res, int requestCode, Map<String, String> map) throws Exception {

    }
}
