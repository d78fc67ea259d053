/*
 * Shows image deliveries in a one-row horizontal grid and passes selection, focus, checked-state
 * and listener calls on to an ImageAdapter built from a DeliveryDatabase. setDelivery must run
 * before any method that uses adapter or database, because both start out null. The checkable flag
 * and any checked image resource set earlier are copied into the new adapter when setDelivery
 * creates it.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryDatabase;
import net.melnorex.app.data.ImageDelivery;

public class HorizontalMultiPictureNavigator extends RecyclerView {

    public ImageAdapter adapter;
    public boolean checkable = false;
    private DeliveryDatabase database;
    private LinearLayoutManager layoutManager;
    /**
     * -1 means no resource has been set, so setDelivery leaves the adapter's own value alone.
     */
    private int checkedImageResource = -1;

    public HorizontalMultiPictureNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasFixedSize(true);
        layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setBackgroundResource(R.color.gray_bg);
    }

    public List<ImageDelivery> getSelectedImageDeliveries() {
        return adapter.selectedDeliveries;
    }

    public ImageDelivery getSelectedImageDelivery() {
        // The selection list is read at index 0, so an empty selection makes get(0) throw.
        return adapter.selectedDeliveries.get(0);
    }

    public void setFocused(long id) {
        ImageDelivery delivery = (ImageDelivery) database.getImageDeliveries().f().a("id", Long.valueOf(id)).g();
        // The row position is the delivery's index in the adapter's list plus the adapter's
        // position offset. If the delivery is not in the list, indexOf gives -1 and the position
        // becomes offset - 1.
        adapter.focusPosition(adapter.delivery.getImageDeliveries().indexOf(delivery) + adapter.getPositionOffset());
    }

    public void setDelivery(DeliveryDatabase deliveryDatabase) {
        this.database = deliveryDatabase;
        adapter = new ImageAdapter(getContext(), deliveryDatabase);
        if (checkedImageResource != -1) {
            adapter.checkedImageResource = checkedImageResource;
        }
        adapter.checkable = checkable;
        setAdapter(adapter);
    }

    public void setListener(ImageAdapter.SelectionListener listener) {
        adapter.listeners.add(listener);
    }

    public final void registerListener(ImageAdapter.SelectionListener selectionListener) {
        adapter.registerListener(selectionListener);
    }

    public void setCheckedImageResource(int resource) {
        if (adapter != null) {
            adapter.checkedImageResource = resource;
        }
        // The value is also kept here so that an adapter created later by setDelivery picks it up.
        this.checkedImageResource = resource;
    }

    public void setCheckedItems(List<ImageDelivery> deliveries) {
        // Toggle every item whose checked state changes, then store the new checked list
        ArrayList<ImageDelivery> newlyChecked = new ArrayList<>(deliveries);
        // Example: with {A,B} checked and {B,C} passed in, C is toggled on, then A is toggled off,
        // and the list becomes {B,C}. B is never toggled.
        newlyChecked.removeAll(adapter.checkedDeliveries);
        for (ImageDelivery delivery : newlyChecked) {
            adapter.toggleChecked(delivery);
        }
        // After this removal, only the items being unchecked remain, so the loop below toggles
        // just those before the list is rebuilt.
        adapter.checkedDeliveries.removeAll(deliveries);
        for (ImageDelivery delivery : adapter.checkedDeliveries) {
            adapter.toggleChecked(delivery);
        }
        adapter.checkedDeliveries.clear();
        adapter.checkedDeliveries.addAll(deliveries);
    }
}
