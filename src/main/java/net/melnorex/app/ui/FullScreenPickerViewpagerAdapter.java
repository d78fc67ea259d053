/*
 * Builds the full-screen pages of a ViewPager from a list of media, choosing one of three page
 * layouts per item. When greetingsKey is set, every page shows a greetings template over the
 * picture; otherwise videos get a video page and pictures get a zoomable photo page with a
 * selection button. Each page view is also the key object returned to the pager, and it is tagged
 * with its media item. Image loads report back through the listener's onItemLoaded, and
 * setPrimaryItem keeps currentVideo and the shared "image" transition name on the page being
 * shown.
 */
package net.melnorex.app.ui;

import android.content.IntentFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.views.FullscreenVideoView;
import net.melnorex.app.ui.views.GreetingsView;
import net.melnorex.app.ui.views.InsideRatioLayout;
import net.melnorex.app.ui.views.MultiSelectionIndicator;
import net.melnorex.app.utilities.GlideHelper;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.greetings.GreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingsTemplate;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;

public class FullScreenPickerViewpagerAdapter extends PagerAdapter {
    public final AppCompatActivity activity;
    public final ArrayList media;
    /**
     * Receives onItemLoaded when a page's image load ends and onPageSelected when a page becomes
     * primary.
     */
    public final FullScreenViewpagerListener listener;
    /**
     * Overwritten by every video page that is instantiated, including off-screen neighbours, and
     * then reset in setPrimaryItem to the video of the shown page, or to null.
     */
    public FullscreenVideoView currentVideo;
    public final ViewPager viewPager;
    /**
     * A non-null key switches every page, in instantiateItem and setPrimaryItem alike, to the
     * greetings layout.
     */
    public final String greetingsKey;

    public FullScreenPickerViewpagerAdapter(AppCompatActivity activity, ArrayList media, FullScreenViewpagerListener listener, final ViewPager viewPager, String greetingsKey) {
        this.activity = activity;
        this.media = media;
        this.listener = listener;
        this.viewPager = viewPager;
        this.greetingsKey = greetingsKey;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // Identity comparison holds because instantiateItem returns the inflated page view itself
        // as the page key.
        return view == o;
    }
    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view;

