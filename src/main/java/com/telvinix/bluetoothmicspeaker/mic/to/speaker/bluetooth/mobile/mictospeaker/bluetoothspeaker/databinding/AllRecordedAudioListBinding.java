/*
 * Binds the views of R.layout.all_recorded_audio_list, whose top view is a LinearLayout, to typed,
 * non-null fields. The layout holds four RecyclerViews, each with a TextView of the matching
 * suffix and four item LinearLayouts. inflate builds the tree and hands its root to bind, which
 * finds every required child by id and either returns a complete binding or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class AllRecordedAudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four RecyclerViews are separate fields with no link between them here; each is filled and
   * shown by whatever code uses the binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listAll;

  @NonNull
  public final RecyclerView listAr;

  @NonNull
  public final RecyclerView listHts;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  /**
   * Each of these TextViews pairs by suffix with one RecyclerView field above; the binding only
   * holds them and sets neither text nor visibility.
   */
  @NonNull
  public final TextView noAudio;

  @NonNull
  public final TextView noAudioAll;

  @NonNull
  public final TextView noAudioAr;

  @NonNull
  public final TextView noAudioHts;

  /**
   * Private and check-free; bind calls it only once every lookup has returned a view.
   */
  private AllRecordedAudioListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull RecyclerView listAll, @NonNull RecyclerView listAr, @NonNull RecyclerView listHts,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull LinearLayout llItem4, @NonNull TextView noAudio, @NonNull TextView noAudioAll,
      @NonNull TextView noAudioAr, @NonNull TextView noAudioHts) {
    this.rootView = rootView;
    this.list = list;
    this.listAll = listAll;
    this.listAr = listAr;
    this.listHts = listHts;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.noAudio = noAudio;
    this.noAudioAll = noAudioAll;
    this.noAudioAr = noAudioAr;
    this.noAudioHts = noAudioHts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout of the tree, the view to attach wherever this list is shown.
    return rootView;
  }

  @NonNull
  public static AllRecordedAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllRecordedAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout parameters, while
    // attachToRoot false makes it return the new root instead of the parent.
    View root = inflater.inflate(R.layout.all_recorded_audio_list, parent, false);
    // When attachToParent is true, parent must be non-null or this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllRecordedAudioListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside it.
    missingId: {
      // id always holds the most recent id tried, which is what the error message reports after a
      // break.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_all;
      RecyclerView listAll = ViewBindings.findChildViewById(rootView, id);
      if (listAll == null) {
        break missingId;
      }

      id = R.id.list_ar;
      RecyclerView listAr = ViewBindings.findChildViewById(rootView, id);
      if (listAr == null) {
        break missingId;
      }

      id = R.id.list_hts;
      RecyclerView listHts = ViewBindings.findChildViewById(rootView, id);
      if (listHts == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.no_audio;
      TextView noAudio = ViewBindings.findChildViewById(rootView, id);
      if (noAudio == null) {
        break missingId;
      }

      id = R.id.no_audio_all;
      TextView noAudioAll = ViewBindings.findChildViewById(rootView, id);
      if (noAudioAll == null) {
        break missingId;
      }

      id = R.id.no_audio_ar;
      TextView noAudioAr = ViewBindings.findChildViewById(rootView, id);
      if (noAudioAr == null) {
        break missingId;
      }

      id = R.id.no_audio_hts;
      TextView noAudioHts = ViewBindings.findChildViewById(rootView, id);
      if (noAudioHts == null) {
        break missingId;
      }

      // Needs the layout's top view to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new AllRecordedAudioListBinding((LinearLayout) rootView, list, listAll, listAr,
          listHts, llItem1, llItem2, llItem3, llItem4, noAudio, noAudioAll, noAudioAr, noAudioHts);
    }
    // Maps the numeric id to its package:type/entry resource name, so a missing no_audio_hts is
    // reported with an entry of no_audio_hts; only the first miss in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
