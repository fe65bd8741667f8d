/*
 * Abstract contract a receipt-printer backend implements, so callers can send images, text,
 * alignment, defaults, paper cuts and drawer pulses without knowing the device; no state or call
 * order is enforced here.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.printer;

import android.graphics.Bitmap;

/**
 * 打印类定义
 */
public abstract class HsPrintDriver {

	/**
	 * 打印图片
	 */
	public abstract void printPic(Bitmap bitmap,int width);

	/**
	 * 打印指令开始阶段
	 */
	public abstract void Begin();

	/**
	 * 设置默认项
	 */
	public abstract void SetDefaultSetting();

	/**
	 * 对齐方式
	 */
	public abstract void SetAlignMode(byte mode);

	/**
	 * 切纸
	 */
	public abstract void CutPaper();

	public abstract void OpenDrawer(byte pinsNum, byte t0, byte t1);

	public abstract void printText(String text);

	public abstract void closePort();
}
