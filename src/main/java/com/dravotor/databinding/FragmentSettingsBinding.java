/*
 * Wraps the views of the fragment_settings layout, whose root is a ScrollView, in final, non-null
 * fields, including the card entries, a switch and a toolbar. inflate creates the view tree and
 * passes its root to bind. bind looks up each id in a fixed order and calls the private
 * constructor only once every lookup has succeeded. The first id it cannot find aborts the build
 * with a NullPointerException that names that id.
 */
package com.dravotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Immutable once built: the root and every view field are final and assigned only in the
 * constructor.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView aboutEvoc;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CardView contactAccess;

  @NonNull
  public final CardView facebook;

  @NonNull
  public final CardView instagram;

  @NonNull
  public final SwitchMaterial isContacsEnabled;

  @NonNull
  public final CardView policy;

  @NonNull
  public final TextView preferences;

  @NonNull
  public final CardView pushNotifications;

  @NonNull
  public final TextView socials;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView twitter;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull CardView aboutEvoc,
      @NonNull TextView aboutUs, @NonNull ImageView backBtn, @NonNull CardView contactAccess,
      @NonNull CardView facebook, @NonNull CardView instagram,
      @NonNull SwitchMaterial isContacsEnabled, @NonNull CardView policy,
      @NonNull TextView preferences, @NonNull CardView pushNotifications,
      @NonNull TextView socials, @NonNull Toolbar toolbar, @NonNull CardView twitter) {
    this.rootView = rootView;
    this.aboutEvoc = aboutEvoc;
    this.aboutUs = aboutUs;
    this.backBtn = backBtn;
    this.contactAccess = contactAccess;
    this.facebook = facebook;
    this.instagram = instagram;
    this.isContacsEnabled = isContacsEnabled;
    this.policy = policy;
    this.preferences = preferences;
    this.pushNotifications = pushNotifications;
    this.socials = socials;
    this.toolbar = toolbar;
    this.twitter = twitter;
  }

  /**
   * Returns the root as a ScrollView, which narrows the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects;
    // attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag with a null parent throws a NullPointerException here; the root is attached
    // before bind, so it remains in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in order from about_evoc to twitter, so the first absent one in that order
   * is the one reported.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.about_evoc;
      CardView aboutEvoc = ViewBindings.findChildViewById(rootView, id);
      if (aboutEvoc == null) {
        break missingId;
      }

      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contact_access;
      CardView contactAccess = ViewBindings.findChildViewById(rootView, id);
      if (contactAccess == null) {
        break missingId;
      }

      id = R.id.facebook;
      CardView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      CardView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.is_contacs_enabled;
      // The result is assigned to SwitchMaterial with no check, so a view with this id but another
      // class throws a ClassCastException here.
      SwitchMaterial isContacsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (isContacsEnabled == null) {
        break missingId;
      }

      id = R.id.policy;
      CardView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.preferences;
      TextView preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.push_notifications;
      CardView pushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifications == null) {
        break missingId;
      }

      id = R.id.socials;
      TextView socials = ViewBindings.findChildViewById(rootView, id);
      if (socials == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitter;
      CardView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root view that has all the ids fails here
      // with a ClassCastException.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutEvoc, aboutUs, backBtn,
          contactAccess, facebook, instagram, isContacsEnabled, policy, preferences,
          pushNotifications, socials, toolbar, twitter);
    }
    // id holds the lookup that broke out of the block, e.g. com.dravotor:id/twitter.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull result always comes with every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
