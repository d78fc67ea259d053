/*
 * Shows a list of media ids full screen, one inflated page per id. Each page shows the cached
 * full-size file, or else the cached thumbnail, or else a progress wheel. Pages shown without the
 * full file are kept in viewsByMediaId under their id, so bindPage can be run on them again once
 * that file arrives; destroyItem finds the id through the view tag and drops the entry.
 * setPrimaryItem records the current position and reports the shown id to the listener, and
 * preloadAround asks the repository for a window of ids.
 */
package net.melnorex.app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.melnorex.app.data.FrameMediaRepository;

public class FullScreenFrameMediaViewpagerAdapter extends PagerAdapter {
    public final AppCompatActivity activity;
    public final String ownerKey;
    public List mediaIds;
    public int currentPosition;
    public final HashMap viewsByMediaId;

    public FullScreenFrameMediaViewpagerAdapter(AppCompatActivity activity, String accountKey, List mediaIds, FullScreenMediaViewpagerListener listener) {
        this.viewsByMediaId = new HashMap();
        this.activity = activity;
        this.mediaIds = mediaIds;
        this.ownerKey = accountKey;
        this.listener = listener;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * replacing mediaIds rebinds all pages.
     */
    @Override
    public final int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Requests five media starting at offset and flags only the first as the selected one; once
     * the end of the list is reached, the last id is requested again. With three ids and offset 1,
     * id[1] is requested once and id[2] four times.
     */
    public final void preloadAround(int offset) {
        long mediaId = (long) mediaIds.get(offset);
        boolean isSelectedMedia;
        for (int i = 0 ; i < 5 ; i++) {
            isSelectedMedia = i == 0;
            FrameMediaRepository.getInstance().requestMedia(mediaId, ownerKey, isSelectedMedia);
            if (offset + 1 < mediaIds.size()) {
                mediaId = (long) mediaIds.get(++offset);
            }
        }
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        long mediaId = (long) mediaIds.get(position);

        // Create and add item
        View itemView = LayoutInflater.from(activity).inflate(2131492926 /* layout.item_full_screen_frame_media */, null);
        bindPage(itemView, mediaId);
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Tag item view with mediaId
        // -> used to assign loaded thumbnail to correct media
        itemView.setTag(mediaId);

        return itemView;
    }

    public final void bindPage(View itemView, long mediaId) {
        ImageView imageView = itemView.findViewById(2131296851 /* id.imageView */);

        // Load full-screen media or thumbnail (if not available yet)
        File imageFile = FrameMediaRepository.getInstance().getCachedMediaFile(mediaId);
        if (imageFile == null) {
            imageFile = FrameMediaRepository.getInstance().getCachedThumbnailFile(mediaId);
            // -> memorize view for replacing the thumbnail with the full-screen media once it is downloaded
            viewsByMediaId.put(mediaId, itemView);
        }

        final View progressIcon = itemView.findViewById(2131296651 /* id.progressWheel */);
        if (imageFile != null) {
            progressIcon.setVisibility(View.GONE);

            // Display full-screen media or thumbnail
            String imagePath = imageFile.getAbsolutePath();
            // The file path is loaded as a Drawable with full disk caching. Keeping the current
            // drawable as placeholder leaves an earlier image, such as the thumbnail, on screen
            // while the new one loads.
            var builder = Glide.with(activity).as(Drawable.class);
            ((RequestBuilder) builder.load(imagePath).
                    // -> use the current drawable as placeholder
                    placeholder(imageView.getDrawable())).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                    into(imageView);
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            
            // Handle clicks on the image
            imageView.setOnClickListener(v -> this.listener.onMediaEmpty());
        } else {
            imageView.setImageDrawable(null); // remove old drawable before showing progress icon
            // INVISIBLE rather than GONE keeps the image view's layout space while the wheel is
            // shown.
            imageView.setVisibility(View.INVISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
        long mediaId = (long) mediaIds.get(position);
        this.listener.onMediaShown(mediaId);
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        // The tag set in instantiateItem is the boxed mediaId, which matches the map's boxed keys,
        // so the page stops being tracked for rebinding.
        Long mediaId = (Long) itemView.getTag();
        viewsByMediaId.remove(mediaId);
        container.removeView(itemView);
    }

    @Override
    public final int getCount() {
        return mediaIds.size();
    }

    public final FullScreenMediaViewpagerListener listener;

    public interface FullScreenMediaViewpagerListener {
        void onMediaShown(long mediaId);

        void onMediaEmpty();
    }
}
