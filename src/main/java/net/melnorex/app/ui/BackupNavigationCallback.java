/*
 * Turns an API reply into the backup prompt. It keeps the activity and account details given at
 * construction and, once any response arrives, passes them on to the navigation helper without
 * reading the response.
 */
package net.melnorex.app.ui;

import android.app.Activity;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;

public final class BackupNavigationCallback implements ApiCallback {
    public final Activity activity;
    public final String userId;
    public final String name;
    public final String email;
    public final String authToken;

    public BackupNavigationCallback(Activity activity, String userId, String name, String email, String authToken) {
        this.activity = activity;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.authToken = authToken;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // The same prompt opens whatever the reply holds.
        NavigationHelper.handleBackupPrompt(activity, userId, name, email, authToken);
    }
}
