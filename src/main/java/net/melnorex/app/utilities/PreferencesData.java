/*
 * Write helpers over a SharedPreferences that each subclass supplies through getPreferences. Every
 * write opens its own editor and commits with apply, which updates the in-memory values at once
 * and writes to disk in the background.
 */
package net.melnorex.app.utilities;

import android.content.SharedPreferences;

public abstract class PreferencesData {
    public abstract SharedPreferences getPreferences();

    public final void putString2(String key, String string) {
        // A null string removes the key instead of storing null.
        if (string == null)
            getPreferences().edit().remove(key).apply();
        else
            getPreferences().edit().putString(key, string).apply();
    }

    public final void putInt2(String key, Integer i) {
        getPreferences().edit().putInt(key, i).apply();
    }

    public final void putBoolean2(String key, boolean b) {
        getPreferences().edit().putBoolean(key, b).apply();
    }

    public final void putLong2(String key, Long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /** The same writes under the names the data classes' callers use. */
    public final void putString(String key, String string) { putString2(key, string); }
    public final void setString(String key, String string) { putString2(key, string); }
    public final void storeString(String key, String string) { putString2(key, string); }
    public final void putInt(String key, int i) { putInt2(key, i); }
    public final void setInt(String key, int i) { putInt2(key, i); }
    public final void putBoolean(String key, boolean b) { putBoolean2(key, b); }
    public final void putLong(String key, long value) { putLong2(key, value); }

    /**
     * Removes every key in this subclass's preferences, not only the keys written through these
     * helpers.
     */
    public final void clearAll() { getPreferences().edit().clear().apply(); }
}
