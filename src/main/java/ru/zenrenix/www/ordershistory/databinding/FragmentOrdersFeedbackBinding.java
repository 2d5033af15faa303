/*
 * Binds the fragment_orders_feedback layout to typed references: a toolbar with a separator, a
 * hint text, a rating bar, a comment field inside its input layout, and an action button. The
 * inflate overloads inflate the tree and pass it to bind. bind casts the root, then looks up seven
 * children by ID and throws on the first one absent. The root is exposed twice, through getRoot()
 * and as historyRatingRootView.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrdersFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout historyRatingRootView;

  @NonNull
  public final Button orderHistoryFeedbackActionBtn;

  @NonNull
  public final TextView orderHistoryHintMsg;

  @NonNull
  public final RatingBar orderHistoryRatingBar;

  @NonNull
  public final TextInputEditText orderHistoryRatingComment;

  @NonNull
  public final TextInputLayout orderHistoryRatingCommentLayout;

  @NonNull
  public final MaterialToolbar toolbarHistory;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbarSeparator;

  private FragmentOrdersFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout historyRatingRootView,
      @NonNull Button orderHistoryFeedbackActionBtn, @NonNull TextView orderHistoryHintMsg,
      @NonNull RatingBar orderHistoryRatingBar,
      @NonNull TextInputEditText orderHistoryRatingComment,
      @NonNull TextInputLayout orderHistoryRatingCommentLayout,
      @NonNull MaterialToolbar toolbarHistory, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.historyRatingRootView = historyRatingRootView;
    this.orderHistoryFeedbackActionBtn = orderHistoryFeedbackActionBtn;
    this.orderHistoryHintMsg = orderHistoryHintMsg;
    this.orderHistoryRatingBar = orderHistoryRatingBar;
    this.orderHistoryRatingComment = orderHistoryRatingComment;
    this.orderHistoryRatingCommentLayout = orderHistoryRatingCommentLayout;
    this.toolbarHistory = toolbarHistory;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_orders_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as historyRatingRootView, so no lookup happens for it and it can never be
      // the reported missing ID; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any child is checked.
      ConstraintLayout historyRatingRootView = (ConstraintLayout) rootView;

      id = R.id.order_history_feedback_action_btn;
      Button orderHistoryFeedbackActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryFeedbackActionBtn == null) {
        break missingId;
      }

      id = R.id.order_history_hint_msg;
      TextView orderHistoryHintMsg = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryHintMsg == null) {
        break missingId;
      }

      id = R.id.order_history_rating_bar;
      RatingBar orderHistoryRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryRatingBar == null) {
        break missingId;
      }

      // The comment edit text is checked before its input layout; if both were absent, the message
      // would name order_history_rating_comment.
      id = R.id.order_history_rating_comment;
      TextInputEditText orderHistoryRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryRatingComment == null) {
        break missingId;
      }

      id = R.id.order_history_rating_comment_layout;
      TextInputLayout orderHistoryRatingCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryRatingCommentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_history;
      MaterialToolbar toolbarHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistory == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      // The separator is resolved as a generic View, so any view type under that ID satisfies the
      // check.
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as historyRatingRootView.
      return new FragmentOrdersFeedbackBinding((ConstraintLayout) rootView, historyRatingRootView,
          orderHistoryFeedbackActionBtn, orderHistoryHintMsg, orderHistoryRatingBar,
          orderHistoryRatingComment, orderHistoryRatingCommentLayout, toolbarHistory,
          toolbarSeparator);
    }
    // id holds the last assigned lookup ID, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
