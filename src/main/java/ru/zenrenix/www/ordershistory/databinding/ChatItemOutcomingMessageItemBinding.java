/*
 * Maps the chat_item_outcoming_message_item layout onto typed references to its ConstraintLayout
 * root and four children: status image, message container, message text and time text. The inflate
 * overloads create the view tree and delegate to bind. bind resolves the children by ID one after
 * another and stops at the first that is absent. Unlike the incoming-message binding, it has no
 * opponent text view.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ChatItemOutcomingMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ChatItemOutcomingMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageStatus, @NonNull LinearLayout messageLayout,
      @NonNull TextView textMessage, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.messageLayout = messageLayout;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says; attachment happens only
    // through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_outcoming_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemOutcomingMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_status, message_layout, text_message, text_time; if several
    // are absent, the exception reports the first in that order.
    missingId: {
      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ChatItemOutcomingMessageItemBinding((ConstraintLayout) rootView, imageStatus,
          messageLayout, textMessage, textTime);
    }
    // id still holds the ID of the failed lookup when control reaches here, because each break
    // comes right after the assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
