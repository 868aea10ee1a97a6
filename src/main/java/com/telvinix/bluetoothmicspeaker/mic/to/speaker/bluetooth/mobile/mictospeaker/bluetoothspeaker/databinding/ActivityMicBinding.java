/*
 * Binds the mic screen's inflated layout to an object of final, typed view references. The inflate
 * methods build the tree from R.layout.activity_mic and hand it to bind. bind fetches each
 * required child by ID in a fixed order and throws on the first one that is absent. The private
 * constructor is reached only from bind once every lookup has succeeded. The root RelativeLayout
 * also serves as appRelMain, and an instance holds no state beyond these references.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.visualizer.amplitude.AudioRecordView;

public final class ActivityMicBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind stores the same object in appRelMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout adLayoutRectangleBanner;

  @NonNull
  public final LinearLayout appMainLayout;

  @NonNull
  public final RelativeLayout appRelHeader;

  /**
   * Always the root view itself, taken by a cast in bind rather than found by an ID.
   */
  @NonNull
  public final RelativeLayout appRelMain;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final LinearLayout holdToSpeak;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView miccc;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView play2;

  @NonNull
  public final LinearLayout recordAudio;

  @NonNull
  public final LinearLayout recordView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView start2;

  @NonNull
  public final LinearLayout tapToSpeak;

  /**
   * Only called from bind after every lookup succeeded, so it stores the references without
   * checking them again.
   */
  private ActivityMicBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull RelativeLayout adLayoutRectangleBanner, @NonNull LinearLayout appMainLayout,
      @NonNull RelativeLayout appRelHeader, @NonNull RelativeLayout appRelMain,
      @NonNull AudioRecordView audioRecordView, @NonNull LinearLayout holdToSpeak,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHistory,
      @NonNull AppCompatImageView miccc, @NonNull FrameLayout nativeAdLayout, @NonNull ImageView play,
      @NonNull ImageView play2, @NonNull LinearLayout recordAudio, @NonNull LinearLayout recordView,
      @NonNull RelativeLayout rlAds, @NonNull ImageView start, @NonNull ImageView start2,
      @NonNull LinearLayout tapToSpeak) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutRectangleBanner = adLayoutRectangleBanner;
    this.appMainLayout = appMainLayout;
    this.appRelHeader = appRelHeader;
    this.appRelMain = appRelMain;
    this.audioRecordView = audioRecordView;
    this.holdToSpeak = holdToSpeak;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.miccc = miccc;
    this.nativeAdLayout = nativeAdLayout;
    this.play = play;
    this.play2 = play2;
    this.recordAudio = recordAudio;
    this.recordView = recordView;
    this.rlAds = rlAds;
    this.start = start;
    this.start2 = start2;
    this.tapToSpeak = tapToSpeak;
  }

  /**
   * Returns the root given to bind, the same object each call and the same as appRelMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the root comes back detached and must be
   * attached by the caller.
   */
  @NonNull
  public static ActivityMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_mic against parent without attaching, so the layout's own root is returned,
   * then adds it to parent only when attachToParent is true; a true flag therefore needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root holding every ID below with the declared widget types; a child
   * of the wrong type surfaces as ClassCastException at its assignment, not as the missing-view
   * error.
   */
  @NonNull
  public static ActivityMicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // The check order decides which ID is reported: if miccc and start2 are both absent, the error
    // names miccc because it is looked up first.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_layout_rectangle_banner;
      RelativeLayout adLayoutRectangleBanner = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutRectangleBanner == null) {
        break missingId;
      }

      id = R.id.app_main_layout;
      LinearLayout appMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (appMainLayout == null) {
        break missingId;
      }

      id = R.id.app_rel_header;
      RelativeLayout appRelHeader = ViewBindings.findChildViewById(rootView, id);
      if (appRelHeader == null) {
        break missingId;
      }

      // The lookups search below the root, so the root is cast rather than found by ID. The cast
      // runs after the four header lookups, with id still set to app_rel_header, so a wrong root
      // type throws ClassCastException instead of naming an ID.
      RelativeLayout appRelMain = (RelativeLayout) rootView;

      id = R.id.audioRecordView;
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.holdToSpeak;
      LinearLayout holdToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (holdToSpeak == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.miccc;
      AppCompatImageView miccc = ViewBindings.findChildViewById(rootView, id);
      if (miccc == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play2;
      ImageView play2 = ViewBindings.findChildViewById(rootView, id);
      if (play2 == null) {
        break missingId;
      }

      id = R.id.recordAudio;
      LinearLayout recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.recordView;
      LinearLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.rl_ads;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start2;
      ImageView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.tapToSpeak;
      LinearLayout tapToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tapToSpeak == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again here, giving the
      // same object stored as appRelMain.
      return new ActivityMicBinding((RelativeLayout) rootView, adLayout, adLayoutRectangleBanner,
          appMainLayout, appRelHeader, appRelMain, audioRecordView, holdToSpeak, ivBack, ivHistory,
          miccc, nativeAdLayout, play, play2, recordAudio, recordView, rlAds, start, start2,
          tapToSpeak);
    }
    // Converts the failing id into its full resource name, e.g. a missing play2 reads
    // "<package>:id/play2"; an id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers never get an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
