/*
 * Decides premium access for one friend using a Realm passed in as the function argument, then
 * reports the outcome on the activity's UI thread. A missing friend and a friend who already has
 * access each post a callback task with its own variant, and for a friend with access, that peer's
 * subscriptions are refreshed first. Otherwise the count of active friends with access is compared
 * with the allowed maximum, and the result goes to the access-flow runnable.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import net.melnorex.app.data.FrameSubscriptionRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

public final class PremiumAccessCheck implements Function {
    public final String peerId;
    public final PremiumAccessManager.PremiumAccessCallback callback;
    public final AppCompatActivity activity;
    public final boolean flag;
    public final String tag;

    public PremiumAccessCheck(AppCompatActivity appCompatActivity, String str, String str2, PremiumAccessManager.PremiumAccessCallback premiumAccessCallback, boolean flag) {
        this.peerId = str;
        this.callback = premiumAccessCallback;
        this.activity = appCompatActivity;
        this.flag = flag;
        this.tag = str2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument must be a Realm. The queries below run on the caller's thread, while every
        // outcome is posted with runOnUiThread.
        Realm realm = (Realm) obj;
        ExecutorService executorService = PremiumAccessManager.executor;
        String str = this.peerId;
        Friend friend = FriendRepository.getFriendByPeerId(realm, str);
        PremiumAccessManager.PremiumAccessCallback premiumAccessCallback = this.callback;
        AppCompatActivity appCompatActivity = this.activity;
        if (friend == null) {
            LogHelper.isLoggingEnabled();
            appCompatActivity.runOnUiThread(new PremiumAccessCallbackTask(premiumAccessCallback, (byte) 0));
        } else if (friend.hasPremiumAccess()) {
            LogHelper.isLoggingEnabled();
            FrameSubscriptionRepository.getInstance().getClass();
            FrameSubscriptionRepository.refreshSubscriptions(Collections.singletonList(str));
            appCompatActivity.runOnUiThread(new PremiumAccessCallbackTask(premiumAccessCallback, (byte) 1));
        } else {
            // Count the friends that already have premium access against the allowed maximum.
            RealmQuery query = FriendRepository.queryActiveFriends(realm);
            query.equalTo("hasPremiumAccess", Boolean.TRUE);
            long count = query.count();
            LogHelper.isLoggingEnabled();
            // For example, with a maximum of 3, two friends with access gives true and three gives
            // false, because the comparison is strict.
            boolean withinLimit = count < PremiumAccessManager.getMaxPremiumFrames();
            LogHelper.isLoggingEnabled();
            appCompatActivity.runOnUiThread(new AccessFlowRunnable(withinLimit, this.flag, appCompatActivity, friend, this.tag, premiumAccessCallback, str));
        }
        // Always returns null, so results reach the caller only through the posted tasks.
        return null;
    }
}
