/*
 * Shows the details of one delivered calendar event from the history, looked up by the delivery id
 * in the launching intent. onCreate binds the layout and loads the delivery from the
 * lifecycle-bound Realm. If the delivery has no calendar events, the activity finishes at once.
 * Otherwise it fills the event card from the first event and builds a recipients list whose
 * adapter gets the delivery's recipients, the remaining recipients and a query over the event's
 * responses. Leaving through back or the home button first runs a transaction for this delivery on
 * a separately opened Realm.
 */
package net.melnorex.app.ui.activities;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.databinding.ActivityHistoryEventItemBinding;
import net.melnorex.app.databinding.LayoutEventCardBinding;
import net.melnorex.app.ui.MaskTransformation;
import net.melnorex.app.ui.NavigationHelper;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.app.utilities.history.EventRecipientsAdapter;
import net.melnorex.app.utilities.history.HistorySectionHelper;

import unnamed.ActionClickListener2;
import unnamed.DialogClickListener2;
import unnamed.RealmChangeDispatcher;
import unnamed.RealmDeliveryTransaction;
import unnamed.ThrowHelper;

public class AHistoryEventItem extends ToolbarActivity {
    /**
     * Stays null until every required child view is found in onCreate.
     */
    public ActivityHistoryEventItemBinding binding;
    /**
     * Looked up in onCreate from the intent id and read again by onBackPressed to build the
     * transaction.
     */
    public Delivery delivery;

    /**
     * Long date style for the default locale, used only for the header date.
     */
    public final DateFormat dateFormat;
    /**
     * Bound to this activity's lifecycle through RealmLifecycle; onBackPressed does not use it and
     * opens its own instance instead.
     */
    public final Realm realm;
    /**
     * Stays null when onCreate returns early, which is why onResume checks it.
     */
    public EventRecipientsAdapter recipientsAdapter;

    public AHistoryEventItem() {
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        realm = RealmLifecycle.bindRealm(getLifecycle());
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.HISTORY_DETAILS;
    }

