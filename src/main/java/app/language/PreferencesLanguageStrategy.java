/*
 * Reads PREFS_OS_LANGUAGE from the named OneSignal preferences on every getLanguage call. It falls
 * back to "en" when no value is stored.
 */
package app.language;

import com.onesignal.OSSharedPreferences;
import com.onesignal.language.LanguageProvider;

public class PreferencesLanguageStrategy implements LanguageProvider {

    private final OSSharedPreferences preferences;

    public PreferencesLanguageStrategy(OSSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
    }
}
