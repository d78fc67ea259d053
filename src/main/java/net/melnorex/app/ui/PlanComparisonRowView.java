/*
 * Provides a subscription-comparison row: a feature title, an info icon and three plan values,
 * each shown as either an icon or text. The constructor inflates the row layout into itself,
 * checks that every required child exists, and builds the binding from them. It then reads the
 * styled attributes to pick the feature, title, background colour, info-icon visibility and the
 * three values through bindValueOrIcon. setOnFeatureInfoClickListener later routes clicks on the
 * info icon to a caller's listener.
 */
package net.melnorex.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.databinding.LayoutComparisonRowBinding;

import unnamed.ActionClickListener;
import unnamed.ThrowHelper;

public class PlanComparisonRowView extends ConstraintLayout
{
    public final LayoutComparisonRowBinding binding;
    public final SubscriptionFeature feature;

    public interface OnFeatureInfoClickListener
    {
        void onFeatureInfoClick(@NonNull SubscriptionFeature feature);
    }


    public static final int DEFAULT_FEATURE_INDEX = 0;


    /**
     * bind value or icon to TextView, ImageView, the ImageView has precedence over the TextView
     */
    public static void bindValueOrIcon(@Nullable final String value, @DrawableRes final int iconRes, @NonNull final TextView textView, @NonNull final ImageView imageView)
    {
        // A resource id of 0 means no icon, which is also the default passed in from the
        // attributes; a null or empty string counts as no text, so both views are hidden.
        if (iconRes != 0)
        {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);

        } else if((value != null) && !value.isEmpty())
        {
            textView.setText(value);
            textView.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);

        } else
        {
            textView.setVisibility(GONE);
            imageView.setVisibility(GONE);
        }
    }


    public PlanComparisonRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.layout_comparison_row, this);

        // look up the required child views; a missing one fails with its id
        int missingId;
        // Each failed lookup breaks out with missingId set to the failing id; full success returns
        // early, so the throw after the block runs only for a missing view.
        missingView:
        {
            missingId = R.id.decorationView;
            View decorationView = ViewBindings.findChildViewById(this, missingId);
            if (decorationView == null)
            {
                break missingView;
            }
            // The guidelines and rowContent are required but not kept, since the binding
            // constructor does not take them.
            missingId = R.id.firstGuideline;
            if (ViewBindings.findChildViewById(this, missingId) == null)
            {
                break missingView;
            }
            missingId = R.id.secondGuideline;
            if (ViewBindings.findChildViewById(this, missingId) == null)
            {
                break missingView;
            }
            missingId = R.id.thirdGuideline;
            if (ViewBindings.findChildViewById(this, missingId) == null)
            {
                break missingView;
            }
            missingId = R.id.firstValueIcon;
            ImageView firstValueIcon = ViewBindings.findChildViewById(this, missingId);
            if (firstValueIcon == null)
            {
                break missingView;
            }
            missingId = R.id.featureInfo;
            ImageView optionalIcon = ViewBindings.findChildViewById(this, missingId);
            if (optionalIcon == null)
            {
                break missingView;
            }
            missingId = R.id.secondValueIcon;
            ImageView secondValueIcon = ViewBindings.findChildViewById(this, missingId);
            if (secondValueIcon == null)
            {
                break missingView;
            }
            missingId = R.id.thirdValueIcon;
            ImageView thirdValueIcon = ViewBindings.findChildViewById(this, missingId);
            if (thirdValueIcon == null)
            {
                break missingView;
            }
            missingId = R.id.rowContent;
            if (ViewBindings.findChildViewById(this, missingId) == null)
            {
                break missingView;
            }
            missingId = R.id.secondDecorationView;
            View secondDecorationView = ViewBindings.findChildViewById(this, missingId);
            if (secondDecorationView == null)
            {
                break missingView;
            }
            missingId = R.id.thirdDecorationView;
            View thirdDecorationView = ViewBindings.findChildViewById(this, missingId);
            if (thirdDecorationView == null)
            {
                break missingView;
            }
            missingId = R.id.firstValueText;
            TextView firstValueText = ViewBindings.findChildViewById(this, missingId);
            if (firstValueText == null)
            {
                break missingView;
            }
            missingId = R.id.secondValueText;
            TextView secondValueText = ViewBindings.findChildViewById(this, missingId);
            if (secondValueText == null)
            {
                break missingView;
            }
            missingId = R.id.thirdValueText;
            TextView thirdValueText = ViewBindings.findChildViewById(this, missingId);
            if (thirdValueText == null)
            {
                break missingView;
            }
            missingId = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(this, missingId);
            if (titleView == null)
            {
                break missingView;
            }
            this.binding = new LayoutComparisonRowBinding(this, decorationView, firstValueIcon, optionalIcon, secondValueIcon,
                    thirdValueIcon, secondDecorationView, thirdDecorationView, firstValueText, secondValueText, thirdValueText,
                    titleView);

            if (attrs != null)
            {
                // The integer indexes below are positions within the R.styleable.attrsLarge array.
                TypedArray attribs = context.obtainStyledAttributes(attrs, R.styleable.attrsLarge);
                try
                {
                    // map the feature attribute to its SubscriptionFeature
                    SubscriptionFeature feature = null;
                    int featureIndex = attribs.getInt(7, -1);
                    // The default -1, and any value outside 0 to 9, leave feature null.
                    switch (featureIndex)
                    {
                        case 0:
                            feature = SubscriptionFeature.BACKUP;
                            break;
                        case 1:
                            feature = SubscriptionFeature.MANAGE_FRAME_PHOTOS;
                            break;

                        case 2:
                            feature = SubscriptionFeature.MORE_PHOTOS;
                            break;

                        case 3:
                            feature = SubscriptionFeature.LONGER_VIDEOS;
                            break;

                        case 4:
                            feature = SubscriptionFeature.GOOGLE_CAST;
                            break;

                        case 5:
                            feature = SubscriptionFeature.UNLIMITED_CALENDARS;
                            break;

                        case 6:
                            feature = SubscriptionFeature.COUNTDOWN;
                            break;

                        case 7:
                            feature = SubscriptionFeature.TIMED_VIEW;
                            break;

                        case 8:
                            feature = SubscriptionFeature.SEND_EVENT;
                            break;

                        case 9:
                            feature = SubscriptionFeature.FULL_PLUS_PACKAGES;
                            break;
                        default:
                            break;
                    }

                    this.feature = feature;

                    // Set title text
                    String titleText = attribs.getString(8);
                    if (titleText != null)
                    {
                        titleView.setText(titleText);
                    }

                    // Set background color
                    int defaultBackgroundColor = getResources().getColor(R.color.background_primary);
                    // Without the attribute, the row takes the background_primary colour.
                    int backgroundColor = attribs.getColor(6, defaultBackgroundColor);
                    setBackgroundColor(backgroundColor);

                    // optional icon visibility, shown by default
                    optionalIcon.setVisibility(attribs.getBoolean(9, true) ? VISIBLE : GONE);

                    // Each value slot pairs a drawable attribute with a text attribute, and a set
                    // drawable wins over the text.
                    bindValueOrIcon(attribs.getString(1), attribs.getResourceId(0, 0), firstValueText, firstValueIcon);
                    bindValueOrIcon(attribs.getString(3), attribs.getResourceId(2, 0), secondValueText, secondValueIcon);
                    bindValueOrIcon(attribs.getString(5), attribs.getResourceId(4, 0), thirdValueText, thirdValueIcon);
                } finally
                {
                    // Recycling in finally returns the TypedArray even if reading an attribute
                    // throws.
                    attribs.recycle();
                }
            } else
            {
                // The final field must be assigned on every path, so a row built without
                // attributes has no feature.
                feature = null;
            }
            return;
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // The compiler cannot tell that the helper call never returns, so this throw ends the path
        // without assigning the final fields.
        throw null;
    }


    public void setOnFeatureInfoClickListener(@NonNull OnFeatureInfoClickListener listener)
    {
        // Each call replaces the icon's previous click listener; the click reaches the given
        // listener through ActionClickListener together with this row.
        binding.featureInfo.setOnClickListener(new ActionClickListener(this, listener, (byte)14));
    }
}
