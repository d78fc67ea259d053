/*
 * Supplies RecyclerView holders whose views come from a caller-given inflate function; each holder
 * keeps its binding, so the subclass's bindItem can fill it for a position. The nested
 * HeaderItemDecoration asks the subclass for a header id per position in getItemOffsets. It
 * inflates, binds and measures a header binding for that id and reserves its height above the
 * item, and onDraw later paints that header into the gap. The two steps share a view-to-header map
 * and a header-to-binding map, so a view gets a header drawn only after getItemOffsets has
 * recorded it.
 */
package net.melnorex.app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import java.util.HashMap;

public abstract class BindingAdapter<V extends ViewBinding> extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder<V>> {
    public BindingAdapter(ViewBindingInflate inflater) {
        this.inflater = inflater;
    }

    /**
     * Stable ids have to be set before the adapter is attached to a RecyclerView, so this
     * constructor applies the flag at once.
     */
    public BindingAdapter(ViewBindingInflate inflater, boolean hasStableIds) {
        this.inflater = inflater;
        setHasStableIds(hasStableIds);
    }

    public final ViewBindingInflate inflater;

    /**
     * Returns a new binding for the given inflater and parent; it is used for item holders and, in
     * the decoration, for header views.
     */
    public interface ViewBindingInflate<V extends ViewBinding> {
        ViewBinding inflate(LayoutInflater layoutInflater, ViewGroup container);
    }

    public abstract void bindItem(ViewBinding binding, int position);

    public static class BindingViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
        public BindingViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ViewBinding binding;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewBinding viewHolderBinding = inflater.inflate(layoutInflater, parent);
        return new BindingViewHolder<>(viewHolderBinding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindItem(holder.binding, position);
    }

    public static abstract class HeaderItemDecoration<H extends ViewBinding> extends RecyclerView.ItemDecoration {
        public final ViewBindingInflate inflater;

        public HeaderItemDecoration(ViewBindingInflate inflater) {
            this.inflater = inflater;
        }
        public final HashMap bindingsByHeader = new HashMap();
        public final HashMap headerByView = new HashMap();

        /**
         * Returns null when the item at the position has no header, which leaves its offset empty.
         */
        public abstract Integer getHeaderId(int position);

        public abstract void bindHeader(ViewBinding binding, Object headerId);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            Integer headerId = this.getHeaderId(position);

            // A header is inflated, bound and measured again only when the id recorded for this
            // view differs from the current one, which includes a view's first visit; otherwise
            // the cached binding's height is reused.
            boolean sameHeader = headerId == headerByView.get(view);
            if (sameHeader == false) {
                // When a view's header changes, the binding of its previous header is dropped once
                // no other view uses it, so it is inflated and measured again on next use.
                Integer oldHeaderId = (Integer) headerByView.remove(view);
                if (oldHeaderId != null && !headerByView.containsValue(oldHeaderId))
                    bindingsByHeader.remove(oldHeaderId);
                if (headerId == null) {
                    headerByView.remove(view);
                    outRect.setEmpty();
                } else {
                    headerByView.put(view, headerId);
                    LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
                    ViewBinding headerBinding = inflater.inflate(layoutInflater, parent);
                    bindHeader(headerBinding, headerId);
                    // Measuring with UNSPECIFIED on both axes gives the header its natural size,
                    // which later sets both the top offset and the drawn height.
                    headerBinding.getRoot().measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    bindingsByHeader.put(headerId, headerBinding);
                }
            }
            if (headerId != null) {
                ViewBinding headerBinding = (ViewBinding) bindingsByHeader.get(headerId);
                Objects.requireNonNull(headerBinding);
                // Only the top is offset: a header measured 48 pixels tall pushes its item 48
                // pixels down, leaving the gap that onDraw fills.
                outRect.set(0, headerBinding.getRoot().getMeasuredHeight(), 0, 0);
            } else {
                outRect.setEmpty();
            }
        }

        @Override
        public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                if (headerByView.containsKey(view)) {
                    Object headerId = headerByView.get(view);
                    ViewBinding headerBinding = (ViewBinding) bindingsByHeader.get(headerId);
                    if (headerBinding != null) {
                        // Saving and restoring the canvas keeps one header's translation from
                        // shifting the next.
                        canvas.save();
                        int headerHeight = headerBinding.getRoot().getMeasuredHeight();
                        // The header is laid out as wide as the parent and as tall as its measure.
                        // The canvas then moves so that the header ends at the item's top: for an
                        // item whose top is 200 and a header 48 pixels tall, the header covers 152
                        // to 200.
                        headerBinding.getRoot().layout(parent.getLeft(), 0, parent.getRight(), headerHeight);
                        canvas.translate(view.getLeft(), (float)view.getTop() - headerHeight);
                        headerBinding.getRoot().draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }
    }
}
