/*
 * Wraps the private app_settings preferences file in one instance per application. getInstance
 * always resolves the application context, so an instance never holds an activity. The public key
 * fields let screens edit the same keys the getters read. setKeySound writes with commit, which
 * finishes before it returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Screens read and write the keys below
 * directly through preferences, or use the getters, whose defaults match the settings screen's.
 */
public class AppPreferences {
    /**
     * Cached across calls; getInstance is synchronized so that two first calls at once cannot
     * build two instances.
     */
    private static AppPreferences instance;

    public SharedPreferences preferences;
    /** Selected preset index, as a string ("1" is default_bg). */
    public String backgroundKey = "background";
    /** Selected theme index (int). */
    public String themeKey = "theme";
    /** Overlay colour (int). */
    public String colorKey = "color";
    /** Overlay alpha, as a string such as "0.5". */
    public String opacityKey = "opacity";
    /** Opacity seek bar step, as a string. */
    public String opacityProgressKey = "opacity_progress";
    /** Whether Back from settings opens the home screen (boolean). */
    public String openHomeOnBackKey = "open_home_on_back";
    /** File path of the cropped background picture (string). */
    public String backgroundPathKey = "background_path";
    private final String keySoundKey = "key_sound";
    private final Context appContext;

    private AppPreferences(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The one instance for this application. */
    public static synchronized AppPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A fresh instance is built when the application context differs from the cached one, so
        // the cached instance always reads the current application's file.
        if (instance == null || instance.appContext != appContext) {
            instance = new AppPreferences(appContext);
        }
        return instance;
    }

    public String getOpacity() {
        return preferences.getString(opacityKey, "0.0");
    }

    /** Null until a picture has been cropped; callers then show default_bg. */
    public String getBackgroundPath() {
        return preferences.getString(backgroundPathKey, null);
    }

    public int getThemeIndex() {
        // An unset theme gives index 0, the first entry of each SelectionHolder theme array.
        return preferences.getInt(themeKey, 0);
    }

    public boolean isKeySoundEnabled() {
        // Key sound stays on until setKeySound(false) stores otherwise.
        return preferences.getBoolean(keySoundKey, true);
    }

    public void setKeySound(boolean enabled) {
        preferences.edit().putBoolean(keySoundKey, enabled).commit();
    }
}
