/*
 * Binds the notification_details layout: a CardView root holding a checkbox and three text views
 * that bind finds by ID. Both inflate overloads funnel into bind, and the private constructor is
 * reached only once all four lookups return views, so no field is ever null. A missing view
 * surfaces as a NullPointerException naming the first absent ID, checked in the order is_marked,
 * notification_desc, time, transaction_type.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class NotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCheckBox isMarked;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transactionType;

  private NotificationDetailsBinding(@NonNull CardView rootView, @NonNull MaterialCheckBox isMarked,
      @NonNull TextView notificationDesc, @NonNull TextView time,
      @NonNull TextView transactionType) {
    this.rootView = rootView;
    this.isMarked = isMarked;
    this.notificationDesc = notificationDesc;
    this.time = time;
    this.transactionType = transactionType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout parameters. addView below attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // A normal pass returns from inside this labeled block, so control falls out of it only
    // through a break.
    missingId: {
      id = R.id.is_marked;
      MaterialCheckBox isMarked = ViewBindings.findChildViewById(rootView, id);
      if (isMarked == null) {
        break missingId;
      }

      id = R.id.notification_desc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException, after all four
      // lookups have passed.
      return new NotificationDetailsBinding((CardView) rootView, isMarked, notificationDesc, time,
          transactionType);
    }
    // Example: if only time is absent, the two earlier lookups pass, id is R.id.time, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
