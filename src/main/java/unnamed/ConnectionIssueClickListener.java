/*
 * Handles clicks on a calendar connection issue screen, where the type byte picks between choosing
 * another provider, retrying, or closing. The first two also bump a named counter in the shared
 * CalendarSetupCounters first.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.ui.activities.calendar.ConnectionIssueFragment;
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment;
import net.melnorex.app.ui.activities.calendar.SelectProviderFragment;

public final class ConnectionIssueClickListener implements View.OnClickListener {
    public final byte type;
    public final ConnectionIssueFragment fragment;

    public ConnectionIssueClickListener(ConnectionIssueFragment connectionIssueFragment, byte b) {
        this.type = b;
        this.fragment = connectionIssueFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectionIssueFragment connectionIssueFragment = this.fragment;
        switch (this.type) {
            case 0:
                CalendarSetupCounters.getInstance().incrementCounter("SELECT_ANOTHER_PRESSED_TAG");
                // Flag 0 pops every entry above the one named after SelectProviderFragment and
                // leaves that entry on top, so it must have been added under that name.
                connectionIssueFragment.getParentFragmentManager().popBackStack(SelectProviderFragment.class.getName(), 0);
                break;
            case 1:
                CalendarSetupCounters.getInstance().incrementCounter("TRY_AGAINPRESSED_TAG");
                // Closes this screen before navigating to PleaseWaitFragment, with no arguments.
                connectionIssueFragment.popOrDismiss();
                connectionIssueFragment.navigateTo(PleaseWaitFragment.class, null);
                break;
            default:
                connectionIssueFragment.popOrDismiss();
                break;
        }
    }
}
