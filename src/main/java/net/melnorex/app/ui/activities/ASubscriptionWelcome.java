package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmResults;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivitySubscriptionWelcomeBinding;

import unnamed.SubscriptionWelcomeClickListener;

/**
 * Shows the active friends sorted by name under a toolbar with an empty title and up navigation.
 * Both buttons use SubscriptionWelcomeClickListener, told apart by code 0 (secondary) or 1
 * (primary).
 */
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
     * The Realm is bound to this activity's lifecycle. The live friends results come from it, so
     * they are only usable while the activity is alive.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    public RealmResults<Friend> friends;
    /** The subscription is the premium tier, read when the screen opens. */
    public final boolean isPremium = UserAccountData.getInstance().isPremium();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing on the first required view that is missing
        View view = getLayoutInflater().inflate(net.melnorex.app.R.layout.activity_subscription_welcome, null, false);
        // id always holds the view being checked, so the exception at the end names the first
        // required view that was not found.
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
                                // The inflated view is itself the root. Only the two buttons go
                                // into the binding; the other lookups just require those views to
                                // exist.
                                LinearLayout root = (LinearLayout) view;
                                binding = new ActivitySubscriptionWelcomeBinding(root, primaryButton,
                                        secondaryButton);
                                setContentView(root);

                                setToolbarTitle("");

                                binding.secondaryButton.setOnClickListener(
                                        new SubscriptionWelcomeClickListener(this, (byte) 0));
                                binding.primaryButton.setOnClickListener(
                                        new SubscriptionWelcomeClickListener(this, (byte) 1));

                                // The row adapter reads friends for its count and its rows, so it
                                // must be assigned here before any list built on that adapter is
                                // drawn.
                                friends = FriendRepository.getActiveFriendsSortedByName(realm);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName gives the full resource name
        // for that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
