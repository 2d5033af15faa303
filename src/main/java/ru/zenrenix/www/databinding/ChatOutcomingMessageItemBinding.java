/*
 * Exposes the views of an outgoing chat message row from chat_outcoming_message_item: two
 * ImageViews, a LinearLayout and two TextViews under a ConstraintLayout root. inflate builds the
 * row and passes its root to bind, which resolves the five ids in order and only then constructs
 * the binding. It uses the same id names as the incoming row but never looks up text_opponent, so
 * a layout carrying that view is accepted and the view is simply not exposed.
 */
package ru.zenrenix.www.databinding;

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

import ru.zenrenix.www.R;

public final class ChatOutcomingMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ChatOutcomingMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSelect, @NonNull ImageView imageStatus,
      @NonNull LinearLayout messageLayout, @NonNull TextView textMessage,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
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
  public static ChatOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. The row is attached solely by the explicit addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static ChatOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_outcoming_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOutcomingMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // Each lookup searches below rootView, not rootView itself, so the root cannot stand in for
      // any of these ids.
      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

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

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // after all lookups pass.
      return new ChatOutcomingMessageItemBinding((ConstraintLayout) rootView, imageSelect,
          imageStatus, messageLayout, textMessage, textTime);
    }
    // For example, if message_layout is absent, image_select and image_status resolve, the chain
    // breaks at the third lookup, and the message names message_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
