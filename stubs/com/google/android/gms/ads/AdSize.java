// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). There
// is no ad server: every ad load ends in its failure callback with a no-fill LoadAdError.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
