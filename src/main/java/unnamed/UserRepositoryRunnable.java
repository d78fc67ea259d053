package unnamed;

import android.content.Intent;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.account.UserAccountAddClientRequest;
import net.melnorex.app.api.account.UserAccountAuthorizedApi;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.ASubscriptionWelcome;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Retrofit;

/**
 * Kind 0 registers this client with the user account. Kind 19 shows the subscription welcome for
 * the pending tier. Any other kind runs the post-login refresh.
 */
public final class UserRepositoryRunnable
  implements Runnable {

  public final byte kind;
  public final UserRepository repository;
  public UserRepositoryRunnable(UserRepository repository, byte kind) {
    this.kind = kind;
    this.repository = repository;
  }

  public UserRepositoryRunnable(byte kind) {
    this(UserRepository.getInstance(), kind);
  }

  @Override
  public final void run() {
    switch (kind) {
        case 0: {
          // Register the current SDG peer and device with the user account
          UserAuthorizedApi api = repository.getAuthorizedApi();
          ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
          String peerId = controller.getPeerId();
          String deviceId = NoBackupData.getInstance().getDeviceId();
          UserAccountAddClientRequest request = new UserAccountAddClientRequest(peerId, deviceId);
          Retrofit retrofit = api.retrofit;
          UserAccountAuthorizedApi accountApi = api.accountApi;
          // Status 409 triggers a single retry with a new key. Any other code is ignored here.
          if (ApiHelper.executeCall(retrofit, accountApi.addClient(request), false).code == 409) {
            // On a conflict a new SDG key is generated and the request is tried again
            controller.post(new SdgControllerTask((byte)3));
            // Peer and device id are read again so the retry sends the values set after the key
            // task.
            String newPeerId = controller.getPeerId();
            String newDeviceId = NoBackupData.getInstance().getDeviceId();
            ApiResponse newResponse = ApiHelper.executeCall(retrofit, accountApi.addClient(new UserAccountAddClientRequest(newPeerId, newDeviceId)), false);
            // A second 409 is only recorded, not retried, so registration never loops.
            if (newResponse.code == 409) {
              LogHelper.recordException(new IllegalStateException("Received error code 409 after generating new SDG key. Response [" + newResponse + "]"));
            }
          }

          return;
        }
        case 19: {
          // The pending tier becomes the onboarded one once its welcome is shown.
          UserAccountData data = UserAccountData.getInstance();
          String tier = data.preferences.getString("KEY_PENDING_ONBOARDING_TIER", null);
          if (tier == null) {
            return;
          }
          data.preferences.edit().putString("KEY_LAST_ONBOARDED_TIER", tier).remove("KEY_PENDING_ONBOARDING_TIER").apply();
          MainApplication.context.startActivity(new Intent(MainApplication.context, ASubscriptionWelcome.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
          return;
        }
        default: {
          UserRepository repository = this.repository;
          if (AuthRepository.getInstance().getAccessToken() == null) {
            // We won't be able to associate the user without an auth key.
            return;
          }

          // Profile request, client registration, the repository task and the backup refresh are
          // started in this order. The two runOnApiThread tasks run on the API thread, not on this
          // one.
          repository.requestProfile(null, true);
          // Runs kind 0 of this class, the client registration.
          UserRepository.runOnApiThread(new UserRepositoryRunnable(repository, (byte)0));
          MultiTypeCallback listener = new MultiTypeCallback((byte)22, repository);
          UserRepository.runOnApiThread(new RepositoryTask(repository, listener, (byte)7));
          OnlineBackupRepository.getInstance().fetchAllBackups(null);
        }
    }
  }

}
