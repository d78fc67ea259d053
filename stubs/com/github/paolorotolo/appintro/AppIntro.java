/*
 * Stand-in for AppIntro (com.github.paolorotolo:appintro 4.1.0, whose served build needs the old
 * support library): an activity that pages through the slides added with addSlide, with a bar
 * over the slide's bottom (as AppIntro's intro_layout) holding Skip, a dot indicator, a Next arrow
 * and, on the last slide, Done. Skip and Done call onSkipPressed / onDonePressed with the slide on
 * screen; Next moves one slide on.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter adapter;
    private TextView skipButton;
    private TextView doneButton;
    private ImageButton nextButton;
    private LinearLayout indicatorContainer;
    private int selectedIndicatorColor = Color.WHITE;
    /**
     * Unselected dots are always gray in this stub, because nothing here can change this value. In
     * AppIntro, setIndicatorColor sets both the selected and the unselected colour.
     */
    private int unselectedIndicatorColor = Color.GRAY;

    private final IndicatorController indicatorController = color -> {
        selectedIndicatorColor = color;
        updateBar();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout bar = new FrameLayout(this);
        // This stub never sets text on the Skip button, so it shows as an empty tappable area,
        // unlike AppIntro, whose Skip button reads SKIP by default.
        skipButton = new TextView(this);
        skipButton.setId(R.id.skip);
        skipButton.setPadding(32, 32, 32, 32);
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        bar.addView(skipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        indicatorContainer = new LinearLayout(this);
        indicatorContainer.setId(R.id.indicator_container);
        bar.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        nextButton = new ImageButton(this);
        nextButton.setId(R.id.next);
        nextButton.setImageResource(R.drawable.ic_navigate_next_white);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        bar.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // Done gets no text in this stub either, so it is blank on the last slide, unlike
        // AppIntro, whose Done button reads DONE by default.
        doneButton = new TextView(this);
        doneButton.setId(R.id.done);
        doneButton.setPadding(32, 32, 32, 32);
        doneButton.setOnClickListener(v -> onDonePressed(currentSlide()));
        bar.addView(doneButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(root);
        updateBar();
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateBar();
        }
    }

    public void setNextArrowColor(int color) {
        nextButton.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public IndicatorController getIndicatorController() {
        return indicatorController;
    }

    /** Called with the slide on screen when Skip is tapped. */
    public void onSkipPressed(Fragment currentFragment) {
    }

    /** Called with the slide on screen when Done is tapped on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateBar() {
        int position = pager.getCurrentItem();
        boolean last = position >= slides.size() - 1;
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? selectedIndicatorColor : unselectedIndicatorColor);
            View dotView = new View(this);
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(8, 0, 8, 0);
            indicatorContainer.addView(dotView, params);
        }
    }
}
