package unnamed;

import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.UserInputValidationHelper;
import net.melnorex.app.utilities.ui.TextFieldStyler;

/* This class implements the input validation UI callbacks if needed on the profile edit page */
public final class ProfileValidationRunnable implements Runnable {
    public final AUserAccountProfileEdit edit;
    public final byte mode;

    public ProfileValidationRunnable(AUserAccountProfileEdit edit, byte mode) {
        this.mode = mode;
        this.edit = edit;
    }

    @Override
    public final void run() {
        // Each mode refreshes the input state first, then checks one field. 0 checks the password
        // and confirmation, 1 the email, and any other value the name.
        switch (this.mode) {
            case 0:
                edit.updateInputState();
                // check the password and its confirmation & style the respective fields
                if (UserInputValidationHelper.checkPasswords(edit.password, edit.passwordConfirmation, null, null)) {
                    // The fields are restyled only when the check returns true; a false result
                    // leaves their style unchanged.
                    TextFieldStyler.updateStyle(edit.binding.passwordLayout);
                    TextFieldStyler.updateStyle(edit.binding.passwordConfirmationLayout);
                }
                break;
            case 1:
                edit.updateInputState();
                // check the email address & style the respective field
                if (UserInputValidationHelper.checkEmail(null, edit.email)) {
                    TextFieldStyler.updateStyle(edit.binding.emailLayout);
                }
                break;
            default:
                edit.updateInputState();
                // check the name & style the respective field
                if (UserInputValidationHelper.checkName(edit.name)) {
                    TextFieldStyler.updateStyle(edit.binding.nameLayout);
                }
                break;
        }
    }
}
