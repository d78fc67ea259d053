/*
 * Reacts to QR codes scanned from the menu and to pairing retries, on behalf of a MenuDelegate. A
 * scan first closes the delegate's open dialog and progress dialog, then parses the text as a deep
 * link. Pairing links start pairing with their code and log an analytics event. Frame action links
 * with action addcalendar either open the settings of an already known frame or start pairing with
 * the link's code, and anything else shows the QR error dialog. Retry callbacks send the code back
 * to the delegate unless the user cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.ConditionalProgressDialog;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;
import net.melnorex.app.utilities.deeplink.DeepLink;

public final class MenuQrCodeResultHandler implements QrCodeScanner.OnQrCodeResult, PairingHelper.RetryCallback {

    public final MenuDelegate menuDelegate;

    public MenuQrCodeResultHandler(MenuDelegate menuDelegate) {
        this.menuDelegate = menuDelegate;
    }

    @Override // net.melnorex.app.utilities.QrCodeScanner.OnQrCodeResult
    public final void onQrCodeScanned(String str) {
        MenuDelegate menuDelegate = this.menuDelegate;
        PairingHelper pairingHelper = menuDelegate.pairingHelper;
        AppCompatActivity appCompatActivity = menuDelegate.activity;
        LogHelper.isLoggingEnabled();
        Dialog dialog = menuDelegate.dialog;
        if (dialog != null) {
            dialog.isShowing();
        }
        LogHelper.isLoggingEnabled();
        Dialog dialog2 = menuDelegate.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            menuDelegate.dialog.dismiss();
            menuDelegate.dialog = null;
        }
        // The pending tick is removed before dismissing, so no delayed callback runs against a
        // dismissed dialog. Both fields are set to null so later code sees no open dialog.
        ConditionalProgressDialog conditionalProgressDialog = menuDelegate.progressDialog;
        if (conditionalProgressDialog != null) {
            conditionalProgressDialog.handler.removeCallbacks(conditionalProgressDialog.tickRunnable);
            conditionalProgressDialog.dismiss();
            menuDelegate.progressDialog = null;
        }
        // Only PairingLink and FrameActionLink are handled. Any other result, including null or a
        // frame action other than addcalendar (compared ignoring case), drops to the error dialog
        // at the end.
        DeepLink linkFactory = DeepLink.DeepLinkFactory.parse(str);
        if (linkFactory instanceof DeepLink.PairingLink) {
            pairingHelper.startPairing(((DeepLink.PairingLink) linkFactory).getParam("code"));
            new AnalyticsEvents("FRIEND_PAIRING_CODE_QR_CODE_SCANNED").track();
            return;
        }
        if (linkFactory instanceof DeepLink.FrameActionLink) {
            DeepLink.FrameActionLink frameActionLink = (DeepLink.FrameActionLink) linkFactory;
            if ("addcalendar".equalsIgnoreCase(frameActionLink.getParam("action"))) {
                String param = frameActionLink.getParam("peerid");
                MenuDismissListener menuDismissListener = new MenuDismissListener(menuDelegate, (byte) 0);
                // This Realm stays open across every branch below and is closed once after them,
                // before returning.
                Realm realm = RealmHelper.getInstance().openRealm();
                Friend friend = FriendRepository.getFriendByPeerId(realm, param);
                // A known frame opens its settings; an unknown one is paired first if the link carries a code.
                if (friend != null && RealmObject.isValid(friend)) {
                    String param2 = frameActionLink.getParam("peerid");
                    MenuDismissListener menuDismissListener2 = new MenuDismissListener(menuDelegate, (byte) 2);
                    // The peer id is read again, and a missing id or one shorter than two
                    // characters shows the error dialog.
                    if (param2 == null || param2.length() < 2) {
                        DialogHelper.showQrCodeErrorDialog(appCompatActivity, menuDismissListener2);
                    } else {
                        // A second Realm is opened for this lookup and closed right after it,
                        // nested inside the outer one.
                        Realm peerRealm = RealmHelper.getInstance().openRealm();
                        Friend peerFriend = FriendRepository.getFriendByPeerId(peerRealm, param2);
                        if (peerFriend != null && RealmObject.isValid(peerFriend)) {
                            // Only a still-valid Friend is used, and a deleted or missing one
                            // shows the error dialog instead.
                            appCompatActivity.startActivity(AAdministrateFriend.createIntent(appCompatActivity, peerFriend.getPeerId()));
                        } else {
                            DialogHelper.showQrCodeErrorDialog(appCompatActivity, new MenuDismissListener(menuDelegate, (byte) 3));
                        }
                        RealmHelper.getInstance().closeRealm(peerRealm);
                    }
                } else if (frameActionLink.getParam("code") != null) {
                    // Before pairing an unknown frame, the whole scanned text is stored as the
                    // selected folder Uri in LocalData.
                    LocalData.getInstance().selectedFolderUri = Uri.parse(str);
                    pairingHelper.startPairing(frameActionLink.getParam("code"));
                } else {
                    DialogHelper.showQrCodeErrorDialog(appCompatActivity, menuDismissListener);
                }
                RealmHelper.getInstance().closeRealm(realm);
                return;
            }
        }
        DialogHelper.showQrCodeErrorDialog(appCompatActivity, new MenuDismissListener(menuDelegate, (byte) 1));
    }

    @Override // net.melnorex.app.utilities.PairingHelper.RetryCallback
    public final void onRetry(String code, String message, boolean cancelled) {
        // A cancelled retry does nothing. Otherwise only the code goes back to the delegate, and
        // the message is unused.
        if (cancelled) {
            return;
        }
        this.menuDelegate.retryPairing(code);
    }
}
