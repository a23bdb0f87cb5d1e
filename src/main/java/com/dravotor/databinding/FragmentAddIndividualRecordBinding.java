/*
 * Wraps the fragment_add_individual_record layout, a RelativeLayout holding a toolbar, images,
 * text views, text inputs and a save button, and hands them out as sixteen typed fields. Either
 * inflate overload builds the view tree and passes its root to bind, and bind can also be called
 * on a tree inflated elsewhere. bind resolves the children one by one, stops at the first absent
 * ID and throws; otherwise it passes them all, in declaration order, to the private constructor.
 * The instance holds only final references to views owned by that tree.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.abhinay.input.CurrencyEditText;

public final class FragmentAddIndividualRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TextInputLayout for the amount input; the CurrencyEditText below is bound separately, so both
   * need their own IDs in the layout.
   */
  @NonNull
  public final TextInputLayout amountBorrowed;

  @NonNull
  public final CurrencyEditText amountEt;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextInputLayout borrowedReason;

  @NonNull
  public final TextInputEditText borrowedReasonEt;

  @NonNull
  public final ImageView borrowerPic;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextInputEditText datePicker;

  @NonNull
  public final TextView fullNameTv;

  @NonNull
  public final LinearLayout personalContainer;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextInputLayout refundDate;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalRemainingBalanceAmount;

  @NonNull
  public final TextView totalRemainingBalanceTxt;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentAddIndividualRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout amountBorrowed, @NonNull CurrencyEditText amountEt,
      @NonNull ImageView backBtn, @NonNull TextInputLayout borrowedReason,
      @NonNull TextInputEditText borrowedReasonEt, @NonNull ImageView borrowerPic,
      @NonNull ImageView closeBtn, @NonNull TextInputEditText datePicker,
      @NonNull TextView fullNameTv, @NonNull LinearLayout personalContainer,
      @NonNull TextView phoneNumberTv, @NonNull TextInputLayout refundDate,
      @NonNull MaterialButton saveBtn, @NonNull Toolbar toolbar,
      @NonNull TextView totalRemainingBalanceAmount, @NonNull TextView totalRemainingBalanceTxt) {
    this.rootView = rootView;
    this.amountBorrowed = amountBorrowed;
    this.amountEt = amountEt;
    this.backBtn = backBtn;
    this.borrowedReason = borrowedReason;
    this.borrowedReasonEt = borrowedReasonEt;
    this.borrowerPic = borrowerPic;
    this.closeBtn = closeBtn;
    this.datePicker = datePicker;
    this.fullNameTv = fullNameTv;
    this.personalContainer = personalContainer;
    this.phoneNumberTv = phoneNumberTv;
    this.refundDate = refundDate;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.totalRemainingBalanceAmount = totalRemainingBalanceAmount;
    this.totalRemainingBalanceTxt = totalRemainingBalanceTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddIndividualRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddIndividualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the layout root itself, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_add_individual_record, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddIndividualRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Each findChildViewById result is assigned without a check of its class, so a view in the
    // layout whose type differs from the declared local fails with ClassCastException, not with
    // the missing-view exception.
    missingId: {
      id = R.id.amount_borrowed;
      TextInputLayout amountBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (amountBorrowed == null) {
        break missingId;
      }

      id = R.id.amount_et;
      CurrencyEditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.borrowed_reason;
      TextInputLayout borrowedReason = ViewBindings.findChildViewById(rootView, id);
      if (borrowedReason == null) {
        break missingId;
      }

      id = R.id.borrowed_reason_et;
      TextInputEditText borrowedReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (borrowedReasonEt == null) {
        break missingId;
      }

      id = R.id.borrower_pic;
      ImageView borrowerPic = ViewBindings.findChildViewById(rootView, id);
      if (borrowerPic == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.date_picker;
      TextInputEditText datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.full_name_tv;
      TextView fullNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTv == null) {
        break missingId;
      }

      id = R.id.personal_container;
      LinearLayout personalContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.refund_date;
      TextInputLayout refundDate = ViewBindings.findChildViewById(rootView, id);
      if (refundDate == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The local is the androidx.appcompat Toolbar, not the platform one, so the layout's toolbar
      // element must be that class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_remaining_balance_amount;
      TextView totalRemainingBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRemainingBalanceAmount == null) {
        break missingId;
      }

      id = R.id.total_remaining_balance_txt;
      TextView totalRemainingBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalRemainingBalanceTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two same-typed views, such as the two TextViews at the end, would still compile
      // yet bind the wrong views.
      return new FragmentAddIndividualRecordBinding((RelativeLayout) rootView, amountBorrowed,
          amountEt, backBtn, borrowedReason, borrowedReasonEt, borrowerPic, closeBtn, datePicker,
          fullNameTv, personalContainer, phoneNumberTv, refundDate, saveBtn, toolbar,
          totalRemainingBalanceAmount, totalRemainingBalanceTxt);
    }
    // Only reached via break, so id names the first view that was absent, for example
    // total_remaining_balance_txt when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
