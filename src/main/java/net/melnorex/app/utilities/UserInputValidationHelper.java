package net.melnorex.app.utilities;

import android.content.res.Resources;

import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.ui.TextFieldStyler;

public class UserInputValidationHelper {

    /**
     * Combines the parts and removes leading and tailing spaces. If the result is longer than the
     * maximum name length, it is cut to its first 40 characters.
     */
    public static String combineAndTrimName(String firstName, String lastName) {
        // A null part becomes the text "null" through concatenation. An empty part leaves only the
        // other part, e.g. ("Ann", "") gives "Ann".
        String name = (firstName + " " + lastName).trim();
        int max = MainApplication.context.getResources().getInteger(R.integer.global_name_string_max);
        return name.length() > max ? name.substring(0, 40) : name;
    }

    /**
     * Check whether a name (first OR last) has the appropriate length.
     * Based on a result, an error message is shown next to the corresponding input field (if there is one).
     *
     * @param layout The layout whose edittext contains, hopefully, the first OR the last name
     * @param input  the name whose length is checked
     * @return <b>true</b> if {@code input} has the required length.<br><b>FALSE</b> in all other cases
     */
    public static boolean validateNameLength(TextInputLayout layout, String input) {
        Resources resources = MainApplication.context.getResources();
        int min = resources.getInteger(R.integer.global_name_string_min);
        int max = resources.getInteger(R.integer.global_name_string_max);

        // The error appears only when a layout is given; the result does not depend on it.
        boolean valid = isLengthInRange(min, max, input);
        if(!valid && layout != null) {
            TextFieldStyler.showError(layout, resources.getString(R.string.signup_name_length_invalid, min, max));
        }
        return valid;
    }

    /**
     * Validate that an email address was entered, and display an appropriate message if not.
     *
     * @param layout The layout containing the edittext with the email address
     * @param input  the value entered by the user in the textbox
     * @return <b>true</b> if {@code input} is valid.<br/><b>FALSE</b> in all other cases
     */
    public static boolean validateEmailField(TextInputLayout layout, String input) {
        boolean isValid = false;
        // A null input returns false without showing any error.
        if (input != null) {
            Resources resources = MainApplication.context.getResources();
            if (isValidEmail(input)) {
                isValid = true;
            } else if(layout != null) {
                TextFieldStyler.showError(layout, resources.getString(R.string.signup_email_invalid));
            }
        }
        return isValid;
    }

    // Argument order of the screens' callers
    public static boolean validateEmail(String input, TextInputLayout layout) {
        return validateEmailField(layout, input);
    }

    /**
     * A password is required; whether it is right is for the login server to say.
     */
    public static boolean validatePassword(String input, TextInputLayout layout) {
        boolean valid = input != null && !input.isEmpty();
        if (!valid && layout != null) {
            TextFieldStyler.showError(layout, MainApplication.context.getResources().getString(R.string.signup_password_empty));
        }
        return valid;
    }

    /**
     * Sign-up check of e-mail and password: both fields get their error at once. A password needs at
     * least password_min_length characters.
     */
    public static boolean validateCredentials(String email, String password, TextInputLayout emailLayout, TextInputLayout passwordLayout) {
        boolean emailValid = validateEmailField(emailLayout, email);
        Resources resources = MainApplication.context.getResources();
        int min = resources.getInteger(R.integer.password_min_length);
        boolean passwordValid = password != null && password.length() >= min;
        if (!passwordValid && passwordLayout != null) {
            TextFieldStyler.showError(passwordLayout, resources.getString(R.string.password_rules, String.valueOf(min)));
        }
        return emailValid && passwordValid;
    }

    public static boolean isValidEmail(String input) {
        return input != null && input.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s\\d]+$");
    }

    public static boolean isLengthInRange(int lengthMin, int lengthMax, String input) {
        // Both bounds are inclusive and null is invalid. With min 2 and max 5, "ab" and "abcde"
        // pass while "a" fails.
        return input != null && (input.length() >= lengthMin && input.length() <= lengthMax);
    }


    /**
     * Validates the first and/or the last name, and displays an error to each inputfield which does not match.
     *
     * @param firstName       the first name entered by the user
     * @param lastName        the last name entered by the user
     * @param layoutFirstName Layout position that holds the first name
     * @param layoutLastName  Layout position that holds the last name
     * @return <b>true</b> if {@code firstName} OR {@code lastName} have the required length.<br><b>FALSE</b> in all other cases
     */
    public static boolean validateEitherFieldLength(String firstName, String lastName, TextInputLayout layoutFirstName, TextInputLayout layoutLastName) {
        boolean result = true;

        Resources resources = MainApplication.context.getResources();
        int min = resources.getInteger(R.integer.global_name_string_min);
        // Uses the one-of maximum, not the single-name maximum that validateNameLength uses.
        int max = resources.getInteger(R.integer.global_name_string_max_oneof);

        boolean firstValid = isLengthInRange(min, max, firstName);
        boolean lastValid = isLengthInRange(min, max, lastName);
        // Fails only when both names are out of range; then both given fields show the error.
        if(!firstValid && !lastValid) {
            result = false;
            if(layoutFirstName != null) {
                TextFieldStyler.showError(layoutFirstName, resources.getString(R.string.signup_name_length_invalid, min, max));
            }
            if(layoutLastName != null) {
                TextFieldStyler.showError(layoutLastName, resources.getString(R.string.signup_name_length_invalid, min, max));
            }
        }
        return result;
    }

    /**
     * Validates the length of the inserted code
     *
     * @param layout The layout containing the edit text view with the code the user inserted
     * @param code   the code that was entered by the user
     * @return <b>true</b> if the code entered has the correct length<br/><b>FALSE</b> in all other cases
     */
    public static boolean validateCodeLength(TextInputLayout layout, String code) {
        boolean valid = isCodeLengthValid(code);
        if(!valid) {
            Resources resources = MainApplication.context.getResources();
            int min = resources.getInteger(R.integer.link_subscriber_code_length_min);
            int max = resources.getInteger(R.integer.link_subscriber_code_length_max);
            TextFieldStyler.showError(layout, resources.getString(R.string.signup_name_length_invalid, min, max));
        }
        return valid;
    }

    public static boolean isCodeLengthValid(String code) {
        Resources resources = MainApplication.context.getResources();
        int min = resources.getInteger(R.integer.link_subscriber_code_length_min);
        int max = resources.getInteger(R.integer.link_subscriber_code_length_max);
        // Both bounds are inclusive and null is invalid.
        return code != null && code.length() >= min && code.length() <= max;
    }
}
