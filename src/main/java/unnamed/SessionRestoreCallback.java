/*
 * Turns a block store retrieval result into a RestorableSession for the wrapped callback. Mode 0
 * is the failure handler and any other mode the success handler. The failure path logs the
 * exception and passes null. The success path looks up the session entry, decodes its bytes as
 * UTF-8 JSON with the shared Gson instance and passes the parsed session. A missing entry, missing
 * bytes or a JSON syntax error all give null, and invoke returns Unit.
 */
package unnamed;

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.melnorex.app.data.model.RestorableSession;
import net.melnorex.app.utilities.BlockStoreHelper;

final public class SessionRestoreCallback implements Function1 {

    public final Function1 callback;

    public final byte i_mode;

    public SessionRestoreCallback(final Function1 callback, final byte i_mode){

        this.i_mode = i_mode;

        this.callback = callback;


    }


    @Override
    public final Object invoke(final Object result){

        Function1 callback = this.callback;

        Unit unit = Unit.INSTANCE;

        if (i_mode == 0x00) {
            Exception cause = (Exception) result;

            Lazy lazy = BlockStoreHelper.client;
            BlockStoreHelper.logError("Failed to retrieve session", cause);
            callback.invoke(null);
        }else {
            RestorableSession session = null;
            RetrieveBytesResponse retrieveBytesResponse = (RetrieveBytesResponse) result;

            Lazy lazy2 = BlockStoreHelper.client;
            Map map = Collections.unmodifiableMap(retrieveBytesResponse.getBlockstoreDataMap());
            // Entries are keyed by string; only the app's session key is read, and other entries
            // are ignored.
            RetrieveBytesResponse.BlockstoreData blockstoreData = (RetrieveBytesResponse.BlockstoreData) map.get("net.melnorex.app.session");
            byte[] bytes = null;

            if (blockstoreData != null) {
                bytes = blockstoreData.getBytes();
            }

            if (bytes == null) {
                callback.invoke(null);
            } else {
                // Stored data that cannot be parsed is treated as no session.
                try {
                    Gson gson = RestorableSession.GSON;
                    String str = new String(bytes, StandardCharsets.UTF_8);
                    // The bytes are decoded as UTF-8, so the stored JSON must have been written in
                    // that charset.
                    session = gson.fromJson(str, RestorableSession.class);
                } catch (JsonSyntaxException e) {
                }
                callback.invoke(session);
            }
        }
        return unit;
    }
}
