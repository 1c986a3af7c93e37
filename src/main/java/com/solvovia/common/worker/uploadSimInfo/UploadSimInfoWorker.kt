/*
 * WorkManager job that compares the SIM and network country codes in its input data with the
 * current user's stored codes, and sends them as user tags when either differs. schedule packs a
 * SimInfo into input data and enqueues a uniquely named job. doWork injects dependencies first,
 * then blocks on the suspend calls.
 */
package com.solvovia.common.worker.uploadSimInfo

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.sdk.common.error.SoulApiException
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import com.solvovia.common.worker.uploadSimInfo.di.UploadSimInfoWorkerComponent
import sim.SimInfo
import timber.log.Timber

class UploadSimInfoWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    @Inject
    lateinit var currentUserService: CurrentUserService

    /**
     * The Application must implement UploadSimInfoWorkerComponent.Factory, or this cast throws
     * ClassCastException outside doWork's try block.
     */
    private val component: UploadSimInfoWorkerComponent by lazy {
        (applicationContext as UploadSimInfoWorkerComponent.Factory).create()
    }

    override fun doWork(): Result {
        component.inject(this)

        // The keys must match those written in schedule; a missing value becomes an empty string.
        val simCountryIso = inputData.getString("sim_country_iso").orEmpty()
        val simNetworkCountryIos = inputData.getString("network_country_iso").orEmpty()

        return try {
            runBlocking {
                val params = currentUserService.getUserParams()
                val needSetSimIso = params.simCountryCodes.isCountryChanged(simCountryIso)
                val needSetSimNetworkIso = params.simNetworkCountryCodes.isCountryChanged(simNetworkCountryIos)
                if (needSetSimIso || needSetSimNetworkIso) {
                    // Both codes are sent together even when only one changed.
                    currentUserService.updateUserTags(
                        tags = listOf(simCountryIso),
                        extraTags = listOf(simNetworkCountryIos)
                    )
                }
            }
            Result.success()
        } catch (ex: Exception) {
            Timber.e(ex)
            // SoulApiException fails the work permanently; any other exception asks WorkManager to
            // retry later.
            if (ex is SoulApiException) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    /**
     * A null list counts as changed; otherwise only the first stored code is compared, ignoring
     * case, so ["de", "fr"] against "DE" is unchanged.
     */
    private fun List<String>?.isCountryChanged(simCountryIso: String): Boolean =
        this == null || !firstOrNull().equals(simCountryIso, true)

    companion object Scheduler {
        fun schedule(simInfo: SimInfo) {
            val inputData = Data.Builder()
                .putString(
                    "sim_country_iso",
                    simInfo.simCountryIso
                )
                .putString(
                    "network_country_iso",
                    simInfo.networkCountryIso
                )
                .build()

            val request = OneTimeWorkRequest.Builder(UploadSimInfoWorker::class.java)
                .setInputData(inputData)
                .build()
            // REPLACE cancels a pending run with the same name, so only the latest SimInfo is
            // processed.
            WorkManager.getInstance()
                .enqueueUniqueWork(
                    UploadSimInfoWorker::class.java.name,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                .result
        }
    }
}
