package net.melnorex.app.ui.activities.calendar;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.PremiumAccessManager;

import unnamed.DeferredTask;
import unnamed.SwitchFunction;
import unnamed.SwitchedRunnable;
import unnamed.ThrowHelper;
import unnamed.Utilities;

/**
 * Bottom sheet that hosts the steps of the calendar setup flow in a child container.
 */
public class CalendarSetupBottomSheet extends BottomSheetDialogFragment {

    /** Shared flow state across the nested steps. */
    public CalendarSetupViewModel viewModel;

    /**
     * Shows the sheet for a peer. When the sheet is dismissed, an empty fragment result
     * is set under the request key.
     *
     * @param activity        hosting activity ({@code getSupportFragmentManager()} used).
     * @param peerId          peer the setup flow is for.
     * @param requestKey      FragmentResult key set when the sheet is dismissed.
     */
    public static void showForPeer(FragmentActivity activity, String peerId,
                                   String interactionSource, String requestKey) {
        // Each call creates a new sheet. The arguments are read later in onCreate, onViewCreated
        // and onDismiss. No skip flag is stored here, so getBoolean falls back to false and the
        // limit check runs.
        CalendarSetupBottomSheet sheet = new CalendarSetupBottomSheet();
        Bundle args = new Bundle();
        args.putString("EXTRA_PEER_ID", peerId);
        args.putString("EXTRA_INTERACTION_SOURCE", interactionSource);
        args.putString("EXTRA_REQUEST_KEY", requestKey);
        sheet.setArguments(args);
        // Both entry points use the same tag, so a lookup by tag cannot tell which one showed the
        // sheet.
        sheet.show(activity.getSupportFragmentManager(), "CalendarSetupBottomSheet");
    }

    /** Like {@link #showForPeer(FragmentActivity, String, String, String)} but allows skipping the limit check. */
    public static void showWithSkipFlag(FragmentActivity activity, String peerId,
                                        String interactionSource, boolean skipLimitCheck) {
        // No request key is stored here, so onDismiss sets no fragment result for sheets shown
        // this way.
        CalendarSetupBottomSheet sheet = new CalendarSetupBottomSheet();
        Bundle args = new Bundle();
        args.putString("EXTRA_PEER_ID", peerId);
        args.putString("EXTRA_INTERACTION_SOURCE", interactionSource);
        args.putBoolean("EXTRA_SKIP_LIMIT_CHECK", skipLimitCheck);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "CalendarSetupBottomSheet");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate. Applying
        // it later would not affect the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme_Fullscreen);

