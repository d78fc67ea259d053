/*
 * Runs one of several short UI or account actions as a Runnable, with the variant picking the case
 * and the single target cast to whatever that case needs. Variants 9 and 10 report success to an
 * API callback and then clear stored user data. Variant 11 asks the account API to remove this
 * client, 12 re-enables a menu item, and 14 moves a waiting fragment to the setup-complete screen.
 * Other values run nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.RoomTrackingLiveData;

import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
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
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBasic;

public final class DispatchingRunnable implements Runnable {
    /**
     * Only 9, 10, 11, 12 and 14 have cases, and each expects a different target type.
     */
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
            case 9:
                ApiCallback userApiCallback = (ApiCallback) obj;
                // The callback hears of success before local user data is cleared, so its handler
                // still runs while that data is present.
                userApiCallback.onResponse(new ApiResponse(Boolean.TRUE));
                UserRepository.clearUserData();
                return;
            case 10:
                ApiCallback accountApiCallback = (ApiCallback) obj;
                accountApiCallback.onResponse(new ApiResponse(Boolean.TRUE));
                UserRepository.clearUserData();
                return;
            case 11:
                UserAuthorizedApi userAuthorizedApi = (UserAuthorizedApi) obj;
                // The client to remove is identified by the peer id from the thread-safe
                // controller singleton, and the call goes through the target's own Retrofit
                // instance and account API.
                ApiHelper.executeCall(userAuthorizedApi.retrofit, userAuthorizedApi.accountApi.removeClient(ThreadSafeSDGController.INSTANCE.getPeerId()), false);
                return;
            case 12:
                ((MenuItem) obj).setEnabled(true);
                return;
            case 14:
                ((WaitingForAcceptFragment) obj).navigateTo(SetupCompleteFragment.class, null);
                return;
        }
    }

    /**
     * Used for the API-callback variants: the callback becomes the target that cases 9 and 10 cast
     * to ApiCallback.
     */
    public DispatchingRunnable(UserRepository userRepository, ApiCallback apiCallback, byte variant) {
        this.variant = variant;
        this.target = apiCallback;
    }
}
