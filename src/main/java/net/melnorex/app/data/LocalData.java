/*
 * Keeps app-wide settings in the default shared preferences behind a lazily created singleton. The
 * static sharedPreferences mirror is set only inside getInstance, so it stays null until that has
 * run once. Getters read with fixed defaults, and the image id uses -1 to mean absent.
 */
package net.melnorex.app.data;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.PreferencesData;
import net.melnorex.app.utilities.media.LocalFolder;

public class LocalData extends PreferencesData
{
    public static LocalData instance;
    /** The instance's preferences, as MainApplication reads them after getInstance(). */
    public static SharedPreferences sharedPreferences;

    public SharedPreferences preferences;
    public boolean selectionFlag;
    public Uri selectedFolderUri;
    /**
     * Both environment names are read from string resources when the class loads, so
     * MainApplication.appContext must be set before LocalData is first used.
     */
    public static final String debugEnvironment = MainApplication.appContext.getString(R.string.api_env_stag);
    public static final String releaseEnvironment = MainApplication.appContext.getString(R.string.api_env_prod);

    /**
     * synchronized ensures two threads racing on the first call still end up with one instance and
     * one preferences object.
     */
    public static synchronized LocalData getInstance() {
        if(instance == null) {
            LocalData data = new LocalData();
            data.preferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.appContext);
            instance = data;
            sharedPreferences = data.preferences;
        }
        return instance;
    }

    @Override
    public final SharedPreferences getPreferences() { return preferences; }

    private static final String HAS_SETUP_BEEN_SHOWN = "HAS_SETUP_BEEN_SHOWN";

    public final boolean hasSetupBeenShown() {
        return preferences.getBoolean(HAS_SETUP_BEEN_SHOWN, false);
    }

    public final String getUsername() { return preferences.getString("USERNAME", null); }

    public final boolean isAnalyticsOptIn() { return preferences.getBoolean("ANALYTICS_OPT_IN", true); }

    private static final String KEY_API_ENVIRONMENT = "KEY_API_ENVIRONMENT";

    public final String getApiEnvironment() {
        // With no stored environment, a boolean resource picks the debug or the release name as
        // the default.
        String defaultEnv = MainApplication.appContext.getResources().getBoolean(2131034115) ? debugEnvironment : releaseEnvironment;
        return preferences.getString(KEY_API_ENVIRONMENT, defaultEnv);
    }

    private static final String LAST_SELECTED_IMAGE_FOLDER = "LAST_SELECTED_IMAGE_FOLDER";

    public final LocalFolder getLastSelectedFolder() {
        // Falls back to the storage root path when nothing was stored.
        String pathOrUriStringRepresentation = preferences.getString(LAST_SELECTED_IMAGE_FOLDER, FileHelper.storageRootCopy.getAbsolutePath());
        LocalFolder result = new LocalFolder();
        if (pathOrUriStringRepresentation.startsWith("content://")) {
            result.treeUri = Uri.parse(pathOrUriStringRepresentation);
        } else {
            result.path = pathOrUriStringRepresentation;
        }
        // An unreadable stored folder, for example a deleted path or a revoked tree Uri, gives the
        // storage root instead.
        if (!result.isReadable()) {
            return new LocalFolder(FileHelper.storageRootCopy);
        } else {
            return result;
        }
    }
    public final Delivery.DeliveryId getProfilePictureId() {
        // Gives an id of 0 when none was stored.
        return new Delivery.DeliveryId(preferences.getLong("PROFILE_PICTURE_ID", 0L));
    }

    private static final String IMAGE_ID = "IMAGE_ID";

    public final Delivery.DeliveryId getImageId() {
        long id = preferences.getLong(IMAGE_ID, -1);
        // -1 stands for absent, so an id whose modelId is -1 also reads back as null.
        if (id == -1) return null;
        return new Delivery.DeliveryId(id);
    }

    public final void setImageId(Delivery.DeliveryId id) {
        if (id == null) {
            // commit writes synchronously, so a following getImageId sees the change; null removes
            // the key rather than storing a value.
            preferences.edit().remove(IMAGE_ID).commit();
        } else {
            preferences.edit().putLong(IMAGE_ID, id.modelId).commit();
        }
    }
}
