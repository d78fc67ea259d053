/*
 * Lists the active friends, sorted by name, from a lifecycle-bound Realm and opens the detail
 * screen for a chosen friend. The constructor binds the live results with a callback that
 * refreshes the adapter and the empty state on each change. onCreate checks the layout, attaches
 * bottom bar navigation and creates the adapter over those same results. onResume refreshes the
 * list, menu and tab selection, asks for all backups and queues an SDG task for each qualifying
 * friend. Menu handling goes to a MenuDelegate, except for the up button.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.realm.Realm;
import io.realm.RealmResults;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.NavBarNavigation;
import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityAdministrateFriendsBinding;
import net.melnorex.app.sdg.SdgTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.FriendAdapter;

public class AAdministrateFriends extends AAdministrateFriendsBase implements FriendAdapter.FriendItemClickListener {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /** Realm instance. */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /** The binding instance. */
    public ActivityAdministrateFriendsBinding binding;

    /** The list of friends. */
    public final RealmResults friends;
    /** The adapter for the RecyclerView displaying the friends. */
    public FriendAdapter adapter;
    /** The MenuDelegate to handle the menu. */
    public MenuDelegate menuDelegate;
    /** Ties this screen to the bottom bar's frames tab. */
    public NavBarNavigation navBarNavigation;

    public AAdministrateFriends() {
        // realm is already set here, because field initializers run before the constructor body.
        // The change callback uses adapter and binding, which onCreate assigns.
        RealmResults results = FriendRepository.getActiveFriendsSortedByName(realm);
        RealmLifecycle.bindResultsToActivity(this, results, changed -> {
            // The list and the empty state follow every change of the stored friends.
            adapter.notifyDataSetChanged();
            updateEmptyState();
        });
        friends = results;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // missingId tracks the view being checked, so the exception names the first absent one.
        // The nav bar view is passed to the binding without a check.
        View view = getLayoutInflater().inflate(2131492897, null, false);
        int missingId = 2131296348;
        LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296348);
        if (emptyStateLayout != null) {
            missingId = 2131296575;
            RecyclerView friendsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296575);
            if (friendsRecyclerView != null) {
                missingId = 2131297066;
                if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066) != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new ActivityAdministrateFriendsBinding(root, emptyStateLayout, friendsRecyclerView, ViewBindings.findChildViewById(view, R.id.navBar));
                    setContentView(root);
                    sourceId = "ADMINISTRATE_FRIENDS_OVERVIEW";
                    // Assigned only after every checked view is found; onDestroy tests it for null
                    // because an exception above leaves it unset.
                    navBarNavigation = new NavBarNavigation(this);
                    navBarNavigation.attach(binding.navBar);

                    // Show Title
                    showTitleWithUp(getString(R.string.friendManager_title));
                    menuDelegate = new MenuDelegate(this, R.menu.menu_add_friend);

                    // Setup the friend adapter
                    binding.friendsRecyclerView.setHasFixedSize(true);
                    // The adapter shares the live friends results, so later changes reach it
                    // through the callback bound in the constructor.
                    adapter = new FriendAdapter(friends, this);
                    binding.friendsRecyclerView.setAdapter(adapter);
                    // Sets the initial visibility before any change notification arrives.
                    updateEmptyState();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the delegate's menu resource through the delegate activity's inflater.
        menuDelegate.activity.getMenuInflater().inflate(menuDelegate.menuResId, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen, and every other item goes to the delegate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return menuDelegate.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (navBarNavigation != null) {
            navBarNavigation.detach();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The delegate's pause and resume calls are paired with this activity's own.
        menuDelegate.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        updateEmptyState();
        menuDelegate.onResume();
        navBarNavigation.restoreNavSelection();

        OnlineBackupRepository.getInstance().fetchAllBackups(null);

        // Queue an SDG request for every friend with a cloud backup
        for (Object element : friends) {
            Friend friend = (Friend) element;
            // Only friends on protocol version 10 or higher that have a cloud backup get a task,
            // and every resume queues the tasks again.
            if (friend.getProtocolVersion() >= 10 && friend.getCloudBackup() != null) {
                ThreadSafeSDGController.INSTANCE.enqueue(new SdgTask(friend.getPeerId(), 6));
            }
        }
    }

    @Override
    public final void onMoreClicked(Friend friend) {
        // Only the peer id is passed, and the detail screen looks the friend up again from it.
        startActivity(AAdministrateFriend.createIntent(this, friend.getPeerId()));
    }

    public final void updateEmptyState() {
        // Exactly one of the list and the empty layout is visible: the list when at least one
        // friend exists, the empty layout when none does.
        final boolean isAnyFriendAvailable = !friends.isEmpty();
        binding.friendsRecyclerView.setVisibility(isAnyFriendAvailable ? View.VISIBLE : View.GONE);
        binding.emptyStateLayout.setVisibility(isAnyFriendAvailable ? View.GONE : View.VISIBLE);
    }

}
