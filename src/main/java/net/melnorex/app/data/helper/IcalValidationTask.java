package net.melnorex.app.data.helper;

/**
 * One check of a calendar URL on IcalValidation's executor; the callback gets the result on the
 * main thread.
 */
public final class IcalValidationTask implements Runnable {
    public final IcalValidation validation;
    public final String url;
    public final IcalValidation.Callback callback;

    public IcalValidationTask(IcalValidation validation, String url, IcalValidation.Callback callback) {
        this.validation = validation;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final boolean isValid = this.validation.isCalendarUrl(this.url);
        this.validation.mainHandler.post(() -> this.callback.onValidated(isValid));
    }
}
