/*
 * Holds typed references to the views of the activity_music_player layout so callers read fields
 * instead of searching the view tree. Instances come only from the static methods. inflate builds
 * the tree and hands its root to bind, which finds every child, checks each one exists and passes
 * them all to the private constructor. The root must be a RelativeLayout, and it is stored both as
 * rootView and as appRelMain. Once built the binding never changes, and every field is non-null
 * because bind throws before constructing anything if a lookup fails.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLlCenter;

  @NonNull
  public final RelativeLayout appRelHeader;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * always return one object.
   */
  @NonNull
  public final RelativeLayout appRelMain;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetRingtone;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final LinearLayout llStartService;

  @NonNull
  public final AppCompatImageView musicPlayer;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so a binding can only be made through bind after every view has been found; it stores
   * each argument as given.
   */
  private ActivityMusicPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLlCenter, @NonNull RelativeLayout appRelHeader,
      @NonNull RelativeLayout appRelMain, @NonNull TextView currentTime, @NonNull TextView fileName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetRingtone,
      @NonNull AppCompatImageView ivShare, @NonNull ImageView ivTransparent,
      @NonNull LinearLayout llStartService, @NonNull AppCompatImageView musicPlayer,
      @NonNull AppCompatImageView playPause, @NonNull SeekBar seekbar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.appLlCenter = appLlCenter;
    this.appRelHeader = appRelHeader;
    this.appRelMain = appRelMain;
    this.currentTime = currentTime;
    this.fileName = fileName;
    this.ivBack = ivBack;
    this.ivSetRingtone = ivSetRingtone;
    this.ivShare = ivShare;
    this.ivTransparent = ivTransparent;
    this.llStartService = llStartService;
    this.musicPlayer = musicPlayer;
    this.playPause = playPause;
    this.seekbar = seekbar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams and the returned view is the layout root rather than the parent; that root is
    // then added by hand. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this block with id still set to the failing resource id; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.app_ll_center;
      // The lookup result goes into a typed local, so a view with this id but of another class
      // fails with ClassCastException instead of the missing-view error.
      LinearLayout appLlCenter = ViewBindings.findChildViewById(rootView, id);
      if (appLlCenter == null) {
        break missingId;
      }

      id = R.id.app_rel_header;
      RelativeLayout appRelHeader = ViewBindings.findChildViewById(rootView, id);
      if (appRelHeader == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root is taken by
      // cast; this throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout appRelMain = (RelativeLayout) rootView;

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSetRingtone;
      AppCompatImageView ivSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (ivSetRingtone == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.ll_start_service;
      LinearLayout llStartService = ViewBindings.findChildViewById(rootView, id);
      if (llStartService == null) {
        break missingId;
      }

      id = R.id.music_player;
      AppCompatImageView musicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayer == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new ActivityMusicPlayerBinding((RelativeLayout) rootView, appLlCenter, appRelHeader,
          appRelMain, currentTime, fileName, ivBack, ivSetRingtone, ivShare, ivTransparent,
          llStartService, musicPlayer, playPause, seekbar, totalTime);
    }
    // getResourceName returns the full package:type/entry form, so a missing seekbar is reported
    // with a name ending in id/seekbar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failure is reported: if both seekbar and totalTime are absent, the message
    // names seekbar because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
