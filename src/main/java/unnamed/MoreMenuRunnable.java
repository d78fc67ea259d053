/*
 * Runs one of four steps on a more menu screen, chosen by the type byte. Type 0 clicks the profile
 * header's action button and then removes the TRIGGER_PROFILE_HINT extra; type 1 reloads the
 * profile picture; type 2 starts a subscription sync and schedules type 3 on the header view 300
 * ms later; any other value refreshes the settings state and the header.
 */
package unnamed;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.data.UserRepository;

public final class MoreMenuRunnable implements Runnable {
    public final byte type;

    public final AMoreMenu menu;

    public MoreMenuRunnable(AMoreMenu aMoreMenu, byte b) {
        this.type = b;
        this.menu = aMoreMenu;
    }

    @Override
    public final void run() {
        byte b = this.type;
        AMoreMenu aMoreMenu = this.menu;
        switch (b) {
            case 0:
                int i = AMoreMenu.defaultValue;
                aMoreMenu.binding.settingsProfileHeader.actionButton.callOnClick();
                // Once the extra is removed, later reads of this intent no longer see it.
                aMoreMenu.getIntent().removeExtra("TRIGGER_PROFILE_HINT");
                return;
            case 1:
                int i2 = AMoreMenu.defaultValue;
                aMoreMenu.binding.settingsProfileHeader.loadProfilePicture();
                return;
            case 2:
                int i3 = AMoreMenu.defaultValue;
                UserRepository.getInstance().syncSubscription();
                // The refresh is not tied to any sync result; it simply runs 300 ms later through
                // the header view's message queue.
                aMoreMenu.binding.settingsProfileHeader.postDelayed(new MoreMenuRunnable(aMoreMenu, (byte) 3), 300);
                return;
            default:
                int i4 = AMoreMenu.defaultValue;
                aMoreMenu.refreshSettingsEnabled();
                aMoreMenu.binding.settingsProfileHeader.refresh();
                return;
        }
    }
}
