/*
 * Shows the friends that currently have premium access in a list, with a header giving their count
 * against the premium frame limit and an empty state when there are none. Creation requires a
 * logged-in user. It then binds the layout's views, queries active friends with hasPremiumAccess,
 * keeps those live results under a change listener and hands them to a PremiumFriendAdapter.
 * Subscription data is refreshed on PremiumAccessManager's executor at creation and on each
 * resume, and the options menu opens ManagePremiumAccessBottomSheet.
 */
package net.melnorex.app.ui.activities.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import net.melnorex.app.R;
import net.melnorex.app.data.FrameSubscriptionRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityManagePremiumFramesBinding;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.notifications.NotificationHelper;

import unnamed.ActionClickListener2;
import unnamed.NavigationClickListener;
import unnamed.RealmChangeDispatcher;
import unnamed.ThrowHelper;

/**
 * Activity for managing premium access for friends.
 *
 * <ul>
 *   <li>Displays a list of the friends with premium access</li>
 *   <li>Tapping a friend navigates to the friend detail screen</li>
 * </ul>
 *
 */
public class AManagePremiumFrames extends ToolbarActivity implements PremiumFriendAdapter.PremiumFriendClickListener
{
    public static final int DEFAULT_VALUE;
    public ActivityManagePremiumFramesBinding binding;
    public PremiumFriendAdapter adapter;
    /**
     * Live results of active friends with hasPremiumAccess set; the adapter and updateEmptyState
     * both read them.
     */
    public RealmResults friendResults; //friends with premium access

    /**
     * Obtained from RealmLifecycle for this activity's lifecycle; every query here runs on it.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());

    static
    {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A logged-out user ends the activity before any view is inflated, so none of the fields
        // below is set.
        if (!UserAccountData.getInstance().isLoggedIn())
        {
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.activity_manage_premium_frames, null, false);
        int id;
        // Binds the required views; a missing one is reported with its resource name
        missingView:
        {
            // Each lookup stores its id before the null check, so the error raised after the block
            // names exactly the view that was missing.
            id = R.id.emptyStateLayout;
            LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (emptyStateLayout == null)
                break missingView;

            // emptyStateText, descriptionText and the toolbar are only checked for presence and
            // are not kept in the binding.
            id = R.id.emptyStateText;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null)
                break missingView;

            id = R.id.emptyStateButton;
            MaterialButton emptyStateButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (emptyStateButton == null)
                break missingView;

            id = R.id.descriptionText;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null)
                break missingView;

            id = R.id.premiumFriendsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null)
                break missingView;

            id = R.id.toolbar;
            if ((MaterialToolbar) ViewBindings.findChildViewById(view, id) == null)
                break missingView;

            id = R.id.headerText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerText == null)
                break missingView;

            id = R.id.actionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (actionButton == null)
                break missingView;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ActivityManagePremiumFramesBinding(root, emptyStateLayout, emptyStateButton, recyclerView,
                    headerText, actionButton);
            setContentView(root);

            setToolbarTitle(getString(R.string.premium_frames_screen_title));

            RealmQuery query = FriendRepository.queryActiveFriends(realm);
            query.equalTo("hasPremiumAccess", Boolean.TRUE);
            friendResults = query.findAll();

            //observer for data changes
            RealmQuery observedQuery = FriendRepository.queryActiveFriends(realm);
            observedQuery.equalTo("hasPremiumAccess", Boolean.TRUE);
            // These results replace the ones found above, so the adapter and the header count
            // follow the set that has the RealmChangeDispatcher (byte 6) listener bound to this
            // activity.
            final RealmResults results = observedQuery.findAll();
            RealmLifecycle.bindResultsToActivity(this, results, new RealmChangeDispatcher((byte) 6, this));
            friendResults = results;

            binding.premiumFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the live results and this activity as its click listener.
            adapter = new PremiumFriendAdapter(friendResults, this);
            binding.premiumFriendsRecyclerView.setAdapter(adapter);

            binding.emptyStateButton.setOnClickListener(new ActionClickListener2((byte) 3, this));

            // Run once here so the header and visibility match the initial results before any
            // change event arrives.
            updateEmptyState();

            // The subscription refresh runs on PremiumAccessManager's executor rather than on the
            // main thread.
            PremiumAccessManager.executor.execute(FrameSubscriptionRepository::refresh);

            binding.actionButton.setOnClickListener(new NavigationClickListener((byte) 2));
            return;
        }
        // Reached only by a break from the block; the message holds the missing view's resource
        // name.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_manage_premium_frames, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Opens the management sheet with interaction source "manage_overflow_menu"; other items
        // fall through to the toolbar activity.
        if (item.getItemId() == R.id.action_open_manage_premium)
        {
            ManagePremiumAccessBottomSheet sheet = ManagePremiumAccessBottomSheet.newInstance(
                    "manage_overflow_menu");
            sheet.show(this.getSupportFragmentManager(), "ManagePremiumAccessBottomSheet");
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Removes every change listener on the results; the null check covers an activity finished
        // before the query ran, as when the user is logged out.
        if (friendResults != null)
            friendResults.removeAllChangeListeners();
    }

    /**
     * Updates the header text and the visibility of the empty state based on list size.
     * Shows friends list or empty state appropriately.
     */
    public final void updateEmptyState()
    {
        int count = friendResults.size();
        int max = PremiumAccessManager.getMaxPremiumFrames();
        // For example, 2 premium friends and a limit of 5 format the header with (2, 5).
        binding.headerText.setText(getString(R.string.premium_frames_header, count, max));

        // A count of 0 hides the list and shows the empty state; any other count does the reverse.
        if (count == 0)
        {
            binding.premiumFriendsRecyclerView.setVisibility(View.GONE);
            binding.emptyStateLayout.setVisibility(View.VISIBLE);
        }

        else
        {
            binding.premiumFriendsRecyclerView.setVisibility(View.VISIBLE);
            binding.emptyStateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFriendClicked(Friend friend, boolean isSelected)
    {
        //navigate to friend detail screen
        Intent intent = AAdministrateFriend.createIntent(this, friend.getPeerId());
        // Opens the friend's detail screen by peer id; isSelected plays no part here.
        startActivity(intent);
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName()
    {
        return CustomerIOLogger.ScreenName.FRAME_PREMIUM_ACCESS;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Premium notifications are cleared on every resume, before the login check.
        NotificationHelper.clearPremiumNotifications(this);

        // Logging out while the activity was paused finishes it here; otherwise subscriptions are
        // refreshed again.
        if (UserAccountData.getInstance().isLoggedIn())
        {
            PremiumAccessManager.executor.execute(FrameSubscriptionRepository::refresh);
        }
        else finish();
    }
}
