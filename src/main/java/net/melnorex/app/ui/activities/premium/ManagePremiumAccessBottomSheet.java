/*
 * Lets the user choose which active friends get premium access, in a full-height bottom sheet with
 * a title, a count text giving the premium frame limit, a friend list and buttons. The selection
 * lives in a fragment-scoped ManagePremiumViewModel as a set of peer ids, seeded from friends
 * whose hasPremiumAccess is set. Taps on friends edit that set, refusing to exceed the limit and
 * refusing friends below protocol version 16. Observers on the view model's LiveData react to
 * changes, click listeners carry the interaction source and onboarding flag, and onboarding mode
 * swaps texts and the icon and shows a skip option.
 */
package net.melnorex.app.ui.activities.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.SheetManagePremiumAccessBinding;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

import unnamed.CallbackDispatcher;
import unnamed.ManagePremiumClickListener;
import unnamed.PremiumAccessObserver;
import unnamed.PremiumAccessObserver2;
import unnamed.PremiumSheetClickListener;
import unnamed.RealmChangeDispatcher;
import unnamed.ThrowHelper;

/**
 * Bottom sheet for managing premium access for friends.
 *
 * <ul>
 *   <li>Shows header with max frame count</li>
 *   <li>Displays all friends to enable/disable premium access</li>
 *   <li>Enforces the maximum premium frame limit</li>
 *   <li>Supports onboarding mode with different UI and Skip option</li>
 * </ul>
 *
 */
