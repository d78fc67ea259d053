/*
 * Plays the YouTube video whose id arrives in the intent extra "extra_video_id", and finishes at
 * once when that extra is absent. onCreate inflates the binding, registers a back handler and
 * passes the trimmed id to a YouTubeRedirectTask on a single-thread executor; onDestroy shuts that
 * executor down. FullscreenCallback stores the exit lambda the player supplies on entering
 * fullscreen and clears it on exit. While that lambda is stored, back leaves fullscreen instead of
 * closing the activity. VideoIdPlayerListener starts the id from position zero once the player is
 * ready.
 */
package net.melnorex.app.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import net.melnorex.app.databinding.ActivityYoutubeVideoBinding
import unnamed.ActionClickListener2
import unnamed.ActionDispatcher
import unnamed.ServiceProvider2
import unnamed.YouTubeRedirectTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/// Plays the YouTube video whose id is passed in the intent, with support for fullscreen playback.
class AYouTubeVideo() : AppCompatActivity() {

    /**
     * lazyValue holds the same Lazy object as lazyInstance, so both names share a single
     * initialization.
     */
    companion object {
        @JvmField
        val lazyInstance = lazy(ServiceProvider2(0))
        @JvmField val lazyValue = lazyInstance
    }

    /**
     * The layout is inflated on the first read of value, which is the setContentView call in
     * onCreate, when layoutInflater is already usable.
     */
    @JvmField val binding = lazy { ActivityYoutubeVideoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((binding.value as ActivityYoutubeVideoBinding).root)

        // Leave fullscreen on back if in fullscreen, else close the activity
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fullscreenExitAction != null) {
                    fullscreenExitAction?.invoke()
                } else {
                    finish()
                }
            }
        })

        // The key must match the one the starting code uses; a missing extra ends the activity
        // below.
        val videoId = intent.getStringExtra("extra_video_id")
        if (videoId == null) {
            // finish only schedules closing, so the return keeps the button listener and the
            // background task from being set up without an id.
            finish()
            return
        }

        (binding.value as ActivityYoutubeVideoBinding).btnBack.setOnClickListener(ActionClickListener2(6, this))

        // Handle the video on a background thread
        executor.execute(YouTubeRedirectTask(videoId.trim(), this, ActionDispatcher(2, this)))
    }

    /**
     * shutdownNow interrupts a task already running on the executor and drops any not yet started,
     * so the running task must tolerate interruption.
     */
    override fun onDestroy() {
        super.onDestroy()

        executor.shutdownNow()
    }

    /// Shows the player's fullscreen view in the fullscreen container and keeps the action that leaves fullscreen.
    class FullscreenCallback(private val activity: AYouTubeVideo, private val binding: ActivityYoutubeVideoBinding) : FullscreenListener {
        override fun onEnterFullscreen(v: View, exitFullscreen: () -> Unit) {
            // The lambda is kept so the back callback can call it to leave fullscreen.
            activity.fullscreenExitAction = exitFullscreen

            with(binding.fullscreenContainer) {
                addView(v)
                visibility = View.VISIBLE
            }
        }

        override fun onExitFullscreen() {
            activity.fullscreenExitAction = null

            with(binding.fullscreenContainer) {
                // Clearing the container means the next onEnterFullscreen adds the player's view
                // to an empty container.
                removeAllViews()
                visibility = View.GONE
            }
        }
    }

    /// Implementation of [AbstractYouTubePlayerListener] that hands the given video id to the player at position 0.
    class VideoIdPlayerListener(private val videoId: String) : AbstractYouTubePlayerListener() {
        /**
         * Called when the player is ready to accept commands; the 0f start position plays the
         * video from its beginning.
         */
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.loadVideo(videoId, 0f)
        }
    }

    /**
     * Field initializers run at construction, before onCreate uses the executor; its one thread
     * runs tasks in submission order.
     */
    private val executor : ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val mainHandler : Handler = Handler(Looper.getMainLooper())

    /**
     * Null means not in fullscreen; only FullscreenCallback sets or clears it.
     */
    private var fullscreenExitAction : (() -> Unit)? = null
}
