/*
 * Guides the user through linking a calendar by URL, laying out the screen from a provider
 * argument. For "i_cal" it shows a single URL field with help text; "icloud" and "yahoo" show
 * numbered illustrated steps followed by a share-URL field. Text typed into either field is
 * validated as a URL, stored in the view model's calendarKey, and enables or disables submit. A
 * Realm instance is held from onCreate to onDestroy, while the binding exists only between
 * onCreateView and onDestroyView, so code that touches binding works only while the view exists.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.IcalValidation;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityCalendarStepGuideBinding;
import net.melnorex.app.databinding.StepGuideStepItemBinding;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

import unnamed.FullImageClickListener;
import unnamed.MultiTypeCallback;
import unnamed.NavigationClickListener;
import unnamed.StepGuideClickListener;
import unnamed.ThrowHelper;

public class StepGuideFragment extends CalendarSetupBaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; setSubmitEnabled is the only method here
     * that checks it for null.
     */
    public ActivityCalendarStepGuideBinding binding;
    public final IcalValidation icalValidation = new IcalValidation();
    public Realm realm;
    /**
     * Defaults to "i_cal". onViewCreated overwrites it whenever arguments exist, which leaves it
     * null if INTENT_EXTRA_PROVIDER is absent, since Bundle.getString returns null for a missing
     * key.
     */
    public String provider = "i_cal";

    /**
     * Visibility 0 is View.VISIBLE: when icalUrlLayout is shown its input is read, otherwise
     * shareUrlInput. The text is trimmed, and a null Editable yields an empty string.
     */
    public final String getInputText() {
        return this.binding.icalUrlLayout.getVisibility() == 0 ? this.binding.icalUrlInput.getText() != null ? this.binding.icalUrlInput.getText().toString().trim() : "" : this.binding.shareUrlInput.getText() != null ? this.binding.shareUrlInput.getText().toString().trim() : "";
    }

    /**
     * Returns quietly once the binding is gone, so calls after onDestroyView do nothing. A
     * disabled button is drawn at half opacity.
     */
    public final void setSubmitEnabled(boolean z) {
        ActivityCalendarStepGuideBinding activityCalendarStepGuideBinding = this.binding;
        if (activityCalendarStepGuideBinding == null) {
            return;
        }
        activityCalendarStepGuideBinding.submitButton.setEnabled(z);
        this.binding.submitButton.setAlpha(z ? 1.0f : 0.5f);
    }

    /**
     * Shows the card, labels it as step i through R.string.step_guide_step, sets title string i2
     * and drawable i3, and gives the same drawable id to a FullImageClickListener on the icon.
     */
    public final void setupStep(StepGuideStepItemBinding stepGuideStepItemBinding, int i, int i2, int i3) {
        stepGuideStepItemBinding.rootCard.setVisibility(0);
        stepGuideStepItemBinding.descriptionText.setText(getString(R.string.step_guide_step, Integer.valueOf(i)));
        stepGuideStepItemBinding.titleText.setText(i2);
        stepGuideStepItemBinding.iconImage.setImageResource(i3);
        stepGuideStepItemBinding.iconImage.setOnClickListener(new FullImageClickListener(this, i3));
    }

    /**
     * Stores the trimmed text as calendarKey on every call, valid or not, then enables submit only
     * for a valid URL.
     */
    public final void validateInput() {
        String inputText = getInputText();
        // The error goes on the same layout whose input getInputText read.
        TextInputLayout textInputLayout = this.binding.icalUrlLayout.getVisibility() == 0 ? this.binding.icalUrlLayout : this.binding.shareUrlLayout;
        this.viewModel.calendarKey = inputText;
        int length = inputText.length();
        int i = 0;
        boolean z = inputText.startsWith("webcal://") || Patterns.WEB_URL.matcher(inputText).matches();
        // Input made only of whitespace is not flagged as an invalid URL
        boolean z2 = true;
        // getInputText has already trimmed, so an empty string is the usual blank case: length 0
        // skips the loop and z2 stays true. trim strips only chars up to U+0020, so other Unicode
        // whitespace such as U+2028 can still reach here; stepping by code point tests a surrogate
        // pair as one character.
        while (i < length) {
            int codePoint = inputText.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                z2 = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        setSubmitEnabled(z);
        // An empty or blank field disables submit but shows no error; only non-blank invalid text
        // gets the message.
        textInputLayout.setError((z || z2) ? null : getString(R.string.enter_a_valid_url));
    }

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        // getClass() makes a null provider throw NullPointerException here. "icloud" and "yahoo"
        // map to their own guide screens; every other value, "i_cal" included, maps to
        // CALENDAR_ICAL_GUIDE.
        String str = this.provider;
        str.getClass();
        return !str.equals("icloud") ? !str.equals("yahoo") ? CustomerIOLogger.ScreenName.CALENDAR_ICAL_GUIDE : CustomerIOLogger.ScreenName.CALENDAR_YAHOO_GUIDE : CustomerIOLogger.ScreenName.CALENDAR_ICLOUD_GUIDE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each lookup first stores its id in i, so when one returns null the nested ifs fall
        // through to the throw with i naming the first missing view. actionsLayout and
        // instructionsContent are only checked for presence and are not kept in the binding.
        View inflate = layoutInflater.inflate(R.layout.activity_calendar_step_guide, viewGroup, false);
        int i = R.id.actionsLayout;
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.actionsLayout)) != null) {
            i = R.id.backButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.backButton);
            if (imageButton != null) {
                i = R.id.btnSubmit;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnSubmit);
                if (materialButton != null) {
                    i = R.id.connectFooterDivider;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.connectFooterDivider);
                    if (findChildViewById != null) {
                        i = R.id.etEmail;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.etEmail);
                        if (textInputEditText != null) {
                            i = R.id.etUrl;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.etUrl);
                            if (textInputEditText2 != null) {
                                i = R.id.helpButton;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.helpButton);
                                if (materialButton2 != null) {
                                    i = R.id.helpIconLayout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.helpIconLayout);
                                    if (linearLayout != null) {
                                        i = R.id.helpTextLayout;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.helpTextLayout);
                                        if (linearLayout2 != null) {
                                            i = R.id.helpUrlLayout;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.helpUrlLayout);
                                            if (linearLayout3 != null) {
                                                i = R.id.helpViaQrCode;
                                                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.helpViaQrCode);
                                                if (materialButton3 != null) {
                                                    i = R.id.instructionsContent;
                                                    if (((NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.instructionsContent)) != null) {
                                                        i = R.id.iv_step_archive;
                                                        View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.iv_step_archive);
                                                        if (findChildViewById2 != null) {
                                                            // Each step card is an included layout, wrapped in
                                                            // its own StepGuideStepItemBinding so setupStep can
                                                            // fill it.
                                                            StepGuideStepItemBinding bind = StepGuideStepItemBinding.bind(findChildViewById2);
                                                            i = R.id.iv_step_content_snatcher;
                                                            View findChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.iv_step_content_snatcher);
                                                            if (findChildViewById3 != null) {
                                                                StepGuideStepItemBinding bind2 = StepGuideStepItemBinding.bind(findChildViewById3);
                                                                i = R.id.iv_step_send;
                                                                View findChildViewById4 = ViewBindings.findChildViewById(inflate, R.id.iv_step_send);
                                                                if (findChildViewById4 != null) {
                                                                    StepGuideStepItemBinding bind3 = StepGuideStepItemBinding.bind(findChildViewById4);
                                                                    i = R.id.iv_step_share;
                                                                    View findChildViewById5 = ViewBindings.findChildViewById(inflate, R.id.iv_step_share);
                                                                    if (findChildViewById5 != null) {
                                                                        StepGuideStepItemBinding bind4 = StepGuideStepItemBinding.bind(findChildViewById5);
                                                                        i = R.id.tilEmail;
                                                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tilEmail);
                                                                        if (textInputLayout != null) {
                                                                            i = R.id.tilUrl;
                                                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tilUrl);
                                                                            if (textInputLayout2 != null) {
                                                                                i = R.id.titleDivider;
                                                                                View findChildViewById6 = ViewBindings.findChildViewById(inflate, R.id.titleDivider);
                                                                                if (findChildViewById6 != null) {
                                                                                    i = R.id.topTitleText;
                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.topTitleText);
                                                                                    if (textView != null) {
                                                                                        i = R.id.tvSubtitle;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSubtitle);
                                                                                        if (textView2 != null) {
                                                                                            i = R.id.tvPrivacyNote;
                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPrivacyNote);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.tvQrCodeLink;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvQrCodeLink);
                                                                                                if (textView4 != null) {
                                                                                                    // Argument order must match the
                                                                                                    // ActivityCalendarStepGuideBinding constructor;
                                                                                                    // swapping two views of the same type would still
                                                                                                    // compile but wire the wrong widget.
                                                                                                    this.binding = new ActivityCalendarStepGuideBinding((ConstraintLayout) inflate, imageButton, materialButton, findChildViewById, textInputEditText, textInputEditText2, materialButton2, linearLayout, linearLayout2, linearLayout3, materialButton3, bind, bind2, bind3, bind4, textInputLayout, textInputLayout2, findChildViewById6, textView, textView2, textView3, textView4);
                                                                                                    return inflate;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries the resource name of
        // the id last stored in i.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.realm != null) {
            // Pairs with the getRealm call in onCreate, so the instance is released when the
            // fragment itself is destroyed.
            RealmHelper.getInstance().closeRealm(this.realm);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are destroyed here, so the reference is dropped; setSubmitEnabled's null check
        // relies on this.
        this.binding = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Opened for the fragment's whole life rather than the view's, so it survives view
        // recreation.
        this.realm = RealmHelper.getInstance().getRealm();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Arguments, when present, replace the "i_cal" default, even with null.
        if (getArguments() != null) {
            this.provider = getArguments().getString("INTENT_EXTRA_PROVIDER");
        }
        this.binding.backButton.setOnClickListener(new StepGuideClickListener(this, (byte) 0));
        String str = this.provider;
        // The literal comes first, so a null provider takes the else branch instead of throwing.
        if ("i_cal".equals(str)) {
            // Visibility 8 is GONE and 0 is VISIBLE; the help button gets 4, INVISIBLE, so it is
            // hidden but keeps its layout space.
            this.binding.divider.setVisibility(8);
            this.binding.descriptionText.setText(R.string.ical_description);
            this.binding.stepsLayout.setVisibility(8);
            this.binding.icalHelpLayout.setVisibility(0);
            this.binding.icalUrlLayout.setVisibility(0);
            this.binding.icalHelpButton.setVisibility(0);
            this.binding.helpButton.setVisibility(4);
            this.binding.helpUrlText.setText(R.string.help_i_cal_url);
            this.binding.helpDescriptionText.setText(R.string.help_i_cal_description);
        } else {
            // Any provider other than "i_cal", including an unknown one or null, shows the steps
            // and share-URL field; only "icloud" and "yahoo" then fill the step cards.
            this.binding.stepsLayout.setVisibility(0);
            this.binding.shareUrlLayout.setVisibility(0);
            this.binding.urlStepText.setVisibility(0);
            if ("icloud".equals(str)) {
                this.binding.descriptionText.setText(R.string.icloud_description);
                this.binding.helpButton.setVisibility(0);
                this.binding.helpIconLayout.setVisibility(0);
                // iCloud has four illustrated steps, so the URL step is labelled 5, and the help
                // button and icon row are shown.
                setupStep(this.binding.stepOne, 1, R.string.step_guide_step_1_title, R.drawable.img_calendar_step_guide_1);
                setupStep(this.binding.stepTwo, 2, R.string.step_guide_step_2_title, R.drawable.img_calendar_step_guide_2);
                setupStep(this.binding.stepThree, 3, R.string.step_guide_step_3_title, R.drawable.img_calendar_step_guide_3);
                setupStep(this.binding.stepFour, 4, R.string.step_guide_step_4_title, R.drawable.img_calendar_step_guide_4);
                this.binding.urlStepText.setText(getString(R.string.step_guide_step, 5));
                this.binding.shareUrlLayout.setHint(getString(R.string.icloud_url_placeholder));
            } else if ("yahoo".equals(str)) {
                this.binding.descriptionText.setText(R.string.yahoo_description);
                setupStep(this.binding.stepOne, 1, R.string.step_guide_step_1_title_yahoo, R.drawable.img_calendar_step_guide_yahoo_1);
                setupStep(this.binding.stepTwo, 2, R.string.step_guide_step_2_title_yahoo, R.drawable.img_calendar_step_guide_yahoo_2);
                setupStep(this.binding.stepThree, 3, R.string.step_guide_step_3_title_yahoo, R.drawable.img_calendar_step_guide_yahoo_3);
                // Yahoo has three steps: the fourth card is removed with GONE and the URL step
                // becomes step 4.
                this.binding.stepFour.rootCard.setVisibility(8);
                this.binding.urlStepText.setText(getString(R.string.step_guide_step, 4));
                this.binding.shareUrlLayout.setHint(getString(R.string.icloud_url_placeholder));
            }
        }
        // Submit starts disabled, whatever the layout declares, until input validation enables it.
        setSubmitEnabled(false);
        MultiTypeCallback multiTypeCallback = new MultiTypeCallback((byte) 14, this);
        // A single TextWatcherImpl carrying a MultiTypeCallback bound to this fragment is attached
        // to both inputs, so edits in either field reach the same callback.
        TextWatcherImpl textWatcherImpl = new TextWatcherImpl();
        textWatcherImpl.callback = multiTypeCallback;
        this.binding.icalUrlInput.addTextChangedListener(textWatcherImpl);
        this.binding.shareUrlInput.addTextChangedListener(textWatcherImpl);
        this.binding.submitButton.setOnClickListener(new StepGuideClickListener(this, (byte) 1));
        this.binding.icalHelpButton.setOnClickListener(new NavigationClickListener((byte) 5));
        this.binding.helpButton.setOnClickListener(new NavigationClickListener((byte) 6));
    }
}
