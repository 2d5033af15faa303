/*
 * Binds the views of the fragment_orders_history_chat layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind,
 * which finds each required child by ID and is the only caller of the private constructor. The
 * binding holds the root ConstraintLayout plus an empty-message text view, a list, a shimmer
 * placeholder, a toolbar and a separator found beneath it.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrdersHistoryChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatHistoryEmptyMsg;

  @NonNull
  public final RecyclerView ordersHistoryContent;

  /**
   * Refers to the same object as rootView, since bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout ordersHistoryRootView;

  @NonNull
  public final ShimmerFrameLayout ordersHistoryWaitLayout;

  @NonNull
  public final MaterialToolbar toolbarHistoryChat;

  @NonNull
  public final View toolbarSeparator;

  private FragmentOrdersHistoryChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatHistoryEmptyMsg, @NonNull RecyclerView ordersHistoryContent,
      @NonNull ConstraintLayout ordersHistoryRootView,
      @NonNull ShimmerFrameLayout ordersHistoryWaitLayout,
      @NonNull MaterialToolbar toolbarHistoryChat, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.chatHistoryEmptyMsg = chatHistoryEmptyMsg;
    this.ordersHistoryContent = ordersHistoryContent;
    this.ordersHistoryRootView = ordersHistoryRootView;
    this.ordersHistoryWaitLayout = ordersHistoryWaitLayout;
    this.toolbarHistoryChat = toolbarHistoryChat;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the call returns the layout root and
    // not the parent; the root is then added by hand. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_orders_history_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; lookups
    // run in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.chat_history_empty_msg;
      TextView chatHistoryEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryEmptyMsg == null) {
        break missingId;
      }

      id = R.id.orders_history_content;
      RecyclerView ordersHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryContent == null) {
        break missingId;
      }

      ConstraintLayout ordersHistoryRootView = (ConstraintLayout) rootView;

      id = R.id.orders_history_wait_layout;
      ShimmerFrameLayout ordersHistoryWaitLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryWaitLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_history_chat;
      MaterialToolbar toolbarHistoryChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistoryChat == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      return new FragmentOrdersHistoryChatBinding((ConstraintLayout) rootView, chatHistoryEmptyMsg,
          ordersHistoryContent, ordersHistoryRootView, ordersHistoryWaitLayout, toolbarHistoryChat,
          toolbarSeparator);
    }
    // For example, a layout lacking orders_history_content breaks with that ID, and
    // getResourceName turns it into a name in the form package:id/orders_history_content for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
