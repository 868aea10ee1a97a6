/*
 * Gives typed, non-null access to the views of the start screen built from
 * R.layout.activity_start. inflate builds the tree and passes its root to bind; bind can also be
 * called on a tree built elsewhere. bind looks up each required child by id and either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView aivEnter;

  @NonNull
  public final AppCompatImageView imgAdFree;

  @NonNull
  public final AppCompatImageView ivRate;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final LinearLayout llHoldToRecord;

  @NonNull
  public final LinearLayout llLiveMicrophone;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llMusicList;

  @NonNull
  public final LinearLayout llRecordAudio;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Despite its ll prefix this holds a RelativeLayout, matching the type bind looks it up as; code
   * using it must treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llTop;

  /**
   * Private, so bind is the only way in, and it calls this only after all lookups succeed.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView aivEnter,
      @NonNull AppCompatImageView imgAdFree, @NonNull AppCompatImageView ivRate,
      @NonNull AppCompatImageView ivSetting, @NonNull ImageView ivTransparent,
      @NonNull LinearLayout llHoldToRecord, @NonNull LinearLayout llLiveMicrophone,
      @NonNull LinearLayout llMiddle, @NonNull LinearLayout llMusicList,
      @NonNull LinearLayout llRecordAudio, @NonNull LinearLayout llSetting,
      @NonNull RelativeLayout llTop) {
    this.rootView = rootView;
    this.aivEnter = aivEnter;
    this.imgAdFree = imgAdFree;
    this.ivRate = ivRate;
    this.ivSetting = ivSetting;
    this.ivTransparent = ivTransparent;
    this.llHoldToRecord = llHoldToRecord;
    this.llLiveMicrophone = llLiveMicrophone;
    this.llMiddle = llMiddle;
    this.llMusicList = llMusicList;
    this.llRecordAudio = llRecordAudio;
    this.llSetting = llSetting;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the tree's top RelativeLayout, the view to hand to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it, leaving that to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root; attaching is done by
    // hand just below so the new root, not the parent, comes back from the inflater.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it; a run with no
    // failures returns from inside.
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the id of the view that
      // was not found.
      id = R.id.aiv_enter;
      AppCompatImageView aivEnter = ViewBindings.findChildViewById(rootView, id);
      if (aivEnter == null) {
        break missingId;
      }

      id = R.id.img_ad_free;
      AppCompatImageView imgAdFree = ViewBindings.findChildViewById(rootView, id);
      if (imgAdFree == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      AppCompatImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.ll_hold_to_record;
      LinearLayout llHoldToRecord = ViewBindings.findChildViewById(rootView, id);
      if (llHoldToRecord == null) {
        break missingId;
      }

      id = R.id.ll_live_microphone;
      LinearLayout llLiveMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMicrophone == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_music_list;
      LinearLayout llMusicList = ViewBindings.findChildViewById(rootView, id);
      if (llMusicList == null) {
        break missingId;
      }

      id = R.id.ll_record_audio;
      LinearLayout llRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (llRecordAudio == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here instead of returning.
      return new ActivityStartBinding((RelativeLayout) rootView, aivEnter, imgAdFree, ivRate,
          ivSetting, ivTransparent, llHoldToRecord, llLiveMicrophone, llMiddle, llMusicList,
          llRecordAudio, llSetting, llTop);
    }
    // Resolves the numeric id to its full package:type/entry resource name for the message, so a
    // missing ll_setting is reported with an entry of ll_setting.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
