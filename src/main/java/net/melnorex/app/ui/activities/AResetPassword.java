/*
 * Shows a password-reset form with a single email field and a reset button. When UserAccountData
 * has an email, the field is filled with it and its layout disabled so the address cannot be
 * edited. With a null email, the field stays empty and editable. The reset button is handed a
 * ToolbarClickListener built with 3.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityResetPasswordBinding;

public class AResetPassword extends ToolbarActivity {
    //region Variables

    public static final int defaultCode = 0;
    public ActivityResetPasswordBinding binding;
    public AlertDialog dialog;

    //endregion

    //region Activity Methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing view is reported by its resource name
        View view = getLayoutInflater().inflate(2131492913, null, false);
        // missingId holds the id of the next view looked up, so a null lookup names that view in
        // the exception.
        int missingId = 2131296517;
        AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296517);
        if (emailInput != null) {
            missingId = 2131296519;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296519);
            if (emailLayout != null) {
                missingId = 2131296907;
                // The reset button is only checked here; it is fetched again after setContentView,
                // when findViewById can reach it.
                if ((MaterialButton) ViewBindings.findChildViewById(view, 2131296907) != null) {
                    missingId = 2131297066;
                    if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066) != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new ActivityResetPasswordBinding(root, emailInput, emailLayout);
                        setContentView(root);
                        showTitleWithUp("");

                        String email = UserAccountData.getInstance().getEmail();

                        if (email != null) {
                            binding.emailInput.setText(email);
                            // Disabling the layout also disables the input inside it, locking the
                            // prefilled address.
                            binding.emailLayout.setEnabled(false);
                        }

                        findViewById(R.id.btn_reset_password).setOnClickListener(new ToolbarClickListener(this, 3));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //endregion
}
