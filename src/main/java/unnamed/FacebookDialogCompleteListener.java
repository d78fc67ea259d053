/*
 * Web dialog completion listener that ends the hosting activity of a FacebookDialogFragment with a
 * result. Kind 0 reports success or failure by whether an exception came back, building the result
 * from the launching intent. Every other kind always reports RESULT_OK and copies the returned
 * bundle into a fresh intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.WebDialog;

public final class FacebookDialogCompleteListener implements WebDialog.OnCompleteListener {
    public final FacebookDialogFragment fragment;
    public final byte kind;

    public FacebookDialogCompleteListener(FacebookDialogFragment facebookDialogFragment, byte kind) {
        this.kind = kind;
        this.fragment = facebookDialogFragment;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        switch (kind) {
            case 0:
                FacebookDialogFragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                // A fragment that is no longer attached returns null here, and the completion is
                // then dropped without setting a result or finishing anything.
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    // 0 is RESULT_CANCELED and -1 is RESULT_OK: any non-null exception cancels,
                    // even if a bundle also came back.
                    activity.setResult(facebookException != null ? 0 : -1, NativeProtocol.g(intent, bundle, facebookException));
                    activity.finish();
                    return;
                }
                return;
            default:
                FacebookDialogFragment fragment2 = this.fragment;
                Activity activity2 = fragment2.getActivity();
                if (activity2 != null) {
                    Intent intent2 = new Intent();
                    // A null bundle becomes an empty one, so the caller still gets an intent with
                    // no extras. This branch does not look at the exception, and the result code
                    // is RESULT_OK either way.
                    intent2.putExtras(bundle == null ? new Bundle() : bundle);
                    activity2.setResult(-1, intent2);
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
