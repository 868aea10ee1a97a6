// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

/** The assets of a loaded native ad. No native ad loads here, so nothing extends it. */
public abstract class NativeAd {

    @Nullable
    public abstract String getHeadline();

    @Nullable
    public abstract String getBody();

    @Nullable
    public abstract String getCallToAction();

    @Nullable
    public abstract Image getIcon();

    @Nullable
    public abstract Double getStarRating();

    @Nullable
    public abstract String getStore();

    @Nullable
    public abstract String getPrice();

    @Nullable
    public abstract String getAdvertiser();

    @Nullable
    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public abstract static class Image {
        @Nullable
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
