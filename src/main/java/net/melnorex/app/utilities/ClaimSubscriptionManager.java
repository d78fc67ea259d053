package net.melnorex.app.utilities;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.data.UserAccountData;

/**
 * Claims Play purchases for the signed-in account through the account API
 * (/v1/useraccount/subscription/claim). Claims run one at a time on a single thread; the claim
 * itself is SubscriptionTaskRunnable kind 1, which counts rejected attempts per purchase token.
 */
public class ClaimSubscriptionManager {
    public final UserAccountData accountData;
    public final UserAuthorizedApi api;
    public final Executor executor;
    /** The claim that is queued or running, null when none is. */
    public volatile Runnable activeClaim;

    public ClaimSubscriptionManager(UserAccountData accountData, UserAuthorizedApi api) {
        this.accountData = accountData;
        this.api = api;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /** Queues a claim; it counts as active until it has run. */
    public final void enqueue(Runnable claim) {
        activeClaim = claim;
        executor.execute(() -> {
            try {
                claim.run();
            } finally {
                if (activeClaim == claim) {
                    activeClaim = null;
                }
            }
        });
    }
}
