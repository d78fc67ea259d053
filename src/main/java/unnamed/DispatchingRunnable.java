package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;

import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity;
import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.LocalPeerConnectionInfo;
import net.melnorex.app.sdg.MdnsDiscoveryDelegate;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.calendar.SetupCompleteFragment;
import net.melnorex.app.ui.activities.calendar.WaitingForAcceptFragment;
import net.melnorex.app.ui.sendflow.TrimFragment;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBasic;

/**
 * Runs one of sixteen unrelated tasks chosen by variant. The target's type depends on the variant
 * and is cast without a check.
 */
public final class DispatchingRunnable implements Runnable {
    public final byte variant;
    public final Object target;

    public DispatchingRunnable(byte variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) obj);
                return;
            case 1:
                // Heartbeat pass: prunes both attempt maps, tries remote then local connections,
                // sends due heartbeats, reschedules itself and refreshes every connection.
                SDGController controller = (SDGController) obj;
                Charset charset = SDGController.CHARSET;
                LogHelper.isLoggingEnabled();
                // This Realm is closed only at the end of the pass below, so any new early exit
                // must close it too.
                Realm realm = RealmHelper.getInstance().openRealm();
                String[] peerIds = controller.getTargetPeerIds();
                SDGController.pruneAttempts(controller.remoteConnectAttempts);
                SDGController.pruneAttempts(controller.localConnectAttempts);
                RealmResults friends;
                // An empty target list makes every friend a candidate; otherwise the query is
                // narrowed by those peer ids.
                if (peerIds.length == 0) {
                    friends = FriendRepository.findAllFriends(realm);
                } else {
                    RealmQuery query = FriendRepository.queryFriends(realm);
                    query.not();
                    query.in("peerID", peerIds);
                    friends = query.findAll();
                }
                // Try a remote connection to every friend that has no pending attempt.
                Iterator it = friends.iterator();
                while (it.hasNext()) {
                    Friend friend = (Friend) it.next();
                    String peerId = friend.getPeerId();
                    // This scan only logs an existing connection; the break leaves only the inner
                    // loop, so the remote attempt below still happens.
                    Iterator it2 = ((HashSet) controller.connections).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (((MdgLib.MdgPeerConnection) it2.next()).peerId.equalsIgnoreCase(peerId)) {
                            friend.getPeerId();
                            LogHelper.isLoggingEnabled();
                            break;
                        }
                    }
                    String peerId2 = friend.getPeerId();
                    // A pending remote attempt skips the peer. Connect failures are swallowed so
                    // one friend cannot stop the loop.
                    if (controller.remoteConnectAttempts.containsKey(peerId2)) {
                        friend.getPeerId();
                        LogHelper.isLoggingEnabled();
                    } else {
                        try {
                            controller.connectRemote(friend);
                        } catch (MdgLibException unused) {
                        }
                    }
                }
                // Friends with a local address that are not yet connected are tried over the local network.
                RealmResults allFriends = FriendRepository.queryFriends(realm).m().v();
                HashMap hashMap = new HashMap();
                Iterator it3 = allFriends.iterator();
                while (it3.hasNext()) {
                    Friend friend2 = (Friend) it3.next();
                    // Null and empty local addresses are both excluded.
                    if (friend2.getLocalAddress() == null ? false : !friend2.getLocalAddress().isEmpty()) {
                        hashMap.put(friend2.getPeerId(), friend2);
                    }
                }
                Iterator it4 = ((HashSet) controller.connections).iterator();
                while (it4.hasNext()) {
                    MdgLib.MdgPeerConnection mdgPeerConnection = (MdgLib.MdgPeerConnection) it4.next();
                    // Peers that are already connected are removed, so only unconnected ones get a
                    // local attempt.
                    if (controller.isConnected(mdgPeerConnection.peerId)) {
                        hashMap.remove(mdgPeerConnection.peerId);
                    }
                }
                Iterator it5 = hashMap.values().iterator();
                // The loop is left only through the !hasNext branch, which sends heartbeats,
                // reschedules, closes the Realm and returns.
                while (true) {
                    boolean hasNext = it5.hasNext();
                    MdnsDiscoveryDelegate mdnsDiscoveryDelegate = controller.mdnsDiscovery;
                    if (!hasNext) {
                        for (MdgLib.MdgPeerConnection mdgPeerConnection2 : (HashSet<MdgLib.MdgPeerConnection>) controller.connections) {
                            Friend connectedFriend = FriendRepository.findByPeerId(realm, mdgPeerConnection2.peerId);
                            // Only known friends silent for at least 10000 ms get a heartbeat.
                            // Example: a heartbeat 9999 ms ago is skipped, and one 10000 ms ago is
                            // sent.
                            if (connectedFriend != null && System.currentTimeMillis() - connectedFriend.getLastHeartbeatTime() >= 10000) {
                                String.format("Sending heartbeat to [%s], Protocol [%s]", mdgPeerConnection2, mdgPeerConnection2.address);
                                LogHelper.isLoggingEnabled();
                                if (SDGController.sendMessage(mdgPeerConnection2, 0, ((PBBasic.HeartBeat) PBBasic.HeartBeat.newBuilder().build()).toByteArray())) {
                                    controller.refreshConnection(mdgPeerConnection2);
                                } else {
                                    LogHelper.logWarning("SDGController", String.format("Could NOT send heartbeat to [%s], Protocol [%s]", mdgPeerConnection2, mdgPeerConnection2.address));
                                }
                                // After a heartbeat attempt, a connection to a friend with no
                                // local address is dropped.
                                if (connectedFriend.getLocalAddress() == null ? true : connectedFriend.getLocalAddress().isEmpty()) {
                                    SDGController.disconnect(mdgPeerConnection2);
                                }
                            }
                        }
                        // While idle nothing is rescheduled, and the backoff resets to 0.
                        if (controller.idle) {
                            LogHelper.logWarning("SDGController", "No service or activities running. Dropping heartbeat");
                            controller.heartbeatBackoff = 0L;
                        } else {
                            // The delay grows by one second per run, up to ten seconds.
                            int min = (int) (Math.min(controller.heartbeatBackoff, 10L) * 1000);
                            controller.heartbeatBackoff++;
                            controller.handler.postDelayed(controller.heartbeatRunnable, min);
                        }
                        // Every connection is refreshed again here, including those just refreshed
                        // after a heartbeat.
                        Iterator it6 = ((HashSet) controller.connections).iterator();
                        while (it6.hasNext()) {
                            controller.refreshConnection((MdgLib.MdgPeerConnection) it6.next());
                        }
                        RealmHelper.getInstance().closeRealm(realm);
                        return;
                    }
                    Friend friend3 = (Friend) it5.next();
                    if (friend3.getPeerId() != null) {
                        String peerId3 = friend3.getPeerId();
                        if (controller.localConnectAttempts.containsKey(peerId3)) {
                            friend3.getPeerId();
                            LogHelper.isLoggingEnabled();
                        } else {
                            try {
                                // Discovered peers are keyed by the first 63 characters of the peer id.
                                String serviceName = friend3.getPeerId().substring(0, 63);
                                LocalPeerConnectionInfo localPeerConnectionInfo = (LocalPeerConnectionInfo) mdnsDiscoveryDelegate.discoveredPeers.get(serviceName);
                                // A peer with no discovered service is skipped without a local
                                // attempt.
                                if (localPeerConnectionInfo != null) {
                                    controller.connectLocal(friend3, localPeerConnectionInfo);
                                }
                            } catch (MdgLibException e) {
                                LogHelper.logStackTrace(e);
                            }
                        }
                    }
                }
            // Case 1 never falls through to here; its loop leaves only by return.
            case 2:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) obj);
                return;
            case 3:
                DornetiaPaywallActivity.N((BottomSheetBehavior) obj);
                return;
            case 4:
                SurfaceHolderFrameWriter.l((SurfaceHolderFrameWriter) obj);
                return;
            case 5:
                ((SurfaceHolderFrameWriter.Listener) obj).onEnded();
                return;
            case 6:
                TextInputLayout textInputLayout = (TextInputLayout) obj;
                int[][] states = TextInputLayout.O0;
                textInputLayout.p.requestLayout();
                return;
            case 7:
                TrimFragment trimFragment = (TrimFragment) obj;
                // Skipped while the fragment is detached or has no context, because resources are
                // read.
                if (trimFragment.isAdded() && trimFragment.getContext() != null) {
                    // Centers the marker between the trim handles.
                    float dimension = trimFragment.getResources().getDimension(R.dimen.edit_seekbar_padding);
                    float trimStartXPos = trimFragment.binding.trimBar.getTrimStartXPos() + dimension;
                    // Example: start 100 plus padding 20 gives 120; with end 320 the midpoint is
                    // 220, so a 40-wide marker is placed at x 200.
                    trimFragment.binding.centerMarker.setX((((trimFragment.binding.trimBar.getTrimEndXPos() - trimStartXPos) / 2.0f) + trimStartXPos) - (trimFragment.binding.centerMarker.getWidth() / 2.0f));
                    return;
                }
                return;
            case 8:
                ((SupplierDispatcher) obj).invoke();
                return;
            case 9:
                UserApiCallback userApiCallback = (UserApiCallback) obj;
                // Cases 9 and 10 report success to the callback before clearing user data, so the
                // callback runs while the data still exists.
                userApiCallback.onResult(new ApiResponse(Boolean.TRUE));
                UserRepository.clearUserData();
                return;
            case 10:
                AccountApiCallback accountApiCallback = (AccountApiCallback) obj;
                accountApiCallback.onResult(new ApiResponse(Boolean.TRUE));
                UserRepository.clearUserData();
                return;
            case 11:
                UserAuthorizedApi userAuthorizedApi = (UserAuthorizedApi) obj;
                ApiHelper.execute(userAuthorizedApi.retrofit, userAuthorizedApi.accountApi.buildRequest(ThreadSafeSDGController.INSTANCE.getPeerId()), false);
                return;
            case 12:
                ((MenuItem) obj).setEnabled(true);
                return;
            case 13:
                ViewObserver viewObserver = (ViewObserver) obj;
                HashMap observers = ViewObserver.o;
                // When the crash shield already lists ViewObserver, this work is skipped.
                if (CrashShieldHandler.a.contains(ViewObserver.class)) {
                    return;
                }
                try {
                    Activity activity = (Activity) viewObserver.a.get();
                    View rootView = AppEventUtility.a(activity);
                    Activity activity2 = (Activity) viewObserver.a.get();
                    if (rootView != null && activity2 != null) {
                        Iterator it8 = SuggestedEventViewHierarchy.a(rootView).iterator();
                        while (it8.hasNext()) {
                            View view = (View) it8.next();
                            // Views flagged as sensitive are skipped. Text must be 1 to 300
                            // characters long, so an empty label or a 301-character label is
                            // ignored.
                            if (!SensitiveUserDataUtils.b(view)) {
                                String text = SuggestedEventViewHierarchy.d(view);
                                if (text.length() > 0 && text.length() <= 300) {
                                    HashSet listeners = ViewOnClickListener.p;
                                    String localClassName = activity2.getLocalClassName();
                                    localClassName.getClass();
                                    ViewOnClickListener.Companion.a(view, rootView, localClassName);
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                } catch (Throwable throwable) {
                    CrashShieldHandler.a(ViewObserver.class, throwable);
                    return;
                }
            case 14:
                ((WaitingForAcceptFragment) obj).navigateTo(SetupCompleteFragment.class, null);
                return;
            default:
                WorkInitializer workInitializer = (WorkInitializer) obj;
                // Default hands a MultiTypeCallback of variant 25, wrapping the initializer, to
                // its d field.
                workInitializer.d.f(new MultiTypeCallback((byte) 25, workInitializer));
                return;
        }
    }

    /**
     * The repository argument is not stored; only the callback becomes the target.
     */
    public DispatchingRunnable(UserRepository userRepository, ApiCallback apiCallback, byte variant) {
        this.variant = variant;
        this.target = apiCallback;
    }
}
