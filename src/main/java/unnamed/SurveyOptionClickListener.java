/*
 * Click listener for one option in a survey dialog. It captures the survey, the chosen option, a
 * text field, paywall info, a trigger factory, the paywall view, a submit callback, the dialog,
 * and whether free text is allowed, then forwards all of them with the clicked view to
 * SurveyManager.f. It holds no logic of its own, so all handling of the option happens in that
 * method.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dornetia.sdk.config.models.Survey;
import com.dornetia.sdk.config.models.SurveyOption;
import com.dornetia.sdk.dependencies.TriggerFactory;
import com.dornetia.sdk.paywall.presentation.PaywallInfo;
import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.survey.SurveyManager;

import kotlin.jvm.functions.Function1;

public final class SurveyOptionClickListener implements View.OnClickListener {
    private final boolean allowsText;
    private final Survey survey;
    private final SurveyOption option;
    private final EditText editText;
    private final PaywallInfo paywallInfo;
    private final TriggerFactory triggerFactory;
    private final PaywallView paywallView;
    private final Function1 onSubmit;
    private final AlertDialog dialog;

    /**
     * The constructor takes the text field and dialog first and the free-text flag last, an order
     * that differs from the argument order of SurveyManager.f, so callers must match arguments by
     * parameter name and type.
     */
    public SurveyOptionClickListener(EditText editText, AlertDialog alertDialog, Survey survey, SurveyOption surveyOption, TriggerFactory triggerFactory, PaywallInfo paywallInfo, PaywallView paywallView, Function1 onSubmit, boolean allowsText) {
        this.allowsText = allowsText;
        this.survey = survey;
        this.option = surveyOption;
        this.editText = editText;
        this.paywallInfo = paywallInfo;
        this.triggerFactory = triggerFactory;
        this.paywallView = paywallView;
        this.onSubmit = onSubmit;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean allowsText = this.allowsText;
        Survey survey = this.survey;
        SurveyOption surveyOption = this.option;
        EditText editText = this.editText;
        PaywallInfo paywallInfo = this.paywallInfo;
        TriggerFactory triggerFactory = this.triggerFactory;
        PaywallView paywallView = this.paywallView;
        Function1 onSubmit = this.onSubmit;
        AlertDialog alertDialog = this.dialog;
        SurveyManager.f(allowsText, survey, surveyOption, editText, paywallInfo, triggerFactory, paywallView, onSubmit, alertDialog, view);
    }
}
