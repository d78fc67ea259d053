/*
 * Runnable whose constructor fixes its mode: the UserRepository constructor sets 0 and the
 * WorkDatabase constructor sets 1, and each stores different types in the same untyped fields. In
 * mode 0, run sends an account update built from userId, the three strings and the flag through
 * the repository's authorized API. It applies the returned profile when the call succeeds and
 * posts the response to the ApiCallback on the main thread.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;
import java.util.Set;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.account.UserAccountUpdateRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.UserRepository;

final public class UserUpdateTask implements Runnable{

    /**
     * owner is the repository or the database, and callback the ApiCallback or a Set, depending on
     * the constructor.
     */
    final public Object owner, callback;

    final public String userId;

    /**
     * In mode 0 the three values are strings passed in order into UserAccountUpdateRequest; in
     * mode 1 they are two WorkSpecs and a list.
     */
    final public Object firstValue;

    final public Object secondValue;

    final public Object thirdValue;

    final public boolean flag;

    final public byte mode;

    public UserUpdateTask(final WorkDatabase owner, final WorkSpec firstValue, final WorkSpec secondValue, final List thirdValue, final String userId, final Set callback, final boolean flag){

        this.mode = 0x01;

        this.owner = owner;

        this.firstValue = firstValue;

        this.secondValue = secondValue;

        this.thirdValue = thirdValue;

        this.userId = userId;

        this.callback = callback;

        this.flag = flag;

    }

    public UserUpdateTask(final UserRepository owner, final String userId, final String firstValue, final String secondValue, final String thirdValue, final boolean flag, final ApiCallback callback){

        this.mode = 0x00;

        this.owner = owner;

        this.userId = userId;

        this.firstValue = firstValue;

        this.secondValue = secondValue;

        this.thirdValue = thirdValue;

        this.flag = flag;

        this.callback = callback;

    }


    @Override
    public final void run(){

        UserUpdateTask local = this;

        if (mode != 0x00){
            // Mode 1 (WorkManager's internal work-spec update) is left out: no app caller selects it

        }else{

            UserRepository repository = (UserRepository) local.owner;
            UserAuthorizedApi api = repository.getAuthorizedApi();
            ApiResponse response = ApiHelper.executeCall(api.retrofit,
                    api.accountApi.updateAccount(new UserAccountUpdateRequest(local.userId, (String) local.firstValue, (String) local.secondValue, (String) local.thirdValue, local.flag)), false);
            // The profile is applied before the callback is posted, so by the time the callback
            // runs the update is in place; on failure the callback still receives the response.
            if (response.isSuccessful()) {
                UserRepository.applyUserProfile((UserProfile) response.data);
            }
            // The result is handed back to the callback on the main thread.
            ContextCompat.getMainExecutor(MainApplication.context).execute(() -> ((ApiCallback) local.callback).onResponse(response));

        }

    }

}
