/*
 * Combines several roles: a view binding inflater for two list item layouts chosen by a byte, a
 * Realm transaction that removes the oldest cached media entry, and static helpers that cast
 * platform objects or throw exceptions built from their arguments. The inflater and the
 * transaction share the type byte, but only the inflater reads it. The throw helpers never return
 * normally, so callers can use them where a branch must end.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.media.AudioFocusRequest;
import android.service.credentials.BeginGetCredentialOption;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.room.support.AutoCloser;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.EOFException;

import net.melnorex.app.R;
import net.melnorex.app.data.CacheRepository;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.databinding.ListitemBackupRadioBinding;
import net.melnorex.app.databinding.ListitemNativeCalendarBinding;
import net.melnorex.app.ui.BindingAdapter;

public final class MultiTypeDispatcher implements BindingAdapter.ViewBindingInflate, Realm.Transaction {
    /**
     * Only inflate reads this: 12 picks the backup radio item layout, and any other value picks
     * the native calendar item layout.
     */
    public final byte type;

    public MultiTypeDispatcher(byte b) {
        this.type = b;
    }

    /**
     * ColorSpace.Named exists only on API 26 and newer, so this must not run on older devices.
     */
    public static ColorSpace.Named srgbColorSpace() {
        return ColorSpace.Named.SRGB;
    }

    /**
     * These casts are unchecked until run, so a wrong object throws ClassCastException inside the
     * helper. The platform types need API 28, 26 and 34 respectively.
     */
    public static ImageDecoder.Source toImageDecoderSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    public static AudioFocusRequest toAudioFocusRequest(Object obj) {
        return (AudioFocusRequest) obj;
    }

    public static BeginGetCredentialOption toBeginGetCredentialOption(Object obj) {
        return (BeginGetCredentialOption) obj;
    }

    /**
     * EOFException is checked. Passing it through sneakyThrow lets this method throw it without a
     * throws clause, and callers still receive the EOFException itself, not a wrapper.
     */
    public static void throwEofException() {
        try {
            throw new EOFException();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The message is str, then the fragment's toString, then a fixed sentence. No separator is
     * added, so str must carry its own spacing.
     */
    public static void throwAlreadyAttached(Fragment fragment, String str) {
        throw new IllegalStateException(str + fragment.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * The message joins str, obj and obj2 in that order, not in argument order: ("x", "Bad: ", 5)
     * gives "Bad: x5".
     */
    public static void throwIllegalArgumentWithValues(Object obj, String str, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * The message joins str, i, obj and i2: ("Index ", 3, " of ", 2) gives "Index 3 of 2".
     */
    public static void throwIllegalArgumentWithIndices(String str, int i, Object obj, int i2) {
        throw new IllegalArgumentException(str + i + obj + i2);
    }

    public static void throwClassCast(String str, Object obj, Object obj2, Object obj3) {
        throw new ClassCastException(str + obj + obj2 + obj3);
    }

    /**
     * The final int is appended as a char, not a number: 41 adds ')'.
     */
    public static void throwIllegalArgumentWithChar(String str, Object obj, Object obj2, Object obj3, int i) {
        throw new IllegalArgumentException(str + obj + obj2 + obj3 + ((char) i));
    }

    /**
     * A format that does not match its arguments still ends in an IllegalArgumentException,
     * because IllegalFormatException extends it.
     */
    public static void throwIllegalArgumentFormatted(String str, Object[] objArr) {
        throw new IllegalArgumentException(String.format(str, objArr));
    }

    /**
     * obj must not be null; a null makes toString throw NullPointerException instead.
     */
    public static void throwIllegalArgumentOf(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // Sorting by creationTime ascending makes findFirst return the oldest Media entry, so each
        // run removes at most one entry, oldest first. On an empty table findFirst returns null,
        // which goes straight to deleteMedia.
        RealmQuery realmQueryF0 = realm.where(Media.class);
        realmQueryF0.sort("creationTime", Sort.ASCENDING);
        CacheRepository.deleteMedia((Media) realmQueryF0.findFirst());
    }

    @Override // net.melnorex.app.ui.BindingAdapter.ViewBindingInflate
    public final ViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        switch (this.type) {
            case 12:
                // The view is not attached to the parent, which only supplies layout parameters.
                View viewInflate = layoutInflater.inflate(R.layout.listitem_backup_radio, viewGroup, false);
                // i always holds the id being looked up, so a failed lookup throws a message
                // naming the first missing view. For example, if detailsText is absent, the
                // message ends with its resource name.
                int i = R.id.accountText;
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.accountText);
                if (textView != null) {
                    i = R.id.ownerText;
                    // ownerText, iconLayout, statusIcon, radio, contentLayout and statusLayout are
                    // only checked for presence; none is passed to the binding.
                    if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.ownerText)) != null) {
                        i = R.id.backupImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backupImage);
                        if (imageView != null) {
                            i = R.id.iconLayout;
                            if (((RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.iconLayout)) != null) {
                                i = R.id.statusIcon;
                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.statusIcon)) != null) {
                                    i = R.id.detailsText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.detailsText);
                                    if (textView2 != null) {
                                        i = R.id.nameText;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.nameText);
                                        if (textView3 != null) {
                                            i = R.id.radio;
                                            if (((MaterialRadioButton) ViewBindings.findChildViewById(viewInflate, R.id.radio)) != null) {
                                                i = R.id.contentLayout;
                                                if (((FlexboxLayout) ViewBindings.findChildViewById(viewInflate, R.id.contentLayout)) != null) {
                                                    i = R.id.picturesText;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.picturesText);
                                                    if (textView4 != null) {
                                                        i = R.id.sizeText;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.sizeText);
                                                        if (textView5 != null) {
                                                            i = R.id.videosText;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.videosText);
                                                            if (textView6 != null) {
                                                                i = R.id.statusLayout;
                                                                if (((FlexboxLayout) ViewBindings.findChildViewById(viewInflate, R.id.statusLayout)) != null) {
                                                                    // The layout root must be a RelativeLayout, since it
                                                                    // is cast to one here.
                                                                    return new ListitemBackupRadioBinding((RelativeLayout) viewInflate, textView, imageView, textView2, textView3, textView4, textView5, textView6);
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
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
            default:
                // The calendar item follows the same pattern: i2 tracks the current id, only icon
                // and nameText are required, and the root must be a ConstraintLayout.
                View viewInflate2 = layoutInflater.inflate(R.layout.listitem_native_calendar, viewGroup, false);
                int i2 = R.id.icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate2, R.id.icon);
                if (imageView2 != null) {
                    i2 = R.id.nameText;
                    TextView textView7 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.nameText);
                    if (textView7 != null) {
                        return new ListitemNativeCalendarBinding((ConstraintLayout) viewInflate2, imageView2, textView7);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i2)));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked at run time, so any Throwable passes through as
        // it is. The RuntimeException return type lets callers write throw sneakyThrow(...), even
        // though the method never returns.
        throw (T) thrown;
    }
}
