/*
 * Builds a signature from request parameters. It drops the sign and sign_type entries and turns
 * each remaining entry into key=value, with multiple values sorted and comma-joined. It then sorts
 * those pairs, joins them with '&', appends the key with no separator, and hashes the text with
 * MessageDigest into a hex-style string. getParametersToString1 is the public entry for
 * single-valued maps. Any hashing exception yields null.
 */
package com.dormetia.android.lib.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppLoginUtils {

	/**
	 * 获取加密串
	 * 
	 * @param params
	 *            需要加密的参数
	 * @param key
	 *            密钥
	 * @return 加密后的字符串
	 */
	private static String getParametersToString(Map<String, String[]> params,
			String key) {


		// 将要加密的字符串
		String valuestrings = "";

		// 将所有的参数保存到List中
		List<String> keyVals = new ArrayList<String>();

		for (String paramKey : params.keySet()) {
			if (paramKey.equals("sign") || paramKey.equals("sign_type")) {
				continue;
			}

			// The helper sorts the map's value array in place.
			keyVals.add(paramKey + "=" + stringArrtoString(params.get(paramKey)));
		}

		// 对List中的参数排序并以'&'拼接
		String[] keyValsArr = keyVals.toArray(new String[keyVals.size()]);
		// Sorting whole "k=v" strings removes any dependence on HashMap order, so {b=2, a=1} gives
		// "a=1&b=2".
		Arrays.sort(keyValsArr);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyValsArr.length; i++) {
			sb.append(keyValsArr[i] + "&");
		}
		// On an empty map nothing is appended, so only the key is hashed.
		if (sb.length()!=0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(key);
		valuestrings = sb.toString();
		return getMD5Result(valuestrings);
	}

	public static String getParametersToString1(Map<String, String> params,
			String key) {

		Iterator<String> iterator = params.keySet().iterator();

		Map<String, String[]> currentMap = new HashMap<String, String[]>();

		while (iterator.hasNext()) {
			String paramKey=iterator.next();
			// A null value becomes a one-element array and is rendered as "null".
			currentMap.put(paramKey, new String[]{params.get(paramKey)});
		}

		return getParametersToString(currentMap, key);
	}

	/**
	 * 获取MD5加密串
	 * 
	 * @param str
	 *            需要加密的字符串
	 * @return 加密后的结果
	 */
	public static String getMD5Result(String str) {
		return MD5(str);
	}

	/**
	 * 将字符串数组转化为String, 以','分隔
	 * 
	 * @see AppLoginUtils
	 * @param arr
	 *            需要转化的字符数组
	 * @return 转化后的字符串
	 */
	private static String stringArrtoString(String[] arr) {
		Arrays.sort(arr);
		StringBuffer sb = new StringBuffer();
		for (String tmp : arr) {
			sb.append("," + tmp);
		}
		// Removes the leading comma; an empty array would throw here.
		sb.deleteCharAt(0);
		return sb.toString();
	}

	/**
	 * MD5 32 bit
	 * 
	 * @param str
	 *            要加密的字符串
	 * @return 加密后的字符串
	 */
	final private static String MD5(String str) {
		char[] digits = {};
		try {
			// Uses the platform default charset.
			byte[] btInput = str.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("");
			mdInst.update(btInput);
			byte[] digest = mdInst.digest();

			int size = digest.length;
			char[] chars = new char[size * 2];
			int k = 0;
			for (int i = 0; i < size; i++) {
				byte b = digest[i];
				// The high nibble comes first and the low nibble second, so byte 0xA5 gives
				// indexes 10 then 5.
				chars[k++] = digits[b >>> 4 & 0xf];
				chars[k++] = digits[b & 0xf];
			}
			return new String(chars);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 用于模拟简单加密解密的程式 **/
	@SuppressWarnings("unused")
	private static String convertMD5(String str) {
		char[] cha = str.toCharArray();
		for (int i = 0; i < cha.length; i++) {
			// XOR with the same character is its own inverse, so applying this twice restores the
			// input.
			cha[i] = (char) (cha[i] ^ 't');
		}
		return new String(cha);
	}

}
