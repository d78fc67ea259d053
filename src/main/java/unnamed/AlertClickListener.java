/*
 * Adapts a Kotlin Function0 into a dialog button listener by forwarding the function, the dialog
 * and the clicked button index to a static helper on AlertControllerFactory: b for kind 0 and a
 * for any other kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.dornetia.sdk.misc.AlertControllerFactory;

import kotlin.jvm.functions.Function0;

public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final Function0 function;
    public final byte kind;

    public AlertClickListener(Function0 function0, byte kind) {
        this.kind = kind;
        this.function = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AlertControllerFactory.b(this.function, dialogInterface, which);
                return;
            default:
                AlertControllerFactory.a(this.function, dialogInterface, which);
                return;
        }
    }
}
