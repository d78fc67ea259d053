/*
 * Produces context-based values for several SDKs, chosen by kind: objects from static factory
 * methods, two datastore files under a firebaseSessions folder, and two names built from a prefix
 * and the app's package name. Each invoke computes the value anew; nothing is cached here.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.dornetia.sdk.network.device.DeviceHelper;
import com.dornetia.sdk.paywall.view.webview.SWWebView;
import com.dornetia.sdk.storage.core_data.CoreDataManager;

import io.customer.messaginginapp.store.InAppPreferenceStoreImpl;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextProvider implements Function0 {
    public final byte kind;
    public final Context context;

    public ContextProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                return CoreDataManager.a(context);
            case 1:
                return DeviceHelper.i(context);
            case 2:
                // dataStoreFile resolves the name inside the app's files directory under
                // datastore/; the file is passed to Companion.b before being returned.
                File dir = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
                FirebaseSessionsComponent.MainModule.Companion.b(dir);
                return dir;
            case 3:
                File dir2 = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
                FirebaseSessionsComponent.MainModule.Companion.b(dir2);
                return dir2;
            case 4:
                // Kind 4 pairs the shorter prefix with the package name through concat2.
                return StringAndHashHelpers.concat2("io.customer.sdk.", context.getPackageName());
            case 5:
                return InAppPreferenceStoreImpl.f(context);
            case 6:
                return SWWebView.c(context);
            case 7:
                return SWWebView.k(context);
            default:
                // Kind 8 and any other unlisted value, including negative bytes, land here,
                // pairing the secure_user prefix with the package name.
                return StringAndHashHelpers.concat2("io.customer.sdk.secure_user.", context.getPackageName());
        }
    }
}
