/*
 * Serves three roles picked by one variant byte. It inflates list-item layouts into view bindings
 * for BindingAdapter, pads views using the system bar insets, and passes a FeatureManager result
 * on to CodelessManager. inflate looks up every required child and calls ThrowHelper with the
 * first missing ID. onApplyWindowInsets pads either all four sides or every side but the top.
 * onCompleted ignores the variant, and the static methods are casts and Duration conversions that
 * need no instance.
 */
package unnamed;

import android.adservices.adselection.AdSelectionManager;
import android.adservices.adselection.AdSelectionOutcome;
import android.app.slice.SliceItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import j$.time.Duration;
import j$.time.TimeConversions;

import net.melnorex.app.databinding.ListitemBackupBinding;
import net.melnorex.app.databinding.ListitemHeaderBinding;
import net.melnorex.app.databinding.ListitemOverlayBinding;
import net.melnorex.app.databinding.ListitemRemoteGalleryBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.ui.activities.AWelcome;

/**
 * One instance can serve as any of the three interfaces its caller needs; the variant affects only
 * inflate and onApplyWindowInsets.
 */
public final class ViewBindingAndInsetsHandler implements BindingAdapter.ViewBindingInflate, OnApplyWindowInsetsListener, FeatureManager.Callback {
    // Selects which binding is inflated and which insets behaviour is applied
    public final byte variant;

    public ViewBindingAndInsetsHandler(byte b) {
        this.variant = b;
    }

    /**
     * These are unchecked casts: an object of the wrong type throws ClassCastException at the
     * call.
     */
    public static AdSelectionManager asAdSelectionManager(Object obj) {
        return (AdSelectionManager) obj;
    }

    public static AdSelectionOutcome asAdSelectionOutcome(Object obj) {
        return (AdSelectionOutcome) obj;
    }

    public static SliceItem asSliceItem(Object obj) {
        return (SliceItem) obj;
    }

    /**
     * Converts the node's platform java.time Duration to the desugared j$.time type so callers
     * using the backport type can read it.
     */
    public static Duration getMinContentChangeDuration(AccessibilityNodeInfo accessibilityNodeInfo) {
        return TimeConversions.convert(accessibilityNodeInfo.getMinDurationBetweenContentChanges());
    }

    /**
     * Reverses the conversion done by the getter above before passing the value to the node.
     */
    public static void setMinContentChangeDuration(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(TimeConversions.convert(duration));
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        String str = ActivityLifecycleTracker.a;
        // Both branches make the same guarded call and differ only in the value passed to
        // CodelessManager.f.set.
        if (enabled) {
            CodelessManager codelessManager = CodelessManager.a;
            // If CrashShieldHandler.a already contains CodelessManager, the set call is skipped
            // entirely.
            if (CrashShieldHandler.a.contains(CodelessManager.class)) {
                return;
            }
            try {
                CodelessManager.f.set(true);
                return;
            } catch (Throwable th) {
                // A throwable from the set call goes to CrashShieldHandler.a together with the
                // class instead of propagating to FeatureManager.
                CrashShieldHandler.a(CodelessManager.class, th);
                return;
            }
        }
        CodelessManager codelessManager2 = CodelessManager.a;
        if (CrashShieldHandler.a.contains(CodelessManager.class)) {
            return;
        }
        try {
            CodelessManager.f.set(false);
        } catch (Throwable th2) {
            CrashShieldHandler.a(CodelessManager.class, th2);
        }
    }

