/*
 * A FrameLayout that shows the user's profile picture cropped to a circle, or a default avatar
 * when none is stored. The constructor finds the hosting Activity, inflates the layout into this
 * view, caches the inner ImageView and then loads the picture. loadProfilePicture reads the stored
 * picture id from preferences to choose the branch, and both branches draw through Glide with
 * CircleTransform.
 */
package net.melnorex.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.utilities.CircleTransform;

public class ProfilePictureView extends FrameLayout {
	/**
	 * Set once by the constructor; it is the inflation and Glide context, and is null when no
	 * Activity wraps the view's context.
	 */
	public Activity activity;
	public ImageView profilePictureImage;

	public ProfilePictureView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);

		// Unwrap the context until the hosting activity is found
		Context current = getContext();
		Activity found;
		// Activity is itself a ContextWrapper, so the loop peels base contexts until it reaches an
		// Activity, or ends with null at a plain Context.
		while (true) {
			if (!(current instanceof ContextWrapper)) {
				found = null;
				break;
			}
			if (current instanceof Activity) {
				found = (Activity) current;
				break;
			}
			current = ((ContextWrapper) current).getBaseContext();
		}
		activity = found;
		inflate(activity, R.layout.profile_picture_view, this);
		profilePictureImage = findViewById(R.id.profile_picture_image);

		loadProfilePicture();
	}

	public final void loadProfilePicture() {
		// Try to load profile picture
		// A missing preference reads as 0, which means no picture is set.
		Delivery.DeliveryId pictureImageKey = new Delivery.DeliveryId(LocalData.getInstance().preferences.getLong("PROFILE_PICTURE_ID", 0L));
		if (pictureImageKey.modelId != 0L) { // If there is an image set
			File profilePictureImageFile = new File(MainApplication.appContext.getFilesDir(), "profilePicture");

			// Load profile picture
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				// Reached only while the activity is alive, because Glide.with rejects a destroyed
				// activity.
				RequestManager requestManager = Glide.with(activity);
				// Every picture uses the same file name, so without the id signature a new picture
				// (id 5 becoming 6) could show the old cached image.
				requestManager.as(Drawable.class)
						.load(profilePictureImageFile)
						.apply(new RequestOptions()
								.transform(new CircleTransform())
								.signature(new ObjectKey(pictureImageKey)) // Signature ties the cached picture to its id
						).into(profilePictureImage);
			}
		} else { // Show person icon
			RequestManager requestManager = Glide.with(activity);
			Drawable personIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_default_avatar);
			// The two apply calls merge, giving the avatar both the disk cache setting and the
			// circle crop.
			requestManager.as(Drawable.class)
					.load(personIcon)
					.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
					.apply(new RequestOptions().transform(new CircleTransform()))
					.into(profilePictureImage);
		}
	}
}
