/*
 * Shows deliveries as one list with two sections: the results of findInProgressDeliveries on top
 * and the results of findNonEmptyDeliveries below, both live Realm queries. onCreate opens the
 * default Realm, runs both queries and gives them to the two sections of a stable-id sectioned
 * adapter; onDestroy closes that Realm. While resumed, the activity listens for Realm changes,
 * which rerun both queries and swap them into the sections. It also listens for sending events,
 * whose per-delivery progress goes into uploadProgress. updateEmptyState switches between the list
 * and the empty text based on the combined result count.
 */
package net.melnorex.app.ui.activities;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Arrays;

import java.util.HashMap;

import net.melnorex.app.NavBarNavigation;
import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.databinding.ActivityHistoryBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.utilities.HistorySentSection;
import net.melnorex.app.utilities.HistoryUnsentSection;
import net.melnorex.app.utilities.StableSectionedRecyclerViewAdapter;
import net.melnorex.app.utilities.notifications.NotificationHelper;

public class AHistory extends ToolbarActivity implements RealmChangeListener<Realm> {
    public static final int defaultCode = 0;
    public Realm realm;
    public RealmResults<Delivery> unsentResults, sentResults;
    public HistoryUnsentSection unsentSection;
    public HistorySentSection sentSection;
    public StableSectionedRecyclerViewAdapter adapter;
    public ActivityHistoryBinding binding;
    /** Ties this screen to the bottom bar's interactions tab. */
    public NavBarNavigation navBarNavigation;
    /**
     * Upload fraction per delivery id. progressListener fills it from SENDING_PROGRESS events and
     * empties it on SENDING_SUCCESS or SENDING_FAILURE. The instance is the one handed to
     * HistoryUnsentSection in onCreate.
     */
    public HashMap<Delivery.DeliveryId, Float> uploadProgress;
    public boolean isPaused = false;
    /** Set while a row's AHistoryItem is being opened, so a second tap does not open another. */
    public boolean isOpeningItem = false;