    /**
     * Variants 0, 1 and 2 each inflate their own layout; any other value, 4 included, inflates the
     * card layout at the end. Every call passes attachToRoot false, so the parent only supplies
     * layout parameters.
     */
    @Override // net.melnorex.app.ui.BindingAdapter.ViewBindingInflate
    public final ViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int i = this.variant;
        ViewBinding viewBinding = null;
        if (i == 0) {
            View root = inflater.inflate(2131558612, parent, false);
            if (root != null) {
                // The root is the only view, so the binding receives it twice, once as root and
                // once as its text view.
                TextView textView = (TextView) root;
                viewBinding = new ListitemHeaderBinding(textView, textView);
            } else {
                ThrowHelper.throwNullPointer("rootView");
            }
            return viewBinding;
        }
        if (i == 1) {
            View root2 = inflater.inflate(2131558606, parent, false);
            // missingId is updated just before each lookup, so when a lookup fails it still holds
            // that view's ID for the error message.
            int missingId = 2131362139;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(root2, 2131362139);
            if (textView1 != null) {
                missingId = 2131362171;
                // Three children, this one included, are only checked for existence and are never
                // passed to the binding.
                if (((TextView) ViewBindings.findChildViewById(root2, 2131362171)) != null) {
                    missingId = 2131362284;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(root2, 2131362284);
                    if (imageView != null) {
                        missingId = 2131362285;
                        if (((RelativeLayout) ViewBindings.findChildViewById(root2, 2131362285)) != null) {
                            missingId = 2131362289;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root2, 2131362289);
                            if (imageView2 != null) {
                                missingId = 2131362467;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(root2, 2131362467);
                                if (textView2 != null) {
                                    missingId = 2131362673;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(root2, 2131362673);
                                    if (textView3 != null) {
                                        // The root is cast only after the first seven lookups have
                                        // succeeded; a root of another type throws
                                        // ClassCastException here.
                                        RelativeLayout relativeLayout = (RelativeLayout) root2;
                                        missingId = 2131362970;
                                        FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(root2, 2131362970);
                                        if (flexboxLayout != null) {
                                            missingId = 2131362972;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(root2, 2131362972);
                                            if (textView4 != null) {
                                                missingId = 2131362973;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(root2, 2131362973);
                                                if (textView5 != null) {
                                                    missingId = 2131362974;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(root2, 2131362974);
                                                    if (textView6 != null) {
                                                        missingId = 2131362980;
                                                        if (((FlexboxLayout) ViewBindings.findChildViewById(root2, 2131362980)) != null) {
                                                            // The binding receives the root and the nine
                                                            // children kept above, leaving out the three that
                                                            // were only checked for existence.
                                                            return new ListitemBackupBinding(relativeLayout, textView1, imageView, imageView2, textView2, textView3, flexboxLayout, textView4, textView5, textView6);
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
            // Example: if every lookup up to the first FlexboxLayout succeeds but the next
            // TextView is absent, missingId holds that TextView's ID and getResourceName turns it
            // into a readable name for the message.
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root2.getResources().getResourceName(missingId)));
            return viewBinding;
        }
        if (i == 2) {
            View root3 = inflater.inflate(2131558616, parent, false);
            int missingId2 = 2131362307;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(root3, 2131362307);
            if (imageView5 != null) {
                missingId2 = 2131362308;
                TextView textView9 = (TextView) ViewBindings.findChildViewById(root3, 2131362308);
                if (textView9 != null) {
                    missingId2 = 2131362352;
                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(root3, 2131362352);
                    if (imageView6 != null) {
                        missingId2 = 2131362910;
                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(root3, 2131362910);
                        if (imageView7 != null) {
                            missingId2 = 2131362920;
                            // The last child is kept as a plain View, so a view of any type with
                            // this ID satisfies the binding.
                            View childView = ViewBindings.findChildViewById(root3, 2131362920);
                            if (childView != null) {
                                // The root is cast to ConstraintLayout only here, after all five
                                // children have been found.
                                return new ListitemRemoteGalleryBinding((ConstraintLayout) root3, imageView5, textView9, imageView6, imageView7, childView);
                            }
                        }
                    }
                }
            }
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root3.getResources().getResourceName(missingId2)));
            return viewBinding;
        }
        // This path handles variant 3, variant 4 and any other value not matched above; the root
        // serves as both the card and the binding's root.
        View root4 = inflater.inflate(2131558614, parent, false);
        MaterialCardView materialCardView = (MaterialCardView) root4;
        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(root4, 2131362116);
        if (imageView8 != null) {
            viewBinding = new ListitemOverlayBinding(materialCardView, materialCardView, imageView8);
            return viewBinding;
        }
        // The single child's ID is written directly here because there is only one lookup that
        // could fail.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root4.getResources().getResourceName(2131362116)));
        return viewBinding;
    }

    /**
     * Both branches return the insets object they were given, without consuming it.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Example with insets left 0, top 63, right 0, bottom 48: variant 4 pads (0, 63, 0, 48),
        // and every other variant pads (0, 0, 0, 48).
        if (this.variant != 4) {
            int i = AWelcome.staticMarker;
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, 0, insets.right, insets.bottom);
            // Colour 0 is fully transparent, so on this path the view's own background colour is
            // cleared.
            view.setBackgroundColor(0);
            return windowInsetsCompat;
        }
        int i2 = AIntro.staticMarker;
        Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
        return windowInsetsCompat;
    }
}
