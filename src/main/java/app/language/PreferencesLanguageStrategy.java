package app.language;

import com.onesignal.w1_2;

/**
 * Reads the preference on every call and falls back to "en" when it is absent.
 */
public class PreferencesLanguageStrategy implements LanguageStrategy {

    private final w1_2 preferences;

    public PreferencesLanguageStrategy(w1_2 preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.e(preferences.f(), "PREFS_OS_LANGUAGE", "en");
    }
}
