/*
 * Keeps one process-wide list of activities in the order add was called, reached through a lazily
 * created singleton. Callers register and unregister entries with add and remove. The close
 * methods finish matching entries but do not remove them, and getTopActivity returns the most
 * recently added entry still in the list.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager
{
  /**
   * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
   * constructed instance.
   */
  private static volatile ActivityManager sInstance;
  private List<Activity> mActivityList = new LinkedList<>();

  private ActivityManager()
  {
  }

  public static ActivityManager getInstance()
  {
    if (sInstance == null) {
      synchronized (ActivityManager.class)
      {
        if (sInstance == null) {
          sInstance = new ActivityManager();
        }
      }
    }
    return sInstance;
  }

  public void add(Activity activity)
  {
    this.mActivityList.add(activity);
  }

  // Finishes the first running activity of exactly this class
  public void closeActivity(Class<?> activityClass)
  {
    if (activityClass == null) {
      return;
    }
    for (Activity activity : this.mActivityList)
    {
      // Classes are compared with ==, so a subclass instance does not match; entries already
      // finishing are skipped, so a repeated call reaches the next one.
      if ((activity != null) && (!activity.isFinishing()) && (activityClass == activity.getClass()))
      {
        activity.finish();
        break;
      }
    }
  }

  public void closeActivity(Class<?>... activityClasses)
  {
    int count = activityClasses.length;
    for (int i = 0; i < count; i++) {
      closeActivity(activityClasses[i]);
    }
  }

  public void closeAllActivity()
  {
    for (Activity activity : this.mActivityList) {
      activity.finish();
    }
  }

  public Activity getTopActivity()
  {
    if (this.mActivityList.isEmpty()) {
      return null;
    }
    return this.mActivityList.get(this.mActivityList.size() - 1);
  }

  public void remove(Activity activity)
  {
    this.mActivityList.remove(activity);
  }
}
