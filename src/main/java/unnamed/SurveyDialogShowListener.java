/*
 * Dialog show listener for a paywall survey. It captures the dialog, survey, chosen option, text
 * field, paywall info, trigger factory, paywall view, a callback and whether the option is the
 * "other" choice. When the dialog is shown, it passes all of them, followed by the shown
 * DialogInterface, to SurveyManager.a. The values are fixed at construction and read only at show
 * time.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dornetia.sdk.config.models.Survey;
import com.dornetia.sdk.config.models.SurveyOption;
import com.dornetia.sdk.dependencies.TriggerFactory;
import com.dornetia.sdk.paywall.presentation.PaywallInfo;
import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.survey.SurveyManager;

import kotlin.jvm.functions.Function1;

public final class SurveyDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final boolean isOtherOption;
    public final Survey survey;
    public final SurveyOption option;
    public final EditText editText;
    public final PaywallInfo paywallInfo;
    public final TriggerFactory triggerFactory;
    public final PaywallView paywallView;
    public final Function1 callback;

    public SurveyDialogShowListener(EditText editText, AlertDialog dialog, Survey survey, SurveyOption option, TriggerFactory triggerFactory, PaywallInfo paywallInfo, PaywallView paywallView, Function1 callback, boolean isOtherOption) {
        this.dialog = dialog;
        this.isOtherOption = isOtherOption;
        this.survey = survey;
        this.option = option;
        this.editText = editText;
        this.paywallInfo = paywallInfo;
        this.triggerFactory = triggerFactory;
        this.paywallView = paywallView;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The argument order here differs from the constructor's, where editText comes first and
        // isOtherOption last, so keep both in step when changing either.
        SurveyManager.a(this.dialog, this.isOtherOption, this.survey, this.option, this.editText, this.paywallInfo, this.triggerFactory, this.paywallView, this.callback, dialogInterface);
    }
}
