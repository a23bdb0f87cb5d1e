/*
 * Wraps the rate_view layout, whose root is an ImageView; bind casts that root and exposes it
 * twice, through getRoot and through the rateImage field.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravotor.R;

public final class RateViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as the root view; no ID lookup fills it.
   */
  @NonNull
  public final ImageView rateImage;

  private RateViewBinding(@NonNull ImageView rootView, @NonNull ImageView rateImage) {
    this.rootView = rootView;
    this.rateImage = rateImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateViewBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would pass both casts below and
    // yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView rateImage = (ImageView) rootView;
    return new RateViewBinding((ImageView) rootView, rateImage);
  }
}
