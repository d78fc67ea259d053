package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import net.melnorex.app.data.LocalData;

/**
 * Starts the Play in-app review once its request has been answered. The prompt counts as shown
 * only when the review flow could be started, so a failed request lets it be offered again.
 */
public final class FaceDetectionReviewListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Activity activity;

    /**
     * The context is the activity the review is shown over.
     */
    public FaceDetectionReviewListener(ReviewManager manager, Context activity) {
        this.manager = manager;
        this.activity = (Activity) activity;
    }

    @Override
    public final void onComplete(@NonNull Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            return;
        }
        LocalData.getInstance().preferences.edit().putBoolean("KEY_HAS_SHOWN_IN_APP_REVIEW_PROMPT", true).apply();
        this.manager.launchReviewFlow(this.activity, task.getResult());
    }
}
