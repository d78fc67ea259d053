/*
 * Builds one intro slide. newInstance packs a title string id, a description string id and an
 * image resource id into the fragment's arguments, and onCreateView inflates fragment_intro_slide
 * and sets the three views from them. Keeping the ids in arguments rather than fields lets the
 * framework restore them when it recreates the fragment.
 */
package net.melnorex.app.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.melnorex.app.R;

public class IntroSlideFragment extends Fragment {
    public static IntroSlideFragment newInstance(int titleRes, int descriptionRes, int imageRes) {
        IntroSlideFragment introSlideFragment = new IntroSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", titleRes);
        bundle.putInt("description", descriptionRes);
        bundle.putInt("image", imageRes);
        introSlideFragment.setArguments(bundle);
        return introSlideFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_intro_slide, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.text_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text_description);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_top);
        // Without arguments the views keep whatever the layout defines.
        if (getArguments() != null) {
            textView.setText(getArguments().getInt("title"));
            textView2.setText(getArguments().getInt("description"));
            imageView.setImageResource(getArguments().getInt("image"));
        }
        return inflate;
    }
}
