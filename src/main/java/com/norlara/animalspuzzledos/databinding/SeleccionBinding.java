/*
 * Gives typed access to the views of the seleccion layout. inflate builds the layout and passes
 * its root to bind, or callers call bind on a root they already hold. bind looks up ten child
 * views by resource ID in a fixed order and builds the instance only if all are present; otherwise
 * it throws, naming the first missing ID. layout1 is the root itself and needs no lookup.
 */
package com.norlara.animalspuzzledos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlara.animalspuzzledos.R;

public final class SeleccionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView RecView;

  @NonNull
  public final LinearLayout contenedorSelec1;

  @NonNull
  public final RelativeLayout contenedorVentana;

  @NonNull
  public final ImageView imageFondoColor;

  /**
   * Holds the same object as the private root, so it and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutConfig;

  @NonNull
  public final RelativeLayout layoutContenedor;

  @NonNull
  public final RelativeLayout layoutRV;

  @NonNull
  public final RelativeLayout layoutVentana;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textPiezas;

  /**
   * Private; bind is the only caller, and every argument it passes has already passed a null
   * check.
   */
  private SeleccionBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView RecView,
      @NonNull LinearLayout contenedorSelec1, @NonNull RelativeLayout contenedorVentana,
      @NonNull ImageView imageFondoColor, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layoutConfig, @NonNull RelativeLayout layoutContenedor,
      @NonNull RelativeLayout layoutRV, @NonNull RelativeLayout layoutVentana,
      @NonNull ScrollView scrollView1, @NonNull TextView textPiezas) {
    this.rootView = rootView;
    this.RecView = RecView;
    this.contenedorSelec1 = contenedorSelec1;
    this.contenedorVentana = contenedorVentana;
    this.imageFondoColor = imageFondoColor;
    this.layout1 = layout1;
    this.layoutConfig = layoutConfig;
    this.layoutContenedor = layoutContenedor;
    this.layoutRV = layoutRV;
    this.layoutVentana = layoutVentana;
    this.scrollView1 = scrollView1;
    this.textPiezas = textPiezas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeleccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeleccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only takes layout parameters from parent; the view
    // is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.seleccion, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeleccionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.id.RecView;
      RecyclerView RecView = ViewBindings.findChildViewById(rootView, id);
      if (RecView == null) {
        break missingId;
      }

      // The resource ID contenedor_selec1 is stored in the field contenedorSelec1.
      id = R.id.contenedor_selec1;
      LinearLayout contenedorSelec1 = ViewBindings.findChildViewById(rootView, id);
      if (contenedorSelec1 == null) {
        break missingId;
      }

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

      // Uses the root without a lookup, so id still holds the imageFondoColor ID at this point.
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

      id = R.id.layoutRV;
      RelativeLayout layoutRV = ViewBindings.findChildViewById(rootView, id);
      if (layoutRV == null) {
        break missingId;
      }

      id = R.id.layoutVentana;
      RelativeLayout layoutVentana = ViewBindings.findChildViewById(rootView, id);
      if (layoutVentana == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textPiezas;
      TextView textPiezas = ViewBindings.findChildViewById(rootView, id);
      if (textPiezas == null) {
        break missingId;
      }

      return new SeleccionBinding((RelativeLayout) rootView, RecView, contenedorSelec1,
          contenedorVentana, imageFondoColor, layout1, layoutConfig, layoutContenedor, layoutRV,
          layoutVentana, scrollView1, textPiezas);
    }
    // Runs only after a break; the message names the ID in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
