/*
 * Signs a parameter map and posts it as a form request as soon as the object is built. On success
 * a new thread decodes the body as UTF-8 and hands it to getData. Success, failure and cancel all
 * send message 1 to the handler, which calls end with the shared response field, the request
 * number and the same map. The caller's map is changed in place, since the protocol fields and the
 * sign are written into it.
 */
package com.dormetia.android.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dormetia.android.lib.utils.AppLoginUtils;
import com.dormetia.android.lib.utils.L;
import com.dormetia.android.lib.utils.S;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class TaskConnect {

	String url;
	RequestHandle handle;
	AsyncHttpClient client = new AsyncHttpClient();
	String response = null;
	boolean isDialog = false;
	Context context;
	Map<String, String> parameter;
	int num;
	OnHttpParamBack back;

	public TaskConnect(Context context, String url, boolean isDialog,
			Map<String, String> map, int num, OnHttpParamBack back) {
		this.context = context;
		this.parameter = map;
		this.url = url;
		this.isDialog = isDialog;
		this.num = num;
		this.back = back;
		// A null map becomes an empty HashMap so that the puts below cannot fail.
		if (this.parameter == null) {
			this.parameter = new HashMap<>();
		}
		// Only service "royalty" gets version 2.0; any other service, or none, gets 1.0.
		if(this.parameter.get("service")!=null&&this.parameter.get("service").equals("royalty")){
			this.parameter.put("version", "2.0");
		}else{
			this.parameter.put("version", "1.0");
		}
		this.parameter.put("sign_type", "MD5");
		this.parameter.put("input_charset", "UTF-8");
		this.parameter.put("partner_id", S.partner_id);
		// The sign is computed last, from the map after every other field has been added, and is
		// then stored in that same map.
		this.parameter.put(
				"sign",
				AppLoginUtils.getParametersToString1(this.parameter,
						"YOUR_SIGN_KEY"));
		// Sending starts inside the constructor, so constructing the object is enough to fire the
		// request.
		start();
	}

	private void start() {
		final RequestParams params = new RequestParams();
		if (parameter != null && parameter.size() != 0) {

			for (Map.Entry<String, String> entry : parameter.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
			}
		}
		handle = client.post(context, url, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(final int statusCode,
							final Header[] headers,
							final byte[] responseBody) {

						// getData runs on this new thread, not on the thread that created the
						// handler.
						new Thread() {
							public void run() {
								try {
									response = new String(responseBody,
											"UTF-8");
									back.getData(response, num,parameter);
								} catch (Exception e) {
									e.printStackTrace();
								}

								// This runs even when decoding or getData throws, so end is still
								// called.
								handler.sendEmptyMessage(1);
								if (response != null)
									L.e("TaskConnect-onSuccess",
											response + "," + url
													+ "?" + params);
							};
						}.start();
					}

					@Override
					public void onFailure(
							final int statusCode,
							final Header[] headers,
							final byte[] responseBody,
							final java.lang.Throwable error) {
						if (error != null && error.getMessage() != null)
							L.e("TaskConnect-onFailure",
									error.getMessage() + "," + url + "?"
											+ params);
						handler.sendEmptyMessage(1);
					}

					public void onCancel() {
						super.onCancel();
						handler.sendEmptyMessage(1);
					};

				});
	}
	// Delivers the end callback on the main thread
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				try {
					// After a failure or cancel, response is still null unless an earlier success
					// set it, so end may receive null.
					back.end(response, num,parameter);
				} catch (Exception e) {
					e.printStackTrace();
				}
		};
	};
}
