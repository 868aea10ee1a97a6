// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** No instance is ever created here: load always fails. */
public abstract class InterstitialAd {

    /** Calls loadCallback.onAdFailedToLoad with the no-fill error (code 3), posted on the main looper. */
    public static void load(@NonNull Context context, @NonNull String adUnitId,
            @NonNull AdRequest adRequest, @NonNull final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity);
}
