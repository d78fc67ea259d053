/*
 * Dialog click handler that starts account deletion on the held ADeleteAccount screen. The
 * constructor stores a tag that onClick switches on, but both branches make the same deleteAccount
 * call.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.ui.activities.ADeleteAccount;

public final class AccountDeleteClickListener implements DialogInterface.OnClickListener {
    public final byte tag;
    public final ADeleteAccount account;

    public AccountDeleteClickListener(final ADeleteAccount aDeleteAccount, final byte tag) {
        this.tag = tag;
        this.account = aDeleteAccount;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final byte tag = this.tag;
        final ADeleteAccount owner = this.account;
        switch (tag) {
            case 0: {
                final int t2 = ADeleteAccount.defaultIndex;
                owner.deleteAccount();
                return;
            }
            default: {
                final int t3 = ADeleteAccount.defaultIndex;
                owner.deleteAccount();
                return;
            }
        }
    }
}
