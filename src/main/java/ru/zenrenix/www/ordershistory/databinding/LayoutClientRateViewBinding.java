/*
 * Binds the client-rating layout: two spacers, a clickable area typed as a plain View, a Material
 * divider, an icon, an arrow icon, a title and a progress bar. Callers reach these eight views
 * through public final fields instead of looking them up. inflate places the layout inside a
 * parent and delegates to bind on that parent. bind resolves the ids in order and gives up with a
 * NullPointerException on the first one not present.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutClientRateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  // Even the Space spacers are required: bind throws if either is missing, though they draw
  // nothing.
  @NonNull
  public final Space historyItemAddressSpaceBottom;

  @NonNull
  public final Space historyItemAddressSpaceTop;

  // This field is typed as View, so a view of any class with this id satisfies the lookup, and
  // callers get only the View API without a cast.
  @NonNull
  public final View historyItemRateClientClickable;

  @NonNull
  public final MaterialDivider historyItemRateClientDivider;

  @NonNull
  public final ImageView historyItemRateClientIcon;

  @NonNull
  public final ImageView historyItemRateClientIconArrow;

  @NonNull
  public final TextView historyItemRateClientIconTitle;

  // The progress bar is bound like the others; nothing in this class changes its visibility.
  @NonNull
  public final ProgressBar progressBarLoad;

  private LayoutClientRateViewBinding(@NonNull View rootView,
      @Nullable Space historyItemAddressSpaceBottom, @Nullable Space historyItemAddressSpaceTop,
      @Nullable View historyItemRateClientClickable,
      @Nullable MaterialDivider historyItemRateClientDivider,
      @Nullable ImageView historyItemRateClientIcon,
      @Nullable ImageView historyItemRateClientIconArrow,
      @Nullable TextView historyItemRateClientIconTitle, @Nullable ProgressBar progressBarLoad) {
    this.rootView = rootView;
    this.historyItemAddressSpaceBottom = historyItemAddressSpaceBottom;
    this.historyItemAddressSpaceTop = historyItemAddressSpaceTop;
    this.historyItemRateClientClickable = historyItemRateClientClickable;
    this.historyItemRateClientDivider = historyItemRateClientDivider;
    this.historyItemRateClientIcon = historyItemRateClientIcon;
    this.historyItemRateClientIconArrow = historyItemRateClientIconArrow;
    this.historyItemRateClientIconTitle = historyItemRateClientIconTitle;
    this.progressBarLoad = progressBarLoad;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClientRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails fast here, before inflation, with the message "parent" rather than a
    // missing-id message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_client_rate_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutClientRateViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared, so the spacers are tested first and
      // the progress bar last.
      id = R.id.history_item_address_space_bottom;
      Space historyItemAddressSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressSpaceBottom == null) {
        break missingId;
      }

      id = R.id.history_item_address_space_top;
      Space historyItemAddressSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressSpaceTop == null) {
        break missingId;
      }

      id = R.id.history_item_rate_client_clickable;
      View historyItemRateClientClickable = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRateClientClickable == null) {
        break missingId;
      }

      id = R.id.history_item_rate_client_divider;
      // findChildViewById is generic, so its result is cast to MaterialDivider on assignment. A
      // view of another class under this id throws ClassCastException here instead of yielding
      // null.
      MaterialDivider historyItemRateClientDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRateClientDivider == null) {
        break missingId;
      }

      id = R.id.history_item_rate_client_icon;
      ImageView historyItemRateClientIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRateClientIcon == null) {
        break missingId;
      }

      id = R.id.history_item_rate_client_icon_arrow;
      ImageView historyItemRateClientIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRateClientIconArrow == null) {
        break missingId;
      }

      id = R.id.history_item_rate_client_icon_title;
      TextView historyItemRateClientIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRateClientIconTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_load;
      ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoad == null) {
        break missingId;
      }

      return new LayoutClientRateViewBinding(rootView,
          historyItemAddressSpaceBottom, historyItemAddressSpaceTop, historyItemRateClientClickable,
          historyItemRateClientDivider, historyItemRateClientIcon, historyItemRateClientIconArrow,
          historyItemRateClientIconTitle, progressBarLoad);
    }
    // getResourceName turns the integer id back into a name of the form package:id/entry, so a
    // missing progress bar is reported with id/progress_bar_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
