/*
 * Binds the subscription-offer screen under a LinearLayout root. It holds a Lottie animation view,
 * a yearly and a monthly MaterialCardView, each with a title, price, ImageView and selection bar,
 * a plan info text, a TabLayout, a ViewPager2, a footer text and two more LinearLayouts. bind
 * searches nineteen ids and keeps seventeen. It checks subscriptionContent and toolbar only for
 * presence, so neither can be reached through the binding. On the first missing id it throws a
 * NullPointerException naming that id; otherwise it returns the instance.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import net.melnorex.app.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.progressWheel, so the field name and the id differ.
   */
  @NonNull
  public final LottieAnimationView loadingIndicator;

  /**
   * The yearly and monthly options come as parallel sets: a card, title, price, radio ImageView
   * and selection bar. The constructor takes them by position, so swapping two fields of equal
   * type in the call would still compile.
   */
  @NonNull
  public final MaterialCardView yearlyOption;

  @NonNull
  public final MaterialCardView monthlyOption;

  @NonNull
  public final TextView yearlyOptionPrice;

  @NonNull
  public final ImageView yearlyRadioButton;

  @NonNull
  public final LinearLayout yearlyCardSelectionBar;

  @NonNull
  public final TextView yearlyOptionTitle;

  @NonNull
  public final TextView planInfoText;

  @NonNull
  public final ImageView monthlyRadioButton;

  @NonNull
  public final LinearLayout monthlyCardSelectionBar;

  @NonNull
  public final TextView monthlyOptionPrice;

  @NonNull
  public final TextView monthlyOptionTitle;

  @NonNull
  public final LinearLayout plansContainer;

  @NonNull
  public final LinearLayout asPlusOverviewPrice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 screenSlidePager;

  @NonNull
  public final TextView footerText;

  /**
   * Assigns all seventeen views after the root without checks, so a direct caller can pass any
   * non-null views of these types.
   */
  public ActivitySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView loadingIndicator, @NonNull MaterialCardView yearlyOption, @NonNull MaterialCardView monthlyOption, @NonNull TextView yearlyOptionPrice, @NonNull ImageView yearlyRadioButton, @NonNull LinearLayout yearlyCardSelectionBar, @NonNull TextView yearlyOptionTitle, @NonNull TextView planInfoText, @NonNull ImageView monthlyRadioButton, @NonNull LinearLayout monthlyCardSelectionBar, @NonNull TextView monthlyOptionPrice, @NonNull TextView monthlyOptionTitle, @NonNull LinearLayout plansContainer, @NonNull LinearLayout asPlusOverviewPrice, @NonNull TabLayout tabLayout, @NonNull ViewPager2 screenSlidePager, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.yearlyOption = yearlyOption;
    this.monthlyOption = monthlyOption;
    this.yearlyOptionPrice = yearlyOptionPrice;
    this.yearlyRadioButton = yearlyRadioButton;
    this.yearlyCardSelectionBar = yearlyCardSelectionBar;
    this.yearlyOptionTitle = yearlyOptionTitle;
    this.planInfoText = planInfoText;
    this.monthlyRadioButton = monthlyRadioButton;
    this.monthlyCardSelectionBar = monthlyCardSelectionBar;
    this.monthlyOptionPrice = monthlyOptionPrice;
    this.monthlyOptionTitle = monthlyOptionTitle;
    this.plansContainer = plansContainer;
    this.asPlusOverviewPrice = asPlusOverviewPrice;
    this.tabLayout = tabLayout;
    this.screenSlidePager = screenSlidePager;
    this.footerText = footerText;
  }

    /**
     * Declared as View; cast to LinearLayout if needed.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent is required when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup order interleaves yearly and monthly views. With both yearlyOptionTitle and
      // monthlyOptionTitle missing, the message names yearlyOptionTitle, which is reached first.
      id = R.id.progressWheel;
      LottieAnimationView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.yearlyOption;
      MaterialCardView yearlyOption = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOption == null) {
        break missingId;
      }

      id = R.id.monthlyOption;
      MaterialCardView monthlyOption = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOption == null) {
        break missingId;
      }

      id = R.id.yearlyOptionPrice;
      TextView yearlyOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOptionPrice == null) {
        break missingId;
      }

      id = R.id.yearlyRadioButton;
      ImageView yearlyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRadioButton == null) {
        break missingId;
      }

      id = R.id.yearlyCardSelectionBar;
      LinearLayout yearlyCardSelectionBar = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCardSelectionBar == null) {
        break missingId;
      }

      id = R.id.yearlyOptionTitle;
      TextView yearlyOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOptionTitle == null) {
        break missingId;
      }

      id = R.id.planInfoText;
      TextView planInfoText = ViewBindings.findChildViewById(rootView, id);
      if (planInfoText == null) {
        break missingId;
      }

      id = R.id.monthlyRadioButton;
      ImageView monthlyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRadioButton == null) {
        break missingId;
      }

      id = R.id.monthlyCardSelectionBar;
      LinearLayout monthlyCardSelectionBar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardSelectionBar == null) {
        break missingId;
      }

      id = R.id.monthlyOptionPrice;
      TextView monthlyOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOptionPrice == null) {
        break missingId;
      }

      id = R.id.monthlyOptionTitle;
      TextView monthlyOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOptionTitle == null) {
        break missingId;
      }

      id = R.id.portrait_icon;
      LinearLayout plansContainer = ViewBindings.findChildViewById(rootView, id);
      if (plansContainer == null) {
        break missingId;
      }

      id = R.id.asPlusOverviewPrice;
      LinearLayout asPlusOverviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (asPlusOverviewPrice == null) {
        break missingId;
      }

      // Presence-only check with no local variable. A layout without subscriptionContent fails
      // bind, though no field holds it.
      id = R.id.subscriptionContent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The same presence-only check for the toolbar, placed between the tab layout and the pager.
      // Its position matters only for which id is reported first.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // screenSlidePager and tabLayout are separate fields; nothing in this class connects the
      // tabs to the pager.
      id = R.id.screenSlidePager;
      ViewPager2 screenSlidePager = ViewBindings.findChildViewById(rootView, id);
      if (screenSlidePager == null) {
        break missingId;
      }

      // footerText is searched last, so it is reported only when every other id, including the two
      // presence checks, was found.
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments run in lookup order, minus the two presence checks. yearlyCardSelectionBar,
      // monthlyCardSelectionBar, plansContainer and asPlusOverviewPrice are all LinearLayouts, so
      // only position keeps them apart.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, loadingIndicator, yearlyOption, monthlyOption, yearlyOptionPrice, yearlyRadioButton, yearlyCardSelectionBar, yearlyOptionTitle, planInfoText, monthlyRadioButton, monthlyCardSelectionBar, monthlyOptionPrice, monthlyOptionTitle, plansContainer, asPlusOverviewPrice, tabLayout, screenSlidePager, footerText);
    }
    // id still holds the failing lookup. For example, without footerText, eighteen searches
    // succeed and the message names footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
