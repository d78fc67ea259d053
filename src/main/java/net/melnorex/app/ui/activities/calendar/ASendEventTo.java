/*
 * Lets the user pick friends to receive an event draft, gated behind a subscription. The
 * constructor binds a live, name-sorted friends query and an activity-result launcher. onCreate
 * checks the subscription, builds the binding and ranks friends by keys taken from deliveries,
 * newest first. refreshRecipients, run on create and on every resume, shows either the list or an
 * empty state. Toggles from RecipientsAdapter update a set of peer ids that enables the send
 * button. Leaving goes through confirmExit, and the draft in SessionData is cleared once the
 * activity finishes.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.melnorex.app.data.EventDraft;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.databinding.ActivitySendEventBinding;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;

import unnamed.DialogClickListener2;
import unnamed.RealmChangeDispatcher;
import unnamed.SendEventActionListener;
import unnamed.SortKeyFunction;
import unnamed.SwitchRunnable2;
import unnamed.BoundActionListener;
import unnamed.ThrowHelper;
import unnamed.ValueMapper;

public class ASendEventTo extends ToolbarActivity implements RecipientsAdapter.RecipientListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Field initializers run before the constructor body, so realm is ready when the constructor
     * queries friends.
     */
    public final Realm realm = RealmLifecycle.bindRealm(this.getLifecycle());

    public final RealmResults friends;
    public ActivitySendEventBinding binding;
    public RecipientsAdapter adapter;
    public final HashSet selectedIds = new HashSet<>();
    public List friendOrder;
    public long forwardDeliveryId = -1;

    public final ActivityResultLauncher launcher;

	/**
	 * Registering the launcher during construction meets the rule that registerForActivityResult
	 * be called before the activity reaches STARTED. The friends results are bound to the activity
	 * together with a change dispatcher.
	 */
	public ASendEventTo() {
        RealmResults rResults = FriendRepository.getActiveFriendsSortedByName(this.realm);
        RealmLifecycle.bindResultsToActivity(this, rResults, new RealmChangeDispatcher((byte) 7, this));
        this.friends = rResults;
        this.launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new BoundActionListener((byte) 9, this));
	}

	@Override
	public final void onBackPressed() {
        confirmExit();
	}

    /**
     * A draft counts as having content if its title, description or location is non-blank or a
     * picture is set; then a discard dialog is shown instead of finishing. If the activity is
     * already finishing or destroyed the dialog is skipped and the method returns without calling
     * finish. With no draft, or an empty one, finish runs directly.
     */
    public final void confirmExit() {
        EventDraft draft = SessionData.getInstance().eventDraft;
        if (draft != null &&
                ((draft.title != null && !draft.title.trim().isEmpty()) ||
                (draft.description != null && !draft.description.trim().isEmpty()) ||
                (draft.location != null && !draft.location.trim().isEmpty()) ||
                draft.picture != null)) {
            if (!this.isFinishing() && !this.isDestroyed()) {
                DialogClickListener2 listener = new DialogClickListener2((byte) 6, this);
                DialogHelper.showConfirmDialog(this, this.getString(R.string.calendar_discard_event_title), this.getString(R.string.calendar_discard_event_message),
                        R.string.calendar_button_discard, listener);
            }
            return;
        }
        this.finish();
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.SEND_EVENT_TO;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subscription check runs before anything is inflated; non-subscribers are logged at
        // the paywall, sent to the subscription screen, and this activity finishes without
        // building its views.
        SubscriptionRepository.getInstance();
        if (!SubscriptionRepository.isSubscribed()) {
            CustomerIOLogger.logPaywall(CustomerIOLogger.Value.PaywallReason.SEND_EVENT);
            IntentHelper.startSubscriptionActivity(this, -1);
            this.finish();
            return;
        }

        View view = this.getLayoutInflater().inflate(R.layout.activity_send_event, null, false);
        // Look up the layout's child views; missingId is the one reported if a lookup fails
        int missingId = R.id.emptyActionText;
        ActivitySendEventBinding inflated = null;
        // Same lookup chain as the other screens: missingId names the first absent view.
        // emptyImage and headerText are checked but not kept.
        TextView emptyActionText = ViewBindings.findChildViewById(view, R.id.emptyActionText);
        if (emptyActionText != null) {
            missingId = R.id.sendButton;
            TextView sendButton = ViewBindings.findChildViewById(view, R.id.sendButton);
            if (sendButton != null) {
                missingId = R.id.emptyImage;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.emptyImage) != null) {
                    missingId = R.id.emptyText;
                    TextView emptyText = ViewBindings.findChildViewById(view, R.id.emptyText);
                    if (emptyText != null) {
                        missingId = R.id.recipientList;
                        RecyclerView recipientList = ViewBindings.findChildViewById(view, R.id.recipientList);
                        if (recipientList != null) {
                            missingId = R.id.headerText;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    inflated = new ActivitySendEventBinding((ConstraintLayout) view, emptyActionText,
                                            sendButton, emptyText, recipientList, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return;
        }
        binding = inflated;
        this.setContentView(view);

        // Deliveries are read newest first; each is expanded and mapped by ValueMapper, and
        // distinct keeps the first occurrence, so each key's position reflects its newest
        // delivery. The keys are later used as String map keys.
        RealmQuery query = this.realm.where(Delivery.class);
        query.sort("creationTime", Sort.DESCENDING);
        this.friendOrder = (List) query.findAll().stream().flatMap(
                new ValueMapper((byte) 3))
                .map(new ValueMapper((byte) 4)).distinct().collect(Collectors.toList());

        // -1 when the extra is absent.
        forwardDeliveryId = this.getIntent().getLongExtra("extra_forward_delivery_id", -1);

        this.setToolbarTitle(this.getString(R.string.calendar_send_event_to_title));

        binding.toolbar.post(new SwitchRunnable2((byte) 11, this));

        setMenuResource(R.menu.menu_add_friend);

        binding.emptyActionText.setOnClickListener(new SendEventActionListener(this, (byte) 1));
        // Send stays disabled until onRecipientToggled records at least one selection.
        binding.sendButton.setEnabled(false);
        binding.sendButton.setOnClickListener(new SendEventActionListener(this, (byte) 0));

        this.refreshRecipients();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.refreshRecipients();
    }

    /**
     * Runs from both onCreate and onResume, so on first start it runs twice and the second pass
     * takes the adapter-update branch. With no friends, the list and send button are hidden and
     * the empty text and its action are shown.
     */
    public final void refreshRecipients() {
        RealmResults results = this.friends;

        boolean isFriendEmpty = results.isEmpty();
        int listVis = isFriendEmpty ? View.GONE : View.VISIBLE;
        int emptyStateVis = isFriendEmpty ? View.VISIBLE : View.GONE;

        binding.recipientList.setVisibility(listVis);
        binding.sendButton.setVisibility(listVis);
        binding.emptyText.setVisibility(emptyStateVis);
        binding.emptyActionText.setVisibility(emptyStateVis);

        if (results.isEmpty()) return;

        // Maps each key to its index in friendOrder; keys [a, b] give a→0, b→1. SortKeyFunction
        // turns a friend into an int through this map. List.sort is stable, so friends with equal
        // keys keep the name order from the friends results.
        HashMap<String, Integer> orderMap = new HashMap<>();
        for (int i = 0; i < friendOrder.size(); i++) {
            orderMap.put((String) friendOrder.get(i), i);
        }

        ArrayList sortedList = new ArrayList<>(results);
        sortedList.sort(Comparator.comparingInt(new SortKeyFunction(orderMap, (byte) 0)));

        // The first call creates the adapter and layout manager; later calls swap in the new list
        // and redraw every row. The adapter receives the same selectedIds set object that
        // onRecipientToggled updates.
        if (this.adapter == null) {
            this.adapter = new RecipientsAdapter(this, this, sortedList, this.selectedIds, 101);
            binding.recipientList.setLayoutManager(new LinearLayoutManager(this));
            binding.recipientList.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(sortedList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onRecipientToggled(int position, Friend friend, boolean isSelected) {
        // HashSet ignores a repeated add and a remove of an absent id, so the button state always
        // matches whether any id is selected.
        if (isSelected) selectedIds.add(friend.getPeerId());
        else selectedIds.remove(friend.getPeerId());

        binding.sendButton.setEnabled(!this.selectedIds.isEmpty());
        return true;
    }

    @Override
    public final void onDestroy() {
        // isFinishing is false when the activity is recreated for a configuration change, so the
        // draft survives that and is dropped only when the activity really exits.
        if (this.isFinishing()) {
            SessionData.getInstance().eventDraft = null;
        }
        super.onDestroy();
    }
}
