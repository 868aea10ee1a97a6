/*
 * Holds final, typed references to the music-list screen's views. inflate builds
 * R.layout.activity_music_list and passes its root to bind. bind finds each required child by ID
 * in order and throws, naming the first one that is absent. No public field refers to the root; it
 * is reachable only through getRoot.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class ActivityMusicListBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appRelHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory1;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final TextView tvList;

  /**
   * Private and only called from bind once every lookup has succeeded, so all stored references
   * are non-null.
   */
  private ActivityMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appRelHeader, @NonNull FrameLayout container,
      @NonNull ImageView ivArrow, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistory1, @NonNull ImageView ivTransparent,
      @NonNull RelativeLayout rlSpinner, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.appRelHeader = appRelHeader;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivHistory1 = ivHistory1;
    this.ivTransparent = ivTransparent;
    this.rlSpinner = rlSpinner;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root is returned unattached.
   */
  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when attachToParent is true, which
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every ID below, with the declared widget types, somewhere under rootView; a child of
   * the wrong type throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // Order matters for the report: with both iv_history1 and tv_list absent, the error names
    // iv_history1.
    missingId: {
      id = R.id.app_rel_header;
      RelativeLayout appRelHeader = ViewBindings.findChildViewById(rootView, id);
      if (appRelHeader == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history1;
      AppCompatImageView ivHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory1 == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.rl_spinner;
      RelativeLayout rlSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinner == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      // The root is cast only here, so a non-RelativeLayout root with all IDs present throws
      // ClassCastException at this point, while a missing child is always reported first.
      return new ActivityMusicListBinding((RelativeLayout) rootView, appRelHeader, container,
          ivArrow, ivBack, ivHistory1, ivTransparent, rlSpinner, tvList);
    }
    // Builds the full name of the missing ID, e.g. "<package>:id/tv_list", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
