/*
 * Asks the server through HttpInterface.directionalUpgrade whether an upgrade applies, and opens
 * UpdateDialogNewActivity when it does. The callback parses the response as JSON and needs two
 * checks to pass: "isSuccess" must equal "S" and obj.upStatus must equal "Y". Only then does it
 * forward upMode, version and versionUrl as extras; in every other case nothing is shown.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.update;

import android.content.Context;
import android.content.Intent;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.activitys.other.UpdateDialogNewActivity;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.HttpInterface;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.http.StringHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionNewActivity {

   
    public  void checkVersion (final Context context){

        HttpInterface.directionalUpgrade(context, new StringHttpCallback() {

            @Override
            public void onSuccess(String resp, String path) {
                super.onSuccess(resp, path);
                try {

                    // A missing key or malformed body makes getString or getJSONObject throw
                    // JSONException, which is caught below, so the user sees nothing.
                    JSONObject object = new JSONObject(resp);

                    if(object.getString("isSuccess").equals("S")){

                        JSONObject jsonObject = object.getJSONObject("obj");

                        if(jsonObject.getString("upStatus").equals("Y")){
                            // FLAG_ACTIVITY_NEW_TASK is needed because the given context need not
                            // be an Activity, and Android refuses startActivity from a
                            // non-Activity context without it.
                            context.startActivity(new Intent(context,UpdateDialogNewActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("upMode",jsonObject.getString("upMode"))
                                    .putExtra("version",jsonObject.getString("version"))
                                    .putExtra("url",jsonObject.getString("versionUrl")));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
