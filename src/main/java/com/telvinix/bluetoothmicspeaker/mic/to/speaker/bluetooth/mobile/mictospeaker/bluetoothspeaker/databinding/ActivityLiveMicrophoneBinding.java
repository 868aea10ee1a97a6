/*
 * Wraps one inflated live-microphone layout tree in an object that holds final, typed references
 * to its required views and its root. The inflate methods build the tree from
 * R.layout.activity_live_microphone and pass its root to bind. bind looks up each required child
 * by ID in a fixed order and either returns a fully filled binding or throws on the first ID it
 * cannot find. The constructor is private, so bind is the only path that creates an instance, and
 * no returned binding has a null field.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

public final class ActivityLiveMicrophoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind passes the same object into
   * relMain, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView aivBluetooth;

  @NonNull
  public final AppCompatImageView aivHelp;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivRecordStart;

  @NonNull
  public final AppCompatImageView ivRecordStop;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final AppCompatImageView ivVolDown;

  @NonNull
  public final AppCompatImageView ivVolUp;

  @NonNull
  public final AppCompatImageView ivWave;

  @NonNull
  public final LinearLayout levelBars;

  @NonNull
  public final LinearLayout llStartService;

  @NonNull
  public final LinearLayout llStopService;

  @NonNull
  public final RelativeLayout llTop;

  /**
   * Unlike relMain, this is a separate descendant found through the main_layout ID, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout relHeader;

  /**
   * Never searched for by ID: bind fills it with the root view cast to RelativeLayout, so relMain
   * == getRoot() on every instance.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout rlRecordStart;

  @NonNull
  public final RelativeLayout rlRecordStartStop;

  @NonNull
  public final RelativeLayout rlRecordStop;

  @NonNull
  public final RelativeLayout rlStartStop;

  @NonNull
  public final ArcSeekBar seekArc;

  @NonNull
  public final TextView tvRecTime;

  @NonNull
  public final TextView tvShowRecordInfo;

  @NonNull
  public final TextView tvStartStopSignal;

  /**
   * Private so that only bind can construct it; it just stores each reference, and bind has
   * already checked every looked-up child for null before calling it.
   */
  private ActivityLiveMicrophoneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView aivBluetooth, @NonNull AppCompatImageView aivHelp,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHistory,
      @NonNull AppCompatImageView ivMic, @NonNull AppCompatImageView ivRecordStart,
      @NonNull AppCompatImageView ivRecordStop, @NonNull ImageView ivTransparent,
      @NonNull AppCompatImageView ivVolDown, @NonNull AppCompatImageView ivVolUp,
      @NonNull AppCompatImageView ivWave, @NonNull LinearLayout levelBars,
      @NonNull LinearLayout llStartService, @NonNull LinearLayout llStopService,
      @NonNull RelativeLayout llTop, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout relHeader, @NonNull RelativeLayout relMain,
      @NonNull RelativeLayout rlRecordStart, @NonNull RelativeLayout rlRecordStartStop,
      @NonNull RelativeLayout rlRecordStop, @NonNull RelativeLayout rlStartStop,
      @NonNull ArcSeekBar seekArc, @NonNull TextView tvRecTime,
      @NonNull TextView tvShowRecordInfo, @NonNull TextView tvStartStopSignal) {
    this.rootView = rootView;
    this.aivBluetooth = aivBluetooth;
    this.aivHelp = aivHelp;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivMic = ivMic;
    this.ivRecordStart = ivRecordStart;
    this.ivRecordStop = ivRecordStop;
    this.ivTransparent = ivTransparent;
    this.ivVolDown = ivVolDown;
    this.ivVolUp = ivVolUp;
    this.ivWave = ivWave;
    this.levelBars = levelBars;
    this.llStartService = llStartService;
    this.llStopService = llStopService;
    this.llTop = llTop;
    this.mainLayout = mainLayout;
    this.relHeader = relHeader;
    this.relMain = relMain;
    this.rlRecordStart = rlRecordStart;
    this.rlRecordStartStop = rlRecordStartStop;
    this.rlRecordStop = rlRecordStop;
    this.rlStartStop = rlStartStop;
    this.seekArc = seekArc;
    this.tvRecTime = tvRecTime;
    this.tvShowRecordInfo = tvShowRecordInfo;
    this.tvStartStopSignal = tvStartStopSignal;
  }

  /**
   * Returns the root that was handed to bind, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater ignores the root's XML
   * layout params, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityLiveMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_live_microphone, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required ID is missing, its exception is thrown with the
    // root possibly already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated elsewhere whose root is a RelativeLayout and contains every ID
   * below; a child of the wrong widget type fails its generic assignment with ClassCastException,
   * not with the missing-view error.
   */
  @NonNull
  public static ActivityLiveMicrophoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found. Views are checked in the order written, so if both aiv_bluetooth and tv_rec_time are
    // absent, only aiv_bluetooth is reported.
    missingId: {
      id = R.id.aiv_bluetooth;
      AppCompatImageView aivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (aivBluetooth == null) {
        break missingId;
      }

      id = R.id.aiv_help;
      AppCompatImageView aivHelp = ViewBindings.findChildViewById(rootView, id);
      if (aivHelp == null) {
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

      id = R.id.iv_mic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_record_start;
      AppCompatImageView ivRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.iv_record_stop;
      AppCompatImageView ivRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStop == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.iv_vol_down;
      AppCompatImageView ivVolDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolDown == null) {
        break missingId;
      }

      id = R.id.iv_vol_up;
      AppCompatImageView ivVolUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolUp == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      AppCompatImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.level_bars;
      LinearLayout levelBars = ViewBindings.findChildViewById(rootView, id);
      if (levelBars == null) {
        break missingId;
      }

      id = R.id.ll_start_service;
      LinearLayout llStartService = ViewBindings.findChildViewById(rootView, id);
      if (llStartService == null) {
        break missingId;
      }

      id = R.id.ll_stop_service;
      LinearLayout llStopService = ViewBindings.findChildViewById(rootView, id);
      if (llStopService == null) {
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

      id = R.id.rel_header;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      // The root fills this slot directly; the lookups search below the root, so it cannot be
      // found this way. id is not updated here, so a non-RelativeLayout root fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.rl_record_start;
      RelativeLayout rlRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordStart == null) {
        break missingId;
      }

      id = R.id.rl_record_start_stop;
      RelativeLayout rlRecordStartStop = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordStartStop == null) {
        break missingId;
      }

      id = R.id.rl_record_stop;
      RelativeLayout rlRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordStop == null) {
        break missingId;
      }

      id = R.id.rl_start_stop;
      RelativeLayout rlStartStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStartStop == null) {
        break missingId;
      }

      id = R.id.seekArc;
      ArcSeekBar seekArc = ViewBindings.findChildViewById(rootView, id);
      if (seekArc == null) {
        break missingId;
      }

      id = R.id.tv_rec_time;
      TextView tvRecTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecTime == null) {
        break missingId;
      }

      id = R.id.tv_show_record_info;
      TextView tvShowRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecordInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_stop_signal;
      TextView tvStartStopSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStopSignal == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again here, giving the
      // same object as relMain.
      return new ActivityLiveMicrophoneBinding((RelativeLayout) rootView, aivBluetooth, aivHelp,
          ivBack, ivHistory, ivMic, ivRecordStart, ivRecordStop, ivTransparent, ivVolDown, ivVolUp,
          ivWave, levelBars, llStartService, llStopService, llTop, mainLayout, relHeader, relMain,
          rlRecordStart, rlRecordStartStop, rlRecordStop, rlStartStop, seekArc, tvRecTime,
          tvShowRecordInfo, tvStartStopSignal);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // iv_mic is reported as "<package>:id/iv_mic"; it throws Resources.NotFoundException if id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, and the method throws instead of
    // returning, so no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
