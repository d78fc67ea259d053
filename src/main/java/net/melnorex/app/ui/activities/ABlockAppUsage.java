/*
 * Shows a blocking screen filled from the last stored configuration alert. If no alert is stored,
 * the views keep their layout defaults. The link button is only made visible and given a click
 * action when the alert has both a link and an image URL. Unlike the other activities here, it
 * extends AppCompatActivity directly and sets up no toolbar.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.databinding.ActivityBlockAppUsageBinding;

import unnamed.ActionClickListener;

/**
 * Prompts the user that the usage of this app is not allowed.
 */
public class ABlockAppUsage extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    // View binding for activity_block_app_usage.xml
    public ActivityBlockAppUsageBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492902, null, false);
        // Set before each lookup so that the thrown exception names the missing view's resource.
        int missingId = 2131296382;
        final TextView alertTitle = ViewBindings.findChildViewById(view, 2131296382);
        if (alertTitle != null) {
            missingId = 2131296383;
            final TextView alertMessage = ViewBindings.findChildViewById(view, 2131296383);
            if (alertMessage != null) {
                missingId = 2131297094;
                final MaterialButton alertLink = ViewBindings.findChildViewById(view, 2131297094);
                if (alertLink != null) {
                    final LinearLayout root = (LinearLayout) view;
                    this.binding = new ActivityBlockAppUsageBinding(root, alertTitle, alertMessage, alertLink);
                    this.setContentView(root);

                    // Set content
                    AppAlert result = NoBackupData.getInstance().getLastConfigurationEndpointAlert();

                    // A null alert leaves the title, message and button exactly as the layout
                    // defines them.
                    if (result != null) {
                        this.binding.alertTitle.setText(result.message);
                        this.binding.alertMessage.setText(result.category);

                        // Both fields must be non-null. If either is null, setVisibility is never
                        // called, so the button keeps its layout visibility and gets no listener.
                        if (result.link != null && result.imageUrl != null) {
                            this.binding.alertLink.setVisibility(View.VISIBLE);
                            this.binding.alertLink.setText(result.link);
                            this.binding.alertLink.setOnClickListener(new ActionClickListener(this, result, (byte) 0));
                        }
                    }
                    return;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
