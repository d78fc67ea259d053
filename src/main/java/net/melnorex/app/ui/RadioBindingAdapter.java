/*
 * Binds list items that each contain a radio button and tracks which button is shown as checked.
 * The subclass supplies radioButtonId and bindItem, and each item view gets a click listener when
 * its holder is created.
 */
package net.melnorex.app.ui;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import unnamed.ActionClickListener;

// Adapter whose items each hold a radio button; only the item at the checked position is checked
public abstract class RadioBindingAdapter<V extends ViewBinding> extends BindingAdapter<V> {
    /**
     * Position whose radio button is drawn checked. Every other bound position is unchecked.
     */
    public int checkedPosition;

    public int radioButtonId;
    /**
     * The radio button currently drawn checked, or null when the checked item is not bound to a
     * view.
     */
    public RadioButton checkedButton;

    public RadioBindingAdapter(ViewBindingInflate<V> bindingInflate) {
        super(bindingInflate);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder holder, int position) {
        RadioButton radioButton = holder.itemView.findViewById(this.radioButtonId);
        radioButton.setChecked(position == this.checkedPosition);
        if (position == this.checkedPosition) {
            this.checkedButton = radioButton;
        } else if (radioButton == this.checkedButton) {
            this.checkedButton = null;
        }
        bindItem(holder.binding, position);
    }

    @Override
    public final BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<V> viewHolder = super.onCreateViewHolder(parent, viewType);
        // Each new holder gets one listener built from this adapter, the holder and the tag 15.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, viewHolder, (byte) 15));
        return viewHolder;
    }

    public abstract void onSelectionChanged(int checkedPosition);
}
