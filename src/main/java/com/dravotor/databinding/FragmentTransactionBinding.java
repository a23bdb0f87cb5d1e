/*
 * Turns the fragment_transaction layout into an object holding typed references to fifteen views
 * found by ID, plus the CoordinatorLayout root. Callers either inflate the layout through one of
 * the two inflate overloads or hand an already inflated view to bind. Both paths end in bind,
 * which looks up each view and calls the private constructor only when all lookups succeed, so an
 * instance never exists with a missing view. The root is exposed twice, through getRoot and
 * through the parent field, and both refer to the same CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentTransactionBinding implements ViewBinding {
  /**
   * Kept private for getRoot; the same object is also published as parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView dueAmount;

  @NonNull
  public final LinearLayout dueHolder;

  @NonNull
  public final TextView explanation;

  /**
   * Not found by ID: bind fills it with the root view itself, so parent and getRoot() are the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ExtendedFloatingActionButton refundRecordBtn;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLsyout;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final LinearLayout totalHolder;

  @NonNull
  public final RecyclerView transDetailsRv;

  @NonNull
  public final TextView transFullName;

  @NonNull
  public final TextView transPhoneNumber;

  private FragmentTransactionBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView closeBtn, @NonNull TextView dueAmount, @NonNull LinearLayout dueHolder,
      @NonNull TextView explanation, @NonNull CoordinatorLayout parent,
      @NonNull ImageView profilePic, @NonNull ExtendedFloatingActionButton refundRecordBtn,
      @NonNull TextView titleBar, @NonNull MaterialToolbar toolbar,
      @NonNull RelativeLayout toolbarLsyout, @NonNull TextView totalAmount,
      @NonNull LinearLayout totalHolder, @NonNull RecyclerView transDetailsRv,
      @NonNull TextView transFullName, @NonNull TextView transPhoneNumber) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.dueAmount = dueAmount;
    this.dueHolder = dueHolder;
    this.explanation = explanation;
    this.parent = parent;
    this.profilePic = profilePic;
    this.refundRecordBtn = refundRecordBtn;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.toolbarLsyout = toolbarLsyout;
    this.totalAmount = totalAmount;
    this.totalHolder = totalHolder;
    this.transDetailsRv = transDetailsRv;
    this.transFullName = transFullName;
    this.transPhoneNumber = transPhoneNumber;
  }

  /**
   * Returns the top view of the bound layout, narrowed from View to CoordinatorLayout by the
   * covariant return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below; when parent is non-null it
    // still supplies layout parameters for the root. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up every required descendant with ViewBindings.findChildViewById, which returns null
   * when no view in the tree has that ID.
   */
  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Labeled block: a full pass returns from inside it, so the code after the block runs only
    // when a break jumped out.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.due_amount;
      TextView dueAmount = ViewBindings.findChildViewById(rootView, id);
      if (dueAmount == null) {
        break missingId;
      }

      id = R.id.due_holder;
      LinearLayout dueHolder = ViewBindings.findChildViewById(rootView, id);
      if (dueHolder == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      // The root itself serves as parent. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, but only after the first five lookups have passed, since a missing
      // view among them breaks out earlier.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.refund_record_btn;
      ExtendedFloatingActionButton refundRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundRecordBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_lsyout;
      RelativeLayout toolbarLsyout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLsyout == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_holder;
      LinearLayout totalHolder = ViewBindings.findChildViewById(rootView, id);
      if (totalHolder == null) {
        break missingId;
      }

      id = R.id.trans_details_rv;
      RecyclerView transDetailsRv = ViewBindings.findChildViewById(rootView, id);
      if (transDetailsRv == null) {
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

      // The root is cast again for the rootView argument; it is the same object already stored as
      // parent.
      return new FragmentTransactionBinding((CoordinatorLayout) rootView, backBtn, closeBtn,
          dueAmount, dueHolder, explanation, parent, profilePic, refundRecordBtn, titleBar,
          toolbar, toolbarLsyout, totalAmount, totalHolder, transDetailsRv, transFullName,
          transPhoneNumber);
    }
    // Turns the int ID back into its resource name for the message, in package:type/entry form.
    // For example, if only toolbar is absent, id was set to R.id.toolbar just before the break,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though the cause is a layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
