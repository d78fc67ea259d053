/*
 * Lets the user pick a calendar provider during calendar setup. The Google and Outlook paths sign
 * in through auth managers built in onCreate, which are handed the two activity-result launchers
 * created with the fragment. On success, the managers' callbacks write the loaded account and
 * calendar list into the shared setup viewModel and then move on to ChooseNativeCalendarFragment.
 * onProviderSelected instead passes a provider name to StepGuideFragment. Byte-tagged click
 * listeners are attached in onViewCreated once onCreateView has checked and bound the required
 * views, and onDestroyView releases the Outlook AuthorizationService and the binding.
 */
package net.melnorex.app.ui.activities.calendar;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.api.GoogleCalendarAuthManager;
import net.melnorex.app.api.OutlookCalendarAuthManager;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityCalendarSelectProviderBinding;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.LogHelper;
import net.openid.appauth.AuthorizationService;

import unnamed.CalendarPeerQuery;
import unnamed.DispatchConsumer;
import unnamed.SelectProviderClickListener;
import unnamed.ThrowHelper;
import unnamed.Utilities;

/**
 * The view exists only between onCreateView and onDestroyView, but the launchers and auth managers
 * live for the whole fragment, so they outlast any single view.
 */
public class SelectProviderFragment extends CalendarSetupBaseFragment {
    /**
     * Only read in this file, and passed unchanged into every completion event logged here.
     */
    public boolean retried = false;

    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult before the fragment is started, and later registration throws
     * IllegalStateException. Both launchers use CalendarAuthResultHandler with this fragment,
     * differing only by the byte tag.
     */
    public final ActivityResultLauncher<IntentSenderRequest> googleAuthLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new CalendarAuthResultHandler(this, (byte) 0));
    public final ActivityResultLauncher<Intent> outlookAuthLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CalendarAuthResultHandler(this, (byte) 1));

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ActivityCalendarSelectProviderBinding binding;
    public GoogleCalendarAuthManager googleAuthManager;
    public OutlookCalendarAuthManager outlookAuthManager;

    @NonNull
    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.CALENDAR_PROVIDER_SELECTOR;
    }

    // Binds the layout views, failing if any required view is missing
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_calendar_select_provider, container, false);
        // missingId always holds the ID about to be checked, so a failed lookup reports the first
        // missing view. For example, with backButton present but headerLayout absent, it stops at
        // headerLayout and the message names that view.
        int missingId = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.headerLayout;
            // Views checked only for presence, such as headerLayout, providerList and titleText,
            // are not stored in the binding, but the layout must still contain them.
            if (ViewBindings.findChildViewById(view, R.id.headerLayout) != null) {
                missingId = R.id.providerList;
                if (ViewBindings.findChildViewById(view, R.id.providerList) != null) {
                    missingId = R.id.firstProviderRow;
                    LinearLayout firstProviderRow = ViewBindings.findChildViewById(view, R.id.firstProviderRow);
                    if (firstProviderRow != null) {
                        missingId = R.id.secondProviderRow;
                        LinearLayout secondProviderRow = ViewBindings.findChildViewById(view, R.id.secondProviderRow);
                        if (secondProviderRow != null) {
                            missingId = R.id.thirdProviderRow;
                            LinearLayout thirdProviderRow = ViewBindings.findChildViewById(view, R.id.thirdProviderRow);
                            if (thirdProviderRow != null) {
                                missingId = R.id.fourthProviderRow;
                                LinearLayout fourthProviderRow = ViewBindings.findChildViewById(view, R.id.fourthProviderRow);
                                if (fourthProviderRow != null) {
                                    missingId = R.id.fifthProviderRow;
                                    LinearLayout fifthProviderRow = ViewBindings.findChildViewById(view, R.id.fifthProviderRow);
                                    if (fifthProviderRow != null) {
                                        missingId = R.id.instructionsContent;
                                        if (ViewBindings.findChildViewById(view, R.id.instructionsContent) != null) {
                                            missingId = R.id.actionButton;
                                            MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
                                            if (actionButton != null) {
                                                missingId = R.id.providerHint;
                                                if (ViewBindings.findChildViewById(view, R.id.providerHint) != null) {
                                                    missingId = R.id.subtitleText;
                                                    if (ViewBindings.findChildViewById(view, R.id.subtitleText) != null) {
                                                        missingId = R.id.titleText;
                                                        if (ViewBindings.findChildViewById(view, R.id.titleText) != null) {
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new ActivityCalendarSelectProviderBinding(root,
                                                                    backButton, firstProviderRow, secondProviderRow,
                                                                    thirdProviderRow, fourthProviderRow, fifthProviderRow,
                                                                    actionButton);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity works here because onCreate runs after the fragment is attached. Each
        // manager receives its launcher from above, so sign-in results return through the
        // registered handlers.
        googleAuthManager = new GoogleCalendarAuthManager(requireActivity(), googleAuthLauncher, new GoogleCalendarAuthManager.AuthCallback() {
            @Override
            public void onCalendarsLoaded(String accountName, ArrayList calendars) {
                // Clears earlier selections and the Outlook and native-account fields, so the next
                // screen sees only this Google account and its calendars.
                viewModel.selectedItems.clear();
                viewModel.accountName = accountName;
                viewModel.calendars = calendars;
                viewModel.nativeAccount = null;
                viewModel.accountType = null;

                // The query is built from viewModel, so the account fields must be set first. Its
                // resulting set is passed to a consumer applied to each loaded calendar; this path
                // uses tag 2 and the Outlook path uses 3.
                Set peers = (Set) RealmHelper.query(new CalendarPeerQuery(viewModel, 2));
                viewModel.calendars.forEach(new DispatchConsumer((byte) 2, peers));

                // The count comes from the SelectProviderFragment key for both providers, whereas
                // the failure events read a count keyed by the provider name.
                AnalyticsEvents.logCalendarSetupProviderCompleted(SessionData.getInstance().getCount("SelectProviderFragment"), "google", retried);
                // Navigation happens only on success; onFailure logs and reports but leaves the
                // user on this screen.
                navigateTo(ChooseNativeCalendarFragment.class, null);
            }

            @Override
            public void onFailure(String error) {
                // The error text reaches only the log; the analytics event gets a fixed error
                // value instead.
                LogHelper.logError("SelectProviderFragment", "Google Auth Error: ".concat(error));
                int timesCompleted = SessionData.getInstance().getCount("google");
                AnalyticsEvents events = new AnalyticsEvents("calendar_setupflow_select_cal_failed");
                BaseBundle params = events.params;
                params.putInt("times_completed", timesCompleted);
                params.putString("error", "0");
                events.send();
            }
        });
        // Initialize Outlook auth manager
        outlookAuthManager = new OutlookCalendarAuthManager(requireActivity(), outlookAuthLauncher, new OutlookCalendarAuthManager.AuthCallback() {
            @Override
            public void onCalendarsLoaded(String accountType, ArrayList calendars) {
                // Mirrors the Google path, except that accountType is set and accountName is
                // cleared, so only the current provider's field stays filled.
                viewModel.selectedItems.clear();
                viewModel.accountType = accountType;
                viewModel.calendars = calendars;
                viewModel.nativeAccount = null;
                viewModel.accountName = null;

                Set peers = (Set) RealmHelper.query(new CalendarPeerQuery(viewModel, 3));
                viewModel.calendars.forEach(new DispatchConsumer((byte) 2, peers));

                AnalyticsEvents.logCalendarSetupProviderCompleted(SessionData.getInstance().getCount("SelectProviderFragment"), "outlook", retried);

                // Navigate to ChooseNativeCalendarFragment
                navigateTo(ChooseNativeCalendarFragment.class, null);
            }

            @Override
            public void onFailure(String error) {
                LogHelper.logError("SelectProviderFragment", "Outlook Auth Error: " + error);
                // Same event as the Google failure, but times_completed comes from the outlook
                // count.
                int timesCompleted = SessionData.getInstance().getCount("outlook");
                AnalyticsEvents events = new AnalyticsEvents("calendar_setupflow_select_cal_failed");
                BaseBundle params = events.params;
                params.putInt("times_completed", timesCompleted);
                params.putString("error", "0");
                events.send();
            }
        });
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty parent back stack means this is the first screen shown, so the button gets a
        // cancel icon and the close description instead of a back arrow. Both checks read the same
        // count, so the icon and description stay consistent.
        binding.backButton.setImageResource(getParentFragmentManager().getBackStackEntryCount() > 0
                ? R.drawable.ic_arrow_back
                : R.drawable.ic_cancel);
        binding.backButton.setContentDescription(getString(getParentFragmentManager().getBackStackEntryCount() > 0
                ? R.string.btn_back
                : R.string.close));
        binding.backButton.setOnClickListener(new SelectProviderClickListener(this, (byte) 0));

        // The tags do not follow row order (the second row gets 1 and the first row gets 4), so
        // keep each row paired with its tag when the layout changes.
        binding.secondProviderRow.setOnClickListener(new SelectProviderClickListener(this, (byte) 1));
        binding.fifthProviderRow.setOnClickListener(new SelectProviderClickListener(this, (byte) 2));
        binding.thirdProviderRow.setOnClickListener(new SelectProviderClickListener(this, (byte) 3));
        binding.firstProviderRow.setOnClickListener(new SelectProviderClickListener(this, (byte) 4));
        binding.fourthProviderRow.setOnClickListener(new SelectProviderClickListener(this, (byte) 5));
        binding.actionButton.setOnClickListener(new SelectProviderClickListener(this, (byte) 6));
    }

    public final void onProviderSelected(String provider) {
        // Unlike the sign-in callbacks, this stores the provider under INTENT_EXTRA_PROVIDER and
        // opens StepGuideFragment rather than ChooseNativeCalendarFragment.
        Bundle bundle = Utilities.bundleOf("INTENT_EXTRA_PROVIDER", provider);
        AnalyticsEvents.logCalendarSetupProviderCompleted(SessionData.getInstance().getCount("SelectProviderFragment"), provider, retried);
        navigateTo(StepGuideFragment.class, bundle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (outlookAuthManager != null) {
            // AppAuth's AuthorizationService holds a browser service connection that must be
            // disposed. Nulling the field afterwards stops a later onDestroyView from disposing it
            // a second time.
            AuthorizationService authService = outlookAuthManager.authorizationService;
            if (authService != null) {
                authService.dispose();
                outlookAuthManager.authorizationService = null;
            }
        }
        // Drops the binding so the fragment keeps no views after its view is destroyed.
        binding = null;
    }
}
