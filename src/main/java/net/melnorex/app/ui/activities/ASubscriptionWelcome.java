/*
 * Shows a subscription welcome screen. onCreate inflates the layout and checks six required child
 * views in a fixed order. It builds the binding from the root and the two buttons, and gives both
 * buttons the same click listener class, told apart by a byte code. It then loads the active
 * friends, sorted by name, from a Realm obtained with this activity's Lifecycle. The nested
 * FriendsAdapter reads that friends list on every getCount and getView call, so it relies on
 * onCreate having assigned the list first, and its rows reuse a ViewHolder kept in each view's
 * tag.
 */
package net.melnorex.app.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmResults;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivitySubscriptionWelcomeBinding;
import net.melnorex.app.utilities.FriendHelper;

import unnamed.SubscriptionWelcomeClickListener;

public class ASubscriptionWelcome extends ToolbarActivity
{
    public static final int INITIAL_POSITION;

    static
    {
        INITIAL_POSITION = 0;
    }

    public ActivitySubscriptionWelcomeBinding binding;
    public String hostCategory;

    /**
     * Obtained from RealmLifecycle with this activity's Lifecycle during field initialization, so
     * it already exists when onCreate runs the friends query.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Assigned at the end of onCreate; the adapter indexes into it by list position and takes its
     * count from it.
     */
    public RealmResults<Friend> friends;
    /** The subscription is the premium tier, read when the screen opens. */
    public final boolean isPremium = UserAccountData.getInstance().isPremium();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing on the first required view that is missing
        View view = getLayoutInflater().inflate(net.melnorex.app.R.layout.activity_subscription_welcome, null, false);
        // id always holds the resource being probed and is updated before each lookup, so if a
        // lookup returns null the exception below can name that view.
        int id = 2131296447;
        if ((ScrollView) ViewBindings.findChildViewById(view, 2131296447) != null)
        {
            id = 2131296572;
            if ((TextView) ViewBindings.findChildViewById(view, 2131296572) != null)
            {
                id = 2131296580;
                MaterialButton primaryButton =
                        (MaterialButton) ViewBindings.findChildViewById(view, 2131296580);
                if (primaryButton != null)
                {
                    id = 2131296942;
                    Button secondaryButton = (Button) ViewBindings.findChildViewById(view, 2131296942);
                    if (secondaryButton != null)
                    {
                        id = 2131296991;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131296991) != null)
                        {
                            id = 2131297044;
                            if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297044) != null)
                            {
                                // Every probe passed. The inflated root is cast to LinearLayout,
                                // so the layout's root must be of that type or a
                                // ClassCastException follows.
                                LinearLayout root = (LinearLayout) view;
                                // Only the two buttons go into the binding; the other probed views
                                // are checked for presence but not kept.
                                binding = new ActivitySubscriptionWelcomeBinding(root, primaryButton,
                                        secondaryButton);
                                setContentView(root);

                                setToolbarTitle("");

                                // Both buttons share one listener class, and the byte passed in
                                // tells them apart: 0 for the secondary button, 1 for the primary.
                                binding.secondaryButton.setOnClickListener(
                                        new SubscriptionWelcomeClickListener(this, (byte) 0));
                                binding.primaryButton.setOnClickListener(
                                        new SubscriptionWelcomeClickListener(this, (byte) 1));

                                // The query runs only after the binding and listeners are set, and
                                // the return skips the missing-view error below.
                                friends = FriendRepository.getActiveFriendsSortedByName(realm);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a probe returned null. The nesting stops at the first missing view, so
        // the message names it, and later views are never looked up; for example, a missing
        // primary button ends the search before the secondary button is tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Lists the activity's friends, showing name, place and status text. The constructor receives
     * the activity twice, once as the data source and once as the context passed to ArrayAdapter.
     */
    static class FriendsAdapter extends ArrayAdapter<Object>
    {
        /**
         * Holds the holder of the row bound most recently; each getView call overwrites it.
         */
        public ViewHolder holder;
        public final ASubscriptionWelcome welcome;

        /**
         * welcome supplies the friends list, strings and resources. context and the row layout go
         * to ArrayAdapter, whose own item list this class never fills because getCount and getView
         * are overridden.
         */
        public FriendsAdapter(ASubscriptionWelcome welcome, ASubscriptionWelcome context)
        {
            super(context, R.layout.list_item_subscription_friend);
            this.welcome = welcome;
        }

        @Override
        public final int getCount()
        {
            // The count comes from the Realm results, so the list grows and shrinks with that
            // query rather than with ArrayAdapter's internal list.
            return welcome.friends.size();
        }

        @NonNull
        @Override
        public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            LayoutInflater inflater =
                    (LayoutInflater) welcome.getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated and its holder stored in the tag. A recycled row gets its
            // holder back from the tag, so each row view keeps one holder across reuses.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.list_item_subscription_friend, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            Friend friend = welcome.friends.get(position);
            String firstName = friend.getName();
            // A null name or place becomes an empty string, so the isEmpty check below cannot
            // throw and setText always receives text.
            firstName = firstName == null ? "" : firstName;
            String place = friend.getPlace();
            place = place == null ? "" : place;
            // An empty place, including one that was null, is replaced by a fixed placeholder
            // string resource.
            if(place.isEmpty())
            {
                // Use placeholder if db entry is empty
                place = welcome.getString(R.string.dummy_toronto_location);
            }

            holder.nameView.setText(firstName);
            holder.placeView.setText(place);
            holder.statusView.setText(FriendHelper.getStatusText(getContext(), friend));

            // getDimension returns pixels as a float and the cast truncates, so 24.75 becomes 24.
            // The padding is applied as top and bottom padding on every bind, recycled rows
            // included.
            int padding = (int) welcome.getResources().getDimension(R.dimen.margin_normal_large);
            convertView.setPadding(0, padding, 0, padding);

            return convertView;
        }

        /**
         * Finds the three text views once per row view and hides the chevron, toggle image and
         * divider, so these rows show only text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public final TextView nameView;
            public final TextView placeView;
            public final TextView statusView;

            public ViewHolder(View item)
            {
                super(item);
                nameView = item.findViewById(R.id.subscription_friend_name);
                placeView = item.findViewById(R.id.subscription_friend_place);
                statusView = item.findViewById(R.id.subscription_friend_status);

                item.findViewById(R.id.subscription_onboarding_chevron).setVisibility(View.GONE);
                item.findViewById(R.id.subscription_toggle_image).setVisibility(View.GONE);
                item.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }
    }
}
