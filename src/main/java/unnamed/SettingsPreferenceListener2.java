/*
 * Handles clicks on the settings screen's preferences, choosing the action by kind, and also sets
 * up the name edit field when it is bound. A click opens the social media page inside the settings
 * container, shows a support info dialog, opens the system notification settings for the app,
 * saves the marketing opt-in choice in the background, replays the intro guide, or opens the
 * open-source licences screen. Kinds 0 and 5 and the default branch return true to the preference
 * framework; the others return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.fragments.SettingsFragment;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.SocialMediaFragment;

public final class SettingsPreferenceListener2 implements Preference.OnPreferenceClickListener, EditTextPreference.OnBindEditTextListener {
    public final byte kind;
    public final SettingsFragment fragment;

    public SettingsPreferenceListener2(SettingsFragment settingsFragment, byte kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                // The title changes only when the host activity is a ToolbarActivity; the fragment
                // swap below happens either way.
                if (settingsFragment.getActivity() instanceof ToolbarActivity) {
                    ((ToolbarActivity) settingsFragment.getActivity()).setTitleText(settingsFragment.getString(R.string.social_media_title));
                }
                SocialMediaFragment socialMediaFragment = new SocialMediaFragment();
                FragmentTransaction transaction = settingsFragment.getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.container, socialMediaFragment);
                // Adding the transaction to the back stack lets Back return to the settings list
                // instead of leaving the screen.
                transaction.addToBackStack(null);
                transaction.commit();
                return true;
            case 1:
                SettingsFragment settingsFragment2 = this.fragment;
                FragmentActivity requireActivity = settingsFragment2.requireActivity();
                Objects.requireNonNull(requireActivity);
                LayoutInflater layoutInflater = requireActivity.getLayoutInflater();
                // The layout is inflated without a parent and later set as the dialog's content
                // view.
                View inflate = layoutInflater.inflate(R.layout.dialog_support_info, (ViewGroup) null, false);
                // missingId is updated before each lookup, so if a view is absent the thrown
                // exception names the first missing child; each lookup runs only after the
                // previous one succeeded.
                int missingId = R.id.debug_info_response_checkbox;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_checkbox);
                if (linearLayout != null) {
                    missingId = R.id.debug_info_response_address;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_address);
                    if (textView != null) {
                        missingId = R.id.debug_info_response_app;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_app);
                        if (textView3 != null) {
                            missingId = R.id.debug_info_response_copy;
                            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_copy);
                            if (button != null) {
                                missingId = R.id.debug_info_response_id;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_id);
                                if (textView2 != null) {
                                    missingId = R.id.debug_info_response_model;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_model);
                                    if (textView4 != null) {
                                        missingId = R.id.debug_info_response_os;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_os);
                                        if (textView5 != null) {
                                            // The layout's root is the ScrollView itself, which is
                                            // used below as the dialog content.
                                            ScrollView scrollView = (ScrollView) inflate;
                                            String sdgId = ThreadSafeSDGController.instance.getPeerId();
                                            // Only the first half of the id is shown.
                                            String substring = sdgId.substring(0, sdgId.length() / 2);
                                            String email = UserAccountData.getInstance().getEmail();
                                            String string = MainApplication.appContext.getString(R.string.support_info_app_version, "v1.40.9", 51780);
                                            String string2 = MainApplication.appContext.getString(R.string.support_info_os_version, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT));
                                            String str2 = Build.MODEL;
                                            textView2.setText(substring);
                                            textView3.setText(string);
                                            textView5.setText(string2);
                                            textView4.setText(str2);
                                            // A null or empty email hides the email row and leaves
                                            // the email out of the report; otherwise it is shown
                                            // and included.
                                            boolean hasEmail = email != null && email.length() != 0;
                                            if (!hasEmail) {
                                                linearLayout.setVisibility(8);
                                            } else {
                                                textView.setText(email);
                                            }
                                            // The report lists the id, the optional email, the app
                                            // version, the OS version and the model, each as a
                                            // title line followed by its value, with blank lines
                                            // between blocks and none after the model.
                                            String details = requireActivity.getString(R.string.support_info_id_title) + "\n" + substring + "\n\n";
                                            if (hasEmail) {
                                                details = details + requireActivity.getString(R.string.support_info_email_title) + "\n" + email + "\n\n";
                                            }
                                            String versionTitle = requireActivity.getString(R.string.support_info_version_title);
                                            String androidVersionTitle = requireActivity.getString(R.string.support_info_os_title);
                                            String modelTitle = requireActivity.getString(R.string.support_info_model_title);
                                            StringBuilder builder = new StringBuilder(details).append(versionTitle).append("\n").append(string).append("\n\n");
                                            builder.append(androidVersionTitle).append("\n").append(string2).append("\n\n");
                                            String report = builder.append(modelTitle).append("\n").append(str2).toString();
                                            // The button gets an ActionClickListener built with
                                            // the activity, the assembled report and kind 6.
                                            button.setOnClickListener(new ActionClickListener(requireActivity, report, (byte) 6));
                                            // The dialog uses the app's alert dialog theme overlay
                                            // with the inflated scroll view as content; it is
                                            // shown immediately and no reference to it is kept.
                                            new MaterialAlertDialogBuilder((Context) requireActivity, R.style.ThemeOverlay_Melnorex_AlertDialog).setView(scrollView).setTitle(R.string.support_info_title).show();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required child view is missing; the message ends with the
                // resource name of the id that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 2:
                Context context = this.fragment.getContext();
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                // From API 26, the package goes in the platform's app-package extra; older
                // releases get the legacy app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                }
                context.startActivity(intent);
                return false;
            case 4:
                // The opt-in value is read from the fragment's marketingOptIn at click time and
                // passed both to the update task and to its callback.
                boolean isChecked = this.fragment.marketingOptIn.isChecked();
                FragmentActivity activity = this.fragment.getActivity();
                Objects.requireNonNull(activity);
                SettingsFragment settingsFragment3 = this.fragment;
                // The progress dialog is stored on the fragment so it stays reachable after this
                // method returns while the update runs.
                settingsFragment3.dialog = DialogHelper.showProgressDialog(activity, R.string.loading, null);
                UserRepository repository = UserRepository.getInstance();
                FriendSettingsCallback callback = new FriendSettingsCallback(this.fragment, isChecked, (byte) 2);
                UserAccountData data = UserAccountData.getInstance();
                SharedPreferences preferences = data.preferences;
                // First and last name come straight from the stored preferences and are null when
                // never saved; the display name and email come from the account data getters.
                String firstName = preferences.getString("KEY_USER_FIRST_NAME", null);
                String lastName = preferences.getString("KEY_USER_LAST_NAME", null);
                String primaryField = data.getDisplayName();
                String secondaryField = data.getEmail();
                // The update is handed to runAsync and the method returns false straight away; the
                // outcome goes to the FriendSettingsCallback built with kind 2.
                UserRepository.runAsync(new UserUpdateTask(repository, firstName, lastName, primaryField, secondaryField, isChecked, callback));
                return false;
            case 5:
                // The analytics event is tracked before the intro opens, and the intro is started
                // with isOpenedFromSettings set to true.
                new AnalyticsEvents("SETTINGS_GUIDE").track();
                Intent intent2 = new Intent(MainApplication.appContext, AIntro.class);
                intent2.putExtra("isOpenedFromSettings", true);
                this.fragment.startActivity(intent2);
                return true;
            // The default branch serves every kind without its own case, including 3 and anything
            // above 5.
            default:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), OssLicensesMenuActivity.class));
                return true;
        }
    }

    @Override
    public final void onBindEditText(EditText editText) {
        // setFilters replaces any filters already on the field with a single length limit read
        // from an integer resource, and the field is limited to one line.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.fragment.getResources().getInteger(R.integer.global_name_string_max))});
        editText.setMaxLines(1);
    }
}
