/*
 * Start screen that reads a stored session from Block Store under one key and passes the outcome
 * to two callbacks built around the same ActionDispatcher. goToGallery moves on to the gallery in
 * a fresh task unless the activity is finishing, destroyed or sent elsewhere by
 * AppEntryReroutingHelper.
 */
package net.melnorex.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import net.melnorex.app.R
import net.melnorex.app.utilities.AppEntryReroutingHelper
import net.melnorex.app.utilities.BlockStoreHelper
import unnamed.ActionDispatcher
import unnamed.SessionRestoreCallback

class ASessionRestore : AppCompatActivity() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Moves to [AGalleryPicker], unless the activity is closing or the user is rerouted.
     */
    fun goToGallery() {
        // routeToNextScreen is only called while the activity is still alive, and a true result
        // skips the gallery start.
        if (!isFinishing
            && !isDestroyed
            && !AppEntryReroutingHelper.routeToNextScreen(this)) {
            val startIntent = Intent(this, AGalleryPicker::class.java)
            // NEW_TASK with CLEAR_TASK clears the current task so back cannot return here.
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(startIntent)
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_session_restore, null, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        setContentView(rootView as FrameLayout)

        val callback = ActionDispatcher(1, this)
        // Read the stored session from Block Store.
        val request = RetrieveBytesRequest.Builder()
            .setKeys(listOf("net.melnorex.app.session"))
            .build()
        // Both callbacks share one dispatcher and differ only in the integer passed, leaving
        // handleTask to pick which one runs for the task's outcome.
        val task = BlockStoreHelper.client.value.retrieveBytes(request)
        BlockStoreHelper.handleTask(
            task,
            SessionRestoreCallback(callback, 1),
            SessionRestoreCallback(callback, 0)
        )
    }
}
