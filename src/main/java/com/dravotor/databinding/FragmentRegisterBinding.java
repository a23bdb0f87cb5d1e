/*
 * Gives typed access to the views of the fragment_register layout, including its text input
 * fields, dropdowns and register button, and none of these references is ever null. inflate builds
 * the view tree and passes its root to bind. bind looks up every required id in order, and only
 * when all of them are found does it call the private constructor that fills the final fields. A
 * missing id stops the build with a NullPointerException that names it, and the root must be a
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once by the constructor, so a binding keeps the same view
 * references for as long as it is held.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView companyLogoIv;

  @NonNull
  public final AutoCompleteTextView countriesSpinner;

  @NonNull
  public final TextInputLayout countriesSpinnerMenu;

  @NonNull
  public final TextInputLayout fullName;

  @NonNull
  public final TextInputEditText fullNameEt;

  @NonNull
  public final AutoCompleteTextView genderSpinner;

  @NonNull
  public final TextInputLayout genderSpinnerMenu;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout phonenumber;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final TextView welcomeNote;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check
   * there.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView companyLogoIv, @NonNull AutoCompleteTextView countriesSpinner,
      @NonNull TextInputLayout countriesSpinnerMenu, @NonNull TextInputLayout fullName,
      @NonNull TextInputEditText fullNameEt, @NonNull AutoCompleteTextView genderSpinner,
      @NonNull TextInputLayout genderSpinnerMenu, @NonNull TextInputEditText phoneNumberEt,
      @NonNull TextInputLayout phonenumber, @NonNull MaterialButton registerBtn,
      @NonNull TextView welcomeDescription, @NonNull TextView welcomeNote) {
    this.rootView = rootView;
    this.companyLogoIv = companyLogoIv;
    this.countriesSpinner = countriesSpinner;
    this.countriesSpinnerMenu = countriesSpinnerMenu;
    this.fullName = fullName;
    this.fullNameEt = fullNameEt;
    this.genderSpinner = genderSpinner;
    this.genderSpinnerMenu = genderSpinnerMenu;
    this.phoneNumberEt = phoneNumberEt;
    this.phonenumber = phonenumber;
    this.registerBtn = registerBtn;
    this.welcomeDescription = welcomeDescription;
    this.welcomeNote = welcomeNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself, which bind
    // needs; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // With attachToParent true and a null parent, this line throws a NullPointerException; the
    // view is added before bind runs, so it stays attached even if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported when several are missing:
   * company_logo_iv is checked first and welcome_note last.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.company_logo_iv;
      ImageView companyLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoIv == null) {
        break missingId;
      }

      id = R.id.countries_spinner;
      // The lookup searches the descendants of rootView, and its result is assigned to the
      // declared type; a view with this id but a different class fails here with a
      // ClassCastException, not the missing-view error.
      AutoCompleteTextView countriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (countriesSpinner == null) {
        break missingId;
      }

      id = R.id.countries_spinner_menu;
      TextInputLayout countriesSpinnerMenu = ViewBindings.findChildViewById(rootView, id);
      if (countriesSpinnerMenu == null) {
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

      id = R.id.register_btn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.welcome_description;
      TextView welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcome_note;
      TextView welcomeNote = ViewBindings.findChildViewById(rootView, id);
      if (welcomeNote == null) {
        break missingId;
      }

      // The root cast is reached only after all the lookups succeed; a root that is not a
      // RelativeLayout then fails with a ClassCastException.
      return new FragmentRegisterBinding((RelativeLayout) rootView, companyLogoIv, countriesSpinner,
          countriesSpinnerMenu, fullName, fullNameEt, genderSpinner, genderSpinnerMenu,
          phoneNumberEt, phonenumber, registerBtn, welcomeDescription, welcomeNote);
    }
    // Only reached by a break, so id names the first view not found, e.g.
    // com.dravotor:id/register_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, so the caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
