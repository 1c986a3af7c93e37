/*
 * Runs as a WorkManager job that turns a screen event back into an action event, updates chosen
 * properties from the current user state, and logs the result to Amplitude. In the companion,
 * enqueue stores the group, name and properties JSON in Data and schedules a one-off request that
 * needs a connected network. doWork then injects its dependencies, parses the input, replaces the
 * values of the known keys and tracks the event. Only keys the event already carries are
 * overwritten; every other property passes through as it was given.
 */
package com.solvovia.hole.app.analytics.amplitude

import analytics.events.ActionEvent
import analytics.events.EventProperty
import analytics.events.ScreenEvent
import android.content.Context
import app.util.availabilitySessionId
import app.util.availabilitySessionStart
import app.util.availableTill
import app.util.combinedGender
import app.util.toCode
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.amplitude.api.Amplitude
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.user.GenderCombo
import com.solvovia.hole.app.analytics.amplitude.di.AmplitudeEventWorkerComponentProvider
import com.solvovia.hole.app.analytics.amplitude.di.AmplitudeEventWorkerComponent
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.data.SoulDateProvider
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class AmplitudeEventWorker(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {

    /**
     * The application context must implement the provider interface; if it does not, the cast
     * throws ClassCastException on first access.
     */
    private val component: AmplitudeEventWorkerComponent by lazy {
        (applicationContext as AmplitudeEventWorkerComponentProvider).provideAmplitudeEventWorkerComponent()
    }

    @Inject
    lateinit var userProperties: AnalyticsUserProperties

    @Inject
    lateinit var soulSdk: SoulSdk

    override fun doWork(): Result {
        // This must run before any helper reads userProperties or soulSdk, because reading a
        // lateinit field before it is set throws.
        component.inject(this)

        val event = parseEvent(inputData)

        // If two properties share a name, toMap keeps the last one.
        val props = event.properties
            .map { it.name to it.value }
            .toMap()
            .toMutableMap()

        // Properties present in the event are filled with the current values
        if (props.containsKey(EVENT_PROP_PHOTO_TYPE)) {
            props[EVENT_PROP_PHOTO_TYPE] = getPhotoType()
        }
        if (props.containsKey(EVENT_PROP_REQUEST_ID)) {
            props[EVENT_PROP_REQUEST_ID] = getRequestId()
        }
        if (props.containsKey(EVENT_PROP_SECONDS_FROM_REQUEST_SUBMIT)) {
            props[EVENT_PROP_SECONDS_FROM_REQUEST_SUBMIT] = getSecondsFromRequestSubmit()
        }
        if (props.containsKey(EVENT_PROP_GENDER_COMBO)) {
            props[EVENT_PROP_GENDER_COMBO] = getGenderCombo()
        }

        trackEvent(ActionEvent(event.group, event.name, props.toList().map {
            EventProperty(it.first, it.second)
        }))
        // Always reports success, so the job is never retried; failed lookups fall back to an
        // empty string or zero.
        return Result.success()
    }

    /**
     * Blocks the worker thread until the user arrives. It yields an empty string when there is no
     * session id or when the lookup fails.
     */
    private fun getRequestId(): String {
        return soulSdk.users.getCurrentUser()
            .map { user -> user.availabilitySessionId ?: "" }
            .onErrorReturnItem("")
            .blockingGet()
    }

    /**
     * Yields 0 when availableTill is null or not positive, or on error; otherwise serverMillis
     * minus availabilitySessionStart, converted to whole seconds.
     */
    private fun getSecondsFromRequestSubmit(): Long {
        return soulSdk.users.getCurrentUser()
            .map { user ->
                val availableTill = user.availableTill ?: 0L
                // Only availableTill is tested here, but the elapsed time is measured from
                // availabilitySessionStart. For example, a start of 10,000 and server time of
                // 75,500 give 65,500 ms, which is 65 seconds.
                if (availableTill > 0L) {
                    TimeUnit.MILLISECONDS.toSeconds(SoulDateProvider.serverMillis() - user.availabilitySessionStart)
                } else {
                    0L
                }
            }
            .onErrorReturnItem(0L)
            .blockingGet()
    }

    private fun getGenderCombo(): String {
        // Any exception from blockingGet is caught and turned into null, which ends up as an empty
        // string.
        val combinedGender: GenderCombo? = try {
            soulSdk.users.getCurrentUser()
                .map { user -> user.combinedGender }
                .blockingGet()
        } catch (e: Exception) {
            null
        }
        val genderCombo = combinedGender?.let {
            // Codes m and f would give "M_F".
            val first = it.genderPair.first.toCode().toUpperCase()
            val second = it.genderPair.second.toCode().toUpperCase()
            "${first}_$second"
        }
        return genderCombo ?: ""
    }

    private fun getPhotoType(): String {
        // Lowercases the enum constant's name; a null photoSource gives an empty string.
        return userProperties.photoSource?.name?.toLowerCase() ?: ""
    }

    private fun trackEvent(event: ActionEvent) {
        val json = event.toJson()
        // Time is read when the worker runs, which may be long after the screen was shown, because
        // the job waits for a network connection.
        json.put("time", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        Timber.tag("ANALYTICS")
            .d("GROUP NAME: ${event.group} EVENT NAME: ${event.name} PROP: $json (async)")
        Amplitude.getInstance()
            .logEvent(
                event.name,
                json
            )
    }

    /**
     * Missing keys become empty strings. Blank or unparseable properties become an empty list, so
     * the event is still logged, just without properties.
     */
    private fun parseEvent(inputData: Data): ActionEvent {
        val group = inputData.getString(EXTRA_GROUP) ?: ""
        val name = inputData.getString(EXTRA_NAME) ?: ""
        val properties = inputData.getString(EXTRA_PROPERTIES) ?: ""

        val json = if (properties.isNotBlank()) {
            try {
                JSONObject(properties)
            } catch (e: Exception) {
                null
            }
        } else null
        val propertiesJson = json ?: JSONObject()
        val propertiesList = mutableListOf<EventProperty<*>>()
        // Values keep whatever type JSONObject.get returns, such as nested objects or
        // JSONObject.NULL.
        propertiesJson.keys()
            .forEach { key ->
                propertiesList.add(EventProperty(key, propertiesJson.get(key)))
            }
        return ActionEvent(group, name, propertiesList)
    }

    companion object {
        private const val EXTRA_GROUP = "com.solvovia.hole_EXTRA_GROUP"
        private const val EXTRA_NAME = "com.solvovia.hole_EXTRA_NAME"
        private const val EXTRA_PROPERTIES = "com.solvovia.hole_EXTRA_PROPERTIES"

        private const val EVENT_PROP_PHOTO_TYPE = "photo_type"
        private const val EVENT_PROP_REQUEST_ID = "request_id"
        private const val EVENT_PROP_SECONDS_FROM_REQUEST_SUBMIT = "seconds_from_request_submit"
        private const val EVENT_PROP_GENDER_COMBO = "gender_combo"

        fun enqueue(event: ScreenEvent) {
            val eventDataBuilder = Data.Builder()
                .putString(
                    EXTRA_GROUP,
                    event.group
                )
                .putString(
                    EXTRA_NAME,
                    event.name
                )
            // Empty properties are left out, and parseEvent then reads them as an empty list.
            if (!event.properties.isEmpty()) {
                eventDataBuilder.putString(EXTRA_PROPERTIES, event.toJson().toString())
            }

            // The CONNECTED constraint delays the run until a network is available.
            val eventWork = OneTimeWorkRequest.Builder(AmplitudeEventWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(eventDataBuilder.build())
                .build()
            WorkManager.getInstance()
                .enqueue(eventWork)
        }
    }
}
