/*
 * Binds the card_lite_info layout: a ConstraintLayout holding a Button, two AppCompatImageViews, a
 * ProgressBar, a SwitchCompat, three TextViews and a plain View. inflate creates the view
 * hierarchy and always routes it through bind, which is also the entry point for a root inflated
 * elsewhere. bind looks up nine ids in sequence and constructs the binding only after the last one
 * succeeds. The first missing id aborts with a NullPointerException carrying that id's resource
 * name. The resulting object is immutable and simply exposes the found views.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CardLiteInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGo;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewDelete;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchEnabledValue;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textVirtualAccountStatusValue;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup, and only View methods
   * are available through this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Three TextViews and two AppCompatImageViews share parameter types, so a wrong argument order
   * would still compile. bind passes them in declaration order.
   */
  private CardLiteInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonGo,
      @NonNull AppCompatImageView imageViewBack, @NonNull AppCompatImageView imageViewDelete,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchEnabledValue,
      @NonNull TextView textHint, @NonNull TextView textTop,
      @NonNull TextView textVirtualAccountStatusValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonGo = buttonGo;
    this.imageViewBack = imageViewBack;
    this.imageViewDelete = imageViewDelete;
    this.progressBar = progressBar;
    this.switchEnabledValue = switchEnabledValue;
    this.textHint = textHint;
    this.textTop = textTop;
    this.textVirtualAccountStatusValue = textVirtualAccountStatusValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attachment and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from parent's layout params, while false
    // keeps it unattached. The manual addView then attaches it when asked. A true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.card_lite_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiteInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.buttonGo;
      Button buttonGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      AppCompatImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchEnabledValue;
      // findChildViewById returns whatever view carries this id. If that view is not a
      // SwitchCompat, this assignment fails with ClassCastException.
      SwitchCompat switchEnabledValue = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabledValue == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textVirtualAccountStatusValue;
      TextView textVirtualAccountStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (textVirtualAccountStatusValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A root that is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new CardLiteInfoBinding((ConstraintLayout) rootView, buttonGo, imageViewBack,
          imageViewDelete, progressBar, switchEnabledValue, textHint, textTop,
          textVirtualAccountStatusValue, viewLine);
    }
    // id still holds the failing lookup. For example, with only textHint missing, the five earlier
    // lookups succeed and the message names textHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
