/*
 * Removes the user's profile picture when the dialog button this listener is attached to is
 * clicked; the dialog and button arguments are ignored, so every click does the same work. It
 * marks the photo as removed in LocalData and drops the stored picture id. It then queues a
 * client-info send to each connected peer on the SDG controller and runs a Realm transaction. If
 * the owning fragment still has a view, it loads the bundled default picture, cropped to a circle,
 * into the activity's profile_picture view through Glide, and finally shows a toast.
 */
package net.melnorex.app.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;

import io.realm.Realm;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.CircleTransform;

import unnamed.DeliveryCleanupTransaction;

public final class ProfilePictureRemoveListener implements DialogInterface.OnClickListener {

    /**
     * Supplies the activity that holds the picture view and the context for the toast.
     */
    public final ProfilePictureOptionsMenuFragment fragment;

    public ProfilePictureRemoveListener(ProfilePictureOptionsMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        final ProfilePictureOptionsMenuFragment fragment = this.fragment;

        // Mark the profile photo as removed and forget its id.
        LocalData.getInstance().putBoolean("KEY_PROFILE_PHOTO_REMOVED", true);
        // apply() changes the in-memory preferences at once and writes them to disk in the
        // background.
        LocalData.getInstance().preferences.edit().remove("PROFILE_PICTURE_ID").apply();
        // The lambda runs later on the controller's queue rather than here, so the peers that get
        // the message are the ones connected when it runs.
        ThreadSafeSDGController.instance.enqueue(() -> {
            // Connected peers learn at once that the picture is gone.
            for (String peerId : SDGController.INSTANCE.getConnectedPeerIds()) SDGMessageHandler.instance.sendClientInfo(peerId);
            return null;
        });
        // The Realm is opened only for this transaction and closed right after it;
        // executeTransaction runs synchronously on the calling thread.
        final Realm realm = RealmHelper.getInstance().openRealm();
        realm.executeTransaction(new DeliveryCleanupTransaction((byte) 21));
        RealmHelper.getInstance().closeRealm(realm);

        // Show the default picture in the image view immediately.
        if (fragment.isAdded() && fragment.getView() != null) {
            // The view is looked up in the whole activity rather than in this fragment's own view,
            // and a null result skips the image update.
            final ImageView profilePictureView = fragment.requireActivity().findViewById(R.id.profile_picture);
            if (profilePictureView != null) {
                final Context context = profilePictureView.getContext();
                final RequestManager glide = Glide.with(profilePictureView);
                final Drawable defaultDrawable = AppCompatResources.getDrawable(context, R.drawable.profile_picture);
                // The default drawable is loaded with caching on every disk level. GIF animation
                // is then turned off and CircleTransform is applied, so the view gets a still,
                // circular picture.
                final BaseRequestOptions options = glide.as(Drawable.class)
                        .load(defaultDrawable)
                        .apply((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                final RequestBuilder builder = ((RequestBuilder) options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE))
                        .apply(new RequestOptions().transform(new CircleTransform()));
                // The loaded drawable goes to a target that wraps the profile picture view.
                builder.into(new ProfilePictureSetListener(profilePictureView));
            }
        }

        // Notify the user
        Toast.makeText(fragment.requireContext(), R.string.profile_photo_removed, Toast.LENGTH_SHORT).show();
    }
}
