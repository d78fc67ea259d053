/*
 * Carries a ProfileInstaller diagnostics callback, an int result code and a payload object, and on
 * run hands all three to one of two static ProfileInstaller helpers. Kind 0 picks the first
 * helper, and every other kind picks the second.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class DiagnosticsDispatcher implements Runnable {

    public final byte kind;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int resultCode;
    public final Object data;

    public DiagnosticsDispatcher(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int resultCode, Object data, byte kind) {
        this.kind = kind;
        this.callback = diagnosticsCallback;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int code = this.resultCode;
                Object value = this.data;
                // The fields are passed on as stored; no null or range check on the callback, code
                // or payload happens here.
                ProfileInstaller.a(this.callback, code, value);
                return;
            }
            default: {
                int code = this.resultCode;
                Object value = this.data;
                ProfileInstaller.b(this.callback, code, value);
                return;
            }
        }
    }
}
