/*
 * Holds typed references to the views of the fragment_profile layout, so callers reach them as
 * fields instead of repeating id lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands its root to bind, or calls bind directly on a view tree that is already
 * inflated. bind finds every required child by id before it calls the private constructor, so each
 * public field is set once and is never null. If any id is absent, no object is built and a
 * NullPointerException names the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;

/**
 * Implements ViewBinding so any code that holds a binding can get its root view through getRoot;
 * instances never change, because every field is final.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * View object that was passed to bind, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and is assigned only by the constructor from a lookup in
   * bind that was checked for null, so callers can use these fields without their own null checks.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView companyLogoIvSmall;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companySlogan;

  @NonNull
  public final LinearLayout detailsHolder;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final CardView giveFeedbackBtn;

  @NonNull
  public final ImageView moneyInPic;

  @NonNull
  public final TextView natinationalty;

  @NonNull
  public final ImageView notifications;

  @NonNull
  public final ImageView owedPic;

  @NonNull
  public final ImageView owedSeparator;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final CardView shareBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalDueOwed;

  @NonNull
  public final TextView totalDueOwedAmount;

  @NonNull
  public final TextView totalMoneyOut;

  @NonNull
  public final TextView totalMoneyOutAmout;

  @NonNull
  public final TextView totalMoneyOutDue;

  @NonNull
  public final TextView totalMoneyOutDueAmout;

  @NonNull
  public final TextView totalOwed;

  @NonNull
  public final TextView totalOwedAmount;

  @NonNull
  public final TextView transFullName;

  @NonNull
  public final TextView transPhoneNumber;

  @NonNull
  public final TextView versionName;

  /**
   * Private so that bind is the only way to build a binding, and bind passes only views it has
   * found; the constructor stores them and does no checks of its own.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView companyLogoIvSmall, @NonNull TextView companyName,
      @NonNull TextView companySlogan, @NonNull LinearLayout detailsHolder,
      @NonNull ImageView editBtn, @NonNull TextView genderTv, @NonNull CardView giveFeedbackBtn,
      @NonNull ImageView moneyInPic, @NonNull TextView natinationalty,
      @NonNull ImageView notifications, @NonNull ImageView owedPic, @NonNull ImageView owedSeparator,
      @NonNull ImageView profilePic, @NonNull ImageView settings, @NonNull CardView shareBtn,
      @NonNull Toolbar toolbar, @NonNull TextView totalDueOwed, @NonNull TextView totalDueOwedAmount,
      @NonNull TextView totalMoneyOut, @NonNull TextView totalMoneyOutAmout,
      @NonNull TextView totalMoneyOutDue, @NonNull TextView totalMoneyOutDueAmout,
      @NonNull TextView totalOwed, @NonNull TextView totalOwedAmount,
      @NonNull TextView transFullName, @NonNull TextView transPhoneNumber,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.companyLogoIvSmall = companyLogoIvSmall;
    this.companyName = companyName;
    this.companySlogan = companySlogan;
    this.detailsHolder = detailsHolder;
    this.editBtn = editBtn;
    this.genderTv = genderTv;
    this.giveFeedbackBtn = giveFeedbackBtn;
    this.moneyInPic = moneyInPic;
    this.natinationalty = natinationalty;
    this.notifications = notifications;
    this.owedPic = owedPic;
    this.owedSeparator = owedSeparator;
    this.profilePic = profilePic;
    this.settings = settings;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
    this.totalDueOwed = totalDueOwed;
    this.totalDueOwedAmount = totalDueOwedAmount;
    this.totalMoneyOut = totalMoneyOut;
    this.totalMoneyOutAmout = totalMoneyOutAmout;
    this.totalMoneyOutDue = totalMoneyOutDue;
    this.totalMoneyOutDueAmout = totalMoneyOutDueAmout;
    this.totalOwed = totalOwed;
    this.totalOwedAmount = totalOwedAmount;
    this.transFullName = transFullName;
    this.transPhoneNumber = transPhoneNumber;
    this.versionName = versionName;
  }

  /**
   * Returns the stored root as its concrete RelativeLayout type, which Java allows as a narrower
   * return type than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent: it passes null and false, so the root gets no layout
   * params from a parent and stays detached for the caller to place.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws a NullPointerException when attachToParent is true but parent is null, because addView
   * is then called on null.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; with true, the inflater
    // would return the parent rather than the layout root, and bind needs the layout root. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups below run in a fixed order, so when several ids are absent, the one reported is
   * the earliest in that order; for example, back_btn is reported before version_name.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with a single
    // break, with no nesting of one if inside another per view; the block ends in a return, so it
    // can never be left by falling through.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById returns null when no view with this id exists below rootView; the result
      // goes into the declared type with no check, so a view with the right id but an incompatible
      // class fails here with a ClassCastException instead of a null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.company_logo_iv_small;
      ImageView companyLogoIvSmall = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoIvSmall == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_slogan;
      TextView companySlogan = ViewBindings.findChildViewById(rootView, id);
      if (companySlogan == null) {
        break missingId;
      }

      id = R.id.details_holder;
      LinearLayout detailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (detailsHolder == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.give_feedback_btn;
      CardView giveFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.money_in_pic;
      ImageView moneyInPic = ViewBindings.findChildViewById(rootView, id);
      if (moneyInPic == null) {
        break missingId;
      }

      id = R.id.natinationalty;
      TextView natinationalty = ViewBindings.findChildViewById(rootView, id);
      if (natinationalty == null) {
        break missingId;
      }

      id = R.id.notifications;
      ImageView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.owed_pic;
      ImageView owedPic = ViewBindings.findChildViewById(rootView, id);
      if (owedPic == null) {
        break missingId;
      }

      id = R.id.owed_separator;
      ImageView owedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (owedSeparator == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.share_btn;
      CardView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_due_owed;
      TextView totalDueOwed = ViewBindings.findChildViewById(rootView, id);
      if (totalDueOwed == null) {
        break missingId;
      }

      id = R.id.total_due_owed_amount;
      TextView totalDueOwedAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalDueOwedAmount == null) {
        break missingId;
      }

      id = R.id.total_money_out;
      TextView totalMoneyOut = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyOut == null) {
        break missingId;
      }

      id = R.id.total_money_out_amout;
      TextView totalMoneyOutAmout = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyOutAmout == null) {
        break missingId;
      }

      id = R.id.total_money_out_due;
      TextView totalMoneyOutDue = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyOutDue == null) {
        break missingId;
      }

      id = R.id.total_money_out_due_amout;
      TextView totalMoneyOutDueAmout = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyOutDueAmout == null) {
        break missingId;
      }

      id = R.id.total_owed;
      TextView totalOwed = ViewBindings.findChildViewById(rootView, id);
      if (totalOwed == null) {
        break missingId;
      }

      id = R.id.total_owed_amount;
      TextView totalOwedAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalOwedAmount == null) {
        break missingId;
      }

      id = R.id.trans_full_name;
      TextView transFullName = ViewBindings.findChildViewById(rootView, id);
      if (transFullName == null) {
        break missingId;
      }

      id = R.id.trans_phone_number;
      TextView transPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (transPhoneNumber == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root view passed to bind
      // gets this far only when all ids were found, and then fails with a ClassCastException
      // instead of the missing-view message.
      return new FragmentProfileBinding((RelativeLayout) rootView, backBtn, companyLogoIvSmall,
          companyName, companySlogan, detailsHolder, editBtn, genderTv, giveFeedbackBtn,
          moneyInPic, natinationalty, notifications, owedPic, owedSeparator, profilePic, settings,
          shareBtn, toolbar, totalDueOwed, totalDueOwedAmount, totalMoneyOut, totalMoneyOutAmout,
          totalMoneyOutDue, totalMoneyOutDueAmout, totalOwed, totalOwedAmount, transFullName,
          transPhoneNumber, versionName);
    }
    // Reached only through a break above, with id still holding the failed lookup. getResourceName
    // gives the full name, e.g. com.dravotor:id/owed_pic.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the method's @NonNull contract, and the caller
    // never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
