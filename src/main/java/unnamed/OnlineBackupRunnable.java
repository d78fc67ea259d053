/*
 * Runs one backup request for a repository and reports back: selector 0 deletes the backup with
 * the given id, and any other selector archives it. Both branches send the call through
 * ApiHelper.executeCall. On success they record an analytics event tagged with the backup id and
 * ask the repository to refetch all backups. The response, successful or not, then goes to the
 * optional callback on the main executor through an ApiResponseDispatcher.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class OnlineBackupRunnable implements Runnable {
    public final byte i;
    public final OnlineBackupRepository repository;
    public final String backupId;
    public final ApiCallback callback;

    public OnlineBackupRunnable(OnlineBackupRepository onlineBackupRepository, String str, ApiCallback apiCallback, byte b) {
        this.i = b;
        this.repository = onlineBackupRepository;
        this.backupId = str;
        this.callback = apiCallback;
    }

    @Override
    public final void run() {
        OnlineBackupRepository onlineBackupRepository = this.repository;
        String str = this.backupId;
        ApiCallback apiCallback = this.callback;
        switch (this.i) {
            case 0:
                OnlineBackupRetrofitHelper onlineBackupRetrofitHelper = onlineBackupRepository.retrofitHelper;
                // executeCall hands back the response directly, so this runnable waits for the
                // request to finish before it goes on.
                ApiResponse response = ApiHelper.executeCall(onlineBackupRetrofitHelper.retrofit, onlineBackupRetrofitHelper.api.deleteBackup(str), false);
                if (response.isSuccessful()) {
                    AnalyticsEvents events = new AnalyticsEvents("BACKUP_DELETED");
                    events.params.putString("BACKUP_ID", str);
                    events.track();
                    // The refetch starts only after a successful delete and is given no callback
                    // of its own.
                    onlineBackupRepository.fetchAllBackups(null);
                }
                // With a null callback no one is told the result, whether or not the request
                // succeeded.
                if (apiCallback != null) {
                    ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, response, (byte) 0));
                    return;
                }
                return;
            default:
                OnlineBackupRetrofitHelper onlineBackupRetrofitHelper2 = onlineBackupRepository.retrofitHelper;
                ApiResponse response2 = ApiHelper.executeCall(onlineBackupRetrofitHelper2.retrofit, onlineBackupRetrofitHelper2.api.archiveBackup(str), false);
                if (response2.isSuccessful()) {
                    AnalyticsEvents events2 = new AnalyticsEvents("BACKUP_ARCHIVED");
                    events2.params.putString("BACKUP_ID", str);
                    events2.track();
                    onlineBackupRepository.fetchAllBackups(null);
                }
                if (apiCallback != null) {
                    // The dispatcher is built with selector 1 here and with 0 in the delete
                    // branch.
                    ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, response2, (byte) 1));
                    return;
                }
                return;
        }
    }
}