        // Two-stage back navigation:
        //   more than one inner entry -> popBackStack() on the child FragmentManager
        //   otherwise                 -> dismiss() the bottom sheet
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Only steps added with addToBackStack count here. A step committed
                        // without it is left by dismissing the sheet.
                        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                            getChildFragmentManager().popBackStack();
                        } else {
                            dismiss();
                        }
                    }
                });

        // Without arguments there is no flow state to set up
        if (getArguments() == null) return;

        // Shared flow state — survives child fragment replacement and sheet recreation
        viewModel = new ViewModelProvider(this).get(CalendarSetupViewModel.class);

        // Peer passed in by the caller; null when none was given
        viewModel.peerId = getArguments().getString("EXTRA_PEER_ID");

        // A null state means first creation. On recreation the session data and counters are kept,
        // so counts survive a configuration change.
        if (savedInstanceState == null) {
            // Fresh session: reset the session data and the setup counters
            SessionData sessionData = SessionData.getInstance();
            sessionData.counts.clear();
            CalendarSetupCounters.getInstance().clearAll();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated without attaching. The returned root is attached by the fragment, and the cast
        // below requires the layout root to be a ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_calendar_setup_bottom_sheet, container, false);
        // Every step is put into this container with replace(). A layout without it fails here
        // instead of at the first transaction.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.calendarSetupComponent) != null) {
            return (ConstraintLayout) view;
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.calendarSetupComponent)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the reference is dropped with the view. The ViewModel instance stays in this
        // fragment's ViewModelStore.
        viewModel = null;
    }

    /**
     * Sets a FragmentResult under the request key, if one was passed, so the host can react
     * once the sheet is dismissed.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The result is set after super.onDismiss. A missing or empty key sends nothing, and the
        // empty bundle only signals that the sheet closed.
        super.onDismiss(dialog);
        if (getArguments() != null) {
            String requestKey = getArguments().getString("EXTRA_REQUEST_KEY");
            if (requestKey != null && !requestKey.isEmpty()) {
                // This is the manager the sheet was shown on, the activity's for showForPeer. The
                // host must listen there under the same key.
                getParentFragmentManager().setFragmentResult(requestKey, new Bundle());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen logs the screen view again.
        CustomerIOLogger.trackScreen(CustomerIOLogger.ScreenName.CALENDAR_SETUP);
        Analytics analytics = Analytics.Companion.getInstance();
        String simpleName = getClass().getSimpleName();
        Bundle screenParams = new Bundle();
        screenParams.putString("screen_name", "calendar_setup");
        screenParams.putString("screen_class", simpleName);
        // The bundle comes first and the event name second.
        analytics.tracker.logEvent(screenParams, "screen_view");
    }

    @Override
    public final void onStart() {
        // The dialog exists and is shown by now, so design_bottom_sheet can be found. Earlier
        // lifecycle calls would not find it.
        super.onStart();
        // Make the sheet fill the screen and open it expanded
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            View bottomSheet = ((BottomSheetDialog) getDialog())
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
                // MATCH_PARENT makes the sheet container full height instead of sized to its
                // content.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(lp);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child FragmentManager restores the current step. A second replace
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // First time the sheet is opened (not on recreation): decide where to go.
            final String interactionSource = requireArguments()
                    .getString("EXTRA_INTERACTION_SOURCE", null);
            boolean skipLimitCheck = requireArguments()
                    .getBoolean("EXTRA_SKIP_LIMIT_CHECK", false);

            // Without a peer the flow starts at frame selection and skips the limit check
            // entirely.
            if (viewModel.peerId == null) {
                // No peer given — start by selecting a frame
                AnalyticsEvents startedEvent = new AnalyticsEvents("calendar_setupflow_started");
                startedEvent.params.putString("interaction_source", interactionSource);
                startedEvent.trackToAllProviders();

                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.calendarSetupComponent, SelectFrameFragment.class, null)
                        .addToBackStack(SelectFrameFragment.class.getName())
                        .commit();
                return;
            }

            if (!skipLimitCheck) {
                // A peer with no entry in remainingSlots counts as 0 and takes the limit path. For
                // example, 0 or -1 takes the limit path, while 1 proceeds.
                Integer remaining = (Integer) CalendarRepository.getInstance().remainingSlots.get(viewModel.peerId);
                if ((remaining != null ? remaining : 0) <= 0) {
                    // Limit reached — hand over to the premium access check
                    Activity act = requireActivity();
                    // A null result falls back to the plain limit screen.
                    Friend friendForLimitCheck =
                            (Friend) RealmHelper.read(new SwitchFunction((byte) 9, this));

                    if (friendForLimitCheck == null) {
                        // No friend found: show the limit screen
                        Bundle limitArgs = Utilities.bundleOf(
                                "EXTRA_INTERACTION_SOURCE", interactionSource);
                        // No back stack entry is added, so back from the limit screen dismisses
                        // the sheet.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.calendarSetupComponent,
                                        LimitReachedFragment.class, limitArgs)
                                .commit();
                        return;
                    }
                    String peerNameForDialog = friendForLimitCheck.getPeerId();
                    String peerFirstForPaywall = friendForLimitCheck.getName();
                    boolean peerUnlockedForLimitCheck = friendForLimitCheck.hasPremiumAccess();

                    final String src = interactionSource;
                    DeferredTask onPremium = new DeferredTask(act, peerNameForDialog, src, (byte) 5);
                    SwitchedRunnable onUpgrade = new SwitchedRunnable(this, src, (byte) 16);

                    // When this returns true the sheet closes. When it returns false the sheet
                    // stays open with no step committed here, and what follows is left to the two
                    // callbacks.
                    if (PremiumAccessManager.runIfPremium(
                            (AppCompatActivity) act, act.findViewById(android.R.id.content),
                            peerNameForDialog, peerFirstForPaywall,
                            peerUnlockedForLimitCheck, interactionSource, onPremium, onUpgrade)) {
                        dismiss();
                    }
                    return;
                }
            }

            // Under limit — proceed to provider selection
            AnalyticsEvents startedEvent = new AnalyticsEvents("calendar_setupflow_started");
            // Same event name as the frame-selection path. The limit path does not send it.
            startedEvent.params.putString("interaction_source", interactionSource);
            startedEvent.trackToAllProviders();

            // Reached directly when skipLimitCheck is true, or when at least one slot remains.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.calendarSetupComponent, SelectProviderFragment.class, null)
                    .addToBackStack(SelectProviderFragment.class.getName())
                    .commit();
        }
    }
}
