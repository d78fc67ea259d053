/*
 * Drives a horizontal strip of thumbnails for one delivery: an optional leading placeholder slot
 * followed by each visual deliverable, with the focused item highlighted and checked items marked.
 * Tapping an item moves focus, rebinds the old and new rows, rebuilds selectedDeliveries and then
 * notifies every registered listener. Adapter positions map to visual deliverable indexes by
 * subtracting one while the placeholder is shown, so hidePlaceholder has to be read the same way
 * when counting, binding and selecting.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.color.MaterialColors;

import java.io.File;
import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public class HorizontalMultiThumbnailNavigatorAdapter extends RecyclerView.Adapter{

    /**
     * Each listener is called, in insertion order, after every selection rebuild.
     */
    public final ArrayList<HorizontalThumbnailNavigatorListener> listeners = new ArrayList<>();
    /**
     * Background for the focused placeholder; a focused deliverable is marked with a darkening
     * filter instead.
     */
    public final int selectedColor;
    /**
     * Falls back to gray when the theme does not define the border attribute.
     */
    public final int normalColor;
    public final int thumbnailPadding;
    public final HorizontalMultiThumbnailNavigator navigator;
    public final Delivery delivery;
    /**
     * Replaced as a whole on each tap rather than appended to.
     */
    public final ArrayList<MediaDeliverable> selectedDeliveries;
    /**
     * Membership here decides whether a thumbnail shows its check mark; the lookup uses contains,
     * so MediaDeliverable equality applies.
     */
    public final ArrayList<MediaDeliverable> checkedDeliveries;
    /**
     * Adapter position of the focused item; it starts at 0, which is the placeholder unless
     * hidePlaceholder is set.
     */
    public int focusedPosition;
    public boolean hidePlaceholder;
    /**
     * Drawable shown in the check mark; it stays 0 until assigned.
     */
    public int checkedImageRes;

    public HorizontalMultiThumbnailNavigatorAdapter(Context c, Delivery delivery, HorizontalMultiThumbnailNavigator navigator) {
        this.delivery = delivery;
        this.navigator = navigator;
        selectedColor = MaterialColors.getColor(c, androidx.appcompat.R.attr.colorPrimary, "");
        normalColor =  MaterialColors.getColor(c, R.attr.colorBorder, android.graphics.Color.GRAY);
        float paddingDimension = c.getResources().getDimensionPixelSize(R.dimen.thumbnail_navigator_item_padding);
        // The placeholder inset is a fifth of the dimension, so 40 px gives 8 px.
        thumbnailPadding = (int)(paddingDimension * 0.2d);
        selectedDeliveries = new ArrayList<>();
        // The initial selection prefers the first image, then the first video, then the first
        // greeting.
        if(!delivery.getImageDeliveries().isEmpty()){
            selectedDeliveries.add(delivery.getImageDeliveries().first());
        } else if (!delivery.getVideoDeliveries().isEmpty()){
            selectedDeliveries.add(delivery.getVideoDeliveries().first());
        } else {
            selectedDeliveries.add(delivery.getGreetingDeliveries().first());
        }
        checkedDeliveries = new ArrayList<>();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout as view
        View itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_item_horizontal_thumbnail, parent, false);
        //create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Caches the child views so binding does not look them up each time.
        viewHolder.thumbnail = itemView.findViewById(R.id.image_view_horizontal_thumbnail);
        viewHolder.checkMark = itemView.findViewById(R.id.image_view_check_mark);
        return viewHolder;
    }

    public final void updateSelection(int changedAdapterPos) {
        selectedDeliveries.clear();
        // The branch reads focusedPosition rather than the argument, so focus must be set before
        // this is called; the click handler does that.
        if (hidePlaceholder || focusedPosition != 0) {
            // With the placeholder shown, position 3 selects visual deliverable index 2.
            selectedDeliveries.add(delivery.getVisualDeliverables().get(changedAdapterPos - (hidePlaceholder ? 0 : 1)));
        } else {
            // Focusing the placeholder selects every greeting followed by every image.
            selectedDeliveries.addAll(delivery.getGreetingDeliveries());
            selectedDeliveries.addAll(delivery.getImageDeliveries());
        }
        for (HorizontalThumbnailNavigatorListener listener : listeners) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Adds one slot for the placeholder unless it is hidden, so 5 deliverables give 6 items.
        return delivery.getVisualDeliverables().size() + ((hidePlaceholder ? 0 : 1));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericViewHolder, int position) {
        ViewHolder viewHolder = (ViewHolder) genericViewHolder;
        ImageView imageView = viewHolder.thumbnail;
        //remove any previous background color
        imageView.setBackground(null);
        //remove any previous color-filter
        imageView.setColorFilter(null);

        // Only position 0 can be the placeholder, and only while it is shown.
        boolean placeholder = !hidePlaceholder && position==0;
        ImageView imageViewCheckMark = viewHolder.checkMark;
        if (placeholder) {
            imageViewCheckMark.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_b);
            imageView.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding);
            if(position==focusedPosition){
                imageView.setBackgroundColor(selectedColor);
            } else {
                imageView.setBackgroundColor(normalColor);
            }
        } else {
            MediaDeliverable deliverable = delivery.getVisualDeliverables().get(position - (hidePlaceholder ? 0 : 1));
            imageView.setPadding(0, 0, 0, 0);
            // A null deliverable gets no image load but still goes through focus and check-mark
            // handling.
            if (deliverable != null) {
                String path = deliverable.getMediaInfo().getPath();
                File thumbnail = FileHelper.getThumbnailFile(deliverable.createDeliverableId());
                Comparable thumbnailSource = thumbnail;
                // Without a cached thumbnail file, the image is loaded from the media's sort key
                // instead.
                if (!thumbnail.exists()) {
                    thumbnailSource = LocalMedia.fromPath(path).getSortKey();
                }
                Glide.with(imageView.getContext())
                        .as(Drawable.class)
                        .load(thumbnailSource)
                        .into(imageView);
            }
            // The darkening filter is cleared again at the top of every bind, so recycled rows do
            // not keep it.
            if (position == focusedPosition) {
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.darken_color_filter), PorterDuff.Mode.DST_ATOP);
            }

            if (checkedDeliveries.contains(deliverable)) {
                imageViewCheckMark.setImageResource(checkedImageRes);
                imageViewCheckMark.setVisibility(View.VISIBLE);
            } else {
                imageViewCheckMark.setVisibility(View.GONE);
            }
        }
        // Focus the tapped thumbnail and update the selection.
        imageView.setOnClickListener(view -> {
            int clickedPosition = viewHolder.getAdapterPosition();
            if (clickedPosition != focusedPosition) {
                // Rebinds the previously focused row so its highlight is removed.
                notifyItemChanged(focusedPosition);
            }
            focusedPosition = clickedPosition;
            notifyItemChanged(clickedPosition);
            // Runs after focusedPosition has been updated, which updateSelection depends on.
            updateSelection(clickedPosition);
        });
    }

    /**
     * The callback carries no arguments; implementers read selectedDeliveries from the adapter.
     */
    public interface HorizontalThumbnailNavigatorListener{
        void onSelectionChanged();
    }

    /**
     * Holds the thumbnail and check-mark views filled in by onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
