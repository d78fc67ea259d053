/*
 * Click handler for two fixed links chosen by the kind byte. Kind 0 opens the terms URL string
 * resource through NavigationHelper.openLink, and every other value starts an ACTION_VIEW intent
 * for the uninstall URL resource.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.ui.NavigationHelper;

public final class NavigationClickListener2 implements View.OnClickListener {

    public final Activity activity;

    public final byte kind;

    public NavigationClickListener2(Activity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NavigationHelper.openLink(this.activity, this.activity.getString(R.string.terms_url));
                return;
            default:
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getString(R.string.uninstall_url))));
                return;
        }
    }
}
