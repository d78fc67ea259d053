/*
 * Realm query callback, passed to RealmHelper.queryRealm, that returns FriendRepository's match
 * for the adapter's fragment's peerId, read at apply time; the caller handles a null result.
 */
package net.melnorex.app.ui.activities.calendar;

import io.realm.Realm;

import java.util.function.Function;

import net.melnorex.app.data.FriendRepository;

public final class FriendLookupFunction implements Function {
    public final ChooseNativeCalendarFragment.CalendarListAdapter adapter;

    public FriendLookupFunction(ChooseNativeCalendarFragment.CalendarListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object obj) {
        return FriendRepository.getFriendByPeerId((Realm) obj, this.adapter.fragment.viewModel.peerId);
    }
}
