/*
 * Handles the result of a Play Core update-info request. When an immediate update is offered with
 * a priority of at least 5, it starts the Play update flow on the foreground activity. The
 * delegate's updateInProgress flag is cleared on every completion, whether the task succeeded or
 * not.
 */
package net.melnorex.app.utilities.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import net.melnorex.app.MainApplication;

public final class PlayUpdateCompleteListener implements OnCompleteListener
{

    public final InAppPlayUpdateDelegate delegate;
    public final AppUpdateManager manager;
    public PlayUpdateCompleteListener(InAppPlayUpdateDelegate delegate, AppUpdateManager manager) {
        this.delegate = delegate;
        this.manager = manager;
    }
    @Override
    public void onComplete(Task task) {
        delegate.updateInProgress = false;
        if(task.isSuccessful()) {
            // The result is read only after isSuccessful, so the cast applies to the task's
            // AppUpdateInfo.
            AppUpdateInfo appUpdateInfo
                    = (AppUpdateInfo)task.getResult();
            // 2: update available; update type 1: immediate
            if (appUpdateInfo.updateAvailability()
                    == 2
                    && appUpdateInfo.updatePriority()
                    >= 5
                    && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateOptions.newBuilder(
                            1)
                            .build())) {
                // Request the update.
                Activity currentActivity = MainApplication.currentActivity;
                // The flow needs a host activity; with none in the foreground, the offered update
                // is skipped and nothing here retries it.
                if(currentActivity != null) {
                    manager.startUpdateFlow(
                            appUpdateInfo,
                            currentActivity,
                            AppUpdateOptions.newBuilder(
                                    1)
                                    .build());
                }

            }
        }
    }
}
