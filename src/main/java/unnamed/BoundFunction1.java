/*
 * Adapts one bound string into a single-argument Kotlin function. invoke casts its argument to the
 * type the chosen variant expects, passes the string and that argument to one static helper, and
 * returns the helper's result. The variant byte is set at construction, so an instance always runs
 * the same branch. Most branches give Room DAO or WorkManager helpers a database connection.
 * Others update SDK state objects or analytics events, and one combines two strings itself.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.StatusRunnable;

import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.utilities.EventTransformer;
import com.dornetia.sdk.identity.IdentityState;
import com.dornetia.sdk.models.config.Config;
import com.dornetia.sdk.network.Network;
import com.dornetia.sdk.paywall.view.PaywallViewState;
import com.dornetia.sdk.store.StoreManager;

import io.customer.messaginginapp.gist.data.model.InboxMessage;
import io.customer.messaginginapp.inbox.data.InboxSelection;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

/**
 * Pairs a branch selector with the string bound into every call; neither field changes after the
 * constructor.
 */
public final class BoundFunction1 implements Function1 {
    public final byte variant;
    public final String value;

    public BoundFunction1(String str, byte b) {
        this.variant = b;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.variant;
        String str = this.value;
        // If the argument is the wrong type for the chosen variant, the cast throws
        // ClassCastException before any helper runs.
        switch (b) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.t(str, (SupportSQLiteDatabase) obj);
            case 1:
                // The event branches hand a null event straight back as the result, so the
                // function still returns normally on a null input.
                BaseEvent baseEventUpdateEvent = (BaseEvent) obj;
                if (baseEventUpdateEvent != null) {
                    // Here a null bound string leaves the event untouched, while the next branch
                    // would write the text null through String.valueOf.
                    if (str != null) {
                        baseEventUpdateEvent.p(str);
                    }
                }
                return baseEventUpdateEvent;
            case 2:
                BaseEvent baseEventUpdateEvent2 = (BaseEvent) obj;
                if (baseEventUpdateEvent2 != null) {
                    // String.valueOf turns a null bound string into the four-character text null
                    // before it reaches p.
                    baseEventUpdateEvent2.p(String.valueOf(str));
                }
                return baseEventUpdateEvent2;
            case 3:
                BaseEvent baseEventUpdateEvent3 = (BaseEvent) obj;
                if (baseEventUpdateEvent3 != null) {
                    Json serializer = Json.d;
                    StringSerializer kSerializer = StringSerializer.a;
                    // Passes the event, the fixed key token and the bound string to
                    // EventTransformer.b, then returns the same event object.
                    EventTransformer.b(baseEventUpdateEvent3, "token", str);
                }
                return baseEventUpdateEvent3;
            case 4:
                return DependencyDao_Impl.c(str, (SQLiteConnection) obj);
            case 5:
                return DependencyDao_Impl.a(str, (SQLiteConnection) obj);
            case 6:
                return DependencyDao_Impl.d(str, (SQLiteConnection) obj);
            case 7:
                return DependencyDao_Impl.e(str, (SQLiteConnection) obj);
            case 8:
                return IdentityState.Updates.BeginIdentify.a(str, (IdentityState) obj);
            case 9:
                return IdentityState.Updates.EndIdentify.a(str, (IdentityState) obj);
            case 10:
                return InboxSelection.a(str, (InboxMessage) obj);
            case 11:
                return Network.c(str, (Config) obj);
            case 12:
                return PaywallViewState.Updates.SetPaywallJsVersion.a(str, (PaywallViewState) obj);
            case 13:
                return PreferenceDao_Impl.b(str, (SQLiteConnection) obj);
            case 14:
                return PreferenceDao_Impl.a(str, (SQLiteConnection) obj);
            case 15:
                return StatusRunnable.a(str, (WorkDatabase) obj);
            case 16:
                return StatusRunnable.b(str, (WorkDatabase) obj);
            case 17:
                return StoreManager.a(str, (String) obj);
            case 18:
                // Example with bound string xyz: an argument ab that passes the check is shorter,
                // so xyz is returned. An ab that fails the check gives xyz.concat(ab), which is
                // xyzab, with the bound string first.
                String it = (String) obj;
                // Keep the longer candidate when the input passes the check, otherwise append it
                return StringsKt.s(it) ? it.length() >= str.length() ? it : str : str.concat(it);
            case 19:
                return SystemIdInfoDao_Impl.b(str, (SQLiteConnection) obj);
            case 20:
                return WorkNameDao_Impl.b(str, (SQLiteConnection) obj);
            case 21:
                return WorkNameDao_Impl.a(str, (SQLiteConnection) obj);
            case 22:
                return WorkProgressDao_Impl.b(str, (SQLiteConnection) obj);
            case 23:
                return WorkProgressDao_Impl.a(str, (SQLiteConnection) obj);
            case 24:
                return WorkSpecDao_Impl.O(str, (SQLiteConnection) obj);
            case 25:
                return WorkSpecDao_Impl.F(str, (SQLiteConnection) obj);
            case 26:
                return WorkSpecDao_Impl.e(str, (SQLiteConnection) obj);
            case 27:
                return WorkSpecDao_Impl.p(str, (SQLiteConnection) obj);
            case 28:
                return WorkSpecDao_Impl.j(str, (SQLiteConnection) obj);
            // Variant 29 and every other byte not matched above, negative values included, end
            // here.
            default:
                return WorkSpecDao_Impl.U(str, (SQLiteConnection) obj);
        }
    }
}
