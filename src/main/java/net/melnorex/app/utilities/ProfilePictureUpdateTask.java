/*
 * Runnable with two modes, casting target and secondary per mode. Mode 0 downloads and saves a
 * profile picture through the given Glide request, notifies the listener and schedules an
 * immediate resend; any other mode calls the scroll listener's onScrolled on the recycler view
 * with zero offsets.
 */
package net.melnorex.app.utilities;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import net.melnorex.app.utilities.sending.RetryHelper;

public final class ProfilePictureUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object secondary;

    public ProfilePictureUpdateTask(int mode, Object target, Object secondary) {
        this.mode = mode;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                RequestBuilder builder = (RequestBuilder) target;
                ProfilePictureUpdateListener listener = (ProfilePictureUpdateListener) secondary;
                // If the download throws, the listener is not notified and no resend is scheduled;
                // the exception is only logged.
                try {
                    ProfilePictureHelper.downloadAndSaveProfilePicture(builder);
                    listener.onProfilePictureUpdated();
                    RetryHelper.scheduleResend(RetryHelper.WHEN.NOW);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    LogHelper.logException(e);
                    e.printStackTrace();
                }
                break;
            default:
                RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener) target;
                RecyclerView recyclerView = (RecyclerView) secondary;
                // Zero deltas run the listener's scroll logic without any real scroll having
                // happened.
                scrollListener.onScrolled(recyclerView, 0, 0);
                break;
        }
    }
}
