/*
 * Binds the listitem_titular layout: its root RelativeLayout plus the two image views btMarco and
 * centralImage. inflate creates the tree and calls bind, which finds both images by id and throws
 * NullPointerException naming the first one missing. contenedorItem is the root itself, so it and
 * rootView are one object.
 */
package com.norlara.animalspuzzledos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlara.animalspuzzledos.R;

public final class ListitemTitularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btMarco;

  @NonNull
  public final ImageView centralImage;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout contenedorItem;

  private ListitemTitularBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btMarco,
      @NonNull ImageView centralImage, @NonNull RelativeLayout contenedorItem) {
    this.rootView = rootView;
    this.btMarco = btMarco;
    this.centralImage = centralImage;
    this.contenedorItem = contenedorItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTitularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so its layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTitularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root even when a parent is given; that
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.listitem_titular, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTitularBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id tracks the view being sought: if btMarco is present but centralImage is not, the break
      // leaves id at centralImage and the message names it.
      id = R.id.btMarco;
      ImageView btMarco = ViewBindings.findChildViewById(rootView, id);
      if (btMarco == null) {
        break missingId;
      }

      id = R.id.centralImage;
      ImageView centralImage = ViewBindings.findChildViewById(rootView, id);
      if (centralImage == null) {
        break missingId;
      }

      // Taken from the root, so id is not changed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contenedorItem = (RelativeLayout) rootView;

      // Reached only when both lookups returned views.
      return new ListitemTitularBinding((RelativeLayout) rootView, btMarco, centralImage,
          contenedorItem);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
