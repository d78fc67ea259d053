/*
 * Shows the account management screen: it inflates the layout, confirms that the toolbar and the
 * fragment container exist, sets the title with up navigation and places an
 * AccountManagementFragment into the container. A missing view ends in a NullPointerException that
 * names that view's resource.
 */
package net.melnorex.app.ui.activities.useraccountsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.fragments.AccountManagementFragment;

public class AUserAccountManagement extends ToolbarActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(2131492921, null, false);
        // missingId is updated before each lookup, so the exception names whichever view was
        // absent first.
        int missingId = 2131297066;
        final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
        if (toolbar != null) {
            missingId = R.id.user_activity_user_account_management_container;
            final FrameLayout container = ViewBindings.findChildViewById(view,
                    R.id.user_activity_user_account_management_container);
            if (container != null) {
                // The layout root must be a LinearLayout, and any other root type fails this cast.
                final LinearLayout layout = (LinearLayout) view;

                setContentView(layout);
                this.showTitleWithUp(this.getString(2131886117));
                final FragmentManager manager = getSupportFragmentManager();
                // replace drops whatever fragment the container already holds, so running onCreate
                // again leaves one fragment there rather than a stack.
                manager.beginTransaction()
                        .replace(R.id.user_activity_user_account_management_container,
                                new AccountManagementFragment())
                        .commit();
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
