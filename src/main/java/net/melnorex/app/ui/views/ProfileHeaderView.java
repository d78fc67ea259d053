/*
 * Builds the profile header. It finds the hosting AppCompatActivity, inflates the header layout,
 * and fills the avatar, name and action area from the user account, subscription and preference
 * singletons. The constructor wires click listeners and does a first fill; refresh repeats the
 * fill and also makes sure a headless profile picture options fragment is attached to the
 * activity. The avatar loads through Glide, either from a stored file keyed by a saved id or from
 * a default drawable.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.CircleTransform;

public class ProfileHeaderView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    public final TextView nameView;
    public final Button actionButton;
    public final ImageView avatarView;
    public final View premiumBanner;
    /**
     * Resolved once in the constructor; inflation, the fragment lookup and every Glide load run
     * against it.
     */
    public final AppCompatActivity activity;

    public ProfileHeaderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // Walk the context wrappers to find the hosting activity.
        Context lookupContext = getContext();
        AppCompatActivity parent = null;
        // AppCompatActivity is itself a ContextWrapper, so the inner check sees it before
        // unwrapping. The loop ends with parent still null once a context is not a wrapper.
        while (lookupContext instanceof ContextWrapper) {
            if (lookupContext instanceof AppCompatActivity) {
                parent = (AppCompatActivity) lookupContext;
                break;
            }
            lookupContext = ((ContextWrapper) lookupContext).getBaseContext();
        }
        activity = parent;

        inflate(activity, R.layout.view_profile_header, this);

        // Get the elements.
        avatarView = findViewById(R.id.profile_picture);
        // The number picks the listener's action. The avatar always gets 4, while the name gets 0
        // only for local users, and refresh never revisits that choice.
        avatarView.setOnClickListener(new ProfileHeaderClickListener(this, 4));
        nameView = findViewById(R.id.user_name);
        if (UserAccountData.getInstance().isLocalUser()) {
            nameView.setOnClickListener(new ProfileHeaderClickListener(this, 0));
        }
        actionButton = findViewById(R.id.button_add);
        premiumBanner = findViewById(R.id.linear_layout_premium_banner);

        // Update all the fields to display the correct values.
        updateActionButton();

        // Load the avatar.
        loadProfilePicture();

        // Set the name.
        nameView.setText(UserAccountData.getInstance().getDisplayName());

        // Update the action button.
        updateActionButton();
    }

    /**
     * Reloads the picture, name and action button and makes sure the
     * profile picture options fragment is attached.
     */
    public final void refresh() {
        // Update all the fields to display the correct values.

        // Load the avatar.
        loadProfilePicture();

        // Set the name.
        nameView.setText(UserAccountData.getInstance().getDisplayName());

        // Update the action button.
        updateActionButton();

        // Setup context menu
        FragmentManager childFragmentManager = activity.getSupportFragmentManager();
        String tag = "ProfilePictureOptionsMenuFragment";
        ProfilePictureOptionsMenuFragment profilePictureOptionsFragment = getProfilePictureFragment();

        // Adding only when the tag lookup finds nothing keeps a single fragment across repeated
        // refreshes. commitNow makes the fragment findable by getProfilePictureFragment as soon as
        // this returns.
        if (profilePictureOptionsFragment == null) {
            FragmentTransaction tx = childFragmentManager.beginTransaction();
            profilePictureOptionsFragment = new ProfilePictureOptionsMenuFragment();
            tx.add(profilePictureOptionsFragment, tag).commitNow();
        }
    }

    // Loads the profile picture from disk or shows the default picture in case no profile picture id is stored.
    public final void loadProfilePicture() {
        // A stored id of 0 means no picture and selects the default avatar; 0 is also the default
        // when the key is missing.
        Delivery.DeliveryId lastProfilePictureDeliveryId = new Delivery.DeliveryId(LocalData.getInstance().preferences.getLong("PROFILE_PICTURE_ID", 0L));
        if (lastProfilePictureDeliveryId.modelId != 0L) {
            Context context = MainApplication.appContext;
            File file = new File(context.getFilesDir(), "profilePicture");
            // Glide refuses to start a load for a destroyed activity, so this branch skips the
            // load instead. The id in the signature gives each stored id its own cache key for the
            // same file path.
            if (!(activity.isFinishing() || activity.isDestroyed())) {
                Glide.with(activity)
                        .as(Drawable.class)
                        .load(file)
                        .apply(new RequestOptions()
                                .transform(new CircleTransform())
                                .signature(new ObjectKey(lastProfilePictureDeliveryId)))
                        .into(avatarView);
            }
        } else {
            // The default avatar is loaded as a circle-cropped drawable with GIF animation
            // disabled, into a custom target rather than straight into the view.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .as(Drawable.class)
                    .load(AppCompatResources.getDrawable(activity, R.drawable.ic_default_avatar))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .apply(new RequestOptions()
                            .transform(new CircleTransform()));
            requestBuilder.into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide is clearing the resource here, so the view must stop showing
                            // it; a null placeholder empties the view.
                            avatarView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            avatarView.setImageDrawable(resource);
                        }
                    });
        }
    }


    /**
     * Chooses one of three action states. When none applies, for example a non-local user who is
     * not signed in and has no active subscription, the button, banner and listeners keep their
     * previous state.
     */
    public final void updateActionButton() {
        // Local users get the create-account button instead of the banner.
        if (UserAccountData.getInstance().isLocalUser()) {
            actionButton.setText(R.string.reset_password_create_account);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new ProfileHeaderClickListener(this, 1));
            premiumBanner.setVisibility(View.GONE);
            return;
        }

        // Signed-in users without an active subscription get the non-premium prompt.
        if (UserAccountData.getInstance().isSignedInWithAccount() && !SubscriptionRepository.getInstance().isSubscriptionActive()) {
            actionButton.setText(R.string.banner_non_premium);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new ProfileHeaderClickListener(this, 2));
            premiumBanner.setVisibility(View.GONE);
            return;
        }

        // Subscribers see the premium banner instead of the button.
        if (SubscriptionRepository.getInstance().isSubscriptionActive()) {
            actionButton.setVisibility(View.GONE);
            premiumBanner.setVisibility(View.VISIBLE);
            // The click listener goes on a separately looked-up container rather than on
            // premiumBanner itself.
            findViewById(R.id.linear_layout_premium_container).setOnClickListener(new ProfileHeaderClickListener(this, 3));
        }
    }

    // Find the fragment attached for the Context menu on the profile picture
    @Nullable
    public ProfilePictureOptionsMenuFragment getProfilePictureFragment() {
        FragmentManager childFragmentManager = activity.getSupportFragmentManager();
        String tag = "ProfilePictureOptionsMenuFragment";

        Fragment profilePictureOptionsFragment = childFragmentManager.findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when the tagged fragment is of
        // another type.
        if (profilePictureOptionsFragment instanceof ProfilePictureOptionsMenuFragment) {
            return (ProfilePictureOptionsMenuFragment) profilePictureOptionsFragment;
        }
        return null;
    }
}
