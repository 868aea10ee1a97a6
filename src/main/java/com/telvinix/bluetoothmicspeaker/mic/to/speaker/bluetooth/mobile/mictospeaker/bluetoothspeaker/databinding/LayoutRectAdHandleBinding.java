/*
 * Wraps the layout_rect_ad_handle layout so callers reach its views as typed fields. inflate
 * builds the view tree and passes it to bind, which looks up the two banner containers by id and
 * fails with the missing view's resource name if either is absent. The root RelativeLayout is also
 * adLayout, so hiding adLayout hides the whole layout.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

public final class LayoutRectAdHandleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RelativeLayout relBanner;

  @NonNull
  public final RelativeLayout relRectBanner;

  /**
   * Only bind calls this constructor, so every instance has all three containers resolved.
   * rootView and adLayout receive the same object.
   */
  private LayoutRectAdHandleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull RelativeLayout relBanner,
      @NonNull RelativeLayout relRectBanner) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.relBanner = relBanner;
    this.relRectBanner = relRectBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRectAdHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRectAdHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then adds the
    // view only when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_rect_ad_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRectAdHandleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labeled block
    // leaves id on the view that was not found. For example, if rel_banner is missing, the message
    // names rel_banner and rel_rect_banner is never looked up.
    missingId: {
      // The cast throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout adLayout = (RelativeLayout) rootView;

      id = R.id.rel_banner;
      RelativeLayout relBanner = ViewBindings.findChildViewById(rootView, id);
      if (relBanner == null) {
        break missingId;
      }

      id = R.id.rel_rect_banner;
      RelativeLayout relRectBanner = ViewBindings.findChildViewById(rootView, id);
      if (relRectBanner == null) {
        break missingId;
      }

      return new LayoutRectAdHandleBinding((RelativeLayout) rootView, adLayout, relBanner,
          relRectBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
