/*
 * Serializable callback base whose onSendBack does nothing unless a subclass overrides it.
 */
package com.dormetia.android.lib.utils;

import java.io.Serializable;

public class OnSocketBack implements Serializable{
	private static final long serialVersionUID = 1L;

	public void onSendBack(String response, String msg,String sourceData) {
	
	}

}
