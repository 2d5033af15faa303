/*
 * Binds the driver_release_map layout, a RelativeLayout root, to typed references for its address
 * field, hint text, two bottom panels, five SimpleButtons, a find image and a TMNavigatorView map.
 * Both inflate overloads build the view tree and hand it to bind, which looks up each required
 * child by id in a fixed order and stops at the first one that is absent. A binding exists only
 * when every lookup succeeded, so callers can use each field without null checks.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;
import ru.zenrenix.www.view.TMNavigatorView;

public final class DriverReleaseMapBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the passed view to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final TextView addressHintTextView;

  @NonNull
  public final TableRow bottom2Panel;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomPanel;

  @NonNull
  public final SimpleButton btnMinusFiveMinute;

  @NonNull
  public final SimpleButton btnPlusFiveMinute;

  @NonNull
  public final SimpleButton btnTime;

  @NonNull
  public final SimpleButton changeBtn;

  @NonNull
  public final SimpleButton clearBtn;

  @NonNull
  public final AppCompatImageView findBtn;

  @NonNull
  public final TMNavigatorView map;

  /**
   * Private, so bind is the only way to create an instance; it stores the references unchecked
   * because bind has already rejected nulls.
   */
  private DriverReleaseMapBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressEditText, @NonNull TextView addressHintTextView,
      @NonNull TableRow bottom2Panel, @NonNull View bottomPanel,
      @NonNull SimpleButton btnMinusFiveMinute, @NonNull SimpleButton btnPlusFiveMinute,
      @NonNull SimpleButton btnTime, @NonNull SimpleButton changeBtn,
      @NonNull SimpleButton clearBtn, @NonNull AppCompatImageView findBtn,
      @NonNull TMNavigatorView map) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressHintTextView = addressHintTextView;
    this.bottom2Panel = bottom2Panel;
    this.bottomPanel = bottomPanel;
    this.btnMinusFiveMinute = btnMinusFiveMinute;
    this.btnPlusFiveMinute = btnPlusFiveMinute;
    this.btnTime = btnTime;
    this.changeBtn = changeBtn;
    this.clearBtn = clearBtn;
    this.findBtn = findBtn;
    this.map = map;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DriverReleaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverReleaseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent then supplies layout params
    // only, and attachment, if wanted, happens on the next step.
    View root = inflater.inflate(R.layout.driver_release_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one inflated by a fragment or adapter, and
   * validates that every required child is present beneath it.
   */
  @NonNull
  public static DriverReleaseMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      id = R.id.addressEditText;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressHintTextView;
      TextView addressHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressHintTextView == null) {
        break missingId;
      }

      id = R.id.bottom2Panel;
      TableRow bottom2Panel = ViewBindings.findChildViewById(rootView, id);
      if (bottom2Panel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_minus_five_minute;
      SimpleButton btnMinusFiveMinute = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusFiveMinute == null) {
        break missingId;
      }

      id = R.id.btn_plus_five_minute;
      SimpleButton btnPlusFiveMinute = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusFiveMinute == null) {
        break missingId;
      }

      id = R.id.btn_time;
      SimpleButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      SimpleButton changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      SimpleButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.findBtn;
      AppCompatImageView findBtn = ViewBindings.findChildViewById(rootView, id);
      if (findBtn == null) {
        break missingId;
      }

      id = R.id.map;
      TMNavigatorView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null.
      return new DriverReleaseMapBinding((RelativeLayout) rootView, addressEditText,
          addressHintTextView, bottom2Panel, bottomPanel, btnMinusFiveMinute, btnPlusFiveMinute,
          btnTime, changeBtn, clearBtn, findBtn, map);
    }
    // id still holds the lookup that failed; if findBtn is the first missing view, id equals
    // R.id.findBtn and the message names that resource. Only the first missing id is reported,
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
