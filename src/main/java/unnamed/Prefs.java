/*
 * Holds one static SharedPreferences that Builder.build fills and that the static get and put read
 * and write; if build has not run, get and put reach a null field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store. App.onCreate sets it up once through the Builder, before any
 * screen reads or writes it.
 */
public final class Prefs {

    private static SharedPreferences preferences;

    private Prefs() {
    }

    public static String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private int mode;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        /**
         * True uses the file that PreferenceManager's default preferences use, whatever the name.
         */
        public Builder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        public void build() {
            // Example: with the default flag set and package a.b, the file is a.b_preferences and
            // prefsName is ignored; mode is 0 unless setMode was called.
            String name = useDefaultSharedPreference ? context.getPackageName() + "_preferences" : prefsName;
            preferences = context.getSharedPreferences(name, mode);
        }
    }
}
