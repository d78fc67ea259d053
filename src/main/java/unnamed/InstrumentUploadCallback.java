/*
 * Callback for the request that uploads instrumentation reports. When the reply's c is null and
 * its JSON body d holds a true "success" flag, each report's a field is passed to
 * InstrumentUtility.a; otherwise nothing happens. Type 0 belongs to ANRHandler and wraps these
 * steps in crash-shield checks. Any other type runs the same steps without those checks.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentUploadCallback implements GraphRequest.Callback {

    public final List reports;
    public final byte type;

    public InstrumentUploadCallback(List list, byte b) {
        this.type = b;
        this.reports = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void a(GraphResponse graphResponse) {
        switch (this.type) {
            case 0:
                AtomicBoolean atomicBoolean = ANRHandler.a;
                // While ANRHandler is in the crash shield's set, the callback returns at once and
                // leaves the reports alone.
                if (CrashShieldHandler.a.contains(ANRHandler.class)) {
                    return;
                }
                try {
                    if (graphResponse.c == null) {
                        JSONObject jSONObject = graphResponse.d;
                        // getBoolean throws JSONException when the key is missing or is not a
                        // boolean. The catch below then ends the call quietly.
                        if (jSONObject != null && jSONObject.getBoolean("success")) {
                            for (InstrumentData instrumentData : (List<InstrumentData>) this.reports) {
                                InstrumentUtility.a(instrumentData.a);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                } catch (Throwable th) {
                    // Any other throwable goes to the crash shield under ANRHandler instead of
                    // leaving the callback.
                    CrashShieldHandler.a(ANRHandler.class, th);
                    return;
                }
            default:
                // Only JSONException is caught here, so any other exception reaches the caller.
                try {
                    if (graphResponse.c == null) {
                        JSONObject jSONObject2 = graphResponse.d;
                        if (jSONObject2 != null && jSONObject2.getBoolean("success")) {
                            for (InstrumentData instrumentData2 : (List<InstrumentData>) this.reports) {
                                InstrumentUtility.a(instrumentData2.a);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException unused2) {
                    return;
                }
        }
    }
}
