/*
 * Chooses once, in the constructor, where the language comes from: the stored PREFS_OS_LANGUAGE
 * value if one exists, otherwise the device. A value stored later does not switch the strategy.
 * getLanguage delegates to the chosen strategy. The static instance points at the most recently
 * constructed provider and is null before the first.
 */
package app.language;

import com.onesignal.OSSharedPreferences;
import com.onesignal.language.LanguageProviderDevice;

public class LanguageProvider {

    private com.onesignal.language.LanguageProvider strategy;
    private static LanguageProvider instance;

    public LanguageProvider(OSSharedPreferences preferences) {
        instance = this;
        String oslang =
                preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", null);
        if (oslang == null) {
            this.strategy = new LanguageProviderDevice();
        } else {
            this.strategy = new PreferencesLanguageStrategy(preferences);
        }
    }

    public static LanguageProvider getInstance() {
        return instance;
    }

    public String getLanguage() {
        return strategy.getLanguage();
    }
}
