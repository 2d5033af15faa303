/*
 * Binds the driver_release_park layout to typed references for two bottom panels, time and
 * five-minute buttons, change and clear buttons, a park hint text, and a ParkingFlipList. inflate
 * builds the tree and passes it to bind, which resolves each child by id in order and throws at
 * the first one missing. The root view itself serves as both getRoot's result and the parksLayout
 * field, so those two references are always the same object.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.ParkingFlipList;
import ru.zenrenix.www.view.SimpleButton;

/**
 * Immutable holder: every field is final and set once by the private constructor.
 */
public final class DriverReleaseParkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow bottom2Panel;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final SimpleButton btnMinusFiveMinute;

  @NonNull
  public final SimpleButton btnPlusFiveMinute;

  /**
   * Declared as Button here, unlike the SimpleButton used for the other buttons, so bind's lookup
   * under btn_time accepts any Button.
   */
  @NonNull
  public final Button btnTime;

  @NonNull
  public final SimpleButton changeBtn;

  @NonNull
  public final SimpleButton clearBtn;

  @NonNull
  public final TextView parkHintTextView;

  /**
   * Holds the same object as rootView, since bind fills it from the root rather than by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout parksLayout;

  @NonNull
  public final ParkingFlipList parksList;

  /**
   * Parameter order must match the call in bind; several neighbouring parameters share the type
   * SimpleButton, so swapped arguments would still compile.
   */
  private DriverReleaseParkBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRow bottom2Panel, @NonNull View bottomPanel,
      @NonNull SimpleButton btnMinusFiveMinute, @NonNull SimpleButton btnPlusFiveMinute,
      @NonNull Button btnTime, @NonNull SimpleButton changeBtn, @NonNull SimpleButton clearBtn,
      @NonNull TextView parkHintTextView, @NonNull RelativeLayout parksLayout,
      @NonNull ParkingFlipList parksList) {
    this.rootView = rootView;
    this.bottom2Panel = bottom2Panel;
    this.bottomPanel = bottomPanel;
    this.btnMinusFiveMinute = btnMinusFiveMinute;
    this.btnPlusFiveMinute = btnPlusFiveMinute;
    this.btnTime = btnTime;
    this.changeBtn = changeBtn;
    this.clearBtn = clearBtn;
    this.parkHintTextView = parkHintTextView;
    this.parksLayout = parksLayout;
    this.parksList = parksList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverReleaseParkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverReleaseParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from it
    // without adding the view.
    View root = inflater.inflate(R.layout.driver_release_park, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child that cannot be found under
   * rootView.
   */
  @NonNull
  public static DriverReleaseParkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only path to the error report below.
    missingId: {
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
      Button btnTime = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.parkHintTextView;
      TextView parkHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (parkHintTextView == null) {
        break missingId;
      }

      // No lookup is needed: this id is the root itself, so the cast reuses rootView and cannot
      // fail by absence, only by type.
      RelativeLayout parksLayout = (RelativeLayout) rootView;

      id = R.id.parksList;
      ParkingFlipList parksList = ViewBindings.findChildViewById(rootView, id);
      if (parksList == null) {
        break missingId;
      }

      return new DriverReleaseParkBinding((RelativeLayout) rootView, bottom2Panel, bottomPanel,
          btnMinusFiveMinute, btnPlusFiveMinute, btnTime, changeBtn, clearBtn, parkHintTextView,
          parksLayout, parksList);
    }
    // Converts the failing numeric id to its resource name; for example, a missing parksList
    // yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