    @Override
    public final void onBackPressed() {
        Delivery.DeliveryId id = delivery.getDeliveryId();

        // A separate Realm is opened, used for one synchronous transaction and closed again before
        // super.onBackPressed runs.
        final Realm realm = RealmHelper.getInstance().openRealm();
        realm.executeTransaction(new RealmDeliveryTransaction(id, (byte) 3));
        RealmHelper.getInstance().closeRealm(realm);

        super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView attaches it later.
        final View root = getLayoutInflater().inflate(R.layout.activity_history_event_item, null, false);

        // bind the required child views, remembering the first one that is missing
        int missingId = R.id.eventCard;
        // Before each lookup missingId is set to that view's id, so the error names the first view
        // that is absent. For example, if the fab is missing, missingId holds R.id.fab.
        final View eventCardView = ViewBindings.findChildViewById(root, R.id.eventCard);
        if (eventCardView != null) {
            final LayoutEventCardBinding eventCard = LayoutEventCardBinding.bind(eventCardView);
            missingId = R.id.fab;
            final ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(root, R.id.fab);
            if (fab != null) {
                missingId = R.id.recyclerView;
                final RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.container;
                        final LinearLayout container = ViewBindings.findChildViewById(root, R.id.container);
                        if (container != null) {
                            missingId = R.id.dateText;
                            final TextView dateText = ViewBindings.findChildViewById(root, R.id.dateText);
                            if (dateText != null) {
                                // The root is cast to LinearLayout. container is looked up and
                                // checked but not passed to the binding.
                                binding = new ActivityHistoryEventItemBinding((LinearLayout) root, eventCard, fab,
                                        recyclerView, dateText);
                            }
                        }
                    }
                }
            }
        }
        // binding is still null here exactly when one of the lookups failed; the return stops
        // onCreate from going on without views.
        if (binding == null) {
            ThrowHelper.throwNullPointer("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
            return;
        }

        // init content view and setup custom toolbar
        setContentView(binding.getRoot());
        setToolbarTitle(getString(R.string.landing_card_events_title));

        // Defaults to -1 when the extra is absent; hasCalendarEvents then decides whether the
        // screen continues.
        long deliveryId = getIntent().getLongExtra("HISTORY_DELIVERY_ID", -1L);
        delivery = DeliveryRepository.findDelivery(realm, new Delivery.DeliveryId(deliveryId));
        // Finishing here leaves recipientsAdapter null. Only the first calendar event is used
        // below.
        if (!HistorySectionHelper.hasCalendarEvents(delivery)) {
            finish();
            return;
        }

        final CalendarEventDelivery event = (CalendarEventDelivery) delivery.getCalendarEventDeliveries().get(0);
        // The card's views are reused under other names: the title goes into timeText, the date
        // range into titleText, the description into dateText and the location into subtitleText.
        binding.eventCard.timeText.setText(event.getTitle());
        binding.eventCard.titleText.setText(HistorySectionHelper.formatDateRange(event, this));

        final String description = event.getDescription();
        // A null or whitespace-only description, such as "  ", hides actionRow and border instead
        // of showing empty text.
        if (description != null && !description.trim().isEmpty()) {
            binding.eventCard.dateText.setText(description);
        } else {
            binding.eventCard.actionRow.setVisibility(View.GONE);
            binding.eventCard.border.setVisibility(View.GONE);
        }

        final String subtitle = event.location;
        // Same rule for the location: blank hides detailRow and overlay.
        if (subtitle != null && !subtitle.trim().isEmpty()) {
            binding.eventCard.subtitleText.setText(subtitle);
        } else {
            binding.eventCard.detailRow.setVisibility(View.GONE);
            binding.eventCard.overlay.setVisibility(View.GONE);
        }

        final MediaDeliveryInfo mediaInfo = event.getMediaInfo();
        final File mediaFile = mediaInfo != null ? new File(mediaInfo.getMediaPath()) : null;
        // The photo is shown only when media info exists and its file is on disk; otherwise
        // infoRow is shown in its place.
        if (mediaFile != null && mediaFile.exists()) {
            binding.eventCard.infoRow.setVisibility(View.GONE);
            binding.eventCard.photo.setVisibility(View.VISIBLE);
            // Each coordinate falls back to 0.5 when the event has no focus point, which centres
            // the crop.
            binding.eventCard.photo.setCropFocus(new PointF(
                    event.getFocusPoint() != null ? event.getFocusPoint().x : 0.5f,
                    event.getFocusPoint() != null ? event.getFocusPoint().y : 0.5f));
            final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(mediaFile).apply(options).into(binding.eventCard.photo);
        } else {
            binding.eventCard.infoRow.setVisibility(View.VISIBLE);
            binding.eventCard.photo.setVisibility(View.GONE);
        }

        // locationText shows the account's display name, not the event location.
        binding.eventCard.locationText.setText(UserAccountData.getInstance().getDisplayName());

        final File pictureFile = ProfilePictureHelper.getProfilePictureFile();
        // With no profile picture file, the thumbnail keeps its layout default; DATA caches only
        // the source file.
        if (pictureFile.exists()) {
            final RequestOptions options = new RequestOptions()
                    .transform(new MaskTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(this).load(pictureFile).apply(options).into(binding.eventCard.thumbnail);
        }

        final Date date = HistorySectionHelper.getLatestDeliveryDate(delivery);
        // With no date, the header dateText keeps its layout text.
        if (date != null) {
            binding.dateText.setText(dateFormat.format(date));
        }

        // An empty list is the default when the event has no delivery info.
        RealmList recipients = new RealmList<>();
        if (event.getDeliveryInfo() != null) {
            recipients = event.getDeliveryInfo().getRemainingRecipients();
        }
        // These results feed the adapter and are also bound to the activity's lifecycle with a
        // change dispatcher on the next call.
        RealmResults recipientsAllResult = event.getResponses().where().findAll();
        recipientsAdapter = new EventRecipientsAdapter(this, delivery.getRecipients(), recipients, recipientsAllResult);

        RealmLifecycle.bindResultsToActivity(this, recipientsAllResult, new RealmChangeDispatcher((byte) 5, this));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(recipientsAdapter);

        binding.fab.setVisibility(View.VISIBLE);
        binding.fab.setOnClickListener(new ActionClickListener2((byte) 2, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_event, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home goes through onBackPressed so the same transaction runs as for the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_event_delete) {
            // Deletion waits for the confirmation dialog; the dialog listener carries this
            // activity and code 3.
            DialogHelper.showConfirmation(this, R.string.dialog_title_calendar_event_delete, R.string.dialog_message_calendar_event_delete, R.string.btn_delete, new DialogClickListener2((byte) 3, this));
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            NavigationHelper.openLink(this, getString(R.string.marketing_help_history));
            return true;
        }
        // Returning false leaves unhandled items to the framework.
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The shared calendar_event menu's edit and play items are hidden on this screen.
        menu.findItem(R.id.action_event_edit).setVisible(false);
        menu.findItem(R.id.action_event_play).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (recipientsAdapter != null) {
            // Rebinds every row on return, so rows that depend on values outside the bound results
            // are redrawn.
            recipientsAdapter.notifyDataSetChanged();
        }
    }
}
