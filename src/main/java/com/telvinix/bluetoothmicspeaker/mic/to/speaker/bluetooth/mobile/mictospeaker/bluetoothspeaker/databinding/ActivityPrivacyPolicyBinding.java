/*
 * Binds the activity_privacy_policy layout to four typed view fields plus its RelativeLayout root.
 * inflate creates the tree and always passes its root to bind, which resolves the header, the back
 * icon, ivHistory3 and the WebView in a fixed order. If all four are present, the private
 * constructor stores them and the binding stays fixed; if any is absent, bind throws, so no
 * binding with a null field can exist.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appRelHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory3;

  /**
   * The WebView found under the root; it is the same instance that is shown on screen, not a copy.
   */
  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appRelHeader, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistory3, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appRelHeader = appRelHeader;
    this.ivBack = ivBack;
    this.ivHistory3 = ivHistory3;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for LayoutParams here; attaching happens in the next step
    // so the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order of the assignments below decides which id ends up in the error when several views
    // are missing; for example, header is reported before webView.
    missingId: {
      id = R.id.app_rel_header;
      RelativeLayout appRelHeader = ViewBindings.findChildViewById(rootView, id);
      if (appRelHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history3;
      AppCompatImageView ivHistory3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory3 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, appRelHeader, ivBack,
          ivHistory3, webView);
    }
    // Turns the failing integer id into its resource name for the exception message; this runs
    // only when the labeled block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
