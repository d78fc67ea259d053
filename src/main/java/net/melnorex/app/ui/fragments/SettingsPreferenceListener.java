/*
 * Handles clicks for several settings preferences and binds a text preference's input field,
 * drawing context, resources and navigation from the SettingsFragment it was built with. A click
 * branches on the action: the social media screen in the content container, the system
 * notification settings, the intro guide, the open-source licence list, or a debug info dialog.
 * The debug branch inflates a layout, checks that each expected child view exists, fills the views
 * with device and account data and wires a copy button to a plain-text report. onBindEditText
 * ignores the action and only limits input.
 */
package net.melnorex.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.ClipboardCopyListener;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.SocialMediaFragment;

/**
 * One listener for several settings preferences, with the action fixed at construction choosing
 * the branch. Action 2 has no case of its own and falls through to the debug info dialog. Action 3
 * (marketing opt-in) served another version and is left out.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, EditTextPreference.OnBindEditTextListener {
    /**
     * Selects the onPreferenceClick branch; the same instance's onBindEditText behaves identically
     * whatever this holds.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public void onBindEditText(EditText editText) {
        SettingsFragment settingsFragment = this.fragment;
        // The maximum length comes from an integer resource, so the cap is changed there;
        // LengthFilter drops any characters beyond it.
        InputFilter[] inputFilterArr = {new InputFilter.LengthFilter(settingsFragment.getResources().getInteger(2131361801))};
        // setFilters replaces whatever filters the field already had, so this length filter
        // becomes its only one.
        editText.setFilters(inputFilterArr);
        editText.setMaxLines(1);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.action) {
            case 0:
                // The title changes only when the host is a ToolbarActivity; other hosts still get
                // the fragment swap below.
                if (settingsFragment.getActivity() instanceof ToolbarActivity) {
                    ((ToolbarActivity) settingsFragment.getActivity()).setTitleText(settingsFragment.getString(2131886860));
                }
                SocialMediaFragment socialMediaFragment = new SocialMediaFragment();
                FragmentTransaction beginTransaction = settingsFragment.getParentFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.content, socialMediaFragment);
                // Adding to the back stack lets Back pop the social media screen and return to
                // settings.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return true;
            case 1:
                Context context = settingsFragment.getContext();
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                // API 26 and later read the package from the EXTRA_APP_PACKAGE key; older releases
                // expect app_package plus app_uid, so both forms are built.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                }
                context.startActivity(intent);
                // Returning false tells the preference framework the click was not handled, unlike
                // cases 0, 4 and 5.
                return false;
            case 4:
                // The analytics event is sent before launch, so it is recorded even if the intro
                // activity fails to open.
                new AnalyticsEvents("SETTINGS_GUIDE").send();
                // Built on the application context; starting it through the fragment still ties
                // the launch to the fragment's activity.
                Intent intent2 = new Intent(MainApplication.appContext, (Class<?>) AIntro.class);
                intent2.putExtra("isOpenedFromSettings", true);
                settingsFragment.startActivity(intent2);
                return true;
            case 5:
                settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), (Class<?>) OssLicensesMenuActivity.class));
                return true;
            // Negative values and values above 5 also reach this dialog.
            default:
                FragmentActivity activity = settingsFragment.requireActivity();
                View inflate = activity.getLayoutInflater().inflate(2131492976, null, false);
                // Tracks which view is being looked up, so the exception at the end names the
                // first one missing; for example, if the copy button is absent, missingId holds
                // debug_info_response_copy when the lookups stop.
                int missingId = R.id.debug_info_response_checkbox;
                // The checkbox row is kept as a plain View because it is only hidden, never read.
                View childViewById = ViewBindings.findChildViewById(inflate, R.id.debug_info_response_checkbox);
                if (childViewById != null) {
                    missingId = R.id.debug_info_response_address;
                    TextView addressView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_address);
                    if (addressView != null) {
                        missingId = R.id.debug_info_response_app;
                        TextView appView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_app);
                        if (appView != null) {
                            missingId = R.id.debug_info_response_copy;
                            Button copyButton = (Button) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_copy);
                            if (copyButton != null) {
                                missingId = R.id.debug_info_response_id;
                                TextView idView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_id);
                                if (idView != null) {
                                    missingId = R.id.debug_info_response_model;
                                    TextView modelView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_model);
                                    if (modelView != null) {
                                        missingId = R.id.debug_info_response_os;
                                        TextView osView = (TextView) ViewBindings.findChildViewById(inflate, R.id.debug_info_response_os);
                                        if (osView != null) {
                                            // The layout's root is itself a ScrollView and becomes
                                            // the whole dialog content.
                                            ScrollView scrollView = (ScrollView) inflate;
                                            String info = ThreadSafeSDGController.instance.callForString();
                                            // Only the first half of the controller's string is
                                            // shown and reported; for a length of 9, integer
                                            // division keeps 4 characters.
                                            String substring = info.substring(0, info.length() / 2);
                                            String userId = UserAccountData.getInstance().getUserId();
                                            // The version string is formatted from a resource
                                            // template with the version name and version code as
                                            // its two arguments.
                                            String appVersion = MainApplication.appContext.getString(2131886801, "v1.29.15", Integer.valueOf(31260));
                                            int sdkInt = Build.VERSION.SDK_INT;
                                            Context appContext = MainApplication.appContext;
                                            String sdkVersion = String.valueOf(sdkInt);
                                            Object[] formatArgs = new Object[2];
                                            formatArgs[0] = Build.VERSION.RELEASE;
                                            formatArgs[1] = sdkVersion;
                                            // The OS line combines the release name with the SDK
                                            // level as text, for example release 14 with level 34.
                                            String osVersion = appContext.getString(2131886800, formatArgs);
                                            String model = Build.MODEL;
                                            idView.setText(substring);
                                            appView.setText(appVersion);
                                            osView.setText(osVersion);
                                            modelView.setText(model);
                                            // A null or empty user id hides the checkbox row,
                                            // leaves the address text unset and keeps the id out
                                            // of the copied report.
                                            boolean hasUserId = userId != null && !userId.isEmpty();
                                            if (hasUserId) {
                                                addressView.setText(userId);
                                            } else {
                                                childViewById.setVisibility(8);
                                            }
                                            // Each report section is a heading string, a newline,
                                            // the value and a blank line; the id section always
                                            // comes first.
                                            String report = activity.getString(2131886850) + "\n" + substring + "\n\n";
                                            if (hasUserId) {
                                                report = new StringBuilder(report)
                                                        .append(activity.getString(2131886919)).append("\n")
                                                        .append(userId).append("\n\n").toString();
                                            }
                                            StringBuilder sb = new StringBuilder(report);
                                            sb.append(activity.getString(2131886920));
                                            sb.append("\n");
                                            sb.append(appVersion);
                                            sb.append("\n\n");
                                            sb.append(activity.getString(2131886924));
                                            sb.append("\n");
                                            sb.append(osVersion);
                                            sb.append("\n\n");
                                            // The last heading gets its value, the model, through
                                            // the concatenation below, so the report ends with the
                                            // model and no trailing blank line.
                                            sb.append(activity.getString(2131886922));
                                            copyButton.setOnClickListener(new ClipboardCopyListener(activity, sb + "\n" + model, 2));
                                            // The dialog has no buttons of its own; copying goes
                                            // through the button inside the inflated layout.
                                            new MaterialAlertDialogBuilder(activity).setView(scrollView).setTitle(2131886926).show();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message names the resource of the
                // first missing view, taken from missingId.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
