package net.melnorex.app.utilities.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Text for a prompt followed by its action, e.g. "Already have an account? Log in", where the action
 * part is set off so it reads as the thing to tap.
 */
public class PromptTextHelper {

    public static CharSequence buildPromptText(Context context, int promptRes, int actionRes) {
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(promptRes)).append(' ');
        int start = text.length();
        text.append(context.getString(actionRes));
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // The same, with the action also underlined as dialogs show their text actions
    public static CharSequence getClickableDialogActionTextSpanned(Context context, int promptRes, int actionRes) {
        SpannableStringBuilder text = (SpannableStringBuilder) buildPromptText(context, promptRes, actionRes);
        int start = text.length() - context.getString(actionRes).length();
        text.setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
