/*
 * Appends text to a.txt under a test folder on external storage, creating the folder and file
 * first if needed. The writer opens in append mode and is closed in finally, and any IOException
 * is only printed.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil
{
  /**
   * Computed once, when the class loads.
   */
  static String filePath = Environment.getExternalStorageDirectory() + "/test/";

  // Appends the text to a.txt in the test folder on external storage
  public static void appendText(String text)
  {
    try
    {
      new File(filePath).mkdirs();
      File file = new File(filePath, "a.txt");
      file.createNewFile();
      FileWriter writer = new FileWriter(file.getPath(), true);
      try
      {
        writer.write(text);
      }
      finally
      {
        writer.close();
      }
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
