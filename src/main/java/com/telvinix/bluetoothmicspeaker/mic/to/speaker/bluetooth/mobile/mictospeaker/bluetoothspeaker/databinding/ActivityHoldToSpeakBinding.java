/*
 * View binding for the activity_hold_to_speak layout. The inflate methods build the view tree, and
 * bind then looks up each required child by id and packs the views into an immutable holder.
 * relMain is not looked up, because it is the root view cast to RelativeLayout. If any looked-up
 * view is absent, binding stops at the first one missing and throws an exception that names its
 * resource.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.visualizer.amplitude.AudioRecordView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found when bind ran.
 */
public final class ActivityHoldToSpeakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivHoldToSpeak;

  @NonNull
  public final AppCompatImageView ivRecStart;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final AppCompatImageView ivStopRecording;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final RelativeLayout relHeader;

  /**
   * This is the same object as rootView and the value of getRoot(), not a separate child.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view before
   * calling this.
   */
  private ActivityHoldToSpeakBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivHoldToSpeak,
      @NonNull AppCompatImageView ivRecStart, @NonNull AppCompatImageView ivSave,
      @NonNull AppCompatImageView ivStopRecording, @NonNull ImageView ivTransparent,
      @NonNull RelativeLayout llTop, @NonNull RelativeLayout mainLayout,
      @NonNull AppCompatImageView play, @NonNull RelativeLayout relHeader,
      @NonNull RelativeLayout relMain, @NonNull RelativeLayout rlSave, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivHoldToSpeak = ivHoldToSpeak;
    this.ivRecStart = ivRecStart;
    this.ivSave = ivSave;
    this.ivStopRecording = ivStopRecording;
    this.ivTransparent = ivTransparent;
    this.llTop = llTop;
    this.mainLayout = mainLayout;
    this.play = play;
    this.relHeader = relHeader;
    this.relMain = relMain;
    this.rlSave = rlSave;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoldToSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and the caller must attach it, for example
    // with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHoldToSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs to receive.
    View root = inflater.inflate(R.layout.activity_hold_to_speak, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoldToSpeakBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Each lookup uses break to leave the labelled block on null, and control falls through to the
    // throw with id still holding the failed lookup. The checks run in order, so if both iv_back
    // and play are absent, iv_back is the one reported.
    missingId: {
      id = R.id.audioRecordView;
      // findChildViewById searches the descendants of rootView for the given id.
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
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

      id = R.id.iv_hold_to_speak;
      AppCompatImageView ivHoldToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldToSpeak == null) {
        break missingId;
      }

      id = R.id.ivRecStart;
      AppCompatImageView ivRecStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecStart == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_stop_recording;
      AppCompatImageView ivStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecording == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rel_header;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // This point is reached only when every lookup above returned a view.
      return new ActivityHoldToSpeakBinding((RelativeLayout) rootView, audioRecordView, ivBack,
          ivHistory, ivHoldToSpeak, ivRecStart, ivSave, ivStopRecording, ivTransparent, llTop,
          mainLayout, play, relHeader, relMain, rlSave, tvTimer);
    }
    // getResourceName converts the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
