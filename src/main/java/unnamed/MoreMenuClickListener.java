/*
 * Opens a screen from the more menu on click: type 0 starts AUserAccount, and any other type
 * starts ASettings. The menu activity is both the Intent's context and the caller of
 * startActivity, and the listener keeps a reference to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.ui.activities.ASettings;
import net.melnorex.app.ui.activities.AUserAccount;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final byte type;
    public final AMoreMenu moreMenu;

    public MoreMenuClickListener(AMoreMenu aMoreMenu, byte b) {
        this.type = b;
        this.moreMenu = aMoreMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AMoreMenu aMoreMenu = this.moreMenu;
                aMoreMenu.startActivity(new Intent(aMoreMenu, AUserAccount.class));
                break;
            default:
                AMoreMenu aMoreMenu2 = this.moreMenu;
                aMoreMenu2.startActivity(new Intent(aMoreMenu2, ASettings.class));
                break;
        }
    }
}
