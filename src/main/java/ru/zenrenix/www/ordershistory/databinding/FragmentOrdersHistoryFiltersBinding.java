/*
 * Gives typed access to the views of the fragment_orders_history_filters layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of two static methods or bind an
 * existing view; the inflate path ends in bind, which resolves ten children by ID and builds the
 * instance through the private constructor. The fields cover a view with the draggable ID, an
 * action button, a title and seven option text views.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrdersHistoryFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View draggable;

  @NonNull
  public final Button menuFiltersActionBtn;

  @NonNull
  public final TextView menuFiltersAll;

  @NonNull
  public final TextView menuFiltersAmountAsc;

  @NonNull
  public final TextView menuFiltersAmountDesc;

  @NonNull
  public final TextView menuFiltersCanceled;

  @NonNull
  public final TextView menuFiltersSuccess;

  @NonNull
  public final TextView menuFiltersTimeAsc;

  @NonNull
  public final TextView menuFiltersTimeDesc;

  @NonNull
  public final TextView menuFiltersTitle;

  private FragmentOrdersHistoryFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull View draggable, @NonNull Button menuFiltersActionBtn,
      @NonNull TextView menuFiltersAll, @NonNull TextView menuFiltersAmountAsc,
      @NonNull TextView menuFiltersAmountDesc, @NonNull TextView menuFiltersCanceled,
      @NonNull TextView menuFiltersSuccess, @NonNull TextView menuFiltersTimeAsc,
      @NonNull TextView menuFiltersTimeDesc, @NonNull TextView menuFiltersTitle) {
    this.rootView = rootView;
    this.draggable = draggable;
    this.menuFiltersActionBtn = menuFiltersActionBtn;
    this.menuFiltersAll = menuFiltersAll;
    this.menuFiltersAmountAsc = menuFiltersAmountAsc;
    this.menuFiltersAmountDesc = menuFiltersAmountDesc;
    this.menuFiltersCanceled = menuFiltersCanceled;
    this.menuFiltersSuccess = menuFiltersSuccess;
    this.menuFiltersTimeAsc = menuFiltersTimeAsc;
    this.menuFiltersTimeDesc = menuFiltersTimeDesc;
    this.menuFiltersTitle = menuFiltersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, so the root has no parent-derived layout params until
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the LinearLayout root itself;
    // attachment, when requested, happens on the next line. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_orders_history_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryFiltersBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs: every lookup first stores its ID in id, and
    // a null result breaks out with that ID still set. With ten required views in order from
    // draggable to menu_filters_title, only the earliest missing one is reported.
    missingId: {
      id = R.id.draggable;
      View draggable = ViewBindings.findChildViewById(rootView, id);
      if (draggable == null) {
        break missingId;
      }

      id = R.id.menu_filters_action_btn;
      // The lookup is generic, so a view of another type under this ID causes a ClassCastException
      // at this assignment rather than a null.
      Button menuFiltersActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersActionBtn == null) {
        break missingId;
      }

      id = R.id.menu_filters_all;
      TextView menuFiltersAll = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersAll == null) {
        break missingId;
      }

      id = R.id.menu_filters_amount_asc;
      TextView menuFiltersAmountAsc = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersAmountAsc == null) {
        break missingId;
      }

      id = R.id.menu_filters_amount_desc;
      TextView menuFiltersAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersAmountDesc == null) {
        break missingId;
      }

      id = R.id.menu_filters_canceled;
      TextView menuFiltersCanceled = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersCanceled == null) {
        break missingId;
      }

      id = R.id.menu_filters_success;
      TextView menuFiltersSuccess = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersSuccess == null) {
        break missingId;
      }

      id = R.id.menu_filters_time_asc;
      TextView menuFiltersTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersTimeAsc == null) {
        break missingId;
      }

      id = R.id.menu_filters_time_desc;
      TextView menuFiltersTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersTimeDesc == null) {
        break missingId;
      }

      id = R.id.menu_filters_title;
      TextView menuFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuFiltersTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if a different root type was passed,
      // even after all ten children were found.
      return new FragmentOrdersHistoryFiltersBinding((LinearLayout) rootView, draggable,
          menuFiltersActionBtn, menuFiltersAll, menuFiltersAmountAsc, menuFiltersAmountDesc,
          menuFiltersCanceled, menuFiltersSuccess, menuFiltersTimeAsc, menuFiltersTimeDesc,
          menuFiltersTitle);
    }
    // Example: if menu_filters_time_asc is absent but the seven earlier views exist, id is that ID
    // here and the message ends with its resource name, in the form
    // package:id/menu_filters_time_asc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
