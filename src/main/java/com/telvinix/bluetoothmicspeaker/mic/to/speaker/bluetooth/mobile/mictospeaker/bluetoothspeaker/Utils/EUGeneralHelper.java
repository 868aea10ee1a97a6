package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils;

/**
 * Shared static state and settings read and written by the screens.
 */
public class EUGeneralHelper {

    // Cleared while an interstitial or an outside screen is up, set again when the user is back.
    public static boolean is_show_open_ad = false;
    public static boolean is_ad_closed = false;

    // Set by the recordings lists: true while the list of that kind shows its no-audio message.
    // The list activities re-run their resume (banner) on regained focus while it is true.
    public static boolean VISIBLE_RECORD_AUDIO = false;
    public static boolean VISIBLE_HOLD_TO_SPEAK = false;

    // Settings: addresses the app reads. Their defaults point at this machine; set them before use
    // to point elsewhere.
    // Where BaseActivity downloads the ad configuration.
    public static String file_url = "http://127.0.0.1:8080/ad_config.txt";
    // The page PrivacyPolicyActivity shows.
    public static String privacy_policy_url = "http://127.0.0.1:8080/privacy_policy.html";

    // Store address prefix; the package name is appended.
    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    // Product id of the one-time ad-free purchase.
    public static String REMOVE_ADS_PRODUCT_ID = "remove_ads";

    // Google's public test ad unit ids.
    public static String ad_mob_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
    public static String ad_mob_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
}
