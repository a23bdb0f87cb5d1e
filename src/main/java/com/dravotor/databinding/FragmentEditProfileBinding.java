/*
 * Wraps the fragment_edit_profile layout, a RelativeLayout with a toolbar, images, text inputs and
 * two AutoCompleteTextViews, and exposes sixteen children as typed fields. inflate builds the
 * tree, optionally against a parent, and always ends in bind. bind accepts any tree containing
 * these IDs and returns a binding only when all of them are found. Several inputs come as a
 * TextInputLayout plus an edit text or AutoCompleteTextView, and each of the two is looked up and
 * stored on its own.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The layout's countries_spinner element must be an AutoCompleteTextView or a subclass, since
   * bind assigns it to that type without a check.
   */
  @NonNull
  public final AutoCompleteTextView countriesSpinner;

  /**
   * Bound separately from countriesSpinner, so both IDs must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final TextInputLayout countriesSpinnerMenu;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final TextInputLayout fullName;

  @NonNull
  public final TextInputEditText fullNameEt;

  @NonNull
  public final AutoCompleteTextView genderSpinner;

  @NonNull
  public final TextInputLayout genderSpinnerMenu;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final TextView natinationalty;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout phonenumber;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private FragmentEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView closeBtn, @NonNull AutoCompleteTextView countriesSpinner,
      @NonNull TextInputLayout countriesSpinnerMenu, @NonNull ImageView editBtn,
      @NonNull TextInputLayout fullName, @NonNull TextInputEditText fullNameEt,
      @NonNull AutoCompleteTextView genderSpinner, @NonNull TextInputLayout genderSpinnerMenu,
      @NonNull TextView genderTv, @NonNull TextView natinationalty,
      @NonNull TextInputEditText phoneNumberEt, @NonNull TextInputLayout phonenumber,
      @NonNull ImageView profilePic, @NonNull MaterialButton registerBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.countriesSpinner = countriesSpinner;
    this.countriesSpinnerMenu = countriesSpinnerMenu;
    this.editBtn = editBtn;
    this.fullName = fullName;
    this.fullNameEt = fullNameEt;
    this.genderSpinner = genderSpinner;
    this.genderSpinnerMenu = genderSpinnerMenu;
    this.genderTv = genderTv;
    this.natinationalty = natinationalty;
    this.phoneNumberEt = phoneNumberEt;
    this.phonenumber = phonenumber;
    this.profilePic = profilePic;
    this.registerBtn = registerBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the missing view.
    int id;
    // Sixteen lookups in field order; the first null ends the search, so with both gender_tv and
    // toolbar absent, gender_tv is the one reported.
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

      id = R.id.countries_spinner;
      AutoCompleteTextView countriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (countriesSpinner == null) {
        break missingId;
      }

      id = R.id.countries_spinner_menu;
      TextInputLayout countriesSpinnerMenu = ViewBindings.findChildViewById(rootView, id);
      if (countriesSpinnerMenu == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextInputLayout fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.full_name_et;
      TextInputEditText fullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEt == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      AutoCompleteTextView genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.gender_spinner_menu;
      TextInputLayout genderSpinnerMenu = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinnerMenu == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.natinationalty;
      TextView natinationalty = ViewBindings.findChildViewById(rootView, id);
      if (natinationalty == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      TextInputEditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phonenumber;
      TextInputLayout phonenumber = ViewBindings.findChildViewById(rootView, id);
      if (phonenumber == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.register_btn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // FragmentAddIndividualRecordBinding uses the same toolbar, back_btn and close_btn IDs; each
      // bind searches only under its own root, so the two layouts do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The four ImageViews (backBtn, closeBtn, editBtn, profilePic) share a type, so swapping any
      // of them here would compile but bind the wrong view.
      return new FragmentEditProfileBinding((RelativeLayout) rootView, backBtn, closeBtn,
          countriesSpinner, countriesSpinnerMenu, editBtn, fullName, fullNameEt, genderSpinner,
          genderSpinnerMenu, genderTv, natinationalty, phoneNumberEt, phonenumber, profilePic,
          registerBtn, toolbar);
    }
    // Reached only by break; id holds the ID that returned null, and getResourceName turns it into
    // a name ending in id/ plus the entry, such as id/phonenumber.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle an absent view must catch NullPointerException, the type thrown
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
