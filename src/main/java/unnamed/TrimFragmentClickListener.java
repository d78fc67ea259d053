/*
 * Click handler for the trim screen: kind 0 dispatches a send-flow action of kind 19 to the
 * fragment's host, and any other kind opens the subscription upsell for longer videos.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.sendflow.TrimFragment;
import net.melnorex.app.utilities.IntentHelper;

public final class TrimFragmentClickListener implements View.OnClickListener {
    public final byte kind;
    public final TrimFragment fragment;

    public TrimFragmentClickListener(TrimFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.fragment.host.dispatch(
                    new SendFlowActionConsumer((byte) 19)
                );
                return;
            }
            default: {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                IntentHelper.openSubscriptionUpsell(
                    this.fragment.requireActivity(),
                    SubscriptionFeature.LONGER_VIDEOS
                );
                return;
            }
        }
    }
}
