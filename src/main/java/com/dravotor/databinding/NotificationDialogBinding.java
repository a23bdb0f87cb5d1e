/*
 * Binds the notification_dialog layout, a CardView root with two text views and a button found by
 * ID. The root is also published as the notificationDialog field, so that field and getRoot return
 * the same CardView. inflate delegates to bind, which builds the object only when every lookup
 * succeeds and otherwise throws with the name of the missing ID.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notificationDetails;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final CardView notificationDialog;

  @NonNull
  public final MaterialButton notificationOkay;

  @NonNull
  public final TextView notificationType;

  private NotificationDialogBinding(@NonNull CardView rootView,
      @NonNull TextView notificationDetails, @NonNull CardView notificationDialog,
      @NonNull MaterialButton notificationOkay, @NonNull TextView notificationType) {
    this.rootView = rootView;
    this.notificationDetails = notificationDetails;
    this.notificationDialog = notificationDialog;
    this.notificationOkay = notificationOkay;
    this.notificationType = notificationType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent manually only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.notification_details;
      TextView notificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetails == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CardView throws ClassCastException
      // only if notification_details was found; if that view was absent, the missing-view error is
      // thrown first.
      CardView notificationDialog = (CardView) rootView;

      id = R.id.notification_okay;
      MaterialButton notificationOkay = ViewBindings.findChildViewById(rootView, id);
      if (notificationOkay == null) {
        break missingId;
      }

      id = R.id.notification_type;
      TextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      return new NotificationDialogBinding((CardView) rootView, notificationDetails,
          notificationDialog, notificationOkay, notificationType);
    }
    // Reached only by a break. Example: when only the button is missing, id is
    // R.id.notification_okay and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
