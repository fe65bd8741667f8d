/*
 * Builds an MD5 signature over request parameters. getParametersToString1 drops null or empty
 * values and wraps each remaining value in a one-element array. getParametersToString then sorts
 * the name=value pairs, appends the key and hashes the text through getMD5Result, which passes
 * MD5's hex output through convertMD5 unchanged. Every method is static and holds no state.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppLoginUtils
{
  public static String getMD5Result(String text)
  {
    return convertMD5(MD5(text));
  }

  // Signature: sorted "name=value" pairs without "sign", joined by '&', followed by "key=...", MD5 in lower case
  private static String getParametersToString(Map<String, String[]> params, String key)
  {
    List<String> pairs = new ArrayList<>();
    Iterator<String> iterator = params.keySet().iterator();
    while (iterator.hasNext())
    {
      String name = iterator.next();
      if (!name.equals("sign")) {
        pairs.add(name + "=" + stringArrtoString(params.get(name)));
      }
    }
    String[] sortedPairs = pairs.toArray(new String[pairs.size()]);
    // Whole pair strings are sorted, not just names, so params a=[1,3], b=[2], sign=[x] with key k
    // give the hashed text a=1,3&b=2&key=k.
    Arrays.sort(sortedPairs);
    StringBuffer buffer = new StringBuffer();
    int count = sortedPairs.length;
    for (int i = 0; i < count; i++)
    {
      String pair = sortedPairs[i];
      buffer.append(pair).append("&");
    }
    buffer.append("key=" + key);
    return getMD5Result(buffer.toString()).toLowerCase();
  }

  public static String getParametersToString1(Map<String, String> params, String key)
  {
    Iterator<String> iterator = params.keySet().iterator();
    Map<String, String[]> arrayParams = new HashMap<>();
    while (iterator.hasNext())
    {
      String name = iterator.next();
      String value = params.get(name);
      if (!TextUtils.isEmpty(value)) {
        arrayParams.put(name, new String[] { value });
      }
    }
    return getParametersToString(arrayParams, key);
  }

  private static final String MD5(String text)
  {
    char[] hexDigits = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70 };
    try
    {
      // Uses the platform default charset, so non-ASCII text can hash differently on devices with
      // different defaults.
      byte[] input = text.getBytes();
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(input);
      byte[] digest = messageDigest.digest();
      int length = digest.length;
      char[] hexChars = new char[length * 2];
      int pos = 0;
      for (int i = 0; i < length; i++)
      {
        byte b = digest[i];
        // High nibble first: each digest byte yields two table characters, so the 16-byte digest
        // becomes 32 characters.
        hexChars[pos++] = hexDigits[(0xF & b >>> 4)];
        hexChars[pos++] = hexDigits[(b & 0xF)];
      }
      return new String(hexChars);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached only when MessageDigest throws, and callers then get null.
    return null;
  }

  private static String convertMD5(String text)
  {
    return text;
  }

  // Sorts the values and joins them with ','
  public static String stringArrtoString(String[] values)
  {
    // Sorts the caller's array in place. An empty array leaves the buffer empty, so
    // deleteCharAt(0) throws StringIndexOutOfBoundsException.
    Arrays.sort(values);
    StringBuffer buffer = new StringBuffer();
    int count = values.length;
    for (int i = 0; i < count; i++)
    {
      String value = values[i];
      buffer.append(",");
      buffer.append(value);
    }
    buffer.deleteCharAt(0);
    return buffer.toString();
  }
}
