package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The application class named in the manifest. It initialises FastSave and stores whether the app
 * was installed by the Play Store, which the ad paths read through IsGooglePlayUser.
 */
public class FireBaseInitializeApp extends Application {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
        // Stored on every start, so a reinstall from another source is noticed on the next launch.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", PLAY_STORE_PACKAGE.equals(GetInstallerPackageName()));
    }

    private String GetInstallerPackageName() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                return getPackageManager().getInstallerPackageName(getPackageName());
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // Thrown when the package manager does not know this package; treated as not installed
            // by the Play Store.
            Log.e("FireBaseInitializeApp", "Installer not found: " + e);
            return null;
        }
    }

    /**
     * True only once a purchase result has stored REMOVE_ADS (Splash and Settings billing paths).
     */
    public static boolean IsAdPurchased() {
        return FastSave.getInstance().getBoolean("REMOVE_ADS", false);
    }

    /**
     * The flag stored in onCreate: the installing package is the Play Store.
     */
    public static boolean IsGooglePlayUser() {
        return FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
    }
}
