/*
 * Stateless helpers for input validation, null-tolerant number parsing and app and device lookups,
 * plus four int result codes. The only shared state is uniqueId, which getDeviceID fills on first
 * use and reuses afterwards.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Common
{
  public static final int HTTPGETORDERMSGEQUEST_FAILUE = 1004;
  public static final int HTTPGETORDERMSGEQUEST_SUCCESS = 1003;
  public static final int HTTPUSERHANDOVERREQUEST_FAILUE = 1002;
  public static final int HTTPUSERHANDOVERREQUEST_SUCCESS = 1001;
  public static String uniqueId;

  // Empty input passes; otherwise 6-20 chars, only digits, letters or listed symbols, at least two of these kinds
  public static boolean check(String password)
  {
    if ((password == null) || ("".equals(password))) {
      return true;
    }
    if ((password.length() < 6) || (password.length() > 20)) {
      return false;
    }
    boolean allAllowed = true;
    boolean hasDigit = false;
    boolean hasLetter = false;
    boolean hasSymbol = false;
    for (int i = 0; i < password.length(); i++)
    {
      // Each character is classified on its own; a character outside all three groups, such as a
      // space, makes the whole password fail.
      String character = String.valueOf(password.charAt(i));
      if (Pattern.matches("^[0-9]$", character)) {
        hasDigit = true;
      } else if (Pattern.matches("^[a-zA-Z]$", character)) {
        hasLetter = true;
      } else if ("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?]".indexOf(password.charAt(i)) >= 0) {
        hasSymbol = true;
      } else {
        allAllowed = false;
      }
    }
    if (!allAllowed) {
      return false;
    }
    int kinds = 0;
    if (hasDigit) {
      kinds++;
    }
    if (hasLetter) {
      kinds++;
    }
    if (hasSymbol) {
      kinds++;
    }
    // For example, abc123 has letters and digits and passes, while abcdef has one kind and fails.
    return kinds >= 2;
  }

  public static String getAppVersion(Context context)
  {
    String version = "";
    try
    {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
      version = packageInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return version;
  }

  // Pads the number with leading zeros up to the given length
  public static String getDeskNumber(String number, int length)
  {
    String padded = number;
    int originalLength = padded.length();
    // The bound uses the original length, so ("7", 3) gives "007"; input already at or past the
    // length comes back unchanged.
    for (int i = 0; i < length - originalLength; i++)
    {
      padded = "0" + padded;
    }
    return padded;
  }

  public static String getDeviceID(Context context)
  {
    // The Android ID is read only while the cache is null or empty.
    if (TextUtils.isEmpty(uniqueId)) {
      uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    return uniqueId;
  }

  public static boolean isEmail(String text)
  {
    return Pattern.compile("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$").matcher(text).matches();
  }

  public static boolean isMobile13(String text)
  {
    // Only the length is checked, so any 11 characters pass, digits or not.
    return (text != null) && (text.length() == 11);
  }

  public static boolean isMobileNO(String text)
  {
    // Eleven digits starting 13, 15, 17 or 18; after 15 the third digit may be any digit but 4, so
    // 15412345678 fails.
    return Pattern.compile("^((13[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9]))\\d{8}$").matcher(text).matches();
  }

  public static boolean isNul(String text)
  {
    return ("".equals(text)) || (text == null) || ("null".equals(text));
  }

  public static boolean isPwd(String text)
  {
    // Needs at least one digit, one letter and six or more characters of any kind, with no upper
    // bound, unlike check.
    return Pattern.compile("^(?=.*\\d.*)(?=.*[a-zA-Z].*).{6,}$").matcher(text).matches();
  }

  public static Float StringToFloat(String text)
  {
    if ((text == null) || ("".equals(text)) || ("null".equals(text)) || ("Null".equals(text)) || ("NULL".equals(text))) {
      return Float.valueOf(0.0F);
    }
    // Any other text goes to Float.valueOf and throws NumberFormatException if it is not a number.
    return Float.valueOf(text);
  }

  public static int StringToInt(String text)
  {
    if ((text == null) || ("".equals(text)) || ("null".equals(text)) || ("Null".equals(text)) || ("NULL".equals(text))) {
      return 0;
    }
    // Integer.valueOf rejects decimals, so 12.5 throws NumberFormatException here.
    return Integer.valueOf(text).intValue();
  }

  public static Double StringToDouble(String text)
  {
    if ((text == null) || ("".equals(text)) || ("null".equals(text)) || ("Null".equals(text)) || ("NULL".equals(text))) {
      return Double.valueOf(0.0D);
    }
    return Double.valueOf(text);
  }
}
