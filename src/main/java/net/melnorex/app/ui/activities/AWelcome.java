/*
 * Builds the sign-in welcome screen. onCreate checks eight required views, binds them and lets the
 * layout draw behind a transparent status bar. It wires five views to one click listener class by
 * byte code, and adds a long-press listener only when the release resource is false. onFlowReady,
 * an override from UserIdpFlowActivity, reads the email-verified flag and starts AIntro or
 * AVerifyEmail in a cleared task. OverlayHideListener hides the overlay layout when an animation
 * it listens to ends.
 */
package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityWelcomeBinding;

import unnamed.ViewLongClickListener;
import unnamed.WelcomeClickListener;

/**
 * Welcome screen for user sign in
 */
public class AWelcome extends UserIdpFlowActivity
{
    public static final int NO_VALUE;

    static
    {
        NO_VALUE = 0;
    }

    public ActivityWelcomeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing on the first required view that is missing
        View view = getLayoutInflater().inflate(2131492923, null, false);
        // id follows the probe order, so the exception names the first view that is missing.
        int id = 2131296304;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296304);
        if (contentLayout != null)
        {
            id = 2131296450;
            Button textButton = (Button) ViewBindings.findChildViewById(view, 2131296450);
            if (textButton != null)
            {
                id = 2131296456;
                MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296456);
                if (secondaryButton != null)
                {
                    id = 2131296535;
                    ImageView leadingImage = (ImageView) ViewBindings.findChildViewById(view, 2131296535);
                    if (leadingImage != null)
                    {
                        id = R.id.long_press_image;
                        ImageView longPressImage = (ImageView) ViewBindings.findChildViewById(view, R.id.long_press_image);
                        if (longPressImage != null)
                        {
                            id = 2131296580;
                            MaterialButton primaryButton =
                                    (MaterialButton) ViewBindings.findChildViewById(view, 2131296580);
                            if (primaryButton != null)
                            {
                                id = 2131296582;
                                LinearLayout overlayLayout =
                                        (LinearLayout) ViewBindings.findChildViewById(view, 2131296582);
                                if (overlayLayout != null)
                                {
                                    id = 2131296587;
                                    ImageView trailingImage =
                                            (ImageView) ViewBindings.findChildViewById(view, 2131296587);
                                    if (trailingImage != null)
                                    {
                                        // Here the root must be a ScrollView, unlike the
                                        // LinearLayout roots of the other screens.
                                        ScrollView root = (ScrollView) view;
                                        binding = new ActivityWelcomeBinding(root, contentLayout, textButton,
                                                secondaryButton, leadingImage, longPressImage, primaryButton,
                                                overlayLayout, trailingImage);
                                        setContentView(root);

                                        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the
                                        // content extend under the status bar, and the transparent
                                        // status bar color lets that content show through.
                                        getWindow().getDecorView()
                                                .setSystemUiVisibility(
                                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        getWindow().setStatusBarColor(Color.TRANSPARENT);

                                        // Byte codes 0 to 4 tell the shared listener which view
                                        // was tapped: primary button, secondary button, text
                                        // button, leading image and trailing image.
                                        binding.primaryButton.setOnClickListener(
                                                new WelcomeClickListener(this, (byte) 0));
                                        binding.secondaryButton.setOnClickListener(
                                                new WelcomeClickListener(this, (byte) 1));
                                        binding.textButton.setOnClickListener(
                                                new WelcomeClickListener(this, (byte) 2));
                                        binding.leadingImage.setOnClickListener(
                                                new WelcomeClickListener(this, (byte) 3));
                                        binding.trailingImage.setOnClickListener(
                                                new WelcomeClickListener(this, (byte) 4));

                                        // When the release boolean resource is true,
                                        // longPressImage gets no long-click listener at all.
                                        if (!getResources().getBoolean(R.bool.release))
                                        {
                                            binding.longPressImage.setOnLongClickListener(
                                                    new ViewLongClickListener((byte) 0, this));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /** Navigates to appropriate screen after signing in/creation based on the current state. */
    @Override
    public final void onFlowReady()
    {
        final UserAccountData data = UserAccountData.getInstance();
        // Read straight from the preferences field with false as the default, so an account with
        // no stored flag is sent to email verification.
        if (data.preferences.getBoolean("KEY_USER_EMAIL_VERIFIED", false))
        {
            final Intent intent = new Intent(this, AIntro.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task before
            // the target starts, so the welcome screen and anything below it cannot be returned to
            // with back.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        else
        {
            final Intent intent = new Intent(this, AVerifyEmail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reads welcome.binding only when the animation ends, so the overlay it hides is the one bound
     * in onCreate.
     */
    static class OverlayHideListener extends AnimatorListenerAdapter
    {
        public final AWelcome welcome;

        public OverlayHideListener(AWelcome welcome)
        {
            super();
            this.welcome = welcome;
        }

        @Override
        public final void onAnimationEnd(Animator animation)
        {
            // GONE rather than INVISIBLE, so the overlay stops taking up layout space once hidden.
            welcome.binding.overlayLayout.setVisibility(View.GONE);
        }
    }
}
