/*
 * Holds the news screen's toolbar, progress bar, list and empty-list text, each found once by id
 * under a ConstraintLayout root. inflate builds the tree without a parent and passes it to bind.
 * bind can also wrap a view that is already inflated.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/**
 * Holds the views of R.layout.activity_news.
 */
public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textEmptyNews;

  private ActivityNewsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.centeredToolbar = rootView.findViewById(R.id.centered_toolbar);
    this.progressbar = rootView.findViewById(R.id.progressbar);
    this.recyclerview = rootView.findViewById(R.id.recyclerview);
    this.textEmptyNews = rootView.findViewById(R.id.text_empty_news);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater.
    return bind(inflater.inflate(R.layout.activity_news, null, false));
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // The view passed in has to be a ConstraintLayout, or the cast throws ClassCastException.
    return new ActivityNewsBinding((ConstraintLayout) rootView);
  }
}
