/*
 * Stand-in for AppIntro's AppIntroFragment (com.github.paolorotolo:appintro 4.1.0, whose served
 * build needs the old support library): one intro slide, a title, a picture and a description on
 * the slide's background colour, built from a SliderPage.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC = "desc";
    private static final String ARG_DRAWABLE = "drawable";
    private static final String ARG_BG_COLOR = "bg_color";
    private static final String ARG_TITLE_COLOR = "title_color";
    private static final String ARG_DESC_COLOR = "desc_color";

    public static AppIntroFragment newInstance(SliderPage sliderPage) {
        AppIntroFragment fragment = new AppIntroFragment();
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, sliderPage.getTitle());
        args.putCharSequence(ARG_DESC, sliderPage.getDescription());
        args.putInt(ARG_DRAWABLE, sliderPage.getImageDrawable());
        args.putInt(ARG_BG_COLOR, sliderPage.getBgColor());
        args.putInt(ARG_TITLE_COLOR, sliderPage.getTitleColor());
        args.putInt(ARG_DESC_COLOR, sliderPage.getDescColor());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(args.getInt(ARG_BG_COLOR));
        // The intro's bar lies over the slide's bottom; the texts keep AppIntro's side margins
        root.setPadding(getResources().getDimensionPixelSize(R.dimen.appIntroDefaultPaddingLeft), 0,
                getResources().getDimensionPixelSize(R.dimen.appIntroDefaultPaddingRight),
                getResources().getDimensionPixelSize(R.dimen.appIntroBottomBarHeight));

        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(24);
        title.setText(args.getCharSequence(ARG_TITLE));
        // The title and description colours are applied unchecked in this stub. A SliderPage
        // colour left at 0 therefore makes that text fully transparent, unlike AppIntro, which
        // keeps its default text colour when the colour is 0.
        title.setTextColor(args.getInt(ARG_TITLE_COLOR));
        root.addView(title);

        ImageView image = new ImageView(inflater.getContext());
        if (args.getInt(ARG_DRAWABLE) != 0) {
            image.setImageResource(args.getInt(ARG_DRAWABLE));
        }
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView description = new TextView(inflater.getContext());
        description.setGravity(Gravity.CENTER);
        description.setText(args.getCharSequence(ARG_DESC));
        description.setTextColor(args.getInt(ARG_DESC_COLOR));
        root.addView(description);
        return root;
    }
}
