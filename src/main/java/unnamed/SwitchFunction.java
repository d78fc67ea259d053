package unnamed;

import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.sun.jna.Structure;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.util.List;
import java.util.function.Function;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet;
import net.melnorex.app.ui.activities.calendar.ChooseNativeCalendarFragment;
import net.melnorex.app.utilities.FriendHelper;

/**
 * A single Function whose behaviour is picked by i. The type of captured depends on the case, and
 * each case casts it. A mismatched pair of i and captured therefore fails with ClassCastException
 * only when apply runs, not at construction.
 */
public final class SwitchFunction implements Function {
    public final byte i;
    public final Object captured;

    public SwitchFunction(byte i, Object obj) {
        this.i = i;
        this.captured = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases 0 to 8 and 13 forward captured and the argument untouched. Cases 9 and 10 expect a
        // Realm as the argument. Any i above 13 falls through to the default.
        switch (this.i) {
            case 0:
                BeginCreateCredentialUtil.Companion companion = null;
                return companion.c((MultiFunctionAdapter) this.captured, obj);
            case 1:
                BeginCreateCredentialUtil.Companion companion2 = null;
                return companion2.a((CredentialFunction) this.captured, obj);
            case 2:
                BeginGetCredentialUtil.Companion companion3 = null;
                return companion3.e((MultiFunctionAdapter) this.captured, obj);
            case 3:
                BeginGetCredentialUtil.Companion companion4 = null;
                return companion4.c((CredentialFunction) this.captured, obj);
            case 4:
                BeginGetCredentialUtil.Companion companion5 = null;
                return companion5.s((MultiFunctionAdapter) this.captured, obj);
            case 5:
                BeginGetCredentialUtil.Companion companion6 = null;
                return companion6.q((CredentialFunction) this.captured, obj);
            case 6:
                BeginGetCredentialUtil.Companion companion7 = null;
                return companion7.h((MultiFunctionAdapter) this.captured, obj);
            case 7:
                BeginGetCredentialUtil.Companion companion8 = null;
                return companion8.f((CredentialFunction) this.captured, obj);
            case 8:
                BeginGetCredentialUtil.Companion companion9 = null;
                return companion9.b((MultiFunctionAdapter) this.captured, obj);
            case 9:
                Realm realm = (Realm) obj;
                // The friend lookup result is returned as is. Case 10 shows it can be null, so
                // callers of case 9 must accept null.
                return FriendRepository.getFriend(realm, ((CalendarSetupBottomSheet) this.captured).viewModel.friendId);
            case 10:
                ChooseNativeCalendarFragment chooseNativeCalendarFragment = (ChooseNativeCalendarFragment) this.captured;
                Friend friend = FriendRepository.getFriend((Realm) obj, chooseNativeCalendarFragment.viewModel.friendId);
                // With no stored friend, peerName and premiumUnlocked keep whatever values they
                // already had.
                if (friend != null) {
                    chooseNativeCalendarFragment.peerName = FriendHelper.getDisplayName(chooseNativeCalendarFragment.requireContext(), friend);
                    chooseNativeCalendarFragment.premiumUnlocked = friend.isPremiumUnlocked();
                }
                // Case 10 always returns null and is used only for its side effects on the
                // fragment.
                return null;
            case 11:
                CrashlyticsReport.Session.Event event = (CrashlyticsReport.Session.Event) this.captured;
                CrashlyticsReport.ProfilingManagerInfo profilingManagerInfo = (CrashlyticsReport.ProfilingManagerInfo) obj;
                Charset charset = CrashlyticsReportPersistence.e;
                // The builders are filled innermost first. Each outer builder takes the finished
                // child, so execution must be built before application, and application before the
                // event.
                CrashlyticsReport.Session.Event.Builder eventBuilder = event.h();
                CrashlyticsReport.Session.Event.Application.Builder appBuilder = event.b().i();
                CrashlyticsReport.Session.Event.Application.Execution.Builder executionBuilder = event.b().f().h();
                executionBuilder.e(profilingManagerInfo);
                appBuilder.f(executionBuilder.a());
                eventBuilder.b(appBuilder.a());
                return eventBuilder.a();
            case 12:
                // The argument is cast to Long, and List.indexOf compares with equals. The result
                // is the first matching position, or -1 when absent. For example, a list [5L, 7L,
                // 5L] with 5L gives 0.
                return ((List) this.captured).indexOf((Long) obj);
            case 13:
                PendingIntentHandler.Api34Impl.Companion companion10 = null;
                return companion10.b((CredentialFunction) this.captured, obj);
            default:
                // In the default case both captured and the argument must be Class instances.
                return Structure.b((Class) this.captured, (Class) obj);
        }
    }
}
