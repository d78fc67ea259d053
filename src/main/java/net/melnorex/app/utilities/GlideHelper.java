/*
 * Builds a Glide request that decodes a local media item as a square bounded by the screen height,
 * with a quick thumbnail from GalleryHelper shown first. loadThumbnail wraps that request with a
 * listener that restarts the activity's postponed enter transition whether the load succeeds or
 * fails, so the transition does not stay held back.
 */
package net.melnorex.app.utilities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.melnorex.app.R;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public class GlideHelper {
    /**
     * The size is the display height minus three list spacers; with a 1920 px height and a 16 px
     * spacer it is 1920 - 48 = 1872, so the image is decoded to fit 1872 x 1872.
     */
    public static RequestBuilder createThumbnailRequest(AppCompatActivity activity, LocalMedia media) {
        // generate decoding thumbnail size
        int thumbnailSize = activity.getResources().getDisplayMetrics().heightPixels - 3 * activity.getResources().getDimensionPixelSize(R.dimen.image_list_spacer);

        // create and return Glide request
        RequestBuilder media_request = Glide.with(activity)
                .as(Drawable.class)
                .load(media.getUri())
                .apply(new RequestOptions()
                   .override(thumbnailSize, thumbnailSize)
                )
                .thumbnail(GalleryHelper.loadThumbnail(media.getUri()));

        return media_request;
    }

    public static void loadThumbnail(AppCompatActivity activity, LocalMedia media, ImageView view) {
        // load into the view and resume the postponed enter transition when done
        RequestBuilder request = createThumbnailRequest(activity, media)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load still resumes the transition, but only while the activity
                        // is alive.
                        if (activity != null && !activity.isFinishing()) {
                            activity.supportStartPostponedEnterTransition();
                        }
                        // Returning false lets Glide go on with its default failure handling, such
                        // as showing any error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (activity != null && !activity.isFinishing()) {
                            try {
                                activity.supportStartPostponedEnterTransition();
                                // Asks for a redraw once the resource is ready, posted so it can
                                // run from any thread.
                                view.postInvalidate();
                            }
                            catch (NullPointerException npe) {
                                // the activity or view may already be torn down
                            }
                        }
                        // Returning false lets Glide still set the drawable on the view itself.
                        return false;
                    }
                });

        // The listener is attached before into starts the load, so it sees both outcomes.
        request
                .into(view);
    }
}
