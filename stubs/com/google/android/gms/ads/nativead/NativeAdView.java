// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root of a native ad layout (inflated by class name). With no ad server no ad
 * is ever shown in it, so the asset views registered with it are not kept.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(@Nullable View view) {
    }

    public void setBodyView(@Nullable View view) {
    }

    public void setCallToActionView(@Nullable View view) {
    }

    public void setIconView(@Nullable View view) {
    }

    public void setPriceView(@Nullable View view) {
    }

    public void setStarRatingView(@Nullable View view) {
    }

    public void setStoreView(@Nullable View view) {
    }

    public void setAdvertiserView(@Nullable View view) {
    }

    public void setMediaView(@Nullable MediaView view) {
    }

    /** Shows nothing: no native ad can exist here. */
    public void setNativeAd(@NonNull NativeAd nativeAd) {
    }
}
