// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. No ad ever loads here, so nothing implements it. */
public interface MediaContent {
}
