package net.melnorex.app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.testing.FakeReviewManager;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.FaceDetectionReviewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Rating the app (Play in-app review) and the feedback dialog, each offered until it is used. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RateAndFeedbackTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A fresh process: LocalData reads this test's preferences.
        LocalData.instance = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void answeredReviewRequestStartsTheReviewAndIsNotOfferedAgain() {
        InAppReviewShowingStrategy strategy = new InAppReviewShowingStrategy(activity, LocalData.getInstance());
        FakeReviewManager manager = new FakeReviewManager(activity);
        manager.requestReviewFlow().addOnCompleteListener(new FaceDetectionReviewListener(manager, activity));
        ShadowLooper.idleMainLooper();
        assertTrue(LocalData.getInstance().preferences.getBoolean("KEY_HAS_SHOWN_IN_APP_REVIEW_PROMPT", false));
        assertFalse(strategy.shouldShow());
    }

    @Test
    public void feedbackDismissedForGoodIsNotOfferedAgain() {
        FeedbackDialogShowingStrategy strategy = new FeedbackDialogShowingStrategy(activity, LocalData.getInstance());
        AlertDialog dialog = strategy.show();
        assertTrue(dialog.isShowing());
        assertTrue(LocalData.getInstance().preferences.getLong("FEEDBACK_DIALOG_SHOWN_TIMESTAMP", 0L) > 0L);
        dialog.findViewById(R.id.feedback_dialog_dismiss_permanently).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LocalData.getInstance().preferences.getBoolean("IS_FEEDBACK_DIALOG_PERMANENTLY_DISMISSED", false));
        assertFalse(strategy.shouldShow());
    }
}
