/*
 * Builds a new DataCollectionConfigStorage on every get call, from the stored context, a value
 * from the FirebaseApp, and the app's Publisher component. Nothing is built until a consumer asks
 * the provider.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class FirebaseDataCollectionProvider implements Provider {
    public final FirebaseApp firebaseApp;
    public final Context context;

    public FirebaseDataCollectionProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        return new DataCollectionConfigStorage(this.context, this.firebaseApp.d(), (Publisher) this.firebaseApp.d.a(Publisher.class));
    }
}
