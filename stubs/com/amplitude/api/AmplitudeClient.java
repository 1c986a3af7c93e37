// Stand-in for Amplitude's analytics client (com.amplitude.api.AmplitudeClient): only the members that the app
// calls. It sends nothing off the machine: a logged event, and an update of the user's properties, go to the
// device log under the tag "Amplitude", once the client has been initialized with an API key. The session and
// upload settings have nothing to steer.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {

    private static final String TAG = "Amplitude";

    private String apiKey;
    private String userId;

    AmplitudeClient() {
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean trackSessionEvents) {
        return this;
    }

    public AmplitudeClient setMinTimeBetweenSessionsMillis(long minTimeBetweenSessionsMillis) {
        return this;
    }

    public AmplitudeClient setFlushEventsOnClose(boolean flushEventsOnClose) {
        return this;
    }

    public AmplitudeClient setEventUploadThreshold(int eventUploadThreshold) {
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        if (apiKey == null || apiKey.isEmpty()) {
            Log.w(TAG, "event dropped, the client is not initialized: " + eventType);
            return;
        }
        Log.i(TAG, eventType + " " + eventProperties);
    }

    public String getUserId() {
        return userId;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
        if (apiKey == null || apiKey.isEmpty()) {
            Log.w(TAG, "user properties dropped, the client is not initialized: " + identify.properties);
            return;
        }
        Log.i(TAG, "user " + userId + " " + identify.properties);
    }
}
