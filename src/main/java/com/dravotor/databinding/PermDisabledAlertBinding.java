/*
 * Binds the perm_disabled_alert layout: a RelativeLayout root with a title and a description text
 * view and two buttons, noCancel and yesRevoke. Callers inflate it or pass an existing view to
 * bind. bind checks the four IDs in a fixed order and constructs the binding only when each is
 * found, so every public field is non-null afterwards. The first absent ID is reported by resource
 * name in a NullPointerException.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;

public final class PermDisabledAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton noCancel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton yesRevoke;

  private PermDisabledAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull MaterialButton noCancel,
      @NonNull TextView titleText, @NonNull MaterialButton yesRevoke) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.noCancel = noCancel;
    this.titleText = titleText;
    this.yesRevoke = yesRevoke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermDisabledAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermDisabledAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation; when attachToParent is true the view is added afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.perm_disabled_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermDisabledAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // The checks run description_text, no_cancel, title_text, yes_revoke; views after the first
    // missing one are never looked up.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.no_cancel;
      MaterialButton noCancel = ViewBindings.findChildViewById(rootView, id);
      if (noCancel == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yes_revoke;
      MaterialButton yesRevoke = ViewBindings.findChildViewById(rootView, id);
      if (yesRevoke == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new PermDisabledAlertBinding((RelativeLayout) rootView, descriptionText, noCancel,
          titleText, yesRevoke);
    }
    // getResourceName turns the int ID back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
