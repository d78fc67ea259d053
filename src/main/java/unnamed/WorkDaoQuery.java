/*
 * Function1 that captures two objects and, given an SQLiteConnection, passes them with it to a
 * WorkManager DAO static method chosen by the variant. Variant 0 expects Data and a String for
 * WorkSpecDao_Impl.R, and variant 1 a WorkInfo.State and a String for WorkSpecDao_Impl.d. Any
 * other value expects a WorkTagDao_Impl and a WorkTag for WorkTagDao_Impl.a.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkDaoQuery implements Function1 {
    public final Object first;
    public final Object second;
    public final byte variant;

    public WorkDaoQuery(Object first, Object second, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o) {
        // Casts happen at invoke time, so objects of the wrong type fail with ClassCastException
        // only when the query runs.
        switch (this.variant) {
            default: {
                return WorkTagDao_Impl.a((WorkTagDao_Impl)this.first, (WorkTag)this.second, (SQLiteConnection)o);
            }
            case 1: {
                return WorkSpecDao_Impl.d((WorkInfo.State)this.first, (String)this.second, (SQLiteConnection)o);
            }
            case 0: {
                return WorkSpecDao_Impl.R((Data)this.first, (String)this.second, (SQLiteConnection)o);
            }
        }
    }
}
