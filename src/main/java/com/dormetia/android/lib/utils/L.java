/*
 * Logging helpers that skip null input; e logs at info level, not error.
 */
package com.dormetia.android.lib.utils;

import android.util.Log;

public class L {

	public static void println(Object o) {
		if (o != null) {
			System.err.println(o);
		}
	}
	public static void e(String tag,Object o) {
		if (tag != null&&o!=null) {
			Log.i(tag, o.toString());
		}
	}

}
