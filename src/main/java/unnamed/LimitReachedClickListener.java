/*
 * Closes the limit reached fragment from its buttons, chosen by type. Types 0 and 1 dismiss only
 * while the fragment has an activity, so a click after detaching does nothing. Any other type
 * dismisses and then replaces the activity's content with the feature intro for unlimited
 * calendars, using the calendar step animations.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.activities.calendar.LimitReachedFragment;
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment;

public final class LimitReachedClickListener implements View.OnClickListener {
    public final byte type;
    public final LimitReachedFragment fragment;

    public LimitReachedClickListener(LimitReachedFragment limitReachedFragment, byte b) {
        this.type = b;
        this.fragment = limitReachedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        LimitReachedFragment limitReachedFragment = this.fragment;
        switch (b) {
            case 0:
                if (limitReachedFragment.getActivity() != null) {
                    limitReachedFragment.dismiss();
                    return;
                }
                return;
            case 1:
                if (limitReachedFragment.getActivity() != null) {
                    limitReachedFragment.dismiss();
                    return;
                }
                return;
            default:
                limitReachedFragment.dismiss();
                FeatureIntroDetailFragment newInstance = FeatureIntroDetailFragment.newInstance(SubscriptionFeature.UNLIMITED_CALENDARS, true);
                // Unlike the null checks above, requireActivity throws when the fragment is
                // detached. The back stack entry lets Back return to the content that was
                // replaced.
                limitReachedFragment.requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.calendar_step_enter, R.anim.calendar_step_exit, R.anim.calendar_step_pop_enter, R.anim.calendar_step_pop_exit).replace(android.R.id.content, newInstance).addToBackStack(null).commit();
                return;
        }
    }
}
