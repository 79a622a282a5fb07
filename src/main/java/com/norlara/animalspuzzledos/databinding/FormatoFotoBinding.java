/*
 * Wraps the formato_foto layout so callers reach its image buttons, images and containers through
 * typed final fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and otherwise passes all of them to the private constructor. The root must be a
 * RelativeLayout, and it doubles as layoutFormato, so those two fields hold the same object.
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

public final class FormatoFotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btCrop;

  @NonNull
  public final ImageView btFix;

  @NonNull
  public final ImageView btOk;

  @NonNull
  public final ImageView imHv;

  @NonNull
  public final ImageView imageFit;

  @NonNull
  public final ImageView imageRecorte;

  @NonNull
  public final RelativeLayout layoutBotonesFoto;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout layoutFormato;

  @NonNull
  public final RelativeLayout layoutHv;

  @NonNull
  public final ImageView marcoBlanco;

  @NonNull
  public final ImageView telonNegro;

  private FormatoFotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btCrop,
      @NonNull ImageView btFix, @NonNull ImageView btOk, @NonNull ImageView imHv,
      @NonNull ImageView imageFit, @NonNull ImageView imageRecorte,
      @NonNull RelativeLayout layoutBotonesFoto, @NonNull RelativeLayout layoutFormato,
      @NonNull RelativeLayout layoutHv, @NonNull ImageView marcoBlanco,
      @NonNull ImageView telonNegro) {
    // The constructor is private, so every instance comes from bind after all lookups have
    // succeeded; it only stores the references.
    this.rootView = rootView;
    this.btCrop = btCrop;
    this.btFix = btFix;
    this.btOk = btOk;
    this.imHv = imHv;
    this.imageFit = imageFit;
    this.imageRecorte = imageRecorte;
    this.layoutBotonesFoto = layoutBotonesFoto;
    this.layoutFormato = layoutFormato;
    this.layoutHv = layoutHv;
    this.marcoBlanco = marcoBlanco;
    this.telonNegro = telonNegro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatoFotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatoFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root rather than
    // the parent, while a non-null parent still supplies layout params for it; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.formato_foto, parent, false);
    if (attachToParent) {
      // Attaching needs a container, so callers must pass a parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatoFotoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break reports the view just sought; for
      // example, if btCrop and btFix are found but btOk is not, the message names btOk.
      id = R.id.btCrop;
      ImageView btCrop = ViewBindings.findChildViewById(rootView, id);
      if (btCrop == null) {
        break missingId;
      }

      id = R.id.btFix;
      ImageView btFix = ViewBindings.findChildViewById(rootView, id);
      if (btFix == null) {
        break missingId;
      }

      id = R.id.btOk;
      ImageView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.im_hv;
      ImageView imHv = ViewBindings.findChildViewById(rootView, id);
      if (imHv == null) {
        break missingId;
      }

      id = R.id.imageFit;
      ImageView imageFit = ViewBindings.findChildViewById(rootView, id);
      if (imageFit == null) {
        break missingId;
      }

      id = R.id.imageRecorte;
      ImageView imageRecorte = ViewBindings.findChildViewById(rootView, id);
      if (imageRecorte == null) {
        break missingId;
      }

      id = R.id.layoutBotonesFoto;
      RelativeLayout layoutBotonesFoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotonesFoto == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout layoutFormato = (RelativeLayout) rootView;

      id = R.id.layout_hv;
      RelativeLayout layoutHv = ViewBindings.findChildViewById(rootView, id);
      if (layoutHv == null) {
        break missingId;
      }

      id = R.id.marcoBlanco;
      ImageView marcoBlanco = ViewBindings.findChildViewById(rootView, id);
      if (marcoBlanco == null) {
        break missingId;
      }

      id = R.id.telonNegro;
      ImageView telonNegro = ViewBindings.findChildViewById(rootView, id);
      if (telonNegro == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every field of the new instance is
      // set.
      return new FormatoFotoBinding((RelativeLayout) rootView, btCrop, btFix, btOk, imHv, imageFit,
          imageRecorte, layoutBotonesFoto, layoutFormato, layoutHv, marcoBlanco, telonNegro);
    }
    // Converts the numeric id into its full resource name, so the exception message shows a
    // readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
