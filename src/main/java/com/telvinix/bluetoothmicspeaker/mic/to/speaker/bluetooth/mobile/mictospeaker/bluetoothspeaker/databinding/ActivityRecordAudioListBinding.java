/*
 * Binds the activity_record_audio_list layout: a RelativeLayout root, a FrameLayout container, a
 * back icon, a transparent image and a top bar. inflate builds the tree and passes its root to
 * bind, which finds the four children by id in declaration order. If they are all found, the
 * private constructor stores them in final fields; if any is absent, bind throws, so a binding
 * never holds a null view.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class ActivityRecordAudioListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up like any other child; bind requires a FrameLayout with this id under the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Called only by bind once all four children are found; the references are stored as given.
   */
  private ActivityRecordAudioListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivTransparent, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivTransparent = ivTransparent;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value even when a parent is given, so bind
    // receives the right view; the parent is attached to in the next step.
    View root = inflater.inflate(R.layout.activity_record_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Four lookups; with container and rl_top both missing, container is the one reported because
    // it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      return new ActivityRecordAudioListBinding((RelativeLayout) rootView, container, ivBack,
          ivTransparent, rlTop);
    }
    // The integer id is resolved to its resource name only here, on the failure path, to make the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
