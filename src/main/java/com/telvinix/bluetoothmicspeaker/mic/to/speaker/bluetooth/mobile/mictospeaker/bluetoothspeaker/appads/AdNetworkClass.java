package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banner, rectangle banner and native ads for the screens. Several screens call these without a
 * purchase or network check, so each call checks itself: ads load only when they are not
 * purchased, the device is online and the user is a Play user; otherwise the container is hidden.
 * A loaded ad is shown in its container, a failed load hides the container.
 */
public class AdNetworkClass {

    private static final String TAG = "AdNetworkClass";

    // The latest native ad, kept for DestroyNativeAd.
    private static NativeAd native_ad;

    private static boolean CanLoadAds(Context context) {
        return !FireBaseInitializeApp.IsAdPurchased()
                && EUGeneralClass.isOnline(context)
                && FireBaseInitializeApp.IsGooglePlayUser();
    }

    public static void ShowBannerAd(Activity activity, RelativeLayout ad_layout) {
        LoadBannerAd(activity, ad_layout, AdSize.BANNER);
    }

    public static void ShowBannerRectangleAd(Activity activity, RelativeLayout ad_layout) {
        LoadBannerAd(activity, ad_layout, AdSize.MEDIUM_RECTANGLE);
    }

    private static void LoadBannerAd(Activity activity, final RelativeLayout ad_layout, AdSize ad_size) {
        if (!CanLoadAds(activity)) {
            ad_layout.setVisibility(View.GONE);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(ad_size);
        adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only banners added by an earlier call are replaced; the container's own children
                // (e.g. the native frame inside ad_layout) stay.
                for (int i = ad_layout.getChildCount() - 1; i >= 0; i--) {
                    if (ad_layout.getChildAt(i) instanceof AdView) {
                        ad_layout.removeViewAt(i);
                    }
                }
                ad_layout.addView(adView);
                ad_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "Banner failed to load: " + loadAdError);
                ad_layout.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad into adView and shows it in native_layout; a failure hides ad_layout, the
     * area holding the native frame.
     */
    public static void ShowNativeAd(Activity activity, final FrameLayout native_layout, final RelativeLayout ad_layout, final NativeAdView adView) {
        if (!CanLoadAds(activity)) {
            ad_layout.setVisibility(View.GONE);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, EUGeneralHelper.ad_mob_native_ad_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Only one native ad is kept; the one it replaces is released.
                        if (native_ad != null) {
                            native_ad.destroy();
                        }
                        native_ad = nativeAd;
                        PopulateNativeAdView(nativeAd, adView);
                        native_layout.removeAllViews();
                        native_layout.addView(adView);
                        native_layout.setVisibility(View.VISIBLE);
                        ad_layout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "Native ad failed to load: " + loadAdError);
                        ad_layout.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void PopulateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView call_to_action = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        MediaView media = adView.findViewById(R.id.ad_media);
        RatingBar stars = adView.findViewById(R.id.ad_stars);
        TextView store = adView.findViewById(R.id.ad_store);
        TextView price = adView.findViewById(R.id.ad_price);
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(call_to_action);
        adView.setIconView(icon);
        adView.setMediaView(media);
        adView.setStarRatingView(stars);
        adView.setStoreView(store);
        adView.setPriceView(price);
        adView.setAdvertiserView(advertiser);

        // The headline is always present; every other asset may be missing and its view is then
        // hidden.
        headline.setText(nativeAd.getHeadline());
        media.setMediaContent(nativeAd.getMediaContent());

        SetTextAsset(body, nativeAd.getBody());
        SetTextAsset(call_to_action, nativeAd.getCallToAction());
        SetTextAsset(store, nativeAd.getStore());
        SetTextAsset(price, nativeAd.getPrice());
        SetTextAsset(advertiser, nativeAd.getAdvertiser());

        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            stars.setVisibility(View.GONE);
        } else {
            stars.setRating(nativeAd.getStarRating().floatValue());
            stars.setVisibility(View.VISIBLE);
        }

        // Registers the ad with its view; this must come after the asset views are set.
        adView.setNativeAd(nativeAd);
    }

    private static void SetTextAsset(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the screens' onPause. A native ad has nothing to pause: it stays as it is until
     * DestroyNativeAd.
     */
    public static void PauseNativeAd() {
    }

    /**
     * Called from the screens' onDestroy: releases the native ad.
     */
    public static void DestroyNativeAd() {
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }
}
