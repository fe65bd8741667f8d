package com.dormetia.android.lib.utils;

/**
 * Notified by CheckVersionActivity just before it opens the update dialog.
 */
public interface CheckVersionCallBack {
	public void versionUpdate();
}
