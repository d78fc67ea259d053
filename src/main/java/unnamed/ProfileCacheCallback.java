/*
 * Handles the result of a Graph request made for a cached profile lookup. An error is passed to
 * the callback's onFailure. A JSON result is stored in ProfileInformationCache under cacheKey and
 * then passed to onSuccess.
 */
package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.internal.Utility;

import java.util.Objects;

import org.json.JSONObject;

public final class ProfileCacheCallback implements GraphRequest.Callback {
    public final Utility.GraphMeRequestWithCacheCallback callback;
    public final String cacheKey;

    public ProfileCacheCallback(Utility.GraphMeRequestWithCacheCallback graphMeRequestWithCacheCallback, String str) {
        this.callback = graphMeRequestWithCacheCallback;
        this.cacheKey = str;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        // A null cacheKey throws NullPointerException here, before either callback method runs.
        Objects.requireNonNull(this.cacheKey);
        JSONObject jSONObject = graphResponse.d;
        FacebookRequestError facebookRequestError = graphResponse.c;
        Utility.GraphMeRequestWithCacheCallback graphMeRequestWithCacheCallback = this.callback;
        // The error is checked first, so a response carrying both an error and JSON reports
        // failure and caches nothing.
        if (facebookRequestError != null) {
            graphMeRequestWithCacheCallback.onFailure(facebookRequestError.t);
        } else if (jSONObject != null) {
            ProfileInformationCache.a.put(this.cacheKey, jSONObject);
            graphMeRequestWithCacheCallback.onSuccess(jSONObject);
        } else {
            StateChecks.fail("Required value was null.");
        }
    }
}
