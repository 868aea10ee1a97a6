/*
 * Gives typed access to the views of the activity_rate_exit layout: two buttons, two header and
 * message containers, two image views, a back icon and a rating bar. The single-argument inflate
 * delegates to the three-argument one, which inflates the layout and sends the root to bind. bind
 * looks up the eight children in declaration order, stopping at the first one that is absent, and
 * otherwise builds an immutable binding through the private constructor. The root is cast to
 * RelativeLayout and returned unchanged by getRoot().
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class ActivityRateExitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnRateNow;

  @NonNull
  public final RelativeLayout dialogConformHeaderLayout;

  @NonNull
  public final RelativeLayout dialogConformMessageLayout;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * All eight child views and the root are required; bind only calls this after checking each for
   * null.
   */
  private ActivityRateExitBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnRateNow, @NonNull RelativeLayout dialogConformHeaderLayout,
      @NonNull RelativeLayout dialogConformMessageLayout, @NonNull ImageView ivAppVersion,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivTransparent,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnRateNow = btnRateNow;
    this.dialogConformHeaderLayout = dialogConformHeaderLayout;
    this.dialogConformMessageLayout = dialogConformMessageLayout;
    this.ivAppVersion = ivAppVersion;
    this.ivBack = ivBack;
    this.ivTransparent = ivTransparent;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind needs;
    // with true the parent would be returned and every child lookup would search the wrong view.
    View root = inflater.inflate(R.layout.activity_rate_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateExitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every break from this block skips the return and falls through to the throw below with id
    // naming the absent view.
    missingId: {
      id = R.id.btn_exit;
      // Each lookup must return a view of the declared class; a Button id that points at another
      // widget type fails here with ClassCastException.
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      Button btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.dialog_conform_header_layout;
      RelativeLayout dialogConformHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformHeaderLayout == null) {
        break missingId;
      }

      id = R.id.dialog_conform_message_layout;
      RelativeLayout dialogConformMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConformMessageLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      // Last check: reaching the return below means all eight lookups succeeded.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast again for the constructor; a root that is not a RelativeLayout throws
      // ClassCastException here, after all the child lookups have passed.
      return new ActivityRateExitBinding((RelativeLayout) rootView, btnExit, btnRateNow,
          dialogConformHeaderLayout, dialogConformMessageLayout, ivAppVersion, ivBack, ivTransparent,
          ratingBar);
    }
    // Resolves the name only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
