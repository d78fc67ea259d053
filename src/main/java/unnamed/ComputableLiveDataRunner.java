/*
 * Runnable that passes the held ComputableLiveData to one of its static helpers, a for kind 0 and
 * b for any other kind, and does nothing else.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableLiveDataRunner implements Runnable {
    public final byte kind;
    public final ComputableLiveData liveData;

    public ComputableLiveDataRunner(ComputableLiveData computableLiveData, byte kind) {
        this.kind = kind;
        this.liveData = computableLiveData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComputableLiveData.a(this.liveData);
                return;
            default:
                ComputableLiveData.b(this.liveData);
                return;
        }
    }
}
