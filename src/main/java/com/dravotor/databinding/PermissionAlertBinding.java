/*
 * Binds the permission_alert layout, a RelativeLayout root holding a button, an icon container, an
 * icon, and title and description text views, all found by ID. Both inflate overloads end in bind,
 * which constructs the object only after all five lookups succeed, so the public fields are
 * non-null for the life of the binding. When a view is missing, bind reports the first one in the
 * order got_it, icon_holder, perm_description, permission_icon, title.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravotor.R;
import com.google.android.material.button.MaterialButton;

public final class PermissionAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton gotIt;

  /**
   * Looked up separately from permissionIcon; both searches start from the root, not from each
   * other.
   */
  @NonNull
  public final LinearLayout iconHolder;

  @NonNull
  public final TextView permDescription;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView title;

  private PermissionAlertBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton gotIt,
      @NonNull LinearLayout iconHolder, @NonNull TextView permDescription,
      @NonNull ImageView permissionIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.gotIt = gotIt;
    this.iconHolder = iconHolder;
    this.permDescription = permDescription;
    this.permissionIcon = permissionIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, with parent used only for layout parameters; attachment follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Leaving this block without returning means id still holds the ID whose lookup returned null.
    missingId: {
      id = R.id.got_it;
      MaterialButton gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      LinearLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.perm_description;
      TextView permDescription = ViewBindings.findChildViewById(rootView, id);
      if (permDescription == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new PermissionAlertBinding((RelativeLayout) rootView, gotIt, iconHolder,
          permDescription, permissionIcon, title);
    }
    // Example: with only icon_holder absent, got_it passes, the second check breaks, and the
    // message names icon_holder's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
