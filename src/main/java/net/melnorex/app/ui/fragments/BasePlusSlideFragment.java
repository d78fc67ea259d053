package net.melnorex.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.melnorex.app.R;
import net.melnorex.app.ui.MelnorexPlusSlideListener;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;

/**
 * A slide of the Plus benefits pager: a title and a text, and a button that starts the purchase
 * flow of the hosting screen. The host also moves the pager to another slide.
 */
public abstract class BasePlusSlideFragment extends Fragment {
    public interface SlideNavigator {
        void showSlide(int slideIndex);
    }

    public interface ButtonListener {
        void onButtonClicked();
    }

    public final int titleRes;
    public final int textRes;
    public SlideNavigator slideNavigator;
    /** The same navigator, under the name the overview's links use. */
    public SlideNavigator host;
    public ButtonListener listener;

    public BasePlusSlideFragment(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MelnorexPlusSlideListener) {
            host = slideNavigator = ((MelnorexPlusSlideListener) context)::onSlideChanged;
        }
        if (context instanceof UserIdpFlowActivity) {
            listener = ((UserIdpFlowActivity) context)::onFlowReady;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plus_slide, container, false);
        ((TextView) view.findViewById(R.id.plus_slide_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.plus_slide_text)).setText(textRes);
        view.findViewById(R.id.plus_slide_button).setVisibility(listener != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.plus_slide_button).setOnClickListener(new FragmentClickListener(this, 3));
        return view;
    }
}
