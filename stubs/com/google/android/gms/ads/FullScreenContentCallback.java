// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
