/*
 * Callback handed with the request to the profile-picture persisting thread.
 */
package net.melnorex.app.utilities;

public interface ProfilePictureUpdateListener {
    void onProfilePictureUpdated();
}
