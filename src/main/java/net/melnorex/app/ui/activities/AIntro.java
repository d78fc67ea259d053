/*
 * Runs a three-slide introduction with the AppIntro library, coloured from the theme's
 * colorPrimary and colorOnPrimary, and sends an analytics event when it begins, is skipped and is
 * finished. Skip and done both end in completeIntro. When the intent extra isOpenedFromSettings
 * was true, completeIntro just closes the screen. Otherwise it stores HAS_SETUP_BEEN_SHOWN and
 * starts AGalleryPicker as the root of a fresh task.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.google.android.material.color.MaterialColors;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.AnalyticsEvents;

public class AIntro extends AppIntro {
    //region Variables

    public boolean openedFromSettings;

    //endregion

    //region Activity Methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent prevIntent = getIntent();
        // Defaults to false, so a launch without the extra takes the first-run path in
        // completeIntro.
        openedFromSettings = prevIntent.getBooleanExtra("isOpenedFromSettings", false);
        // MaterialColors.getColor throws when the theme does not define the attribute; the empty
        // string is the text it would put in that error.
        @ColorInt int primaryColor = MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, "");
        @ColorInt int onPrimaryColor = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnPrimary, "");

        // All three pages share the same background and text colours; only title, description and
        // image differ.
        SliderPage introPage1 = new SliderPage();
        introPage1.setTitle(getString(2131886543));
        introPage1.setDescription(getString(2131886542));
        introPage1.setImageDrawable(2131231024);
        introPage1.setBgColor(primaryColor);
        introPage1.setTitleColor(onPrimaryColor);
        introPage1.setDescColor(onPrimaryColor);
        addSlide(AppIntroFragment.newInstance(introPage1));

        SliderPage introPage2 = new SliderPage();
        introPage2.setTitle(getString(2131886545));
        introPage2.setDescription(getString(2131886544));
        introPage2.setImageDrawable(2131231025);
        introPage2.setBgColor(primaryColor);
        introPage2.setTitleColor(onPrimaryColor);
        introPage2.setDescColor(onPrimaryColor);
        addSlide(AppIntroFragment.newInstance(introPage2));

        SliderPage introPage3 = new SliderPage();
        introPage3.setTitle(getString(2131886547));
        introPage3.setDescription(getString(2131886546));
        introPage3.setImageDrawable(2131231026);
        introPage3.setBgColor(primaryColor);
        introPage3.setTitleColor(onPrimaryColor);
        introPage3.setDescColor(onPrimaryColor);
        addSlide(AppIntroFragment.newInstance(introPage3));

        // The skip and done labels belong to the library's layout, so they can only be found after
        // super.onCreate has built it.
        TextView txtSkip = findViewById(com.github.paolorotolo.appintro.R.id.skip);
        txtSkip.setTextColor(onPrimaryColor);
        txtSkip.setText(getString(2131886541));

        TextView txtDone = findViewById(com.github.paolorotolo.appintro.R.id.done);
        txtDone.setTextColor(onPrimaryColor);
        txtDone.setText(getString(2131886540));

        setNextArrowColor(onPrimaryColor);

        new AnalyticsEvents("tutorial_begin").send();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The on-primary colour is resolved again here because onCreate keeps it only in a local
        // variable.
        @ColorInt int onPrimaryColor = MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnPrimary, "");
        getIndicatorController().setSelectedIndicatorColor(onPrimaryColor);
    }

    //endregion

    //region Overridden Methods

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        new AnalyticsEvents("TUTORIAL_SKIPPED").send();
        // Runs after the skip event is sent; skip and done share every step after that.
        completeIntro();
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        new AnalyticsEvents("tutorial_complete").send();
        completeIntro();
    }

    //endregion

    public final void completeIntro() {
        // When opened from settings, the screen only closes, returning to the caller;
        // HAS_SETUP_BEEN_SHOWN is not written on this path.
        if (openedFromSettings) {
            finish();
            return;
        }
        LocalData.getInstance().putBoolean2("HAS_SETUP_BEEN_SHOWN", true);
        Intent intent = new Intent(AIntro.this, AGalleryPicker.class);
        // NEW_TASK with CLEAR_TASK removes this intro and everything below it from the back stack,
        // so no finish() call is needed and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
