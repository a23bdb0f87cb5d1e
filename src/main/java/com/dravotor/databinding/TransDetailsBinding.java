/*
 * Binds the trans_details layout: a CardView root containing a RelativeLayout card holder and
 * eight text views, among them an amount, a reason, a status and two date values, each with its
 * own label view. inflate and bind form one path: inflate produces the view tree and bind resolves
 * each of the nine IDs in turn. The private constructor runs only when all nine are found, so
 * every public field is non-null. Otherwise bind throws a NullPointerException naming the first
 * absent ID.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;

public final class TransDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by ID like the text views. Each lookup starts from the root, so a text view is reached
   * whether or not it lies inside this holder.
   */
  @NonNull
  public final RelativeLayout cardHolder;

  @NonNull
  public final TextView dueStatus;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView transAmount;

  @NonNull
  public final TextView transReason;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionDateLabel;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private TransDetailsBinding(@NonNull CardView rootView, @NonNull RelativeLayout cardHolder,
      @NonNull TextView dueStatus, @NonNull TextView startDate, @NonNull TextView startDateLabel,
      @NonNull TextView statusLabel, @NonNull TextView transAmount, @NonNull TextView transReason,
      @NonNull TextView transactionDate, @NonNull TextView transactionDateLabel) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.dueStatus = dueStatus;
    this.startDate = startDate;
    this.startDateLabel = startDateLabel;
    this.statusLabel = statusLabel;
    this.transAmount = transAmount;
    this.transReason = transReason;
    this.transactionDate = transactionDate;
    this.transactionDateLabel = transactionDateLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout parameters, and addView
    // attaches afterwards when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.trans_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // The lookup order is fixed, and a break skips every later lookup, so only the first missing
    // view is ever reported.
    missingId: {
      id = R.id.card_holder;
      RelativeLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      // The layout ID is due_Status, with a capital S, and must match the layout exactly even
      // though the field is dueStatus.
      id = R.id.due_Status;
      TextView dueStatus = ViewBindings.findChildViewById(rootView, id);
      if (dueStatus == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_label;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.trans_amount;
      TextView transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }

      id = R.id.trans_reason;
      TextView transReason = ViewBindings.findChildViewById(rootView, id);
      if (transReason == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_date_label;
      TextView transactionDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateLabel == null) {
        break missingId;
      }

      // The root is cast to CardView last, so a root of another type throws ClassCastException
      // only when all nine views were found.
      return new TransDetailsBinding((CardView) rootView, cardHolder, dueStatus, startDate,
          startDateLabel, statusLabel, transAmount, transReason, transactionDate,
          transactionDateLabel);
    }
    // Example: if only transaction_date_label is missing, eight lookups pass, the ninth breaks,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
