/*
 * Wires the activity_record_audio layout to fifteen typed view fields, including an
 * AudioRecordView from the com.visualizer.amplitude library. inflate creates the view tree and
 * passes its root to bind. bind resolves each child by id in a fixed order and breaks to a shared
 * error path on the first absent view. The root itself, cast to RelativeLayout, is both the
 * private rootView and the public relMain. Only a complete set of non-null views reaches the
 * private constructor, so the fields can be used without null checks.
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

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library class, so the view with this id in the layout must be an AudioRecordView
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivRecStart;

  @NonNull
  public final AppCompatImageView ivRecording;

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
   * Set to the root view itself instead of a looked-up child, so relMain and getRoot() always
   * return the same object.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout rlStartRecording;

  @NonNull
  public final RelativeLayout rlStopRecording;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private: the only way in is bind, which guarantees every argument is non-null before calling
   * it.
   */
  private ActivityRecordAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivRecStart,
      @NonNull AppCompatImageView ivRecording, @NonNull AppCompatImageView ivStopRecording,
      @NonNull ImageView ivTransparent, @NonNull RelativeLayout llTop,
      @NonNull RelativeLayout mainLayout, @NonNull AppCompatImageView play,
      @NonNull RelativeLayout relHeader, @NonNull RelativeLayout relMain,
      @NonNull RelativeLayout rlStartRecording, @NonNull RelativeLayout rlStopRecording,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivRecStart = ivRecStart;
    this.ivRecording = ivRecording;
    this.ivStopRecording = ivStopRecording;
    this.ivTransparent = ivTransparent;
    this.llTop = llTop;
    this.mainLayout = mainLayout;
    this.play = play;
    this.relHeader = relHeader;
    this.relMain = relMain;
    this.rlStartRecording = rlStartRecording;
    this.rlStopRecording = rlStopRecording;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from XML are not turned into LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; when attachToParent is true the
    // view is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Fourteen lookups happen inside this block; the first that returns null breaks out with id
    // naming it, and the rest are skipped.
    missingId: {
      id = R.id.audioRecordView;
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

      id = R.id.ivRecStart;
      AppCompatImageView ivRecStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecStart == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      AppCompatImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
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

      // findChildViewById searches only the root's descendants, so the root is used directly here
      // instead of being looked up.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.rlStartRecording;
      RelativeLayout rlStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlStartRecording == null) {
        break missingId;
      }

      id = R.id.rlStopRecording;
      RelativeLayout rlStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlStopRecording == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root cast appears twice, for rootView and relMain, and both results refer to the same
      // view.
      return new ActivityRecordAudioBinding((RelativeLayout) rootView, audioRecordView, ivBack,
          ivHistory, ivRecStart, ivRecording, ivStopRecording, ivTransparent, llTop, mainLayout,
          play, relHeader, relMain, rlStartRecording, rlStopRecording, tvTimer);
    }
    // For a missing tvTimer, for example, getResourceName gives a name ending in id/tvTimer, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name; an id checked earlier in the block is
    // reported ahead of one checked later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
