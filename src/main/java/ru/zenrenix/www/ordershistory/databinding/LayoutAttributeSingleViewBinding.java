/*
 * Holds typed references to the two text views of the single-attribute layout, so callers can fill
 * them without looking them up again. A caller either inflates the layout into a parent with
 * inflate, which then binds that parent, or binds an existing view tree with bind. bind looks up
 * each child by resource id in a fixed order. It either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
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
public final class LayoutAttributeSingleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView historyItemSingleAttrLong;

  @NonNull
  public final TextView historyItemSingleAttrShort;

  private LayoutAttributeSingleViewBinding(@NonNull View rootView,
      @Nullable TextView historyItemSingleAttrLong, @Nullable TextView historyItemSingleAttrShort) {
    this.rootView = rootView;
    this.historyItemSingleAttrLong = historyItemSingleAttrLong;
    this.historyItemSingleAttrShort = historyItemSingleAttrShort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttributeSingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_attribute_single_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAttributeSingleViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_single_attr_long;
      TextView historyItemSingleAttrLong = ViewBindings.findChildViewById(rootView, id);
      if (historyItemSingleAttrLong == null) {
        break missingId;
      }

      id = R.id.history_item_single_attr_short;
      TextView historyItemSingleAttrShort = ViewBindings.findChildViewById(rootView, id);
      if (historyItemSingleAttrShort == null) {
        break missingId;
      }

      return new LayoutAttributeSingleViewBinding(rootView,
          historyItemSingleAttrLong, historyItemSingleAttrShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
