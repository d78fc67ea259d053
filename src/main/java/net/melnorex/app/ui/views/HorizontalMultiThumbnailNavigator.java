/*
 * Shows a delivery's media as a horizontal single-row thumbnail strip backed by
 * HorizontalMultiThumbnailNavigatorAdapter. setDelivery must run first: it builds the adapter,
 * copying hidePlaceholder and any checked-image resource set earlier. The other methods read and
 * change that adapter's focus, selection and checked list directly, rebinding only the affected
 * cells with a "STATE_CHANGED" payload.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;

public class HorizontalMultiThumbnailNavigator extends RecyclerView
{
	public HorizontalMultiThumbnailNavigatorAdapter adapter;
	public Delivery delivery;
	/**
	 * -1 means none was set, so setDelivery leaves the adapter's own value.
	 */
	private int checkedImageResource = -1;
	/** Passed to the adapter that setDelivery makes: no leading placeholder cell. */
	public boolean hidePlaceholder;

	public HorizontalMultiThumbnailNavigator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setHasFixedSize(true);
		setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
	}

	/** Shows the delivery's pictures and videos through a new adapter. */
	public void setDelivery(Delivery delivery)
	{
		this.delivery = delivery;
		adapter = new HorizontalMultiThumbnailNavigatorAdapter(getContext(), delivery, this);
		adapter.hidePlaceholder = hidePlaceholder;
		if(checkedImageResource != -1)
			adapter.checkedImageRes = checkedImageResource;
		setAdapter(adapter);
	}

	public void setListener(HorizontalMultiThumbnailNavigatorAdapter.HorizontalThumbnailNavigatorListener l)
	{
		// Adds to the current adapter only; adapter is null until setDelivery runs.
		adapter.listeners.add(l);
	}

	public void setCheckedImageResource(int checkedImageResource)
	{
		if(adapter != null)
			adapter.checkedImageRes = checkedImageResource;
		// Remembered so that adapters built by later setDelivery calls get it too.
		this.checkedImageResource = checkedImageResource;
	}

	public List<MediaDeliverable> getSelectedImageDeliveries()
	{
		return adapter.selectedDeliveries;
	}


	/**
	 * Adapter positions are one more than the index in adapter.deliverables, or equal to it when
	 * adapter.hidePlaceholder is set. The old focused item
	 * is rebound only when focus moves, and the search stops at the first matching id.
	 */
	public void setFocused(MediaDeliverable.MediaDeliverableId deliverable)
	{
		ArrayList<MediaDeliverable> imgList = delivery.getMediaDeliverables();
		for(MediaDeliverable imgDelivery : imgList)
		{
			if(imgDelivery.createDeliverableId().modelId != deliverable.modelId)
				continue;
			// Matching goes by modelId in the media list, but the position comes from the visual
			// list.
			int position = delivery.getVisualDeliverables().indexOf(imgDelivery) + (adapter.hidePlaceholder ? 0 : 1);
			int previous = adapter.focusedPosition;
			if(position != previous)
				adapter.notifyItemChanged(previous, "STATE_CHANGED");
			adapter.focusedPosition = position;
			scrollToPosition(position);
			adapter.notifyItemChanged(position, "STATE_CHANGED");
			adapter.updateSelection(position);
			break;
		}
	}

	public MediaDeliverable getSelectedMediaDelivery()
	{
		return adapter.selectedDeliveries.get(0);
	}

	public void setCheckedItems(List<MediaDeliverable> selected)
	{
		ArrayList<MediaDeliverable> items = delivery.getVisualDeliverables();
		// Copied so removeAll leaves the caller's list alone. Newly selected items are rebound
		// first; removeAll on checked then leaves only items no longer selected, which are rebound
		// too, and the same list object is refilled. E.g. checked {A,B}, selected {B,C}: C, then
		// A, are rebound, and checked becomes {B,C}.
		ArrayList<MediaDeliverable> added = new ArrayList<>(selected);
		ArrayList<MediaDeliverable> checked = adapter.checkedDeliveries;
		added.removeAll(checked);
		for(MediaDeliverable item : added)
			adapter.notifyItemChanged(items.indexOf(item) + (adapter.hidePlaceholder ? 0 : 1), "STATE_CHANGED");
		checked.removeAll(selected);
		for(MediaDeliverable item : checked)
			adapter.notifyItemChanged(items.indexOf(item) + (adapter.hidePlaceholder ? 0 : 1), "STATE_CHANGED");
		checked.clear();
		checked.addAll(selected);
	}
}
