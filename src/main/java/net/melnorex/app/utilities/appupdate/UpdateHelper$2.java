package net.melnorex.app.utilities.appupdate;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.appupdate.model.UpdateInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of a retrofit {@link Callback}.
 */
class UpdateHelper$2 implements Callback<UpdateInfo> {

    @Override public void onFailure(final Call<UpdateInfo> call, final Throwable t) {
        throw null;
    }

    @Override public void onResponse(final Call<UpdateInfo> call, final Response<UpdateInfo> response) {
        // Field B of the raw response is checked first. The body in field b is read only when B is
        // true.
        if (!response.raw().isSuccessful()) {
            throw null;
        }

        final UpdateInfo updateInfo = response.body();

        updateInfo.toString();
        LogHelper.debug();
        throw null;
    }
}
