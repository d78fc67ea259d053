/*
 * Moves on to the backup prompt once an API call answers: it keeps the activity and target details
 * from construction, and onResponse passes them unchanged to NavigationHelper.handleBackupPrompt.
 */
package net.melnorex.app.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;

public final class NavigationAfterResponseCallback implements ApiCallback {
    public final Activity activity;
    public final String targetId;
    public final String targetName;
    public final String targetPhone;
    public final String targetEmail;

    public NavigationAfterResponseCallback(Activity activity, String targetId, String targetName, String targetPhone, String targetEmail) {
        this.activity = activity;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetPhone = targetPhone;
        this.targetEmail = targetEmail;
    }

    @Override
    public final void onResponse(@NonNull ApiResponse apiResponse) {
        NavigationHelper.handleBackupPrompt(activity, targetId, targetName, targetPhone, targetEmail);
    }
}
