/*
 * Binds the chat_shimmer_layout layout to a ConstraintLayout root and twelve TextView placeholders
 * numbered 0 to 11. Inflation goes through bind, which finds each placeholder by ID and throws on
 * the first one that is absent, so any binding it returns holds all twelve. Fields, constructor
 * parameters and lookups all follow the text order of their names, in which 10 and 11 come right
 * after 1.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ChatShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null in any binding returned by
   * bind.
   */
  @NonNull
  public final TextView historyChatShimmerMsg0;

  @NonNull
  public final TextView historyChatShimmerMsg1;

  /**
   * Declared between Msg1 and Msg2 because the names sort as text, not as numbers; the order has
   * no effect on which view each field holds.
   */
  @NonNull
  public final TextView historyChatShimmerMsg10;

  @NonNull
  public final TextView historyChatShimmerMsg11;

  @NonNull
  public final TextView historyChatShimmerMsg2;

  @NonNull
  public final TextView historyChatShimmerMsg3;

  @NonNull
  public final TextView historyChatShimmerMsg4;

  @NonNull
  public final TextView historyChatShimmerMsg5;

  @NonNull
  public final TextView historyChatShimmerMsg6;

  @NonNull
  public final TextView historyChatShimmerMsg7;

  @NonNull
  public final TextView historyChatShimmerMsg8;

  @NonNull
  public final TextView historyChatShimmerMsg9;

  /**
   * All twelve placeholder parameters share the type TextView, so swapping two arguments still
   * compiles but would bind placeholders to the wrong fields; the call in bind relies on this
   * exact order.
   */
  private ChatShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyChatShimmerMsg0, @NonNull TextView historyChatShimmerMsg1,
      @NonNull TextView historyChatShimmerMsg10, @NonNull TextView historyChatShimmerMsg11,
      @NonNull TextView historyChatShimmerMsg2, @NonNull TextView historyChatShimmerMsg3,
      @NonNull TextView historyChatShimmerMsg4, @NonNull TextView historyChatShimmerMsg5,
      @NonNull TextView historyChatShimmerMsg6, @NonNull TextView historyChatShimmerMsg7,
      @NonNull TextView historyChatShimmerMsg8, @NonNull TextView historyChatShimmerMsg9) {
    this.rootView = rootView;
    this.historyChatShimmerMsg0 = historyChatShimmerMsg0;
    this.historyChatShimmerMsg1 = historyChatShimmerMsg1;
    this.historyChatShimmerMsg10 = historyChatShimmerMsg10;
    this.historyChatShimmerMsg11 = historyChatShimmerMsg11;
    this.historyChatShimmerMsg2 = historyChatShimmerMsg2;
    this.historyChatShimmerMsg3 = historyChatShimmerMsg3;
    this.historyChatShimmerMsg4 = historyChatShimmerMsg4;
    this.historyChatShimmerMsg5 = historyChatShimmerMsg5;
    this.historyChatShimmerMsg6 = historyChatShimmerMsg6;
    this.historyChatShimmerMsg7 = historyChatShimmerMsg7;
    this.historyChatShimmerMsg8 = historyChatShimmerMsg8;
    this.historyChatShimmerMsg9 = historyChatShimmerMsg9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ChatShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and addView below does
    // the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labelled block with id naming that placeholder; only a full
    // run reaches the constructor call.
    missingId: {
      id = R.id.history_chat_shimmer_msg_0;
      TextView historyChatShimmerMsg0 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg0 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_1;
      TextView historyChatShimmerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg1 == null) {
        break missingId;
      }

      // Looked up third, before msg_2: if both msg_2 and msg_10 were absent, the exception would
      // name msg_10.
      id = R.id.history_chat_shimmer_msg_10;
      TextView historyChatShimmerMsg10 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg10 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_11;
      TextView historyChatShimmerMsg11 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg11 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_2;
      TextView historyChatShimmerMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg2 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_3;
      TextView historyChatShimmerMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg3 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_4;
      TextView historyChatShimmerMsg4 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg4 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_5;
      TextView historyChatShimmerMsg5 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg5 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_6;
      TextView historyChatShimmerMsg6 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg6 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_7;
      TextView historyChatShimmerMsg7 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg7 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_8;
      TextView historyChatShimmerMsg8 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg8 == null) {
        break missingId;
      }

      id = R.id.history_chat_shimmer_msg_9;
      TextView historyChatShimmerMsg9 = ViewBindings.findChildViewById(rootView, id);
      if (historyChatShimmerMsg9 == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type throws
      // ClassCastException, but only after all twelve lookups have succeeded.
      return new ChatShimmerLayoutBinding((ConstraintLayout) rootView, historyChatShimmerMsg0,
          historyChatShimmerMsg1, historyChatShimmerMsg10, historyChatShimmerMsg11,
          historyChatShimmerMsg2, historyChatShimmerMsg3, historyChatShimmerMsg4,
          historyChatShimmerMsg5, historyChatShimmerMsg6, historyChatShimmerMsg7,
          historyChatShimmerMsg8, historyChatShimmerMsg9);
    }
    // Resolves the numeric id to its full resource name, for example
    // package:id/history_chat_shimmer_msg_5, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the fixed prefix followed
    // by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
