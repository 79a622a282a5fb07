/*
 * Binds the portada layout, whose exposed views are the imageFondoColor image and a set of
 * RelativeLayout containers, all stored as typed final fields. inflate creates the view tree and
 * calls bind. bind looks up eight children by id in a fixed order and, at the first missing one,
 * throws NullPointerException carrying that id's resource name. The root must be a RelativeLayout
 * and is stored as both rootView and layout1, so those fields refer to one object.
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

public final class PortadaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contenedorVentana;

  @NonNull
  public final ImageView imageFondoColor;

  /**
   * Same object as rootView; bind takes it from the root and does no lookup for it.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutConfig;

  @NonNull
  public final RelativeLayout layoutContenedor;

  @NonNull
  public final RelativeLayout layoutMasJuegos;

  @NonNull
  public final RelativeLayout layoutPuntuacion;

  @NonNull
  public final RelativeLayout layoutRate;

  @NonNull
  public final RelativeLayout layoutVentana;

  private PortadaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contenedorVentana, @NonNull ImageView imageFondoColor,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutConfig,
      @NonNull RelativeLayout layoutContenedor, @NonNull RelativeLayout layoutMasJuegos,
      @NonNull RelativeLayout layoutPuntuacion, @NonNull RelativeLayout layoutRate,
      @NonNull RelativeLayout layoutVentana) {
    // Private and only stores references, so callers obtain instances through inflate or bind.
    this.rootView = rootView;
    this.contenedorVentana = contenedorVentana;
    this.imageFondoColor = imageFondoColor;
    this.layout1 = layout1;
    this.layoutConfig = layoutConfig;
    this.layoutContenedor = layoutContenedor;
    this.layoutMasJuegos = layoutMasJuegos;
    this.layoutPuntuacion = layoutPuntuacion;
    this.layoutRate = layoutRate;
    this.layoutVentana = layoutVentana;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind needs;
    // a non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.portada, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent ends in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadaBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup is preceded by setting id, so a break reports the view just sought; if the
      // first five are found but layoutRate is missing, the message names layoutRate.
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

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout;
      // id is left at imageFondoColor here.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = R.id.layoutConfig;
      RelativeLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layoutContenedor;
      RelativeLayout layoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (layoutContenedor == null) {
        break missingId;
      }

      id = R.id.layoutMasJuegos;
      RelativeLayout layoutMasJuegos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasJuegos == null) {
        break missingId;
      }

      id = R.id.layoutPuntuacion;
      RelativeLayout layoutPuntuacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPuntuacion == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      RelativeLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutVentana;
      RelativeLayout layoutVentana = ViewBindings.findChildViewById(rootView, id);
      if (layoutVentana == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field is set.
      return new PortadaBinding((RelativeLayout) rootView, contenedorVentana, imageFondoColor,
          layout1, layoutConfig, layoutContenedor, layoutMasJuegos, layoutPuntuacion, layoutRate,
          layoutVentana);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