    //region Activity Methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing view is reported by its resource name
        View view = getLayoutInflater().inflate(2131492909, null, false);
        // missingId always holds the id of the view about to be looked up, so when a lookup
        // returns null the exception below names exactly that view. Each successful lookup moves
        // it on to the next id.
        int missingId = 2131296794;
        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131296794);
        if (emptyText != null) {
            missingId = 2131296903;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296903);
            if (recyclerView != null) {
                missingId = 2131297066;
                // The toolbar is only checked for presence; it is not stored in the binding.
                if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066) != null) {
                    LinearLayout root = (LinearLayout) view;
                    // The navBar lookup has no null check, unlike the views above, so a missing
                    // navBar reaches the binding as null instead of raising the exception.
                    binding = new ActivityHistoryBinding(root, emptyText, recyclerView, ViewBindings.findChildViewById(view, R.id.navBar));
                    setContentView(root);
                    showTitleWithUp(getString(2131886615));
                    navBarNavigation = new NavBarNavigation(this);
                    navBarNavigation.attach(binding.navBar);

                    uploadProgress = new HashMap<>();

                    // Both queries and both sections read from this one Realm, and onDestroy
                    // closes it through the same RealmHelper.
                    realm = RealmHelper.getInstance().openDefaultRealm();
                    sentResults = DeliveryRepository.findNonEmptyDeliveries(realm);
                    unsentResults = DeliveryRepository.findInProgressDeliveries(realm);

                    adapter = new StableSectionedRecyclerViewAdapter();
                    // Must run before setAdapter below; RecyclerView throws IllegalStateException
                    // if stable ids are changed while the adapter already has observers.
                    adapter.setHasStableIds(true);

                    // Register each section under its tag and reserve its block of view types
                    unsentSection = new HistoryUnsentSection(this, unsentResults, uploadProgress);
                    adapter.addSection("unsent_section", unsentSection);

                    sentSection = new HistorySentSection(this, realm, sentResults);
                    adapter.addSection("sent_section", sentSection);

                    binding.recyclerView.setAdapter(adapter);
                    // Called right away so a history with no deliveries shows the empty text from
                    // the first frame.
                    updateEmptyState();

                    // Back simply finishes, the same action as the home button in
                    // onOptionsItemSelected.
                    getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                        @Override
                        public final void handleOnBackPressed() {
                            finish();
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623942, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_clear) {
            // A fresh query rather than sentResults. When it is empty, the item still counts as
            // handled but no dialog opens; otherwise the positive button receives these exact
            // results.
            RealmResults<Delivery> clearDeliveries = DeliveryRepository.findNonEmptyDeliveries(realm);
            if (clearDeliveries.isEmpty()) {
                return true;
            }
            FriendDeleteDialogListener positiveListener = new FriendDeleteDialogListener(this, clearDeliveries, 2);
            new MaterialAlertDialogBuilder(this)
                    .setNegativeButton(2131886276, new DismissDialogListener(1))
                    .setPositiveButton(2131886503, positiveListener).setTitle(2131886503)
                    .setMessage(2131886322)
                    .show();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes both listeners that onResume adds, so Realm changes and sending events are not
        // applied while the screen is paused.
        realm.removeChangeListener(this);
        EventNotifier.instance.unregisterListener(progressListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isOpeningItem is cleared on every resume so rows accept a tap again after returning from
        // an opened item.
        isPaused = false;
        isOpeningItem = false;
        navBarNavigation.restoreNavSelection();
        realm.addChangeListener(this);
        EventNotifier.instance.registerListener(progressListener);
        // Changes made while the listeners were off never reached the adapter, so every row is
        // rebound and the empty state rechecked.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }

        // Clear the matching notifications and the summary notification
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Cancels every active notification whose group key contains this text, matched as a
        // substring, not for equality. After that, the single notification with tag "summary" and
        // id 2128 is cancelled.
        Arrays.stream(nm.getActiveNotifications()).filter(n -> n.getGroupKey().contains("melnorex_reaction_group_id"))
                .forEach(n -> NotificationHelper.cancelNotification(n.getId()));

        nm.cancel("summary", 2128);

        // An empty result hides its whole section.
        unsentSection.setVisible(!unsentResults.isEmpty());
        sentSection.setVisible(!sentResults.isEmpty());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RealmHelper.getInstance().closeRealm(realm);
        if (navBarNavigation != null) {
            navBarNavigation.detach();
        }
    }

    //endregion

    @Override
    public final void onChange(Realm realm) {
        // Order matters: both queries are rerun and stored in the fields first, so visibility, the
        // sections' lists and updateEmptyState all see the new results before notifyDataSetChanged
        // redraws.
        unsentResults = DeliveryRepository.findInProgressDeliveries(realm);
        sentResults = DeliveryRepository.findNonEmptyDeliveries(realm);
        unsentSection.setVisible(!unsentResults.isEmpty());
        sentSection.setVisible(!sentResults.isEmpty());
        unsentSection.deliveries = unsentResults;
        sentSection.deliveries = sentResults;
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Registered in onResume and removed in onPause. Example: SENDING_PROGRESS with DELIVERY_ID 42
     * and KEY_PROGRESS 0.5 puts 0.5 under DeliveryId(42) and redraws all rows.
     */
    public final EventListener progressListener = new EventListener() {
        @Override
        public final void onEvent(Event eventName, Bundle args) {
            if (eventName.equals(Event.SENDING_PROGRESS)) {
                long id = args.getLong("DELIVERY_ID");
                float progress = args.getFloat("KEY_PROGRESS");
                uploadProgress.put(new Delivery.DeliveryId(id), progress);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // A separate check, not an else: success or failure of any delivery clears the
            // progress of all deliveries at once, without redrawing.
            if (eventName.equals(Event.SENDING_SUCCESS) || eventName.equals(Event.SENDING_FAILURE)) {
                uploadProgress.clear();
            }
        }
    };

    public final void updateEmptyState() {
        // Example: 0 sent and 0 unsent gives 0, so the list is hidden and the empty text shown; 1
        // in either query shows the list.
        int dataSize = sentResults.size() + unsentResults.size();
        if (dataSize > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
