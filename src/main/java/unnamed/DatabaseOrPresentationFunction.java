/*
 * Adapts two unrelated four-argument calls to a single Kotlin Function4. invoke casts its untyped
 * arguments to the parameter types of the call the id selects and returns that call's result
 * unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.dornetia.sdk.Dornetia;
import com.dornetia.sdk.paywall.presentation.PublicPresentationKt;
import com.dornetia.sdk.paywall.presentation.internal.PresentationRequestType;
import com.dornetia.sdk.paywall.presentation.internal.request.PaywallOverrides;
import com.dornetia.sdk.paywall.presentation.internal.request.PresentationInfo;

import kotlin.jvm.functions.Function4;

/**
 * Four-argument function. With id 0 the target must be a SupportSQLiteQuery for the cursor call.
 * With any other id the target must be the Dornetia instance used for presentation.
 */
public final class DatabaseOrPresentationFunction implements Function4 {
    public final byte id;
    public final Object target;

    public DatabaseOrPresentationFunction(byte b, Object obj) {
        this.id = b;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.id) {
            case 0:
                // The stored query is the target. The four arguments must be, in order, a
                // SQLiteDatabase, a SQLiteCursorDriver, a String and a SQLiteQuery, or the cast
                // throws ClassCastException.
                return FrameworkSQLiteDatabase.i((SupportSQLiteQuery) this.target, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
            default:
                // Here the arguments must arrive as presentation info, overrides, a Boolean and a
                // request type. A null value passes each of these casts.
                return PublicPresentationKt.a((Dornetia) this.target, (PresentationInfo) obj, (PaywallOverrides) obj2, (Boolean) obj3, (PresentationRequestType) obj4);
        }
    }
}
