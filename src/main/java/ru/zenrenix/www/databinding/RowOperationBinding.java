/*
 * Binds row_operation, a CardView root holding four TextViews: textName, textNameCaption,
 * textValue and textValueCaption. The inflate methods inflate the layout and pass the root to
 * bind. bind looks the four views up in that order and stops at the first one missing. The binding
 * keeps only references and sets no text.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class RowOperationBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot; all four TextViews were found beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNameCaption;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textValueCaption;

  private RowOperationBinding(@NonNull CardView rootView, @NonNull TextView textName,
      @NonNull TextView textNameCaption, @NonNull TextView textValue,
      @NonNull TextView textValueCaption) {
    this.rootView = rootView;
    this.textName = textName;
    this.textNameCaption = textNameCaption;
    this.textValue = textValue;
    this.textValueCaption = textValueCaption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent; parent only supplies layout params
    // unless attachToParent triggers addView below.
    View root = inflater.inflate(R.layout.row_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if several IDs are missing only the first is
      // reported.
      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNameCaption;
      TextView textNameCaption = ViewBindings.findChildViewById(rootView, id);
      if (textNameCaption == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textValueCaption;
      TextView textValueCaption = ViewBindings.findChildViewById(rootView, id);
      if (textValueCaption == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView.
      return new RowOperationBinding((CardView) rootView, textName, textNameCaption, textValue,
          textValueCaption);
    }
    // Example: textName and textNameCaption found, textValue absent, so id equals R.id.textValue
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
