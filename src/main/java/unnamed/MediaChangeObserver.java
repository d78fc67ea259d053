/*
 * LiveData observer shared by three screens and chosen by the type byte. Type 0 loads a new media
 * list into the full-screen image picker. Type 1 keeps the caption fragment's text in step with
 * the current send-flow media. Any other value sets the trim fragment's mute button. Each branch
 * casts the stored target, so the byte must match the object passed in.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.melnorex.app.ui.FullScreenPickerViewpagerAdapter;
import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.ui.sendflow.TrimFragment;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

public final class MediaChangeObserver implements Observer {

    public final byte type;
    public final Object target;

    public MediaChangeObserver(byte b, Object obj) {
        this.type = b;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        byte b = this.type;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                AFullScreenImagePicker aFullScreenImagePicker = (AFullScreenImagePicker) obj2;
                List<LocalMedia> list = (List) obj;
                int i = AFullScreenImagePicker.NONE;
                // True only on the first delivery, before any list was stored; it is used below to
                // jump to the selected media once.
                boolean z = aFullScreenImagePicker.mediaList == null;
                aFullScreenImagePicker.allMedia = list;
                // The list is copied, so the filtering below leaves allMedia unchanged.
                ArrayList arrayList = new ArrayList(list);
                aFullScreenImagePicker.mediaList = arrayList;
                if (aFullScreenImagePicker.imageOnlyFilter != null) {
                    // Videos are left out when the filter is set
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = aFullScreenImagePicker.mediaList.iterator();
                    while (it.hasNext()) {
                        LocalMedia localMedia = (LocalMedia) it.next();
                        if (!(localMedia instanceof LocalVideo)) {
                            arrayList2.add(localMedia);
                        }
                    }
                    aFullScreenImagePicker.mediaList = arrayList2;
                    arrayList = arrayList2;
                }
                FullScreenPickerViewpagerAdapter fullScreenPickerViewpagerAdapter = aFullScreenImagePicker.adapter;
                // The adapter gets the same list object as mediaList, whether it was filtered or
                // not.
                fullScreenPickerViewpagerAdapter.items = arrayList;
                fullScreenPickerViewpagerAdapter.notifyDataSetChanged();
                if (z && aFullScreenImagePicker.mediaList != null) {
                    LocalMedia localMedia2 = aFullScreenImagePicker.selectionState.currentMedia;
                    // Stops at the first item equal to the current selection. If none matches,
                    // currentPosition keeps its earlier value.
                    for (int i2 = 0; i2 < aFullScreenImagePicker.mediaList.size(); i2++) {
                        if (((LocalMedia) aFullScreenImagePicker.mediaList.get(i2)).equals(localMedia2)) {
                            // The adapter holds the same list, so its count equals the list size.
                            // For example, index 3 in a list of 5 stays 3.
                            aFullScreenImagePicker.currentPosition = Math.min(i2, aFullScreenImagePicker.adapter.getItemCount());
                            break;
                        }
                    }
                    // Moves without animation, so the pager opens directly on the selected item.
                    aFullScreenImagePicker.binding.viewPager.setCurrentItem(aFullScreenImagePicker.currentPosition, false);
                }
                aFullScreenImagePicker.updateViews();
                return;
            case 1:
                CaptionFragment captionFragment = (CaptionFragment) obj2;
                SendFlowState sendFlowState = (SendFlowState) obj;
                // The caption is saved before the media may change, so text typed for the previous
                // item is kept.
                captionFragment.saveCaption();
                // This compares references, so the field changes only when the state points to a
                // different wrapper object.
                if (captionFragment.mediaWrapper != sendFlowState.getCurrentMedia()) {
                    SendMediaWrapper a2 = sendFlowState.getCurrentMedia();
                    captionFragment.mediaWrapper = a2;
                    // With no current media the wrapper becomes null and the input keeps its old
                    // text.
                    if (a2 != null) {
                        captionFragment.binding.captionInput.setText(a2.caption);
                        return;
                    }
                    return;
                }
                return;
            default:
                TrimFragment trimFragment = (TrimFragment) obj2;
                SendFlowState sendFlowState2 = (SendFlowState) obj;
                // When there is no current media, the button keeps its state.
                if (sendFlowState2.getCurrentMedia() != null) {
                    trimFragment.binding.muteButton.setSelected(sendFlowState2.getCurrentMedia().muted);
                    return;
                }
                return;
        }
    }
}
