/*
 * Wraps one of eight static methods of WorkDatabase_Impl as a no-argument Kotlin function, chosen
 * by the kind byte and given the stored database on each invoke. Kinds 0 to 6 each select a method
 * of their own, while 7 and any other value fall to k; the result is returned as is.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class WorkDatabaseInvoker implements Function0 {
    public final byte kind;
    public final WorkDatabase_Impl database;

    public WorkDatabaseInvoker(WorkDatabase_Impl workDatabase_Impl, byte b) {
        this.kind = b;
        this.database = workDatabase_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WorkDatabase_Impl.f(this.database);
            case 1:
                return WorkDatabase_Impl.h(this.database);
            case 2:
                return WorkDatabase_Impl.d(this.database);
            case 3:
                return WorkDatabase_Impl.i(this.database);
            case 4:
                return WorkDatabase_Impl.e(this.database);
            case 5:
                return WorkDatabase_Impl.j(this.database);
            case 6:
                return WorkDatabase_Impl.g(this.database);
            default:
                return WorkDatabase_Impl.k(this.database);
        }
    }
}
