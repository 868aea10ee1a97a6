// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A banner slot that stays empty. */
public class AdView extends FrameLayout {

    @Nullable
    private AdListener adListener;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdSize(@NonNull AdSize adSize) {
    }

    public void setAdUnitId(@NonNull String adUnitId) {
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the no-fill error (code 3) to the ad listener set at the time of the call, on the
     * main looper.
     */
    public void loadAd(@NonNull AdRequest adRequest) {
        AdListener.ReportNoFill(adListener);
    }
}
