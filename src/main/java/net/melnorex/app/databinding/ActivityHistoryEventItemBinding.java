/*
 * Binds the activity_history_event_item layout, which has a LinearLayout root. It holds an
 * included event card as its own nested binding, plus an extended floating action button, a
 * RecyclerView and a date text. bind checks six ids in order, keeps four of them, and only
 * confirms that the toolbar and the container exist. The event card is found as a plain View and
 * passed to LayoutEventCardBinding.bind, so the card's own lookups must also succeed before this
 * binding is built.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.melnorex.app.R;

public final class ActivityHistoryEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view. The card's child views are reached through eventCard's
   * fields, and its root through eventCard.getRoot().
   */
  @NonNull
  public final LayoutEventCardBinding eventCard;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dateText;

  public ActivityHistoryEventItemBinding(@NonNull LinearLayout rootView, @NonNull LayoutEventCardBinding eventCard, @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView recyclerView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryEventItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.eventCard;
      // Found as a plain View because the card's children are bound by LayoutEventCardBinding, not
      // here. A null result is reported under the eventCard id, like any other missing view.
      View eventCardView = ViewBindings.findChildViewById(rootView, id);
      if (eventCardView == null) {
        break missingId;
      }
      // This runs before the remaining ids are checked. Any exception thrown by the nested bind
      // leaves this method before fab, recyclerView or the later ids are looked up.
      LayoutEventCardBinding eventCard = LayoutEventCardBinding.bind(eventCardView);

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar and container are checked only for presence. Removing either from the layout
      // makes bind fail, even though no field refers to them.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.container;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout for the private field. getRoot still returns it typed only
      // as View.
      return new ActivityHistoryEventItemBinding((LinearLayout) rootView, eventCard, fab, recyclerView, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
