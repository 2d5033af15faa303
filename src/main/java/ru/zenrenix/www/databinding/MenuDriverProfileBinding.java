/*
 * Gives typed access to the driver profile menu layout. It holds text views for car, crew, rating
 * value and referral code, car and share icons, a rating bar, a MenuProfilePanel, and the title
 * and car number labels. inflate loads R.layout.menu_driver_profile and passes its root to bind.
 * bind looks up eleven child ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root LinearLayout is stored twice, privately for getRoot and
 * publicly as tab2.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.MenuProfilePanel;

/**
 * Built only by bind through the private constructor, and bind rejects every null lookup first, so
 * each public field is non-null once an instance exists.
 */
public final class MenuDriverProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView crew;

  @NonNull
  public final AppCompatImageView imageViewCar;

  @NonNull
  public final AppCompatImageView imageViewShare;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final MenuProfilePanel menuProfilePanel;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView refCode;

  /**
   * Holds the root layout itself. bind assigns it by casting the root, not by an id lookup, so it
   * can never trigger the missing-view exception.
   */
  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final AppCompatTextView textCarNumber;

  @NonNull
  public final AppCompatTextView title;

  private MenuDriverProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView car,
      @NonNull TextView crew, @NonNull AppCompatImageView imageViewCar,
      @NonNull AppCompatImageView imageViewShare, @NonNull LinearLayout llProfile,
      @NonNull MenuProfilePanel menuProfilePanel, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingValue, @NonNull TextView refCode, @NonNull LinearLayout tab2,
      @NonNull AppCompatTextView textCarNumber, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.car = car;
    this.crew = crew;
    this.imageViewCar = imageViewCar;
    this.imageViewShare = imageViewShare;
    this.llProfile = llProfile;
    this.menuProfilePanel = menuProfilePanel;
    this.ratingBar = ratingBar;
    this.ratingValue = ratingValue;
    this.refCode = refCode;
    this.tab2 = tab2;
    this.textCarNumber = textCarNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. A true
   * attachToParent then adds the root with addView, which requires parent to be non-null.
   */
  @NonNull
  public static MenuDriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_driver_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example trace: with car through refCode all found, the root is cast into tab2. If
   * textCarNumber is then missing, id becomes R.id.textCarNumber, the block is left, and title is
   * never searched.
   */
  @NonNull
  public static MenuDriverProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car;
      TextView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.crew;
      TextView crew = ViewBindings.findChildViewById(rootView, id);
      if (crew == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      AppCompatImageView imageViewCar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      AppCompatImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      // These resource ids use underscores (ll_profile, menu_profile_panel) while the fields are
      // camel case. After a failure the message shows the resource name, not the field name.
      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.menu_profile_panel;
      MenuProfilePanel menuProfilePanel = ViewBindings.findChildViewById(rootView, id);
      if (menuProfilePanel == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.refCode;
      TextView refCode = ViewBindings.findChildViewById(rootView, id);
      if (refCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after nine lookups have
      // already succeeded.
      LinearLayout tab2 = (LinearLayout) rootView;

      id = R.id.textCarNumber;
      AppCompatTextView textCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts yield the same object that tab2
      // holds.
      return new MenuDriverProfileBinding((LinearLayout) rootView, car, crew, imageViewCar,
          imageViewShare, llProfile, menuProfilePanel, ratingBar, ratingValue, refCode, tab2,
          textCarNumber, title);
    }
    // Reaching here means a break occurred, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
