/*
 * Handles taps on the profile header, with the kind byte choosing the action. Kind 0 opens a
 * dialog to edit the username, 1 shows the guest-to-account sheet, and 2 calls
 * IntentHelper.openEmail with a null second argument. Any other kind shows the profile picture
 * options popup. Every branch works from the header's activity field. The edit dialog passes its
 * binding and a kind-18 DialogClickAction to a kind-9 BackupRestoreListener for its positive
 * button. The popup forwards item clicks to the options fragment through a kind-4
 * MultiTypeCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.databinding.DialogEditUsernameBinding;
import net.melnorex.app.ui.PopupMenuHelper;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.ui.dialog.GuestToAccountSheet;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.ui.views.ProfileHeaderView;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.LogHelper;

public final class ProfileHeaderClickListener
  implements View.OnClickListener {

  public final byte kind;
  public final ProfileHeaderView view;
  public ProfileHeaderClickListener(ProfileHeaderView view, byte kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public final void onClick(View clickedView) {
    switch (kind) {
        case 0: {
          ProfileHeaderView view = this.view;
          Activity context = view.activity;
          DialogClickAction callback = new DialogClickAction((byte)18, view);
          // The layout is inflated with no parent, and its root is later cast to FrameLayout, so
          // that root must be a FrameLayout or the cast fails.
          View root = context.getLayoutInflater().inflate(2131558533, null, false);
          EditText usernameInput = (EditText) ViewBindings.findChildViewById(root, 2131362194);
          // findChildViewById returns null when the layout has no such input. The else branch then
          // passes a message naming the missing resource id to ThrowHelper, and no dialog is
          // shown.
          if (usernameInput != null) {
            FrameLayout layout = (FrameLayout) root;
            DialogEditUsernameBinding binding = new DialogEditUsernameBinding(layout, usernameInput);
            usernameInput.setText(LocalData.Companion.getInstance().getUsername());
            new MaterialAlertDialogBuilder(context, 2132018307).m(layout).j(2131952939)
                .i(2131952051, new BackupRestoreListener(binding, callback, (byte)9)).e(android.R.string.cancel, null).show();
          } else {
            ThrowHelper.throwNullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362194)));
          }
          return;
        }
        case 1: {
          ProfileHeaderView view = this.view;
          AppCompatActivity activity = view.activity;
          // The sheet is shown only from a UserIdpFlowActivity. From any other activity, the
          // attempt is recorded as an exception and nothing is shown.
          if (activity instanceof UserIdpFlowActivity) {
            GuestToAccountSheet.show(activity, 2131953003, 2131953007);
          } else {
            LogHelper.recordException(new Throwable("Attempted to transition from guest account to user account outside of idp flow activity context"));
          }

          return;
        }
        case 2: {
          ProfileHeaderView view = this.view;
          IntentHelper.openEmail(view.activity, (String)null);
          return;
        }
        default: {
          ProfileHeaderView view = this.view;
          ProfilePictureOptionsMenuFragment optionsFragment = view.getProfilePictureFragment();
          // When the header has no options fragment, no popup appears at all.
          if (optionsFragment != null) {
            FragmentActivity context = view.activity;
            ImageView imageView = view.profileImage;
            String fragmentTag = "ProfilePictureOptionsMenuFragment";
            // Looking up the tag first keeps the fragment from being added twice when the menu is
            // opened again. commitAllowingStateLoss lets the add go through even after the
            // activity's state has been saved.
            if ((context.getSupportFragmentManager().findFragmentByTag(fragmentTag)) == null) {
              context.getSupportFragmentManager().beginTransaction().add(optionsFragment, fragmentTag).commitAllowingStateLoss();
            }

            PopupMenu menu = new PopupMenu(context, imageView);
            PopupMenuHelper.setup(menu);
            menu.inflate(2131689487);
            // Any stored picture id other than 0 counts as having a picture. A missing key reads
            // as 0, so the item is disabled and given the alternate icon.
            boolean hasProfilePic = LocalData.getInstance().preferences.getLong("PROFILE_PICTURE_ID", 0L) != 0L;
            MenuItem item = menu.getMenu().findItem(2131362136);
            if (hasProfilePic) {
              item.setEnabled(true);
              item.setIcon(2131231052);
            } else {
              item.setEnabled(false);
              item.setIcon(2131231053);
            }

            menu.setOnMenuItemClickListener(new MultiTypeCallback((byte)4, optionsFragment));
            menu.show();
          }

          return;
        }
    }
  }

}
