/*
 * Wraps the done_alert layout, a RelativeLayout holding a MaterialButton, an image and two text
 * views. inflate creates the hierarchy and bind resolves the four children by ID, so callers get
 * typed references or an exception naming the first absent view.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;

public final class DoneAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton proceedBtn;

  @NonNull
  public final ImageView successImg;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView suceessDesc;

  private DoneAlertBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton proceedBtn,
      @NonNull ImageView successImg, @NonNull TextView successTitle,
      @NonNull TextView suceessDesc) {
    this.rootView = rootView;
    this.proceedBtn = proceedBtn;
    this.successImg = successImg;
    this.successTitle = successTitle;
    this.suceessDesc = suceessDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false keeps root as the inflated RelativeLayout, which bind casts; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.done_alert, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, skipping the
    // constructor; the four checks run proceed_btn first and suceess_desc last.
    missingId: {
      id = R.id.proceed_btn;
      MaterialButton proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.success_img;
      ImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.suceess_desc;
      TextView suceessDesc = ViewBindings.findChildViewById(rootView, id);
      if (suceessDesc == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each lookup above breaks out on null.
      return new DoneAlertBinding((RelativeLayout) rootView, proceedBtn, successImg, successTitle,
          suceessDesc);
    }
    // getResourceName resolves the failing ID to its package:type/entry form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