        // The list is untyped, so each element must be a LocalMedia, or this cast throws.
        LocalMedia mediaItem = (LocalMedia)media.get(position);
        if (greetingsKey != null) {
            // In greetings mode every item is cast to LocalPicture, so the list must hold only
            // pictures, never videos.
            final LocalPicture picture = (LocalPicture)mediaItem;
            // Inflate pager item with full-screen image view
            view = LayoutInflater.from(activity).inflate(2131492927, null);
            final GreetingsView greetingsView = view.findViewById(2131296597 /* id.greetings_view */);
            // Dragging is turned off because the greeting here is only shown, not edited.
            greetingsView.setDraggingEnabled(false);

            // Tag the view with its media
            view.setTag(picture);

            // Display full-screen image
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            GreetingsTemplate template = GreetingRepository.getInstance().getTemplate(container.getContext(), greetingsKey);
            // With no template for the key, the page is still added but stays empty, and
            // onItemLoaded is never called for this position.
            if (template != null) {
                greetingsView.setGreeting(template);
                final InsideRatioLayout layout = view.findViewById(2131296889 /* id.shadow_view */);
                layout.setFill(false);
                layout.setFillMargins(new RectF());
                layout.setAnimationDuration(0);
                // The sort key, turned into a string, is what the greetings view loads from; the
                // callback reports this position once that load finishes.
                greetingsView.loadImage(picture.getSortKey().toString(), null,
                        () -> listener.onItemLoaded(position));
            }
        } else {
            if (mediaItem instanceof LocalVideo) {
                final LocalVideo video = (LocalVideo)mediaItem;
                // Inflate pager item with full-screen video view
                view = LayoutInflater.from(activity).inflate(2131492929, null);
                currentVideo = view.findViewById(2131296578 /* id.fullscreen_video_view */);
                currentVideo.video = video;
                // The video view is handed the pager and its own page index, and it keeps the
                // video to play.
                currentVideo.pager = viewPager;
                final FullscreenVideoView videoView = currentVideo;
                new Thread(() -> activity.runOnUiThread(() -> GalleryHelper.load(video.getUri()).into(videoView.thumbnailView))).start();
                currentVideo.currentPageIndex = position;
                // Only the video the picker opened on waits for the shared-transition-end
                // broadcast before it shows its thumbnail. Any other video page shows the
                // thumbnail at once by setting its alpha to 1.
                if (AFullScreenImagePicker.isVideoSelected && AFullScreenImagePicker.selectedPosition == position)
                    LocalBroadcastManager.getInstance(currentVideo.context).registerReceiver(currentVideo.readyReceiver, new IntentFilter("LOCAL_BROADCAST_SHARED_TRANSITION_END"));
                else currentVideo.thumbnailView.setAlpha(1f);

                // Tag the view with its media
                view.setTag(video);

                // Display full-screen video
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Load thumbnail
                ImageView imageView = currentVideo.findViewById(2131296851 /* id.imageView */);
                final int finalPosition = position;
                // The same listener pattern serves both branches: onItemLoaded fires on failure as
                // well as success, so the caller hears about each page's load either way.
                RequestBuilder<Drawable> thumbnailRequest = GlideHelper.createThumbnailRequest(activity, video);
                thumbnailRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onItemLoaded(finalPosition);
                        // Returning false lets Glide go on and handle the result itself, putting
                        // the drawable into the target on success or its error handling on
                        // failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        listener.onItemLoaded(finalPosition);
                        return false;
                    }
                }).into(imageView);
            } else {
                final LocalPicture picture = (LocalPicture)mediaItem;
                // Inflate pager item with full-screen image view
                view = LayoutInflater.from(activity).inflate(2131492928, null);
                PhotoView photoView = view.findViewById(2131296851 /* id.imageView */);

                // Tag the view with its media
                view.setTag(picture);

                // Display full-screen image
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Load thumbnail
                final int finalPosition1 = position;
                RequestBuilder<Drawable> thumbnailRequest = GlideHelper.createThumbnailRequest(activity, picture);
                thumbnailRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onItemLoaded(finalPosition1);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        listener.onItemLoaded(finalPosition1);
                        return false;
                    }
                }).into(photoView);

                // Add button for selecting image
                MultiSelectionIndicator multiSelectionIndicator = view.findViewById(2131296772 /* id.multiSelectionIndicator */);
                // The button is bound to this picture, and a click toggles it in the shared
                // GallerySelectionManager.
                multiSelectionIndicator.setShownOnTopOfBackground(true);
                multiSelectionIndicator.media = picture;
                multiSelectionIndicator.setOnClickListener(v -> GallerySelectionManager.getInstance().toggleSelection(picture, false));
                multiSelectionIndicator.setEnabled(true);
                // Only when the indicator is already attached does it take this toggle callback
                // right away. Its selected state is then read directly from the selection
                // manager's selectedMedia, so the page matches the current selection whatever
                // happened before.
                if (multiSelectionIndicator.attached) {
                    multiSelectionIndicator.onItemToggled(picture);
                }
                multiSelectionIndicator.setIsSelectedItem(multiSelectionIndicator.selectionManager.selectedMedia.contains(picture));
                multiSelectionIndicator.updateAppearance();
            }
        }

        return view;
    }
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Remove image view(s)
        View itemView = (View) object;
        // Removes only the page view. currentVideo is not cleared here; setPrimaryItem is what
        // resets it.
        container.removeView(itemView);
    }
    @Override
    public final int getCount() {
        // The list is held by reference, so the page count follows later changes only once the
        // pager is told the data has changed.
        return media.size();
    }
    @Override
    public final void setPrimaryItem(ViewGroup container, final int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Gives the shared-element transition name "image" to the primary page's greetings view in
        // greetings mode, and to its imageView otherwise, so a transition can find the page being
        // shown.
        if (greetingsKey != null)
            ((GreetingsView)((View) object).findViewById(2131296597 /* id.greetings_view */)).setTransitionName("image");
        else ((ImageView)((View) object).findViewById(2131296851 /* id.imageView */)).setTransitionName("image");
        LocalMedia mediaItem = (LocalMedia)media.get(position);
        // currentVideo is reset here because instantiateItem leaves it pointing at whichever video
        // page was built last, which may not be the visible one. In greetings mode every item is a
        // picture, so it becomes null.
        if (mediaItem instanceof LocalVideo)
            currentVideo = ((View) object).findViewById(2131296578 /* id.fullscreen_video_view */);
        else currentVideo = null;
        // Called after currentVideo is updated, so the listener sees the video of the new page.
        listener.onPageSelected(position);
    }

    public interface FullScreenViewpagerListener {
        void onItemLoaded(int currentPosition);
        void onPageSelected(int currentPosition);
    }
}
