package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String and boolean preferences over one SharedPreferences file. SplashActivity reads
 * IS_USER_FIRST_TIME, the intro writes it, and BaseActivity stores the ad configuration here.
 */
public class MyPref {

    private static final String PREF_NAME = "MyPref";

    SharedPreferences sharedPreferences;

    public MyPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPref(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getPref(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void setPref(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setPref(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
