package net.melnorex.app.data.helper;

import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.sdg.SdgBackupTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;

/**
 * A frame asks to start its online backup (PBBackup.InitiateBackup). The backup is registered for
 * the frame on the account's online backup and the frame is told to back up now under the id the
 * server gave. Online backup needs an active subscription.
 */
public class CloudBackupHelper {
    public static CloudBackupHelper instance;

    public static CloudBackupHelper getInstance() {
        if (instance == null) {
            instance = new CloudBackupHelper();
        }
        return instance;
    }

    public final void startBackup(String peerId, String frameBackupId) {
        if (!SubscriptionRepository.hasActiveSubscription()) {
            LogHelper.logWarning("CloudBackupHelper", "No active subscription, backup of " + peerId + " not started");
            return;
        }
        OnlineBackupRepository.runOnBackupThread(() -> {
            OnlineBackupRetrofitHelper helper = OnlineBackupRepository.getInstance().retrofitHelper;
            ApiResponse response = ApiHelper.executeCall(helper.retrofit, helper.api.enableBackup(new OnlineBackupEnableRequest(peerId, null, frameBackupId)), false);
            if (!response.isSuccessful() || response.body == null) {
                LogHelper.logWarning("CloudBackupHelper", "Unable to enable online backup. Error: " + response.code);
                return;
            }
            ThreadSafeSDGController.instance.runOnSdgThread(new SdgBackupTask(peerId, ((OnlineBackupIdentifiers) response.body).backupId, 1));
        });
    }
}
