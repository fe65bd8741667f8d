/*
 * Callback pair for TaskConnect: getData receives the decoded reply, end follows on completion.
 */
package com.dormetia.android.lib;

import java.util.Map;

public interface OnHttpParamBack {
	
	public void getData(String str , int num , Map<String, String> parameter) throws Exception;
	
	public void end(String str , int num , Map<String, String> parameter) throws Exception;
	
}
