/*
 * Packages several activity-bound UI actions as Runnables, selected by a byte, so they can be
 * posted to a thread or passed on as callbacks. The actions are: recreate the activity, show a
 * fixed dialog through DialogHelper, show the last stored configuration alert, and handle the
 * photo selection limit. Case 3 checks the subscription. Without one it passes a new DialogTask
 * with selector 4 to the paywall call, and that selector reaches the default branch. With a
 * subscription it shows the limit dialog directly.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.ExecutorService;

import net.melnorex.app.R;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.ui.views.DialogClickListener;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.MultiActionClickListener;
import net.melnorex.app.utilities.DornetiaManager;

public final class DialogTask implements Runnable {
    private final byte type;
    private final Activity activity;

    public DialogTask(Activity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0:
                ActivityCompat.recreate(activity);
                return;
            case 1:
                DialogHelper.showDialog(activity, 2131952017, 2131952016);
                return;
            case 2:
                // When no alert is stored the task returns without showing anything.
                AppAlert it = NoBackupData.getInstance().getLastConfigurationEndpointAlert();
                if (it != null) {
                    String link = it.link;
                    String imageUrl = it.imageUrl;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    // The image layout with its link button is used only when both link and
                    // imageUrl are non-null; otherwise the dialog has text only.
                    if (link != null && imageUrl != null) {
                        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_image_view, null, false);
                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.dialog_image_button);
                        // findChildViewById returns null if the inflated layout lacks the button,
                        // and the exception names the missing resource so the layout mismatch is
                        // easy to spot.
                        if (button == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.dialog_image_button)));
                        }
                        // The layout's root view must be a LinearLayout, or this cast throws.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        button.setText(link);
                        button.setOnClickListener(new MultiActionClickListener(it, activity));
                        builder.setView(linearLayout);
                    }
                    // Only a title exactly equal to "Warn" (case-sensitive) adds the platform
                    // alert icon; a null title throws NullPointerException here.
                    if (it.title.equals("Warn")) {
                        builder.setIconAttribute(android.R.attr.alertDialogIcon);
                    }
                    // The dialog's title is the alert's message and its body is the category.
                    // Because it is not cancelable, back presses and outside taps do not close it,
                    // and the OK listener receives the alert.
                    builder.setTitle(it.message).setMessage(it.category).setPositiveButton(android.R.string.ok, new DialogClickListener(it, 3)).setCancelable(false).show();
                    return;
                }
                return;
            case 3:
                // These getInstance calls discard their results; the counts and checks that follow
                // are static calls.
                GallerySelectionManager.getInstance();
                SubscriptionRepository.getInstance();
                // Without an active subscription, the paywall reason is logged before the paywall
                // is shown, and the limit dialog below is skipped.
                if (!SubscriptionRepository.hasActiveSubscription()) {
                    CustomerIOLogger.logPaywallReason(CustomerIOLogger.Value.PaywallReason.PHOTOS_AMOUNT_LIMIT);
                    DornetiaManager.showPhotoLimitPaywall(activity, new DialogTask(activity, (byte) 4));
                    return;
                }
                // Subscribers get only the limit dialog. Its message is formatted with the current
                // maximum selection count, and its positive button has no listener.
                MaterialAlertDialogBuilder limitDialog = new MaterialAlertDialogBuilder(activity, 2132018307).setTitle(2131952159);
                GallerySelectionManager.getInstance();
                limitDialog.setMessage(activity.getString(2131952158, GallerySelectionManager.maxSelectionCount())).setPositiveButton(2131952051, null).show();
                return;
            default:
                // Shows the same limit dialog as for subscribers, plus a neutral button handled by
                // a PermissionDialogClickListener for this activity with selector 2.
                MaterialAlertDialogBuilder limitDialog2 = new MaterialAlertDialogBuilder(activity, 2132018307).setTitle(2131952159);
                GallerySelectionManager.getInstance();
                limitDialog2.setMessage(activity.getString(2131952158, GallerySelectionManager.maxSelectionCount())).setPositiveButton(2131952051, null).setNeutralButton(2131953090, new PermissionDialogClickListener(activity, (byte) 2)).show();
                return;
        }
    }
}
