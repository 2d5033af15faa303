/*
 * Binds the cooperative-detail item layout, whose ConstraintLayout root holds a container, an
 * icon, a horizontal scroll view, a title and a second view paired with the title. inflate builds
 * the tree from the layout resource and passes it to bind. bind resolves the five child ids in a
 * fixed order and casts the root, and only then calls the private constructor, so a returned
 * binding has every field set. Callers that already hold an inflated tree can call bind directly.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderHistoryDetailCombinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat historyItemCooperativeContainer;

  @NonNull
  public final ImageView historyItemCooperativeIcon;

  /**
   * Same object as rootView; the layout's root carries its own id, so it is also offered as a
   * field.
   */
  @NonNull
  public final ConstraintLayout historyItemCooperativeRoot;

  @NonNull
  public final HorizontalScrollView historyItemCooperativeScroll;

  @NonNull
  public final TextView historyItemCooperativeTitle;

  @NonNull
  public final View historyItemCooperativeTitleBack;

  private ItemOrderHistoryDetailCombinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat historyItemCooperativeContainer,
      @NonNull ImageView historyItemCooperativeIcon,
      @NonNull ConstraintLayout historyItemCooperativeRoot,
      @NonNull HorizontalScrollView historyItemCooperativeScroll,
      @NonNull TextView historyItemCooperativeTitle, @NonNull View historyItemCooperativeTitleBack) {
    this.rootView = rootView;
    this.historyItemCooperativeContainer = historyItemCooperativeContainer;
    this.historyItemCooperativeIcon = historyItemCooperativeIcon;
    this.historyItemCooperativeRoot = historyItemCooperativeRoot;
    this.historyItemCooperativeScroll = historyItemCooperativeScroll;
    this.historyItemCooperativeTitle = historyItemCooperativeTitle;
    this.historyItemCooperativeTitleBack = historyItemCooperativeTitleBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryDetailCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryDetailCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; a true flag needs a non-null
    // parent, or addView runs on null.
    View root = inflater.inflate(R.layout.item_order_history_detail_combined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryDetailCombinedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out with id left at that lookup, so the first missing view in this
    // order is the one reported. For example, if the icon is absent, the container is found, id
    // becomes history_item_cooperative_icon and the break fires. The message then names the icon,
    // and the later ids are never checked.
    missingId: {
      id = R.id.history_item_cooperative_container;
      LinearLayoutCompat historyItemCooperativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyItemCooperativeContainer == null) {
        break missingId;
      }

      id = R.id.history_item_cooperative_icon;
      ImageView historyItemCooperativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemCooperativeIcon == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a ConstraintLayout throws ClassCastException here,
      // after the container and icon lookups succeed.
      ConstraintLayout historyItemCooperativeRoot = (ConstraintLayout) rootView;

      id = R.id.history_item_cooperative_scroll;
      HorizontalScrollView historyItemCooperativeScroll = ViewBindings.findChildViewById(rootView, id);
      if (historyItemCooperativeScroll == null) {
        break missingId;
      }

      id = R.id.history_item_cooperative_title;
      TextView historyItemCooperativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemCooperativeTitle == null) {
        break missingId;
      }

      id = R.id.history_item_cooperative_title_back;
      // Typed only as View, so any widget with this id passes.
      View historyItemCooperativeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (historyItemCooperativeTitleBack == null) {
        break missingId;
      }

      return new ItemOrderHistoryDetailCombinedBinding((ConstraintLayout) rootView,
          historyItemCooperativeContainer, historyItemCooperativeIcon, historyItemCooperativeRoot,
          historyItemCooperativeScroll, historyItemCooperativeTitle, historyItemCooperativeTitleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
