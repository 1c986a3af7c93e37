/*
 * Syncs the current user's id to OneSignal as the external user id, or removes it, as a
 * WorkManager job. enqueue stores the chosen UploadMode as its ordinal in the input data and
 * schedules unique work under the class name. doWork injects CurrentUserService, reads the mode
 * back, and blocks on a coroutine that wraps the callback-based PushService calls. The two
 * callback classes resume that coroutine with null on success or with the ExternalIdError on
 * failure, and doWork maps that value to success, retry or failure.
 */
package com.solvovia.hole.app.notifications.onesignal.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.onesignal.OneSignal
import com.onesignal.PushService
import com.solvovia.common.domain.currentUser.CurrentUserService
import app.notifications.di.UploadOneSignalDataComponent
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import logging.Logger2
import org.json.JSONObject

class UploadOneSignalDataWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        fun enqueue(context: Context, mode: UploadMode) {
            val inputData = Data.Builder()
                .putInt(UPLOAD_MODE_KEY, mode.ordinal)
                .build()

            val request = OneTimeWorkRequest.Builder(UploadOneSignalDataWorker::class.java)
                .setInputData(inputData)
                .build()

            WorkManager
                .getInstance(context)
                .beginUniqueWork(UploadOneSignalDataWorker::class.java.name, ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }

        private const val UPLOAD_MODE_KEY = "mode"
    }

    enum class UploadMode {
        UPDATE, CLEAR
    }

    @Inject
    lateinit var currentUserService: CurrentUserService

    /**
     * The application object must implement the provider interface; otherwise the cast throws on
     * first access.
     */
    private val component by lazy {
        (applicationContext as UploadOneSignalDataComponent.UploadOneSignalDataComponentProvider)
            .provideUploadOneSignalDataComponent()
    }

    override fun doWork(): ListenableWorker.Result {
        component.inject(this)

        val mode = readUploadMode()
        // doWork runs on a WorkManager background thread, so blocking here waits for the SDK
        // callback; the block's value is the error, or null, from whichever call ran.
        val callResult = runBlocking {
            when (mode) {
                UploadMode.UPDATE -> {
                    val userId = fetchUserId()
                    // A null or empty id, including the null returned by a failed lookup in
                    // fetchUserId, clears the external id instead of saving one.
                    if (!userId.isNullOrEmpty()) {
                        saveExternalUserId(userId)
                    } else {
                        clearExternalUserId()
                    }
                }
                UploadMode.CLEAR -> {
                    clearExternalUserId()
                }
            }
        }

        return when {
            callResult == null -> ListenableWorker.Result.success()
            // Only network errors are retried under WorkManager's backoff, and every other error
            // ends the work as failed.
            callResult.type == OneSignal.ExternalIdErrorType.NETWORK -> ListenableWorker.Result.retry()
            else -> ListenableWorker.Result.failure()
        }
    }

    private fun readUploadMode(): UploadMode {
        // A missing key falls back to CLEAR, and an ordinal outside the enum makes first throw
        // NoSuchElementException.
        val ordinal = inputData.getInt(UPLOAD_MODE_KEY, UploadMode.CLEAR.ordinal)
        return UploadMode.values().first { it.ordinal == ordinal }
    }

    private suspend fun fetchUserId(): String? {
        return try {
            // Any exception from the lookup yields null, which doWork treats the same as having no
            // user.
            currentUserService.currentUserStream.await().userId
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun saveExternalUserId(userId: String): OneSignal.ExternalIdError? {
        OneSignal.getDeviceState()?.userId

        // Try to save
        Logger2.withTag("OneSignalUploadWorker").info("Try to save")
        // suspendCoroutine suspends until the SDK calls one of SetExternalIdCallback's methods,
        // and the value they resume with becomes this function's result.
        return suspendCoroutine { cont ->
            PushService.setExternalUserId(userId, SetExternalIdCallback(cont))
        }
    }

    private suspend fun clearExternalUserId(): OneSignal.ExternalIdError? {
        // Try to clear
        Logger2.withTag("OneSignalUploadWorker").info("Try to clear")
        return suspendCoroutine { cont ->
            PushService.removeExternalUserId(ClearExternalIdCallback(cont))
        }
    }

    class SetExternalIdCallback(private val cont: Continuation<OneSignal.ExternalIdError?>) :
        OneSignal.OSExternalUserIdUpdateCompletionHandler {
        override fun onSuccess(results: JSONObject) {
            // The push success flag is only logged, and the continuation resumes with null
            // regardless, so doWork reports success.
            val success = results.has("push") &&
                results.getJSONObject("push").has("success") &&
                results.getJSONObject("push").getBoolean("success")
            Logger2.withTag("OneSignalUploadWorker").info("Save external user id success: $success")
            cont.resume(null)
        }

        override fun onFailure(error: OneSignal.ExternalIdError) {
            Logger2.withTag("OneSignalUploadWorker")
                .error("Unable to set external user id. Type: ${error.type} message: ${error.message}")
            cont.resume(error)
        }
    }

    class ClearExternalIdCallback(private val cont: Continuation<OneSignal.ExternalIdError?>) :
        OneSignal.OSExternalUserIdUpdateCompletionHandler {
        override fun onSuccess(response: JSONObject?) {
            Logger2.withTag("OneSignalUploadWorker").info("Cleared")
            cont.resume(null)
        }

        override fun onFailure(error: OneSignal.ExternalIdError) {
            Logger2.withTag("OneSignalUploadWorker")
                .error("Unable to clear external user id. Type: ${error.type} message: ${error.message}")
            cont.resume(error)
        }
    }
}
