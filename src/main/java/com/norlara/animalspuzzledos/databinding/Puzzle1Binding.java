/*
 * Gives typed access to the views of the puzzle1 layout, so callers read final fields instead of
 * looking views up again. Callers either call inflate, which builds the layout and hands its root
 * to bind, or call bind on a root they already hold. bind looks up seventeen child views by
 * resource ID in a fixed order. Only when all are found does it pass them and the root to the
 * private constructor; otherwise it throws, naming the ID it could not find. An instance never
 * changes after construction, and getRoot returns the root that bind received.
 */
package com.norlara.animalspuzzledos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlara.animalspuzzledos.R;

public final class Puzzle1Binding implements ViewBinding {
  /**
   * Same object as layout1; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView botonConfig;

  @NonNull
  public final ImageView botonMostrar;

  @NonNull
  public final Chronometer chronometer1;

  @NonNull
  public final RelativeLayout contenedorVentana;

  @NonNull
  public final RelativeLayout grindLayout;

  @NonNull
  public final ImageView imageFondoColor;

  /**
   * Not a looked-up child: bind stores the root view itself here, so this field is never checked
   * for absence.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutBotones;

  @NonNull
  public final RelativeLayout layoutColor;

  @NonNull
  public final RelativeLayout layoutColores;

  @NonNull
  public final RelativeLayout layoutConfig;

  @NonNull
  public final RelativeLayout layoutContenedor;

  @NonNull
  public final RelativeLayout layoutMarco;

  @NonNull
  public final RelativeLayout layoutPuntuacion;

  @NonNull
  public final RelativeLayout layoutPuzzle;

  @NonNull
  public final RelativeLayout layoutReset;

  @NonNull
  public final RelativeLayout layoutVentana;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having already rejected nulls.
   */
  private Puzzle1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView botonConfig,
      @NonNull ImageView botonMostrar, @NonNull Chronometer chronometer1,
      @NonNull RelativeLayout contenedorVentana, @NonNull RelativeLayout grindLayout,
      @NonNull ImageView imageFondoColor, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layoutBotones, @NonNull RelativeLayout layoutColor,
      @NonNull RelativeLayout layoutColores, @NonNull RelativeLayout layoutConfig,
      @NonNull RelativeLayout layoutContenedor, @NonNull RelativeLayout layoutMarco,
      @NonNull RelativeLayout layoutPuntuacion, @NonNull RelativeLayout layoutPuzzle,
      @NonNull RelativeLayout layoutReset, @NonNull RelativeLayout layoutVentana,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.botonConfig = botonConfig;
    this.botonMostrar = botonMostrar;
    this.chronometer1 = chronometer1;
    this.contenedorVentana = contenedorVentana;
    this.grindLayout = grindLayout;
    this.imageFondoColor = imageFondoColor;
    this.layout1 = layout1;
    this.layoutBotones = layoutBotones;
    this.layoutColor = layoutColor;
    this.layoutColores = layoutColores;
    this.layoutConfig = layoutConfig;
    this.layoutContenedor = layoutContenedor;
    this.layoutMarco = layoutMarco;
    this.layoutPuntuacion = layoutPuntuacion;
    this.layoutPuzzle = layoutPuzzle;
    this.layoutReset = layoutReset;
    this.layoutVentana = layoutVentana;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Puzzle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Puzzle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters
    // suited to that parent without adding the view; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.puzzle1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Puzzle1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the ID that was not found;
      // if botonConfig and mainLayout are both absent, only botonConfig is reported because it is
      // tried first.
      id = R.id.botonConfig;
      // The target type is taken from the assignment, so a view with this ID but of another class
      // throws ClassCastException instead of giving null.
      ImageView botonConfig = ViewBindings.findChildViewById(rootView, id);
      if (botonConfig == null) {
        break missingId;
      }

      id = R.id.botonMostrar;
      ImageView botonMostrar = ViewBindings.findChildViewById(rootView, id);
      if (botonMostrar == null) {
        break missingId;
      }

      id = R.id.chronometer1;
      Chronometer chronometer1 = ViewBindings.findChildViewById(rootView, id);
      if (chronometer1 == null) {
        break missingId;
      }

      id = R.id.contenedorVentana;
      RelativeLayout contenedorVentana = ViewBindings.findChildViewById(rootView, id);
      if (contenedorVentana == null) {
        break missingId;
      }

      id = R.id.grindLayout;
      RelativeLayout grindLayout = ViewBindings.findChildViewById(rootView, id);
      if (grindLayout == null) {
        break missingId;
      }

      id = R.id.imageFondoColor;
      ImageView imageFondoColor = ViewBindings.findChildViewById(rootView, id);
      if (imageFondoColor == null) {
        break missingId;
      }

      // No lookup and no check here: the root itself fills layout1, and id keeps the previous ID.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = R.id.layoutBotones;
      RelativeLayout layoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotones == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      RelativeLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layoutColores;
      RelativeLayout layoutColores = ViewBindings.findChildViewById(rootView, id);
      if (layoutColores == null) {
        break missingId;
      }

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

      id = R.id.layoutMarco;
      RelativeLayout layoutMarco = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarco == null) {
        break missingId;
      }

      id = R.id.layoutPuntuacion;
      RelativeLayout layoutPuntuacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPuntuacion == null) {
        break missingId;
      }

      id = R.id.layoutPuzzle;
      RelativeLayout layoutPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPuzzle == null) {
        break missingId;
      }

      id = R.id.layoutReset;
      RelativeLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layoutVentana;
      RelativeLayout layoutVentana = ViewBindings.findChildViewById(rootView, id);
      if (layoutVentana == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every reference passed in is
      // non-null.
      return new Puzzle1Binding((RelativeLayout) rootView, botonConfig, botonMostrar, chronometer1,
          contenedorVentana, grindLayout, imageFondoColor, layout1, layoutBotones, layoutColor,
          layoutColores, layoutConfig, layoutContenedor, layoutMarco, layoutPuntuacion, layoutPuzzle,
          layoutReset, layoutVentana, mainLayout);
    }
    // Runs only after a break; getResourceName turns the numeric id into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
