/*
 * Holds direct references to the views of the operation_act layout, whose root is a ScrollView.
 * Callers get an instance from one of the inflate methods, which inflate the layout and pass its
 * root to bind, or they call bind on a root they already have. bind looks up thirteen child views
 * by ID in a fixed order. It either builds the binding from them or throws on the first one not
 * found, so a constructed instance never holds a null view.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class OperationActBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind; every public view field below was found among its
   * descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textBalanceBefore;

  @NonNull
  public final TextView textBalanceValue;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentValue;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNameCaption;

  @NonNull
  public final TextView textOperName;

  @NonNull
  public final TextView textOperValue;

  @NonNull
  public final TextView textValue;

  /**
   * The three line views are looked up as plain View, so any view type carrying these IDs
   * satisfies bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so instances come only from bind, which null-checks every argument first; the
   * constructor itself checks nothing.
   */
  private OperationActBinding(@NonNull ScrollView rootView, @NonNull TextView textBalance,
      @NonNull TextView textBalanceBefore, @NonNull TextView textBalanceValue,
      @NonNull TextView textComment, @NonNull TextView textCommentValue, @NonNull TextView textName,
      @NonNull TextView textNameCaption, @NonNull TextView textOperName,
      @NonNull TextView textOperValue, @NonNull TextView textValue, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.textBalance = textBalance;
    this.textBalanceBefore = textBalanceBefore;
    this.textBalanceValue = textBalanceValue;
    this.textComment = textComment;
    this.textCommentValue = textCommentValue;
    this.textName = textName;
    this.textNameCaption = textNameCaption;
    this.textOperName = textOperName;
    this.textOperValue = textOperValue;
    this.textValue = textValue;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static OperationActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params;
   * attachment happens afterwards through addView. When attachToParent is true, parent must be
   * non-null, otherwise parent.addView throws NullPointerException.
   */
  @NonNull
  public static OperationActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static OperationActBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the labeled block is left by break it still
    // holds the ID that failed, which the error below reports.
    int id;
    missingId: {
      id = R.id.textBalance;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view matches.
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textBalanceBefore;
      TextView textBalanceBefore = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceBefore == null) {
        break missingId;
      }

      id = R.id.textBalanceValue;
      TextView textBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceValue == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textCommentValue;
      TextView textCommentValue = ViewBindings.findChildViewById(rootView, id);
      if (textCommentValue == null) {
        break missingId;
      }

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

      id = R.id.textOperName;
      TextView textOperName = ViewBindings.findChildViewById(rootView, id);
      if (textOperName == null) {
        break missingId;
      }

      id = R.id.textOperValue;
      TextView textOperValue = ViewBindings.findChildViewById(rootView, id);
      if (textOperValue == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ScrollView, even
      // when all thirteen children were found.
      return new OperationActBinding((ScrollView) rootView, textBalance, textBalanceBefore,
          textBalanceValue, textComment, textCommentValue, textName, textNameCaption, textOperName,
          textOperValue, textValue, viewLine, viewLine2, viewLine3);
    }
    // Reached only through break. Example: if textBalance and textBalanceBefore are found but
    // textBalanceValue is not, id still equals R.id.textBalanceValue, getResourceName returns its
    // package:type/entry name, and the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
