/*
 * Wraps the settings screen layout so callers get typed, non-null references to its views instead
 * of calling findViewById themselves. Callers obtain an instance through inflate, which builds the
 * view tree from R.layout.activity_setting, or through bind, which takes a tree that already
 * exists. Both paths end in bind, which looks up each required view and either returns a fully
 * filled binding or throws naming the first view it could not find. Once built, the binding holds
 * the same view objects the tree holds, so changes made through its fields show on screen.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

/**
 * Instances can only come from bind, through inflate or directly, because the constructor is
 * private; any instance therefore has every field set to a view inside one tree.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The same object as relMain, since bind passes the root in both places; getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoRelHeader;

  @NonNull
  public final ImageView ivAdFree;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory2;

  @NonNull
  public final ImageView ivLicenseArrow;

  @NonNull
  public final ImageView ivPrivacyPolicyArrow;

  @NonNull
  public final ImageView ivRateArrow;

  @NonNull
  public final ImageView ivShareArrow;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final ImageView ivUserConsent;

  @NonNull
  public final LinearLayout llAdFree;

  @NonNull
  public final LinearLayout llLicenses;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llUserConsent;

  @NonNull
  public final RelativeLayout relAdFree;

  /**
   * Not found by id like the other fields: bind uses the root view itself here, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout rlLicenses;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlShareApp;

  @NonNull
  public final RelativeLayout settingMainLayout;

  @NonNull
  public final RelativeLayout settingRelUserConsent;

  /**
   * Only stores references; it checks nothing, because bind has already rejected any missing view
   * before calling it.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoRelHeader, @NonNull ImageView ivAdFree,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHistory2,
      @NonNull ImageView ivLicenseArrow, @NonNull ImageView ivPrivacyPolicyArrow,
      @NonNull ImageView ivRateArrow, @NonNull ImageView ivShareArrow,
      @NonNull ImageView ivTransparent, @NonNull ImageView ivUserConsent,
      @NonNull LinearLayout llAdFree, @NonNull LinearLayout llLicenses,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRate,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llUserConsent,
      @NonNull RelativeLayout relAdFree, @NonNull RelativeLayout relMain,
      @NonNull RelativeLayout rlLicenses, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlShareApp,
      @NonNull RelativeLayout settingMainLayout, @NonNull RelativeLayout settingRelUserConsent) {
    this.rootView = rootView;
    this.infoRelHeader = infoRelHeader;
    this.ivAdFree = ivAdFree;
    this.ivBack = ivBack;
    this.ivHistory2 = ivHistory2;
    this.ivLicenseArrow = ivLicenseArrow;
    this.ivPrivacyPolicyArrow = ivPrivacyPolicyArrow;
    this.ivRateArrow = ivRateArrow;
    this.ivShareArrow = ivShareArrow;
    this.ivTransparent = ivTransparent;
    this.ivUserConsent = ivUserConsent;
    this.llAdFree = llAdFree;
    this.llLicenses = llLicenses;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRate = llRate;
    this.llShareApp = llShareApp;
    this.llUserConsent = llUserConsent;
    this.relAdFree = relAdFree;
    this.relMain = relMain;
    this.rlLicenses = rlLicenses;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRate = rlRate;
    this.rlShareApp = rlShareApp;
    this.settingMainLayout = settingMainLayout;
    this.settingRelUserConsent = settingRelUserConsent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of the tree, which is the view an activity would pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: the tree is built detached, so the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attachToRoot is false so the inflater returns the new root rather than the parent; attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing a required id fails here at
    // creation rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block: every failed lookup breaks out of it, skipping the return and landing on
    // the throw below, while a run with no misses returns from inside the block.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the id that
      // came back empty, and the error message names exactly that view.
      id = R.id.info_rel_header;
      RelativeLayout infoRelHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoRelHeader == null) {
        break missingId;
      }

      id = R.id.iv_ad_free;
      ImageView ivAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history2;
      AppCompatImageView ivHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory2 == null) {
        break missingId;
      }

      id = R.id.iv_license_arrow;
      ImageView ivLicenseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseArrow == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy_arrow;
      ImageView ivPrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.iv_rate_arrow;
      ImageView ivRateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRateArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_arrow;
      ImageView ivShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareArrow == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.iv_user_consent;
      ImageView ivUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (ivUserConsent == null) {
        break missingId;
      }

      id = R.id.ll_ad_free;
      LinearLayout llAdFree = ViewBindings.findChildViewById(rootView, id);
      if (llAdFree == null) {
        break missingId;
      }

      id = R.id.ll_licenses;
      LinearLayout llLicenses = ViewBindings.findChildViewById(rootView, id);
      if (llLicenses == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_user_consent;
      LinearLayout llUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (llUserConsent == null) {
        break missingId;
      }

      id = R.id.rel_ad_free;
      RelativeLayout relAdFree = ViewBindings.findChildViewById(rootView, id);
      if (relAdFree == null) {
        break missingId;
      }

      // The root is used directly rather than looked up among its children, and this cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.rl_licenses;
      RelativeLayout rlLicenses = ViewBindings.findChildViewById(rootView, id);
      if (rlLicenses == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_rate;
      RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rl_share_app;
      RelativeLayout rlShareApp = ViewBindings.findChildViewById(rootView, id);
      if (rlShareApp == null) {
        break missingId;
      }

      id = R.id.setting_main_layout;
      RelativeLayout settingMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingMainLayout == null) {
        break missingId;
      }

      id = R.id.setting_rel_user_consent;
      RelativeLayout settingRelUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (settingRelUserConsent == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument here is non-null.
      return new ActivitySettingBinding((RelativeLayout) rootView, infoRelHeader, ivAdFree, ivBack,
          ivHistory2, ivLicenseArrow, ivPrivacyPolicyArrow, ivRateArrow, ivShareArrow,
          ivTransparent, ivUserConsent, llAdFree, llLicenses, llPrivacyPolicy, llRate, llShareApp,
          llUserConsent, relAdFree, relMain, rlLicenses, rlPrivacyPolicy, rlRate, rlShareApp,
          settingMainLayout, settingRelUserConsent);
    }
    // Turns the numeric id back into its full resource name, package, type and entry, so a missing
    // ll_rate, for example, is reported with an entry of ll_rate rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order and stop at the first miss, so if several views are absent only
    // the earliest one in that order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
