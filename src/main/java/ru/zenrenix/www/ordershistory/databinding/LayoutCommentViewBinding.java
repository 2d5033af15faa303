/*
 * Binds the comment layout and exposes its title and comment text views as fields. inflate
 * attaches the layout to a parent and binds that parent. bind requires both text views, checks the
 * comment view before the title, and throws naming the first one it cannot find.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutCommentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView historyItemClientComment;

  @NonNull
  public final TextView historyItemClientTitle;

  // The constructor is private, so instances come only from bind, which ensures both text views
  // are present.
  private LayoutCommentViewBinding(@NonNull View rootView,
      @Nullable TextView historyItemClientComment, @Nullable TextView historyItemClientTitle) {
    this.rootView = rootView;
    this.historyItemClientComment = historyItemClientComment;
    this.historyItemClientTitle = historyItemClientTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_comment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommentViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_client_comment;
      TextView historyItemClientComment = ViewBindings.findChildViewById(rootView, id);
      if (historyItemClientComment == null) {
        break missingId;
      }

      id = R.id.history_item_client_title;
      TextView historyItemClientTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemClientTitle == null) {
        break missingId;
      }

      return new LayoutCommentViewBinding(rootView, historyItemClientComment,
          historyItemClientTitle);
    }
    // This line is reached only by a break out of the labelled block. A successful lookup of both
    // views returns from inside the block, so this line never runs on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
