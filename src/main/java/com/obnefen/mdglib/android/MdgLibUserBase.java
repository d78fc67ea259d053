/*
 * Supplies default MdgLibUser callbacks for Android and keeps a private key string in
 * SharedPreferences. getDeviceName reads that string, decrypts a keystore-encrypted value and
 * writes the plain one back, or gets a new one from MdgLib and saves it when none is stored or
 * decryption fails. The other callbacks return empty or false defaults or do nothing. Missing
 * preferences always raise IllegalStateException.
 */
package com.obnefen.mdglib.android;

import android.content.SharedPreferences;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibUser;

import java.util.Properties;


public abstract class MdgLibUserBase implements MdgLibUser {
  public abstract SharedPreferences getPreferences();

  @Override
  public final String getDeviceName() {
    SharedPreferences preferences = getPreferences();
    if (preferences != null) {
      String s = preferences.getString("tdg.lib.private.key", null);
      // Values of 64 chars or less are returned unchanged, and a failed decrypt uses the labeled
      // break to skip the rewrite and reach regeneration with s set to null.
      decrypt:
      if (s != null && s.length() > 64) {
        // Longer values are keystore-encrypted; decrypt and store the plain key
        try {
          s = MdgLibPrivateKeyStorage23.decryptPrivateKey(s);
        } catch (RuntimeException e) {
          s = null;
          break decrypt;
        }
        preferences = getPreferences();
        if (preferences == null) {
          throw new IllegalStateException("Need prefs");
        }
        // Writing the 64-char decrypted value back means later calls skip the keystore and return
        // the stored value directly.
        preferences.edit()
            .putString("tdg.lib.private.key", s)
            .apply();
      }
      if (s == null) {
        s = MdgLib.getInstance(this).mdgMakePrivateKey();
        preferences = getPreferences();
        if (preferences == null) {
          throw new IllegalStateException("Need prefs");
        }
        preferences.edit()
            .putString("tdg.lib.private.key", s)
            .apply();
      }
      return s;
    } else {
      throw new IllegalStateException("Need prefs");
    }
  }

  @Override
  public Properties getProperties() {
    return new Properties();
  }

  @Override
  public boolean isFeatureEnabled(String name) {
    return false;
  }

  @Override
  public void onErrorMessage(String message) {
  }

  @Override
  public void onStatusMessage(String message) {
  }
}
