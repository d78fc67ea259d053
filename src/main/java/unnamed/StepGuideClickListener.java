package unnamed;

import android.view.View;

import net.melnorex.app.data.helper.IcalValidation;
import net.melnorex.app.data.helper.IcalValidationTask;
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
                (stepGuideFragment.binding.primaryInputLayout.getVisibility() == 0 ? stepGuideFragment.binding.primaryInputLayout : stepGuideFragment.binding.secondaryInputLayout).setError((CharSequence) null);
                // Disabled before the task is queued, so a second tap cannot start another
                // validation while one is pending.
                stepGuideFragment.setSubmitEnabled(false);
                IcalValidation icalValidation = stepGuideFragment.icalValidation;
                StringResultCallback callback = new StringResultCallback(stepGuideFragment, inputText, (byte) 15);
                // Validation runs on the validation object's own executor, not the click thread;
                // the callback receives the same text that was validated.
                icalValidation.executor.execute(new IcalValidationTask(icalValidation, inputText, callback));
                return;
        }
    }
}
