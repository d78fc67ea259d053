/*
 * Serves two callback roles through one untyped target field, so the caller must pair the target
 * type with the role it uses. As a Realm transaction the target is a List of Long ids, and every
 * matching Media row gets its isVisible flag set to the stored boolean. As an API callback the
 * target is a SettingsFragment, and the boolean is the marketing opt-in value that was requested.
 */
package unnamed;

import android.app.Activity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.fragments.SettingsFragment;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;

public final class FriendSettingsCallback implements Realm.Transaction, ApiCallback {

    public final byte kind;

    public final Object target;

    public final boolean enabled;

    public FriendSettingsCallback(Object obj, boolean z, byte b) {
        this.kind = b;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            default:
                RealmQuery query = realm.where(Media.class);
                query.in("id", (Long[]) ((List) this.target).toArray(new Long[0]));
                query.findAll().setBoolean("isVisible", this.enabled);
                return;
        }
    }

    @Override
    public final void onResponse(ApiResponse response) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        Activity activity = settingsFragment.getActivity();
        // The dialog is dismissed only while it exists and the host activity is neither destroyed
        // nor finishing.
        if (!(settingsFragment.dialog == null || activity == null || activity.isDestroyed() || activity.isFinishing())) {
            settingsFragment.dialog.dismiss();
        }
        // The dialog check runs before this return, so the dialog is still closed when the
        // fragment has been detached; only the switch and message updates are skipped.
        if (!settingsFragment.isAdded()) {
            return;
        }
        // On success the switch takes the requested value and the preference update gets its
        // inverse, so a request of true sends false. On failure an error message is shown and the
        // switch goes back to the opposite of the request.
        if (response.isSuccess()) {
            settingsFragment.marketingOptIn.setChecked(this.enabled);
            boolean disabled = !this.enabled;
            CustomerIOLogger.Attribute attribute = CustomerIOLogger.Attribute.FIRST_NAME;
            CustomerIOLogger.updatePreference(disabled);
            return;
        }
        DialogHelper.showMessage(settingsFragment.getActivity(), settingsFragment.getString(R.string.server_error));
        settingsFragment.marketingOptIn.setChecked(!this.enabled);
    }
}
