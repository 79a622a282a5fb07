/*
 * Binds the fragment_pager layout, exposing its containers, the imageFondoColor image and the
 * ViewPager2 pager as typed fields. inflate builds the tree and calls bind, which finds the six
 * required children by id and throws NullPointerException naming the first one missing. The root
 * must be a RelativeLayout and is stored both as rootView and as layout1.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norlara.animalspuzzledos.R;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contenedorVentana;

  @NonNull
  public final ImageView imageFondoColor;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutConfig;

  @NonNull
  public final RelativeLayout layoutImagen;

  @NonNull
  public final RelativeLayout layoutVentana;

  /**
   * Found by id like the other children; the binding only holds the reference and sets no adapter.
   */
  @NonNull
  public final ViewPager2 pager;

  private FragmentPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contenedorVentana, @NonNull ImageView imageFondoColor,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutConfig,
      @NonNull RelativeLayout layoutImagen, @NonNull RelativeLayout layoutVentana,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.contenedorVentana = contenedorVentana;
    this.imageFondoColor = imageFondoColor;
    this.layout1 = layout1;
    this.layoutConfig = layoutConfig;
    this.layoutImagen = layoutImagen;
    this.layoutVentana = layoutVentana;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent, and it
    // makes inflate return the new root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, ends in a NullPointerException, so the two
      // arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before the lookup is what lets the failure path name this view; if
      // contenedorVentana is found but imageFondoColor is not, id still holds imageFondoColor when
      // the break happens.
      id = R.id.contenedorVentana;
      RelativeLayout contenedorVentana = ViewBindings.findChildViewById(rootView, id);
      if (contenedorVentana == null) {
        break missingId;
      }

      id = R.id.imageFondoColor;
      ImageView imageFondoColor = ViewBindings.findChildViewById(rootView, id);
      if (imageFondoColor == null) {
        break missingId;
      }

      // The root is used directly, so a layout whose root is another kind of view fails here with
      // ClassCastException.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = R.id.layoutConfig;
      RelativeLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layout_imagen;
      RelativeLayout layoutImagen = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagen == null) {
        break missingId;
      }

      id = R.id.layoutVentana;
      RelativeLayout layoutVentana = ViewBindings.findChildViewById(rootView, id);
      if (layoutVentana == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed.
      return new FragmentPagerBinding((RelativeLayout) rootView, contenedorVentana, imageFondoColor,
          layout1, layoutConfig, layoutImagen, layoutVentana, pager);
    }
    // The name comes from the same id variable, so it is always the last id assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
