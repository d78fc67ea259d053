/*
 * One java.util.function.Function class holding a captured object whose meaning depends on the
 * selector byte. Selectors 9 and 10 take a Realm and look up the friend whose peer id is in the
 * captured calendar screen's view model. Selector 9 returns that friend; selector 10 copies the
 * name and the user's premium status into the fragment and returns null. Selector 12 returns the
 * position of a Long in the captured list.
 */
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

public final class SwitchFunction implements Function {
    public final byte i;
    public final Object captured;

    public SwitchFunction(byte i, Object obj) {
        this.i = i;
        this.captured = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.i) {
            case 9:
                Realm realm = (Realm) obj;
                return FriendRepository.getFriendByPeerId(realm, ((CalendarSetupBottomSheet) this.captured).viewModel.peerId);
            case 10:
                ChooseNativeCalendarFragment chooseNativeCalendarFragment = (ChooseNativeCalendarFragment) this.captured;
                Friend friend = FriendRepository.getFriendByPeerId((Realm) obj, chooseNativeCalendarFragment.viewModel.peerId);
                // With no matching friend, the fragment's fields stay as they were.
                if (friend != null) {
                    chooseNativeCalendarFragment.peerName = friend.getName();
                    chooseNativeCalendarFragment.premiumUnlocked = net.melnorex.app.data.UserAccountData.getInstance().isPremium();
                }
                return null;
            case 12:
                // indexOf compares with equals, so any equal boxed Long matches; an absent value
                // gives -1.
                return ((List) this.captured).indexOf((Long) obj);
        }
        // Any other selector yields null.
        return null;
    }
}
