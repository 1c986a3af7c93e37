// Stand-in for Amplitude's user property update (com.amplitude.api.Identify): only the members that the app calls.
// The properties set here are logged by AmplitudeClient.identify.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {

    final JSONObject properties = new JSONObject();

    public Identify set(String property, int value) {
        return put(property, value);
    }

    public Identify set(String property, boolean value) {
        return put(property, value);
    }

    private Identify put(String property, Object value) {
        try {
            properties.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
