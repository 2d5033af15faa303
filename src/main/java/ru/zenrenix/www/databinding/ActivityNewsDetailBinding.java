/*
 * Gives typed access to the news-detail screen's toolbar, progress bar, scroll view and three text
 * views, so callers do not have to look each view up by id. Both inflate overloads end in bind.
 * bind finds every child by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when all six views were found.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and set once.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textNews;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores views that bind has already resolved; it does no checks itself and relies on bind to
   * pass only non-null views.
   */
  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredToolbar centeredToolbar, @NonNull ProgressBar progressbar,
      @NonNull ScrollView scrollView2, @NonNull TextView textDate, @NonNull TextView textNews,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.centeredToolbar = centeredToolbar;
    this.progressbar = progressbar;
    this.scrollView2 = scrollView2;
    this.textDate = textDate;
    this.textNews = textNews;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A given parent only supplies layout params,
    // and attaching happens separately below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    missingId: {
      id = R.id.centered_toolbar;
      CenteredToolbar centeredToolbar = ViewBindings.findChildViewById(rootView, id);
      if (centeredToolbar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_news;
      TextView textNews = ViewBindings.findChildViewById(rootView, id);
      if (textNews == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, centeredToolbar,
          progressbar, scrollView2, textDate, textNews, textTitle);
    }
    // Reached only through a break, so id still holds the first absent view. For example, if
    // text_date is missing, getResourceName gives a name of the form ru.zenrenix.www:id/text_date,
    // and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
