/*
 * Reads calendar setup state for the waiting-for-accept screen from a Realm supplied by the
 * caller. Both branches key off the peer id kept in the fragment's CalendarSetupViewModel; the
 * error-code branch also uses the setup start time. When the friend is found, premium gating goes
 * to PremiumAccessManager.runIfPremium with two runnables bound to the fragment and the
 * "frame_details" source. When it is not found, the fragment navigates to LimitReachedFragment
 * with the same source.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.function.Function;

import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.calendar.CalendarSetupViewModel;
import net.melnorex.app.ui.activities.calendar.LimitReachedFragment;
import net.melnorex.app.ui.activities.calendar.WaitingForAcceptFragment;
import net.melnorex.app.utilities.PremiumAccessManager;

/**
 * Applied to an open Realm. Type 0 returns the setup calendar's error code. Other types look up the
 * friend and start the access check, returning null.
 */
public final class CalendarFriendFunction implements Function {
    public final byte type;
    public final WaitingForAcceptFragment fragment;

    public CalendarFriendFunction(WaitingForAcceptFragment waitingForAcceptFragment, byte b) {
        this.type = b;
        this.fragment = waitingForAcceptFragment;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte b = this.type;
        WaitingForAcceptFragment waitingForAcceptFragment = this.fragment;
        Realm realm = (Realm) obj;
        switch (b) {
            case 0:
                CalendarRepository.getInstance();
                CalendarSetupViewModel calendarSetupViewModel = waitingForAcceptFragment.viewModel;
                String str = calendarSetupViewModel.peerId;
                // The composite id combines the start time and the peer id, so the query targets
                // this setup's calendar. findFirst gives null when nothing matches.
                String compositeId = Calendar.buildCompositeId(calendarSetupViewModel.startMillis, str);
                RealmQuery query = realm.where(Calendar.class);
                query.equalTo("compositeId", compositeId);
                Calendar calendar = (Calendar) query.findFirst();
                // 5 is reported when the calendar is not stored yet
                if (calendar == null) {
                    return 5;
                }
                // The error code is boxed so that both branches return Object through the raw
                // Function.
                return Integer.valueOf(calendar.getErrorCode());
            default:
                Friend friend = FriendRepository.getFriendByPeerId(realm, waitingForAcceptFragment.viewModel.peerId);
                boolean found = friend != null;
                if (found) {
                    DispatchingRunnable dispatchingRunnable = new DispatchingRunnable((byte) 14, waitingForAcceptFragment);
                    String peerId = friend.getPeerId();
                    String name = friend.getName();
                    boolean premium = friend.hasPremiumAccess();
                    SwitchedRunnable folderSelectRunnable = new SwitchedRunnable(waitingForAcceptFragment, "frame_details", (byte) 15);
                    // requireActivity and requireView throw if the fragment is detached or has no
                    // view, so this branch must run while the fragment is attached and showing.
                    PremiumAccessManager.runIfPremium((AppCompatActivity) waitingForAcceptFragment.requireActivity(), waitingForAcceptFragment.requireView(), peerId, name, premium, "frame_details", dispatchingRunnable, folderSelectRunnable);
                } else {
                    // With no stored friend, the premium check is skipped and the user goes to
                    // LimitReachedFragment, tagged with the same source string as above.
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_INTERACTION_SOURCE", "frame_details");
                    waitingForAcceptFragment.navigateTo(LimitReachedFragment.class, bundle);
                }
                // Only type 0 yields a value; this branch always returns null after starting the
                // flow.
                return null;
        }
    }
}
