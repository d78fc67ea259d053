/*
 * Wraps the app's default SharedPreferences with typed getters for image, folder, profile picture,
 * API environment and consent values, and substitutes a default when a key is absent. A single
 * shared instance is created lazily through getInstance from the application context.
 */
package net.melnorex.app.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import java.util.Objects
import net.melnorex.app.MainApplication
import net.melnorex.app.R
import net.melnorex.app.data.model.Delivery.DeliveryId
import net.melnorex.app.utilities.FileHelper
import net.melnorex.app.utilities.PreferencesData
import net.melnorex.app.utilities.media.LocalFolder

class LocalData(context: Context) : PreferencesData() {
    @JvmField
    var isPendingFlag = false
    override val preferences: SharedPreferences
    @JvmField
    var imageUri: Uri? = null

    /**
     * Every getter and setter in this class reads or writes this one default preferences file.
     */
    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    val imageId: DeliveryId?
        get() {
            // -1 marks an absent key, so a stored id of -1 also reads back as null.
            val value = preferences.getLong("IMAGE_ID", -1)
            return if (value == -1.toLong()) {
                null
            } else DeliveryId(value)
        }

    /**
     * Passing null removes the key instead of storing -1. commit writes synchronously, so a
     * following imageId read sees the change.
     */
    fun setImageId(imageId: DeliveryId?) {
        if (imageId == null) {
            preferences.edit().remove("IMAGE_ID").commit()
            return
        }
        preferences.edit().putLong("IMAGE_ID", imageId.value).commit()
    }

    /**
     * Returns an empty string, not null, when no username has been stored.
     */
    val username: String?
        get() = preferences.getString("USERNAME", "")


    /**
     * Gets the last used image folder/tree URI.
     */
    val lastSelectedFolder: LocalFolder
        get() {
            // The media directory's path is the default when no folder has been saved.
            val boxLocalFolder = FileHelper.mediaDirectory
            var folderValue = boxLocalFolder.absolutePath
            folderValue = preferences.getString("LAST_SELECTED_IMAGE_FOLDER", folderValue)
            val localFolder = LocalFolder()
            if (folderValue!!.startsWith("content://")) {
                localFolder.treeUri = Uri.parse(folderValue)
            } else {
                localFolder.path = folderValue
            }
            // A saved folder that can no longer be read falls back to the media directory.
            if (!localFolder.isReadable) {
                return LocalFolder(boxLocalFolder)
            }
            return localFolder
        }
    /**
     * Without a stored value this yields DeliveryId(0), never null.
     */
    val profilePictureId: DeliveryId
        get() = DeliveryId(
            preferences.getLong(
                "PROFILE_PICTURE_ID", 0L
            )
        )
    val apiEnvironment: String?
        get() {
            // The R.bool resource decides which of the two companion URLs is the default when no
            // environment has been chosen.
            val defaultValue = if (MainApplication.instance.getResources()
                    .getBoolean(R.bool.default_is_prod_connection_enabled)
            ) defaultApiUrl else alternateApiUrl
            return preferences.getString("KEY_API_ENVIRONMENT", defaultValue)
        }
    val hasSetupBeenShown: Boolean
        get() = preferences.getBoolean("HAS_SETUP_BEEN_SHOWN", false)
    val isAnalyticsOptIn: Boolean
        get() = preferences.getBoolean("ANALYTICS_OPT_IN", true)

    companion object {
        @JvmField
        var instance: LocalData? = null

        // Synchronized, so concurrent first calls build only one instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): LocalData {
            var localData = instance
            if (localData == null) {
                localData = LocalData(Objects.requireNonNull(MainApplication.instance))
                instance = localData
            }
            return localData
        }

        // These are read when the companion is initialized, so MainApplication.instance must
        // already exist by then.
        @JvmField
        val defaultApiUrl: String = MainApplication.instance.getString(R.string.default_api_url)
        @JvmField
        val alternateApiUrl: String =
            MainApplication.instance.getString(R.string.alternate_api_url)
    }
}
