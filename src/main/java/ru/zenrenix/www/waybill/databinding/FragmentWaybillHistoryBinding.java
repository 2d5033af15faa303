/*
 * Connects the views of the waybill history fragment layout to typed fields: a date chip, a
 * progress bar, a recycler view, an information text and a toolbar. inflate builds
 * R.layout.fragment_waybill_history without attaching it, adds it to the parent only on request,
 * and passes the root to bind. bind checks the child ids in a fixed order and throws on the first
 * that is missing, so a binding is never built with a null field.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

import ru.zenrenix.www.waybill.R;

public final class FragmentWaybillHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipWaybillDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWaybillHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Chip chipWaybillDate, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textInformation,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chipWaybillDate = chipWaybillDate;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textInformation = textInformation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaybillHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaybillHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from the parent's
    // layout params while still returning the root itself, which bind needs; a true flag here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_waybill_history, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaybillHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; for example,
    // if the chip is present but the progress bar is not, id stays R.id.progress_bar and the
    // message names that resource.
    missingId: {
      id = R.id.chip_waybill_date;
      Chip chipWaybillDate = ViewBindings.findChildViewById(rootView, id);
      if (chipWaybillDate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_information;
      TextView textInformation = ViewBindings.findChildViewById(rootView, id);
      if (textInformation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWaybillHistoryBinding((LinearLayout) rootView, chipWaybillDate,
          progressBar, recyclerView, textInformation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
