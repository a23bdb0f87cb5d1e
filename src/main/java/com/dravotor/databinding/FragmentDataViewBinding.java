/*
 * Wraps the fragment_data_view layout, exposing a RecyclerView, an extended floating action
 * button, a LinearLayout and the oweYouAmount and oweYouTitle text views under a RelativeLayout
 * root. Both inflate overloads end in bind, which resolves the five children and fails with a
 * NullPointerException naming the first absent one.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentDataViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addRecordBtn;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final TextView oweYouAmount;

  @NonNull
  public final TextView oweYouTitle;

  private FragmentDataViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton addRecordBtn, @NonNull LinearLayout amountLayout,
      @NonNull RecyclerView detailRv, @NonNull TextView oweYouAmount,
      @NonNull TextView oweYouTitle) {
    this.rootView = rootView;
    this.addRecordBtn = addRecordBtn;
    this.amountLayout = amountLayout;
    this.detailRv = detailRv;
    this.oweYouAmount = oweYouAmount;
    this.oweYouTitle = oweYouTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root equal to the layout's
    // RelativeLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_data_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Lookups go add_record_btn, amount_layout, detail_rv, owe_you_amount, owe_you_title; if
    // detail_rv were missing, the last two are never searched and detail_rv is the one reported.
    missingId: {
      id = R.id.add_record_btn;
      ExtendedFloatingActionButton addRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRecordBtn == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.detail_rv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.owe_you_amount;
      TextView oweYouAmount = ViewBindings.findChildViewById(rootView, id);
      if (oweYouAmount == null) {
        break missingId;
      }

      id = R.id.owe_you_title;
      TextView oweYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (oweYouTitle == null) {
        break missingId;
      }

      // The root cast assumes the outer element of fragment_data_view is a RelativeLayout; the
      // children were already checked by ID above.
      return new FragmentDataViewBinding((RelativeLayout) rootView, addRecordBtn, amountLayout,
          detailRv, oweYouAmount, oweYouTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
