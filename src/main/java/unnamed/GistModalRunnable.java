/*
 * Runs one of two static GistModalActivity methods on the stored activity, picked by a kind byte
 * set at construction: kind 0 selects one method, and every other kind selects the other.
 */
package unnamed;

import io.customer.messaginginapp.gist.presentation.GistModalActivity;

public final class GistModalRunnable implements Runnable {
    public final byte kind;
    public final GistModalActivity activity;

    public GistModalRunnable(GistModalActivity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        GistModalActivity activity = this.activity;
        switch (kind) {
            default:
                GistModalActivity.H(activity);
                break;
            case 0:
                GistModalActivity.G(activity);
        }
    }
}
