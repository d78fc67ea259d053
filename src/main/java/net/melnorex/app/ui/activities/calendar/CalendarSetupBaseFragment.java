/*
 * Base class for the steps of a calendar setup flow hosted inside a parent fragment. All steps
 * share one CalendarSetupViewModel scoped to that parent and move forward by replacing the
 * parent's container while adding back-stack entries. They go back by popping or, when at most one
 * entry remains, by dismissing the parent dialog. Subclasses that return a screen name are logged
 * on every resume.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import net.melnorex.app.R;
import net.melnorex.app.utilities.CustomerIOLogger;

public class CalendarSetupBaseFragment extends Fragment {

    public CalendarSetupViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the parent fragment, so every step nested in the same parent gets the same
        // instance; requireParentFragment throws if this fragment is not nested.
        viewModel = new ViewModelProvider(this.requireParentFragment()).get(CalendarSetupViewModel.class);
    }

    public final void navigateTo(Class fragmentCls, Bundle bundle) {
        // Skipped unless resumed, so no transaction is committed after state has been saved, which
        // commit would reject.
        if (!this.isResumed()) return;
        FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction();

        transaction.setCustomAnimations(
                R.anim.calendar_step_enter,
                R.anim.calendar_step_exit,
                R.anim.calendar_step_pop_enter,
                R.anim.calendar_step_pop_exit
        );

        transaction.replace(R.id.calendarSetupComponent, fragmentCls, bundle);
        // Each step adds a back-stack entry named after its class, which popOrDismiss counts.
        transaction.addToBackStack(fragmentCls.getName());
        transaction.commit();
    }

    public final void popOrDismiss() {
		// With more than one entry, go back a step; otherwise the whole flow is closed.
		if (getParentFragmentManager().getBackStackEntryCount() > 1) {
            this.getParentFragmentManager().popBackStack();
			return;
        }
        this.dismiss();
    }

    public final void dismiss() {
        Fragment parent = this.getParentFragment();
        // dismissAllowingStateLoss avoids an exception after state is saved; a parent that is not
        // a DialogFragment is left untouched.
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        }
    }

    /**
     * null means no screen is logged in onResume; subclasses override this to enable logging.
     */
    public CustomerIOLogger.ScreenName getScreenName() {
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.getScreenName() == null) return;
        CustomerIOLogger.logScreen(this.getScreenName());
    }
}
