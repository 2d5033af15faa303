/*
 * Gives typed access to the map screen: a confirm button, the TMNavigatorView map, an
 * AnimLongClickView, a hint label and the root ConstraintLayout. The root is exposed both through
 * getRoot and as mapLayout. inflate loads R.layout.map_activity, and bind looks up the four child
 * ids in turn. The first absent one ends binding with a NullPointerException naming it.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.AnimLongClickView;
import ru.zenrenix.www.view.SimpleButton;
import ru.zenrenix.www.view.TMNavigatorView;

public final class MapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnConfirm;

  /**
   * The lookup result is cast to TMNavigatorView, so a view of another class under R.id.map fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TMNavigatorView map;

  /**
   * Same object as the root, filled by a cast and never by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final AnimLongClickView topmostView;

  @NonNull
  public final TextView tvMapHint;

  private MapActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleButton btnConfirm,
      @NonNull TMNavigatorView map, @NonNull ConstraintLayout mapLayout,
      @NonNull AnimLongClickView topmostView, @NonNull TextView tvMapHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.map = map;
    this.mapLayout = mapLayout;
    this.topmostView = topmostView;
    this.tvMapHint = tvMapHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, since addView is called on it after
   * inflating.
   */
  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      SimpleButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.map;
      TMNavigatorView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // This cast sits between the map and topmostView lookups and leaves id at R.id.map. That is
      // harmless, because no break can happen before id is reassigned.
      ConstraintLayout mapLayout = (ConstraintLayout) rootView;

      id = R.id.topmostView;
      AnimLongClickView topmostView = ViewBindings.findChildViewById(rootView, id);
      if (topmostView == null) {
        break missingId;
      }

      id = R.id.tvMapHint;
      TextView tvMapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMapHint == null) {
        break missingId;
      }

      return new MapActivityBinding((ConstraintLayout) rootView, btnConfirm, map, mapLayout,
          topmostView, tvMapHint);
    }
    // Example: if only tvMapHint is absent, the first three checks pass, id is R.id.tvMapHint, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
