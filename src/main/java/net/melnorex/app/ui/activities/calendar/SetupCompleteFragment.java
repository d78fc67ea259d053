/*
 * Shows the last calendar setup screen, naming the friend whose peer ID is stored in the shared
 * setup viewModel and wiring the done button. onCreateView checks the required views and binds
 * infoText and doneButton, which onViewCreated then fills. onDestroyView releases the binding.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import io.realm.Realm;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityCalendarSetupCompleteBinding;
import net.melnorex.app.utilities.FriendHelper;

import unnamed.ActionClickListener2;
import unnamed.ThrowHelper;

public class SetupCompleteFragment extends CalendarSetupBaseFragment {
    public ActivityCalendarSetupCompleteBinding binding;

    // Binds the layout views, failing if any required view is missing
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_calendar_setup_complete, container, false);
        // missingId tracks the view being checked, so the error names the first one missing.
        // closeButton, actionsLayout, instructionsContent and headerText must exist but are not
        // bound.
        int missingId = R.id.closeButton;
        if (ViewBindings.findChildViewById(view, R.id.closeButton) != null) {
            missingId = R.id.actionsLayout;
            if (ViewBindings.findChildViewById(view, R.id.actionsLayout) != null) {
                missingId = R.id.infoText;
                TextView infoText = ViewBindings.findChildViewById(view, R.id.infoText);
                if (infoText != null) {
                    missingId = R.id.doneButton;
                    Button doneButton = ViewBindings.findChildViewById(view, R.id.doneButton);
                    if (doneButton != null) {
                        missingId = R.id.instructionsContent;
                        if (ViewBindings.findChildViewById(view, R.id.instructionsContent) != null) {
                            missingId = R.id.headerText;
                            if (ViewBindings.findChildViewById(view, R.id.headerText) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityCalendarSetupCompleteBinding(root, infoText, doneButton);
                                return root;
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
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Realm realm = RealmHelper.getInstance().getRealm();
        Friend friend  = FriendRepository.getFriendByPeerId(realm, viewModel.peerId);
        // The name is copied out before the Realm is closed, because Realm objects cannot be read
        // once their Realm closes. An unknown peer ID yields an empty name.
        String peerName = friend != null ? friend.getName() : "";
        RealmHelper.getInstance().closeRealm(realm);
        // The friend's name fills the placeholder in the setup-complete info string, so an unknown
        // peer leaves that spot blank.
        binding.infoText.setText(getString(R.string.calendar_setupflow_setup_complete_info, peerName));
        binding.doneButton.setOnClickListener(new ActionClickListener2((byte) 24, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
