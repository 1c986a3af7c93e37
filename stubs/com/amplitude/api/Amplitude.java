// Stand-in for Amplitude's analytics SDK (com.amplitude.api), an analytics service that no registry here serves:
// only the members that the app calls. It sends nothing off the machine; see AmplitudeClient.
package com.amplitude.api;

public class Amplitude {

    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
