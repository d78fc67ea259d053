/*
 * Shows a guest registration screen with a name field and a login button. onCreate checks the
 * required views, builds the binding, and hands the button clicks and the name field's editor
 * actions to ToolbarClickListener and EditorActionHandler. Both get this activity and an integer
 * selector. If a required view is absent, it throws an exception naming that view.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.databinding.ActivityCreateGuestAccountBinding;

/**
 * User registration
 */
public class ACreateGuestAccount extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * No code here sets this field, and nothing here reads it.
     */
    public String name;

    // View binding for activity_create_guest_account.xml
    public ActivityCreateGuestAccountBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492904, null, false);
        // Set before each lookup, so the exception after the nested checks names the first missing
        // view's resource.
        int missingId = 2131296601;
        final MaterialButton loginButton = ViewBindings.findChildViewById(view, 2131296601);
        if (loginButton != null) {
            missingId = 2131296776;
            final AppCompatEditText nameEdit = ViewBindings.findChildViewById(view, 2131296776);
            if (nameEdit != null) {
                missingId = 2131296777;
                final TextInputLayout nameLayout = ViewBindings.findChildViewById(view, 2131296777);
                if (nameLayout != null) {
                    missingId = 2131297066;
                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
                    if (toolbar != null) {
                        final LinearLayout root = (LinearLayout) view;
                        this.binding = new ActivityCreateGuestAccountBinding(root, loginButton, nameEdit, nameLayout);
                        this.setContentView(root);
                        this.showTitleWithUp("");

                        // Add click action to controls
                        this.binding.login.setOnClickListener(new ToolbarClickListener(this, 2));

                        // Editor actions on the name field go to EditorActionHandler with selector
                        // 1, while the login button's clicks use ToolbarClickListener with
                        // selector 2.
                        this.binding.nameEditView.setOnEditorActionListener(new EditorActionHandler(this, 1));
                        return;
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
