/*
 * Receives the result of a Retrofit request for UpdateInfo; the response body is read only when
 * the underlying raw HTTP response reports success.
 */
package net.melnorex.app.utilities.appupdate;

import net.melnorex.app.utilities.appupdate.model.UpdateInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateCheckCallback implements Callback<UpdateInfo> {

    @Override
    public final void onFailure(Call<UpdateInfo> call, Throwable e) {
        throw null;
    }

    @Override
    public final void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
        if (response.raw().isSuccessful()) {
            UpdateInfo reply = response.body();
            reply.toString();
            throw null;
        }
        throw null;
    }
}
