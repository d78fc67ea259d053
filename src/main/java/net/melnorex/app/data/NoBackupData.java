/*
 * Keeps the refresh token, device id, last configuration alert and Block Store bookkeeping in the
 * separate "no_backup" preferences file. The constructor moves a refresh token found in
 * UserAccountData's preferences into this file and removes it there, so the token lives in one
 * place. The configuration alert is stored as Gson JSON, and its title decides isStopped and the
 * two methods that forward to it. Block Store state is kept as an enum name, and updateBlockStore
 * records whether a store has happened before.
 */
package net.melnorex.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.utilities.PreferencesData;

/**
 * Preferences that are kept out of backups; holds the user's refresh token.
 */
public class NoBackupData extends PreferencesData
{
    /**
     * Java runs the preferences field initializer before this body, so the file is open when
     * setUserRefreshToken writes to it. A token without a stored expiry moves over with an expiry
     * of 0.
     */
    public NoBackupData() {
        // Move a refresh token left in the user account preferences to this store:
        SharedPreferences sharedPrefs = UserAccountData.getInstance().preferences;
        if (sharedPrefs.getString(KEY_USER_REFRESH_TOKEN, null) != null) {
            setUserRefreshToken(new Token(
                            sharedPrefs.getString(KEY_USER_REFRESH_TOKEN, ""),
                            sharedPrefs.getLong(KEY_USER_REFRESH_TOKEN_EXPIRY_TIME, 0))
                    );
            // Removed only after the token was written here; apply updates the in-memory values at
            // once and writes to disk later.
            sharedPrefs.edit()
                    .remove(KEY_USER_REFRESH_TOKEN)
                    .remove(KEY_USER_REFRESH_TOKEN_EXPIRY_TIME)
                    .apply();
        }
    }

    public static NoBackupData instance;

    public static synchronized NoBackupData getInstance() {
        // Lazy creation inside the synchronized method, so the constructor and its token move run
        // once.
        if(instance == null) instance = new NoBackupData();
        return instance;
    }

    public final SharedPreferences preferences = MainApplication.appContext.getSharedPreferences("no_backup", Context.MODE_PRIVATE);

    @Override
    public final SharedPreferences getPreferences() { return preferences; }


    private static final String KEY_USER_REFRESH_TOKEN = "KEY_USER_REFRESH_TOKEN";
    private static final String KEY_USER_REFRESH_TOKEN_EXPIRY_TIME = "KEY_USER_REFRESH_TOKEN_EXPIRY_TIME";

    public final Token getUserRefreshToken() {
        SharedPreferences prefs = getPreferences();
        String stringRefreshToken = prefs.getString(KEY_USER_REFRESH_TOKEN, null);
        // An expiry of -1 results when a token is stored without an expiry key.
        long refreshTokenLifetime = prefs.getLong(KEY_USER_REFRESH_TOKEN_EXPIRY_TIME, -1);

        if (stringRefreshToken != null) {
            return new Token(stringRefreshToken, refreshTokenLifetime);
        } else {
            return null;
        }
    }

    public final void setUserRefreshToken(Token refreshToken) {
        SharedPreferences prefs = getPreferences();
        // A null token removes both keys, so getUserRefreshToken then returns null.
        if (refreshToken != null) {
            prefs.edit()
                    .putString(KEY_USER_REFRESH_TOKEN, refreshToken.value)
                    .putLong(KEY_USER_REFRESH_TOKEN_EXPIRY_TIME, refreshToken.expiresAt)
                    .apply();
        } else {
            prefs.edit()
                    .remove(KEY_USER_REFRESH_TOKEN)
                    .remove(KEY_USER_REFRESH_TOKEN_EXPIRY_TIME)
                    .apply();
        }
    }

    private static final String DEVICE_ID = "DEVICE_ID";

    public final String getDeviceId() {
        return getPreferences().getString(DEVICE_ID, null);
    }

    private static final String KEY_LAST_CONFIGURATION_ENDPOINT_ALERT = "KEY_LAST_CONFIGURATION_ENDPOINT_ALERT";

    public final AppAlert getLastConfigurationEndpointAlert() {
        String jsonString = preferences.getString(KEY_LAST_CONFIGURATION_ENDPOINT_ALERT, null);
        // A missing or empty string, or JSON that Gson cannot read into AppAlert, gives null.
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                return new Gson().fromJson(jsonString, AppAlert.class);
            } catch (Exception exception) {
                return null;
            }
        }
        return null;
    }

    public final void setLastConfigurationEndpointAlert(AppAlert value) {
        Gson gson = new Gson();
        String json;
        // A null alert is written as the JSON text "null", which Gson reads back as null, so the
        // getter returns null and isStopped is false.
        if (value == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                // IOException is wrapped in Gson's unchecked JsonIOException, so callers need no
                // checked handling.
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // The runtime class is passed, so fields of an AppAlert subclass are written as well.
            Class valueClass = value.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(value, valueClass, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        storeString(KEY_LAST_CONFIGURATION_ENDPOINT_ALERT, json);
    }

    public final boolean isStopped() {
        final AppAlert configAlert = getLastConfigurationEndpointAlert();
        // Only an exact, case-sensitive title of "Stop" counts.
        return configAlert != null && configAlert.title.equals("Stop");
    }

    /** The name MainApplication uses for {@link #isStopped()}: a stopped app does no background work. */
    public final boolean isServiceStopped() {
        return isStopped();
    }

    /** The name the Kotlin entry routing uses for {@link #isStopped()}. */
    public final boolean isAppUsageBlocked() {
        return isStopped();
    }

    /** Outcome of the last store or delete of the session bytes in Block Store. */
    public enum BlockStoreState { STORED_SUCCESS, STORED_FAIL, STORED_AGAIN_SUCCESS, STORED_AGAIN_FAIL, DELETED, DELETED_FAIL }

    private static final String KEY_BLOCK_STORE_STATE = "KEY_BLOCK_STORE_STATE";
    private static final String KEY_BLOCK_STORE_UPDATED = "KEY_BLOCK_STORE_UPDATED";

    /** Null until a Block Store store or delete has finished once. */
    public final BlockStoreState getBlockStoreState() {
        String name = preferences.getString(KEY_BLOCK_STORE_STATE, null);
        // valueOf throws IllegalArgumentException if the stored name is not a constant of the
        // enum.
        return name == null ? null : BlockStoreState.valueOf(name);
    }

    public final void setBlockStoreState(BlockStoreState state) {
        preferences.edit().putString(KEY_BLOCK_STORE_STATE, state.name()).apply();
    }

    /**
     * True when the session bytes were stored before, so this store replaces them. Marks them as
     * stored from now on.
     */
    public final boolean updateBlockStore() {
        // Example: the first call returns false and sets the flag; every later call returns true,
        // since nothing in this class clears it.
        boolean storedBefore = preferences.getBoolean(KEY_BLOCK_STORE_UPDATED, false);
        preferences.edit().putBoolean(KEY_BLOCK_STORE_UPDATED, true).apply();
        return storedBefore;
    }

    /** The Block Store state while this phone's session is stored there, else null. */
    public final BlockStoreState getStoredSession() {
        BlockStoreState state = getBlockStoreState();
        // Only the two successful store states count; failures, deletes and no state at all give
        // null.
        return state == BlockStoreState.STORED_SUCCESS || state == BlockStoreState.STORED_AGAIN_SUCCESS ? state : null;
    }
}
