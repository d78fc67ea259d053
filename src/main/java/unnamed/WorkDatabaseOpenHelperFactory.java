/*
 * Factory that keeps a Context from construction. On create, it passes that context and the given
 * configuration to WorkDatabase.Companion.a and returns the resulting open helper.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

public final class WorkDatabaseOpenHelperFactory implements LottieNetworkCacheProvider, SupportSQLiteOpenHelper.Factory {
    /**
     * Captured once; every create call reuses this same context.
     */
    public final Context context;

    public WorkDatabaseOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a(context, configuration);
    }
}
