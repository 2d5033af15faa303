/*
 * Holds typed references to the views of the partial_download layout: a FrameLayout root
 * containing a ProgressBar and a TextView. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an existing root view straight to bind. bind
 * looks up each child by id and fails fast if one is absent, so a constructed instance has every
 * field set.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.waybill.R;

public final class PartialDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDownload;

  private PartialDownloadBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView textDownload) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textDownload = textDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.partial_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialDownloadBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found; for example, if text_download is absent, id equals R.id.text_download when the block
    // exits.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_download;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new PartialDownloadBinding((FrameLayout) rootView, progressBar, textDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
