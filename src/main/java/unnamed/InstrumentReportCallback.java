/*
 * Handles the Graph response to an instrumentation upload. Only when the reply shows success does
 * it pass each sent report's a field to InstrumentUtility.a. Type 0 expects an ArrayList of
 * ErrorReportData, and any other type expects a single InstrumentData.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentReportCallback implements GraphRequest.Callback {
    public final byte type;
    public final Object reportsToSend;

    public InstrumentReportCallback(byte type, Object reports) {
        this.type = type;
        this.reportsToSend = reports;
    }

    @Override
    public final void a(GraphResponse response) {
        byte type = this.type;
        Object reports = this.reportsToSend;
        switch (type) {
            case 0:
                ArrayList reportList = (ArrayList) reports;
                try {
                    // A non-null c on the response ends handling with nothing passed on.
                    if (response.c != null) {
                        return;
                    }
                    JSONObject json = response.d;
                    // getBoolean throws JSONException when the success key is missing or not a
                    // boolean. The catch swallows it, so such a reply is handled like a failure.
                    if (json == null || !json.getBoolean("success")) {
                        return;
                    }
                    // Each element is cast to ErrorReportData. A list holding anything else throws
                    // ClassCastException, and that exception is not caught.
                    for (Object report : reportList) {
                        InstrumentUtility.a(((ErrorReportData) report).a);
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            default:
                InstrumentData instrumentData = (InstrumentData) reports;
                try {
                    if (response.c != null) {
                        return;
                    }
                    JSONObject json2 = response.d;
                    if (json2 == null || !json2.getBoolean("success")) {
                        return;
                    }
                    InstrumentUtility.a(instrumentData.a);
                    return;
                } catch (JSONException e) {
                    return;
                }
        }
    }
}
