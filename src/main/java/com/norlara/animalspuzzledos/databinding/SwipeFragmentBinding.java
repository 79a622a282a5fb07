/*
 * Gives typed access to the swipe_fragment layout, which needs one child lookup. inflate builds
 * the layout and calls bind. bind finds imageView, uses the root as layoutSwipe, and throws if
 * imageView is absent.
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

public final class SwipeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutSwipe;

  private SwipeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout layoutSwipe) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutSwipe = layoutSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; its ID is then reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is the root itself, not a child, so getRoot and layoutSwipe return the same
      // RelativeLayout.
      RelativeLayout layoutSwipe = (RelativeLayout) rootView;

      return new SwipeFragmentBinding((RelativeLayout) rootView, imageView, layoutSwipe);
    }
    // Reached only when imageView is missing, so the message always ends in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
