package net.melnorex.app.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import net.melnorex.app.utilities.LogHelper;

/**
 * Glide target that writes the loaded bitmap as WEBP to a file.
 *
 */
class BitmapFileTarget extends CustomTarget<Bitmap> {

    public final File outputFile;
    public final CountDownLatch latch;

    /**
     * @param outputFile Where the resulting image is written to.
     * @param latch      Counted down once the image was written, the load failed or the load was cleared.
     */
    public BitmapFileTarget(int width, int height, File outputFile, CountDownLatch latch) {
        super(width, height);
        this.outputFile = outputFile;
        this.latch = latch;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Written as WEBP at quality 85. The stream is closed before the latch is released.
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            resource.compress(Bitmap.CompressFormat.WEBP, 85, outputStream);
        } catch (IOException e) {
            LogHelper.logException(e);
        }
        // Counted down even when writing failed, so a waiting thread has to check the file itself.
        latch.countDown();
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Also released when the load is cleared, so a waiter is freed without any image being
        // written.
        latch.countDown();
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Released when the load fails, so a waiter is freed without any image being written.
        latch.countDown();
    }

}
