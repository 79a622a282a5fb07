/*
 * Binds the popup_colores layout, exposing five buttons, one image view and two RelativeLayouts as
 * typed fields. inflate creates the tree and hands it to bind, which finds seven children by id in
 * order and throws NullPointerException naming the first one that is absent. The root must be a
 * RelativeLayout; it is stored both as rootView and as layout1.
 */
package com.norlara.animalspuzzledos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlara.animalspuzzledos.R;

public final class PopupColoresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonFondo;

  @NonNull
  public final Button botonImgGaleria;

  @NonNull
  public final Button claro;

  @NonNull
  public final Button defecto;

  @NonNull
  public final ImageView imageView1;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutColores;

  @NonNull
  public final Button oscuro;

  private PopupColoresBinding(@NonNull RelativeLayout rootView, @NonNull Button botonFondo,
      @NonNull Button botonImgGaleria, @NonNull Button claro, @NonNull Button defecto,
      @NonNull ImageView imageView1, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layoutColores, @NonNull Button oscuro) {
    this.rootView = rootView;
    this.botonFondo = botonFondo;
    this.botonImgGaleria = botonImgGaleria;
    this.claro = claro;
    this.defecto = defecto;
    this.imageView1 = imageView1;
    this.layout1 = layout1;
    this.layoutColores = layoutColores;
    this.oscuro = oscuro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupColoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupColoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: inflate then returns the new root, not the parent,
    // and attaching is done separately.
    View root = inflater.inflate(R.layout.popup_colores, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupColoresBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before every lookup; if the first four buttons are found but imageView1 is
      // missing, id holds imageView1 at the break and the message names it.
      id = R.id.botonFondo;
      Button botonFondo = ViewBindings.findChildViewById(rootView, id);
      if (botonFondo == null) {
        break missingId;
      }

      id = R.id.boton_img_galeria;
      Button botonImgGaleria = ViewBindings.findChildViewById(rootView, id);
      if (botonImgGaleria == null) {
        break missingId;
      }

      id = R.id.claro;
      Button claro = ViewBindings.findChildViewById(rootView, id);
      if (claro == null) {
        break missingId;
      }

      id = R.id.defecto;
      Button defecto = ViewBindings.findChildViewById(rootView, id);
      if (defecto == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The root is used directly, so id keeps imageView1; a root that is not a RelativeLayout
      // fails with ClassCastException.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = R.id.layoutColores;
      RelativeLayout layoutColores = ViewBindings.findChildViewById(rootView, id);
      if (layoutColores == null) {
        break missingId;
      }

      id = R.id.oscuro;
      Button oscuro = ViewBindings.findChildViewById(rootView, id);
      if (oscuro == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so no field of the new instance is
      // null.
      return new PopupColoresBinding((RelativeLayout) rootView, botonFondo, botonImgGaleria, claro,
          defecto, imageView1, layout1, layoutColores, oscuro);
    }
    // Resolves the last assigned id to its resource name, so the error reads as a name and not as
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
