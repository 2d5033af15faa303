/*
 * Binds the detail report screen layout: a toolbar, a list, a progress bar, a message text, a copy
 * image and a print button. inflate creates the layout and passes its root to bind. bind resolves
 * each child by ID in a fixed order and either builds the binding with all six views or throws.
 * Callers therefore get either a complete set of non-null view fields or an exception, never a
 * partly filled binding. The root must be a LinearLayout, because bind casts it to one.
 */
package ru.zenrenix.www.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.report.R;

public final class FragmentDriverDetailReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentDriverDetailReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPrint, @NonNull ImageView imageCopy, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textMessage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.imageCopy = imageCopy;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverDetailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params taken from the parent,
    // yet still returns the inflated root itself. The explicit addView then attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_driver_detail_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverDetailReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_print, image_copy, progress_bar, recycler_view,
    // text_message, toolbar, and the first missing view ends the search. For example, if both
    // progress_bar and toolbar are absent, id still holds progress_bar's ID when the block exits,
    // so only that view is reported.
    missingId: {
      id = R.id.button_print;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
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

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDriverDetailReportBinding((LinearLayout) rootView, buttonPrint, imageCopy,
          progressBar, recyclerView, textMessage, toolbar);
    }
    // The resource name comes in the form package:id/name and is appended to the fixed message
    // text. The NullPointerException carries that message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
