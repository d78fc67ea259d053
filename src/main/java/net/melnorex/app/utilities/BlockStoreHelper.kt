package net.melnorex.app.utilities

import android.os.Handler
import android.os.Looper

import com.google.android.gms.auth.blockstore.BlockStoreStandIn
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.android.gms.tasks.Task

import java.util.concurrent.atomic.AtomicBoolean

import net.melnorex.app.MainApplication
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.model.RestorableSession
import unnamed.E2eeCheckCallback

/**
 * Helper class to store session in BlockStore.
 */
object BlockStoreHelper {

    /**
     * Lazy, so the client is created on first use rather than when this object is loaded. Without
     * Play services it is the in-memory stand-in.
     */
    @JvmField
    val clientLazy: Lazy<BlockstoreClient> = lazy { BlockStoreStandIn.getClient(MainApplication.instance) }

    /** The name callers use for [clientLazy]. */
    @JvmField
    val client: Lazy<BlockstoreClient> = clientLazy

    /**
     * Stores the session a new phone restores (the saved refresh token and the account), backed up
     * to the cloud when Block Store can encrypt it end to end.
     */
    @JvmStatic
    fun storeSession() {
        val token = NoBackupData.getInstance().userRefreshToken ?: return
        val account = UserAccountData.getInstance()
        val session = RestorableSession(token.value, token.expiresAt, account.email, account.userType, account.preferences.getString("KEY_USER_IDP_USED", null))
        val bytes = RestorableSession.GSON.toJson(session).toByteArray()
        handleTask(clientLazy.value.isEndToEndEncryptionAvailable(), E2eeCheckCallback(0, bytes), E2eeCheckCallback(1, bytes))
    }

    @JvmStatic
    fun storeSessionBytes(bytes: ByteArray, shouldBackup: Boolean) {
        val storeBytesData = StoreBytesData.Builder()
            .setBytes(bytes)
            .setKey(KEY_SESSION_BYTES)
            .setShouldBackupToCloud(shouldBackup)
            .build()
        val storeTask = clientLazy.value.storeBytes(storeBytesData)

        awaitTaskWithTimeout(storeTask, {
            LogHelper.logInfo("BlockStoreHelper", "Store bytes successful.")
            // Its result selects the AGAIN states over the first-time states. It is called in both
            // the success and failure paths.
            val updateBlockStore = NoBackupData.getInstance().updateBlockStore()
            NoBackupData.getInstance().blockStoreState = if (updateBlockStore) {
                NoBackupData.BlockStoreState.STORED_AGAIN_SUCCESS
            } else {
                NoBackupData.BlockStoreState.STORED_SUCCESS
            }
        }, {
            val updateBlockStore = NoBackupData.getInstance().updateBlockStore()
            NoBackupData.getInstance().blockStoreState = if (updateBlockStore) {
                NoBackupData.BlockStoreState.STORED_AGAIN_FAIL
            } else {
                NoBackupData.BlockStoreState.STORED_FAIL
            }
        })

    }

    @JvmStatic
    fun deleteSessionBytes() {
        // Only the session key is deleted; other Block Store keys are left untouched.
        val keysToRetrieve = listOf(KEY_SESSION_BYTES)
        val deleteBytesRequest = DeleteBytesRequest.Builder()
            .setKeys(keysToRetrieve)
            .build()
        val deleteBytesTask = clientLazy.value.deleteBytes(deleteBytesRequest)

        awaitTaskWithTimeout(deleteBytesTask, {
            LogHelper.logInfo("BlockStoreHelper", "Delete bytes successful.")
            NoBackupData.getInstance().blockStoreState = NoBackupData.BlockStoreState.DELETED
        }, {
            NoBackupData.getInstance().blockStoreState = NoBackupData.BlockStoreState.DELETED_FAIL
        })

    }

    /**
     * Both writes to the log and records the exception (none after a timeout, which reports null).
     */
    @JvmStatic
    fun logError(messagePrefix: String, e: Exception?) {
        LogHelper.logError("BlockStoreHelper", messagePrefix + ": " + e?.message)
        LogHelper.recordException(e)
    }

    /**
     * Both storing and deleting use this key. Changing it leaves bytes stored under the old key
     * untouched by these methods.
     */
    const val KEY_SESSION_BYTES: String = "net.melnorex.app.session"

    /**
     * The time in ms to wait before we assume the request has timed out.
     */
    const val STORE_REQUEST_TIMEOUT_MS: Long = 4000

    /**
     * Handler on the main thread used to schedule request timeouts.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The name callers use for [awaitTaskWithTimeout]; it takes callbacks that return a value.
     */
    fun <T> handleTask(task: Task<T>, onTaskSuccess: (Any?) -> Any?, onTaskFailure: (Any?) -> Any?) {
        awaitTaskWithTimeout(task, { onTaskSuccess(it) }, { onTaskFailure(it) })
    }

    /**
     * Awaits task with timeout, sends callbacks to [onTaskSuccess] and [onTaskFailure].
     */
    fun <T> awaitTaskWithTimeout(task: Task<T>, onTaskSuccess: (Any?) -> Unit, onTaskFailure: (Any?) -> Unit) {
        // The first of success, failure or timeout sets this flag. Only that one runs its
        // callback, so exactly one of onTaskSuccess or onTaskFailure is called.
        val isTimeoutDone = AtomicBoolean(false)

        // Runnable which will be executed after the STORE_REQUEST_TIMEOUT_MS ms.
        val timeoutRunnable = Runnable {
            // The timeout sets the flag without checking it, because a task that finished first
            // has already removed this runnable.
            isTimeoutDone.set(true)
            // A timeout reports failure with a null argument instead of an exception.
            onTaskFailure(null)
        }

        // Schedules the timeout on the main thread
        mainHandler.postDelayed(timeoutRunnable, STORE_REQUEST_TIMEOUT_MS)

        // Task listeners added without an executor run on the main thread, the same thread as the
        // timeout, so the flag check and the callback cannot interleave with it.
        task.addOnSuccessListener { result -> if (!isTimeoutDone.getAndSet(true)) { mainHandler.removeCallbacks(timeoutRunnable); onTaskSuccess(result) } }
        // The error is logged and recorded even when the timeout has already fired and
        // onTaskFailure is not called again.
        task.addOnFailureListener { e -> logError("Task error", e); if (!isTimeoutDone.getAndSet(true)) { mainHandler.removeCallbacks(timeoutRunnable); onTaskFailure(e) } }
    }
}
