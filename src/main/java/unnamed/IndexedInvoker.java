/*
 * Function1 that binds an int index and, when invoked, passes that index and the call's argument
 * to a static method chosen by the variant. Variant 5 and any unlisted value take an
 * SQLiteConnection, variants 0 to 2 a SupportSQLiteDatabase, and variant 4 an IdentityState. The
 * argument is cast first, so a wrong type fails with ClassCastException before any call.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.dornetia.sdk.identity.IdentityState;

import kotlin.jvm.functions.Function1;

public final class IndexedInvoker implements Function1 {
    public final byte variant;
    public final int index;

    public IndexedInvoker(int index, byte variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            default: {
                return WorkSpecDao_Impl.C(this.index, (SQLiteConnection)o);
            }
            case 0: {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.o(this.index, (SupportSQLiteDatabase)o);
            }
            case 1: {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.r(this.index, (SupportSQLiteDatabase)o);
            }
            case 2: {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(this.index, (SupportSQLiteDatabase)o);
            }
            case 3: {
                ((Integer)o).intValue();
                // Variant 3 never returns: it unboxes the Integer argument, which fails on null,
                // and then throws. Index 4 gives "Collection doesn't contain element at index 4.".
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
            }
            case 4: {
                return IdentityState.Updates.SeedResolved.a(this.index, (IdentityState)o);
            }
            case 5: {
                return WorkSpecDao_Impl.g(this.index, (SQLiteConnection)o);
            }
        }
    }
}
