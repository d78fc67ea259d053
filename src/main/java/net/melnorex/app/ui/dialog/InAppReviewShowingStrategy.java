/*
 * Decides when to ask for a Play in-app review and starts that flow. The prompt needs the shown
 * flag unset, a ready session, at least three non-empty deliveries, at least one active friend and
 * an account at least seven days old. show requests the review flow and hands the manager and the
 * activity to FaceDetectionReviewListener on completion. It returns null, so
 * ShowInfoDialogDelegate tracks no dialog for it.
 */
package net.melnorex.app.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.utilities.FaceDetectionReviewListener;

/**
 * Class which shows In-App Review dialog.
 */
public class InAppReviewShowingStrategy implements
        DialogShowingStrategy {
    public final Activity activity;
    public final LocalData localData;

    public InAppReviewShowingStrategy(final Activity activity,
                                      final LocalData localData) {
        this.activity = activity;
        this.localData = localData;
    }

    @Override
    public final boolean shouldShow() {
        // Checks if the user has already shown review prompt
        if (this.localData.preferences.getBoolean("KEY_HAS_SHOWN_IN_APP_REVIEW_PROMPT", false))
            return false;
        if (!SessionData.getInstance().isReady)
            return false;
        final boolean meetsDeliveriesCondition;
        // try-with-resources closes the Realm instance once the deliveries are counted, even if
        // the query throws.
        try (final Realm realm = Realm.getDefaultInstance()) {
            // Checks if user has 3 or more deliveries
            meetsDeliveriesCondition = DeliveryRepository
                    .findNonEmptyDeliveries(realm)
                    .size() >= 3;
        }
        // Checks if user has 1 or more friends
        final boolean meetsFriendsCondition = FriendRepository
                .countActiveFriends() >= 1L;
        // Checks if user account is older than 7 days
        final long accountCreationTime =
                this.localData.preferences.getLong("KEY_ACCOUNT_CREATION_TIME", 0L);
        // Example: an account created six days ago gives 518400000 ms, which is under the
        // 604800000 ms of seven days, so the result is false; exactly seven days gives true
        // because of >=.
        final boolean meetsAccountAgeCondition =
                System.currentTimeMillis() - accountCreationTime
                        >= TimeUnit.DAYS.toMillis(7L);

        return meetsDeliveriesCondition
                && meetsFriendsCondition
                && meetsAccountAgeCondition;
    }

    @Override
    @Nullable
    public final AlertDialog show() {
        final Context activity = this.activity;
        final Context applicationContext = activity.getApplicationContext();
        // The application context is preferred for the review manager, with the activity as the
        // fallback when it is null.
        final Context context = applicationContext == null ? activity : applicationContext;
        final ReviewManager manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(new FaceDetectionReviewListener(manager, activity));
        return null;
    }

    @Override
    public final void onResume() {
        // Do nothing
    }

    @Override
    public final void release() {
        // Do nothing
    }
}
