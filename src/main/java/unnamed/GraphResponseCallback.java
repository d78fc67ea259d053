/*
 * Completion callback for Graph API requests, serving one of two jobs chosen by the type byte.
 * Type 0 parses a permissions response: it sets an AtomicBoolean once a data array arrives and
 * sorts each permission name into the granted, declined or expired set by its status. Any other
 * type forwards the response to AppEventQueue.e, along with the request, session state and flush
 * statistics the callback was built with. That call is skipped when crash shielding lists
 * AppEventQueue, and any throwable it raises is reported to the handler.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventCollection;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushStatistics;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphResponseCallback implements GraphRequest.Callback {
    /**
     * Selects the branch in onCompleted: 0 means permission parsing, and every other value means
     * event-flush handling.
     */
    public final byte type;
    /**
     * Holds the AtomicBoolean for type 0 or the AccessTokenAppIdPair for other types; first,
     * second and third are cast the same way per branch, so the constructor arguments must match
     * the type.
     */
    public final Serializable key;
    public final Object first;
    public final Object second;
    public final Object third;

    public GraphResponseCallback(Serializable serializable, Object obj, Object obj2, Object obj3, byte type) {
        this.type = type;
        this.key = serializable;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.type) {
            case 0:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.key;
                HashSet grantedPermissions = (HashSet) this.first;
                HashSet declinedPermissions = (HashSet) this.second;
                HashSet expiredPermissions = (HashSet) this.third;
                // When response.d is null, neither the flag nor any of the three sets changes.
                JSONObject jSONObject = response.d;
                if (jSONObject != null) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    if (optJSONArray != null) {
                        // The flag is set as soon as a data array exists, even if the array is
                        // empty or every entry in it is skipped.
                        atomicBoolean.set(true);
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                String permission = optJSONObject.optString("permission");
                                String status = optJSONObject.optString("status");
                                // An entry is skipped when Utility.A returns true for either its
                                // permission or its status.
                                if (!Utility.A(permission) && !Utility.A(status)) {
                                    // Lower-casing with Locale.US makes the match
                                    // case-insensitive, so "GRANTED" and "Granted" both count; any
                                    // status other than the three known words is ignored.
                                    String lowerCase = status.toLowerCase(Locale.US);
                                    // This is a string switch: the hash picks a candidate word and
                                    // equals then confirms the exact text, so a colliding hash
                                    // cannot misfile a permission.
                                    int hashCode = lowerCase.hashCode();
                                    if (hashCode != -1309235419) {
                                        if (hashCode != 280295099) {
                                            if (hashCode == 568196142 && lowerCase.equals("declined")) {
                                                declinedPermissions.add(permission);
                                            }
                                        } else if (lowerCase.equals("granted")) {
                                            grantedPermissions.add(permission);
                                        }
                                    } else if (lowerCase.equals("expired")) {
                                        expiredPermissions.add(permission);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
                AppEventCollection appEventCollection = AppEventQueue.a;
                // When CrashShieldHandler.a contains AppEventQueue.class, the response is dropped
                // without calling AppEventQueue.e.
                if (!CrashShieldHandler.a.contains(AppEventQueue.class)) {
                    try {
                        AppEventQueue.e((AccessTokenAppIdPair) this.key, (GraphRequest) this.first, response, (SessionEventsState) this.second, (FlushStatistics) this.third);
                    } catch (Throwable throwable) {
                        // A throwable from the flush handling goes to CrashShieldHandler.a with
                        // the class and does not propagate to the request's caller.
                        CrashShieldHandler.a(AppEventQueue.class, throwable);
                    }
                }
        }
    }
}
