/*
 * Wraps the bill_attribute_row layout, whose root is a ConstraintLayout holding a guideline and
 * two TextViews, sumText and textText. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up each child by id and fails at once with the resource name of any child that is absent.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

public final class BillAttributeRowBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView textText;

  private BillAttributeRowBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView sumText, @NonNull TextView textText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.sumText = sumText;
    this.textText = textText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillAttributeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillAttributeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters can be generated for it, but attachToRoot
    // stays false and attaching is done by hand below, so bind always receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bill_attribute_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillAttributeRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.textText;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new BillAttributeRowBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          guideline, sumText, textText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
