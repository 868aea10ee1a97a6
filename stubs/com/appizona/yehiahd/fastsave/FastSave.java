// Replacement of the FastSave library (com.appizona.yehiahd.fastsave, not served here): a
// key/value store kept in one SharedPreferences file. The Application calls init once.
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class FastSave {

    private static final String PREFERENCES_NAME = "FastSave";
    private static final FastSave INSTANCE = new FastSave();

    private static SharedPreferences preferences;

    private FastSave() {
    }

    /** Opens the preferences file; call from Application.onCreate with the application context. */
    public static void init(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Usable once init has run. */
    @NonNull
    public static FastSave getInstance() {
        return INSTANCE;
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