public class ManagePremiumAccessBottomSheet extends BottomSheetDialogFragment implements PremiumFriendAdapter.PremiumFriendClickListener
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Valid only from onCreateView until onDestroyView, which sets it back to null.
     */
    public SheetManagePremiumAccessBinding binding;
    public ManagePremiumViewModel viewModel;
    public PremiumFriendAdapter adapter;
    /**
     * Created in onViewCreated with the add-friend menu; paused together with this sheet.
     */
    public MenuDelegate menuDelegate;

    // Realm instance bound to this fragment's lifecycle
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());

    /**
     * Creates a new instance of {@link ManagePremiumAccessBottomSheet}.
     *
     * @param source The source of the interaction, stored in the arguments.
     * @return A new instance of the bottom sheet.
     */
    public static ManagePremiumAccessBottomSheet newInstance(String source)
    {
        // The factory always sets is_from_onboarding to false and never sets a close request key,
        // so sheets made here open in manage mode without a fragment result listener.
        ManagePremiumAccessBottomSheet fragment = new ManagePremiumAccessBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean("is_from_onboarding", false);
        args.putString("interaction_source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The listener is registered on the parent fragment manager only when the arguments carry
        // a close request key; its CallbackDispatcher (byte 25) holds this sheet, and passing this
        // as owner ties it to the sheet's lifecycle.
        String requestKey = (getArguments() != null) ? getArguments().getString("arg_close_request_key") : null;
        if (requestKey != null)
            getParentFragmentManager().setFragmentResultListener(requestKey, this, new CallbackDispatcher((byte) 25, this));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sheet_manage_premium_access, container, false);
        int id;
        // Binds the required views; a missing one is reported with its resource name
        missingView:
        {
            // Each id is stored before its null check, so the thrown message names the first view
            // that was not found; emptyStateText is checked but not kept in the binding.
            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (closeButton == null)
                break missingView;

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null)
                break missingView;

            id = R.id.iconButton;
            ImageButton iconButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (iconButton == null)
                break missingView;

            id = R.id.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
            if (countText == null)
                break missingView;

            id = R.id.addButton;
            MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (addButton == null)
                break missingView;

            id = R.id.emptyStateLayout;
            LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (emptyStateLayout == null)
                break missingView;

            id = R.id.emptyStateText;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null)
                break missingView;

            id = R.id.friendsRecyclerView;
            RecyclerView friendsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (friendsRecyclerView == null)
                break missingView;

            id = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (confirmButton == null)
                break missingView;

            id = R.id.friendsHeaderText;
            TextView friendsHeaderText = (TextView) ViewBindings.findChildViewById(view, id);
            if (friendsHeaderText == null)
                break missingView;

            id = R.id.skipText;
            TextView skipText = (TextView) ViewBindings.findChildViewById(view, id);
            if (skipText == null)
                break missingView;

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null)
                break missingView;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new SheetManagePremiumAccessBinding(root, closeButton, dividerView, iconButton, countText,
                    addButton, emptyStateLayout, friendsRecyclerView, confirmButton, friendsHeaderText, skipText,
                    titleText);
            return root;
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // The sheet container is stretched to MATCH_PARENT and put in the expanded state with
        // collapsing skipped, so it opens at full height instead of a peek height.
        if (getDialog() instanceof BottomSheetDialog)
        {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null)
            {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(layoutParams);

                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    /**
     * Initializes the UI and logic for the bottom sheet.
     *
     * @param view               The returned view.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the selection outlives a recreated view and survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ManagePremiumViewModel.class);
        menuDelegate = new MenuDelegate((AppCompatActivity) requireActivity(), R.menu.menu_add_friend);

        // Missing arguments count as not onboarding.
        boolean isOnboarding = getArguments() != null && getArguments().getBoolean("is_from_onboarding", false);
        int maxFrames = PremiumAccessManager.getMaxPremiumFrames();

        // Sorted by name; the RealmChangeDispatcher (byte 11) listener bound to this fragment
        // watches these same results.
        RealmResults results = FriendRepository.getActiveFriendsSortedByName(realm);

        RealmLifecycle.bindResultsToFragment(this, results, new RealmChangeDispatcher((byte) 11, this));

        updateEmptyState(results);

        HashSet<String> initialPremiumPeerIds = new HashSet<>();
        // Collects the peer ids of friends whose hasPremiumAccess is set; duplicates collapse in
        // the set.
        for (Object item : results)
        {
            Friend friend = (Friend) item;
            if (friend.hasPremiumAccess())
            {
                initialPremiumPeerIds.add(friend.getPeerId());
            }
        }

        // Seed the selection only while it is still empty and no initial selection was recorded
        int friendCount = results.size();
        Set<String> currentSelection = viewModel.selectedFriends.getValue();
        // A selection made in an earlier view of this fragment is kept, even when it is empty, so
        // recreating the view does not discard pending changes.
        if (currentSelection != null && currentSelection.isEmpty()
                && (viewModel.initialSelection == null || viewModel.initialSelection.isEmpty()))
        {
            // Two separate copies are made, so changes to the live selection never alter
            // initialSelection.
            viewModel.initialSelection = new HashSet<>(initialPremiumPeerIds);
            viewModel.selectedFriends.setValue(new HashSet<>(initialPremiumPeerIds));
            // The friend count is recorded only when the selection is seeded.
            viewModel.totalFriendCount = friendCount;
        }

        binding.friendsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets the stored premium ids, not the view model's live selection.
        adapter = new PremiumFriendAdapter(results, initialPremiumPeerIds, this);
        binding.friendsRecyclerView.setAdapter(adapter);

        // Observers use the view lifecycle owner, so they detach when the view is destroyed and
        // are added again for a new view; the byte picks which reaction a PremiumAccessObserver
        // runs.
        viewModel.selectedFriends.observe(getViewLifecycleOwner(), new PremiumAccessObserver(this, (byte) 0));

        viewModel.limitReached.observe(getViewLifecycleOwner(), new PremiumAccessObserver(this, (byte) 1));

        viewModel.loading.observe(getViewLifecycleOwner(), new PremiumAccessObserver(this, (byte) 2));

        // Events go to PremiumAccessObserver2, which receives the onboarding flag.
        viewModel.events.observe(getViewLifecycleOwner(), new PremiumAccessObserver2(this, isOnboarding));

        String source = getArguments() != null ? getArguments().getString("interaction_source", null) : null;

        // The confirm listener receives the interaction source (null without arguments) and the
        // onboarding flag; the other buttons share PremiumSheetClickListener with bytes 0 to 2.
        binding.confirmButton.setOnClickListener(new ManagePremiumClickListener(this, source, isOnboarding));

        binding.addButton.setOnClickListener(new PremiumSheetClickListener(this, (byte) 0));

        binding.iconButton.setOnClickListener(new PremiumSheetClickListener(this, (byte) 1));

        binding.closeButton.setOnClickListener(new PremiumSheetClickListener(this, (byte) 2));

        // Onboarding mode sets its own title, count text, icon and button text and reveals the
        // skip text; in manage mode the skip text keeps its layout visibility and gets no
        // listener.
        if (isOnboarding)
        {
            binding.titleText.setText(R.string.premium_access_onboarding_title);
            // The count text is formatted with the maximum number of premium frames, so a limit of
            // 5 is passed as its one argument.
            binding.countText.setText(getString(R.string.premium_access_onboarding_count, maxFrames));
            binding.iconButton.setImageResource(R.drawable.ic_premium_onboarding);
            binding.confirmButton.setText(R.string.premium_access_button_continue);
            binding.skipText.setVisibility(View.VISIBLE);
            binding.skipText.setOnClickListener(new PremiumSheetClickListener(this, (byte) 3));
        }

        else
        {
            binding.titleText.setText(R.string.premium_access_manage_title);
            binding.countText.setText(getString(R.string.premium_access_manage_count, maxFrames));
            binding.iconButton.setImageResource(R.drawable.ic_premium_manage);
        }

        // The screen view is logged on every view creation, in both modes.
        CustomerIOLogger.logScreenView(CustomerIOLogger.ScreenName.FRAME_PREMIUM_ACCESS_MANAGEMENT);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (menuDelegate != null)
        {
            menuDelegate.getClass();
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // menuDelegate is null until onViewCreated runs, hence the checks here and in onResume.
        if (menuDelegate != null)
        {
            menuDelegate.onPause();
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cleared after super so no view reference outlives the view; the view model keeps the
        // selection.
        binding = null;
    }

    /**
     * Updates the visibility of the empty state view based on the list of friends.
     *
     * @param results The list of friends.
     */
    public final void updateEmptyState(RealmResults results)
    {
        // An empty result hides both the list and its header and shows the empty state; any friend
        // reverses all three.
        boolean empty = results.isEmpty();
        binding.friendsRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.friendsHeaderText.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyStateLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles click events on a friend item.
     * Toggles the friend's selection if the friend is compatible, flags the limit when the maximum number of
     * premium frames is already selected, and otherwise shows the incompatible friend dialog.
     *
     * @param friend     The clicked friend.
     * @param isSelected Whether the friend is currently selected.
     */
    @Override
    public final void onFriendClicked(Friend friend, boolean isSelected)
    {
        // Friends below protocol version 16, such as version 15, get the incompatible friend
        // dialog and the selection stays unchanged.
        if (friend.getProtocolVersion() >= 16)
        {
            Set<String> currentSelected = viewModel.selectedFriends.getValue();
            // The current set is copied so the LiveData gets a new set object on each change; a
            // null value starts from an empty set.
            Set<String> newSelected = (currentSelected != null) ? new HashSet<>(currentSelected) : new HashSet<>();

            if (isSelected)
            {
                // Deselecting is never limited: removing b from {a, b, c} sets {a, c}.
                newSelected.remove(friend.getPeerId());
                viewModel.selectedFriends.setValue(newSelected);
            }
            else
            {
                int maxFrames = PremiumAccessManager.getMaxPremiumFrames();
                // With a limit of 3 and {a, b, c} selected, tapping d sets limitReached to true
                // and leaves the selection as it was; with two selected, d is added.
                if (newSelected.size() >= maxFrames)
                {
                    viewModel.limitReached.setValue(true);
                    return;
                }
                newSelected.add(friend.getPeerId());
                viewModel.selectedFriends.setValue(newSelected);
            }
        }
        else DialogHelper.showIncompatibleFriendDialog(requireContext());
    }
}
