/*
 * Builds and shows one of two Material dialogs for an activity, picked by the byte given at
 * construction. Both put friendEmail into a formatted string and hand selectedSdgDeviceId and
 * recoveryKey on to click handlers created here. Type 0 builds a message dialog on a themed
 * context. Any other type inflates a custom layout, checks its views by id and wires its button,
 * and fails through ErrorHelper when a view is missing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ShowDialogRunnable implements Runnable {
    public final Activity activity;
    public final byte switching_field;
    public final String friendEmail;
    public final String recoveryKey;
    public final String selectedSdgDeviceId;

    /**
     * Argument order differs from field order: the second string is friendEmail, the third is
     * selectedSdgDeviceId and the fourth is recoveryKey.
     */
    public ShowDialogRunnable(Activity activity, String str, String str2, String str3, byte b) {
        this.switching_field = b;
        this.activity = activity;
        this.friendEmail = str;
        this.selectedSdgDeviceId = str2;
        this.recoveryKey = str3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.switching_field;
        // In run(), str, str2 and str3 are the recovery key, the device id and the email, the
        // reverse of the constructor's naming.
        String str = this.recoveryKey;
        String str2 = this.selectedSdgDeviceId;
        String str3 = this.friendEmail;
        Activity activity = this.activity;
        switch (b) {
            case 0: {
                PermissionDialogClickListener4 permissionDialogClickListener = new PermissionDialogClickListener4(activity, (byte) 4);
                // ShowDialogRunnable4 gets the device id and the recovery key, while
                // PermissionDialogClickListener4 gets only the activity, with type 4.
                ShowDialogRunnable4 showDialogRunnable = new ShowDialogRunnable4(str2, str, (byte) 0);
                new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, 2132017172), 2132018307).i(2131953090, permissionDialogClickListener).e(2131952050, showDialogRunnable).j(2131952022).d(activity.getString(2131952018, str3)).a(false).show();
                return;
            }
            default: {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, 2132018307);
                View rootView = activity.getLayoutInflater().inflate(2131558529, null, false);
                // Binds the layout by hand; the id of the first missing view is reported
                int missingId = 2131362139;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362139);
                if (textView != null) {
                    missingId = 2131362835;
                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362835) != null) {
                        missingId = 2131362837;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362837);
                        if (materialButton != null) {
                            missingId = 2131363089;
                            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131363089) != null) {
                                // The inflated root must itself be a LinearLayout, since it is
                                // cast directly before use.
                                LinearLayout linearLayout = (LinearLayout) rootView;
                                // The layout's own button, not a builder button, carries the
                                // device id and recovery key through Dialog2Runnable3 type 0.
                                materialButton.setOnClickListener(new Dialog2Runnable3(activity, str2, str, (byte) 0));
                                textView.setText(activity.getString(2131952023, str3));
                                materialAlertDialogBuilder.m(linearLayout).i(2131952061, null).j(2131952027).a(false).show();
                                return;
                            }
                        }
                    }
                }
                // Reached when any lookup returns null. The message names missingId's resource, as
                // resolved through the root view's resources.
                ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                return;
            }
        }
    }
}
