/*
 * Wraps the detail_layout card: its CardView root plus the text, image and holder views inside it.
 * The one-argument inflate delegates with no parent, the three-argument one inflates against an
 * optional parent, and both hand the root to bind. bind finds all seven children and builds the
 * instance through the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;

public final class DetailLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final RelativeLayout cardHolder;

  @NonNull
  public final TextView dueRecords;

  @NonNull
  public final TextView lateRecords;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView refunds;

  @NonNull
  public final ImageView userIv;

  private DetailLayoutBinding(@NonNull CardView rootView, @NonNull TextView amountTv,
      @NonNull RelativeLayout cardHolder, @NonNull TextView dueRecords,
      @NonNull TextView lateRecords, @NonNull TextView nameTv, @NonNull TextView refunds,
      @NonNull ImageView userIv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.cardHolder = cardHolder;
    this.dueRecords = dueRecords;
    this.lateRecords = lateRecords;
    this.nameTv = nameTv;
    this.refunds = refunds;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the inflater returns
    // the card itself rather than the parent, which is what bind needs for its cast.
    View root = inflater.inflate(R.layout.detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Lookups run in field order and stop at the first null, so if amount_tv and refunds were both
    // absent only amount_tv would be reported.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.card_holder;
      RelativeLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.due_records;
      TextView dueRecords = ViewBindings.findChildViewById(rootView, id);
      if (dueRecords == null) {
        break missingId;
      }

      id = R.id.late_records;
      TextView lateRecords = ViewBindings.findChildViewById(rootView, id);
      if (lateRecords == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.refunds;
      TextView refunds = ViewBindings.findChildViewById(rootView, id);
      if (refunds == null) {
        break missingId;
      }

      id = R.id.user_iv;
      ImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      // The cast ties this binding to a CardView root; bind on a view of another type throws
      // ClassCastException after all seven lookups succeed.
      return new DetailLayoutBinding((CardView) rootView, amountTv, cardHolder, dueRecords,
          lateRecords, nameTv, refunds, userIv);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
