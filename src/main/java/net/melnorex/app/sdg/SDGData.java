/*
 * Wraps a SharedPreferences given at construction; the static instance stays null until it is
 * assigned.
 */
package net.melnorex.app.sdg;

import android.content.SharedPreferences;

/**
 * Wrapper class for shared preferences
 */
public class SDGData {
  public static SDGData instance;

  public final SharedPreferences preferences;

  public SDGData(SharedPreferences preferences) {
    this.preferences = preferences;
  }

}
