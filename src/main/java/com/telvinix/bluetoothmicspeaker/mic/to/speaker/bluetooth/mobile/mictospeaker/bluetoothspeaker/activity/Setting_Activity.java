/*
 * Runs a settings screen that offers share, rate, privacy policy, open-source licenses, a one-time
 * "remove ads" purchase and a consent reset, and it places ads in whatever space is left over.
 * onCreate builds the billing client and wires every row. onResume then uses AdMobConsent to
 * decide whether to load a native or banner ad plus an interstitial, or to hide the ad rows.
 * Purchase results arrive through queryPurchases at startup and through onPurchasesUpdated after a
 * billing flow, and each success path stores "REMOVE_ADS" in FastSave and calls HideViews. The
 * shared iv_transparent view is shown while any of the three confirmation dialogs is up and is
 * hidden again on cancel or dismiss.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.MyInterstitialAdsManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;

import de.psdev.licensesdialog.LicensesDialog;

import java.util.List;

/**
 * Acts as its own click listener for the back button and the simple rows. It is also the
 * PurchasesUpdatedListener to which the billing client reports launched purchase flows.
 */
public class Setting_Activity extends Activity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * All of these are looked up in onCreate. HideViews removes ad_layout, rel_ad_free and
     * rel_user_consent. The height measurement in LoadBannerOrNativeAd reads rel_main,
     * setting_main_layout and info_rel_header.
     */
    RelativeLayout rl_share_app, rl_rate, rl_privacy_policy, rl_licenses, rel_ad_free, info_rel_header, setting_main_layout,
            rel_user_consent, ad_layout, rel_main, rel_banner;
    ImageView iv_back, iv_transparent;
    /**
     * Copied from the FastSave key "EEA_USER" in CheckUMPUser, where it defaults to false when the
     * key was never saved. It decides whether the consent-reset row appears at all.
     */
    boolean is_eea_user = false;
    /**
     * Stays null until LoadInterstitialAd runs from AdMobConsent. onBackPressed uses null to
     * choose between trying the ad and leaving directly.
     */
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Set in CheckUMPUser. The reset button in ConformResetDialog only acts when this is non-null.
     */
    ConsentInformation mConsentInformation;
    FrameLayout frame_native_layout;
    /**
     * Created in InAppBillingSetup, with this activity registered as its purchase listener.
     * queryPurchases, InAppPurchase and handlePurchase all go through this one client.
     */
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        EUGeneralClass.BottomNavigationColor(Setting_Activity.this);

        // The shared flag is set true on entry and on leaving through BackScreen or the store
        // link. It is set false just before the ad-free and consent dialogs open.
        EUGeneralHelper.is_show_open_ad = true;
        // Starts the billing connection and the owned-purchase query before the views are looked
        // up.
        InAppBillingSetup();
        rel_main = findViewById(R.id.rel_main);
        info_rel_header = findViewById(R.id.info_rel_header);
        setting_main_layout = findViewById(R.id.setting_main_layout);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        frame_native_layout = findViewById(R.id.native_ad_layout);
        rel_ad_free = findViewById(R.id.rel_ad_free);
        rel_user_consent = findViewById(R.id.setting_rel_user_consent);
        iv_transparent = findViewById(R.id.iv_transparent);


        // Must run after rel_user_consent is found, because it sets that row's visibility.
        CheckUMPUser();

        rel_ad_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EUGeneralHelper.is_show_open_ad = false;
                ConformPurchaseDialog();
            }
        });

        rel_user_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EUGeneralHelper.is_show_open_ad = false;
                ConformResetDialog();
            }
        });


        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        rl_share_app = findViewById(R.id.rl_share_app);
        rl_share_app.setOnClickListener(this);
        rl_rate = findViewById(R.id.rl_rate);
        rl_rate.setOnClickListener(this);
        rl_privacy_policy = findViewById(R.id.rl_privacy_policy);
        rl_privacy_policy.setOnClickListener(this);
        rl_licenses = findViewById(R.id.rl_licenses);
        rl_licenses.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the five views registered with setOnClickListener(this) in
        // onCreate reach here, and any other id matches no case and does nothing. Rate and
        // licenses are wrapped so that a failure while building or showing their dialogs is only
        // printed.
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.rl_share_app:
                EUGeneralClass.ShareApp(Setting_Activity.this);
                break;
            case R.id.rl_rate:
                try {
                    ConformRateDialog(Setting_Activity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_privacy_policy:
                PrivacyPolicyScreen();
                break;
            case R.id.rl_licenses:
                try {
                    LicenseAgreement();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Shows a yes/no dialog whose yes card opens a view intent for EUGeneralHelper.rate_url with
     * this app's package name appended. The dialog's show, cancel and dismiss listeners toggle
     * iv_transparent, so the overlay is visible exactly while the dialog is up.
     */
    public void ConformRateDialog(final Activity mContext) {
        final Dialog conform_dialog = new Dialog(mContext, R.style.TransparentBackground);
        // The no-title feature has to be requested before setContentView, or
        // the platform throws.
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        CardView btnYes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        CardView btnNo = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        conform_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                iv_transparent.setVisibility(View.VISIBLE);
            }
        });


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no activity can handle the URI, ActivityNotFoundException is caught and
                    // the flag stays unchanged. The dialog is still dismissed below.
                    Uri uri = Uri.parse(EUGeneralHelper.rate_url + mContext.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(myAppLinkToMarket);
                    EUGeneralHelper.is_show_open_ad = true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                // Dismissing fires the OnDismissListener above, which hides iv_transparent again.
                conform_dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }


    /**
     * Opens the in-app PrivacyPolicyActivity on top of this screen.
     */
    private void PrivacyPolicyScreen() {
        Intent privacy_policy = new Intent(Setting_Activity.this, PrivacyPolicyActivity.class);
        startActivity(privacy_policy);
    }

    /**
     * Builds the licenses dialog from the raw resource notices. onClick wraps this call, so a
     * failure while reading or showing the notices only prints a stack trace.
     */
    private void LicenseAgreement() {
        new LicensesDialog.Builder(Setting_Activity.this)
                .setNotices(R.raw.notices)
                .build()
                .show();
    }


    /*User Consent Code*/


    private void CheckUMPUser() {
        // The consent object is fetched here so ConformResetDialog can reset it later. The row's
        // visibility depends only on the stored "EEA_USER" flag, not on this object.
        mConsentInformation = UserMessagingPlatform.getConsentInformation(Setting_Activity.this);
        is_eea_user = FastSave.getInstance().getBoolean("EEA_USER", false);

        if (is_eea_user) {
            rel_user_consent.setVisibility(View.VISIBLE);
        } else {
            rel_user_consent.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the rate layout and replaces its header, message and button texts. The
     * dialog_conform_btn_yes card clears the consent state with ConsentInformation.reset and
     * stores "ADS_CONSENT_SET" as false. When mConsentInformation is null, the card only
     * dismisses, with no toast.
     */
    public void ConformResetDialog() {
        final Dialog conform_dialog = new Dialog(Setting_Activity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);
        CardView btnYes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        CardView btnNo = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView tvYes = conform_dialog.findViewById(R.id.tv_yes);
        TextView tvNo = conform_dialog.findViewById(R.id.tv_no);

        conform_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                iv_transparent.setVisibility(View.VISIBLE);
            }
        });

        final TextView tvHeader = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        final TextView tvMessage = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        tvHeader.setText("Reset GDPR Consent");
        tvMessage.setText("This will reset the state of the GDPR Consent so that you can simulate a user's first install experience.\nAre you sure you want to reset?");
        tvNo.setText("Reset");
        tvYes.setText("Cancel");
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConsentInformation != null) {
                    mConsentInformation.reset();
                    // Clearing the stored flag keeps the app's own record in step with the consent
                    // SDK's reset, so any later read of "ADS_CONSENT_SET" sees consent as not yet
                    // given.
                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
                    Toast.makeText(Setting_Activity.this, "GDPR Consent reset successfully!", Toast.LENGTH_SHORT).show();
                }
                conform_dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }


    /*in app purchase code*/
    private void InAppBillingSetup() {
        // Pending one-time purchases are enabled, so a purchase can reach handlePurchase in the
        // PENDING state. That method acts only on PURCHASED.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // setListener(this) routes the results of launchBillingFlow to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases(pendingPurchasesParams)
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

        });
        // Checks for an owned remove-ads product, so someone who already bought it has the ad rows
        // hidden.
        queryPurchases();
    }

    /**
     * Follows the same overlay-toggling pattern as the other dialogs, on the ad-free layout. The
     * dialog_conform_btn_yes card starts InAppPurchase and prints any exception it throws. The
     * dialog closes either way.
     */
    private void ConformPurchaseDialog() {
        final Dialog conform_dialog = new Dialog(Setting_Activity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_adfree);

        CardView btnYes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        CardView btnNo = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        conform_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        conform_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                iv_transparent.setVisibility(View.VISIBLE);
            }
        });
        final TextView tvHeader = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        final TextView tvMessage = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        final TextView tvYes = conform_dialog.findViewById(R.id.tv_yes);
        final TextView tvNo = conform_dialog.findViewById(R.id.tv_no);
        tvHeader.setText("Go Ad Free  ");
        tvMessage.setText("Ad ad-free app provides a seamless, uninterrupted user experience.");
        tvNo.setText("Purchase");
        tvYes.setText("Cancel");
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InAppPurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();

    }

    /**
     * Asks Play for details of the single in-app product EUGeneralHelper.REMOVE_ADS_PRODUCT_ID. In
     * the callback it launches the purchase sheet for each returned entry whose id matches. The
     * result of the flow isn't read here; it comes back through onPurchasesUpdated.
     */
    private void InAppPurchase() {
        ImmutableList productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList).build();

        mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, List<ProductDetails> productDetailsList) {


                // The id check filters the returned list. An empty list launches nothing, and the
                // user sees no purchase sheet.
                for (ProductDetails skuDetails : productDetailsList) {
                    String sku = skuDetails.getProductId();
                    if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(sku)) {
                        ImmutableList productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(skuDetails)
                                                .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                        // This call hands the activity to the billing client so it can show Play's
                        // purchase UI over this screen.
                        BillingResult billingResult1 = mBillingClient.launchBillingFlow(Setting_Activity.this, billingFlowParams);

                        int responseCode = billingResult1.getResponseCode();

                    }
                }
            }
        });
    }


    /**
     * Lists the in-app purchases the account owns. Any purchase whose product list contains the
     * remove-ads id sets "REMOVE_ADS" to true and hides the ad rows. A null list returns early and
     * an empty list does nothing, so the views keep their current state.
     */
    private void queryPurchases() {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> list) {
                        if (list == null) {
                            return;
                        }
                        if (!list.isEmpty()) {

                            for (Purchase purchase : list) {
                                // getProducts returns a list, so a purchase is matched by
                                // containment rather than equality. For example, a purchase of
                                // that one product gives a one-item list that matches.
                                if (purchase.getProducts().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                                    HideViews();

                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Three outcomes are handled. OK with a list passes each purchase to handlePurchase.
        // USER_CANCELED does nothing. ITEM_ALREADY_OWNED treats the product as bought. Any other
        // code, or OK with a null list, leaves state unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            HideViews();
        }
    }


    /**
     * Acts only on PURCHASED, so a pending purchase is skipped until Play reports it again. An
     * unacknowledged purchase is acknowledged first, and "REMOVE_ADS" is stored only when that
     * call returns code 0, which is OK. An already acknowledged purchase is checked for the
     * remove-ads id and applied at once.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                    // Joins the code and debug message with "::" before logging them. For example,
                    // code 0 with message m logs "0::m".
                    String res = billingResult.getResponseCode() + "::" + billingResult.getDebugMessage();
                    Log.e("result", res);
                    if (billingResult.getResponseCode() == 0) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        HideViews();

                    }
                }
            };
            // Play reverses in-app purchases that stay unacknowledged, so the benefit is granted
            // only after acknowledgment succeeds.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
            } else {
                // An already acknowledged purchase is granted only if its product list holds the
                // remove-ads id.
                if (purchase.getProducts().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    HideViews();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the store, the privacy screen or the
        // billing sheet, so the ad decision is made again each time.
        AdMobConsent();
    }

    /**
     * Loads ads only when three checks pass in order: FireBaseInitializeApp.IsAdPurchased is
     * false, EUGeneralClass.isOnline reports a connection, and IsGooglePlayUser is true. Each
     * failing check ends in HideViews, which also hides the ad-free and consent rows.
     */
    private void AdMobConsent() {
        if (!FireBaseInitializeApp.IsAdPurchased()) {
            if (EUGeneralClass.isOnline(Setting_Activity.this)) {
                if (FireBaseInitializeApp.IsGooglePlayUser()) {
                    LoadBannerOrNativeAd();
                    LoadInterstitialAd();
                } else {
                    HideViews();
                }
            } else {
                HideViews();
            }

        } else {
            HideViews();
        }
    }
    /*Banner Ads Code*/

    private void LoadBannerOrNativeAd() {
        // Heights are read in a global-layout listener because getHeight returns 0 before the
        // first layout pass. The listener removes itself, so each call makes one choice.
        rel_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Available space is the root height minus the settings list, one normalPadding
                // and the header. For example, root 1600, list 900, padding 16 and header 150
                // leave 534 px. With ad_native_height at 300 px the native ad loads; at 600 px the
                // banner loads.
                int available_height = (rel_main.getHeight()
                        - setting_main_layout.getHeight()
                        - getResources().getDimensionPixelSize(R.dimen.normalPadding)
                        - info_rel_header.getHeight());

                // The comparison is strictly greater, so space exactly equal to the native height
                // picks the banner.
                if (available_height > getResources().getDimensionPixelSize(R.dimen.ad_native_height)) {
                    LoadNativeAd();
                    // Only one ad slot stays visible: the banner container is removed here and the
                    // native frame in the other branch.
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    frame_native_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void LoadBannerAd() {
        // This local looks up R.id.ad_layout again and shadows the field of the same name, but
        // both refer to the same view.
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(Setting_Activity.this, ad_layout);
    }

    private void LoadNativeAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        FrameLayout frame_native_ad_layout = findViewById(R.id.native_ad_layout);
        // Inflates the native template with no parent. AdNetworkClass receives the frame to place
        // it in, the ad_layout container and this view to fill.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(Setting_Activity.this, frame_native_ad_layout, ad_layout, nativeAdView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the native ad through the static AdNetworkClass whenever this screen leaves the
        // foreground.
        AdNetworkClass.PauseNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad through AdNetworkClass after the activity's own teardown.
        AdNetworkClass.DestroyNativeAd();
    }

    /**
     * Removes the ad container, the ad-free row and the consent row. It is called both when ads
     * must not show and after a purchase is confirmed. Repeated calls change nothing further,
     * since the views are already GONE.
     */
    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
        rel_ad_free.setVisibility(View.GONE);
        rel_user_consent.setVisibility(View.GONE);
    }

    /*Interstitial Ad Code*/
    private void LoadInterstitialAd() {
        // The anonymous subclass finishes the screen through BackScreen when the ad reports
        // success and does nothing on failure. Assigning the field here makes later back presses
        // try the ad first.
        this.interstitialAdManager = new MyInterstitialAdsManager(Setting_Activity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }

    /*Back Press Activity Code*/
    @Override
    public void onBackPressed() {
        // With a manager present, the ad is requested. Otherwise BackScreen finishes at once. In
        // both cases super.onBackPressed then runs and the exit animation is switched off.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        }
        else {
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        // Restores the shared flag before finishing, so is_show_open_ad is true again after this
        // screen closes.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        // Zero animation ids turn off the transition for this finish.
        overridePendingTransition(0, 0);
    }
}
