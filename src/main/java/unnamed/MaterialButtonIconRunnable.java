/*
 * Sets the captured drawable as the icon of the captured MaterialButton whenever it is run. Button
 * and icon are fixed at construction, and both branches of the mode switch make the same setIcon
 * call, so the mode byte does not change the outcome.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonIconRunnable implements Runnable {
    public final byte mode;
    public final MaterialButton button;
    public final Drawable icon;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int[] iArr = MaterialButton.V;
                this.button.setIcon(this.icon);
                break;
            default:
                int[] iArr2 = MaterialButton.V;
                this.button.setIcon(this.icon);
                break;
        }
    }

    public MaterialButtonIconRunnable(MaterialButton materialButton, Drawable drawable, byte b) {
        this.mode = b;
        this.button = materialButton;
        this.icon = drawable;
    }
}
