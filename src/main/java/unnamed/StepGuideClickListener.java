package unnamed;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.IcalValidation;
import net.melnorex.app.data.helper.IcalValidationTask;
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment;
import net.melnorex.app.ui.activities.calendar.StepGuideFragment;

/**
 * Kind 0 closes the guide; any other kind submits the entered text for validation.
 */
public final class StepGuideClickListener implements View.OnClickListener {
    public final byte kind;
    public final StepGuideFragment fragment;

    public StepGuideClickListener(StepGuideFragment stepGuideFragment, byte kind) {
        this.kind = kind;
        this.fragment = stepGuideFragment;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        StepGuideFragment stepGuideFragment = this.fragment;
        switch (kind) {
            case 0:
                stepGuideFragment.popOrDismiss();
                return;
            default:
                String inputText = stepGuideFragment.getInputText();
                // Clear the error on whichever input layout is currently shown
                (stepGuideFragment.binding.icalUrlLayout.getVisibility() == 0 ? stepGuideFragment.binding.icalUrlLayout : stepGuideFragment.binding.shareUrlLayout).setError((CharSequence) null);
                // Disabled before the task is queued, so a second tap cannot start another
                // validation while one is pending.
                stepGuideFragment.setSubmitEnabled(false);
                IcalValidation icalValidation = stepGuideFragment.icalValidation;
                // A reachable calendar goes on to the frame request; otherwise the error shows on the field.
                IcalValidation.Callback callback = isValid -> {
                    if (stepGuideFragment.binding == null) return;
                    if (isValid) stepGuideFragment.navigateTo(PleaseWaitFragment.class, null);
                    else {
                        (stepGuideFragment.binding.icalUrlLayout.getVisibility() == 0 ? stepGuideFragment.binding.icalUrlLayout : stepGuideFragment.binding.shareUrlLayout).setError(stepGuideFragment.getString(R.string.ical_url_not_reachable));
                        stepGuideFragment.setSubmitEnabled(true);
                    }
                };
                // Validation runs on the validation object's own executor, not the click thread;
                // the callback gets, on the main thread, whether the text is a reachable calendar.
                icalValidation.executor.execute(new IcalValidationTask(icalValidation, inputText, callback));
                return;
        }
    }
}
