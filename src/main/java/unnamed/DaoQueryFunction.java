/*
 * Wraps a fixed string argument as a Kotlin Function1 over a SQLiteConnection. invoke casts its
 * input to a connection and forwards it, together with the argument, to one static helper on
 * WorkSpecDao_Impl or WorkTagDao_Impl, chosen by id. Ids 0 to 6 go to WorkSpecDao_Impl and ids 7
 * and 8 to WorkTagDao_Impl. Any other id falls through to the last WorkTagDao_Impl helper.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoQueryFunction implements Function1 {

    public final String argument;
    public final byte id;

    public DaoQueryFunction(String argument, byte id) {
        this.id = id;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // An input that is not a SQLiteConnection makes the cast throw ClassCastException before
        // any helper runs.
        switch (this.id) {
            case 0:
                return WorkSpecDao_Impl.T(this.argument, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.r(this.argument, (SQLiteConnection) obj);
            case 2:
                // Ids 2 and 4 get a primitive int back, so it is boxed to fit the Object return
                // type of Function1.
                return Integer.valueOf(WorkSpecDao_Impl.o(this.argument, (SQLiteConnection) obj));
            case 3:
                return WorkSpecDao_Impl.D(this.argument, (SQLiteConnection) obj);
            case 4:
                return Integer.valueOf(WorkSpecDao_Impl.h(this.argument, (SQLiteConnection) obj));
            case 5:
                return WorkSpecDao_Impl.u(this.argument, (SQLiteConnection) obj);
            case 6:
                return WorkSpecDao_Impl.k(this.argument, (SQLiteConnection) obj);
            case 7:
                return WorkTagDao_Impl.c(this.argument, (SQLiteConnection) obj);
            case 8:
                return WorkTagDao_Impl.b(this.argument, (SQLiteConnection) obj);
            default:
                return WorkTagDao_Impl.d(this.argument, (SQLiteConnection) obj);
        }
    }
}
