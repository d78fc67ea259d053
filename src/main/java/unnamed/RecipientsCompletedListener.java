/*
 * Handles clicks on the add-recipients screen by mode. Mode 0 logs a recipients-completed
 * analytics event built from the shared send flow state, then opens the adjust screen for the
 * flow's media type with a scene transition. Any other mode opens the recipient picker.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.data.SessionData;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.AAdjustGreeting;
import net.melnorex.app.ui.sendflow.AAdjustImages;
import net.melnorex.app.ui.sendflow.AAdjustVideo;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.AnalyticsEvents;

final public class RecipientsCompletedListener implements View.OnClickListener {

    public final byte mode;

    final public AAddRecipients owner;

    public RecipientsCompletedListener(final AAddRecipients owner, final byte mode){

        this.mode = mode;

        this.owner = owner;

    }

    @Override
    public final void onClick(final View view){

        Intent intent;
        AAddRecipients mainApplication = owner;
        int i = AAddRecipients.STABLE;

        switch (this.mode){
            case 0x00: {
                // getClass throws NullPointerException if viewModel is null, so the state is read
                // only once the view model exists.
                mainApplication.viewModel.getClass();
                SendFlowState sendFlowState = SendFlowViewModel.getState();
                // The counter is keyed by the screen name, and its returned value is reported as
                // times_completed.
                int num2 = SessionData.getInstance().incrementCount("AAddRecipients");
                long li = sendFlowState.deliveryBundleId;
                int num = sendFlowState.recipients.size();
                int i2 = mainApplication.availableRecipients.size();

                AnalyticsEvents events = new AnalyticsEvents("sendflow_recipients_completed");
                BaseBundle params = events.params;
                params.putLong("delivery_bundle_id", li);
                params.putInt("number_of_recipients", num);
                params.putInt("recipients_available", i2);
                params.putInt("times_completed", num2);
                events.log();

                // Continue with the adjust screen that matches the media type.
                int value = sendFlowState.getMediaType().typeId;
                // Type id 2 opens AAdjustVideo and 4 opens AAdjustGreeting; every other id, for
                // example 1 or an unknown 7, falls through to AAdjustImages.
                if (value != 2) {
                    if (value != 4) {
                        intent = new Intent(mainApplication, AAdjustImages.class);
                    } else {
                        intent = new Intent(mainApplication, AAdjustGreeting.class);
                    }
                } else {
                    intent = new Intent(mainApplication, AAdjustVideo.class);
                }
                // The scene transition bundle built from this activity lets shared elements
                // animate into the next screen.
                mainApplication.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(mainApplication).toBundle());
            } break;
            default:
                mainApplication.recipientPicker.open();

                break;
        }

    }

}
