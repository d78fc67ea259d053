/*
 * Runs one of several SDG controller or account operations on whichever thread executes it, chosen
 * by the action byte given at construction. Most actions work on the shared
 * SDGController.instance: starting discovery, toggling the connect switch, announcing pairing
 * changes, disconnecting, resetting the private key, or setting up the controller's fields. Action
 * 16 queries subscription purchases through the SubscriptionRepository held in target. Any action
 * without its own case wipes the session bytes and the app's user data.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;

import com.android.billingclient.api.QueryPurchasesParams;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.sdg.MdnsDiscoveryDelegate;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGData;
import net.melnorex.app.sdg.SdgLibMelnorexClient;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PeerIdChangeLogger;

public final class SdgControllerTask implements Runnable {
    public final byte action;
    public final Object target;

    /**
     * Action 6 has no case in run, so a task built this way takes the default branch; the
     * repository is stored but never read there.
     */
    public SdgControllerTask(UserRepository repository) {
        this.action = 6;
        this.target = repository;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController.instance.startDiscovery();
                return;
            }
            case 1: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController sdg = SDGController.instance;
                // The switch is turned off and then back on; the order matters, since ending on
                // true leaves connecting enabled.
                sdg.client.mdgLib.setConnectSwitch(false);
                sdg.client.mdgLib.setConnectSwitch(true);
                LogHelper.isLoggingEnabled();
                return;
            }
            case 2: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController sdg = SDGController.instance;
                sdg.client.mdgLib.notifyPairingsChanged();
                return;
            }
            case 3: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController sdg = SDGController.instance;
                // The identity is read before the key is removed, so that both the old and the new
                // value can be passed to PeerIdChangeLogger.
                String selfIdBeforeReset = sdg.client.mdgLib.whoAmI();
                sdg.disconnectAll();
                SDGData data = SDGData.instance;
                if (data == null) {
                    // SDGData is created on first use from the private preferences file and cached
                    // in SDGData.instance.
                    SharedPreferences sharedPreferences = MainApplication.context.getSharedPreferences("sdgLibFramedumpClient", 0);
                    data = new SDGData(sharedPreferences);
                    SDGData.instance = data;
                }
                LogHelper.logError("SDGData", "Removed SDG private key");
                // commit writes the removal synchronously, so it has completed before
                // reloadPrivateKey is called.
                data.preferences.edit().remove("tdg.lib.private.key").commit();
                sdg.client.mdgLib.reloadPrivateKey();
                sdg.startDiscovery();
                String selfIdAfterReset = sdg.client.mdgLib.whoAmI();
                LogHelper.isLoggingEnabled();
                Analytics analytics = Analytics.Companion.getInstance();
                // Throws NullPointerException if the new identity is null, before any thread is
                // started.
                selfIdAfterReset.getClass();
                HandlerThread handlerThread = new HandlerThread("PeerIdChangedThread");
                handlerThread.start();
                new Handler(handlerThread.getLooper()).post(new PeerIdChangeLogger(analytics, selfIdBeforeReset, selfIdAfterReset));
                // quitSafely lets messages already queued, including the posted logger, run before
                // the thread's looper stops.
                handlerThread.quitSafely();
                return;
            }
            case 4: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController.instance.disconnectAll();
                return;
            }
            case 5: {
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                SDGController sdg = SDGController.instance;
                sdg.getClass();
                // The handler is bound to the calling thread's looper, so this action must run on
                // a thread that has one.
                sdg.handler = new Handler(Looper.myLooper());
                // Replaces any previous client, connection set and pending-call maps with new,
                // empty ones.
                sdg.client = new SdgLibMelnorexClient(MainApplication.context);
                sdg.connections = new HashSet();
                sdg.pendingLocalCalls = new HashMap();
                sdg.pendingRemoteCalls = new HashMap();
                sdg.discoveryDelegate = new MdnsDiscoveryDelegate();
                return;
            }
            case 16: {
                // The Play account's subscription purchases are listed; MultiTypeCallback's claim
                // branch queues a claim for each one that is purchased.
                SubscriptionRepository sub = (SubscriptionRepository) target;
                sub.billing.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new MultiTypeCallback((byte) 16, sub));
                return;
            }
            default:
                // Session bytes are deleted first because clearApplicationUserData erases the
                // app's data and stops the app.
                BlockStoreHelper.deleteSessionBytes();
                ((ActivityManager) MainApplication.context.getSystemService("activity")).clearApplicationUserData();
                return;
        }
    }

    public SdgControllerTask(byte action) {
        this.action = action;
        this.target = null;
    }

    /**
     * target is read only by action 16, which casts it to SubscriptionRepository.
     */
    public SdgControllerTask(byte action, Object target) {
        this.action = action;
        this.target = target;
    }
}
